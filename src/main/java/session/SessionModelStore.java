/*
 * Model store named "session", built on an l_2 given SessionProvider.INSTANCE to create models and
 * the supplied PreferenceStore.
 */
package session;

import com.onesignal.common.modeling.l_2;
import com.onesignal.common.modeling.m_2;

import preferences.PreferenceStore;

public class SessionModelStore extends m_2 {

    public SessionModelStore(PreferenceStore prefs) {
        super(new l_2(SessionProvider.INSTANCE, "session", prefs));
    }
}
