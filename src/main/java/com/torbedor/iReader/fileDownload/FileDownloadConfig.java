/*
 * Static helpers that build on-disk paths for downloads, the cache, skins and fonts from the PATH
 * directories. Each helper given a null or empty name returns an empty string, except
 * getDownloadPath. A shared counter and a one-decimal number format are kept here as well.
 */
package com.torbedor.iReader.fileDownload;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.MD5;

import format.DecimalFormatFactory;

import java.text.DecimalFormat;
import java.util.concurrent.atomic.AtomicInteger;

public class FileDownloadConfig {

    public static final String downloadDir = PATH.getDownloadDir();
    public static final String cacheDir = PATH.getCacheDir();
    public static final String dbFilePath = PATH.getDownloadDir() + "DB_FileDownload_1119.db";

    public static final AtomicInteger counter = new AtomicInteger();

    public static final DecimalFormat decimalFormat = DecimalFormatFactory.create("0.0");

    public static String getSkinFilePath(String showName) {
        if (showName == null || showName.equals("")) {
            return "";
        }
        return PATH.getSkinsDir() + showName;
    }

    /**
     * Adds ".ttf" only when it is missing. For example, "kai" and "kai.ttf" both give the font dir
     * plus "kai.ttf".
     */
    public static String getFontFilePath(String url) {

        if (url == null || url.equals("")) {
            return "";
        }

        String fontPath = PATH.getFontDir();

        if (url.endsWith(".ttf")) {
            return fontPath + url;
        } else {
            return fontPath + url + ".ttf";
        }
    }

    /**
     * When FILE.isApk accepts the path, an "i" is appended unless the path already ends in "apki".
     * For example, "book.apk" becomes downloadDir + "book.apki".
     */
    public static String getPackageFilePath(String path) {
        if (path == null || path.equals("")) {
            return "";
        }
        if (FILE.isApk(path)) {
            if ((downloadDir + path).endsWith("apki")) {
                return downloadDir + path;
            }
            return downloadDir + path + "i";
        }
        return downloadDir + path;
    }

    public static String getDownloadPath(String path) {
        return downloadDir + path;
    }

    public static String getCachePath(String downloadUrl) {
        if (downloadUrl == null || downloadUrl.equals("")) {
            return "";
        }
        // Names the cache entry by the MD5 of the url, so the same url always maps to the same
        // file.
        return cacheDir + MD5.getMD5(downloadUrl);
    }

    public static String getDownloadFullIconPathHashCode(String aharPath) {
        if (aharPath == null || aharPath.equals("")) {
            return "";
        }
        // Uses String.hashCode, so the name can be negative and two different paths can collide.
        return cacheDir + aharPath.hashCode();
    }

    /** The name the file is stored under on disk: the last part of the given name or url. */
    public static String getDownloadName(String name) {
        if (name == null || name.equals("")) {
            return "";
        }
        // Keeps the text after the last slash. For example, "a/b/c.ttf" gives "c.ttf". A name
        // without a slash comes back whole, because lastIndexOf returns -1 and the substring
        // starts at 0.
        return name.substring(name.lastIndexOf('/') + 1);
    }
}
