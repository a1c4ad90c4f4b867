package com.torbedor.iReader.DB;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored use-time record that UseTimeRecorder uploads as JSON: today's sessions and the
 * earlier days not yet uploaded.
 */
public class UseTimeUploadBean {

    /** One day's foreground sessions, in seconds. */
    public static class UseTime {
        public String day;
        public List<Integer> sessions = new ArrayList<>();
    }

    public UseTime today;
    public List<UseTime> history = new ArrayList<>();
}
