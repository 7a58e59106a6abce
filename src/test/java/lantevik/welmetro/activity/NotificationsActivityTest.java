/*
 * Checks the empty notification list, then checks that the notification page titles itself from
 * AppConfig.notificationIndex.
 */
package lantevik.welmetro.activity;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import app.config.AppConfig;
import lantevik.welmetro.R;

import static lantevik.welmetro.activity.Screens.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class NotificationsActivityTest {

    /** No push ever comes here, so the list says so; an opened notification shows its number. */
    @Test
    public void showsTheNotifications() {
        NotificationsActivity list = start(NotificationsActivity.class);
        ArrayList<View> notice = new ArrayList<>();
        // The empty list is found by its visible text "No notifications", wherever it sits in the
        // window.
        list.getWindow().getDecorView().findViewsWithText(notice, "No notifications", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, notice.size());
        AppConfig.notificationIndex = 1;
        NotificationsWebActivity page = start(NotificationsWebActivity.class);
        // The title is the index plus one, so index 1 shows "#2".
        assertEquals("#2", text(page.getWindow().getDecorView(), R.id.tv_page_title));
    }
}
