package zk;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.parser.Positon;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.bookshelf.ui.BookSHUtil;

import java.util.ArrayList;

/**
 * Reader of the formats that the reading core lays out itself: chapters, highlights and the
 * reading position all come from the layout set through setLayout.
 */
public abstract class BasicReader extends BookBase {

	public BasicReader(String path) {
		super(path);
	}

	@Override
	public ArrayList<ChapterItem> getChapters(boolean isSync) {
		// Built once from the layout's catalog; a failing item ends the list.
		if (chapters == null) {
			chapters = new ArrayList<ChapterItem>();
			int count = getCatalogCount();
			for (int i = 0; i < count; i++) {
				try {
					chapters.add((ChapterItem) layout.getCatalogItemByPositon(i));
				} catch (Exception e) {
					break;
				}
			}
		}
		return (ArrayList<ChapterItem>) chapters;
	}

	@Override
	public int getCatalogCount() {
		return layout == null ? 0 : layout.getCatalogCount();
	}

	@Override
	public int getPageCount() {
		return layout == null ? 0 : layout.getBookPageCount();
	}

	@Override
	public ArrayList<BookHighLight> getHighlights() {
		return DBAdapter.getInstance().queryHighLightsList(bookItem.mID);
	}

	@Override
	public void setHighlightState(BookHighLight marker, int result) {
		marker.color = result;
		DBAdapter.getInstance().updateHighLight(marker);
	}

	@Override
	public void setHighlightRemark(BookHighLight marker, String remark) {
		if (marker == null || layout == null)
			return;
		int oldType = marker.getType();
		marker.remark = remark;
		DBAdapter.getInstance().updateHighLight(marker);
		layout.editHighlightItem(marker.id, oldType, marker.getType());
	}

	@Override
	public void deleteHighLight2(BookHighLight n) {
		if (n == null || layout == null)
			return;
		DBAdapter.getInstance().deleteHighLight(n.id);
		layout.deleteHighlightItem(n.id, n.getType());
	}

	@Override
	public void resetLayout() {
		if (layout != null)
			layout.clearHighlightItems();
	}

	@Override
	public boolean isReady() {
		return isBookOpened();
	}

	@Override
	public boolean isAvailable() {
		return isBookOpened();
	}

	@Override
	public Positon parsePosition(String pos) {
		return null;
	}

	@Override
	public server.ResourceHandler getResourceHandler() {
		return loader;
	}

	/**
	 * Saves the layout's position and percent to the book's record.
	 */
	@Override
	public void onScroll(float dx, float dy) {
		if (!isBookOpened())
			return;
		String position = layout.getPosition();
		if (position == null)
			return;
		bookItem.mReadPosition = position;
		bookItem.mReadPercent = layout.getPositionPercent();
		bookItem.mReadTime = System.currentTimeMillis();
		if (bookItem.mID == -1L) {
			DBAdapter.getInstance().insertBook(bookItem);
		} else {
			DBAdapter.getInstance().updateBook(bookItem);
			if (BookSHUtil.isTimeSort())
				DBAdapter.getInstance().pushBookToFirstOrder(bookItem.mID);
		}
	}

	@Override
	public void onDrag(Object coverView, float t, float state) {
	}
}
