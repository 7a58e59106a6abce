/*
 * Runs the consent check for one activity in show(): it updates the consent information first,
 * then shows the form only if it is needed.
 */
package app.dispatch;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Asks for the user's ads consent before a screen loads ads (Google's User Messaging Platform):
 * updates the consent information and shows the consent form when the user must be asked. A
 * failure leaves the consent unknown.
 */
public final class InputCallback {

    public final Activity activity;

    public InputCallback(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        // The form is loaded only from the update's success callback, so it never shows before the
        // consent state is known; errors from both steps are dropped, and show() reports nothing
        // to its caller.
        consentInformation.requestConsentInfoUpdate(activity, new ConsentRequestParameters.Builder().build(),
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, error -> { }),
                error -> { });
    }
}
