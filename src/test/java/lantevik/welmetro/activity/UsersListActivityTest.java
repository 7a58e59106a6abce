/*
 * Robolectric test of the saved accounts list. Two accounts are written straight into the
 * database. A long press on the first row followed by yes in the dialog removes it from both the
 * list and the database. A click on the remaining row then signs in with that account and opens
 * the home.
 */
package lantevik.welmetro.activity;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.adapter.ExtendedHolder;
import app.storage.StreamDatabase;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.ui.OneUIActivity;
import lantevik.welmetro.testing.FakeKeyStore;
import lantevik.welmetro.testing.Panel;
import lantevik.welmetro.testing.Servers;
import model.UserAccount;

import static lantevik.welmetro.activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class UsersListActivityTest {
    private Servers servers;

    @Before
    public void setUp() throws Exception {
        FakeKeyStore.install();
        servers = Servers.start();
    }

    @After
    public void tearDown() {
        servers.stop();
    }

    @Test
    public void aSavedAccountSignsInAgainAndALongPressDeletesOne() {
        StreamDatabase database = new StreamDatabase(RuntimeEnvironment.getApplication());
        // Stored first, so it becomes row 0 and is the one deleted; the second account's xui type
        // is what row 1 shows as Xtream Codes / Xui.
        database.addUser(new UserAccount("", "Old", "gone", "x", servers.url, "stream"));
        // addUser returns the new row's id, and that id must become user_id after signing in with
        // this account.
        String home = database.addUser(new UserAccount("", "Home", Panel.USER, Panel.PASS, servers.url, "xui"));
        UsersListActivity activity = start(UsersListActivity.class);
        until(() -> activity.recyclerView.getAdapter() != null);
        RecyclerView list = activity.recyclerView;
        assertEquals("Old", text(row(list, 0), R.id.recent_txt_title));
        assertEquals("Xtream Codes / Xui", text(row(list, 1), R.id.recent_txt_small2));

        ((ExtendedHolder) list.findViewHolderForAdapterPosition(0)).leftContainer.performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_msg_yes).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, database.getUsers().size());

        ((ExtendedHolder) list.getChildViewHolder(row(list, 0))).rightContainer.performClick();
        until(activity::isFinishing);
        assertEquals(OneUIActivity.class.getName(), SignInActivityTest.next(activity));
        assertEquals(home, prefs().getString("user_id", ""));
        assertEquals("Home", prefs().getString("account_name", ""));
        assertTrue(prefs().getBoolean("islogged", false));
    }
}
