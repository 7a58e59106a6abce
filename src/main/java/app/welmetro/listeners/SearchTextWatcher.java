/*
 * Filters an activity's list as the user types in its search box, with mode choosing the activity
 * class and the adapter to filter. Only onTextChanged does work: it casts the activity for that
 * mode and passes the current text to the adapter's filter, while beforeTextChanged and
 * afterTextChanged do nothing in any mode. The adapter is read from the activity on every
 * keystroke, so typing has no effect until the activity holds one, which for modes 0, 1, 2 and 6
 * LoadTask stores only after loading a non-empty list. Modes map to catch-up 0, catch-up live 1,
 * categories 2, filter 3, filter playlist 4, live TV 5, local storage 6, movies 7, and series for
 * 8 or any other value.
 */
package app.welmetro.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.nemosofts.BaseActivity;
import app.adapter.CategoryAdapter;
import app.adapter.ChannelAdapter;
import app.adapter.ItemFilter;
import app.ui.MultiTypeAdapter;
import lantevik.welmetro.activity.CatchUpActivity;
import lantevik.welmetro.activity.CatchUpLiveActivity;
import lantevik.welmetro.activity.CategoriesActivity;
import lantevik.welmetro.activity.FilterActivity;
import lantevik.welmetro.activity.FilterPlaylistActivity;
import lantevik.welmetro.activity.LiveTvActivity;
import lantevik.welmetro.activity.LocalStorageActivity;
import lantevik.welmetro.activity.MovieActivity;
import lantevik.welmetro.activity.SeriesActivity;

public final class SearchTextWatcher implements TextWatcher {
    /**
     * Must match the activity's class, or the first keystroke throws ClassCastException;
     * afterTextChanged dispatches only 0 to 8, while onTextChanged sends anything above 7 to the
     * series handler.
     */
    public final int mode;
    public final BaseActivity activity;

    public SearchTextWatcher(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each step filters on the whole current text s, not on the edited range, so every
        // keystroke reapplies the full query.
        switch (this.mode) {
            case 0:
                onTextChangedStep1(start, before, count, s);
                return;
            case 1:
                onTextChangedStep2(start, before, count, s);
                return;
            case 2:
                onTextChangedStep3(start, before, count, s);
                return;
            case 3:
                onTextChangedStep4(start, before, count, s);
                return;
            case 4:
                onTextChangedStep5(start, before, count, s);
                return;
            case 5:
                onTextChangedStep6(start, before, count, s);
                return;
            case 6:
                onTextChangedStep7(start, before, count, s);
                return;
            case 7:
                onTextChangedStep8(start, before, count, s);
                return;
            default:
                onTextChangedStep9(start, before, count, s);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Every case falls through to an empty end, so no mode reacts before a change.
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (this.mode) {
            case 0:
                onEditableStep1(s);
                return;
            case 1:
                onEditableStep2(s);
                return;
            case 2:
                onEditableStep3(s);
                return;
            case 3:
                onEditableStep4(s);
                return;
            case 4:
                onEditableStep5(s);
                return;
            case 5:
                onEditableStep6(s);
                return;
            case 6:
                onEditableStep7(s);
                return;
            case 7:
                onEditableStep8(s);
                return;
            case 8:
                onEditableStep9(s);
        }
    }

    private final void onTextChangedStep1(int start, int before, int count, CharSequence s) {
        CatchUpActivity catchUpActivity = (CatchUpActivity) this.activity;
        if (catchUpActivity.loader != null) {
            ChannelAdapter channelAdapter = catchUpActivity.loader;
            if (channelAdapter != null) {
                // The ItemFilter is built once, with type code 0, and kept in the adapter's filter
                // field so later keystrokes reuse it.
                if (channelAdapter.filter == null)
                    channelAdapter.filter = new ItemFilter(channelAdapter,0);
                channelAdapter.filter.filter(s);
            }
        }
    }

    private final void onEditableStep1(Editable s) {
    }

    private final void onTextChangedStep2(int start, int before, int count, CharSequence s) {
        CatchUpLiveActivity catchUpLiveActivity = (CatchUpLiveActivity) this.activity;
        if (catchUpLiveActivity.loader != null) {
            MultiTypeAdapter channelAdapter = catchUpLiveActivity.loader;
            if (channelAdapter != null) {
                // For this MultiTypeAdapter the ItemFilter is kept in the extra field with type
                // code 2 and cast back to ItemFilter on each call.
                if (channelAdapter.extra == null)
                    channelAdapter.extra = new ItemFilter(channelAdapter, 2);
                ((ItemFilter) channelAdapter.extra).filter(s);
            }
        }
    }

    private final void onEditableStep2(Editable s) {
    }

    private final void onTextChangedStep3(int start, int before, int count, CharSequence s) {
        CategoriesActivity categoriesActivity = (CategoriesActivity) this.activity;
        if (categoriesActivity.categoryAdapter != null) {
            ChannelAdapter channelAdapter = categoriesActivity.categoryAdapter;
            if (channelAdapter != null) {
                // Same one-time ItemFilter setup as mode 0, on the categories adapter.
                if (channelAdapter.filter == null)
                    channelAdapter.filter = new ItemFilter(channelAdapter,0);
                channelAdapter.filter.filter(s);
            }
        }
    }

    private final void onEditableStep3(Editable s) {
    }

    private final void onTextChangedStep4(int start, int before, int count, CharSequence s) {
        FilterActivity filterActivity = (FilterActivity) this.activity;
        if (filterActivity.categoryAdapter != null) {
            CategoryAdapter categoryAdapter = filterActivity.categoryAdapter;
            // CategoryAdapter supplies its own filter through getFilter, so no ItemFilter is
            // created here; modes 4, 5, 7 and the series handler work the same way.
            if (categoryAdapter != null)
                categoryAdapter.getFilter().filter(s);
        }
    }

    private final void onEditableStep4(Editable s) {
    }

    private final void onTextChangedStep5(int start, int before, int count, CharSequence s) {
        FilterPlaylistActivity filterPlaylistActivity = (FilterPlaylistActivity) this.activity;
        if (filterPlaylistActivity.listAdapter != null) {
            CategoryAdapter categoryAdapter = filterPlaylistActivity.listAdapter;
            if (categoryAdapter != null)
                categoryAdapter.getFilter().filter(s);
        }
    }

    private final void onEditableStep5(Editable s) {
    }

    private final void onTextChangedStep6(int start, int before, int count, CharSequence s) {
        LiveTvActivity liveTvActivity = (LiveTvActivity) this.activity;
        if (liveTvActivity.categoryAdapter != null) {
            CategoryAdapter categoryAdapter = liveTvActivity.categoryAdapter;
            if (categoryAdapter != null)
                categoryAdapter.getFilter().filter(s);
        }
    }

    private final void onEditableStep6(Editable s) {
    }

    private final void onTextChangedStep7(int start, int before, int count, CharSequence s) {
        LocalStorageActivity localStorageActivity = (LocalStorageActivity) this.activity;
        if (localStorageActivity.storageAdapter != null) {
            MultiTypeAdapter channelAdapter = localStorageActivity.storageAdapter;
            if (channelAdapter != null) {
                // Local storage keeps its ItemFilter, type code 3, in the host field rather than
                // in extra.
                if (channelAdapter.host == null)
                    channelAdapter.host = new ItemFilter(channelAdapter, 3);
                ((ItemFilter) channelAdapter.host).filter(s);
            }
        }
    }

    private final void onEditableStep7(Editable s) {
    }

    private final void onTextChangedStep8(int start, int before, int count, CharSequence s) {
        MovieActivity movieActivity = (MovieActivity) this.activity;
        if (movieActivity.categoryAdapter != null) {
            CategoryAdapter categoryAdapter = movieActivity.categoryAdapter;
            if (categoryAdapter != null)
                categoryAdapter.getFilter().filter(s);
        }
    }

    private final void onEditableStep8(Editable s) {
    }

    private final void onTextChangedStep9(int start, int before, int count, CharSequence s) {
        SeriesActivity seriesActivity = (SeriesActivity) this.activity;
        if (seriesActivity.categoryAdapter != null) {
            CategoryAdapter categoryAdapter = seriesActivity.categoryAdapter;
            if (categoryAdapter != null)
                categoryAdapter.getFilter().filter(s);
        }
    }

    private final void onEditableStep9(Editable s) {
    }
}
