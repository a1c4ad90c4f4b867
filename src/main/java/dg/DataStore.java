package dg;

import com.torbedor.iReader.DB.SPHelperTemp;

/**
 * Keeps one saved text per kind of data, the kind's number being the key (PointStore keeps its
 * reading records under "5"). The texts live in the app's preferences; a kind never saved loads as "".
 */
public final class DataStore {
    private static final String PREFIX = "data_store_";
    private static final DataStore INSTANCE = new DataStore();

    public static DataStore getInstance() {
        return INSTANCE;
    }

    public String load(String kind) {
        return SPHelperTemp.getInstance().getString(PREFIX + kind, "");
    }

    public void save(String kind, String data) {
        SPHelperTemp.getInstance().setString(PREFIX + kind, data);
    }
}
