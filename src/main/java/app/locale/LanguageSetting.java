/*
 * Getter and setter pair for the current language code string.
 */
package app.locale;

public interface LanguageSetting {
    void setLanguage(String languageCode);
    String getLanguage();
}
