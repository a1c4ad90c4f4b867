/*
 * Builds the app's file and folder paths as plain strings from three roots: the external storage
 * folder from SDCARD.getStorageDir() plus a StoryLite subfolder, the internal
 * /data/data/<package>/ folder, and a root chosen once and kept in rootPath. Most getters only
 * concatenate text, so each call recomputes its path and follows any change of storage location. A
 * few getters also create their folder on disk before returning, such as the cartoon folders and
 * the book cache names. createAppDirs() builds the standard tree up front. The static fields
 * storageDir and rootPath are shared mutable state, written by getPluginDir(), refreshStorageDir()
 * and getStorageRootDir().
 */
package com.torbedor.iReader.app;

import android.os.Environment;


import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.iReader.tools.SDCARD;

import java.io.File;

import pm.StringUtil;

public class PATH {
    public static final String CACHE_DIR_NAME = ".cache";
    public static final String USER_THEME_BG = "user_Reader_theme_bg";
    /**
     * Used by getStorageRootDir() and getExternalStoryLiteDir(); the other getters write the same
     * folder name as a literal.
     */
    public static final String APP_DIR_NAME = "StoryLite";
    /**
     * This is fixed to one package name; getSharedPrefsDir() and getDatabasesDir() ask the app's
     * context for its data dir.
     */
    public static String sharedPrefsDir = "/data/data/com.torbedor.read/shared_prefs/";
    /**
     * Holds the last value of SDCARD.getStorageDir() stored by getPluginDir() or
     * refreshStorageDir(); the other external getters call SDCARD directly and never read this
     * field.
     */
    public static String storageDir = null;
    /**
     * Cache for getStorageRootDir(); once it passes StringUtil.isNotNullOrNullWord it is returned
     * unchanged for the rest of the process.
     */
    public static String rootPath = null;
    public static String databasesDir = "/data/data/com.torbedor.read/databases/";

    public static String getPdfMetaPath() {
        return getPdfDir() + "plugin.meta";
    }

    public static String getTmpSharePath() {
        return getPdfDir() + "tmp_share/";
    }

    public static String getCatalystBinPath() {
        return getPdfDir() + "catalyst.bin";
    }

    public static String getPluginDir() {
        // Refreshes the shared storageDir field as a side effect, so every PDF path built through
        // getPdfDir() updates it as well.
        storageDir = SDCARD.getStorageDir();
        return storageDir + "StoryLite/plugins/";
    }

    public static String getStoryLiteDataDir() {
        return getAppInternalDir() + "StoryLite/";
    }

    public static String getRecommendDir() {
        return SDCARD.getStorageDir() + "StoryLite/Recommend/";
    }

    public static String getHttpCacheDir() {
        // The external cache dir comes from APP.getContext(), while the shared-prefs and database
        // getters use APP.getAppContext().
        return APP.getContext().getExternalCacheDir() + File.separator + "httpCache";
    }

    public static String getWebSecondDataPath() {
        return getBackupDir() + "web_second_data";
    }

    public static String getSharedPrefsDir() {
        // Built from the running app's files dir, so unlike the fixed sharedPrefsDir field it
        // follows the actual package.
        return APP.getAppContext().getFilesDir().getParent() + "/shared_prefs/";
    }

    public static String getTempPath(String filePathName) {
        return filePathName + ".tmp";
    }

    /**
     * For example, the name "reader" gives <shared_prefs dir>reader.xml.
     */
    public static String getSharedPrefsFile(String name) {
        return getSharedPrefsDir() + name + ".xml";
    }

    public static String getSkinsDir() {
        return SDCARD.getStorageDir() + "StoryLite/skins/";
    }

    public static String getStoreNavDataPath() {
        return getBackupDir() + "store_nav_data";
    }

    public static String getSortDir() {
        return SDCARD.getStorageDir() + "StoryLite/.sort/";
    }

    public static String getReadResDir() {
        return getAppInternalDir() + "readRes/";
    }

    public static String getLineBreakDataPath() {
        return getReadResDir() + "thbrk.tri";
    }

    /**
     * Hashing the key gives a fixed-length file name with no separators in it, whatever the input
     * text holds.
     */
    public static String getCacheFilePath(String avatar) {
        return getCacheDir() + MD5.getMD5(avatar);
    }

    /**
     * Builds the standard folder tree on external storage and in the internal app dir; the plain
     * getters below create nothing themselves, so this has to run before files are written to
     * their paths.
     */
    public static void createAppDirs() {
        FILE.createDir(getWorkDir());
        FILE.createDir(getBookDir());
        FILE.createDir(getWifiBookDir());
        FILE.createDir(getSdChapDir());
        FILE.createDir(getSdChapLDir());
        FILE.createDir(getSdEsnDir());
        FILE.createDir(getSdEbsnDir());
        FILE.createDir(getCacheDir());
        FILE.createDir(getCoverDir());
        FILE.createDir(getFontDir());
        FILE.createDir(getSkinsDir());
        FILE.createDir(getBackupDir());
        FILE.createDir(getUserBooksDir());
        FILE.createDir(getInternalCoverDir());
        FILE.createDir(getInternalChapDir());
        FILE.createDir(getInternalTmpDir());
        FILE.createDir(getInternalChapLDir());
        FILE.createDir(getImageSaveDir());
        FILE.createDir(getOpenFailDir());
        FILE.createDir(getInternalBetaDir());
        FILE.createDir(getPdfDir());
        FILE.createDir(getPdfDataDir());
        FILE.createDir(getPdfPluginDir());
        FILE.createDir(getTmpSharePath());
        FILE.createDir(getRecommendDir());
        FILE.createDir(getDownloadDir());
        FILE.createDir(getLogsDir());
        // Removes the top-level .nomedia marker and puts one only in the cover folder, so under
        // the Android media-scanner convention cover images stay hidden from gallery apps while
        // other StoryLite media stay visible.
        FILE.delete(getNoMediaFile());
        FILE.createEmptyFile(getCoverNoMediaFile());
        FILE.createDir(getNoteBook());
        FILE.createDir(getMtDir());
        FILE.createDir(getDalvikCacheDir());
        FILE.createDir(getSortDir());
        FILE.createDir(getReadResDir());
        FILE.createDir(getFeedbackDir());
        FILE.createDir(getRecDir());
        FILE.createDir(getAccountDir());
        FILE.createDir(getTaskDir());
    }

    /**
     * Requires an underscore after the first character and the .chap2 suffix, the form
     * getChapterFilePath() writes: "12_3.chap2" passes, but "_3.chap2" fails because indexOf
     * returns 0. On a full path, the underscore may also come from a folder name.
     */
    public static boolean isChapFile(String filePathName) {
        return filePathName.indexOf("_") > 0 && filePathName.endsWith(".chap2");
    }

    /**
     * Only the literal /data/data/ prefix counts, the same prefix getAppInternalDir() builds; null
     * gives false instead of throwing.
     */
    public static boolean isInternalPath(String path) {
        if (path == null) {
            return false;
        }
        return path.startsWith("/data/data/");
    }

    /**
     * Turns String.hashCode() into a token safe for file names: a hash of 3105 gives "3105", and a
     * hash of -42 gives "e42", so no minus sign reaches the name.
     */
    public static String hashString(String str) {
        int hashCode = str.hashCode();
        if (hashCode < 0) {
            return "e" + Math.abs(hashCode);
        }
        return "" + str.hashCode();
    }

    public static void refreshStorageDir() {
        storageDir = SDCARD.getStorageDir();
    }

    public static String getFeedbackDir() {
        return SDCARD.getStorageDir() + "StoryLite/feedback/";
    }

    public static String getCoverDir() {
        return SDCARD.getStorageDir() + "StoryLite/cover/";
    }

    public static String getFontDir() {
        return SDCARD.getStorageDir() + "StoryLite/font/";
    }

    public static String getBackupDir() {
        return SDCARD.getStorageDir() + "StoryLite/backup/";
    }

    public static String getGuideFilePath() {
        return getBackupDir() + "guide.gd";
    }

    /**
     * A hidden per-book folder named by the MD5 of the full book path, so the same path always
     * maps to the same folder; rmd.tmp and rmd.del are kept inside it.
     */
    public static String getRmdDirForBook(String bookPathName) {
        return getRecommendDir() + "." + MD5.getMD5(bookPathName) + "/";
    }

    public static String getRmdTmpFile(String bookPathName) {
        return getRmdDirForBook(bookPathName) + "rmd.tmp";
    }

    public static String getRecommendUpdateDir(String recomendDir) {
        return recomendDir + "update";
    }

    public static String getInternalCoverDir() {
        return getAppInternalDir() + "StoryLite/cover/";
    }

    /**
     * Books stored under /data/data/ keep their cache in the internal tmp dir instead of the
     * external one, and the chosen dir is created before returning. The file size is mixed into
     * the hash, so replacing a book with a file of a different size yields a new .hhc name.
     */
    public static String getHhcFilePath(String bookPathName) {
        String cacheDir = getCacheDir();
        if (isInternalPath(bookPathName)) {
            cacheDir = getInternalTmpDir();
        }
        FILE.createDir(cacheDir);
        return cacheDir + MD5.getMD5(bookPathName + FILE.getSize(bookPathName)) + ".hhc";
    }

    /**
     * For example, bookID 12 gives <storage>StoryLite/books/.chap_l/12.ix; getChapDbPath() uses
     * the same folder with .db.
     */
    public static String getIndexFilePath(int bookID) {
        return getSdChapLDir() + bookID + ".ix";
    }

    public static String getUserBooksDir() {
        return getAppInternalDir() + "StoryLite/books/";
    }

    public static String getPdfSoPath() {
        return getPdfPluginDir() + "libiReader_pdf.so";
    }

    public static String getOpenFailFile(String name) {
        return getOpenFailDir() + MD5.getMD5(name);
    }

    /**
     * For example, bookID 12 and chapID 3 give <storage>StoryLite/books/.chap/12_3.chap2;
     * getPackFilePath() gives 12_3.pack in the same folder.
     */
    public static String getChapterFilePath(int bookID, int chapID) {
        return getSdChapDir() + bookID + "_" + chapID + ".chap2";
    }

    public static String getPdfPluginDir() {
        return getAppInternalDir() + "plugins/pdf/";
    }

    public static String getChapDbPath(int bookID) {
        return getSdChapLDir() + bookID + ".db";
    }

    public static String getXrfPath(String bookPathName) {
        return getBookCacheName(bookPathName) + ".xrf";
    }

    public static String getXcfPath(String bookPathName) {
        return getBookCacheName(bookPathName) + ".xcf";
    }

    public static String getRecDir() {
        return getStorageRootDir() + "/rec" + File.separator;
    }

    /**
     * Parses the integer lying between the last occurrence of character code 47 and the last
     * occurrence of character code 95. Any failure returns 0, including a missing marker (index
     * -1), markers in the wrong order or non-numeric text, so 0 cannot be told apart from a real
     * chapter id of 0.
     */
    public static int parseChapterId(String chapPathName) {
        try {
            return Integer.parseInt(chapPathName.substring(chapPathName.lastIndexOf(47) + 1, chapPathName.lastIndexOf(95)));
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getPdfPluginMetaPath() {
        return getPdfPluginDir() + "plugin.meta";
    }

    public static String getBookNameNoQuotation(String name) {
        // null gives "". A name wrapped by either the escaped opening/closing pair or by << and >>
        // loses exactly one character from each end; any other name is returned as it is.
        return name == null ? "" : ((!name.startsWith("\u300a") || !name.endsWith("\u300b")) && (!name.startsWith("<<") || !name.endsWith(">>"))) ? name : name.substring(1, name.length() - 1);
    }

    public static String getCacheDir() {
        return SDCARD.getStorageDir() + "StoryLite/tmp/";
    }

    public static String getImageSaveDir() {
        return SDCARD.getStorageDir() + "StoryLite/saveImage/";
    }

    public static String getNoteBook() {
        return SDCARD.getStorageDir() + "StoryLite/NoteBook/";
    }

    public static String getWorkDir() {
        return SDCARD.getStorageDir() + "StoryLite/";
    }

    public static String getRmdDelFile(String bookPathName) {
        return getRmdDirForBook(bookPathName) + "rmd.del";
    }

    public static String getPluginsInternalDir() {
        return getAppInternalDir() + "plugins/";
    }

    public static String getCartPrefix(String cartId) {
        return cartId + "_";
    }

    public static String getBookCoverPath(String filePath) {
        return getCoverJpgPath(filePath);
    }

    public static String getLogsDir() {
        return SDCARD.getStorageDir() + "StoryLite/logs/";
    }

    public static String getLocalBooksDir() {
        return getStorageRootDir() + "/local/books";
    }

    public static String getAppInternalDir() {
        // The package name is put into a literal /data/data/ path, which is the prefix
        // isInternalPath() tests for.
        return "/data/data/" + APP.getPackageName() + "/";
    }

    public static String getCartoonCacheDir() {
        // Created on first use; getCartoonDir() has already created the parent folder by then.
        String dir = getCartoonDir() + ".cache/";
        if (!FILE.isDirExist(dir)) {
            FILE.createDir(dir);
        }
        return dir;
    }

    public static String getDalvikCacheDir() {
        return getPluginsInternalDir() + "dalvik-cache/";
    }

    public static String getCoverJpgPath(String bookPathName) {
        return getCoverDir() + FILE.getNameNoPostfix(bookPathName) + ".jpg";
    }

    public static String getDownloadDir() {
        return SDCARD.getStorageDir() + "StoryLite/iDown/";
    }

    public static String getDownloadFile(String fileName) {
        return getDownloadDir() + fileName;
    }

    public static String getApkPath(String apkName) {
        return SDCARD.getStorageDir() + "StoryLite/tmp/" + apkName + ".apk";
    }

    public static String getChap2Name(int bookID, String chapName) {
        // Keeps the text before the first ".cap" and appends .chap2, so "5_7.cap" becomes
        // "5_7.chap2"; a name without ".cap" gives "", which callers must treat as no chapter
        // file.
        int indexOf = chapName.indexOf(".cap");
        return indexOf < 0 ? "" : chapName.substring(0, indexOf) + ".chap2";
    }

    public static String getMtDir() {
        return getAppInternalDir() + "mt/";
    }

    public static String getCartoonDir() {
        String dir = getWorkDir() + "cartoon/";
        if (!FILE.isDirExist(dir)) {
            FILE.createDir(dir);
        }
        return dir;
    }

    /**
     * Tries three sources in order: the cached rootPath; then, when SDCARD reports a card and
     * Android returns a dir, the app-specific external files dir named by APP_DIR_NAME; and last
     * the internal app dir. The result is cached, so a later storage change is not picked up.
     */
    public static String getStorageRootDir() {
        if (StringUtil.isNotNullOrNullWord(rootPath)) {
            return rootPath;
        }
        if (SDCARD.hasSdcard()) {
            File externalFilesDir = APP.getContext().getExternalFilesDir(APP_DIR_NAME);
            if (externalFilesDir != null) {
                rootPath = externalFilesDir.getAbsolutePath();
            }
        }
        if (StringUtil.isNullWord(rootPath)) {
            rootPath = getAppInternalDir();
        }
        return rootPath;
    }

    public static String getCartoonIdDir(String cartoonId) {
        return getCartoonDir() + cartoonId + "/";
    }

    /**
     * Picks the cache dir the same way getHhcFilePath() does and may create it on each call. A
     * .ebk3 book (any letter case) hashes its path alone, so its name stays stable as the file
     * grows; any other book hashes path plus size. Callers append .cache, .xrf or .xcf after the
     * trailing "4".
     */
    public static String getBookCacheName(String bookPathName) {
        String cacheDir = getCacheDir();
        if (isInternalPath(bookPathName)) {
            cacheDir = getInternalTmpDir();
        }
        FILE.createDir(cacheDir);
        if (bookPathName.toLowerCase().endsWith(".ebk3")) {
            return cacheDir + MD5.getMD5(bookPathName) + "4";
        }
        return cacheDir + MD5.getMD5(bookPathName + FILE.getSize(bookPathName)) + "4";
    }

    public static String getNoMediaFile() {
        return SDCARD.getStorageDir() + "StoryLite/.nomedia";
    }

    public static String getCoverNoMediaFile() {
        return getCoverDir() + ".nomedia";
    }

    /**
     * Unlike getStorageRootDir(), this points at the public external storage root and has no
     * trailing separator; without a card it returns null.
     */
    public static String getExternalStoryLiteDir() {
        if (SDCARD.hasSdcard()) {
            return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + APP_DIR_NAME;
        }
        return null;
    }

    public static String buildFilePrefix(String cartId, String paintId) {
        return cartId + "_" + paintId + "_";
    }

    public static String getBookCachePath(String bookPathName) {
        return getBookCacheName(bookPathName) + ".cache";
    }

    public static String getConfigBackupPath() {
        return getCacheDir() + "config_baidu.bak";
    }

    public static String getSdEsnDir() {
        return SDCARD.getStorageDir() + "StoryLite/books/.esn/";
    }

    public static String getZyhPath(String cartId, String paintId) {
        // Returns "" when either id fails the null-word check; otherwise it creates the
        // per-cartoon folder, so "c1","p2" gives <cartoon dir>c1/c1_p2.zyh.
        if (StringUtil.isNullWord(cartId) || StringUtil.isNullWord(paintId)) {
            return "";
        }
        String dir = getCartoonDir() + cartId + "/";
        if (!FILE.isDirExist(dir)) {
            FILE.createDir(dir);
        }
        return dir + cartId + "_" + paintId + ".zyh";
    }

    public static String getOpenFailDir() {
        return SDCARD.getStorageDir() + "StoryLite/books/.openfail/";
    }

    public static String getPackFilePath(int bookID, int chapID) {
        return getSdChapDir() + bookID + "_" + chapID + ".pack";
    }

    public static String getNewApkPath() {
        return getCacheDir() + "StoryLite_new.apk";
    }

    public static String getPdfAnnoDir() {
        return getPdfDir() + "anno/";
    }

    public static String getSdChapDir() {
        return SDCARD.getStorageDir() + "StoryLite/books/.chap/";
    }

    public static String getBaseDir() {
        // Only the cartoon folder is created here; the .base/ subfolder is left for the caller to
        // create.
        String dir = getCartoonDir();
        if (!FILE.isDirExist(dir)) {
            FILE.createDir(dir);
        }
        return dir + ".base/";
    }

    /**
     * Where downloaded and bought books are saved. getBooksDir() is another name for it.
     */
    public static String getBookDir() {
        return SDCARD.getStorageDir() + "StoryLite/books/";
    }

    public static String getBooksDir() {
        return getBookDir();
    }

    /**
     * The per-book cache file that is deleted with a book before it is fetched again.
     */
    public static String getInfoPath(String bookPathName) {
        return getBookCachePath(bookPathName);
    }

    public static String getChapterPath(int bookID, int chapID) {
        return getChapterFilePath(bookID, chapID);
    }

    public static String getCartoonChapterPath(String cartoonId, String chapterId) {
        return getEpubPath(cartoonId, chapterId);
    }

    public static String getPluginLibDir() {
        return getPluginsInternalDir();
    }

    public static String getCloudDir() {
        return getDatabasesDir();
    }

    public static String getAccountDir() {
        return SDCARD.getStorageDir() + "StoryLite/.account/";
    }

    public static String getExpDir() {
        return getAppInternalDir() + "exp/";
    }

    public static String getTaskDir() {
        return getAppInternalDir() + "task/";
    }

    public static String getRootBooksDir() {
        return getStorageRootDir() + "/books/";
    }

    public static String getCartoonZyclDir() {
        String dir = getCartoonDir() + ".zycl/";
        if (!FILE.isExist(dir)) {
            FILE.createDir(dir);
        }
        return dir;
    }

    public static String getInternalChapDir() {
        return getAppInternalDir() + "StoryLite/books/.chap/";
    }

    public static String getInternalBetaDir() {
        return getAppInternalDir() + "StoryLite/tmp/beta/";
    }

    public static String getCoverJpgByName(String bookPathName) {
        return getCoverDir() + bookPathName + ".jpg";
    }

    public static String getWifiBookDir() {
        return SDCARD.getStorageDir() + "StoryLite/booksWifi/";
    }

    public static int parseChapterIdFromName(String chapPathName) {
        // Parses the integer between the last occurrence of character code 95 and the last
        // occurrence of character code 46; as in parseChapterId(), any failure gives 0.
        try {
            return Integer.parseInt(chapPathName.substring(chapPathName.lastIndexOf(95) + 1, chapPathName.lastIndexOf(46)));
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getSdEbsnDir() {
        return SDCARD.getStorageDir() + "StoryLite/books/.ebsn/";
    }

    public static String getCpsFile(String cartId) {
        // Returns "" for a missing cart id; otherwise getCartoonZyclDir() creates the .zycl folder
        // before the path is returned.
        return StringUtil.isNullWord(cartId) ? "" : getCartoonZyclDir() + cartId + ".cps";
    }

    public static String getRecommendConfPath(String recomendDir) {
        return recomendDir + getConfJsonName();
    }

    public static String getInternalTmpDir() {
        return getAppInternalDir() + "StoryLite/tmp/";
    }

    public static String getSdChapLDir() {
        return SDCARD.getStorageDir() + "StoryLite/books/.chap_l/";
    }

    public static String getDatabasesDir() {
        // Asks Android where DATABASE_NAME would be stored and takes its parent, so the path
        // follows the actual package; getCloudDir() returns the same folder.
        return APP.getAppContext().getDatabasePath(DBAdapter.DATABASE_NAME).getParent() + "/";
    }

    public static String getZypgPath(String cartId, String paintId, String pageId) {
        // All three ids are required. For example, "c1","p2","7" gives <cartoon
        // dir>.cache/c1_p2_7.zypg, and the cache folder is created on the way.
        if (!StringUtil.isNullWord(cartId) && !StringUtil.isNullWord(paintId) && !StringUtil.isNullWord(pageId)) {
            return getCartoonCacheDir() + buildFilePrefix(cartId, paintId) + pageId + ".zypg";
        }
        return "";
    }

    public static String getEpubPath(String cartId, String paintId) {
        // Same folder layout as getZyhPath() with an .epub suffix; getCartoonChapterPath()
        // delegates here.
        if (StringUtil.isNullWord(cartId) || StringUtil.isNullWord(paintId)) {
            return "";
        }
        String cartoonIdDir = getCartoonIdDir(cartId);
        if (!FILE.isDirExist(cartoonIdDir)) {
            FILE.createDir(cartoonIdDir);
        }
        return cartoonIdDir + cartId + "_" + paintId + ".epub";
    }

    public static String getCoverPathForName(String _name) {
        String coverDir = getCoverDir();
        String sep = File.separator;
        // Only the last path segment is hashed, so "/a/x.txt" and "/b/x.txt" share one cover file:
        // <cover dir> + hashString("x.txt") + ".jpg".
        return _name.indexOf(sep) >= 0 ? coverDir + hashString(_name.substring(_name.lastIndexOf(sep) + 1)) + ".jpg" : coverDir + hashString(_name) + ".jpg";
    }

    public static String getPdfDir() {
        return getPluginDir() + "pdf/";
    }

    public static String getHashedCachePath(String url) {
        String name = "generateName";
        try {
            // The hash can be negative, giving names like "i-123". A null url throws
            // NullPointerException here; the exception is caught, and the shared fallback name
            // "generateName" is used in the cache dir.
            name = "i" + String.valueOf(url.hashCode());
        } catch (Exception e) {
        }
        return getCacheDir() + name;
    }

    public static String getInternalChapLDir() {
        return getAppInternalDir() + "StoryLite/books/.chap_l/";
    }

    public static String getPdfDataDir() {
        return getPdfDir() + "data/";
    }

    public static String getPdfSoFile() {
        return getPdfDir() + "libiReader_pdf.so";
    }

    public static String getPdfDataPath(String path) {
        return getPdfDataDir() + path;
    }

    public static String getConfJsonName() {
        return "conf.json";
    }
}
