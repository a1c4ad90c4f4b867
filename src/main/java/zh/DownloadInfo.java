/*
 * Holds the state of one download: its final path, the working file it writes (path plus ".tmp"
 * when isTmp), sizes, status and progress. With isRange the download resumes from the working
 * file's current length; otherwise that file is deleted and counting starts at 0. calcPercent
 * gives a display percentage and fraction a plain 0..1 ratio.
 */
package zh;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;

import java.io.File;
import java.io.Serializable;
import java.text.DecimalFormat;

public class DownloadInfo implements Serializable {
    public static final DecimalFormat DECIMAL_FORMAT = format.DecimalFormatFactory.create("0.0");
    public String path = "";// 本地文件路径，断点下载的终点文件
    public String filePath;// 真实下载路径，断点过程中的缓存文件
    public String downloadUrl;// 网络URL地址
    public double percent;// 完成比例
    public long currentSize;// 已下载大小
    public long startSize;// 开始现在位置
    public long totalSize;// 下载总大小
    public int status;//下载状态
    public boolean isRange;// 是否支持断点续传
    public boolean isTmp;// 存储文件是否是tmp后缀
    private static final long serialVersionUID = -7571718977005301947L;

    public DownloadInfo(String path, String downloadUrl, int size, boolean isRange, boolean isTmp) {
        this.isRange = isRange;
        this.isTmp = isTmp;
        this.downloadUrl = URL.buildUrl(downloadUrl);
        this.path = path;
        this.totalSize = (size);
        status = 0;
        if(isTmp){
            filePath = tmpPath(path);
        }else{
            filePath = path;
        }
        // 计算已下载的大小
        if (isRange) {
            startSize = (int) FILE.getSize(filePath);
            currentSize = startSize;
            percent = calcPercent(totalSize, startSize);
        }else{
            startSize = 0;
            percent = 0;
            currentSize = 0;
            FILE.delete(filePath);
        }
    }
    public static String tmpPath(String filePathName){
        return filePathName+".tmp";
    }
    /**
     * Divides current by total, caps the ratio at 0.99 and rounds the percentage to one decimal:
     * 37 of 200 gives 18.5, 199 of 200 gives 99.0, and a total of 0 gives 0; a formatted value
     * that fails to parse gives 0.
     */
    public static double calcPercent(DownloadInfo info, long totalSize, long currentSize) {
        if(totalSize == 0)
            return 0;
        double percent = currentSize / (double) totalSize;
        if (percent >= 0.99d)
            percent = 0.99d;
        percent = percent * 100;
        try {
            // DecimalFormat is not thread-safe, so the shared instance is used under its own lock.
            synchronized (DECIMAL_FORMAT) {
                percent = Double.parseDouble(DECIMAL_FORMAT.format(percent));
            }
        } catch (Exception e) {
            e.printStackTrace();
            percent = 0.00d;
        }
        return percent;
    }
    public static double calcPercent(long totalSize, long currentSize) {
        return calcPercent(null, totalSize, currentSize);
    }

    // 重置下载信息
    public void reset() {
        percent = 0;
        currentSize = 0;
        startSize = 0;
        status = 0;
        totalSize = 0;
        // The files are deleted now, so a new download starts from an empty file.
        try {
            File tmpFile = new File(path);
            File file = new File(filePath);
            tmpFile.delete();
            file.delete();
        } catch (Exception e) {}
    }
    /** Drops what was downloaded so far, so the download starts again from the beginning. */
    public void clearProgress() {
        reset();
    }

    public double getProgress() {
        // 状态4: 下载完成
        if (status == 4) {
            return 1;
        }
        return fraction(totalSize, currentSize);

    }
    /**
     * Unlike calcPercent this ratio is not rounded and is capped at 1: 300 of 200 gives 1.
     */
    public static double fraction(long totalSize, long currentSize) {
        if(totalSize == 0){
            return 0;
        }
        double percent = currentSize / (double) totalSize;
        return percent >= 1 ? 1 : percent;
    }
}
