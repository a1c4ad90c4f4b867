/*
 * Drives books rendered by the native layoutCore and stores reading state through the DBAdapter
 * singleton. needsDecrypt runs the open sequence: copy book properties into bookItem, apply read
 * settings, insert cover pages, then call afterOpen and beforeOpenPosition and open at
 * startPosition. After that, onScroll saves the read position and progress. Bookmarks and
 * highlights are written to the database, and highlights are mirrored into layoutCore so both stay
 * in step. Subclasses override the type code, chapter flag and open hooks.
 */
package reader;

import android.database.Cursor;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.highlight.MarkResult;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.parser.Positon;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.bookshelf.ui.BookSHUtil;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.Config_Read;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;

import zk.BookMark;

public abstract class CoreBook extends BaseReader {
	public CoreBook(String path) {
		super(path);
	}

	@Override
	public void onDrag(Object msg, float x, float y) {
	}

	@Override
	public ArrayList<ChapterItem> getChapters(boolean reload) {
		// The list is built once, while chapterList is null; later calls return the cached list
		// whatever reload is. The first catalog item that throws ends the loop and keeps the items
		// read so far.
		if (chapterList == null) {
			chapterList = new ArrayList<ChapterItem>();
			int count;
			if (layoutCore != null) {
				count = layoutCore.getCatalogCount();
				for (int i = 0; i < count; i++) {
					try {
						ChapterItem cuplet = (ChapterItem) layoutCore.getCatalogItemByPositon(i);
						chapterList.add(cuplet);
					} catch (Exception MStatusListener) {
						break;
					}
				}
			}
		}
		return (ArrayList<ChapterItem>) chapterList;
	}

	@Override
	public boolean isBookMarkExist(String name, float x, float y) {
		if (layoutCore == null) {
			return false;
		}
		// The check uses the current layout position, not x or y. When no position is available it
		// reports true, the same as an existing mark.
		String readPosition = layoutCore.getPosition();
		if (readPosition == null) {
			return true;
		}
		BookMark Cobject = new BookMark();
		Cobject.position = readPosition;
		Cobject.bookId = bookItem.mID;
		return DBAdapter.getInstance().queryByUniQuecheckBookMarkExsit(Cobject.bookId, Cobject.position);
	}

	@Override
	public void setHighlightState(BookHighLight unitok, int type) {
		unitok.color = type;
		DBAdapter.getInstance().updateHighLight(unitok);
	}

	@Override
	public void setHighlightRemark(BookHighLight unitok, String string) {
		int curType;
		if (unitok == null || layoutCore == null) {
			return;
		}
		curType = unitok.getType();
		unitok.remark = string;
		DBAdapter.getInstance().updateHighLight(unitok);
		layoutCore.editHighlightItem(unitok.id, curType, unitok.getType());
	}

	@Override
	public ArrayList<BookHighLight> getHighlights() {
		return DBAdapter.getInstance().queryHighLightsList(bookItem.mID);
	}

	@Override
	public boolean setLoadListener(BookMark loadListener) {
		return DBAdapter.getInstance().deleteBookMark(loadListener.id);
	}

	@Override
	public ArrayList<BookMark> getBookMarks() {
		return DBAdapter.getInstance().queryBookMarksA(bookItem.mID);
	}

	public ArrayList<String> getResourceList() {
		return null;
	}

	@Override
	public boolean needsDecrypt() {
		if (layoutCore == null) {
			return false;
		}
		bookProperty = layoutCore.getBookProperty();
		if (bookProperty != null) {
			bookItem.mAuthor = bookProperty.getBookAuthor();
			bookItem.mName = bookProperty.getBookName();
			bookItem.mBookID = bookProperty.getBookId();
			bookItem.mType = bookProperty.getBookType();
			bookItem.mBookFromType = 0;
			DBAdapter.getInstance().updateBook(bookItem);
		}
		applyReadConfig();
		if (!"zh-cn".equals(language.LanguageUtil.getLanguage()) && !"zh-tw".equals(language.LanguageUtil.getLanguage())) {
			layoutCore.insertCover(1, PATH.getCoverDir() + "cover_en.xhtml");
			layoutCore.insertCover(2, PATH.getCoverDir() + "cover_vertical_en.xhtml");
		} else {
			layoutCore.insertCover(1, PATH.getCoverDir() + "cover.xhtml");
			layoutCore.insertCover(2, PATH.getCoverDir() + "cover_vertical.xhtml");
		}
		afterOpen();
		beforeOpenPosition();
		return layoutCore.openPosition(startPosition, readFlag);
	}

	public void applyReadConfig() {
		// mLanguage is forced to false when the book disallows conversion. The layout language is
		// 1 when mLanguage is set. Otherwise it is 2 for a traditional-Chinese app on a
		// convertible book, and 0 in all other cases.
		Config_Read readConfig = ConfigMgr.getInstance().getReadConfig();
		readConfig.mLanguage = canFanjianConversion() ? readConfig.mLanguage : false;
		if (APP.isTraditionalChinese() && canFanjianConversion()) {
			layoutCore.setConfigLanguage(readConfig.mLanguage ? 1 : 2);
		} else {
			layoutCore.setConfigLanguage(readConfig.mLanguage ? 1 : 0);
		}
		// Layout direction and turn effect are reloaded only when the book's layout differs from
		// the configured one. applyConfigChange runs on every call either way.
		if (isVerticalLayout() != ConfigMgr.getInstance().getReadConfig().mIsVLayout) {
			layoutCore.setConfigIsVerticalLayout(isVerticalLayout());
			layoutCore.reloadTurnEffect();
		}
		layoutCore.applyConfigChange();
	}

	@Override
	public boolean canFanjianConversion() {
		if (bookProperty == null) {
			return true;
		}
		return bookProperty.canFanjianConversion();
	}

	@Override
	public boolean isOnlineBook() {
		return false;
	}

	@Override
	public long getPagePosition(String novel, int color) {
		if (layoutCore == null) {
			return 0;
		}
		BookHighLight unitok = new BookHighLight();
		unitok.bookId = bookItem.mID;
		unitok.positionS = layoutCore.getHighlightPosition(true);
		unitok.positionE = layoutCore.getHighlightPosition(false);
		unitok.summary = layoutCore.getHighlightContent(-1, 0);
		unitok.remark = novel;
		unitok.color = color;
		unitok.id = DBAdapter.getInstance().insertHighLight(unitok);
		long resultId = unitok.id;
		int keyIds[] = new int[] {0, 1};
		if (resultId > 0) {
			MarkResult mergeResult = new MarkResult();
			layoutCore.createHighlight(unitok.id, unitok.getType(), 1, keyIds, mergeResult);
			if (mergeResult.isMerged()) {
				// the new highlight absorbed older ones: collect their remarks and delete them
				long[] delArray = mergeResult.getDelItems();
				StringBuilder sb = new StringBuilder();
				String aReUnitok;
				int delType = 0;
				// Only remarks whose BookHighLight.getType is 1 are collected, one per line. With
				// merged remarks "a" and "b" and novel "c", the remark becomes "a\nb\nc".
				Cursor cursor = DBAdapter.getInstance().queryHighLightByKeyIds(delArray);
				while (cursor.moveToNext()) {
					aReUnitok = cursor.getString(cursor.getColumnIndex("remark"));
					delType = BookHighLight.getType(aReUnitok);
					if (delType == 1) {
						delType = 1;
					} else {
						delType = 0;
					}
					if (delType == 1) {
						sb.append(aReUnitok);
						sb.append("\n");
					}
				}
				cursor.close();
				for (int i = 0; i < delArray.length; i++) {
					DBAdapter.getInstance().deleteHighLight(delArray[i]);
				}
				if (novel != null) {
					sb.append(novel);
				}
				// When nothing was collected, the remark is "" if the last merged row had type 1
				// and null otherwise. delType keeps the last row's value.
				String benretReUnitok = delType == 1 ? "" : null;
				unitok.positionS = mergeResult.getMarkPosS();
				unitok.positionE = mergeResult.getMarkPosE();
				unitok.summary = layoutCore.getHighlightContent((int) unitok.id, delType);
				unitok.remark = sb.length() > 0 ? sb.toString() : benretReUnitok;
				DBAdapter.getInstance().updateHighLight(unitok);
			}
		}
		return unitok.id;
	}

	@Override
	public void onScroll(float end_x, float end_y) {
		if (layoutCore != null && layoutCore.isBookOpened()) {
			String readPosition = layoutCore.getPosition();
			if (readPosition == null) {
				return;
			}
			bookItem.mReadPosition = readPosition;
			bookItem.mReadPercent = layoutCore.getPositionPercent();
			long mLastReadTime = bookItem.mReadTime;
			bookItem.mReadTime = System.currentTimeMillis();
			updateReadFullProgress();
			if (bookItem.mID == -1) {
				bookItem.mID = DBAdapter.getInstance().insertBook(bookItem);
			} else {
				DBAdapter.getInstance().updateBook(bookItem, false);
				DBAdapter.getInstance().updateShelfReadProgress(bookItem.mID, bookItem.mReadFullProgress);
				if (BookSHUtil.isTimeSort()) {
					DBAdapter.getInstance().pushBookToFirstOrder(bookItem.mID);
				}
			}
		}
	}

	public void afterOpen() {

	}

	@Override
	public boolean isFixedLayout() {
		return false;
	}

	@Override
	public boolean canSearch() {
		return true;
	}

	@Override
	public int getPageCount() {
		return 0;
	}

	@Override
	public boolean hasChapters() {
		return true;
	}

	// full progress is stored in units of 1/10000000; -1 when it moved by less than 8%
	public final void updateReadFullProgress() {
		boolean isTxt = bookItem.isLocalBook() || bookItem.mType == 9;
		// Serial and chapter books, which are not local or type 9, scale chapter index plus page
		// percent by chapter count. For example, chapter 3 at 0.5 of 10 chapters gives 3500000. If
		// the stored value was 3400000, the delta is about 0.029, so mReadFullProgress becomes -1.
		if (!isTxt && (this instanceof SerialBook || this instanceof ChapterBook)) {
			int chapCur = layoutCore.getChapIndexCur();
			int chapCount = layoutCore.getCatalogCount();
			if (loadMode == 0) {
				int fullProgress = (int) (((chapCur + bookItem.mReadPercent) / chapCount)
						* 10000000);
				if (fullProgress > 0) {
					float delta = (float) Math.abs(bookItem.mReadFullProgress - fullProgress) * 1
							/ fullProgress;
					if (delta < 0.08f) {
						bookItem.mReadFullProgress = -1;
					} else {
						bookItem.mReadFullProgress = fullProgress;
					}
				} else {
					bookItem.mReadFullProgress = fullProgress;
				}
			} else {
				// Outside loadMode 0 no delta check is made. Load mode 1 on the last chapter
				// reports exactly 10000000.
				if (loadMode == 1 && chapCount == chapCur + 1) {
					bookItem.mReadFullProgress = 10000000;
				} else {
					bookItem.mReadFullProgress = (int) (((chapCur + bookItem.mReadPercent) / chapCount)
							* 10000000);
				}
			}
		} else if (isTxt || this instanceof LocalCoreBook || this instanceof UmdBook
				|| this instanceof TextEpubBook || this instanceof DocumentCoreBook || this instanceof EpubBook) {
			if (loadMode == 0) {
				int fullProgress = (int) (bookItem.mReadPercent * 10000000);
				if (fullProgress > 0) {
					float delta = (float) Math.abs(bookItem.mReadFullProgress - fullProgress) * 1
							/ fullProgress;
					if (delta < 0.08f) {
						bookItem.mReadFullProgress = -1;
					} else {
						bookItem.mReadFullProgress = fullProgress;
					}
				} else {
					bookItem.mReadFullProgress = fullProgress;
				}
			} else if (loadMode == 1) {
				// In load mode 1, an EpubBook not yet on its last catalog entry stops at 9999999,
				// so only the final chapter reaches 10000000.
				if (this instanceof EpubBook && layoutCore.getChapIndexCur() < layoutCore.getCatalogCount() - 1) {
					bookItem.mReadFullProgress = 9999999;
				} else {
					bookItem.mReadFullProgress = 10000000;
				}
			} else {
				bookItem.mReadFullProgress = (int) (bookItem.mReadPercent * 10000000);
			}
		}
	}

	@Override
	public boolean addBookMark(String novel, float x, float y) {
		if (layoutCore == null) {
			return false;
		}
		String readPosition = layoutCore.getPosition();
		if (readPosition == null) {
			return false;
		}
		BookMark Cobject = new BookMark();
		Cobject.position = readPosition;
		Cobject.percent = layoutCore.getPositionPercent();
		Cobject.bookId = bookItem.mID;
		// The summary is the position text passed through Util.getMaxLenStr with 50. Success means
		// the insert did not return -1.
		Cobject.summary = Util.getMaxLenStr(layoutCore.getPositionContent(), 50);
		Cobject.time = System.currentTimeMillis();
		return DBAdapter.getInstance().insertBookMark(Cobject) != -1;
	}

	@Override
	public boolean isAvailable() {
		return false;
	}

	@Override
	public boolean canTextToSpeech() {
		if (bookProperty == null) {
			return true;
		}
		return bookProperty.canTextToSpeach();
	}

	@Override
	public server.ResourceHandler getResourceHandler() {
		return null;
	}

	@Override
	public void resetLayout() {
		if (layoutCore == null) {
			return;
		}
		layoutCore.clearHighlightItems();
	}

	@Override
	public void deleteHighLight(BookHighLight unitok) {
		if (unitok == null || layoutCore == null) {
			return;
		}
		DBAdapter.getInstance().deleteHighLight(unitok.id);
		layoutCore.deleteHighlightItem(unitok.id, unitok.getType());
	}

	@Override
	public Positon parsePosition(String destination) {
		return null;
	}

	@Override
	public int getErrorCode() {
		return 0;
	}

	@Override
	public boolean isReady() {
		return false;
	}

	@Override
	public int getCatalogCount() {
		if (layoutCore == null) {
			return 0;
		}
		return layoutCore.getCatalogCount();
	}

	@Override
	public String getBookSummary() {
		return null;
	}

	@Override
	public boolean isDrmBook() {
		return false;
	}

	@Override
	public String getChapterPath(String charset) {
		return null;
	}
}
