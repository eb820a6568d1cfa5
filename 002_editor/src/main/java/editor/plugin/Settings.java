package editor.plugin;

import org.eclipse.core.runtime.Preferences;

/**
 * Class responsible to provide user's or default settings.
 */
public class Settings {
    /**
     * An empty value is stored as this marker because a stored empty string reads back as zero
     * length and would be replaced by the caller's default.
     */
    private static String sEmpty = "<empty>";
    private Preferences prefs;

    /**
     * Constructor. Uses the preferences of the textual editor plugin.
     */
    public Settings() {
        TextualEditorActivator plugin = TextualEditorActivator.getDefault();
        prefs = plugin.getPluginPreferences();
    }

    /**
     * Builds the flat preference key, e.g. section "editor" and key "font" give "editor.font".
     */
    private String fullKeyName(String section, String key) {
        return section + "." + key;
    }

    /**
     * Retrieves a string from the preferences.
     *
     * @param section The section the key refers to.
     * @param key The key to retrieve the value.
     * @param defaultValue The default value for the key.
     * @return Value.
     */
    public String getString(String section, String key, String defaultValue) {
        String result = prefs.getString(fullKeyName(section, key));

        // Preferences return an empty string for a missing key, so zero length means unset and the
        // default applies. The marker maps back to "".
        if (result.length() == 0) {
            result = defaultValue;
        } else if (result.equals(sEmpty)) {
            result = "";
        }

        return result;
    }

    /**
     * Stores a string in the preferences.
     *
     * @param section The section the key refers to.
     * @param key The key to retrieve the value.
     * @param value Value.
     */
    public void setString(String section, String key, String value) {
        prefs.setValue(fullKeyName(section, key), value.length() == 0 ? Settings.sEmpty
                : value);
    }

    /**
     * Store a boolean value under the specified key in the section.
     *
     * @param section The section the key refers to.
     * @param key The key to retrieve the value.
     * @param value Boolean value to store into the preferences.
     */
    public void setBoolean(String section, String key, Boolean value) {
        // A null value throws on unboxing.
        prefs.setValue(fullKeyName(section, key), value.booleanValue());
    }

    /**
     * Retrieve a boolean value stored under the specified key in the section.
     *
     * @param section The section the key refers to.
     * @param key The key to retrieve the value.
     * @return Boolean value.
     */
    public Boolean getBoolean(String section, String key) {
        // A missing key yields false.
        return prefs.getBoolean(fullKeyName(section, key));
    }
}
