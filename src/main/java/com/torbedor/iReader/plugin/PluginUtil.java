/*
 * Static helpers that map a plugin name to where its files live, extract and clean up plugin
 * files, and tweak activity transitions and the navigation bar. A name's prefix picks the storage
 * root: getPlugDir, getZipPath and getAPKPath all branch on isWebPlugin and isHotFix. The pathinfo
 * file in each plugin directory ties several methods together: writePathInfo stores a subfolder
 * name, and getPathInfo reads it back for getAPKPath and getLibFileInside, so those two only give
 * usable paths after pathinfo has been written. booklistAddedMap is process-wide static state
 * shared by setBooklistAdded and isBooklistAdded.
 */
package com.torbedor.iReader.plugin;

import android.app.Activity;
import android.graphics.Path;
import android.text.TextUtils;
import android.view.View;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import pluginupdate.PluginConfig;
import pluginupdate.PluginInfo;
import pluginupdate.PluginUpdateManager;

import em.ZipUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class PluginUtil {

    public static final String EXP_PLUG_HOT_FIX_PREFIX = "hotfix";

    /**
     * "pluginwebdiff" itself starts with "pluginweb", so any name isWebPluginDiff accepts is also
     * accepted by isWebPlugin, for example EXP_PDF_NEW and EXP_MOVIE.
     */
    public static final String EXP_PLUG_WEB_DIFF_PREFIX = "pluginwebdiff";
    public static final String EXP_PLUG_WEB_PREFIX = "pluginweb";

    public static final String PLUGIN_SUFF = ".i";
    public static final String PLUGIN_APK_SUFF = ".jar";
    public static final String PLUGINWEB_APK_SUFF = ".apk";

    /**
     * Name of the file inside a plugin directory whose content is the subfolder used by getAPKPath
     * and getLibFileInside.
     */
    public static final String PLUGIN_LIB_PATH = "pathinfo";
    public static final String PLUGIN_MAINIFEST_FILE = "plugin.meta";
    public static final String PLUGINWEB_MAINIFEST_FILE = "assets/plugin.meta";

    // 插件
    public static final String EXP_PDF = "plugin_pdf";
    public static final String EXP_OFFICE = "plugin_office";
    public static final String EXP_TTS = "plugin_tts";
    public static final String EXP_DICT = "plugin_dict";

    /**
     * The EXP_TYPE_* numbers are plugin categories, while PLUGIN_* below are numeric plugin ids;
     * the two sets overlap in value but are separate codes.
     */
    public static final int EXP_TYPE_FONT = 1;
    public static final int EXP_TYPE_SKIN = 2;
    public static final int EXP_TYPE_COMP = 3;// 内容插件
    public static final int EXP_OTHER = 4;// 默认


    public static final int PLUGIN_PDF = 1;
    public static final int PLUGIN_TTS = 2;
    public static final int PLUGIN_DICT = 3;
    public static final int PLUGIN_OFFICE = 4;
    public static final int PLUGIN_WEB = 5;


    public static int DB_VERSION = 1;
    public static final String DOWNLOAD_DB_NAME = "ireader_download";


    /**
     * Codes returned by getCpuArchitecture and mapped to ABI folders by getLibFile.
     */
    public static final int CPU_AMR = 1;
    public static final int CPU_X86 = 2;
    public static final int CPU_MIPS = 3;

    public static final String EXP_DEFAULT_FILENAME = "ireader_default_path";
    public static final String EXP_MORE_FILENAME = "ireader_more_path";

    public static final String EXP_PDF_NEW = "pluginwebdiff_pdf";
    public static final String EXP_SEARCH = "pluginweb_search";

    public static final String EXP_CHATSTORY = "pluginweb_chatstory";
    public static final String EXP_MOVIE = "pluginwebdiff_movie";

    public static final String PDF_MAIN_CLASS = "com.torbedor.iReader.PDF2.ui.ActivityPDF2";
    public static final String CHATSTORY_MAIN_CLASS = "com.torbedor.iReader.ChatStory.ChatStoryMainActivity";

    public static final String BOOKDETAIL_MAIN_CLASS = "com.torbedor.iReader.bookDetail.ui.fragment.BookDetailFragment";

    //插件 hotfix的一些定义
    public static final String EXP_CLASSES = "hotfix_classes";
    /**
     * Same string as EXP_DICT, so both names refer to the same plugin.
     */
    public static final String EXP_DICT_OLD = EXP_DICT;
    
    /**
     * Plain static HashMap with no synchronization, so it lives for the whole process and is
     * shared by every caller.
     */
    public static Map<String,Boolean>booklistAddedMap=new HashMap<String,Boolean>();

    public static void activityRightInRightOut(Activity activity) {
        Util.overridePendingTransition(activity, R.anim.push_right_in,
                R.anim.push_right_out);
    }

    public static void activityLeftInLeftOut(Activity activity) {
        Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
    }

    public static void activityBottomIn(Activity activity) {
        Util.overridePendingTransition(activity, R.anim.options_panel_enter,
                R.anim.options_panel_out);
    }

    /**
     * 隐藏或弱化虚拟按键
     *
     * @param activity
     */
    public static void closeNavigationBar(Activity activity) {
        // Immersive mode is used only when the device supports it and the reader setting enables
        // it; otherwise a soft navigation bar is only dimmed, and with neither nothing changes.
        if (DeviceInfor.isCanImmersive(activity.getApplicationContext()) &&
                ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive) {//当前手机可以开启沉浸式阅读
            SystemBarUtil.setNavVisibility(false, activity);
        } else if (DeviceInfor.hasSoftNavigationBar(activity.getApplicationContext())) {// 弱化虚拟按键
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
    }


    /**
     * 读取插件目录下pathinfo文件的内容
     *
     * @param plugName
     * @return
     */
    public static String getPathInfo(String plugName) {
        // Stays null when the file is missing or any read fails, because it is assigned only after
        // the whole file has been read.
        String pathInfo = null;
        BufferedInputStream bufferedInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        // getPlugDir ends with "/", so this yields "<dir>/pathinfo".
        String path = getPlugDir(plugName) + PLUGIN_LIB_PATH;

        try {

            if (FILE.isExist(path)) {
                bufferedInputStream = new BufferedInputStream(new FileInputStream(path));
                byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int curLen = -1;
                while ((curLen = bufferedInputStream.read(buffer, 0, buffer.length)) > -1) {
                    byteArrayOutputStream.write(buffer, 0, curLen);
                }
                // The content is decoded as UTF-8 with no trimming, so a trailing newline in the
                // file becomes part of every path built from it.
                pathInfo = new String(byteArrayOutputStream.toByteArray(), "UTF-8");
                byteArrayOutputStream.close();
            }
        } catch (Exception e) {
            // 读取失败时返回已读到的结果
        } finally {
            FILE.close(bufferedInputStream);
            FILE.close(byteArrayOutputStream);
        }

        return pathInfo;
    }

    public static boolean isWebPlugin(String plugName) {
        // Empty or null names return false instead of throwing, because TextUtils.isEmpty is
        // checked before startsWith.
        if (!TextUtils.isEmpty(plugName) && plugName.startsWith(PluginUtil.EXP_PLUG_WEB_PREFIX)) {
            return true;
        }
        return false;
    }

    public static boolean isHotFix(String plugName) {
        if (!TextUtils.isEmpty(plugName) && plugName.startsWith(PluginUtil.EXP_PLUG_HOT_FIX_PREFIX)) {
            return true;
        }
        return false;
    }

    public static boolean isWebPluginDiff(String plugName) {
        if (!TextUtils.isEmpty(plugName) && plugName.startsWith(PluginUtil.EXP_PLUG_WEB_DIFF_PREFIX)) {
            return true;
        }
        return false;
    }

    public static String getZipPath(String plugName) {
        // Web plugins and hotfixes keep their zip inside their own plugin directory, named after
        // the plugin; every other plugin's zip is wherever the download module stores it.
        if (isWebPlugin(plugName) || isHotFix(plugName)) {
            return getPlugDir(plugName) + plugName;
        }
        return FileDownloadConfig.getDownloadPath(plugName);
    }

    public static String getDiffZipPath(String plugName) {
        // For example "pluginweb_search" gives
        // "<internal>/pluginweb_search/pluginweb_search.diff".
        return getZipPath(plugName) + ".diff";
    }


    public static boolean unZipPlugin(String plugName, String userVer) {
        ZipUtils zipUtils = new ZipUtils();
        // Extracts the plugin's zip into its plugin directory using the ".jar" suffix; the result
        // of ZipUtils is passed through unchanged.
        return zipUtils
                .unzipApk(plugName, userVer, getZipPath(plugName), getPlugDir(plugName), true, PLUGIN_APK_SUFF);
    }

    /**
     * 获取每个插件存放的的目录
     *
     * @param plugName
     * @return
     */
    public static String getPlugDir(String plugName) {
        // Web plugins (including "pluginwebdiff" names), hotfixes and the name "DFService" go to
        // internal storage; all other names go under PATH.getPluginDir().
        if (isWebPlugin(plugName) || isHotFix(plugName) || "DFService".equals(plugName)) {
            return getInsidePlugDir(plugName);
        } else {
            return PATH.getPluginDir() + plugName + "/";
        }
    }

    /**
     * 获取网络插件在内部存储中的目录
     *
     * @param plugName
     * @return
     */
    public static String getInsidePlugDir(String plugName) {
        new Path();
        // Always the internal plugin root, whatever the prefix, with a trailing "/" so callers can
        // append file names directly.
        return PATH.getPluginsInternalDir() + plugName + "/";
    }

    /**
     * 获取插件安装包的完整路径
     *
     * @param plugName
     * @return
     */
    public static String getAPKPath(String plugName) {
        // The package is "<plugin dir><pathinfo>" plus ".apk" for web plugins and hotfixes, or
        // ".jar" for all others.
        if (isWebPlugin(plugName) || isHotFix(plugName)) {
            return getPlugDir(plugName) + getPathInfo(plugName) + PLUGINWEB_APK_SUFF;
        } else {
            return getPlugDir(plugName) + getPathInfo(plugName) + PLUGIN_APK_SUFF;
        }
    }

    /**
     * 获取插件包下的libs目录
     *
     * @param plugName
     * @return
     */
    public static String getLibFileInside(String plugName) {
        // Unlike getPlugDir this always uses internal storage; for example, pathinfo "v3" on an
        // ARM device gives "<internal>/plugin_pdf/v3/lib/armeabi/".
        return PATH.getPluginsInternalDir() + plugName + "/" + getPathInfo(plugName) + "/"
                + getLibFile(getCpuArchitecture());
    }

    public static String getFinalSoName(String libFileSoEntryName, String versionName) {
        String finalName = null;
        try {
            // Inserts the version just before the last dot: "lib/libx.so" with "12" becomes
            // "lib/libx12.so".
            finalName = libFileSoEntryName.substring(0, libFileSoEntryName.lastIndexOf(".")) + versionName
                    + libFileSoEntryName.substring(libFileSoEntryName.lastIndexOf("."));
        } catch (Throwable e) {
            e.printStackTrace();
            return libFileSoEntryName;
        }
        return finalName;
    }


    /**
     * 获取旧版本插件包的路径
     *
     * @param plugName
     * @return
     */
    public static String getOldVersionZipPath(String plugName) {
        // Older packages sit directly in the plugin root as "<name>.i" instead of in a per-plugin
        // folder.
        return PATH.getPluginDir() + plugName + PLUGIN_SUFF;
    }

    public static String getLibFile(int cpuType) {
        switch (cpuType) {
            case CPU_AMR:
                return "lib/armeabi/";
            case CPU_MIPS:
                return "lib/mips/";
            case CPU_X86:
                return "lib/x86/";
        }
        // Any code other than the three known ones falls back to the ARM folder.
        return "lib/armeabi/";
    }

    public static int getCpuArchitecture() {
        // ARM is the result whenever the file cannot be read or no line matches.
        int ret = CPU_AMR;
        try {
            InputStream is = new FileInputStream("/proc/cpuinfo");
            InputStreamReader ir = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(ir);
            try {
                String nameProcessor = "Processor";
                String nameCPU = "model name";
                while (true) {
                    String line = br.readLine();
                    if (line == null)
                        break;
                    // Lines must be exactly "key : value"; a value holding another colon, or an
                    // empty value (split drops trailing empty strings), gives a length other than
                    // 2 and the line is skipped.
                    String[] pairs = line.split(":");
                    if (pairs.length != 2)
                        continue;

                    String key = pairs[0].trim();
                    String val = pairs[1].trim();

                    // "Processor" must match case-sensitively for ARM, while "model name" and the
                    // MIPS check ignore case, so a lower-case "processor" line only counts for
                    // MIPS.
                    if (key.compareTo(nameProcessor) == 0) {
                        if (val.contains("ARM")) {
                            ret = CPU_AMR;
                            break;
                        }
                    }
                    if (key.compareToIgnoreCase(nameCPU) == 0) {
                        // For example "model name : Intel(R) Atom(TM)" ends the scan with CPU_X86;
                        // the first matching line wins.
                        if (val.contains("Intel")) {
                            ret = CPU_X86;
                            break;
                        }
                    }
                    if (key.compareToIgnoreCase(nameProcessor) == 0) {
                        if (val.contains("MIPS")) {
                            ret = CPU_MIPS;
                            break;
                        }
                    }
                }
            } finally {
                br.close();
                ir.close();
                is.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 获取插件dex缓存的父目录，不存在时创建
     *
     * @return
     */
    public static String getDexCacheParentDirectPath() {
        // Checked and created on every call, so callers of getDexCacheFilePath always get a path
        // whose parent directory has been requested.
        String dexCacheParentPath = PATH.getDalvikCacheDir();
        if (!FILE.isDirExist(dexCacheParentPath)) {
            FILE.createDirWithFile(dexCacheParentPath);
        }
        return dexCacheParentPath;
    }

    public static String getDexCacheFilePath(String plugName) {
        return getDexCacheParentDirectPath() + plugName + ".dex";
    }

    //删除一个文件：先改名再删除
    public static void deleteFile(File file) {
        // The file is renamed to its path plus the current millisecond time before deletion; if
        // renameTo fails, the delete targets a path that does not exist and the original stays in
        // place.
        File newFile = new File(file.getAbsolutePath() + System.currentTimeMillis());
        file.renameTo(newFile);
        newFile.delete();
    }

    /**
     * 删除指定的目录及其中的内容，不是目录时不做处理
     *
     * @param file 要删除的目录
     */
    public static void deleteDirectory(File file) {
        // A plain file or a missing path is left alone.
        if (!file.isDirectory()) {
            return;
        }
        // Children are removed depth-first before the directory itself, since File.delete cannot
        // remove a non-empty directory.
        File[] files = file.listFiles();
        for (File f : files) {
            if (f.isDirectory()) {
                deleteDirectory(f);
            } else {
                deleteFile(f);
            }
        }
        deleteFile(file);
    }

    /**
     * 根据路径删除指定目录下的所有文件
     *
     * @param filePath
     */
    public static void deleteFilesInDirectory(String filePath) {
        File newDir = new File(filePath);
        // Only regular files directly inside the directory are removed; subdirectories and their
        // contents remain.
        File[] array = newDir.listFiles();

        for (int i = 0; i < array.length; i++) {
            if (array[i].isFile()) {
                deleteFile(array[i]);
            }
        }
    }

    public static void IReader(String filepath) {
        String[] command = {"mkdir", filepath};

        try {
            // Starts a separate mkdir process without waiting for it to finish; only a failure to
            // launch it is rethrown, wrapped in a RuntimeException.
            Runtime.getRuntime().exec(command);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static void createDir(String path) {
        FILE.createDir(path);
    }

    /**
     * 解压zip包到指定目录
     *
     * @param zipFile  要解压的zip文件名
     * @param outDir   要解压到的目录 ( xxx/ )
     * @param fileReg  只解压名称以此开头的条目
     * @param userVer  追加到解压后文件名中的版本标识
     */
    public static boolean unzipFileByRegForPlug(String zipFile,String outDir, String fileReg,String userVer) {
        boolean flag = false;
        ZipInputStream zipStream = null;
        FileInputStream fileStream = null;
        FileOutputStream outStream = null;
        ZipEntry innerEntry = null;

        int buffer = 8192;
        byte[] readBuf = new byte[buffer];

        try {
            fileStream = new FileInputStream(new File(zipFile));
            zipStream = new ZipInputStream(fileStream);
            // flag becomes true only if every entry is read without an exception; any failure
            // part-way returns false and leaves files already written in place.
            while ((innerEntry = zipStream.getNextEntry()) != null) {
                String entryName = innerEntry.getName();
                // The version goes before the last dot of the full output path, so with outDir
                // "/p/", entry "lib/armeabi/libx.so" and userVer "12" the file is
                // "/p/lib/armeabi/libx12.so".
                String finalName = getFinalSoName(outDir+entryName,userVer);

                if (!entryName.startsWith(fileReg))
                    continue;

                File outFile = new File(outDir);
                // When outDir is a directory, each entry is written to its own versioned path;
                // otherwise every matching entry is written to outDir itself, each one overwriting
                // the previous.
                if (outFile.isDirectory()) {
                    // Entries whose resolved path leaves outDir, such as "../x.so", are skipped
                    // instead of written.
                    if (!isInsideDir(outFile, new File(finalName)))
                        continue;
                    FILE.createDirWithFile(finalName);
                    outFile = new File(finalName);
                }

                outStream = new FileOutputStream(outFile);
                int len = 0;
                // Reading the ZipInputStream stops at the end of the current entry, so each output
                // file receives only its own entry's bytes.
                while ((len = zipStream.read(readBuf, 0, buffer)) != -1) {
                    outStream.write(readBuf, 0, len);
                }
                outStream.close();
            }
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FILE.close(outStream);
            try {
                fileStream.close();
                zipStream.close();
            } catch (Exception e) {
            }
        }
        return flag;
    }

    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        // The trailing separator keeps "/a/b" from counting "/a/bc/file" as inside it.
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    public static boolean writePathInfo(String plugName, String pathInfo) {
        FileOutputStream fileOutputStream = null;
        File file = new File(getPlugDir(plugName) + PLUGIN_LIB_PATH);
        try {
            // createNewFile throws if the plugin directory does not exist yet, which makes this
            // method return false.
            if (!file.exists())
                file.createNewFile();
            fileOutputStream = new FileOutputStream(file);
            // Written with the platform default charset, while getPathInfo decodes the file as
            // UTF-8.
            fileOutputStream.write(pathInfo.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return true;
    }

    public static double getPluginNewestVersion(String pluginName) {
        double version = 0;
        if (TextUtils.isEmpty(pluginName)) {
            return version;
        }
        PluginConfig config = PluginUpdateManager.getInstance().getPluginConfig();
        if (config != null && !config.isEmpty()) {
            for (PluginInfo plugin : config.plugins) {
                // Names match ignoring case, and the search stops at the first match.
                if (plugin == null || !pluginName.equalsIgnoreCase(plugin.name)) {
                    continue;
                }
                try {
                    // For example "1.5" gives 1.5; a version that cannot be parsed leaves 0, and
                    // the search still ends at that entry.
                    version = Double.parseDouble(plugin.version);
                } catch (NumberFormatException ne) {
                }
                break;
            }
        }
        return version;
    }

    /**
     * 标记该本书已添加到后台书架中
     */
    public static void setBooklistAdded(String bookId) {
    	booklistAddedMap.put(bookId,true);
    }
    
    /**
     * 判断该本书是否已添加到后台书架中
     */
    public static boolean isBooklistAdded(String bookId) {
    	// containsKey is checked first because get returns null for an unknown id, and unboxing
    	// that null would throw.
    	return booklistAddedMap.containsKey(bookId) && booklistAddedMap.get(bookId);
    }

}
