/*
 * String constants naming the log topics; an uploader's topic reaches LogPoster.post, which sends
 * it under the "topic" form key.
 */
package logupload;

public class LogTopic {
    /**
     * 眼睛的用户行为Log
     */
    public static final String TREADER_BEHAVIOR = "android.treader.user.behavior";

    /**
     * 眼睛的用户行为Exception
     */
    public static final String TREADER_EXCEPTION = "android.treader.exception";

    /**
     * iReader用户行为的
     */
    public static final String IREADER_BEHAVIOR = "android.ireader.user.behavior";

    /**
     * iReader用户行为的
     */
    public static final String IREADER_STATIC = "android.ireader.user.static";

    /**
     * iReader用户异常
     */
    public static final String EXCEPTION_IREADER = "android.ireader.exception";

    /**
     * Same text as LogPoster.TOPIC_FIELD, the form key the topic value is sent under.
     */
    public static final String TOPIC = "topic";

    public static final String IREADER_FEEDBACK = "android.ireader.user.feedback";

    /**
     * 用户点击的log
     */
    public final static String CLICK_LOG_TOPIC = "click_log_topic";
}
