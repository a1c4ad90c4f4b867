/*
 * Lazily loads a zipped JSON file of chapter lists into an in-memory map keyed by the JSON
 * object's keys, held by one process-wide instance. getChapters runs load when the map is absent.
 * clear and release drop the map, so the next access reads the file again. The file is unzipped,
 * decoded as UTF-8, and each array element is turned into a chapter with JsonChapter.fromJson.
 */
package xl;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import em.ZipUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReadingCache {

    public static ReadingCache instance;
    public Map<String, List<pk.ChapterItem>> cache;

    public static ReadingCache getInstance() {
        if (instance == null) {
            instance = new ReadingCache();
        }
        return instance;
    }

    public static void release() {
        if (instance != null) {
            instance.clear();
            instance = null;
        }
    }

    public void clear() {
        if (cache != null) {
            cache.clear();
            cache = null;
        }
    }

    public final void load() {
        try {
            byte[] fullZipData = FILE.readToByte(PATH.getWebSecondDataPath());
            // A null read leaves cache as it was (null on first use), so later getChapters calls
            // try the load again.
            if (fullZipData == null) {
                return;
            }
            byte[] contents = ZipUtils.unzipBytes(fullZipData);
            String string = new String(contents, "UTF-8");
            JSONObject object = new JSONObject(string);
            if (cache != null) {
                cache.clear();
            }
            cache = new HashMap<>();
            Iterator<String> keySet = object.keys();
            while (keySet.hasNext()) {
                String key = keySet.next();
                JSONArray jsonArray = object.optJSONArray(key);
                // A missing array maps the key to null. An empty array first puts null and then,
                // below, an empty list. getChapters answers null for both.
                if (jsonArray == null || jsonArray.length() == 0) {
                    cache.put(key, null);
                }
                List<pk.ChapterItem> list = new ArrayList<>();
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        pk.JsonChapter chapter = pk.JsonChapter.fromJson(jsonArray.getJSONObject
                                (i));
                        // Elements that fromJson rejects are skipped, and the rest of the list is
                        // kept.
                        if (chapter == null) {
                            continue;
                        }
                        list.add(chapter);
                    }
                    cache.put(key, list);
                }
            }

        } catch (Exception e) {
            // Failures are only logged. If one comes after the new map is installed, the keys read
            // so far stay cached.
            e.printStackTrace();
        }
    }

    /**
     * Returns null for an unknown key or an empty list. When the map was already loaded, every
     * chapter in the returned list is marked cached first.
     */
    public List<pk.ChapterItem> getChapters(String key) {
        if (cache != null) {
            List<pk.ChapterItem> list = cache.get(key);
            if (list == null || list.size() == 0) {
                return null;
            }
            for (pk.ChapterItem chapter : list) {
                chapter.setCached(true);
            }
            return list;
        } else {
            load();
            if (cache != null) {
                List<pk.ChapterItem> loaded = cache.get(key);
                return loaded == null || loaded.isEmpty() ? null : loaded;
            }
            return null;
        }
    }
}
