/*
 * Builds a FileItem comparator for a sort key: 1 sorts by pinyin, 2 by size and 3 by modification
 * time, and any other key returns null. When rever is true, the chosen comparator is wrapped in
 * Collections.reverseOrder.
 */
package localfile;

import java.util.Collections;
import java.util.Comparator;

public final class FileSorter {
	/** 获取文件比较器 */
	public static Comparator<FileItem> getComparator(int oderBy, boolean rever) {
		Comparator<FileItem> reView = null;
		switch ( oderBy ) {
			// 按名字排序
			case 1:
				reView = new Comparator<FileItem>() {
					public int compare(FileItem object1, FileItem object2) {
						// Null pinyin: if both are null the result is 0, a null first item gives
						// -1 and a null second item gives 1.
						int h = object1.pinyin == null ? (object2.pinyin == null ? 0 : -1) : 1;
						if ( object1.pinyin != null && object2.pinyin != null ) {
							// The arguments are swapped, so names sort descending, "b" before "a",
							// unless rever flips the order.
							h = object2.pinyin.compareTo(object1.pinyin);
						}
						return h;
					}
				};
				break;
			// 按大小排序
			case 2:
				reView = new Comparator<FileItem>() {
					public int compare(FileItem object1, FileItem object2) {
						int n;
						if ( object1.size > object2.size )
							n = 1;
						else if ( object1.size < object2.size )
							n = -1;
						else
							n = 0;
						return n;
					}
				};
				break;
			// 按最后修改
			case 3:
				reView = new Comparator<FileItem>() {
					public int compare(FileItem object1, FileItem object2) {
						int n;
						if ( object1.lastModified > object2.lastModified )
							n = 1;
						else if ( object1.lastModified < object2.lastModified )
							n = -1;
						else
							n = 0;
						return n;
					}
				};
				break;
		}
		if ( reView != null && rever )
			reView = Collections.reverseOrder(reView);
		return reView;
	}
}
