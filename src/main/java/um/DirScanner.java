/*
 * Walks a directory tree from a root and files each regular file into per-directory lists keyed by
 * the directory path with a trailing slash. Rules registered beforehand decide which extra maps a
 * directory feeds: a plain list, files under a size limit, files with a given suffix, or a running
 * count. Ignore rules make scan skip a directory and everything below it. Register rules before
 * calling scan or rescan, since they are looked up as each directory is entered.
 */
package um;

import android.text.TextUtils;

import com.torbedor.iReader.tools.FILE;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DirScanner {
    public String rootDir;
    public RuleRegistry rules;
    public Map<String, Integer> fileCounts;
    public Map<String, List<File>> fileList;
    public Map<String, List<File>> sizeLimitedFiles;
    public Map<String, List<File>> extFiles;
    public Map<String, List<File>> allFiles;
    /**
     * Directories named by FileIgnore rules; scan returns at these, so their subdirectories are
     * not visited either.
     */
    public Set<String> registeredDirs;

    /**
     * Fails fast with a RuntimeException when the root is not an existing directory.
     */
    public DirScanner(String rootDir) {
        if (FILE.isDirExist(rootDir)) {
            this.rootDir = rootDir;
        } else {
            throw new RuntimeException("dir not found");
        }
        fileCounts = new HashMap<>();
        registeredDirs = new HashSet<>();
        rules = new RuleRegistry();
        fileList = new HashMap<>();
        extFiles = new HashMap<>();
        sizeLimitedFiles = new HashMap<>();
        allFiles = new HashMap<>();
    }

    public final void scan(String path) {
        // Keys and rule lookups use this slash-terminated form, so rule dirs must end with "/" to
        // match; recursive calls pass getAbsolutePath, which has no trailing slash, and get one
        // added here.
        final String dir = path.endsWith("/") ? path : path + "/";
        if (TextUtils.isEmpty(dir)) {
            return;
        }
        File dirFile = new File(dir);
        if (!dirFile.isDirectory()) {
            return;
        }

        if (registeredDirs.contains(dir)) {
            return;
        }

        // Each lookup returns the first matching rule; only the count rule matches by prefix, so
        // it also applies in subdirectories of its dir.
        RuleRegistry.Rule countRule = rules.findCountRule(dir);
        RuleRegistry.Rule listRule = rules.findFileListRule(dir);
        RuleRegistry.Rule sizeRule = rules.findSizeRule(dir);
        RuleRegistry.Rule extRule = rules.findExtRule(dir);

        final boolean hasFileList = listRule != null;
        final boolean hasFileSize = sizeRule != null;
        final boolean hasExt = extRule != null;
        final boolean hasCount = countRule != null;

        // the filter does the work and accepts nothing; subdirectories are scanned recursively
        dirFile.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                if (pathname.isDirectory()) {
                    scan(pathname.getAbsolutePath());
                    return false;
                }
                addToMap(allFiles, dir, pathname);
                if (hasFileList) {
                    addToMap(fileList, dir, pathname);
                }
                if (hasFileSize) {
                    // Strict comparison: with sizeLimit 1024, a file of 1023 bytes is kept and one
                    // of exactly 1024 bytes is not.
                    if (pathname.length() < sizeRule.sizeLimit) {
                        addToMap(sizeLimitedFiles, dir, pathname);
                    }
                }
                if (hasExt) {
                    // Matches the end of the full path, so suffix ".txt" takes "/books/a.txt".
                    if (pathname.getAbsolutePath().endsWith(extRule.suffix)) {
                        addToMap(extFiles, dir, pathname);
                    }

                }
                if (hasCount) {
                    Integer count = fileCounts.get(dir);
                    // Counts are keyed by the scanned directory, not the rule's dir, so a count
                    // rule on "/a/" yields separate totals for "/a/" and "/a/b/".
                    fileCounts.put(dir, count != null ? count + 1 : 1);
                }
                return false;
            }
        });
    }

    public final void addToMap(Map<String, List<File>> map, String dir, File pathname) {
        if (map == null) {
            return;
        }
        // Lists are created lazily, so a directory with no matching files has no key and the
        // matching *At getter returns null for it.
        if (!map.containsKey(dir)) {
            map.put(dir, new ArrayList<File>());
        }
        List<File> files = map.get(dir);
        files.add(pathname);
    }

    /**
     * Clears results but keeps rules and ignored directories, then walks again from the root.
     */
    public void rescan() {
        fileCounts.clear();
        fileList.clear();
        sizeLimitedFiles.clear();
        extFiles.clear();
        allFiles.clear();
        scan(rootDir);
    }

    public Map<String, List<File>> getAllFiles() {
        return allFiles;
    }

    public Map<String, Integer> getFileCounts() {
        return fileCounts;
    }

    public List<File> getAllFilesAt(String dir) {
        return allFiles.get(dir);
    }

    public List<File> getExtFilesAt(String dir) {
        return extFiles.get(dir);
    }

    public Map<String, List<File>> getExtFiles() {
        return extFiles;
    }

    public List<File> getSizeLimitedFilesAt(String dir) {
        return sizeLimitedFiles.get(dir);
    }

    public Map<String, List<File>> getSizeLimitedFiles() {
        return sizeLimitedFiles;
    }

    public List<File> getFileListAt(String dir) {
        return fileList.get(dir);
    }

    public Map<String, List<File>> getFileList() {
        return fileList;
    }

    /**
     * Ignore rules go to registeredDirs instead of the registry, so RuleRegistry never holds them.
     */
    public void registerRule(RuleRegistry.Rule rule) {
        if (rule.type == RuleRegistry.RuleType.FileIgnore) {
            registeredDirs.add(rule.dir);
        } else {
            rules.add(rule);
        }
    }
}
