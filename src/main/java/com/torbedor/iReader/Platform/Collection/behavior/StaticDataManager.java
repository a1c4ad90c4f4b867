/*
 * Builds a snapshot of reader settings and bookshelf books and hands it to an uploader.
 * recordSettings and recordBooks turn each setting or book into a StatRecord with a JSON value,
 * added to pendingEvents through event and addEvent. flushToFile writes the queue as one JSON line
 * per record into numbered files capped near MAX_FILE_SIZE. upload runs those three steps in that
 * order, then configures a StaticDataUploader with the same sessionId and log directory. fileIndex
 * survives across flushes, so a later flush starts a new file after the last one written.
 */
package com.torbedor.iReader.Platform.Collection.behavior;

import android.database.Cursor;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.Config_General;
import com.torbedor.iReader.read.Config.Config_Read;
import com.torbedor.iReader.tools.FILE;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import statistics.StatRecord;
import statistics.StatUtil;
import statistics.StatConfig;
import statistics.StaticDataUploader;
import pm.StringUtil;
import upload.UploadJob;

/**
 * Collects snapshots of settings and bookshelf books as StatRecords and writes them to
 * size-limited files under StatConfig.logPath for UploadJob. All files from one instance share
 * the sessionId created at construction.
 */
public class StaticDataManager {
    /**
     * A byte threshold compared with File.length. It is checked only at every tenth record, so a
     * file can run up to ten lines past it.
     */
    public static final int MAX_FILE_SIZE = 10240;
    /**
     * Prefix of every snapshot file name, followed by the unique id, the session id and the index.
     */
    public static final String FILE_NAME = "sdfile";
    /**
     * Records waiting to be written; only a flushToFile that reaches the end clears them.
     */
    public ArrayList<StatRecord> pendingEvents;
    /**
     * Suffix of the next file to write. It starts at 0 and rises by one per file written.
     */
    public int fileIndex;
    /**
     * Fixed at construction and shared by the file names, each record's toJson output and the
     * uploader configuration.
     */
    public String sessionId = StatUtil.timestamp();

    public StaticDataManager() {
        this.pendingEvents = new ArrayList<>();
    }

    public void addEvent(String id, String data) {
        // Appends without checking for duplicates, so calling recordSettings twice queues every
        // setting twice.
        StatRecord event = new StatRecord(id, data);
        pendingEvents.add(event);
    }

    public final void recordSettings() {
        ConfigMgr cfgMgr = ConfigMgr.getInstance();
        Config_Read readCfg = cfgMgr.getReadConfig();
        Config_General genCfg = cfgMgr.getGeneralConfig();

        // The first record joins the account parameters and the device info with "&".
        addEvent("setting_begin", Account.getInstance().getAccountParams() + "&" + Device.getDeviceInfoSync());
        // One map is reused for every setting. event copies whatever keys it holds at that moment,
        // so each clear is needed; without it, a val or tg from one setting would leak into the
        // next record.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("val", String.valueOf(genCfg.mReaderSkin));
        event("shelf_skin", map);
        map.clear();
        // 护眼模式T_护眼模式状态
        map.put("tg", String.valueOf(readCfg.mProtectEyes ? 1 : 0));
        event("mu_EyePro_Status", map);

        map.clear();
        // 护眼模式T_护眼模式弹窗
        map.put("tg", String.valueOf(readCfg.mProtectEyesPop ? 1 : 0));
        event("mu_EyePro_Popup", map);

        map.clear();
        // 护眼模式T_护眼模式滤镜颜色配置
        map.put("val", String.valueOf(readCfg.mProtectEyesColor));
        event("mu_EyePro_FilterColor", map);

        map.clear();
        // 护眼模式T_护眼模式蓝光滤镜强度配置
        map.put("val", String.valueOf(readCfg.mProtectEyesIntensity));
        event("mu_EyePro_BlueFilter", map);

        map.clear();
        // 护眼模式T_护眼模式弱化亮屏配置
        map.put("val", String.valueOf(readCfg.mProtectEyesDim));
        event("mu_EyePro_BackLightWeaken", map);

        map.clear();
        // 休息提醒间隔
        map.put("set", String.valueOf(readCfg.mRestMindTime));
        event("mu_BreakInternal", map);

        // 进度条显示模式
        map.clear();
        map.put("tg", String.valueOf(readCfg.mEnableShowPositionByPage ? 1 : 0));
        event("mu_ProgressBar", map);

        // 显示系统栏
        map.clear();
        map.put("tg", String.valueOf(readCfg.mEnableShowSysBar ? 1 : 0));
        event("mu_ShowSystemCon", map);

        // 顶部信息栏
        map.clear();
        map.put("tg", String.valueOf(readCfg.mEnableShowTopInfobar ? 1 : 0));
        event("mu_ShowTopInfo", map);

        // 底部信息栏
        map.clear();
        map.put("tg", String.valueOf(readCfg.mEnableShowBottomInfobar ? 1 : 0));
        event("mu_ShowBottomInfo", map);

        // 电量
        map.clear();
        map.put("tg", String.valueOf(readCfg.mEnableShowBatteryNumber ? 1 : 0));
        event("mu_ShowBattery", map);

        // 音量键翻页
        map.clear();
        map.put("tg", String.valueOf(readCfg.mEnableVolumeKey ? 1 : 0));
        event("mu_Volumekey_Paging", map);

        // 全屏翻页
        map.clear();
        map.put("tg", String.valueOf(readCfg.mEnableFullScreenNextPage ? 1 : 0));
        event("mu_FullScreen_Paging", map);

        // 翻页动画效果
        map.clear();
        // Inverted flag: tg is 1 when animations are enabled, that is, when disableAnimation is
        // false.
        map.put("tg", String.valueOf(genCfg.disableAnimation ? 0 : 1));
        event("mu_animationEffect", map);

        // 真实图书
        map.clear();
        map.put("tg", String.valueOf(readCfg.mEnableRealBook ? 1 : 0));
        event("mu_edgeEffect", map);

        // 双页显示
        map.clear();
        map.put("tg", String.valueOf(readCfg.mEnableTwoPage ? 1 : 0));
        event("mu_TwoPageEffect", map);

        // 自定义屏幕常亮时间
        map.clear();
        map.put("tg", String.valueOf(readCfg.mCustomLightUpTime));
        event("mu_ScreenLockTime", map);

        // 消息推送
        map.clear();
        map.put("tg", String.valueOf(genCfg.enablePush ? 1 : 0));
        event("mu_Mes_Remind", map);

        // 同步笔记
        map.clear();
        map.put("tg", String.valueOf(readCfg.mEnableAutoCloud ? 1 : 0));
        event("mu_ReadNote_Sync", map);

        // 调节模式：自动、手动
        map.clear();
        map.put("tg", String.valueOf(readCfg.mEnableAutoBrightness ? 1 : 0));
        event("bkmu_Brightness_System", map);

        // 亮度数值
        map.clear();
        map.put("val", String.valueOf(readCfg.mBrightness));
        event("bkmu_Brightness_Bar", map);

        // 夜间模式
        map.clear();
        map.put("tg", String.valueOf(genCfg.mEnableNight ? 1 : 0));
        event("bkmu_Brightness_Night", map);

        // 自动翻页模式
        map.clear();
        map.put("set", String.valueOf(readCfg.mAutoScrollMode));
        event("bkmu_Paging_Form", map);

        // 自动翻页速度
        map.clear();
        map.put("val", String.valueOf(readCfg.mAutoScrollSpeed));
        event("bkmu_Auto_PagingRate", map);

        // 屏幕方向
        map.clear();
        map.put("tg", String.valueOf(readCfg.mScreenDirection));
        event("bkmu_Screen_Rotation", map);

        // 翻页方式
        map.clear();
        map.put("set", String.valueOf(readCfg.mBookEffectMode));
        event("bkmu_Paging_Mode", map);

        // 朗读模式
        map.clear();
        map.put("tg", String.valueOf(readCfg.mTTSMode));
        // set reports the voice for the current mode: mode 0 gives mTTSVoiceL, and any other mode
        // gives mTTSVoiceO.
        map.put("set", String.valueOf(readCfg.mTTSMode == 0 ? readCfg.mTTSVoiceL : readCfg.mTTSVoiceO));
        event("bkmu_TTS", map);

        // 语速
        map.clear();
        map.put("val", String.valueOf(readCfg.mTTSSpeed));
        event("bkmu_TTS_Speed", map);

        // 字号
        map.clear();
        map.put("val", String.valueOf(readCfg.mFontSize));
        event("bkmu_Word_Size", map);

        // 字体
        map.clear();
        map.put("val", String.valueOf(readCfg.mFontFamily));
        event("bkmu_Word_Type", map);

        // 繁体
        map.clear();
        map.put("tg", String.valueOf(readCfg.mLanguage ? 1 : 0));
        event("bkmu_Word_TC", map);

        // 主题
        map.clear();
        map.put("val", String.valueOf(readCfg.mUseTheme));
        event("bkmu_Style", map);

        // 排版
        map.clear();
        map.put("val", String.valueOf(readCfg.mUseLayout));
        event("bkmu_TypeSetting", map);

        // 用户自定义排版
        map.clear();
        // A custom layout is reported as one record with four fields: line and paragraph spacing
        // from the layout, and font and colour from the style.
        map.put("val1", String.valueOf(readCfg.mRead_Layout.layoutLine));
        map.put("val2", String.valueOf(readCfg.mRead_Layout.layoutPara));
        map.put("val3", String.valueOf(readCfg.mRead_Style.styleFont));
        map.put("val4", String.valueOf(readCfg.mRead_Style.styleColor));
        event("bkmu_user_TypeSetting", map);

        // 使用中的中文字体,英文字体
        map.clear();
        // The two font settings are comma-joined into one value, e.g. "A" and "B" give "A,B".
        map.put("val", readCfg.mFontFamily + "," + readCfg.mFontEnFamily);
        event("static.word.Inuse", map);

        // 双击放大
        map.clear();
        map.put("tg", String.valueOf(readCfg.mCartoonDoubleClickZoomable ? 1 : 0));
        event("picScaling_dClick", map);

        // 使用传感器翻页
        map.clear();
        map.put("tg", String.valueOf(readCfg.mCartoonSensorEnable ? 1 : 0));
        event("hScreenTurning", map);

        // 在线阅读提示
        map.clear();
        map.put("tg", String.valueOf(readCfg.mCartoonNetAlertEnable ? 1 : 0));
        event("readTipOnline", map);

        map.clear();
        // Both orientation records share the id screenDirc_mode0 and differ only by type: argument
        // 0 is reported as type 1 and argument 1 as type 0; tg is 0 when isPortraitMode is true.
        map.put("tg", String.valueOf(CartoonHelper.isPortraitMode(0) ? 0 : 1));
        map.put("type", String.valueOf(1));
        event("screenDirc_mode0", map);

        map.clear();
        map.put("tg", String.valueOf(CartoonHelper.isPortraitMode(1) ? 0 : 1));
        map.put("type", String.valueOf(0));
        event("screenDirc_mode0", map);

        map.clear();
        // set is 2 when isNovelReadType is true and 1 otherwise, using the same argument-to-type
        // swap as the orientation records.
        map.put("set", String.valueOf(CartoonHelper.isNovelReadType(0) ? 2 : 1));
        map.put("type", String.valueOf(1));
        event("pageTurn_mode0", map);

        map.clear();
        map.put("set", String.valueOf(CartoonHelper.isNovelReadType(1) ? 2 : 1));
        map.put("type", String.valueOf(0));
        event("pageTurn_mode0", map);

    }

    public void event(String eventId, HashMap<String, String> map) {
        // A null or empty map queues nothing, and a JSON failure drops just that record.
        if (map == null || map.isEmpty()) {
            return;
        }

        try {
            JSONObject json = new JSONObject();
            for (Map.Entry<String, String> ent : map.entrySet()) {
                json.put(ent.getKey(), ent.getValue());
            }
            addEvent(eventId, json.toString());
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * With no StatConfig.uniqueId nothing is written and pendingEvents is kept, so events pile up
     * until a flush that has a user id. The list is cleared only after all files are written, and
     * an exception leaves it intact.
     */
    public final void flushToFile() {
        try {
            // The count is taken once, so records added during the write are not included in this
            // pass.
            int cnt = pendingEvents == null ? 0 : pendingEvents.size();
            if (StringUtil.isEmpty(StatConfig.uniqueId)) {
                return;
            }
            String filePath = buildFilePath(StatConfig.logPath, StatConfig.uniqueId, sessionId);
            int i = 0;
            while (i < cnt) {
                // Files are named from the base path plus "_" and the index, e.g.
                // "/data/st/sdfile_u1_s9_0".
                File file = new File(filePath + "_" + fileIndex);
                if (!file.exists()) {
                    file.createNewFile();
                }
                // Opened in append mode, so if a file with this index already exists, new lines
                // are added after its content.
                FileOutputStream fos = new FileOutputStream(file, true);
                PrintWriter writer = new PrintWriter(fos);
                // The inner loop carries on from the outer loop's i, so each file picks up at the
                // first record not yet written.
                for (; i < cnt; i++) {
                    String singleEvent = pendingEvents.get(i).toJson(sessionId);
                    writer.println(singleEvent);
                    // The writer is flushed before the length check so that File.length includes
                    // the lines just printed.
                    if (i % 10 == 0) {
                        writer.flush();
                        if (file.length() > MAX_FILE_SIZE) {
                            // break skips the loop's own increment, so i is advanced here;
                            // otherwise the record just written would be written again at the top
                            // of the next file. With 25 records and the limit passed at i=10,
                            // records 0–10 go to _0 and 11–24 to _1.
                            i++;
                            break;
                        }
                    }
                }
                writer.close();
                fos.close();
                // Advancing the index makes the next outer pass, or the next flush, open a new
                // file.
                fileIndex++;
            }
            // With zero records no file is created and the list is simply cleared.
            pendingEvents.clear();
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * dirPath is joined directly, so it must end with a separator. E.g. "/data/st/", "u1" and "s9"
     * give "/data/st/sdfile_u1_s9". flushToFile passes StatConfig.uniqueId as deviceId.
     */
    public String buildFilePath(String dirPath, String deviceId, String sessionId) {
        return dirPath + FILE_NAME + "_" + deviceId + "_" + sessionId;
    }

    public final void recordBooks() {
        HashMap<String, String> map = new HashMap<String, String>();
        // queryBooks is called with three nulls, and each returned row becomes one shelf_book
        // record.
        Cursor c = DBAdapter.getInstance().queryBooks(null, null, null);
        while (c.moveToNext()) {
            try {
                // A failure while reading any column of a row skips just that row; the loop moves
                // on to the next one.
                String bookName = c.getString(c.getColumnIndex("name"));
                String aCat = c.getString(c.getColumnIndex("class"));
                String bookId = c.getString(c.getColumnIndex("bookid"));
                map.clear();
                map.put("bid", bookId);
                map.put("bookname", bookName);
                map.put("cag", aCat);
                event("shelf_book", map);
            } catch (Exception e) {
                // ignore
            }
        }
        // The cursor is closed once every row has been read.
        c.close();
    }

    public void upload(String url, long msgSize, int reserveDays, int uploadSpaceTime) {
        try {
            // The records are built and flushed first, so the snapshot files exist on disk before
            // the uploader is configured.
            recordSettings();
            recordBooks();
            flushToFile();
            StaticDataUploader para = new StaticDataUploader();
            // The last argument is logPath + uniqueId + ".sdiz", e.g. "/d/" and "u1" give
            // "/d/u1.sdiz".
            para.configure(StatConfig.uniqueId, sessionId, StatConfig.logPath, url, msgSize, reserveDays,
                    uploadSpaceTime,
                    StatConfig.logPath + StatConfig.uniqueId
                            + ".sdiz");
            new UploadJob(para);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
