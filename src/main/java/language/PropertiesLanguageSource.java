/*
 * Reads and writes the user's language through OneSignal's properties model store. getLanguage
 * returns the language held in the current model and falls back to the device language from
 * DeviceLanguageProvider when none is stored. setLanguage writes straight into the model that the
 * store returns at the moment of the call.
 */
package language;

import app.locale.LanguageSetting;

public final class PropertiesLanguageSource implements LanguageSetting {
    private final com.onesignal.user.internal.properties.PropertiesModelStore _propertiesModelStore;
    private DeviceLanguageProvider deviceLanguageProvider;

    public PropertiesLanguageSource(com.onesignal.user.internal.properties.PropertiesModelStore _propertiesModelStore) {
        this._propertiesModelStore = _propertiesModelStore;
        deviceLanguageProvider = new DeviceLanguageProvider();
    }

    @Override
    public String getLanguage() {
        com.onesignal.user.internal.properties.PropertiesModel model = _propertiesModelStore.getModel();
        String language = model.getLanguage();
        if (language != null) {
            return language;
        }

        // No stored language, so fall back to the device language.
        return deviceLanguageProvider.getLanguage();
    }

    @Override
    public void setLanguage(String value) {
        com.onesignal.user.internal.properties.PropertiesModel model = _propertiesModelStore.getModel();
        // Storing null here makes later getLanguage calls fall back to the device language again.
        model.setLanguage(value);
    }
}
