/*
 * Robolectric test of the trial screen for device tv42. With no trial, the label says so and the
 * username is prefilled. Generating creates the panel user, shows its password, signs in and opens
 * the home. A second screen then finds the active trial, and a second generate fails and stores
 * nothing new.
 */
package lantevik.welmetro.activity;

import android.provider.Settings;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.storage.StreamDatabase;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.ui.OneUIActivity;
import lantevik.welmetro.testing.FakeKeyStore;
import lantevik.welmetro.testing.Servers;
import model.UserAccount;

import static lantevik.welmetro.activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class TrialAccountActivityTest {
    private Servers servers;

    @Before
    public void setUp() throws Exception {
        FakeKeyStore.install();
        servers = Servers.start();
        // A fixed ANDROID_ID keeps the prefilled username the same on every run, and the assertion
        // on WIXOSTV42 depends on that.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "tv42");
    }

    @After
    public void tearDown() {
        servers.stop();
    }

    @Test
    public void aTrialIsMadeOnceForThisDeviceShownAndSignedIn() {
        TrialAccountActivity activity = start(TrialAccountActivity.class);
        // The label only settles once the lookup returns, so the wait checks its prefix before the
        // exact text is compared.
        until(() -> activity.trialLabel.getText().toString().startsWith("No trial"));
        assertEquals("No trial account for this device", activity.trialLabel.getText().toString());
        assertEquals("WIXOSTV42", text(activity.getWindow().getDecorView(), R.id.ed_get_username));

        activity.findViewById(R.id.img_generate).performClick();
        until(activity::isFinishing);
        // The password is read from the fake panel's user table (the first element of the stored
        // array), so the test need not know how it was generated.
        String password = servers.panel.users.get("WIXOSTV42")[0];
        assertEquals(View.VISIBLE, activity.detailsContainer.getVisibility());
        assertEquals(password, activity.passwordView.getText().toString());
        assertEquals(OneUIActivity.class.getName(), SignInActivityTest.next(activity));
        UserAccount stored = new StreamDatabase(activity).getUsers().get(0);
        assertEquals("WIXOSTV42", stored.userName);
        assertEquals(password, stored.userPass);
        assertTrue(prefs().getBoolean("islogged", false));

        TrialAccountActivity again = start(TrialAccountActivity.class);
        until(() -> again.trialLabel.getText().toString().startsWith("Trial account"));
        assertTrue(again.trialLabel.getText().toString().startsWith("Trial account WIXOSTV42 active until"));
        ShadowToast.reset();
        again.findViewById(R.id.img_generate).performClick();
        until(() -> toast() != null);
        // A repeat generate for the same device is refused with the general login error, and the
        // stored user count stays at one.
        assertEquals(again.getString(R.string.err_login_failed), toast());
        assertFalse(again.isFinishing());
        assertEquals(1, new StreamDatabase(again).getUsers().size());
    }
}
