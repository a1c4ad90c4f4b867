/*
 * Keeps one in-memory map of reading records keyed by record id, reached through a lazily created
 * shared instance. JSON with a details array comes from local storage or from a server response.
 * It passes through parseRecords, which merges it with the current map by vid, replaces the map,
 * can write it back to DataStore and then notifies the listener. Totals, lookups and resets then
 * read or change that same map, and resetRecord also saves and notifies.
 */
package xk;

import android.os.Looper;
import android.text.TextUtils;

import dg.DataStore;

import eg.LockHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pm.StringUtil;

public class PointStore {

    public static PointStore instance;

    /**
     * <p>key:记录id<br>
     * value:阅读记录</p>
     */
    public HashMap<String, ReadPoint> points;

    /**
     * Gets the whole map after parseRecords replaces it and after resetRecord changes an entry; it
     * may be null.
     */
    public RecordListener listener;

    /**
     * Creates the instance under the LockHolder class lock and checks again inside, so two first
     * callers racing here do not both construct it.
     */
    public static PointStore getInstance() {
        if (instance == null) {
            synchronized (LockHolder.class) {
                if (instance == null) {
                    instance = new PointStore();
                }
            }
        }

        return instance;
    }

    /**
     * Sums num over records whose flag is not -1: for {a: num 3, flag 1; b: num 5, flag -1} it
     * returns 3. Returns 0 when the map is null or empty.
     */
    public final int totalNum() {
        int total = 0;
        if (points != null && !points.isEmpty()) {
            Set<Map.Entry<String, ReadPoint>> entries = points.entrySet();
            for (Map.Entry<String, ReadPoint> entry : entries) {
                ReadPoint entryItem = entry.getValue();
                if (entryItem.flag != -1) {
                    total += entryItem.num;
                }
            }
        }
        return total;
    }

    /**
     * Replaces the map only when called on the main looper's thread; from any other thread the
     * call does nothing and raises no error.
     */
    public synchronized void updatePoints(HashMap<String, ReadPoint> points) {
        if (Looper.getMainLooper() == Looper.myLooper()){
            this.points = points;
        }
    }

    /**
     * Returns null and leaves the map untouched for a null-word string, for "ok" in any letter
     * case, or when details is missing or empty. Otherwise it builds a new map that replaces
     * points, so ids absent from details are dropped. The link flag decides whether the result is
     * written back to storage.
     */
    public final HashMap<String, ReadPoint> parseRecords(String json, boolean link) {

        if (StringUtil.isNullWord(json) || json.equalsIgnoreCase("ok")) {
            return null;
        }

        HashMap<String, ReadPoint> records = null;
        try {
            JSONObject data = new JSONObject(json);

            JSONArray resultArray = data.optJSONArray("details");
            if (resultArray == null || resultArray.length() == 0) {
                return null;
            }

            records = new HashMap<>();
            for (int i = 0; i < resultArray.length(); i++) {
                JSONObject resultObject = resultArray.optJSONObject(i);
                String id = resultObject.optString("id", "");
                int vid = resultObject.optInt("vid", 0);
                // An existing record wins unless the incoming vid is larger. A stored vid of 4
                // against an incoming 3 keeps the stored object; an incoming 5 builds a fresh
                // record from the JSON. If an id appears twice in the array, the last one stays in
                // the map.
                ReadPoint record = this.points != null ? this.points.get(id) : null;
                boolean newRecord = record == null || record.vid < vid;
                if (newRecord) {
                    record = new ReadPoint();
                    record.id = resultObject.optString("id", "");
                    record.num = resultObject.optInt("num", 0);
                    record.flag = resultObject.optInt("flag", -1);
                    record.vid = resultObject.optInt("vid", 0);
                }
                records.put(record.id, record);
            }
            // Set before saveRecords, because saveRecords serializes this.points and would
            // otherwise write the old map.
            this.points = records;
            if (link) {
                this.saveRecords();
            }
            if (this.listener != null) {
                this.listener.onPointsChanged(records);
            }

        } catch (JSONException e) {
            // Malformed JSON fails before records is created, so null is returned.
            e.printStackTrace();
        } catch (Exception e) {
            // A null array element or any other later failure lands here: the partly filled map is
            // returned, but points is not replaced and the listener is not called.
            e.printStackTrace();
        }

        return records;

    }

    /**
     * Reads the stored string under key "5" and parses it without writing it back. The assignment
     * also clears points when nothing valid is stored, because parseRecords then returns null.
     */
    public void loadFromStorage() {
        String storageString = DataStore.getInstance().load(String.valueOf(5));
        this.points = parseRecords(storageString, false);
    }

    /**
     * Parses a non-empty server body and, through link=true, saves the merged map. A body of "ok"
     * leaves everything as it was.
     */
    public void applyResponse(String string) {
        if (!TextUtils.isEmpty(string)) {
            parseRecords(string, true);
        }
    }

    /**
     * Finds the first item in list with this id and returns it only when it has no flag. If that
     * first match is flagged, the scan stops and returns null, even when a later item has the same
     * id.
     */
    public final ReadPoint findAvailable(ArrayList<ReadPoint> list, String id) {
        if (StringUtil.isNullWord(id)) {
            return null;
        }
        ReadPoint record = null;
        int count = list == null ? 0 : list.size();
        for (int i = 0; i < count; i++) {
            ReadPoint item = list.get(i);
            if (item.id.equals(id)) {
                if (item.hasFlag()) {
                    break;
                }
                record = item;
                break;
            }
        }
        return record;
    }

    /**
     * The opposite check to findAvailable, run against the stored map: returns the record only
     * when it exists and has a flag, otherwise null.
     */
    public final ReadPoint findActive(String id) {
        if (StringUtil.isNullWord(id)) {
            return null;
        }
        ReadPoint record = null;
        if (this.points != null && !this.points.isEmpty() && this.points.containsKey(id)) {
            ReadPoint item = this.points.get(id);
            if (item.hasFlag()) {
                record = item;
            }
        }
        return record;
    }

    public synchronized void setListener(RecordListener listener) {
        this.listener = listener;
    }

    /**
     * Writes every entry back in the same details shape that parseRecords reads, so saving and
     * then calling loadFromStorage restores the same ids, nums, flags and vids. Needs points to be
     * non-null. A JSONException skips the save entirely.
     */
    public void saveRecords() {
        JSONObject root = new JSONObject();
        try {
            JSONArray detailArray = new JSONArray();
            Set<Map.Entry<String, ReadPoint>> entries = this.points.entrySet();
            for (Map.Entry<String, ReadPoint> entry : entries) {
                ReadPoint point = entry.getValue();
                JSONObject detail = new JSONObject();
                detail.put("vid", point.vid);
                detail.put("num", point.num);
                detail.put("flag", point.flag);
                detail.put("id", point.id);
                detailArray.put(detail);
            }
            root.put("details", detailArray);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        DataStore.getInstance().save(String.valueOf(5), root.toString());
    }

    /**
     * Returns true only when the id exists and still has a flag. The record keeps its id and vid
     * while num drops to 0 and flag to -1, so totalNum no longer counts it. Any exception, such as
     * a null map, gives false.
     */
    public synchronized boolean resetRecord(String id) {
        if (StringUtil.isNullWord(id)) {
            return false;
        }
        try {
            if (points.containsKey(id)) {
                ReadPoint record = points.get(id);
                if (record.flag == -1) {
                    return false;
                }
                // 抹掉记录的数量和标记
                record.reset();

                saveRecords();

                if (this.listener != null) {
                    this.listener.onPointsChanged(points);
                }
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Returns a new list of the map's values, or null rather than an empty list when there are
     * none. The ReadPoint objects in it are the same ones held by the map.
     */
    public synchronized ArrayList<ReadPoint> getAllRecords() {
        ArrayList<ReadPoint> list = null;
        if (this.points != null && !this.points.isEmpty()) {
            Collection<ReadPoint> collection = this.points.values();
            if (collection != null && collection.size() > 0) {
                list = new ArrayList<>(collection);
            }
        }
        return list;
    }


}
