/*
 * Converts a Map into a JSONObject. Nested maps become objects, and collections and arrays become
 * JSONArrays, by recursion between the three helpers. Primitive int, long, double and float arrays
 * are boxed into lists first, and Object arrays are wrapped as lists. An empty or null map or
 * collection yields null, and a null nested result is dropped rather than written. Each entry or
 * element sits in its own try block, so a value that throws is skipped while the rest still
 * convert.
 */
package jp.elvivan.android.sdk.api.request;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonConverter {
    /**
     * Returns null for non-arrays and for boolean, byte, char and short arrays. Callers then drop
     * that value.
     */
    private static final Collection toCollection(Object object) {
        Collection collection = null;
        if (object instanceof int[]) {
            int[] ints = (int[]) object;
            collection = new ArrayList();
            for (int value : ints) {
                collection.add(Integer.valueOf(value));
            }
        } else if (object instanceof long[]) {
            long[] longs = (long[]) object;
            collection = new ArrayList();
            for (long value : longs) {
                collection.add(Long.valueOf(value));
            }
        } else if (object instanceof double[]) {
            double[] doubles = (double[]) object;
            collection = new ArrayList();
            for (double value : doubles) {
                collection.add(Double.valueOf(value));
            }
        } else if (object instanceof float[]) {
            float[] floats = (float[]) object;
            collection = new ArrayList();
            for (float value : floats) {
                collection.add(Float.valueOf(value));
            }
        } else if (object instanceof Object[]) {
            // Arrays.asList gives a fixed-size list view over the same array.
            collection = Arrays.asList((Object[]) object);
        }
        return collection;
    }

    private static JSONArray toJsonArray(Collection collection) {
        JSONArray array = null;
        if (collection != null) {
            // An empty collection returns null so that its parent skips it. For example, {"a": []}
            // becomes an empty JSONObject, not {"a": []}.
            if (collection.size() > 0) {
                array = new JSONArray();
                for (Object val : collection) {
                    try {
                        // A null element takes this branch and is handed to put as it is.
                        if (val == null || !val.getClass().isArray()) {
                            if (val instanceof Collection) {
                                val = toJsonArray((Collection) val);
                                // A nested container that converts to null is skipped, which
                                // shortens the array. For example, [1, [], 2] becomes [1, 2].
                                if (val == null) {
                                    continue;
                                }
                            } else if (val instanceof Map) {
                                val = toJsonObject((Map) val);
                                if (val == null) {
                                    continue;
                                }
                            }
                            array.put(val);
                        } else {
                            Collection temp = toCollection(val);
                            if (temp != null) {
                                // A nested array becomes a nested JSONArray. Only null from
                                // toCollection or an empty array leaves it out.
                                val = toJsonArray(temp);
                            } else {
                                val = null;
                            }
                            if (val != null) {
                                array.put(val);
                            }
                        }
                    } catch (Throwable e) {
                    }
                }
            }
        }
        return array;
    }

    public static final JSONObject toJsonObject(Map map) {
        JSONObject json = null;
        if (map != null) {
            if (map.size() > 0) {
                json = new JSONObject();
                // Keys are written via toString. If two keys share the same string form, putOpt
                // keeps whichever is written last.
                for (Object key : map.keySet()) {
                    Object val = map.get(key);
                    // An exception here, such as JSONException for a NaN or infinite double, drops
                    // only this entry.
                    try {
                        if (val == null || !val.getClass().isArray()) {
                            if (val instanceof Collection) {
                                val = toJsonArray((Collection) val);
                            } else if (val instanceof Map) {
                                val = toJsonObject((Map) val);
                            }
                        } else {
                            val = toCollection(val);
                            if (val != null) {
                                val = toJsonArray((Collection) val);
                            } else {
                                val = null;
                            }
                        }
                        if (val != null) {
                            json.putOpt(key.toString(), val);
                        }
                    } catch (Throwable e) {
                    }
                }
            }
        }
        return json;
    }
}
