/*
 * Builds and shows the app's pop-up dialogs from static methods that share one Dialog reference,
 * customDialog. A show method normally drops the old reference, inflates a layout, wires each
 * button to a small listener object that carries a mode or index number, makes the window
 * background transparent, sets the animation style, calls show() and then sizes the window to full
 * width and content height. Several prompts call DeviceUtils.isTvBox and pick a TV layout, which
 * moves D-pad focus to cancel, or a mobile layout with an extra close button. Because only the
 * latest dialog is held, dismissDialog can close only that one.
 */
package app.dialog;

import app.prefs.AppPrefs;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.nemosofts.material.ImageHelperView;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

import app.welmetro.listeners.ClickHandler;
import app.welmetro.listeners.DialogStyler;
import app.adapter.ListAdapter;
import app.iptv.IptvStore;
import app.lifecycle.WindowUtils;
import app.ui.SearchClickListener;
import lantevik.welmetro.R;

/**
 * All members are static, so nothing here keeps per-instance state; the abstract modifier only
 * stops direct construction.
 */
public abstract class AppDialogs {

    /**
     * Holds whichever dialog was built last by any show method. Showing a second dialog replaces
     * the reference, so the first one can no longer be reached through this field.
     */
    public static Dialog customDialog = null;

    /** Sort order flag loaded for the data type of the sort dialog. */
    public static Boolean savedOrder = false;

    /**
     * Shows the search dialog, or skips it. When the AppPrefs store opened with 18 has no items,
     * inputCallback.update() runs at once and nothing appears. Otherwise the search row hands the
     * text field, the store, the callback and dataTypeEnum to SearchClickListener, which handles
     * the tap.
     */
    public static void showInputDialog(Context context, int dataTypeEnum, ItemUpdater inputCallback) {
        if (context == null) return;
        // Only the reference is cleared here. A dialog already on screen is not dismissed by this
        // step.
        if (customDialog != null) {
            customDialog = null;
        }
        AppPrefs appPrefs = new AppPrefs(context, 18);
        // Empty store: the callback runs right away and customDialog stays null, so a later
        // dismissDialog does nothing.
        if (appPrefs.getItems().isEmpty()) {
            inputCallback.update();
            return;
        }
        customDialog = new Dialog(context);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.setContentView(R.layout.dialog_search);

        // The close button and the close row each get their own listener instance, told apart by
        // index.
        customDialog.findViewById(R.id.btn_close_search).setOnClickListener(new ResetClickListener(15));
        customDialog.findViewById(R.id.ll_close_search).setOnClickListener(new ResetClickListener(16));

        EditText edittext = customDialog.findViewById(R.id.edt_search);
        customDialog.findViewById(R.id.llSearch).setOnClickListener(new SearchClickListener(edittext, context, appPrefs, inputCallback, dataTypeEnum));

        DialogStyler.setWindowBackground(customDialog, android.R.color.transparent);
        // The animation style is written into the window attributes before show(), so it is
        // already in place when the window first appears. requireNonNull throws if the dialog has
        // no window.
        Objects.requireNonNull(customDialog.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation;
        customDialog.show();
        // Sized only after show(): full screen width, height wrapped to the content.
        Objects.requireNonNull(customDialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Yes/no prompt titled by R.string.choice_for_status_bar. Confirm goes to ReloadClickListener
     * with choiceCallback, using mode 0 from the TV layout and 1 from the mobile layout. Every
     * other button gets its own ResetClickListener.
     */
    public static void showChoiceDialog(Context context, Reloadable choiceCallback) {
        if (context == null) return;

        // Read once, this picks the layout and therefore which view ids exist. dialog_restart_tv
        // has btn_yes and btn_cancel; dialog_message has btn_msg_yes, btn_msg_cancel and
        // btn_close.
        boolean isTVBox = DeviceUtils.isTvBox(context);

        if (customDialog != null) {
            customDialog = null;
        }
        customDialog = new Dialog(context);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (isTVBox) {
            // TV Dialog
            customDialog.setContentView(R.layout.dialog_restart_tv);
            ((ImageView) customDialog.findViewById(R.id.imgvw_logo)).setImageResource(R.drawable.ic_choice_primary);
            ((TextView)customDialog.findViewById(R.id.txt_title)).setText(R.string.choice_for_status_bar);

            TextView btn_yes = customDialog.findViewById(R.id.btn_yes);
            btn_yes.setText(R.string.show);
            // TV confirm uses mode 0; the mobile branch passes 1 to the same listener type.
            btn_yes.setOnClickListener(new ReloadClickListener(choiceCallback, 0));

            TextView btn_cancel = customDialog.findViewById(R.id.btn_cancel);
            btn_cancel.setText(R.string.no);
            btn_cancel.setOnClickListener(new ResetClickListener(17));

            DialogStyler.setWindowBackground(customDialog, android.R.color.transparent);
            Objects.requireNonNull(customDialog.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation;
            customDialog.show();

            // Focus is moved to cancel once the dialog is up, so a D-pad OK pressed on a freshly
            // opened prompt cancels instead of confirming.
            customDialog.findViewById(R.id.btn_cancel).requestFocus();
        } else {
            // Mobile Dialog
            customDialog.setContentView(R.layout.dialog_message);
            ((ImageView) customDialog.findViewById(R.id.imgvw_logo)).setImageResource(R.drawable.ic_choice_primary);
            ((TextView)customDialog.findViewById(R.id.txt_msg)).setText(R.string.message_delete);
            ((TextView)customDialog.findViewById(R.id.txt_alert_title)).setText(R.string.choice_for_status_bar);

            customDialog.findViewById(R.id.btn_close).setOnClickListener(new ResetClickListener(18));

            TextView btn_cancel = customDialog.findViewById(R.id.btn_msg_cancel);
            btn_cancel.setText(R.string.no);
            btn_cancel.setOnClickListener(new ResetClickListener(19));

            TextView btn_yes = customDialog.findViewById(R.id.btn_msg_yes);
            btn_yes.setText(R.string.show);
            btn_yes.setOnClickListener(new ReloadClickListener(choiceCallback, 1));

            DialogStyler.setWindowBackground(customDialog, android.R.color.transparent);
            Objects.requireNonNull(customDialog.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation;
            customDialog.show();
        }
        // Reached by both branches. The window is null-checked here instead of going through
        // requireNonNull.
        Window window = customDialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Does nothing when the field is null or the dialog is already hidden. The field is not
     * cleared afterwards, so a repeated call finds the dialog not showing and again does nothing.
     */
    public static void dismissDialog() {
        if (customDialog != null && customDialog.isShowing()) {
            customDialog.dismiss();
        }
    }

    /**
     * Confirm/cancel alert. A null or finishing activity gets no dialog, and in that case
     * customDialog keeps its previous value. Confirm goes to ActionClickListener with
     * messageCallback and message, using mode 0 on TV and 1 on mobile.
     */
    public static void showMessageDialog(Activity activity, String message, Actionable messageCallback) {
        if (activity != null && !activity.isFinishing()) {
            boolean isTVBox = DeviceUtils.isTvBox(activity);

            if (customDialog != null) {
                customDialog = null;
            }
            customDialog = new Dialog(activity);
            customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (isTVBox) {
                // TV Dialog
                customDialog.setContentView(R.layout.dialog_restart_tv);
                ((ImageView) customDialog.findViewById(R.id.imgvw_logo)).setImageResource(R.drawable.ic_msg_primary);
                ((TextView)customDialog.findViewById(R.id.txt_title)).setText(R.string.alert_message);

                TextView btn_confirm = customDialog.findViewById(R.id.btn_yes);
                btn_confirm.setText(R.string.confirm);
                // The caller's message is not put on screen: the mobile body shows
                // R.string.message_alert, and message only travels to ActionClickListener.
                btn_confirm.setOnClickListener(new ActionClickListener(messageCallback, message, 0));

                TextView btn_cancel = customDialog.findViewById(R.id.btn_cancel);
                btn_cancel.setText(R.string.cancel);
                btn_cancel.setOnClickListener(new ResetClickListener(12));

                DialogStyler.setWindowBackground(customDialog, android.R.color.transparent);
                Objects.requireNonNull(customDialog.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation;
                customDialog.show();

                // As in the other TV prompts, the initial D-pad focus lands on cancel.
                customDialog.findViewById(R.id.btn_cancel).requestFocus();
            } else {
                // Mobile Dialog
                customDialog.setContentView(R.layout.dialog_message);
                ((ImageView) customDialog.findViewById(R.id.imgvw_logo)).setImageResource(R.drawable.ic_msg_primary);
                ((TextView)customDialog.findViewById(R.id.txt_msg)).setText(R.string.message_alert);
                ((TextView)customDialog.findViewById(R.id.txt_alert_title)).setText(R.string.alert_message);

                customDialog.findViewById(R.id.btn_close).setOnClickListener(new ResetClickListener(13));

                TextView btn_cancel = customDialog.findViewById(R.id.btn_msg_cancel);
                btn_cancel.setText(R.string.cancel);
                btn_cancel.setOnClickListener(new ResetClickListener(14));

                TextView btn_confirm = customDialog.findViewById(R.id.btn_msg_yes);
                btn_confirm.setText(R.string.confirm);
                btn_confirm.setOnClickListener(new ActionClickListener(messageCallback, message, 1));

                DialogStyler.setWindowBackground(customDialog, android.R.color.transparent);
                Objects.requireNonNull(customDialog.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation;
                customDialog.show();
            }
            Window window = customDialog.getWindow();
            if (window != null) {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * Exit prompt. The TV branch wires only the two buttons, so that layout's own logo and title
     * text stay as inflated. Confirm goes to ActivityClickListener with mode 2 on TV and mode 0 on
     * mobile; mode 1 is used by the ad dialog.
     */
    public static void showExitDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (customDialog != null) {
            customDialog = null;
        }

        // Checked after the null/finishing guard, so isTvBox always receives a live activity here.
        boolean isTVBox = DeviceUtils.isTvBox(activity);

        customDialog = new Dialog(activity);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (isTVBox) {
            // TV Dialog
            customDialog.setContentView(R.layout.dialog_restart_tv);

            customDialog.findViewById(R.id.btn_cancel).setOnClickListener(new ResetClickListener(22));
            // TV confirm passes mode 2.
            customDialog.findViewById(R.id.btn_yes).setOnClickListener(new ActivityClickListener(activity, 2));

            DialogStyler.setWindowBackground(customDialog, android.R.color.transparent);
            Objects.requireNonNull(customDialog.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation;
            customDialog.show();

            customDialog.findViewById(R.id.btn_cancel).requestFocus();
        } else {
            // Mobile Dialog
            customDialog.setContentView(R.layout.dialog_message);
            ((ImageView) customDialog.findViewById(R.id.imgvw_logo)).setImageResource(R.drawable.ic_close_primary);
            ((TextView)customDialog.findViewById(R.id.txt_msg)).setText(R.string.message_exit);
            ((TextView)customDialog.findViewById(R.id.txt_alert_title)).setText(R.string.alert_exit);

            customDialog.findViewById(R.id.btn_close).setOnClickListener(new ResetClickListener(23));
            customDialog.findViewById(R.id.btn_msg_cancel).setOnClickListener(new ResetClickListener(24));
            // Mobile confirm passes mode 0. The close and cancel views each get separate
            // ResetClickListener instances.
            customDialog.findViewById(R.id.btn_msg_yes).setOnClickListener(new ActivityClickListener(activity, 0));

            DialogStyler.setWindowBackground(customDialog, android.R.color.transparent);
            Objects.requireNonNull(customDialog.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation;
            customDialog.show();
        }
        Window window = customDialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Sort-order picker. It pre-checks ascending or descending from the stored flag for
     * dataTypeEnum and leaves the outcome to OrderClickListener. Cancel is mode 0 and apply is
     * mode 1, and both get the same IptvStore and sortCallback.
     */
    public static void showSortDialog(Context context, int dataTypeEnum, Refreshable sortCallback) {
        if (context == null) return;
        if (customDialog != null) {
            customDialog = null;
        }

        // One IptvStore, opened with 6, serves both to read the saved flag here and to hand to the
        // two OrderClickListener instances.
        IptvStore iptvStore = new IptvStore(context, 6);

        customDialog = new Dialog(context);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.setContentView(R.layout.dialog_sort);

        customDialog.findViewById(R.id.btn_close_sort).setOnClickListener(new ResetClickListener(6));

        RadioGroup radioGroup = customDialog.findViewById(R.id.rdb_grp_sort);
        // Reset first because savedOrder is static. A type outside 1–3 then shows descending
        // instead of whatever the previous sort dialog loaded.
        savedOrder = false;
        // 1 reads "live_order", 2 reads "movie_order" and 3 reads "series_order".
        if (dataTypeEnum == 1) {
            savedOrder = iptvStore.getBoolean2("live_order");
        } else if (dataTypeEnum == 2) {
            savedOrder = iptvStore.getBoolean2("movie_order");
        } else if (dataTypeEnum == 3) {
            savedOrder = iptvStore.getBoolean2("series_order");
        }
        // Boolean.TRUE.equals avoids unboxing a null flag; null and false both check rdb_des.
        // Example: dataTypeEnum 2 with movie_order true checks rdb_asc.
        if (Boolean.TRUE.equals(savedOrder)) {
            radioGroup.check(R.id.rdb_asc);
        } else {
            radioGroup.check(R.id.rdb_des);
        }
        // Each radio button also fires its own ResetClickListener when tapped, while the
        // RadioGroup tracks which one is checked.
        customDialog.findViewById(R.id.rdb_asc).setOnClickListener(new ResetClickListener(7));
        customDialog.findViewById(R.id.rdb_des).setOnClickListener(new ResetClickListener(8));

        // Cancel and apply share one listener type and differ only in the last argument, 0 or 1.
        customDialog.findViewById(R.id.btn_sort_cancel).setOnClickListener(new OrderClickListener(dataTypeEnum, iptvStore, sortCallback, 0));
        customDialog.findViewById(R.id.btn_sort_apply).setOnClickListener(new OrderClickListener(dataTypeEnum, iptvStore, sortCallback, 1));

        DialogStyler.setWindowBackground(customDialog, android.R.color.transparent);
        Objects.requireNonNull(customDialog.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation;
        customDialog.show();
        Objects.requireNonNull(customDialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Restart prompt built on the same TV/mobile pattern. Confirm goes to SyncClickListener with
     * optionCallback, using mode 0 on TV and 1 on mobile.
     */
    public static void showRetryDialog(androidx.nemosofts.BaseActivity activity, Syncable optionCallback) {
        if (customDialog != null) {
            customDialog = null;
        }

        boolean isTVBox = DeviceUtils.isTvBox(activity);

        customDialog = new Dialog(activity);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (isTVBox) {
            // TV Dialog
            customDialog.setContentView(R.layout.dialog_restart_tv);
            ((ImageView) customDialog.findViewById(R.id.imgvw_logo)).setImageResource(R.drawable.ic_restart_primary);
            ((TextView)customDialog.findViewById(R.id.txt_title)).setText(R.string.restart_app);

            TextView btn_yes = customDialog.findViewById(R.id.btn_yes);
            btn_yes.setText(R.string.confirm);
            // TV confirm uses mode 0.
            btn_yes.setOnClickListener(new SyncClickListener(optionCallback, 0));

            TextView btn_cancel = customDialog.findViewById(R.id.btn_cancel);
            btn_cancel.setText(R.string.cancel);
            btn_cancel.setOnClickListener(new ResetClickListener(1));

            DialogStyler.setWindowBackground(customDialog, android.R.color.transparent);
            Objects.requireNonNull(customDialog.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation;
            customDialog.show();

            customDialog.findViewById(R.id.btn_cancel).requestFocus();
        } else {
            // Mobile Dialog
            customDialog.setContentView(R.layout.dialog_message);
            ((ImageView) customDialog.findViewById(R.id.imgvw_logo)).setImageResource(R.drawable.ic_restart_primary);
            ((TextView)customDialog.findViewById(R.id.txt_msg)).setText(R.string.message_restart);
            ((TextView)customDialog.findViewById(R.id.txt_alert_title)).setText(R.string.restart_app);

            customDialog.findViewById(R.id.btn_close).setOnClickListener(new ResetClickListener(2));

            TextView btn_cancel = customDialog.findViewById(R.id.btn_msg_cancel);
            btn_cancel.setText(R.string.cancel);
            btn_cancel.setOnClickListener(new ResetClickListener(3));

            TextView btn_yes = customDialog.findViewById(R.id.btn_msg_yes);
            btn_yes.setText(R.string.confirm);
            // Mobile confirm uses mode 1.
            btn_yes.setOnClickListener(new SyncClickListener(optionCallback, 1));

            DialogStyler.setWindowBackground(customDialog, android.R.color.transparent);
            Objects.requireNonNull(customDialog.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation;
            customDialog.show();
        }
        Window window = customDialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Asks to load live TV first, for a screen that needs it. Confirm calls the retry callback
     * using mode 0 on TV and mode 1 on mobile.
     */
    public static void showOptionDialog(Activity activity, Dismisser retryCallback) {
        // A null or finishing activity gets no dialog, and customDialog keeps its previous value.
        if (activity != null && !activity.isFinishing()) {
            boolean isTVBox = DeviceUtils.isTvBox(activity);

            if (customDialog != null) {
                customDialog = null;
            }
            customDialog = new Dialog(activity);
            customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (isTVBox) {
                // TV Dialog
                customDialog.setContentView(R.layout.dialog_restart_tv);
                ((ImageView) customDialog.findViewById(R.id.imgvw_logo)).setImageResource(R.drawable.ic_close_primary);
                ((TextView)customDialog.findViewById(R.id.txt_title)).setText(R.string.message_load_img);

                TextView btn_confirm = customDialog.findViewById(R.id.btn_yes);
                btn_confirm.setText(R.string.confirm);
                // PresenterClickListener receives retryCallback and mode 0 on this TV path.
                btn_confirm.setOnClickListener(new PresenterClickListener(retryCallback, 0));

                TextView btn_cancel = customDialog.findViewById(R.id.btn_cancel);
                btn_cancel.setText(R.string.cancel);
                btn_cancel.setOnClickListener(new ResetClickListener(9));

                DialogStyler.setWindowBackground(customDialog, android.R.color.transparent);
                Objects.requireNonNull(customDialog.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation;
                customDialog.show();

                customDialog.findViewById(R.id.btn_cancel).requestFocus();
            } else {
                // Mobile Dialog
                customDialog.setContentView(R.layout.dialog_message);
                ((ImageView) customDialog.findViewById(R.id.imgvw_logo)).setImageResource(R.drawable.ic_close_primary);
                ((TextView)customDialog.findViewById(R.id.txt_msg)).setText(R.string.image_load);
                ((TextView)customDialog.findViewById(R.id.txt_alert_title)).setText(R.string.message_load_img);

                customDialog.findViewById(R.id.btn_close).setOnClickListener(new ResetClickListener(10));

                TextView btn_cancel = customDialog.findViewById(R.id.btn_msg_cancel);
                btn_cancel.setText(R.string.cancel);
                btn_cancel.setOnClickListener(new ResetClickListener(11));

                TextView btn_confirm = customDialog.findViewById(R.id.btn_msg_yes);
                btn_confirm.setText(R.string.confirm);
                // The mobile path gives the same listener type mode 1.
                btn_confirm.setOnClickListener(new PresenterClickListener(retryCallback, 1));

                DialogStyler.setWindowBackground(customDialog, android.R.color.transparent);
                Objects.requireNonNull(customDialog.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation;
                customDialog.show();
            }
            Window window = customDialog.getWindow();
            if (window != null) {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * Shows a promo image from AppConfig.adImage with a details row that runs
     * ActivityClickListener in mode 1. The dialog appears only when both adImage and adUrl are
     * non-empty.
     */
    public static void showAdDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (customDialog != null) {
            customDialog = null;
        }
        // This early return happens after customDialog was cleared, so the field is null when no
        // ad is shown.
        if (app.config.AppConfig.adImage.isEmpty() || app.config.AppConfig.adUrl.isEmpty()) {
            return;
        }

        customDialog = new Dialog(activity);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.setContentView(R.layout.dialog_ad);

        ImageHelperView imageHelperView = customDialog.findViewById(R.id.imgvw_icon);
        ProgressBar progressBar = customDialog.findViewById(R.id.progressbar);
        customDialog.findViewById(R.id.ll_view_details).setOnClickListener(new ActivityClickListener(activity, 1));

        // Spaces in the image address are turned into %20 before Picasso parses it; for example "a
        // b.png" is requested as "a%20b.png". Other characters pass through unchanged.
        RequestCreator imageRequest = Picasso.get().load(app.config.AppConfig.adImage.replace(" ", "%20"));
        // The same placeholder color is used while loading and on failure, so a failed load leaves
        // a plain colored area.
        imageRequest.placeholder(R.color.bg_placeholder);
        imageRequest.error(R.color.bg_placeholder);
        // Picasso loads asynchronously, so the dialog is usually on screen before
        // ImageLoadCallback runs with the progress bar.
        imageRequest.into(imageHelperView, new callback.ImageLoadCallback(progressBar, 24));

        customDialog.findViewById(R.id.btn_close_ad).setOnClickListener(new ResetClickListener(0));

        // On TV the close button takes focus. Here focus is requested before show(), not after as
        // in the other TV prompts.
        if (DeviceUtils.isTvBox(activity)) {
            customDialog.findViewById(R.id.btn_close_ad).requestFocus();
        }

        DialogStyler.setWindowBackground(customDialog, android.R.color.transparent);
        Objects.requireNonNull(customDialog.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation;
        customDialog.show();
        Window window = customDialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Lists catArrayList in a two-column grid through ListAdapter, which also receives
     * selectedPos. The apply button gives ClickHandler the callback and the same adapter instance
     * that the grid shows.
     */
    public static void showListDialog(Context context, ArrayList catArrayList, int selectedPos, String title, SectionNavigator callback) {
        if (context == null) return;

        if (customDialog != null) {
            customDialog = null;
        }
        customDialog = new Dialog(context);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.setContentView(R.layout.dialog_list);
        ((TextView)customDialog.findViewById(R.id.txt_list_title)).setText(title);

        // List
        RecyclerView recyclerView = customDialog.findViewById(R.id.rec_categories);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        // Repeats the two columns already passed to the constructor.
        gridLayoutManager.setSpanCount(2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        ListAdapter listAdapter = new ListAdapter(context, catArrayList, selectedPos);
        recyclerView.setAdapter(listAdapter);

        customDialog.findViewById(R.id.btn_apply).setOnClickListener(new ClickHandler(26, callback, listAdapter));
        // The close button and the close row each get separate ResetClickListener instances.
        customDialog.findViewById(R.id.btn_close_list).setOnClickListener(new ResetClickListener(4));
        customDialog.findViewById(R.id.ll_close_list).setOnClickListener(new ResetClickListener(5));

        DialogStyler.setWindowBackground(customDialog, android.R.color.transparent);
        Objects.requireNonNull(customDialog.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation;
        customDialog.show();

        Window window = customDialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Lock screen with five unlock buttons. Each button has a SectionSelectListener carrying the
     * callback and its own index from 0 to 4, and key events go to BackKeyListener.
     */
    public static void showLockedDialog(Activity activity, SectionHost callback) {
        if (activity.isFinishing()){
            return;
        }

        if (customDialog != null) {
            customDialog = null;
        }
        customDialog = new Dialog(activity);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.setContentView(R.layout.dialog_lock);
        // Back and touches outside no longer cancel the dialog, so closing it depends on the
        // listeners wired below.
        customDialog.setCancelable(false);

        customDialog.findViewById(R.id.button_unlock_1).setOnClickListener(new SectionSelectListener(callback, 0));
        customDialog.findViewById(R.id.button_unlock_2).setOnClickListener(new SectionSelectListener(callback, 1));
        customDialog.findViewById(R.id.button_unlock_3).setOnClickListener(new SectionSelectListener(callback, 2));
        customDialog.findViewById(R.id.button_unlock_4).setOnClickListener(new SectionSelectListener(callback, 3));
        customDialog.findViewById(R.id.button_unlock_5).setOnClickListener(new SectionSelectListener(callback, 4));

        // Key events reach BackKeyListener even though the dialog is not cancelable.
        customDialog.setOnKeyListener(new BackKeyListener(callback));

        DialogStyler.setWindowBackground(customDialog, android.R.color.transparent);
        Objects.requireNonNull(customDialog.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation;
        customDialog.show();

        Window window = customDialog.getWindow();
        if (window != null) {
            // Edge-to-edge is turned on for this window before its size is set.
            WindowUtils.enableEdgeToEdgeOn(window);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
