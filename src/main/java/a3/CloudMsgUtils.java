/*
 * Builds the name of the zip archive that goes with an ANR file, and passes upload requests to
 * UploadManager. Each request is logged when debug logging is on, and any request whose file path
 * is empty is dropped.
 */
package a3;

import android.text.TextUtils;

import c3.UploadInfo;

import java.util.ArrayList;

import d3.UploadManager;
import k3.Logger;

public class CloudMsgUtils
{
    public static final int DEFAULT_VALUE = 0;

    static {
        new ArrayList<>();
    }

    /**
     * Cuts the name at the last dot, so "a.b.txt" gives "a.b-cloudMsg.zip" and "trace" gives
     * "trace-cloudMsg.zip". Null or empty input gives an empty string.
     */
    public static String getCloudMsgZipName(String anrFile) {
        if(TextUtils.isEmpty(anrFile))
            return "";
        int interval = anrFile.lastIndexOf(".");
        if(interval == -1){
            return anrFile + "-cloudMsg.zip";
        }else{
            String anrName = anrFile.substring(0, interval);
            return anrName + "-cloudMsg.zip";
        }
    }

    public static void upload(UploadInfo uploadInfo) {
        if(Logger.debug){
            Logger.log("ApmInsight", "uploadInfo=" + uploadInfo);
        }
        if(TextUtils.isEmpty(uploadInfo.filePath)){
            return;
        }
        UploadManager.upload(uploadInfo);
    }
}
