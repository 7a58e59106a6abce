/*
 * Opens the menu for one screen on a long press, and the mode picks which of the four screens.
 * Modes 0 to 2 pass screens 1 to 3, and any other mode passes screen 4. Each call hands
 * showScreenMenu that screen's player, stream URL, container, a menu item id, its player view id
 * and its action, always in the same order.
 */
package app.welmetro.listeners;

import android.view.View;

import lantevik.welmetro.R;
import lantevik.welmetro.activity.MultipleScreenActivity;

public final class MultipleScreenLongClickListener implements View.OnLongClickListener {
    public final MultipleScreenActivity activity;
    public final int mode;

    public MultipleScreenLongClickListener(MultipleScreenActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public final boolean onLongClick(View view) {
        switch (this.mode) {
            // The fourth argument is a different menu item id for each screen:
            // action_category_all, action_list, action_category_fav and action_category_movie for
            // screens 1 to 4.
            case 0 -> this.activity.showScreenMenu(
                    activity.screen1Player,
                    activity.streamUrl1,
                    activity.screen1Container,
                    R.id.action_category_all,
                    R.id.player_view_1,
                    activity.screen1Action
            );
            case 1  -> this.activity.showScreenMenu(
                    activity.screen2Player,
                    activity.streamUrl2,
                    activity.screen2Container,
                    R.id.action_list,
                    R.id.player_view_2,
                    activity.screen2Action
            );
            case 2 -> this.activity.showScreenMenu(
                    activity.screen3Player,
                    activity.streamUrl3,
                    activity.screen3Container,
                    R.id.action_category_fav,
                    R.id.player_view_3,
                    activity.screen3Action
            );
            default -> this.activity.showScreenMenu(
                    activity.screen4Player,
                    activity.streamUrl4,
                    activity.screen4Container,
                    R.id.action_category_movie,
                    R.id.player_view_4,
                    activity.screen4Action
            );
        }
        // Returning true consumes the long press, so the view does not also treat it as a normal
        // click.
        return true;
    }
}
