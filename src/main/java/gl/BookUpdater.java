/*
 * Loads a book's cached update index from XML and writes a merged index back. loadBook and
 * parseFile run a SAX parse through ResponseHandler, which collects a code, a version, a newest
 * entry and a list of ChapterFields items. startLoad runs that parse on a worker thread, keeps
 * only the latest requested id, and reports each result through callback. writeResult serializes a
 * merged list into tempPath and then renames it over bookPath. The cancelled flag, once set, stops
 * later parsing, writing and callbacks.
 */
package gl;

import android.util.Xml;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.ext.DefaultHandler2;
import org.xmlpull.v1.XmlSerializer;

/*
 * Reads the cached book update list from its XML file and writes a merged list back
 * with an XmlSerializer.
 */

public class BookUpdater {
	
	/**
	 * cancel() sets this and nothing in this class clears it, so every later parseFile,
	 * writeResult and notify call returns early.
	 */
	public boolean cancelled;
	/**
	 * True from the moment startLoad starts a worker until that worker finds no newer id; while it
	 * is true, startLoad only records the id.
	 */
	public volatile boolean loading = false;
	public String bookPath;
	/**
	 * Scratch file that writeResult fills before renaming it over bookPath, and that parseFile
	 * deletes when it returns null; it is not assigned in this class, so callers set it first.
	 */
	public String tempPath;
	public ChapterSyncCallback callback;
	public ChapterSyncCallback errorCallback;
	public int bookId;
	/**
	 * Latest id passed to startLoad, read and written only under this object's monitor so the
	 * worker can compare it with the id it just loaded.
	 */
	private int requestedId;
	public task.CancelableTask listener;
	public static final String IFIX_EXTENSION = ".ifix";
	
	/**
	 * Also cancels any listener and drops the reference, so a repeated cancel does not reach it
	 * again.
	 */
	public synchronized void cancel() {
		cancelled = true;
		if (listener != null)
			listener.cancel();
		listener = null;
	}
	
	/**
	 * Sets bookId and bookPath as side effects, which notifyCallback and writeResult read later;
	 * the parse blocks the calling thread.
	 */
	public ResponseHandler loadBook(int mId) {
		bookId = mId;
		bookPath = indexPath(bookId);
		return parseFile(bookPath);
	}
	

	/**
	 * Returns null when already cancelled (tempPath kept), when the file is missing (tempPath
	 * deleted), or when parsing fails (failure callback sent, tempPath deleted); otherwise returns
	 * the filled handler.
	 */
	public final ResponseHandler parseFile(String file) {
		if (cancelled)
			return null;
		if (!FILE.isExist(file)) {
			FILE.delete(tempPath);
			return null;
		}
		SAXParserFactory spf = SAXParserFactory.newInstance();
		// Namespace awareness makes SAX report localName, which every tag check in ResponseHandler
		// compares against; without it localName can be empty and no state bit would ever be set.
		spf.setNamespaceAware(true);
		SAXParser sp;
		XMLReader xr;
		FileInputStream fis = null;
		ResponseHandler mdh = null;
		try {
			sp = spf.newSAXParser();
			xr = sp.getXMLReader();
			mdh = new ResponseHandler();
			fis = new FileInputStream(file);
			InputSource is = new InputSource(fis);
			xr.setContentHandler(mdh);
			xr.parse(is);
		} catch (IOException e) {
			e.printStackTrace();
			notifyFailure("--ParserConfigurationException--");
			mdh = null;
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			notifyFailure("--ParserConfigurationException--");
			mdh = null;
		} catch (SAXException e) {
			e.printStackTrace();
			notifyFailure("--SAXException--");
			mdh = null;
		} finally {
			FILE.close(fis);
		}
		
		// A null handler means nothing usable was read, so leftover temp output is removed; after
		// a successful parse the temp file is left alone.
		if (mdh == null)
			FILE.delete(tempPath);
		return mdh;
	}
	
	/**
	 * While a load runs, a second call only records the requested id and returns without
	 * starting another thread. The running thread then loads that id after its callback.
	 */
	public synchronized void startLoad(int mId) {
		requestedId = mId;
		if (loading) {
			return;
		}
		bookId = mId;
		bookPath = indexPath(bookId);
		loading = true;

		// The worker loads one id at a time. Example: startLoad(5) starts it; startLoad(7) and
		// startLoad(9) arrive during the load and leave requestedId at 9; after 5 is reported the
		// worker loads 9, and 7 is never loaded.
		new Thread(new Runnable() {
			public void run() {
				int id;
				synchronized (BookUpdater.this) {
					id = requestedId;
				}
				while (true) {
					ResponseHandler mdh = null;
					mdh = loadBook(id);
					notifyCallback(mdh);
					synchronized (BookUpdater.this) {
						// The comparison and clearing loading happen in one locked block, so a
						// concurrent startLoad either runs before it and changes requestedId,
						// giving the loop another pass, or runs after it, sees loading false and
						// starts a new thread.
						if (id == requestedId) {
							loading = false;
							return;
						}
						id = requestedId;
					}
				}
			}
		}).start();
	}

	/**
	 * SAX handler that tracks open elements as OR-ed bit flags in state and stores an element's
	 * text only when state equals one exact combination, so a field is filled only under its
	 * expected parents.
	 */
	public class ResponseHandler extends DefaultHandler2 {

		public static final String TAG_VID = "vid";
		public static final String TAG_PIC = "pic";
		public static final String TAG_DT = "dt";
		public static final String TAG_NEWEST = "newest";
		public static final String TAG_MSG = "msg";
		public static final String TAG_BK = "bk";
		public static final String TAG_DISPLAY_NAME = "displayName";
		public static final String TAG_VS = "vs";
		public static final String TAG_DATA = "data";
		public static final String TAG_BID = "bid";
		public static final String TAG_VER = "ver";
		public static final String TAG_BODY = "body";
		public static final String TAG_NAME = "name";
		/**
		 * Values: CODE 1, DATA 2, NEWEST 3, MSG 4, VS 5, BK 16, BID 256, VID 512, DT 1024; several
		 * share bits with each other.
		 */
		public static final int STATE_MSG = 1 << 2;
		public static final int STATE_VS = (1 << 2) | 1;
		public static final int STATE_CODE = 1;
		public static final int STATE_DATA = 1 << 1;
		public static final int STATE_NEWEST = (1 << 1) | 1;
		public static final int STATE_BK = (1 << 4);
		public static final int STATE_BID = (1 << 8);
		public static final int STATE_VID = (1 << 9);
		/**
		 * NAME is 768, the BID and VID bits together; PIC is 1280 (DT|BID) and DISPLAY_NAME 1536
		 * (DT|VID).
		 */
		public static final int STATE_NAME = (3 << 8);
		public static final int STATE_DT = (1 << 10);
		public static final int STATE_PIC = (5 << 8);
		public static final int STATE_DISPLAY_NAME = (3 << 9);
		public static final int STATE_NEWEST_VID = STATE_VID | STATE_NEWEST;
		public static final int STATE_NEWEST_DT = STATE_DT | STATE_NEWEST;
		/**
		 * Example: <data><bk><bid> gives 2|16|256 = 274, which is STATE_ITEM_BID; <newest><vid>
		 * gives 3|512 = 515, STATE_NEWEST_VID.
		 */
		public static final int STATE_ITEM_BID = STATE_BID | STATE_BK | STATE_DATA;
		public static final int STATE_ITEM_VID = STATE_VID | STATE_BK | STATE_DATA;
		public static final int STATE_ITEM_NAME = STATE_NAME | STATE_BK | STATE_DATA;
		public static final int STATE_ITEM_DT = STATE_DT | STATE_BK | STATE_DATA;
		public static final int STATE_ITEM_PIC = STATE_PIC | STATE_BK | STATE_DATA;
		public static final int STATE_ITEM_DISPLAY_NAME = STATE_DISPLAY_NAME | STATE_BK | STATE_DATA;
		public static final String TAG_CODE = "code";
		public static final String TAG_RESULT = "result";
		// bit flags of the elements that are currently open
		public int state = 0;;
		public ChapterFields bookItem;
		public String msg = "";
		public ArrayList<ChapterFields> books = new ArrayList<ChapterFields>();
		public String code = "";
		public ChapterFields newest;
		public int version = 0;
		/**
		 * Holds the text since the last opening tag; a parser may deliver one element's text in
		 * several chunks, so chunks are appended here rather than used directly.
		 */
		public StringBuilder text = new StringBuilder();

		@Override
		public void characters(char[] ch, int start, int length) throws SAXException {
			super.characters(ch, start, length);
			text.append(ch, start, length);
		}

		@Override
		public void endElement(String uri, String localName, String qName) throws SAXException {
			super.endElement(uri, localName, qName);
			if (text.length() > 0) {
				String des = text.toString();
				if (state == STATE_CODE) {
					code = des;
				} else if (localName.compareTo(TAG_VS) == 0) {
					try {
						version = Integer.parseInt(des);
					} catch (Exception e) {
						version = 0;
					}
				} else if (state == STATE_NEWEST_DT) {
					newest.dt = des;
				} else if (state == STATE_NEWEST_VID) {
					newest.vid = des;
				} else if (state == STATE_ITEM_BID) {
					bookItem.bid = des;
				} else if (state == STATE_ITEM_DT) {
					bookItem.dt = des;
				} else if (state == STATE_ITEM_NAME) {
					bookItem.name = des;
				} else if (state == STATE_ITEM_VID) {
					bookItem.vid = des;
				} else if (state == STATE_ITEM_PIC) {
					bookItem.pic = des;
				} else if (state == 4) {
					msg = des;
				} else if (state == STATE_ITEM_DISPLAY_NAME) {
					bookItem.displayName = des;
				}
				// Text is cleared only when non-empty; startElement clears it anyway on each
				// opening tag.
				text.setLength(0);
			}
			if (localName.compareTo(TAG_VER) == 0) {
				state &= ~STATE_MSG;
			} else if (localName.compareTo(TAG_CODE) == 0) {
				state &= ~STATE_CODE;
			} else if (localName.compareTo(TAG_VS) == 0) {
				state &= ~STATE_VS;
			} else if (localName.compareTo(TAG_NEWEST) == 0) {
				state &= ~STATE_NEWEST;
			} else if (localName.compareTo(TAG_BK) == 0) {
				state &= ~STATE_BK;
				// Each closing bk appends the item created at its opening bk, so books keeps
				// document order.
				books.add(bookItem);
			} else if (localName.compareTo(TAG_BID) == 0) {
				// Clearing works by bit masks, so closing name clears both the BID and VID bits
				// and closing pic clears both the DT and BID bits.
				state &= ~(1 << 8);
			} else if (localName.compareTo(TAG_NAME) == 0) {
				state &= ~(3 << 8);
			} else if (localName.compareTo(TAG_VID) == 0) {
				state &= ~(1 << 9);
			} else if (localName.compareTo(TAG_DT) == 0) {
				state &= ~(1 << 10);
			} else if (localName.compareTo(TAG_PIC) == 0) {
				state &= ~((5 << 8));
			} else if (localName.compareTo(TAG_DATA) == 0) {
				state &= ~STATE_DATA;
			} else if (localName.compareTo(TAG_DISPLAY_NAME) == 0) {
				state &= ~(3 << 9);
			}
		}

		@Override
		public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
			super.startElement(uri, localName, qName, attributes);
			// Only text after the innermost opening tag is kept; for <bk><bid>12</bid> the text at
			// </bid> is "12", not including text that came before <bid>.
			text.setLength(0);
			if (localName.compareTo(TAG_VER) == 0) {
				state |= STATE_MSG;
			} else if (localName.compareTo(TAG_CODE) == 0) {
				state |= STATE_CODE;
			} else if (localName.compareTo(TAG_VS) == 0) {
				state |= STATE_VS;
			} else if (localName.compareTo(TAG_NEWEST) == 0) {
				// A fresh object per newest or bk element, so later elements do not overwrite
				// earlier items already in books.
				newest = new ChapterFields();
				state |= STATE_NEWEST;
			} else if (localName.compareTo(TAG_BK) == 0) {
				bookItem = new ChapterFields();
				state |= STATE_BK;
			} else if (localName.compareTo(TAG_BID) == 0) {
				state |= (1 << 8);
			} else if (localName.compareTo(TAG_NAME) == 0) {
				state |= (3 << 8);
			} else if (localName.compareTo(TAG_VID) == 0) {
				state |= (1 << 9);
			} else if (localName.compareTo(TAG_DT) == 0) {
				state |= (1 << 10);
			} else if (localName.compareTo(TAG_PIC) == 0) {
				state |= ((5 << 8));
			} else if (localName.compareTo(TAG_DATA) == 0) {
				state |= STATE_DATA;
			} else if (localName.compareTo(TAG_DISPLAY_NAME) == 0) {
				state |= (3 << 9);
			}
		}
	}

	/**
	 * Writes nothing if mainData is null, the run is cancelled, or mainData has no books; in these
	 * cases bookPath is left as it was.
	 */
	public final void writeResult(ResponseHandler mainData, ResponseHandler serviceData) {
		if (mainData == null || cancelled)
			return;
		if (mainData.books != null && mainData.books.size() == 0) {
			return;
		}
		ChapterFields newest = mainData.newest;
		ArrayList<ChapterFields> books = new ArrayList<ChapterFields>();
		// Service items go first, and only when both msg values are exactly equal; mainData items
		// always follow.
		if (serviceData != null && serviceData.books != null && !serviceData.books.isEmpty() && mainData.msg.equals(serviceData.msg)) {
			books.addAll(serviceData.books);
		}
		
		if (mainData.books != null && !mainData.books.isEmpty()) {
			books.addAll(mainData.books);
		}
		
		// The newest entry falls back to the service data when the main data had none.
		if (newest == null && serviceData != null) {
			newest = serviceData.newest;
		}
		int size = books.size();
		if (size == 0)
			return;
		FileOutputStream fileos = null;
		try {
			File file = new File(tempPath);
			file.createNewFile();
			fileos = new FileOutputStream(file);
			XmlSerializer xmlSerializer = Xml.newSerializer();
			xmlSerializer.setOutput(fileos, "UTF-8");
			xmlSerializer.startDocument("UTF-8", Boolean.valueOf(false));
			xmlSerializer.startTag(null, ResponseHandler.TAG_RESULT);
			xmlSerializer.startTag(null, ResponseHandler.TAG_CODE);
			xmlSerializer.text(mainData.code);
			xmlSerializer.endTag(null, ResponseHandler.TAG_CODE);
			xmlSerializer.startTag(null, ResponseHandler.TAG_MSG);
			// msg is always written empty, whatever the inputs held.
			xmlSerializer.text("");
			xmlSerializer.endTag(null, ResponseHandler.TAG_MSG);
			xmlSerializer.startTag(null, ResponseHandler.TAG_VS);
			xmlSerializer.text(String.valueOf(mainData.version));
			xmlSerializer.endTag(null, ResponseHandler.TAG_VS);
			xmlSerializer.startTag(null, ResponseHandler.TAG_NEWEST);
			// The newest element is always written; its vid and dt children appear only when a
			// newest entry exists.
			if (newest != null) {
				xmlSerializer.startTag(null, ResponseHandler.TAG_VID);
				xmlSerializer.text(newest.vid);
				xmlSerializer.endTag(null, ResponseHandler.TAG_VID);
				xmlSerializer.startTag(null, ResponseHandler.TAG_DT);
				xmlSerializer.text(newest.dt);
				xmlSerializer.endTag(null, ResponseHandler.TAG_DT);
			}
			xmlSerializer.endTag(null, ResponseHandler.TAG_NEWEST);
			xmlSerializer.startTag(null, ResponseHandler.TAG_DATA);
			for (int i = 0; i < size; ++i) {
				ChapterFields item = books.get(i);
				xmlSerializer.startTag(null, ResponseHandler.TAG_BK);
				xmlSerializer.startTag(null, ResponseHandler.TAG_BID);
				// Fields that isNullWord rejects are written as empty text, so each bk always has
				// all six children in a fixed order.
				xmlSerializer.text(pm.StringUtil.isNullWord(item.bid) ? "" : item.bid);
				xmlSerializer.endTag(null, ResponseHandler.TAG_BID);
				xmlSerializer.startTag(null, ResponseHandler.TAG_NAME);
				xmlSerializer.text(pm.StringUtil.isNullWord(item.name) ? "" : item.name);
				xmlSerializer.endTag(null, ResponseHandler.TAG_NAME);
				xmlSerializer.startTag(null, ResponseHandler.TAG_DISPLAY_NAME);
				xmlSerializer.text(pm.StringUtil.isNullWord(item.displayName) ? "" : item.displayName);
				xmlSerializer.endTag(null, ResponseHandler.TAG_DISPLAY_NAME);
				xmlSerializer.startTag(null, ResponseHandler.TAG_VID);
				xmlSerializer.text(pm.StringUtil.isNullWord(item.vid) ? "" : item.vid);
				xmlSerializer.endTag(null, ResponseHandler.TAG_VID);
				xmlSerializer.startTag(null, ResponseHandler.TAG_DT);
				xmlSerializer.text(pm.StringUtil.isNullWord(item.dt) ? "" : item.dt);
				xmlSerializer.endTag(null, ResponseHandler.TAG_DT);
				xmlSerializer.startTag(null, ResponseHandler.TAG_PIC);
				xmlSerializer.text(pm.StringUtil.isNullWord(item.pic) ? "" : item.pic);
				xmlSerializer.endTag(null, ResponseHandler.TAG_PIC);
				xmlSerializer.endTag(null, ResponseHandler.TAG_BK);
			}
			xmlSerializer.endTag(null, ResponseHandler.TAG_DATA);
			xmlSerializer.endTag(null, ResponseHandler.TAG_RESULT);
			xmlSerializer.endDocument();
		} catch (IOException e) {
			e.printStackTrace();
			// Returning before the rename keeps bookPath at its previous content when writing
			// fails.
			return;
		} finally {
			FILE.close(fileos);
		}
		
		// A cancel during serialization also skips the rename, leaving bookPath unchanged.
		if (cancelled)
			return;
		// The finished temp file replaces the index; the delete then removes anything still at
		// tempPath.
		FILE.rename(tempPath, bookPath);
		FILE.delete(tempPath);
	}


	/**
	 * A null handler is turned into a failure report with an empty tip; otherwise the code,
	 * current bookId, newest and books go to callback unless cancelled.
	 */
	public final void notifyCallback(ResponseHandler mdh) {
		if (mdh == null) {
			notifyFailure("");
			return;
		}
		if (callback != null) {
			if (cancelled)
				return;
			callback.onSyncResult(mdh.code, bookId, mdh.newest, mdh.books, false, "",
					false);
		}
	}

	/**
	 * Failure reports go to the main callback, not errorCallback, with an empty code and null
	 * newest and books.
	 */
	public final void notifyFailure(String tip) {
		if (cancelled)
			return;
		if (callback != null) {
			callback.onSyncResult("", bookId, null, null, false, tip, false);
		}
	}

	public synchronized void setCallback(ChapterSyncCallback callBack) {
		callback = callBack;
	}

	public synchronized void setErrorCallback(ChapterSyncCallback callBack) {
		errorCallback = callBack;
	}
	
	/**
	 * The last flag is true unless mdh2 exists and its version is at least mdh's. Example:
	 * versions 3 and 3 give false, 3 and 2 give true, and a null mdh2 gives true.
	 */
	public final void notifyErrorCallback(ResponseHandler mdh, ResponseHandler mdh2) {
		if (mdh == null) {
			notifyFailure("");
			return;
		}
		if (errorCallback != null) {
			if (cancelled)
				return;
			boolean flag = true;
			if (mdh2 != null && mdh2.version >= mdh.version) {
				flag = false;
			}
			errorCallback.onSyncResult(mdh.code, bookId, mdh.newest, mdh.books, false, "", flag);
		}
	}
	
	/**
	 * Both loadBook and startLoad derive bookPath from this, so the file that is read and the file
	 * that writeResult replaces are the same.
	 */
	public final String indexPath(int mId) {
		return PATH.getIndexFilePath(mId);
	}

}
