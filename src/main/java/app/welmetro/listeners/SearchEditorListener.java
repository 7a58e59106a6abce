/*
 * Handles the keyboard action key in the search fields of ten activities. The mode fixed at
 * construction tells which class the host is, and a host of any other class makes the cast throw
 * ClassCastException. Most modes only hide the soft keyboard from the focused view; some also move
 * focus or start a search. Every editor action is reported as handled.
 */
package app.welmetro.listeners;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.util.Objects;

import lantevik.welmetro.activity.CatchUpActivity;
import lantevik.welmetro.activity.CatchUpLiveActivity;
import lantevik.welmetro.activity.CategoriesActivity;
import lantevik.welmetro.activity.FilterActivity;
import lantevik.welmetro.activity.FilterPlaylistActivity;
import lantevik.welmetro.activity.LiveTvActivity;
import lantevik.welmetro.activity.LocalStorageActivity;
import lantevik.welmetro.activity.MovieActivity;
import lantevik.welmetro.activity.SearchActivity;
import lantevik.welmetro.activity.SeriesActivity;

final public class SearchEditorListener implements TextView.OnEditorActionListener {

    public final int mode;
    public final androidx.nemosofts.BaseActivity host;

    public SearchEditorListener(androidx.nemosofts.BaseActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        InputMethodManager imm;
        View view;
        androidx.nemosofts.BaseActivity host = this.host;
        // Modes 0, 1, 5 and 7 and every value above 8 react to any action key. They hide the
        // keyboard only when some view has focus and otherwise do nothing.
        switch (mode) {
            case 0:
                imm = (InputMethodManager) ((CatchUpActivity) host).getSystemService(Context.INPUT_METHOD_SERVICE);
                view = ((CatchUpActivity) host).getCurrentFocus();
                if (view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            case 1:
                imm = (InputMethodManager) ((CatchUpLiveActivity) host).getSystemService(Context.INPUT_METHOD_SERVICE);
                view = ((CatchUpLiveActivity) host).getCurrentFocus();
                if (view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            // After hiding the keyboard, focus moves to categoriesList. Both steps are skipped
            // when nothing has focus.
            case 2:
                imm = (InputMethodManager) ((CategoriesActivity) host).getSystemService(Context.INPUT_METHOD_SERVICE);
                view = ((CategoriesActivity) host).getCurrentFocus();
                if (view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    ((CategoriesActivity) host).categoriesList.requestFocus();
                }
                break;
            case 3:
                // Acts only on actionId 3, EditorInfo.IME_ACTION_SEARCH; other actions are still
                // consumed. Unlike the null-checked modes, requireNonNull throws
                // NullPointerException when no view has focus.
                if (actionId == 3) {
                    InputMethodManager imm2 = (InputMethodManager) ((FilterActivity) host).getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm2.hideSoftInputFromWindow(Objects.requireNonNull(((FilterActivity) host).getCurrentFocus()).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            case 4:
                // Same search-only rule and null behaviour as mode 3, for the playlist filter.
                if (actionId == 3) {
                    InputMethodManager imm3 = (InputMethodManager) ((FilterPlaylistActivity) host).getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm3.hideSoftInputFromWindow(Objects.requireNonNull(((FilterPlaylistActivity) host).getCurrentFocus()).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            case 5:
                imm = (InputMethodManager) ((LiveTvActivity) host).getSystemService(Context.INPUT_METHOD_SERVICE);
                view = ((LiveTvActivity) host).getCurrentFocus();
                if (view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            // Like mode 2, but focus moves to fileRecycler after the keyboard is hidden.
            case 6:
                imm = (InputMethodManager) ((LocalStorageActivity) host).getSystemService(Context.INPUT_METHOD_SERVICE);
                view = ((LocalStorageActivity) host).getCurrentFocus();
                if (view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    ((LocalStorageActivity) host).fileRecycler.requestFocus();
                }
                break;
            case 7:
                imm = (InputMethodManager) ((MovieActivity) host).getSystemService(Context.INPUT_METHOD_SERVICE);
                view = ((MovieActivity) host).getCurrentFocus();
                if (view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            case 8:
                // On the search action the keyboard is hidden first, then performSearch runs. A
                // missing focused view throws before the search starts.
                if (actionId == 3) {
                    InputMethodManager imm4 = (InputMethodManager) ((SearchActivity) host).getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm4.hideSoftInputFromWindow(Objects.requireNonNull(((SearchActivity) host).getCurrentFocus()).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    ((SearchActivity) host).performSearch();
                }
                break;
            // Every mode above 8 treats the host as a SeriesActivity.
            default:
                imm = (InputMethodManager) ((SeriesActivity) host).getSystemService(Context.INPUT_METHOD_SERVICE);
                view = ((SeriesActivity) host).getCurrentFocus();
                if (view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
        }
        // Returning true tells the TextView the action was handled, so its own default handling of
        // the action key is skipped for every mode.
        return true;
    }
}
