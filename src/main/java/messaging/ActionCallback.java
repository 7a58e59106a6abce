/*
 * Holds three references typed only as Object, so whoever receives them must cast each back; the
 * class stores them and does nothing else.
 */
package messaging;

/**
 * What the report form hands to ActionClickListener2 when the report is sent: the screen it
 * shows on, the screen's AppPrefs (for the stored user id and password) and its RelayHelper (which
 * builds the post_report request).
 */
public final class ActionCallback {

    public final Object activity;
    public final Object prefs;
    public final Object relayHelper;

    public ActionCallback(Object activity, Object prefs, Object relayHelper) {
        this.activity = activity;
        this.prefs = prefs;
        this.relayHelper = relayHelper;
    }
}
