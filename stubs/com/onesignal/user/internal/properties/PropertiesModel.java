package com.onesignal.user.internal.properties;

/**
 * Stand-in for OneSignal's user properties model; only the language is kept.
 */
public class PropertiesModel {

    private String language;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
