package config;

import com.torbedor.iReader.DB.SPHelperTemp;

/**
 * The welfare page's saved flags, read from SPHelperTemp when the page is built (prepare). The
 * sign flag "1" turns off the recommended book sheet that otherwise comes with signing in.
 */
public final class WelfareFlags {
    public static final String KEY_SIGN_FLAG = "welfare_sign_flag";
    public static final WelfareFlags instance = new WelfareFlags();

    public String signFlag = "";

    public void prepare() {
        String flag = SPHelperTemp.getInstance().getString(KEY_SIGN_FLAG, "");
        signFlag = flag == null ? "" : flag;
    }

    public String getSignFlag() {
        return signFlag;
    }
}
