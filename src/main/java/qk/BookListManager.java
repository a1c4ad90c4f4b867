/*
 * Keeps a newest-first list of book-list search terms in memory and sends book-list network
 * requests, passing parsed results to the nested callback interfaces. One shared instance is built
 * lazily, and its constructor loads the saved history. Every history change rewrites the whole
 * list as a JSON array in an internal temp file. Search suggestions and book searches go through
 * HttpRequestManager with the cache dir. Creating, listing, deleting and adding books go through
 * HttpChannel with parameter maps; each reply is parsed by BookListApi and reported as either a
 * success or a code and message.
 */
package qk;

import android.text.TextUtils;

import bj.HttpRequestManager;
import bj.CacheListener;
import bj.ResponseType;


import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.Map;

import common.FileUtil;

import org.json.JSONArray;

import search.SearchSuggestion;

import booklist.BaseResult;
import booklist.BookListApi;

import xh.BaseItem;

import sk.SuggestionRecord;

import vm.HttpChannel;

public class BookListManager {
	/**
	 * Caps the history both when it is loaded from the file and after each addHistory.
	 */
	public static final int MAX_HISTORY_SIZE = 30;
	
	/**
	 * Volatile so that the unlocked check in getInstance sees a fully constructed instance.
	 */
	public static volatile BookListManager sInstance;

	/**
	 * Index 0 is the newest term; getHistory hands out this same list object.
	 */
	public LinkedList<String> mSearchHistory;
	/**
	 * Serialises writes of the history file among the writers of this instance.
	 */
	public final Object lock = new Object();
	/**
	 * Resolved once at construction and used as the message for transport failures and empty
	 * responses.
	 */
	public final String netErrorTip = APP.getAppContext().getResources().getString(R.string.tip_net_error);
	
	/**
	 * The first check skips locking once the instance exists; the check inside the block stops two
	 * racing threads from each creating one.
	 */
	public static BookListManager getInstance()
	{
		if (sInstance != null) {
			return sInstance;
		}
		
		synchronized (BookListManager.class)
		{
			if (sInstance == null) {
				sInstance = new BookListManager();
			}
		}
		
		return sInstance;
	}
	
	/**
	 * Reads the history file synchronously, so construction does disk I/O; each instance built
	 * here holds its own list.
	 */
	public BookListManager()
	{
		mSearchHistory = readHistoryFile();
	}

	/**
	 * Scans backwards so that removing an entry does not shift the indices still to visit; nulls
	 * are dropped too. Example: with [a, b, c], adding b removes it, giving [a, c], then puts it
	 * first, giving [b, a, c]. Since the list holds at most 30 entries before the add, a single
	 * removeLast restores the cap.
	 */
	public void addHistory(String searchText)
	{
		if (TextUtils.isEmpty(searchText)) {
			return;
		}
		
		for (int i = mSearchHistory.size() - 1; i >= 0; --i) {
			String item = mSearchHistory.get(i);
			if (item == null || item.equals(searchText)) {
				mSearchHistory.remove(i);
			}
		}
		
		mSearchHistory.addFirst(searchText);
		
		if (mSearchHistory.size() > MAX_HISTORY_SIZE) {
			mSearchHistory.removeLast();
		}
		
		saveHistory(mSearchHistory);
	}
	
	/**
	 * Serialises the whole list in its current order and replaces the saved file with it.
	 */
	public final void saveHistory(final LinkedList<String> list)
	{
		JSONArray array = new JSONArray();
		for (String item : list) {
			array.put(item);
		}
		
		writeHistoryFile(array.toString());
	}
	
	/**
	 * Returns an empty list when the file is missing, unreadable or not valid JSON, because every
	 * exception is swallowed here.
	 */
	public final LinkedList<String> readHistoryFile()
	{
		InputStream in = null;
		ByteArrayOutputStream output = null;
		
		LinkedList<String> list = new LinkedList<String>();
		String filePath = PATH.getInternalTmpDir() + "booklist_search_history";
		
		try {
			if (FileUtil.isExistingFile(filePath)) {
				in = new BufferedInputStream(new FileInputStream(new File(filePath)));
				
				output = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int n = 0;
				// Reads until end of stream, which read reports as -1.
				while ((n = in.read(buffer,0,buffer.length)) > -1){
					output.write(buffer, 0, n);
				}
				
				String jsonStr = new String(output.toByteArray(), "UTF-8");
				output.close();
				
				JSONArray array = new JSONArray(jsonStr);
				// Keeps only the first 30 entries even if the file holds more.
				for (int i = 0; i < array.length() && i < MAX_HISTORY_SIZE; ++i) {
					list.add(array.getString(i));
				}
			}
		} catch (Exception e) {
		} finally {
			Util.close(in);
			Util.close(output);
		}
		
		return list;
	}
	
	public final void writeHistoryFile(final String content)
	{
		// run() executes the write on the calling thread
		new Thread(new Runnable(){
			@Override
			public void run()
			{
				String filePath = PATH.getInternalTmpDir() + "booklist_search_history";
				File tFile = new File(filePath);
				synchronized (lock) {
					FileOutputStream os = null;
					try {
						if(!tFile.exists()){
							tFile.createNewFile();
						}
						// FileOutputStream truncates an existing file, so the file ends up holding
						// only the latest array.
						os = new FileOutputStream(tFile);
						os.write(content.getBytes());
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						if (os != null) {
							try {
								os.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		}).run();
	}

	/**
	 * Does nothing when the text is empty or the callback is null. Any response type other than
	 * Strings is reported as code 0 with the network tip; otherwise the parsed server code decides
	 * between onError and onSuccess.
	 */
	public void loadSuggestion(String searchText, final SessionCallback callback)
	{
		if (TextUtils.isEmpty(searchText) || null == callback) {
			return;
		}

		String relativeUrl = BookListApi.getSuggestionUrl(searchText);
		// Passed back to the callback so that the caller can match a reply to the query that
		// produced it.
		final String tmpText = searchText;
		HttpRequestManager.getInstance().request(
				URL.buildFullUrl(relativeUrl), 
				PATH.getCacheDir(), 
				false, 
				true, 
				ResponseType.Strings,
				new HttpRequestManager.Listener() {
					@Override
					public void onResult(
							String resid, 
							String localPath,
							ResponseType event, 
							Object data, 
							CacheListener.Source source) 
					{
						if (event != ResponseType.Strings) {
							callback.onError(0, netErrorTip);
							return;
						}
						
						BookListApi api = new BookListApi();
						SimpleResult<SearchSuggestion[]> result = api.parseSuggestionResponse(data);
						if (result.code != 0) {
							callback.onError(result.code, result.msg);
						} else {
							callback.onSuccess(tmpText, result.data);
						}
					}
				});
	}

	/**
	 * Type, page and pageSize go into the request URL. Failures report only the query and page,
	 * with no code; a null result or null data also counts as failure.
	 */
	public void loadSuggestBooks(String searchText, final int type, final int page, int pageSize, final SuggestCallback callback)
	{
		if (TextUtils.isEmpty(searchText) || null == callback) {
			return;
		}

		String relativeUrl = BookListApi.getSearchBookListUrl(searchText, page, pageSize, type);
		final String tmpText = searchText;
		HttpRequestManager.getInstance().request(
				URL.buildFullUrl(relativeUrl), 
				PATH.getCacheDir(), 
				false, 
				true, 
				ResponseType.Strings, 
				new HttpRequestManager.Listener() {
					@Override
					public void onResult(
							String resid, 
							String localPath,
							ResponseType event, 
							Object data, 
							CacheListener.Source source) 
					{
						if (event != ResponseType.Strings) {
							callback.onError(tmpText, page);
							return;
						}
						
						BookListApi api = new BookListApi();
						PagedResult<SuggestionRecord[]> result = api.parseBookListResponse(data);
						if (result == null || result.code != 0 || result.data == null) {
							callback.onError(tmpText, page);
						} else {
							callback.onSuccess(tmpText, page, result);
						}
					}
				});
	}

	/**
	 * Same flow as loadSuggestBooks, but uses a different URL and parser and returns the items as
	 * BaseItem arrays.
	 */
	public void loadSuggestBooksV2(String searchText, final int type, final int page, int pageSize, final PageCallback callback)
	{
		if (TextUtils.isEmpty(searchText) || null == callback) {
			return;
		}

		String relativeUrl = BookListApi.getSearchBookUrl(searchText, page, pageSize, type);
		final String tmpText = searchText;
		HttpRequestManager.getInstance().request(
				URL.buildFullUrl(relativeUrl), 
				PATH.getCacheDir(), 
				false, 
				true, 
				ResponseType.Strings, 
				new HttpRequestManager.Listener() {
					@Override
					public void onResult(
							String resid, 
							String localPath,
							ResponseType event, 
							Object data, 
							CacheListener.Source source) 
					{
						if (event != ResponseType.Strings) {
							callback.onError(tmpText, page);
							return;
						}
						
						BookListApi api = new BookListApi();
						PagedResult<BaseItem[]> result = api.parseBooksResponse(data);
						if (result == null || result.code != 0 || result.data == null) {
							callback.onError(tmpText, page);
						} else {
							callback.onSuccess(tmpText, page, result);
						}
					}
				});
	}

	// Matching entries, ordered by the position of the match
	public String[] searchHistory(String searchText) {
		// Insertion sort on match position, where ties keep history order. Example: for the
		// history [abc, xab, ab] and the search "ab", abc (0) gives [abc]; xab (1) goes after it;
		// ab (0) goes in at 1, after abc, giving [abc, ab, xab]. An empty search text matches
		// every entry at position 0.
		LinkedList<String> list = new LinkedList<String>();
		LinkedList<Integer> indexes = new LinkedList<Integer>();

		for (String item : mSearchHistory)
		{
			int idx = item.indexOf(searchText);
			if (idx != -1)
			{
				int i = 0;
				for (Integer index : indexes) {
					if (index <= idx) {
						++i;
					} else {
						break;
					}
				}
				
				indexes.add(i, idx);
				list.add(i, item);
			}
		}

		return list.toArray(new String[0]);
	}

	/**
	 * Returns the live list, not a copy; edits made through it are written to the file only when a
	 * later mutator calls saveHistory.
	 */
	public LinkedList<String> getHistory() {
		return mSearchHistory;
	}
	
	/**
	 * An index out of range makes LinkedList throw before anything is saved.
	 */
	public void removeHistoryAt(int index) {
		mSearchHistory.remove(index);
		saveHistory(mSearchHistory);
	}
	
	public void clearHistory() {
		mSearchHistory.clear();
		saveHistory(mSearchHistory);
	}

	/**
	 * Needs a non-empty title and a callback. Event 0 is reported as a network error and event 5
	 * carries the response string; the listener ignores all other events.
	 */
	public void createBookList(
			int type,
			final String title, 
			String description, 
			String[] avoidIds, 
			final BookListCallback callback)
	{
		if (TextUtils.isEmpty(title) || callback == null) {
			return;
		}

		String url = BookListApi.getAddBookListUrl();

		Map<String, String> params = BookListApi.buildBookListParams(type, title, description, avoidIds);

		new HttpChannel(new OnHttpEventListener() {
			@Override
			public void onHttpEvent(HttpChannel client, int event, Object data) {
				switch (event) {
				case 0:
					callback.onError(0, netErrorTip);
					break;
				case 5:
					if (data == null) {
						callback.onError(0, netErrorTip);
						return;
					}

					BookListApi api = new BookListApi();
					SimpleResult<Integer> result = api.parseBookListId((String) data);

					if (result.code != 0) {
						// This one server code has its message replaced by a localized string
						// before it is passed on.
						if (result.code == 31203) {
							result.msg = APP.getResources().getString(R.string.book_list__create_book_list__error);
						}
						callback.onError(result.code, result.msg);
					} else {
						callback.onSuccess(result.data);
					}
					break;
				}
			}
		}).sendWithParams(url, params);
	}

	/**
	 * The URL depends on type, and the page and pageSize go in as parameters.
	 */
	public void loadBookList(int type, int page, int pageSize, final BooksCallback callback)
	{
		String url = BookListApi.getMyBookListUrl(type);

		Map<String, String> params = BookListApi.buildPageParams(page, pageSize);

		new HttpChannel(new OnHttpEventListener() {
			@Override
			public void onHttpEvent(HttpChannel client, int event, Object data) {
				switch (event) {
				case 0:
					callback.onError(0, netErrorTip);
					break;
				case 5:
					if (data == null) {
						callback.onError(0, netErrorTip);
						return;
					}

					BookListApi api = new BookListApi();
					PagedResult<SuggestionRecord[]> result = api.parseBookListPage((String)data);
					if (result.code != 0) {
						callback.onError(result.code, result.msg);
					} else {
						callback.onSuccess(result);
					}
					break;
				}
			}
		}).sendWithParams(url, params);
	}

	/**
	 * Returns silently when there are no ids to delete.
	 */
	public void deleteBookList(int bookListId, final String[] delSuggestionIds, final BookIdsCallback callback)
	{
		if (delSuggestionIds == null || delSuggestionIds.length == 0) {
			return;
		}

		String url = BookListApi.getDeleteBookListUrl();

		Map<String, String> params = BookListApi.buildDeleteBookListParams(bookListId, delSuggestionIds);

		new HttpChannel(new OnHttpEventListener() {
			@Override
			public void onHttpEvent(HttpChannel client, int event, Object data) {
				switch (event) {
				case 0:
					callback.onError(0, netErrorTip);
					break;
				case 5:
					if (data == null) {
						callback.onError(0, netErrorTip);
						return;
					}

					BookListApi api = new BookListApi();
					// The book-list-id parser is reused here only for its code and message; the
					// parsed id is ignored.
					BaseResult result = api.parseBookListId((String) data);
					if (result.code != 0) {
						callback.onError(result.code, result.msg);
					} else {
						callback.onSuccess();
					}
					break;
				}
			}
		}).sendWithParams(url, params);
	}

	/**
	 * Returns silently when there are no book ids or no callback; the reply is parsed the same way
	 * as in deleteBookList.
	 */
	public void addBooks(int bookListId, String[] bookIds, final BookIdsCallback callback)
	{
		if (bookIds == null || bookIds.length == 0 || callback == null) {
			return;
		}

		String url = BookListApi.getAddBooksUrl();

		Map<String, String> params = BookListApi.buildAddBooksParams(bookListId, bookIds);

		new HttpChannel(new OnHttpEventListener() {
			@Override
			public void onHttpEvent(HttpChannel client, int event, Object data) {
				switch (event) {
				case 0:
					callback.onError(0, netErrorTip);
					break;
				case 5:
					if (data == null) {
						callback.onError(0, netErrorTip);
						return;
					}

					BaseResult result = new BookListApi().parseBookListId((String) data);
					if (result.code != 0) {
						callback.onError(result.code, result.msg);
					} else {
						callback.onSuccess();
					}
					break;
				}
			}
		}).sendWithParams(url, params);
	}

	/**
	 * Receives the query text along with its suggestions, so that stale replies can be recognised.
	 */
	public interface SessionCallback
	{
		public void onSuccess(String searchText, SearchSuggestion[] results);
		public void onError(int code, String msg);
	}
	
	public interface BookListCallback
	{
		public void onSuccess(int bookListId);
		public void onError(int code, String msg);
	}
	
	public interface BooksCallback
	{
		public void onSuccess(PagedResult<SuggestionRecord[]> result);
		public void onError(int code, String msg);
	}
	
	public interface BookIdsCallback
	{
		public void onSuccess();
		public void onError(int code, String msg);
	}
	
	/**
	 * Errors carry the query and page instead of a server code.
	 */
	public interface SuggestCallback
	{
		public void onSuccess(String searchText, int page, PagedResult<SuggestionRecord[]> result);
		public void onError(String searchText, int page);
	}
	
	public interface PageCallback
	{
		public void onSuccess(String searchText, int page, PagedResult<BaseItem[]> result);
		public void onError(String searchText, int page);
	}
}
