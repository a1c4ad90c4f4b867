package config.switches;

/**
 * Sampling switches of the monitoring log, by log type, event, service and plain name. They are
 * turned on by the monitoring server's settings; this build fetches none, so every switch is off.
 */
public class SwitchConfig {

    public static boolean getLogTypeSwitch(String logType) {
        return false;
    }

    public static boolean getEventSwitch(String event) {
        return false;
    }

    public static boolean getServiceSwitch(String service) {
        return false;
    }

    public static boolean getSwitch(String name) {
        return false;
    }
}
