package filter;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按 crash 类型过滤，keys 为类型集合，valueMap 为每种类型对应的字段集合
 */
public abstract class BaseFilter {

    /**
     * Shared, not copied: changes made by the caller to these collections affect later filter()
     * calls.
     */
    public HashSet<String> keys = null;
    public HashMap<String, HashSet<String>> valueMap = null;

    public BaseFilter(HashSet<String> keys, HashMap<String, HashSet<String>> valueMap) {
        this.keys = keys;
        this.valueMap = valueMap;
    }

    /**
     * @param crashType crash 类型
     * @param json      crash 日志中需要过滤的字段
     * @return 是否通过过滤
     */
    public final boolean filter(String crashType, String json) {
        // An empty or null crash type is always rejected, before any list is consulted.
        if (TextUtils.isEmpty(crashType)) {
            return false;
        }
        // With no keys configured, every non-empty type passes and the JSON is never parsed.
        if (keys != null && keys.size() > 0) {
            // A false matchKey rejects the type outright; subclasses decide what a match means.
            if (!matchKey(crashType)) {
                return false;
            }

            if (TextUtils.isEmpty(json)) {
                return true;
            }

            // JSON that fails to parse is ignored and the type still passes.
            JSONObject unSerializedDataObj = null;
            try {
                unSerializedDataObj = new JSONObject(json);
            } catch (JSONException e) {
            }
            if (unSerializedDataObj != null && valueMap != null && valueMap.size() > 0 && valueMap.containsKey(crashType)) {
                HashSet<String> sValues = valueMap.get(crashType);
                if (sValues != null && sValues.size() > 0) {
                    // Fields for which matchValue is false are dropped from the parsed object.
                    // Removal goes through the iterator so the loop can continue.
                    Iterator<String> iterator = unSerializedDataObj.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        if (!matchValue(sValues, key)) {
                            try {
                                iterator.remove();
                            } catch (Throwable e) {
                            }
                        }
                    }

                }
            }
        }
        return true;
    }

    public abstract boolean matchKey(String key);

    public abstract boolean matchValue(HashSet<String> sValues, String key);

}
