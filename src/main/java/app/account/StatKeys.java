/*
 * Holds the JSON key names and counter file paths used to record reading statistics. lexpPath and
 * sexpPath are set by ExpFileBase.initPaths and stay null until it runs, so reset depends on that
 * call.
 */
package app.account;

import com.torbedor.iReader.tools.FILE;

/**
 * 阅读行为测算相关
 */
public final class StatKeys {

    /**
     * lexp 计数文件路径
     */
    public static String lexpPath;
    /**
     * sexp 计数文件路径
     */
    public static String sexpPath;
    /**
     * 阅读行为计时器key
     */
    public static final String timelineKey = "timeline";
    /**
     * 用户名
     */
    public static final String userNameKey = "userName";
    /**
     * 书的种类和每种书的数量
     */
    public static final String bookTypeStatKey = "bookTypeStat";
    public static final String typeNameKey = "typeName";
    /**
     * bookName
     */
    public static final String bookNameKey = "bookName";
    /**
     * fileType
     */
    public static final String fileTypeKey = "fileType";
    /**
     * bookId
     */
    public static final String bookIdKey = "bookId";
    public static final String endFlagKey = "endFlag";
    /**
     * readActions
     */
    public static final String readActionsKey = "readActions";
    /**
     * openDate
     */
    public static final String openDateKey = "openDate";
    /**
     * closeDate
     */
    public static final String closeDateKey = "closeDate";
    /**
     * 第一次打开时间
     */
    public static final String firstReadTimeKey = "firstReadTime";
    /**
     * 阅读天数
     */
    public static final String dayNumKey = "dayNum";
    /**
     * 阅读次数
     */
    public static final String readNumKey = "readNum";
    public static final String hoursKey = "hours";
    /**
     * 打开秒数
     */
    public static final String secondNumKey = "secondNum";
    public static final String readCompleteNumKey = "readCompleteNum";
    /**
     * 比率
     */
    public static final String beatRateKey = "beatRate";
    public static final String countKey = "count";
    /**
     * orderId
     */
    public static final String orderIdKey = "orderId";
    public static final String uploadItemsKey = "uploadItems";

    /**
     * Names under which the sync date, order id and length are stored.
     */
    public static final String expSynDateKey = "Exp_Syn_Date";
    public static final String expSynDateOrderIdKey = "Exp_Syn_Date_OrderId";
    public static final String expSynDateLengthKey = "Exp_Syn_Date_Length";
    /**
     * key1 第一种类型文件
     */
    public static final int MODE_ONE = 1;
    /**
     * key2 第二种类型文件
     */
    public static final int MODE_TWO = 2;

    /**
     * key2 第二种类型文件
     */
    public static final int MODE_TWO_ALT = 2;

    /**
     * 清空 lexp 计数文件
     */
    public static void reset() {
        // Deleting and then recreating leaves an empty lexp file at the current user's path; the
        // sexp file is left as it is.
        FILE.delete(lexpPath);
        FILE.createEmptyFile(lexpPath);
    }
}
