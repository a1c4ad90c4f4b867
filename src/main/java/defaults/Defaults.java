package defaults;

import java.util.ArrayList;
import java.util.List;

/**
 * Built-in default lists: those a new config.Config.Builder starts from (a builder holds these
 * very lists, so what is added here reaches every builder made afterwards), and the entries that
 * settings.DefaultSettings gives for every key.
 */
public final class Defaults {

    public static final List<String> books = new ArrayList<>();

    public static final List<String> stories = new ArrayList<>();

    public static final List<String> novels = new ArrayList<>();

    public static final List<String> entries = new ArrayList<>();

    private Defaults() {
    }
}
