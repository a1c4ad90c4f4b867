/*
 * Keeps an in-memory map of the shelf class names whose type is 1, and converts the shelf's class
 * list to and from the JSON string held in the general config. put, remove, getType and the size
 * checks share the map under the instance lock, and put reports the new map size to
 * ShelfEditHelper after each change. loadClasses and saveClasses read and write the config only
 * and do not touch the map.
 */
package bookshelf;

import android.text.TextUtils;

import com.torbedor.iReader.read.Config.ConfigMgr;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import km.ShelfEditHelper;
import model.ClassEntry;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ShelfClassManager {

	public static ShelfClassManager instance = null;
	public LinkedHashMap<String, Integer> classTypes = new LinkedHashMap<String, Integer>(); // class,class type
	public final static byte TYPE_STORY = 0;
	public final static byte TYPE_NOVEL = 1;
	public final static byte TYPE_READ = 2;
	public final static byte TYPE_READING = 1;
	public final static byte TYPE_BOOK = 3;

	/**
	 * Creation is guarded by the class lock, so concurrent first calls build one instance.
	 */
	public static ShelfClassManager getInstance() {
		synchronized (ShelfClassManager.class) {
			if (instance == null) {
				instance = new ShelfClassManager();
			}
		}
		return instance;
	}

	public synchronized void clear() {
		if (classTypes == null)
			return;
		classTypes.clear();
	}

	public List<ClassEntry> loadClasses() {
		String data = ConfigMgr.getInstance().getGeneralConfig().bookShelfClassList;
		List<ClassEntry> list = new ArrayList<ClassEntry>();
		try {

			JSONArray array = new JSONArray(data);
			JSONObject object;
			int size = array.length();
			for (int i = 0; i < size; i++) {
				ClassEntry item = new ClassEntry();
				// Each entry needs className and classType; a missing key or an element that is
				// not an object stops parsing, and the entries read so far are returned.
				object = (JSONObject) array.get(i);
				item.name = object.getString(JsonKey.CLASS_NAME);
				item.editable = Byte.parseByte(object.getString(JsonKey.CLASS_TYPE));
				// position comes from the name's hash code, so equal names get equal positions.
				item.position = item.name.hashCode();
				list.add(item);
			}
		} catch (Exception e) {
		}

		return list;
	}

	public synchronized int size() {
		return classTypes.size();
	}

	public synchronized void remove(String key) {
		classTypes.remove(key);
	}

	public class JsonKey {
		public static final String CLASS_NAME = "className";
		public static final String CLASS_TYPE = "classType";
	}

	/**
	 * Returns null rather than an empty set when nothing is stored; otherwise it returns the map's
	 * live key view, not a copy.
	 */
	public Set<String> keys() {
		if (classTypes.isEmpty()) {
			return null;
		}
		return classTypes.keySet();
	}

	/**
	 * Only type 1 is kept, and any other value removes the class, so getType then reports 2 for
	 * it; classType must be non-null because comparing it with 1 unboxes it.
	 */
	public synchronized void put(String className, Integer classType) {
		classTypes.remove(className);
		if (classType == 1) {
			classTypes.put(className, classType);
		}
		ShelfEditHelper.getInstance().dispatch(classTypes.size());
	}

	public synchronized int getType(String className) {
		// Classes not in the map report type 2.
		return !classTypes.containsKey(className) ? 2 : classTypes.get(className);
	}

	public void saveClasses(List<ClassEntry> classList) {
		int size = classList == null ? 0 : classList.size();
		JSONArray array = new JSONArray();
		try {
			JSONObject jsonObject;
			for (int i = 0; i < size; i++) {
				ClassEntry item = classList.get(i);
				// Entries with an empty name are left out, and a null list saves "[]".
				if (TextUtils.isEmpty(item.name)) {
					continue;
				}
				jsonObject = new JSONObject();
				jsonObject.put(JsonKey.CLASS_NAME, item.name);
				jsonObject.put(JsonKey.CLASS_TYPE, item.editable);
				array.put(jsonObject);

			}
		} catch (Exception e) {
		}
		// The config is written even if building the array stopped early, and it then keeps the
		// entries added before the failure.
		ConfigMgr.getInstance().getGeneralConfig().setBookShelfClassList(array.toString());

	}

	public synchronized boolean isNotEmpty() {
		return classTypes.size() > 0;
	}

}
