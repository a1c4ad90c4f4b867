/*
 * Holds one book's details and its list of reading sessions, with JSON conversion through the
 * StatKeys names. toJson, fromJson and addReadAction are synchronized on the record, so they do
 * not interleave with each other.
 */
package app.account;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 书本的所有阅读行为
 */
public class ReadRecord implements Serializable {

	private static final long	serialVersionUID	= 4852494032797209376L;
	public String				bookId;
	public String				bookName;
	public String				fileType;
	public String				endFlag;
	public ArrayList<ReadAction> readActions;

	public ReadRecord() {
		readActions = new ArrayList<ReadAction>();
	}

	public ReadRecord(String bookId, String bookName, String fileType, String endFlag) {
		this();
		this.bookId = bookId;
		this.bookName = bookName;
		this.fileType = fileType;
		this.endFlag = endFlag;
	}

	public synchronized void addReadAction(long openDate, long closeDate) {
		ReadAction readAction = new ReadAction();
		readAction.openDate = openDate;
		readAction.closeDate = closeDate;
		readActions.add(readAction);
	}

	/**
	 * Returns null instead of a partial object if any put throws.
	 */
	public synchronized JSONObject toJson() {
		JSONObject obj = null;
		try {
			obj = new JSONObject();
			obj.put(StatKeys.bookIdKey, bookId);
			obj.put(StatKeys.bookNameKey, bookName);
			obj.put(StatKeys.fileTypeKey, fileType);
			obj.put(StatKeys.endFlagKey, endFlag);

			JSONArray readEntitySet = new JSONArray();
			JSONObject itemObj;
			ReadAction readAction;
			ArrayList<ReadAction> list = readActions;
			int size = 0;
			if (list != null) {
				size = list.size();
			}
			for (int i = 0; i < size; ++i) {
				itemObj = new JSONObject();
				readAction = list.get(i);
				itemObj.put(StatKeys.openDateKey, readAction.openDate);
				itemObj.put(StatKeys.closeDateKey, readAction.closeDate);
				readEntitySet.put(itemObj);
			}
			obj.put(StatKeys.readActionsKey, readEntitySet);
		} catch (Exception e) {
			obj = null;
		}
		return obj;
	}

	public synchronized boolean fromJson(JSONObject obj) {
		boolean success = false;
		if (obj == null) {
			return false;
		}
		try {
			// Missing string fields fall back to "", and endFlag falls back to "0".
			bookId = obj.optString(StatKeys.bookIdKey, "");
			bookName = obj.optString(StatKeys.bookNameKey, "");
			fileType = obj.optString(StatKeys.fileTypeKey, "");
			endFlag = obj.optString(StatKeys.endFlagKey, "0");
			// The old sessions are replaced before the array is read. If readActions is absent,
			// getJSONArray throws and the method returns false. The string fields are already
			// overwritten by then and the list stays empty.
			readActions = new ArrayList<ReadAction>();

			JSONArray readEntitySetArray = obj.getJSONArray(StatKeys.readActionsKey);
			JSONObject itemObj;
			ReadAction readAction;
			int size = 0;
			if (readEntitySetArray != null) {
				size = readEntitySetArray.length();
			}
			for (int i = 0; i < size; ++i) {
				itemObj = readEntitySetArray.getJSONObject(i);
				readAction = new ReadAction();
				// A session with no open or close value gets 0 for that time.
				readAction.openDate = itemObj.optLong(StatKeys.openDateKey, 0);
				readAction.closeDate = itemObj.optLong(StatKeys.closeDateKey, 0);
				readActions.add(readAction);
			}
			success = true;
		} catch (Exception e) {
		}
		return success;
	}

	public void addAllActions(ArrayList<ReadAction> mAction) {
		readActions.addAll(mAction);
	}

}
