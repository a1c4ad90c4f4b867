/*
 * Keeps a duplicate-free list of ordered book ids and stores it under the "ReadRecord" preference,
 * encoded with the account's userNameHash and then Base64. init must run first, because it creates
 * the list that add, contains and remove use without a null check. It then decodes any stored
 * value. save writes at most the last ten ids.
 */
package app.backup;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.JNI.Common;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.tools.LOG;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 *	localOrderRecord
 *
 */
public class LocalOrderRecord {
	public static final LocalOrderRecord instance = new LocalOrderRecord();
	public ArrayList<Integer> orderedBookList;
	public static final int MAX_RECORD_COUNT = 10;

	public static LocalOrderRecord getInstance() {
		return instance;
	}

	/**
	 *添加书籍ID
	 *
	 * @param id ID
	 */
	public void add(int id) {
		if(!contains(id)) {
			orderedBookList.add(id);
		}
	}

	/**
	 *是否包含书籍ID
	 *
	 * @param id ID
	 * @return 是否包含
	 */
	public boolean contains(int id) {
		for (int i = 0; i < orderedBookList.size(); i++) {
			if (orderedBookList.get(i) == id) {
				return true;
			}
		}
		return false;
	}
	/**
	 *保存记录
	 */
	public void save() {
		// A null or empty list stores an empty string, which init treats as no record.
		if (orderedBookList == null || orderedBookList != null && orderedBookList.size() == 0) {
			SPHelper.getInstance().setString("ReadRecord","");
			return;
		}
		StringBuffer str = new StringBuffer();
		int i = 0;
		// Keeps the newest entries: with 13 ids, i starts at 3 and indices 3 to 12 are written,
		// each followed by "|".
		if(orderedBookList.size() > MAX_RECORD_COUNT)
			i = orderedBookList.size() - 10;
		for(; i < orderedBookList.size(); i++) {
			LOG.I("ireader2", orderedBookList.get(i) + "");
			str.append(orderedBookList.get(i));
			str.append( "|");
		}
		byte[] str1 = null;
		try {
			str1 = str.toString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			LOG.E("ireader2", "LocalOrderRecord save error:1");
			return;
		}
		// The array passed to DataEncode is the one Base64-encoded next; init reverses this with
		// DataDecode and the same account hash.
		Common.DataEncode(str1, str1.length, Account.getInstance().userNameHash());
		String s = em.Base64Codec.encode(str1);
		SPHelper.getInstance().setString("ReadRecord",s);
	}
	/**
	 *删除书籍ID
	 *
	 * @param id ID
	 */
	public void remove(int id) {
		for (int i = 0; i < orderedBookList.size(); i++) {
			if (orderedBookList.get(i) == id) {
				orderedBookList.remove(i);
				return;
			}
		}
	}
	/**
	 *清空记录
	 */
	public void clear() {
		if(orderedBookList != null) {
			orderedBookList.clear();
		}
		SPHelper.getInstance().setString("ReadRecord","");
	}
	/**
	 *读取记录
	 */
	public void init() {
		orderedBookList = new ArrayList<Integer>();

		String s = SPHelper.getInstance().getString("ReadRecord","");
		if(s.length() <= 0)
			return;

		byte[] b = em.Base64Codec.decode(s);
		Common.DataDecode(b, b.length, Account.getInstance().userNameHash());
		try {
			s = new String(b, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			LOG.E("ireader2", "LocalOrderRecord init error:1");
			s = "";
		}
		// split drops the empty piece after the final "|", so "5|7|" gives two ids.
		String[] id = s.split("\\|");
		try {
			for (int i = 0; i < id.length; i++) {
				orderedBookList.add(Integer.parseInt(id[i]));
			}
		} catch(NumberFormatException e) {
			orderedBookList.clear();
			SPHelper.getInstance().setString("ReadRecord","");
		}
	}
}
