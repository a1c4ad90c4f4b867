package reader.task;

import android.content.Context;

/**
 * Process-wide state that the monitor's builders read and set: its context and the reading flag
 * of the last built config.
 */
public class shll_2 {

    public static Context IReader_4 = ApmContext.context;
    public static boolean reading;

    public static void read(boolean flag) {
        reading = flag;
    }
}
