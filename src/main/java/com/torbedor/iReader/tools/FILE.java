package com.torbedor.iReader.tools;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

/**
 * File helpers on paths. Directories are given with a trailing "/"; versioned directories are
 * named by their number (e.g. "base/3/").
 */
public class FILE {

    public static boolean isExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean isDirExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isDirectory();
    }

    public static boolean delete(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.delete();
    }

    public static void deleteFileSafe(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // Renamed first so that a file being recreated under the same name is not hit.
        File tmp = new File(file.getAbsolutePath() + System.currentTimeMillis());
        if (file.renameTo(tmp)) {
            tmp.delete();
        } else {
            file.delete();
        }
    }

    public static void deleteDirectory(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteDirectory(f);
                } else {
                    f.delete();
                }
            }
        }
        dir.delete();
    }

    /** Deletes the files directly in the directory; subdirectories stay. */
    public static void deleteFilesInDirectory(String dir) {
        if (TextUtils.isEmpty(dir)) {
            return;
        }
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isFile()) {
                f.delete();
            }
        }
    }

    /** Deletes the chapter files of a book, named "<bookId>_<chapId>..." in dir. */
    public static void clearChapCache(long bookId, String dir) {
        if (TextUtils.isEmpty(dir)) {
            return;
        }
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return;
        }
        String prefix = bookId + "_";
        for (File f : files) {
            if (f.isFile() && f.getName().startsWith(prefix)) {
                f.delete();
            }
        }
    }

    public static boolean createDir(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /** Creates the directory that the file path lies in. */
    public static boolean createDirWithFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        int end = filePath.lastIndexOf('/');
        if (end <= 0) {
            return false;
        }
        return createDir(filePath.substring(0, end));
    }

    public static boolean createEmptyFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        if (file.exists()) {
            return true;
        }
        createDirWithFile(path);
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean rename(String from, String to) {
        if (TextUtils.isEmpty(from) || TextUtils.isEmpty(to)) {
            return false;
        }
        File src = new File(from);
        if (!src.exists()) {
            return false;
        }
        if (from.equals(to)) {
            return true;
        }
        File dst = new File(to);
        createDirWithFile(to);
        if (dst.exists()) {
            if (dst.isDirectory()) {
                deleteDirectory(dst);
            } else {
                dst.delete();
            }
        }
        return src.renameTo(dst);
    }

    /** Returns the number of bytes copied, or -1 on failure. */
    public static int copy(String src, String dst) {
        if (!isExist(src) || TextUtils.isEmpty(dst)) {
            return -1;
        }
        try {
            return copy(new FileInputStream(src), dst);
        } catch (IOException e) {
            return -1;
        }
    }

    /** Copies the stream into dst and closes it. Returns the number of bytes, or -1 on failure. */
    public static int copy(InputStream in, String dst) {
        if (in == null || TextUtils.isEmpty(dst)) {
            close(in);
            return -1;
        }
        OutputStream out = null;
        try {
            createDirWithFile(dst);
            out = new FileOutputStream(dst);
            byte[] buf = new byte[8192];
            int total = 0;
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                total += n;
            }
            out.flush();
            return total;
        } catch (IOException e) {
            return -1;
        } finally {
            close(in);
            close(out);
        }
    }

    public static boolean copyByNIO(File src, File dst) {
        if (src == null || dst == null || !src.isFile()) {
            return false;
        }
        createDirWithFile(dst.getAbsolutePath());
        FileChannel in = null;
        FileChannel out = null;
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(src);
            fos = new FileOutputStream(dst);
            in = fis.getChannel();
            out = fos.getChannel();
            long size = in.size();
            long pos = 0;
            while (pos < size) {
                pos += in.transferTo(pos, size - pos, out);
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            close(in);
            close(out);
            close(fis);
            close(fos);
        }
    }

    public static boolean writeFile(byte[] data, String path) {
        if (data == null || TextUtils.isEmpty(path)) {
            return false;
        }
        OutputStream out = null;
        try {
            createDirWithFile(path);
            out = new FileOutputStream(path);
            out.write(data);
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            close(out);
        }
    }

    public static boolean writeFile(InputStream in, String path) {
        return copy(in, path) >= 0;
    }

    public static byte[] readToByte(String path) {
        if (!isExist(path)) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            close(in);
        }
    }

    /** Reads the file as UTF-8 text; "" when it is missing or unreadable. */
    public static String read(String path) {
        byte[] data = readToByte(path);
        if (data == null) {
            return "";
        }
        try {
            return new String(data, "UTF-8");
        } catch (IOException e) {
            return "";
        }
    }

    /** Reads length bytes from offset of the file into buffer at bufOffset. */
    public static boolean readData(String path, long offset, int length, byte[] buffer, int bufOffset) {
        if (!isExist(path) || buffer == null || bufOffset + length > buffer.length) {
            return false;
        }
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(path, "r");
            if (offset + length > raf.length()) {
                return false;
            }
            raf.seek(offset);
            raf.readFully(buffer, bufOffset, length);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            close(raf);
        }
    }

    public static void close(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (Exception e) {
        }
    }

    public static long getSize(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        File file = new File(path);
        return file.isFile() ? file.length() : 0;
    }

    public static long getLastModified(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        return new File(path).lastModified();
    }

    /** The file name after the last "/". */
    public static String getName(String path) {
        if (path == null) {
            return "";
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The file name without its directory and extension. */
    public static String getNameNoPostfix(String path) {
        String name = getName(path);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** The extension without the dot, "" when there is none. */
    public static String getExt(String path) {
        String name = getName(path);
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot + 1) : "";
    }

    /** The directory part of the path, ending with "/". */
    public static String getPath(String path) {
        if (path == null) {
            return "";
        }
        return path.substring(0, path.lastIndexOf('/') + 1);
    }

    /** True for ".apk" files and their stored ".apki" form. */
    public static boolean isApk(String path) {
        String ext = getExt(path);
        return "apk".equalsIgnoreCase(ext) || "apki".equalsIgnoreCase(ext);
    }

    /** The highest numbered subdirectory of dir, or -1 when there is none. */
    public static int getMaxVersion(String dir) {
        int max = -1;
        for (int v : listVersions(dir, null)) {
            max = Math.max(max, v);
        }
        return max;
    }

    /** The highest version among the files of dir named "<number><suffix>", or -1. */
    public static int getMaxVersion(String dir, String suffix) {
        int max = -1;
        for (int v : listVersions(dir, suffix)) {
            max = Math.max(max, v);
        }
        return max;
    }

    /** The path of the highest numbered subdirectory of dir, or null when there is none. */
    public static String getMaxVersionDir(String dir) {
        int max = getMaxVersion(dir);
        return max < 0 ? null : dir + max + "/";
    }

    /** The paths of the numbered subdirectories of dir below the highest one. */
    public static List<String> getVersionDirBelowMax(String dir) {
        List<String> result = new ArrayList<String>();
        List<Integer> versions = listVersions(dir, null);
        int max = getMaxVersion(dir);
        for (int v : versions) {
            if (v < max) {
                result.add(dir + v + "/");
            }
        }
        return result;
    }

    private static List<Integer> listVersions(String dir, String suffix) {
        List<Integer> versions = new ArrayList<Integer>();
        if (TextUtils.isEmpty(dir)) {
            return versions;
        }
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return versions;
        }
        for (File f : files) {
            String name = f.getName();
            if (suffix == null) {
                if (!f.isDirectory()) {
                    continue;
                }
            } else {
                if (!f.isFile() || !name.endsWith(suffix)) {
                    continue;
                }
                name = name.substring(0, name.length() - suffix.length());
            }
            try {
                versions.add(Integer.parseInt(name));
            } catch (NumberFormatException e) {
            }
        }
        return versions;
    }
}
