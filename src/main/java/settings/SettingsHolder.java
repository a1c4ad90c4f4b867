/*
 * Global mutable settings slot, starting with DefaultSettings until reassigned.
 */
package settings;

public class SettingsHolder {

    public static Settings settings = new DefaultSettings();

}
