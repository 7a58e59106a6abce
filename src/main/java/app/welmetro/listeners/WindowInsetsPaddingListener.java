/*
 * Pads a view by the system bar insets so its content stays clear of the status and navigation
 * bars. onApplyWindowInsets reads the systemBars insets once and dispatches on mode to one helper
 * per screen. Every helper sets the view's left, top, right and bottom padding to those insets and
 * returns the insets object it received, so all modes behave the same.
 */
package app.welmetro.listeners;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class WindowInsetsPaddingListener implements OnApplyWindowInsetsListener {

    /**
     * Chooses the helper in onApplyWindowInsets; fixed at construction, with values 0 to 4 and 7
     * to 28 having their own case.
     */
    public final int mode;

    public WindowInsetsPaddingListener(int mode) {
        this.mode = mode;
    }

    public void onReady() {
        // Nothing to do for any mode.
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        // Only the system bars type is read, so display cutout and keyboard (IME) insets are not
        // added to the padding.
        Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        switch (mode) {
            case 0: return applySeries(view,windowInsets,insets);
            case 1: return applyDialog(view,windowInsets,insets);
            case 2: return applyDownload(view,windowInsets,insets);
            case 3: return applyEPGOne(view,windowInsets,insets);
            case 4: return applyEPGTwo(view,windowInsets,insets);
            // There is no case for 5 or 6; those values reach the default branch like any other
            // unlisted mode.
            case 7: return applyFilter(view,windowInsets,insets);
            case 8: return applyFilterCategories(view,windowInsets,insets);
            case 9: return applyFilterPlaylist(view,windowInsets,insets);
            case 10: return applyGallery(view,windowInsets,insets);
            case 11: return applyGet(view,windowInsets,insets);
            case 12: return applyLiveTv(view,windowInsets,insets);
            case 13: return applyLocalStorage(view,windowInsets,insets);
            case 14: return applyMovie(view,windowInsets,insets);
            case 15: return applyNetwork(view,windowInsets,insets);
            case 16: return applyNotifications(view,windowInsets,insets);
            case 17: return applyNotificationsWeb(view,windowInsets,insets);
            case 18: return applyOpenVPN(view,windowInsets,insets);
            case 19: return applyPlaylist(view,windowInsets,insets);
            case 20: return applyProfile(view,windowInsets,insets);
            case 21: return applyRadio(view,windowInsets,insets);
            case 22: return applySearch(view,windowInsets,insets);
            case 23: return applySelectPlayer(view,windowInsets,insets);
            case 24: return applySeries2(view,windowInsets,insets);
            case 25: return applySetting(view,windowInsets,insets);
            case 26: return applySettingAutomation(view,windowInsets,insets);
            case 27: return applySettingClearData(view,windowInsets,insets);
            case 28: return applySettingFormat(view,windowInsets,insets);
            // Default covers every value without a case, including negatives and numbers above 28,
            // so an unexpected mode still pads the view like all the others.
            default: return applySettingGeneral(view,windowInsets,insets);
        }
    }

    private WindowInsetsCompat applySeries(View v, WindowInsetsCompat insets, Insets ins) {
        // With a 24px status bar on top and a 48px navigation bar at the bottom in portrait, the
        // padding becomes left 0, top 24, right 0, bottom 48. setPadding overwrites any padding
        // from the layout on this view.
        v.setPadding(ins.left, ins.top, ins.right, ins.bottom);
        return insets;
    }

    private WindowInsetsCompat applyDialog(View v, WindowInsetsCompat insets, Insets ins) {
        // In landscape with the navigation bar on the right, the insets could be left 0, top 24,
        // right 48, bottom 0, so the padding moves to the right edge instead of the bottom.
        v.setPadding(ins.left, ins.top, ins.right, ins.bottom);
        return insets;
    }

    private WindowInsetsCompat applyDownload(View v, WindowInsetsCompat insets, Insets ins) {
        // Padding is set again on each dispatch, so rotation or showing and hiding the bars
        // updates it without extra code.
        v.setPadding(ins.left, ins.top, ins.right, ins.bottom);
        return insets;
    }

    private WindowInsetsCompat applyEPGOne(View v, WindowInsetsCompat insets, Insets ins) {
        v.setPadding(ins.left, ins.top, ins.right, ins.bottom);
        return insets;
    }

    private WindowInsetsCompat applyEPGTwo(View v, WindowInsetsCompat insets, Insets ins) {
        // When the system bars are hidden, getInsets for systemBars reports zero, so the padding
        // drops to 0 on all sides.
        v.setPadding(ins.left, ins.top, ins.right, ins.bottom);
        return insets;
    }

    private WindowInsetsCompat applyFilter(View v, WindowInsetsCompat insets, Insets ins) {
        // The same WindowInsetsCompat is returned unconsumed, so the children of this view still
        // receive the full insets; a child that also pads by them would double the spacing.
        v.setPadding(ins.left, ins.top, ins.right, ins.bottom);
        return insets;
    }

    private WindowInsetsCompat applyFilterCategories(View v, WindowInsetsCompat insets, Insets ins) {
        v.setPadding(ins.left, ins.top, ins.right, ins.bottom);
        return insets;
    }

    private WindowInsetsCompat applyFilterPlaylist(View v, WindowInsetsCompat insets, Insets ins) {
        v.setPadding(ins.left, ins.top, ins.right, ins.bottom);
        return insets;
    }

    private WindowInsetsCompat applyGallery(View v, WindowInsetsCompat insets, Insets ins) {
        v.setPadding(ins.left, ins.top, ins.right, ins.bottom);
        return insets;
    }

    private WindowInsetsCompat applyGet(View v, WindowInsetsCompat insets, Insets ins) {
        v.setPadding(ins.left, ins.top, ins.right, ins.bottom);
        return insets;
    }

    private WindowInsetsCompat applyLiveTv(View v, WindowInsetsCompat insets, Insets ins) {
        v.setPadding(ins.left, ins.top, ins.right, ins.bottom);
        return insets;
    }

    private WindowInsetsCompat applyLocalStorage(View v, WindowInsetsCompat insets, Insets ins) {
        v.setPadding(ins.left, ins.top, ins.right, ins.bottom);
        return insets;
    }

    private WindowInsetsCompat applyMovie(View v, WindowInsetsCompat insets, Insets ins) {
        v.setPadding(ins.left, ins.top, ins.right, ins.bottom);
        return insets;
    }

    private WindowInsetsCompat applyNetwork(View v, WindowInsetsCompat insets, Insets ins) {
        v.setPadding(ins.left, ins.top, ins.right, ins.bottom);
        return insets;
    }

    private WindowInsetsCompat applyNotifications(View v, WindowInsetsCompat insets, Insets ins) {
        v.setPadding(ins.left, ins.top, ins.right, ins.bottom);
        return insets;
    }

    private WindowInsetsCompat applyNotificationsWeb(View v, WindowInsetsCompat insets, Insets ins) {
        v.setPadding(ins.left, ins.top, ins.right, ins.bottom);
        return insets;
    }

    private WindowInsetsCompat applyOpenVPN(View v, WindowInsetsCompat insets, Insets ins) {
        v.setPadding(ins.left, ins.top, ins.right, ins.bottom);
        return insets;
    }

    private WindowInsetsCompat applyPlaylist(View v, WindowInsetsCompat insets, Insets ins) {
        v.setPadding(ins.left, ins.top, ins.right, ins.bottom);
        return insets;
    }

    private WindowInsetsCompat applyProfile(View v, WindowInsetsCompat insets, Insets ins) {
        v.setPadding(ins.left, ins.top, ins.right, ins.bottom);
        return insets;
    }

    private WindowInsetsCompat applyRadio(View v, WindowInsetsCompat insets, Insets ins) {
        v.setPadding(ins.left, ins.top, ins.right, ins.bottom);
        return insets;
    }

    private WindowInsetsCompat applySearch(View v, WindowInsetsCompat insets, Insets ins) {
        v.setPadding(ins.left, ins.top, ins.right, ins.bottom);
        return insets;
    }

    private WindowInsetsCompat applySelectPlayer(View v, WindowInsetsCompat insets, Insets ins) {
        v.setPadding(ins.left, ins.top, ins.right, ins.bottom);
        return insets;
    }

    private WindowInsetsCompat applySeries2(View v, WindowInsetsCompat insets, Insets ins) {
        v.setPadding(ins.left, ins.top, ins.right, ins.bottom);
        return insets;
    }

    private WindowInsetsCompat applySetting(View v, WindowInsetsCompat insets, Insets ins) {
        v.setPadding(ins.left, ins.top, ins.right, ins.bottom);
        return insets;
    }

    private WindowInsetsCompat applySettingAutomation(View v, WindowInsetsCompat insets, Insets ins) {
        v.setPadding(ins.left, ins.top, ins.right, ins.bottom);
        return insets;
    }

    private WindowInsetsCompat applySettingClearData(View v, WindowInsetsCompat insets, Insets ins) {
        v.setPadding(ins.left, ins.top, ins.right, ins.bottom);
        return insets;
    }

    private WindowInsetsCompat applySettingFormat(View v, WindowInsetsCompat insets, Insets ins) {
        v.setPadding(ins.left, ins.top, ins.right, ins.bottom);
        return insets;
    }

    private WindowInsetsCompat applySettingGeneral(View v, WindowInsetsCompat insets, Insets ins) {
        v.setPadding(ins.left, ins.top, ins.right, ins.bottom);
        return insets;
    }
}
