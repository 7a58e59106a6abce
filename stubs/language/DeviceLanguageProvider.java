package language;

import java.util.Locale;

/**
 * Stand-in for OneSignal's device language provider: the language of the default locale.
 */
public final class DeviceLanguageProvider {

    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
