/*
 * Holds one user's reading statistics read from the JSON file at StatKeys.sexpPath. load reads the
 * whole file as UTF-8, takes its res object, fills the string fields with empty defaults and
 * rebuilds typeStats and timeline. Any exception is swallowed, so fields assigned before the
 * failure keep their new values and the rest keep their old ones.
 */
package app.account;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ReadingStatistics implements Serializable {

    private static final long serialVersionUID = 6967006992395585860L;

    public String userName;
    /**
     * Kept as strings; optString turns JSON numbers into their text.
     */
    public String readNum, completeCount, dayCount, secondCount;
    /** 超过百分之n的人 */
    public String beatRate;
    /** 第一次阅读时间 */
    public String firstReadTime;
    /** 阅读过的书类型统计 */
    public ArrayList<BookTypeCount> typeStats;
    /** 统计阅读时间段 */
    public ArrayList<ReadTimelineRecord> timeline;

    /**
     * Synchronized, so concurrent loads on one instance run one at a time; a missing or empty file
     * changes nothing.
     */
    public synchronized void load() {
        File file = new File(StatKeys.sexpPath);
        if (file.exists() && file.length() > 0) {
            try {
                FileInputStream inputStream = new FileInputStream(file);
                byte[] buffer = new byte[1024];
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                int readBytes = 0;
                // read returns -1 at end of file, which ends the loop.
                while ((readBytes = inputStream.read(buffer, 0, buffer.length)) > 0) {
                    outputStream.write(buffer, 0, readBytes);
                }
                String json = null;
                if (outputStream.size() > 0) {
                    json = new String(outputStream.toByteArray(), "UTF-8");
                }
                inputStream.close();
                if (TextUtils.isEmpty(json)) {
                    return;
                }
                JSONObject object = new JSONObject(json);
                // A missing res object throws here, leaving every field unchanged.
                object = object.getJSONObject("res");
                userName = object.optString("userName", "");
                readNum = object.optString("readNum", "");
                completeCount = object.optString("readCompleteNum", "");
                dayCount = object.optString("dayNum", "");
                secondCount = object.optString("secondNum", "");
                beatRate = object.optString("beatRate", "");
                firstReadTime = object.optString("firstReadTime", "");
                // getJSONArray throws when the key is missing, leaving typeStats and timeline at
                // their old values.
                JSONArray typeArray = object.getJSONArray("bookTypeStat");
                int typeSize = typeArray == null ? 0 : typeArray.length();
                typeStats = new ArrayList<BookTypeCount>();
                for (int i = 0; i < typeSize; i++) {
                    // A non-object element throws ClassCastException, leaving the list partly
                    // filled; a missing count becomes 0.
                    JSONObject item = (JSONObject) typeArray.get(i);
                    BookTypeCount booktype = new BookTypeCount(item.optString("typeName", ""), item.optString("count", "0"));
                    typeStats.add(booktype);
                }
                JSONArray recordArray = object.getJSONArray("timeline");
                int recordSize = recordArray == null ? 0 : recordArray.length();
                timeline = new ArrayList<ReadTimelineRecord>();
                for (int i = 0; i < recordSize; i++) {
                    JSONObject item = (JSONObject) recordArray.get(i);
                    // Timeline entries pair hours text with a count, count again defaulting to 0.
                    ReadTimelineRecord record = new ReadTimelineRecord(item.optString("hours", ""), item.optString("count", "0"));
                    timeline.add(record);
                }
            } catch (Exception e) {
            }
        }
    }

}
