/*
 * Holds configuration key names and builds the strings that name statistics log files: a session
 * stamp, and base or numbered file paths.
 */
package statistics;

import java.util.Calendar;
import java.util.Random;

public class StatUtil {
    public static final String MASTER = "master";
    public static final String SLAVE = "slave";
    public static final String UPLOAD_URL = "uploadUrl";
    public static final String NETWORK_TYPE = "networkType";
    public static final String MESSAGE_SIZE = "messageSize";
    public static final String STATIC_DATA = "staticData";
    public static final String UPLOAD_TIME = "uploadTime";
    public static final String RESERVE_DAYS = "reserveDays";
    public static final String DATA_POINTS = "dataPoints";

    /**
     * Returns two digits each for year modulo 100, month, day, hour, minute and second. These are
     * followed by the absolute value of a random int taken modulo 1000000 and zero-padded to six
     * digits. Calendar.MONTH is zero-based, hence the +1.
     */
    public static String timestamp() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);

        Random rnd = new Random(System.currentTimeMillis());
        int rndInt = Math.abs(rnd.nextInt()) % 1000000;
        return String.format("%02d%02d%02d%02d%02d%02d%06d", year % 100, month, day, hour, minute, second, rndInt);
    }

    public static String buildFullPath(String rootPath, String userId,
                                       String sessionId, String serialnumber) {
        // Plain concatenation with no separator after rootPath, so rootPath must end with one.
        // Example: ("/d/", "u1", "s", "3") gives "/d/u1_s_3", and buildBasePath with the same
        // first three arguments gives "/d/u1_s".
        return rootPath + userId + "_" + sessionId + "_" + serialnumber;
    }

    public static String buildBasePath(String rootPath, String userId,
                                       String sessionId) {
        return rootPath + userId + "_" + sessionId;
    }


}
