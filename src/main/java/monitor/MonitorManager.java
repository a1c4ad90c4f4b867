/*
 * Reads a signed JSON configuration, verifies its data string against an embedded public key, and
 * turns its file_system entries into scan rules grouped by root path. start logs storage space
 * first, then parses the config and hands each root's rules to a new FileSystemScanner. Each
 * scanner's rescanned directory and file maps are formatted into CRLF-separated text blocks. Every
 * block and space line becomes a LogEntry of type 2 passed to LogCollector. checkMonitorErrStream
 * applies the same sign/data check to read a single boolean flag.
 */
package monitor;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.Util;

import em.PlaceholderReplacer;
import common.SignatureVerifier;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class MonitorManager {

    /**
     * Key passed to SignatureVerifier.verify by both config readers; the sign field must verify
     * against it before any data is parsed.
     */
    public static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDM+GKJ/Fb0tdAQG+otNbB9MGbGt0WKTzpaLTRQaP9hRipD9pWKjMn+Ouus8AxrgY1Z5cthmqZXRCojLj7qQvOvSPo4OUy8J+dBE7oKfE8JP7SpbDwCOZ7RutGM9OJokzkoh9w1n8c3v/GDl4ysYa3iuaBBimGEI3cbThk2yEiUjQIDAQAB";

    /**
     * Appends rule to the list for path, creating the list on first use; a repeated rule for the
     * same path is added again, and a null map is ignored.
     */
    public final void addRule(Map<String, List<ScanConfig.Rule>> rules, String path, ScanConfig.Rule rule) {
        if (rules == null) {
            return;
        }
        if (!rules.containsKey(path)) {
            rules.put(path, new ArrayList<ScanConfig.Rule>());
        }
        rules.get(path).add(rule);
    }

    /**
     * Rescans first so the five maps reflect the registered rules; each map is rendered and logged
     * only when its text is non-empty, since the formatters return null for null or empty maps.
     */
    public final void processFileSystem(FileSystemScanner fileSystem) {
        fileSystem.rescan();

        Map<String, Integer> dirList = fileSystem.getDirList();
        Map<String, List<File>> fileList = fileSystem.getFileList();
        Map<String, List<File>> fileListLimitSize = fileSystem.getSizeLimitedFiles();
        Map<String, List<File>> fileListLimitExt = fileSystem.getExtFiles();
        Map<String, List<File>> fileListLimitSizeExt = fileSystem.getAllFiles();

        String dirListText = dirListText(dirList);
        String fileListText = fileListText(ScanConfig.Type.FileList, fileList);
        String fileListLimitSizeText = fileListText(ScanConfig.Type.FileListLimitSize, fileListLimitSize);
        String fileListLimitExtText = fileListText(ScanConfig.Type.FileListLimitExt, fileListLimitExt);
        String fileListLimitSizeExtText = fileListText(ScanConfig.Type.FileListLimitSizeExt, fileListLimitSizeExt);

        if (!TextUtils.isEmpty(dirListText) ) {
            log(dirListText);
        }
        if (!TextUtils.isEmpty(fileListText) ) {
            log(fileListText);
        }
        if (!TextUtils.isEmpty(fileListLimitSizeText) ) {
            log(fileListLimitSizeText);
        }
        if (!TextUtils.isEmpty(fileListLimitExtText) ) {
            log(fileListLimitExtText);
        }
        if (!TextUtils.isEmpty(fileListLimitSizeExtText) ) {
            log(fileListLimitSizeExtText);
        }
    }

    /**
     * Builds one scanner per non-empty root path and registers all its rules before processing, so
     * a single rescan covers them; root order follows the map's key order, which a HashMap does
     * not fix.
     */
    public final void registerRules(Map<String, List<ScanConfig.Rule>> rules) {
        if (rules == null || rules.isEmpty()) {
            return;
        }
        Set<String> keys = rules.keySet();
        for (String rootPath : keys) {
            if (TextUtils.isEmpty(rootPath)) {
                continue;
            }
            List<ScanConfig.Rule> curRules = rules.get(rootPath);
            if (curRules == null || curRules.isEmpty()) {
                continue;
            }

            FileSystemScanner fileSystem = new FileSystemScanner(rootPath);
            for (ScanConfig.Rule rule : curRules) {
                fileSystem.registerRule(rule);
            }
            processFileSystem(fileSystem);
        }
    }

    /**
     * Expects an envelope like {"sign": "...", "data": "{\"monitor_err_stream\":true}"}; the
     * signature is checked over the raw data string, which is only then parsed. A bad signature,
     * missing key, non-boolean value or malformed JSON all return false.
     */
    public boolean checkMonitorErrStream(String jsonStr) {
        try {
            JSONObject root = new JSONObject(jsonStr);
            String sign = root.getString("sign");
            String data = root.getString("data");
            boolean valid = SignatureVerifier.verify(data, sign, PUBLIC_KEY);
            if (!valid) {
                return false;
            }
            JSONObject json = new JSONObject(data);
            boolean result = json.getBoolean("monitor_err_stream");
            return result;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public final String internalSpaceInfo() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        // Free bytes on the data partition are block size times available blocks, e.g. 4096 × 1000
        // = 4,096,000 bytes, before formatting.
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();

        return "Internal Space:" + Util.getFileSizeFormatStr(blockSize * availableBlocks);
    }

    public final String sdcardSpaceInfo() {
        return "Sdcard Space(MB):" + SDCARD.getAvailableMb();
    }

    /**
     * Emits a header, one key|value line per non-empty key (e.g. /books|12), then an END marker
     * without a trailing CRLF; returns null for a null or empty map so the caller skips logging.
     */
    public final String dirListText(Map<String, Integer> dirList) {
        if (dirList == null || dirList.isEmpty()) {
            return null;
        }

        StringBuilder builder = new StringBuilder();
        builder.append("==========Dir List==========\r\n");
        Set<String> keys = dirList.keySet();
        for (String key : keys) {
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            builder.append(key);
            builder.append("|");
            builder.append(dirList.get(key));
            builder.append("\r\n");
        }

        builder.append("==========END=========");

        return builder.toString();
    }

    /**
     * The header title comes from the scan type, and a type not listed leaves the title empty.
     * Each non-empty key gets a ===Path:=== line, which is written even when its file list is
     * null.
     */
    public final String fileListText(ScanConfig.Type type, Map<String, List<File>> fileList) {
        if (fileList == null) {
            return null;
        }

        if (fileList.isEmpty()) {
            return null;
        }

        StringBuilder builder = new StringBuilder();

        builder.append("==========");

        switch (type) {
            case FileList:
                builder.append("Dir List");
                break;
            case FileListCount:
                builder.append("Dir List Count");
                break;
            case FileListLimitSize:
                builder.append("Dir FileList Limit Size");
                break;
            case FileListLimitExt:
                builder.append("Dir FileList Limit Ext");
                break;
            case FileListLimitSizeExt:
                builder.append("Dir FileList Limit Size Ext");
                break;
            default:
                break;
        }
        builder.append("==========\r\n");

        Set<String> keys = fileList.keySet();
        for (String key : keys) {
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            builder.append("===Path:");
            builder.append(key);
            builder.append("===\r\n");
            List<File> files = fileList.get(key);

            if (files == null) {
                continue;
            }

            // Each file takes two lines: its absolute path, then its modification time and length
            // in bytes joined by |; null entries are skipped.
            for (File file : files) {
                if (file != null) {
                    builder.append(file.getAbsolutePath());
                    builder.append("\r\n");
                    builder.append(Util.getyyyy_MM_dd_HH_mm_ss(file.lastModified()));
                    builder.append("|");
                    builder.append(file.length());
                    builder.append("\r\n");
                }
            }
        }

        builder.append("==========END=========");

        return builder.toString();
    }

    public final Map<String, List<ScanConfig.Rule>> parseConfig(String jsonStr) {
        try {
            Map<String, List<ScanConfig.Rule>> rules = new HashMap<String, List<ScanConfig.Rule>>();
            // Placeholders in root_path and rule path values are replaced from these app
            // directories before any rule is stored.
            Map<String, String> placeholderMapping = new HashMap<String, String>();

            placeholderMapping.put("path_ireader", PATH.getWorkDir());
            placeholderMapping.put("path_books", PATH.getBookDir());
            placeholderMapping.put("path_chap", PATH.getSdChapDir());
            placeholderMapping.put("path_backup", PATH.getBackupDir());
            placeholderMapping.put("path_cache", PATH.getCacheDir());
            placeholderMapping.put("path_skin", PATH.getSkinsDir());
            placeholderMapping.put("path_font", PATH.getFontDir());
            placeholderMapping.put("path_cover", PATH.getCoverDir());
            placeholderMapping.put("path_recommend", PATH.getRecommendDir());
            placeholderMapping.put("path_plugin", PATH.getPluginDir());
            placeholderMapping.put("path_image_save", PATH.getImageSaveDir());
            placeholderMapping.put("path_note_book", PATH.getNoteBook());
            placeholderMapping.put("path_database", PATH.getDatabasesDir());
            placeholderMapping.put("path_datadata", PATH.getAppInternalDir());


            // The signature covers the data string exactly as sent, so it is verified before that
            // string is parsed.
            JSONObject root = new JSONObject(jsonStr);
            String sign = root.getString("sign");
            String data = root.getString("data");
            boolean valid = SignatureVerifier.verify(data, sign, PUBLIC_KEY);

            if (!valid) {
                return null;
            }

            JSONObject json = new JSONObject(data);
            // getJSONArray throws when file_system is absent, which lands in the catch and yields
            // null; an empty array also yields null.
            JSONArray array = json.getJSONArray("file_system");

            if (array == null || array.length() <= 0) {
                return null;
            }
            int length = array.length();

            for (int i = 0; i < length; i++) {
                JSONObject rootPath = array.getJSONObject(i);
                if (rootPath == null) {
                    continue;
                }
                // optString gives an empty string for a missing root_path, so such entries are
                // skipped after replacement.
                String rootPathStr = PlaceholderReplacer.replace(rootPath.optString("root_path"), placeholderMapping);
                if (TextUtils.isEmpty(rootPathStr)) {
                    continue;
                }

                JSONArray rulesArray = rootPath.optJSONArray("scan_rules");
                if (rulesArray == null || rulesArray.length() <= 0) {
                    continue;
                }

                int rulesLength = rulesArray.length();
                for (int j = 0; j < rulesLength; j++) {
                    JSONObject rule = rulesArray.getJSONObject(j);
                    if (rule == null) {
                        continue;
                    }
                    ScanConfig.Rule scanRule = new ScanConfig.Rule();
                    scanRule.path = PlaceholderReplacer.replace(rule.optString("path"), placeholderMapping);
                    // Missing type or limit_size values default to 0 via optInt; a type value that
                    // fromValue maps to null, or an empty path, drops the rule.
                    scanRule.type = ScanConfig.Type.fromValue(rule.optInt("type"));
                    scanRule.limitSize = rule.optInt("limit_size");
                    scanRule.limitExt = rule.optString("limit_ext");
                    if (TextUtils.isEmpty(scanRule.path) || scanRule.type == null) {
                        continue;
                    }
                    addRule(rules, rootPathStr, scanRule);
                }
            }
            // May be an empty map when every entry was skipped; registerRules treats that as
            // nothing to do.
            return rules;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Space info is logged before parsing, so it is recorded even when the config fails to verify;
     * a null rule map from parseConfig makes registerRules return at once.
     */
    public void start(String jsonStr) {
        log("=====Space Info=====");
        log(sdcardSpaceInfo());
        log(internalSpaceInfo());
        Map<String, List<ScanConfig.Rule>> rules = parseConfig(jsonStr);
        registerRules(rules);
    }

    /**
     * Type 2 equals MonitorConstants.LOG_TYPE_ERROR; any exception from creating or adding the
     * entry is swallowed so logging never interrupts a scan.
     */
    public final void log(String info) {
        try {
            LogEntry entry = new LogEntry(2, info);
            LogCollector.getInstance().add(entry);
        } catch (Exception e) {
            // logging failures are ignored
        }
    }
}
