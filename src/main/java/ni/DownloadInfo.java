/*
 * Describes one download job: its type code, display data such as name, icon, size text, version
 * and CRC, an optional ExtConfig of extra settings, and a zh.DownloadInfo that carries the target
 * path, URL, size and range flag used by the transfer itself. The long constructor resolves the
 * target path and builds that inner record. fromJson restores the display fields from a flat
 * object with Type required. toBaseJson, toJsonString and toJson write progressively different
 * sets of fields, and copyFrom refreshes the descriptive fields from another instance without
 * touching the inner record.
 */
package ni;

import android.text.TextUtils;

import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.tools.FILE;

import java.io.Serializable;

import org.json.JSONObject;



public class DownloadInfo implements Serializable
{
    private static final long serialVersionUID = -4090033680016780124L;
    
    // JSON串相关字段
    public static final String JSON_BASE = "Base";
    /**
     * Key under which toJson nests the ExtConfig object, beside the JSON_BASE object.
     */
    public static final String JSON_EXT = "Ext";
    public static final String JSON_TYPE = "Type";
    public static final String JSON_URL = "Url";
    public static final String JSON_ICON_URL = "IconUrl";
    public static final String JSON_SHOW_STATUS = "ShowStatus";
    /**
     * DownloadStatus, FileSize, FileName and Url are written only by toBaseJson; fromJson never
     * reads them back.
     */
    public static final String JSON_DOWNLOAD_STATUS = "DownloadStatus";
    public static final String JSON_FILE_SIZE = "FileSize";
    public static final String JSON_FILE_NAME = "FileName";
    public static final String JSON_SHOW_SIZE = "ShowSize";
    public static final String JSON_APPLY_VERSION = "ApplyVersion";
    public static final String JSON_CRC = "CRC";
    public static final String JSON_INTRODUCE = "Introduce";
    public static final String JSON_VERSION = "Version";
    public static final String JSON_NAME = "Name";
    public static final String JSON_IS_RANGE = "isRange";

    public static final int BUFFER_SIZE = 4096;

    /**
     * 任务类型
     */
    public static final int TYPE_FILE = 0x01;
    /**
     * Only the codes listed in isSupportedType count as supported; TYPE_PATCH, TYPE_PLUGIN,
     * TYPE_APP and TYPE_FONT do not.
     */
    public static final int TYPE_PATCH = 0x02;
    public static final int TYPE_PLUGIN = 0x11;
    public static final int TYPE_APP = 0x06;
    public static final int TYPE_THEME = 0x07;
    public static final int TYPE_FONT = 25;
    public static final int TYPE_SKIN = 0x08;
    public static final int TYPE_AUDIO = 0x09;
    public static final int TYPE_VIDEO = 10;
    public static final int TYPE_SPECIAL_12 = 12;
    public static final int TYPE_SPECIAL_13 = 13;

    /**
     * 任务的类型
     */
    public int fileType;
    /**
     * 下载的ICON地址，可有可无
     */
    public String iconUrl;
    /**
     * 显示状态
     */
    public boolean showStatus;
    /**
     * 显示的文件大小
     */
    public String showSize;
    /**
     * 适来版本
     */
    public String applyVersion;
    /**
     * 检验码
     */
    public String crc;
    /**
     * 介绍
     */
    public String introduce;
    /**
     * 版本号
     */
    public double version;
    /**
     * 名称
     */
    public String displayName;
    /**
     * 是否分段下载
     */
    public boolean isRange;

    /**  是否选中 */
    public boolean isSelected;

    /**
     * 扩展参数
     */
    public ExtConfig callbackParams;

    /**
     * 标题
     */
    public String title;
    /**
     * 下载文件信息
     */
    public zh.DownloadInfo fileInfo;

    /**
     * Bare file name; with no explicit path the constructor turns it into the target path through
     * FileDownloadConfig.getDownloadPath, and isFileReady resolves it the same way.
     */
    public String fileName;

    // 下载的地址
    public String downloadUrl;
    /**
     * Milliseconds since the epoch, set once in the constructor and not copied by copyFrom.
     */
    public long createTime;

    /**
     * Copies the descriptive values, forces showStatus to true and builds fileInfo, which carries
     * the path, URL, size and range flag the transfer uses.
     */
    public DownloadInfo(int type, String filePath, int fileSize, String mDownloadURL, String mIConURL, String mFileName,
            String mShowSize, String mApplyVer, String mCRC, String mIntroduce, double mVersion, String mShowName, boolean mIsRange,
            ExtConfig config)
    {
        this.fileType = type;
        this.downloadUrl = mDownloadURL;
        this.iconUrl = mIConURL;
        this.fileName = mFileName;
        this.showSize = mShowSize;
        this.applyVersion = mApplyVer;
        this.crc = mCRC;
        this.introduce = mIntroduce;
        this.version = mVersion;
        this.displayName = mShowName;
        this.isRange = mIsRange;
        this.showStatus = true;
        this.callbackParams = config;

        // A null or empty filePath falls back to the default download location for mFileName; any
        // other value is used as given as the full target path.
        String destName = (filePath == null || filePath.equals("")) ? FileDownloadConfig.getDownloadPath(mFileName) : filePath;
        this.fileInfo = new zh.DownloadInfo(destName, mDownloadURL, fileSize, mIsRange,true);
        createTime = System.currentTimeMillis();
    }

    /**
     * Returns true only for the seven codes in the case list; TYPE_PLUGIN or TYPE_FONT, for
     * example, gives false.
     */
    public static boolean isSupportedType(int type)
    {
        boolean isSupported = false;
        switch (type)
        {
            case TYPE_FILE:
            case TYPE_THEME:
            case TYPE_SKIN:
            case TYPE_AUDIO:
            case TYPE_SPECIAL_12:
            case TYPE_SPECIAL_13:
            case TYPE_VIDEO:
                isSupported = true;
                break;
            default:
                break;
        }
        return isSupported;
    }
    
    /**
     * Shorter form passing size 0, empty version, CRC and introduction strings and no ExtConfig;
     * ismol becomes the range flag.
     */
    public DownloadInfo(int type, String filePath, String mDownloadURL, String mIConURL, String mFileName, String mShowSize,
            double mVersion, String mShowName, boolean ismol)
    {
        this(type, filePath, 0, mDownloadURL, mIConURL, mFileName, mShowSize, "", "", "", mVersion, mShowName, ismol, null);
    }

    /**
     * Reads a flat object as written by toJsonString or toBaseJson, not the Base/Ext wrapper of
     * toJson. Only Type is required: getInt throws when it is missing or not numeric, and the
     * catch then returns null; every other field has a default.
     */
    public static DownloadInfo fromJson(JSONObject downloadInfo)
    {
        try
        {
            // Base部分
            int type = downloadInfo.getInt(JSON_TYPE);
            String iconURL = downloadInfo.optString(JSON_ICON_URL, "");
            // ShowStatus is numeric: 1, or a missing key, gives true; any other value such as 0 or
            // 2 gives false.
            boolean showStatus = downloadInfo.optInt(JSON_SHOW_STATUS, 1) == 1 ? true : false;
            String showSize = downloadInfo.optString(JSON_SHOW_SIZE, "");
            String applyVersion = downloadInfo.optString(JSON_APPLY_VERSION, "");
            String crc = downloadInfo.optString(JSON_CRC, "");
            String introduce = downloadInfo.optString(JSON_INTRODUCE, "");
            double version = downloadInfo.optDouble(JSON_VERSION, 0);
            String name = downloadInfo.optString(JSON_NAME, "");
            boolean isRange = downloadInfo.optBoolean(JSON_IS_RANGE, true);

            // No path, file name or URL is read, so the target path becomes
            // FileDownloadConfig.getDownloadPath("") and both download URLs are empty.
            DownloadInfo downloadInfoBase = new DownloadInfo(type, "", 0, "", iconURL, "", showSize, applyVersion, crc,
                    introduce, version, name, isRange, null);
            // The inner status is set to 0, and showStatus is overwritten because the constructor
            // always sets it to true.
            downloadInfoBase.fileInfo.status = 0;
            downloadInfoBase.showStatus = showStatus;
            return downloadInfoBase;
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * 获取目标文件下载路径
     * @return 目标文件下载路径，不要判空
     */
    public String getFilePath()
    {
        // An absent fileInfo yields the empty string rather than null.
        if (fileInfo == null)
        {
            return "";
        }
        return fileInfo.path;
    }

    public String getSavePath()
    {
        return getFilePath();
    }

    public String getLocalPath()
    {
        return getFilePath();
    }

    public static boolean isFontType(int type)
    {
        return type == TYPE_FONT;
    }

    /**
     * Copies the descriptive fields from the argument; fileType, fileInfo, title and createTime
     * keep their values. callbackParams is shared by reference, so later changes to that ExtConfig
     * show in both objects. A null argument leaves this object unchanged.
     */
    public void copyFrom(DownloadInfo dstDownloadInfor)
    {
        if (dstDownloadInfor == null)
        {
            return;
        }

        this.isSelected = dstDownloadInfor.isSelected;
        this.isRange = dstDownloadInfor.isRange;
        this.downloadUrl = dstDownloadInfor.downloadUrl;
        this.applyVersion = dstDownloadInfor.applyVersion;
        this.crc = dstDownloadInfor.crc;
        this.iconUrl = dstDownloadInfor.iconUrl;
        this.introduce = dstDownloadInfor.introduce;
        this.displayName = dstDownloadInfor.displayName;
        this.showSize = dstDownloadInfor.showSize;
        this.callbackParams = dstDownloadInfor.callbackParams;
        this.fileName = dstDownloadInfor.fileName;
        this.version = dstDownloadInfor.version;
        this.showStatus = dstDownloadInfor.showStatus;
    }

    /**
     * Writes the same fields as toJsonString plus file name, download status, total size and URL.
     * A null fileInfo, or a version that is NaN or infinite, makes a step throw and the method
     * returns null.
     */
    public JSONObject toBaseJson()
    {
        try
        {
            JSONObject base = new JSONObject();
            base.put(JSON_TYPE, this.fileType);
            base.put(JSON_ICON_URL, this.iconUrl);
            base.put(JSON_SHOW_STATUS, this.showStatus ? 1 : 0);
            base.put(JSON_SHOW_SIZE, this.showSize);
            base.put(JSON_APPLY_VERSION, this.applyVersion);
            base.put(JSON_CRC, this.crc);
            base.put(JSON_INTRODUCE, this.introduce);
            base.put(JSON_VERSION, this.version);
            base.put(JSON_NAME, this.displayName);
            base.put(JSON_IS_RANGE, this.isRange);

            base.put(JSON_FILE_NAME, this.fileName);
            base.put(JSON_DOWNLOAD_STATUS, this.fileInfo.status);
            base.put(JSON_FILE_SIZE, this.fileInfo.totalSize);
            base.put(JSON_URL, this.downloadUrl);
            return base;
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * Returns only the base display fields as text, or an empty string if a put throws, for
     * example on a NaN version.
     */
    public String toJsonString()
    {     
        try
        {
            JSONObject base = new JSONObject();
            base.put(JSON_TYPE, this.fileType);
            base.put(JSON_ICON_URL, this.iconUrl);
            base.put(JSON_SHOW_STATUS, this.showStatus ? 1 : 0);
            base.put(JSON_SHOW_SIZE, this.showSize);
            base.put(JSON_APPLY_VERSION, this.applyVersion);
            base.put(JSON_CRC, this.crc);
            base.put(JSON_INTRODUCE, this.introduce);
            base.put(JSON_VERSION, this.version);
            base.put(JSON_NAME, this.displayName);
            base.put(JSON_IS_RANGE, this.isRange);            

            String result = base.toString();
            return result;
        }
        catch (Exception e)
        {
            return "";
        }
    }

    /**
     * Produces an object with Base set to toBaseJson() and Ext set to the ExtConfig values, or to
     * an empty object when there is no ExtConfig; returns null when the base part cannot be built.
     */
    public JSONObject toJson()
    {
        try
        {
            JSONObject json = new JSONObject();
            
            JSONObject base = this.toBaseJson();
            if (base == null)
            {
                return null;
            }
            
            json.put(JSON_BASE, base);

            ExtConfig ext = this.callbackParams;
            json.put(JSON_EXT, ext == null ? new JSONObject() : ext.toJson());
            return json;
        }
        catch (Exception e)
        {
            return null;
        }
    }

    public boolean isFileReady()
    {        
        if (FILE.isExist(FileDownloadConfig.getDownloadPath(fileName)) && !TextUtils.isEmpty(crc))
        {
        	crc.equals("0");
        }
        return true;
    }
}
