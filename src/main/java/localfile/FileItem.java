/*
 * A serializable record for one local file: absolute path, size, modification time, pinyin of the
 * name and a numeric type. Transient fields hold list display state that is not stored: name,
 * group letter, pending and added flags, and row kind. setFile fills path, name and pinyin from a
 * File. The isKind methods and getDisplayType read only type, while isHeader reads itemType.
 */
package localfile;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.tools.FILE;

import java.io.File;
import java.io.Serializable;

/**
 * 本地文件项
 */
public final class FileItem implements Serializable {
	/** serialVersionUID */
	private static final long serialVersionUID = 6684529284334181044L;
	public final static transient int KIND_0 = 0;
	public final static transient int KIND_1 = 1;
	public final static transient int KIND_2 = 2;
	public final static transient int KIND_3 = 3;
	public final static transient int KIND_4 = 4;
	public final static transient int KIND_5 = 5;
	public final static transient int KIND_6 = 6;
	public final static transient int KIND_7 = 7;
	public final static transient int KIND_8 = 8;
	public final static transient int KIND_9 = 9;
	public final static transient int KIND_10 = 10;
	public final static transient int KIND_11 = 11;
	public final static transient int KIND_12 = 12;
	public final static transient int KIND_13 = 13;
	public final static transient int KIND_14 = 14;
	public final static transient int KIND_15 = 15;
	public final static transient int KIND_16 = 16;
	public final static transient int KIND_17 = 17;
	public final static transient int KIND_18 = 18;
	public final static transient int KIND_19 = 19;
	public final static transient int KIND_20 = 20;
	public final static transient int KIND_21 = 21;
	public final static transient int KIND_22 = 22;

	/**
	 * size and lastModified are the keys of FileSorter's size and time comparators; lastModified
	 * also picks the time-range group in LocalFileManager.addGroupHeaders.
	 */
	public long size;// 大小
	public long lastModified;// 每次文件修改都会改变
	/**
	 * Stays null until setFile succeeds; the name comparator and the letter headers both handle a
	 * null or empty pinyin as a separate case.
	 */
	public String pinyin;
	public int type;

	/**
	 * Starts as an empty string, not null, so getParentPath and the path equality checks in
	 * LocalFileManager can run on items never given a file.
	 */
	public String filePath = "";
	public transient boolean pending;
	public transient String name;
	public transient char letter;
	public transient boolean added;// 是否已添加
	/**
	 * Header rows inserted by LocalFileManager get KIND_1; ordinary file rows keep KIND_0.
	 */
	public transient int itemType = KIND_0;

	public String getParentPath() {
		// The slash is kept: "/sdcard/a.txt" gives "/sdcard/". With no slash, lastIndexOf is -1
		// and the result is an empty string.
		return filePath.substring(0, filePath.lastIndexOf("/") + 1);
	}

	public final boolean isKind10() {
		return type == KIND_10;
	}

	public void setFile(File file) {
		if ( file == null ) {
			return;
		}
		// An exception midway keeps the fields already set, for example a new filePath with the
		// old name and pinyin.
		try {
			filePath = file.getAbsolutePath();
			name = FILE.getNameNoPostfix(filePath);
			pinyin = core.getPinYinStr(name);// 文件名的拼音
		} catch ( Exception e ) {
			e.printStackTrace();
		}
	}

	public boolean isHeader() {
		return itemType == KIND_1;
	}

	public boolean isKind13to21() {
		return type == 13 || type == 14 || type == 15 || type == 16 || type == 17 || type == 18
				|| type == 19 || type == 20 || type == 21;
	}

	public boolean isAdded() {
		return this.added;
	}

	public boolean isKind22() {
		return type == 22;
	}

	public boolean isKind2() {
		return type == KIND_2;
	}

	/**
	 * 将类型映射为显示用的类型编号
	 * 
	 * @return
	 */
	public int getDisplayType() {
		// Types with no branch below, such as 0, 1, 6, 7 and 9, fall back to 11; for example type
		// 13 maps to 14 and type 22 to 25.
		int res = 11;
		if ( KIND_2 == type )
			res = 3;
		else if ( KIND_3 == type )
			res = 4;
		else if ( KIND_4 == type )
			res = 1;
		else if ( KIND_5 == type )
			res = 2;
		else if ( KIND_10 == type )
			res = 5;
		else if ( KIND_8 == type )
			res = 8;
		else if ( KIND_8 == type )
			res = 8;
		else if ( KIND_11 == type )
			res = 9;
		else if ( KIND_12 == type )
			res = 12;
		else if ( KIND_13 == type )
			res = 14;
		else if ( KIND_14 == type )
			res = 15;
		else if ( KIND_15 == type )
			res = 16;
		else if ( KIND_16 == type )
			res = 17;
		else if ( KIND_17 == type )
			res = 18;
		else if ( KIND_18 == type )
			res = 19;
		else if ( KIND_19 == type )
			res = 20;
		else if ( KIND_20 == type )
			res = 21;
		else if ( KIND_21 == type )
			res = 22;
		else if ( KIND_22 == type )
			res = 25;
		else
			res = 11;
		return res;
	}

	public boolean isKind4() {
		return type == KIND_4;
	}

	public boolean isKind5() {
		return type == KIND_5;
	}

	public boolean isKind12() {
		return type == KIND_12;
	}

	public boolean isKind3() {
		return type == KIND_3;
	}
}
