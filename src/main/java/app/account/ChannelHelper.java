/*
 * Holds the app's solution id, language and locale, loaded on the first getInstance call:
 * preferences first and, if solution id or language is blank there, a CRC-checked file under the
 * base directory. setSolution and setAllConfig write all three values to both preferences and
 * file, while the single-field setters change memory only. getSalesTag picks a region tag from
 * test config, a saved tag, the current language or the build version.
 */
package app.account;

import android.content.Context;
import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.JNI.Common;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.Util;
import pm.StringUtil;

import java.io.UnsupportedEncodingException;

public class ChannelHelper {
    public static final String TAG_DEFAULT = "66";
    public static ChannelHelper instance;

    public String language;
    public String solutionId;
    public String locale = "";

    public static ChannelHelper getInstance() {
        if (instance == null) {
            instance = new ChannelHelper();
            instance.init(APP.getAppContext());
        }
        return instance;
    }

    public static final String TAG_US = "US";
    public static final String TAG_TH = "TH";
    public static final String TAG_TW = "TW";
    public static final String TAG_PT = "PT";
    public static final String TAG_ES = "ES";

    /**
     * Dev builds read test_config_area. Otherwise a saved user_sales_tag wins; if empty, the
     * current language is used; if that is empty too, build checks run in order TW, ES, PT, TH,
     * else US. Example: no saved tag, empty language and a Spanish build give ES. The fallback is
     * not saved.
     */
    public static String getSalesTag() {
        if (Util.isDevFlavour()) {
            return SPHelper.getInstance().getString("test_config_area", ChannelHelper.TAG_US);
        } else {
            String salesTag = SPHelper.getInstance().getString("user_sales_tag", "");
            if (TextUtils.isEmpty(salesTag)) {
                if (TextUtils.isEmpty(ChannelHelper.getInstance().getLanguage())) {
                    if (APP.isTaiwanVersion()) {
                        salesTag = ChannelHelper.TAG_TW;
                    } else if (APP.isSpanishVersion()) {
                        salesTag = ChannelHelper.TAG_ES;
                    } else if (APP.isPortugueseVersion()) {
                        salesTag = ChannelHelper.TAG_PT;
                    } else if (APP.isThaiVersion()) {
                        salesTag = ChannelHelper.TAG_TH;
                    } else {
                        salesTag = ChannelHelper.TAG_US;
                    }
                } else {
                    salesTag = ChannelHelper.getInstance().getLanguage();
                }
            }
            return salesTag;
        }
    }

    public static void setSalesTag(String salesTag) {
        SPHelper.getInstance().setString("user_sales_tag", salesTag);
    }

    /**
     * Memory only; the value is lost on restart unless setSolution or setAllConfig later persists
     * it.
     */
    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Locale is kept but rewritten too, since both saves write all three fields.
     */
    public void setSolution(String solutionId, String language) {
        this.solutionId = solutionId;
        this.language = language;
        saveToPrefs();
        saveToFile();
    }

    public void setSolutionId(String solutionId) {
        this.solutionId = solutionId;
    }

    public void setAllConfig(String solutionId, String language, String locale) {
        this.solutionId = solutionId;
        this.language = language;
        this.locale = locale;
        saveToPrefs();
        saveToFile();
    }

    public void setLocale(String locale) {this.locale = locale;}

    public final static String DB_FILE_NAME = "ireadersl.db";// solution languge
    public void loadFromFile() {
        if (!SDCARD.hasSdcard()) {
            return;
        }
        String fileName = PATH.getBaseDir() + DB_FILE_NAME;
        // The buffer is two bytes shorter than the file, and files of two bytes or less are
        // skipped; a negative result from FileLoadDataCRC leaves current values untouched.
        int count = (int) FILE.getSize(fileName);
        if (count <= 2) {
            return;
        }
        count -= 2;
        byte[] temp = new byte[count];

        try {
            if (Common.FileLoadDataCRC(fileName, temp, temp.length) < 0) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String strConfig = null;
        try {
            strConfig = new String(temp, "utf-8");
        } catch (UnsupportedEncodingException e) {
            return;
        }
        // 每行 key=value：solutionId、language、locale
        String[] arrConfig = strConfig.split("\r\n");
        // Fewer than two lines leaves current values. Each value is the text after the first '=',
        // or the whole line when there is no '=' since indexOf gives -1; language=en yields en. A
        // two-line file sets locale to empty.
        if (arrConfig.length < 2) {
            return;
        }
        int linePos = arrConfig[0].indexOf('=');
        solutionId = arrConfig[0].substring(linePos + 1);
        linePos = arrConfig[1].indexOf('=');
        language = arrConfig[1].substring(linePos + 1);
        if (arrConfig.length >= 3) {
            linePos = arrConfig[2].indexOf('=');
            locale = arrConfig[2].substring(linePos + 1);
        } else {
            locale = "";
        }
    }

    /**
     * File values, when read, replace all three preference values.
     */
    public final void init(Context context) {
        loadFromPrefs(context);
        if (isConfigured()) {
            return;
        }

        loadFromFile();
    }

    /**
     * Locale is not required.
     */
    public boolean isConfigured() {
        return !StringUtil.isBlank(solutionId)
                && !StringUtil.isBlank(language);
    }

    public String getLocale() {return locale;}

    public String getLanguage() {
        return language;
    }

    /**
     * Returns false only without an SD card or on encoding failure; a failed CRC write deletes the
     * file but still returns true. A null field is written as the text null.
     */
    public boolean saveToFile() {
        if (!SDCARD.hasSdcard()) {
            return false;
        }
        // 每行 key=value：solutionId、language、locale
        String strConfig = "solutionId=" + solutionId + "\r\n"
                + "language=" + language + "\r\n"
                + "locale=" + locale;
        String fileName = PATH.getBaseDir() + DB_FILE_NAME;
        byte[] temp = null;
        try {
            temp = strConfig.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            LOG.E("solution_language", "getBytes error");
            return false;
        }

        if (Common.FileSaveDataCRC(fileName, temp, temp.length) < 0) {
            FILE.delete(fileName);
        }
        return true;
    }

    public void saveToPrefs() {
        SPHelper.getInstance().setString("user_solution_id", solutionId);
        SPHelper.getInstance().setString("user_language", language);
        SPHelper.getInstance().setString("user_locale", locale);
    }
    /**
     * Missing keys read as empty strings, so isConfigured is false on a first run and init falls
     * back to the file.
     */
    public void loadFromPrefs(Context context) {
        solutionId = SPHelper.getInstance().getString("user_solution_id", "");
        language = SPHelper.getInstance().getString("user_language", "");
        locale = SPHelper.getInstance().getString("user_locale", "");
    }

    public String getSolutionIdOrDefault() {
        return StringUtil.isBlank(solutionId) ? TAG_DEFAULT : solutionId;
    }
}
