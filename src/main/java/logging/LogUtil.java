/*
 * Writes messages to the Android log: debug lines join their string arguments, and info lines are
 * a JSON object built from alternating key and value arguments.
 */
package logging;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class LogUtil {

    /**
     * Anonymous sink with no methods; it is also the starting value of sink.
     */
    public static LogSink DEFAULT = new LogSink() {

    };

    public static LogSink sink = DEFAULT;

    public static String join(String[] args) {
        StringBuilder sb = new StringBuilder(400);
        for (String arg : args) {
            sb.append(arg);
        }
        return sb.toString();
    }

    public static void d(String tag, String... args) {
        Log.d(tag, join(args));
    }

    // Logs the arguments as key/value pairs of a JSON object
    public static void i(String tag, Object... args) {
        JSONObject obj = new JSONObject();
        int length = args.length;
        // Keys and values must pair up, so an odd count throws before anything is logged; for
        // example ("a", 1, "b", null) logs {"a":"1","b":"null"}.
        if (length % 2 != 0) {
            throw new IllegalArgumentException();
        }
        int i = 0;
        while (i < length) {
            try {
                obj.put(String.valueOf(args[i]), String.valueOf(args[i + 1]));
                i += 2;
            } catch (JSONException e) {
                e.printStackTrace();
                break;
            }
        }

        Log.i(tag, join(new String[]{obj.toString()}));
    }
}
