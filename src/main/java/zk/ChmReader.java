/*
 * Opens a CHM file on a background thread, builds its chapter list, and serves the archive's files
 * to a WebView through the shared local stream server started in the constructor. openBook sends
 * status 400, parses the book and either sends 402 on failure or turns the saved read position
 * into a URL and posts message 401 with a LoadUrlRequest holding that URL and the saved offsets.
 * handleRequest answers the WebView's requests from the archive and puts a script tag for
 * auto-scroll in front of HTML pages. Drag, bookmark and chapter lookups turn the WebView's URL
 * into a book-relative path with stripBaseUrl and ignore remote URLs.
 */
package zk;

import android.net.Uri;
import android.os.Message;
import android.webkit.WebView;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.parser.Positon;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.LOG;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import cl.LoadUrlRequest;
import sf.BookIndex;
import sf.ChmEntry;
import server.HttpResponse;
import server.HttpStreamManager;

/**
 * Serves a CHM book to a WebView through the local http server; reading positions and bookmarks are
 * page paths relative to the book.
 */
public class ChmReader extends BaseBookReader {

	/**
	 * Archive parser; parseBook opens it and handleRequest reads entries from it.
	 */
	public sf.ChmReader chmParser = new sf.ChmReader();

	/**
	 * Chapter list, built either from the extracted default entry or from the parser's own chapter
	 * collection.
	 */
	public BookIndex chapterStore = new BookIndex();

	/**
	 * Last HTML entry written by handleRequest.
	 */
	public ChmEntry lastPage;

	/**
	 * True when parseBook extracted the default entry to the cache path; this decides where the
	 * chapter index comes from.
	 */
	public boolean cached;

	/**
	 * URL computed by openBook from the saved read position.
	 */
	public String startUrl;

	public ChmReader(String filepath2) {
		super(filepath2);
		bookItem.mType = 3;
		// Starts the shared stream server with this reader.
		HttpStreamManager.getInstance().start(this, 0);
	}

	/**
	 * While the server runs, url is joined to the server URL with a slash added only when url
	 * lacks one, e.g. "a/b.htm" becomes getUrl() + "/a/b.htm"; null or empty gives the server URL
	 * itself. Otherwise the parser resolves the path.
	 */
	public final String resolvePath(String url) {
		HttpStreamManager dpath = HttpStreamManager.getInstance();
		if (url == null || "".equals(url))
			url = "";
		if (dpath.isRunning()) {
			if (url.length() > 0 && url.charAt(0) != '/')
				return dpath.getUrl() + "/" + url;
			else
				return dpath.getUrl() + url;
		}
		return chmParser.resolvePath(url);
	}

	/**
	 * Null also counts as remote, so callers skip pages with no URL.
	 */
	public final boolean isRemoteUrl(String url) {
		if ((url == null) || (url.contains("://")))
			return true;
		return false;
	}

	// Serves a file of the CHM archive; HTML pages get the auto-scroll script tag prepended
	@Override
	public synchronized boolean handleRequest(OutputStream outs, String path, int offset, int length) throws IOException {
		// Request paths arrive percent-encoded and must be decoded before the archive lookup.
		path = Uri.decode(path);
		ChmEntry node = chmParser.findEntry(path);

		// This check comes before the null-entry case, so the script is served even though no
		// archive entry has that path.
		if (path != null && path.endsWith("/ZHANGYUEscroll.js")) {
			byte[] buff = scrollScript.getBytes(chmParser.getEncoding());
			HttpResponse.writeHeader(outs, buff.length, "application/x-javascript");
			outs.write(buff);
			outs.flush();
		} else if (node == null) {
			HttpResponse.writeDefault(outs, path);
		} else {
			String type = HttpResponse.getMimeType(path);
			if (type.equals("text/html")) {
				byte[] buff = scrollScriptTag.getBytes(chmParser.getEncoding());
				// The length header counts the tag plus the entry, because both are written.
				HttpResponse.writeHeader(outs, (int) node.length() + buff.length, type);
				outs.write(buff);
				chmParser.writeEntryBytes(outs, node);
				lastPage = node;
			} else {
				HttpResponse.writeHeader(outs, (int) node.length(), type);
				chmParser.writeEntryBytes(outs, node);
			}
		}

		return true;
	}

	@Override
	public void onBookClosed() {
		// The index and the parser are stopped before the base class clears the state and the
		// handler.
		if (chapterStore != null)
			chapterStore.stop();

		if (chmParser != null) {
			LOG.E("LOG", "CHM CLOSE");
			chmParser.stop();
		}

		super.onBookClosed();
	}

	@Override
	public void onDrag(Object obj, float x, float y) {
		try {
			WebView webView = (WebView) obj;
			if (webView != null) {
				String pageUrl = stripBaseUrl(webView.getOriginalUrl());
				// Remote pages do not move the saved position, and this return also skips the
				// database save in the base call.
				if (isRemoteUrl(pageUrl) == true)
					return;
				String title = webView.getTitle();
				if (title != null)
					bookItem.mLastPageTitle = title;
				// Falls back to the page path when no title has ever been known.
				if (bookItem.mLastPageTitle == null)
					bookItem.mLastPageTitle = pageUrl;
				bookItem.mReadPosition = pageUrl;
				bookItem.mReadOffsetX = x;
				bookItem.mReadOffsetY = y;
				// Scale is stored as a percentage, e.g. a scale of 1.5 is saved as 150.
				bookItem.mReadZoom = (int) (webView.getScale() * 100);

				bookItem.setLastDate();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Saves the updated book record through the base class.
		super.onDrag(obj, x, y);
	}

	@Override
	public boolean isOpen() {
		// Open only after openBook has set state 3.
		return loadState == 3;
	}

	@Override
	public boolean addBookMark(Object obj, String name) {
		boolean result = false;
		WebView webView = (WebView) obj;
		if (webView != null) {
			String position = stripBaseUrl(webView.getOriginalUrl());
			if (isRemoteUrl(position) == true)
				return false;
			BookMark bookMark = new BookMark();
			bookMark.setBookId(bookItem.mID);
			bookMark.setPosition(position);
			bookMark.setPercent(0.0f);
			bookMark.setSummary(name);
			bookMark.setTime(System.currentTimeMillis());
			long insretedRowId = DBAdapter.getInstance().insertBookMark(bookMark);
			// An insert result of -1 means no row was written.
			result = insretedRowId != -1;
		}

		return result;
	}

	@Override
	public boolean hasBookMark(Object obj) {
		WebView webView = (WebView) obj;
		if (webView != null) {
			String position = stripBaseUrl(webView.getOriginalUrl());
			if (isRemoteUrl(position) == true)
				return false;
			BookMark bookMark = new BookMark();
			bookMark.setBookId(bookItem.mID);
			bookMark.setPosition(position);
			// The lookup uses book id and page path, so there is at most one result per page.
			return DBAdapter.getInstance().queryByUniQuecheckBookMarkExsit(
					bookMark.bookId, bookMark.position);
		}
		return false;
	}

	@Override
	public boolean removeBookMark(Object obj) {
		WebView webView = (WebView) obj;
		if (webView != null) {
			String position = stripBaseUrl(webView.getOriginalUrl());
			if (isRemoteUrl(position))
				return false;
			BookMark bookMark = new BookMark();
			bookMark.setBookId(bookItem.mID);
			bookMark.setPosition(position);
			return DBAdapter.getInstance().deleteBookMark(bookMark.bookId,
					bookMark.position);
		}
		return false;
	}

	// Returns the last chapter of the first run of chapters whose URL matches the current page
	@Override
	public ChapterItem findChapter(Object obj) {
		WebView webView = (WebView) obj;
		ChmEntry chapterItem = null;
		if (webView != null) {
			String position = stripBaseUrl(webView.getOriginalUrl());
			if (isRemoteUrl(position) == true)
				return null;
			boolean match = false;
			ArrayList<ChapterItem> chapterItems = getChapters(true);
			int size = chapterItems.size();
			// Example: with chapter paths [a, b, b, c, b] and page b, the result is the entry at
			// index 2; the loop stops at c and never reaches the last b.
			for (int i = 0; i < size; i++) {
				ChmEntry item = ((ChmEntry) chapterItems.get(i));
				if ((item != null) && (position.equals(item.getPath()))) {
					match = true;
					chapterItem = ((ChmEntry) chapterItems.get(i));
				} else if (match) {
					break;
				}
			}
		}

		return chapterItem;
	}

	@Override
	public String resolvePosition(String url) {
		// An empty saved position opens the book's home page.
		if (url == null || "".equals(url))
			url = chmParser.getHomePage();
		return resolvePath(url);
	}

	@Override
	public int openBook() {
		sendStatus(400);
		try {
			parseBook();
		} catch (Exception e) {
			e.printStackTrace();
			sendStatus(402);
			return -1;
		}
		// Resolved only after parsing, because the home page comes from the parsed archive.
		startUrl = resolvePosition(bookItem.mReadPosition);
		LoadUrlRequest loadedUrlRequest = new LoadUrlRequest();
		loadedUrlRequest.url = startUrl;
		loadedUrlRequest.offsetX = bookItem.mReadOffsetX;
		loadedUrlRequest.offsetY = bookItem.mReadOffsetY;
		// Set before the message is posted, so the handler sees isOpen() as true.
		loadState = 3;
		Message msg = new Message();
		msg.what = 401;
		msg.obj = loadedUrlRequest;
		postMessage(msg);
		return 1;
	}

	// Turns a page URL into a path relative to the book
	@Override
	public String stripBaseUrl(String url) {
		// The cache root is checked first; otherwise the server base and the slash after it are
		// cut, e.g. base + "/x/y.htm" gives "x/y.htm". A URL with neither is returned unchanged,
		// so remote URLs still contain "://" for isRemoteUrl.
		if (url == null)
			return url;
		String base = HttpStreamManager.getInstance().getUrl();
		int n = url.indexOf(chmParser.getCacheRoot());
		if (-1 != n)
			url = url.substring(n + chmParser.getCacheRootLength());
		else {
			n = url.indexOf(base);
			if (-1 != n)
				url = url.substring(base.length() + n + 1);
		}

		return url;
	}

	/**
	 * handleRequest answers any path ending in "/ZHANGYUEscroll.js", so pages in subfolders get it too.
	 */
	public static String scrollScriptTag = "<script src='ZHANGYUEscroll.js'></script>";

	public static String scrollScript = "var currentpos, timer; \r\n"
			+ " function initialize() {\r\n" + " timer = setInterval(\"scrollwindow()\", 60); }\r\n"
			+ "  function sc() {\r\n" + " clearInterval(timer);\r\n" + " }\r\n"
			+ "  function scrollwindow() {\r\n" + "  window.scrollBy(0, 1);\r\n" + "   }\r\n";

	@Override
	public void parseBook() throws IOException {

		String cachedPath = PATH.getHhcFilePath(bookItem.mFile);
		chmParser.open(bookItem.mFile, PATH.getCacheDir());

		// A parser that is already stopped skips parsing without throwing.
		if (chmParser.isStopped() == false && chmParser.parseFile(false) == false)
			throw new IOException("Read Fail");

		// A charset already set on the book is kept.
		if (bookItem.mCharset == null)
			bookItem.mCharset = chmParser.getEncoding();

		if (chmParser.hasDefaultEntry())
			cached = chmParser.extractDefaultEntry(cachedPath);

		// The index is built from the extracted file only when extraction succeeded; otherwise the
		// parser fills the same chapter list.
		if (chmParser.hasDefaultEntry() && cached)
			chapterStore.buildIndex(cachedPath, chmParser.getEncoding());
		else
			chmParser.collectChapters(chapterStore.getChapters());
	}

	@Override
	public ArrayList<ChapterItem> getChapters(boolean savePoints) {
		// savePoints is ignored; the same list is always returned.
		return chapterStore.getChapters();
	}

	public String getHomePage() {
		return chmParser.getHomePage();
	}

	@Override
	public int getChapterIndex() {
		return 0;
	}

	@Override
	public boolean canAutoScroll() {
		// Pages are served with the scroll script, so auto-scroll is available.
		return true;
	}

	@Override
	public void deleteHighLight(BookHighLight local) {

	}

	@Override
	public Positon parsePosition(String myRead) {
		return null;
	}

	@Override
	public void resetLayout() {

	}

	@Override
	public int getPageCount() {
		return 0;
	}

	@Override
	public long addHighlight(String remark, int color) {
		return 0;
	}

	@Override
	public void setHighlightState(BookHighLight highlight, int mode) {
	}

	@Override
	public void setHighlightRemark(BookHighLight hlItem, String remark) {
	}

	@Override
	public boolean isAvailable() {
		return false;
	}

	@Override
	public boolean canChangeFont() {
		return false;
	}

	@Override
	public int getBookType() {
		// Matches the type set on the book record in the constructor.
		return 3;
	}
}
