/*
 * Runs two chapter-update checks for the user's books and keeps a tip map shared through the
 * singleton. The magazine path is checkUpdate, then buildRequestBody (items from the
 * UpdateItemProvider, capped by the stored max), an async POST, parseResponse, handleMagicItems
 * and updateBookFromMagic; that last step maps each returned magazine id back to a book through
 * magicItems, so magicItems must still hold the items built for that request. The catalogue path
 * is checkBookUpdates, then RechargeApi.getBooksLanguage, onUpdateResult and updateBooks, which
 * compares server and local chapter counts. handleConfigResponse writes the settings the magazine
 * path reads, and reset cancels requests and stops further magazine updates.
 */
package gl;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.MSG;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.net.OnHttpEventListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import vm.HttpChannel;
import pm.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.database.Cursor;
import android.text.TextUtils;
import androidx.annotation.NonNull;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.nativeBookStore.model.BooksLanguageBean;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.tools.LOG;
import java.io.File;
import java.io.FileInputStream;
import java.util.LinkedHashMap;
import java.util.List;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import ph.CartoonBookHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts the ids of tracked books to a server-configured URL. For magazine entries that report a
 * newer chapter, it stores the new chapter count and posts a message. All configuration lives in
 * SPHelperTemp under the KEY_ constants. It also finds books whose server chapter count exceeds
 * the local one and stores the new count in the database.
 */
public class BookUpdateChecker {

    /**
     * Preference keys: the flag must equal "y" in any case to enable checks, the URL is the POST
     * target, and the max number is passed to the item provider.
     */
    public static final String KEY_CHECK_FLAG      = "BookUpdateCheckFlag";
    public static final String KEY_CHECK_URL       = "BookUpdateCheckURL";
	public static final String KEY_MAX_NUM         = "BookUpdateCheckMaxNum";
    /**
     * Written by handleConfigResponse from magazine.updateUrl and read through getMagicUpdateUrl;
     * clearConfig resets it to empty.
     */
    public static final String KEY_MAGIC_UPDATE_URL= "BookUpdateCheckMagicUpdateURL";


	/**
	 * The in-flight POST; cancelRequest cancels and clears it before each new check.
	 */
	public HttpChannel updateRequest;
    /**
     * Set by checkUpdate before buildRequestBody runs; while it is null, buildRequestBody returns
     * an empty body.
     */
    public UpdateItemProvider listener;
    /**
     * Items of the latest request; findBookIdByMagicId searches them to map response ids back to
     * books.
     */
    public ArrayList<UpdateItem> magicItems;
    
    /**
     * Empty when no URL has been saved or after clearConfig.
     */
    public static String getMagicUpdateUrl()
    {
        return SPHelperTemp.getInstance().getString(KEY_MAGIC_UPDATE_URL,"");
    }
    public void checkUpdate(UpdateItemProvider listener)
    {
        /**
         * 0、请求发送之前，需要取消之前未结束的请求任务
         */
        cancelRequest();
        //*获取更新检测链接*//
        String url = getCheckUrl();
        // Checked after the cancel, so a disabled check still stops the previous request.
        if(!isEnabled())return;
        // Must be assigned before buildRequestBody, which reads it.
        this.listener = listener;
        
        String ids = buildRequestBody();
        // Nothing is sent when there are no items or no URL is configured, and updateRequest then
        // stays null.
        if (StringUtil.isNullWord(ids) || StringUtil.isNullWord(url)) {
			return;
		}
        // The body is form data whose single ids field is the JSON text, e.g.
        // ids={"ebk3":[101],"magazine":[7]}.
        String postData = "ids="+ids;
        updateRequest = new HttpChannel();
        
        updateRequest.setListener(new OnHttpEventListener() {

			@Override
			public void onHttpEvent(HttpChannel netWorkReq, int eventCode, Object param) {
                // 事件 5 携带返回数据
                if (eventCode == 5) {
                    // Other event codes are ignored, so only a delivered response reaches
                    // parseResponse.
                    String response = (String) param;
                    parseResponse(response);
                }
			}

		});
        try {
            // UTF-8 support is required of every Java platform, so the catch is not expected to
            // run.
            updateRequest.postBytesAsync(url, postData.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        
    }
    /**
     * Any stored flag other than y or Y, including the empty default, disables checking.
     */
    public final boolean isEnabled(){
    	 String enabled = SPHelperTemp.getInstance().getString(KEY_CHECK_FLAG, "");
    	 return enabled.equalsIgnoreCase("y");
    }
    /**
     * Splits provider items by type: EBK3 items contribute their bookId, MAGIC items their magicId
     * unless it is -1, and other types are dropped; the result is empty text when there is no
     * listener or no items.
     */
    public final String buildRequestBody() {
    	if (listener == null) {
    		return "";
    	}
        
        int maxNum = getMaxNum();
        // Overwrites magicItems, so the ids in the next response are resolved against this list.
        magicItems = listener.getItems(maxNum);
        int size = magicItems == null ? 0 : magicItems.size();
        if (size == 0) {
            return "";
        }
        JSONObject requestBody = new JSONObject();
        JSONArray ebk3Array = new JSONArray();
        JSONArray magazineArray = new JSONArray();
        for (int i = 0; i < size; i++) {
            UpdateItem item = magicItems.get(i);
            switch (item.type) {
                case EBK3:
                    ebk3Array.put(item.bookId);
                    break;
                case MAGIC:
                    int id = item.getInt("magicId");
                    if (id != -1) {
                        magazineArray.put(id);
                    }
                    break;
 
                default:
                    break;
            }
        }
        try {
            requestBody.put("ebk3", ebk3Array);
            requestBody.put("magazine", magazineArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return requestBody.toString();
    }

    /**
     * Accepts only code "0"; each body.magazine entry with a nonzero id becomes a MAGIC item whose
     * latestChapter is its vId (default 0). The ebk3 array is read but not used. A JSON error
     * keeps the entries parsed before it, and those are still applied; an empty response applies
     * nothing.
     */
    public final void parseResponse(String response)
    {
    	ArrayList<UpdateItem> mItems = new ArrayList<UpdateItem>();

        if ( !StringUtil.isNullWord(response) ) {
            try {

                JSONObject json = new JSONObject(response);
                String code = json.optString("code","");
                // A code other than "0" returns before handleMagicItems, so no book is touched.
                if (!code.equals("0")) {
                	return ;
				}
                JSONObject body = json.optJSONObject("body");
                int size = 0;
                UpdateItem item = null;
                int vId = 0;
                JSONObject obj = null;
                if (body != null) {
                    // ebk3 的结果不做处理
                    body.optJSONArray("ebk3");
                    JSONArray magazineArray = body.optJSONArray("magazine");
                    size = magazineArray == null ? 0 : magazineArray.length();
                    int id = 0;
                    for (int i = 0; i < size; i++) {
                        // getJSONObject throws for a non-object entry, which ends the loop with
                        // the items collected so far.
                        obj    = magazineArray.getJSONObject(i);
                        id = obj.optInt("id", 0);
                        vId = obj.optInt("vId", 0);
                        if (id != 0) {
                            item = new UpdateItem();
                            item.latestChapter = vId;//章节
                            item.type = UpdateItem.Type.MAGIC;
                            item.putInt("magicId", id);
                            mItems.add(item);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        handleMagicItems(mItems);
    }

    /**
     * Example: a latestChapter of 12 against a local max of 10 sets mNewChapCount to 12 and posts
     * MSG_ONLINE_CHAP_HAVE_NEW; a latestChapter of 10 stores 0, clearing any earlier count.
     */
    public final void updateBookFromMagic(UpdateItem item)
    {
        // Once reset has run, no book is changed.
        if( released ) return;
        int id = item.getInt("magicId");
        if (id == -1) {
			return ;
		}
        // 0 when loadBook gives nothing or a non-zero code, so any positive latest chapter then
        // counts as new.
        int maxChapNum = getMaxChapterNum(id);
        int latestNum = item.latestChapter;
        boolean hasNew = latestNum > maxChapNum;
        // 0 when magicItems holds no matching MAGIC item, for example after reset set it to null.
        int bookId = findBookIdByMagicId(id);
        if ( bookId == 0) {
			return ;
		}
        BookItem book = DBAdapter.getInstance().queryBookID(bookId);
        if (book == null) {
            return;
        }
        book.mNewChapCount = hasNew?latestNum:0;
        DBAdapter.getInstance().updateBook(book);
        if (hasNew) {
            // Checked again just before messaging so that no message follows a reset.
            if (released) {
                return;
            }
            APP.sendMessage(MSG.MSG_ONLINE_CHAP_HAVE_NEW,book.mFile);
        }
    }
    /**
     * Writes the three check settings; the magic update URL is saved separately by
     * saveMagicUpdateUrl.
     */
    public final void saveConfig(int maxNum,String url,String flag)
    {
          SPHelperTemp.getInstance().setInt(KEY_MAX_NUM,      maxNum);
    	  SPHelperTemp.getInstance().setString(KEY_CHECK_URL, url);
          SPHelperTemp.getInstance().setString(KEY_CHECK_FLAG, flag);
    }
    /**
     * A flag other than y or Y, or malformed JSON, clears all four settings; otherwise maxNum
     * (default 0), url (default empty) and magazine.updateUrl are stored. The flag is stored as
     * received, and isEnabled ignores its case.
     */
    public void handleConfigResponse(String response) {
        if (StringUtil.isNullWord(response)) {
            return ;
        }
        try {

            JSONObject json = new JSONObject(response);
            String flag = json.optString("flag");
            if (!flag.equalsIgnoreCase("y")) {
                clearConfig();
                return ;
            }
            int maxNum = json.optInt("maxNum",0);
            String url = json.optString("url","");
            JSONObject object = json.optJSONObject("magazine");
            saveMagicUpdateUrl(object == null ? "" : object.optString("updateUrl",""));
            saveConfig( maxNum, url ,flag);
        } catch (JSONException e) {
            e.printStackTrace();
            clearConfig();
            return ;
        }
    }
    public final int getMaxNum()
    {
        // 0 until handleConfigResponse stores a value; the number is handed unchanged to
        // UpdateItemProvider.getItems.
        return SPHelperTemp.getInstance().getInt(KEY_MAX_NUM,0);
    }
    //最大章节号
	public final int getMaxChapterNum(int id) {
		// Holds the largest vid among the loaded chapters, e.g. vids "3", "" and "7" give 7; blank
		// vids count as 0.
		int maxChapNum = 0;
        BookUpdater session=new BookUpdater();
		BookUpdater.ResponseHandler chapterinfo  = session.loadBook(id);
		if (chapterinfo == null) {
			return 0;
		}
		// Any code other than "0" leaves the result at 0.
		if (!StringUtil.isNullWord(chapterinfo.code) && chapterinfo.code.equals("0")) {
			int size =  chapterinfo.books == null ? 0 : chapterinfo.books.size();
			int temp = 0;
			ChapterFields chapterif = null;
			for (int i = 0; i < size; i++) {
				chapterif = chapterinfo.books.get(i);
				// vid must be blank or a decimal integer. Any other value throws
				// NumberFormatException out of this method.
				temp = StringUtil.isNullWord(chapterif.vid) ? 0 : Integer.parseInt(chapterif.vid);
				if (maxChapNum < temp) {
					maxChapNum = temp;
				}
			}
		}
		return maxChapNum;
	}
	//通过 magicId 查找对应的书籍 id
	public final int findBookIdByMagicId(int id) {
		// Linear scan: the first MAGIC item with the id wins, and 0 means not found.
		int size =  magicItems == null ? 0 : magicItems.size();
		int bookId = 0;
		UpdateItem item = null;
		for (int i = 0; i < size; i++) {
			item = magicItems.get(i);
			if (item.type == UpdateItem.Type.MAGIC && item.getInt("magicId") == id) {
				bookId = item.bookId;
				break;
			}
		}
		return bookId;
	}
	public final void handleMagicItems(ArrayList<UpdateItem> mItems) {
		// Only MAGIC items are applied; other types are skipped.
		int size = mItems == null ? 0 : mItems.size();
		UpdateItem item = null;
		for (int i = 0; i < size; i++) {
			item = mItems.get(i);
			switch (item.type) {
				case MAGIC:
					updateBookFromMagic(item);
					break;
				default:
					break;
			}
		}
	}
    public final String getCheckUrl()
    {
        return SPHelperTemp.getInstance().getString(KEY_CHECK_URL,"");
    }
    /**
     * Nothing in this class sets released back to false, so after this the instance never updates
     * books again. Also clears the tips and cancels the pending request.
     */
    public synchronized void reset()
    {
    	cancelRequest();
        magicItems = null;
        released = true;
        // Cleared under the same instance lock that putTip and getTip use.
        tipContents.clear();
        if (pendingRequest != null) {
            pendingRequest.cancel();
            pendingRequest = null;
        }
    }
    public final void cancelRequest()
    {
        // The field is cleared even when there was nothing to cancel.
        if( updateRequest != null ) {
            updateRequest.cancel();
        }
        updateRequest = null;
    }
    public final void clearConfig() {
    	// Resets every key, including the magic update URL, to its empty default, which makes
    	// isEnabled return false.
    	SPHelperTemp.getInstance().setInt(KEY_MAX_NUM,      0);
	    SPHelperTemp.getInstance().setString(KEY_CHECK_URL, "");
	    SPHelperTemp.getInstance().setString(KEY_CHECK_FLAG, "");
        SPHelperTemp.getInstance().setString(KEY_MAGIC_UPDATE_URL, "");

    }
    public final void saveMagicUpdateUrl(String url)
    {
        SPHelperTemp.getInstance().setString(KEY_MAGIC_UPDATE_URL, url);
    }
    /**
     * Read by updateBookFromMagic to stop work after reset.
     */
    public boolean released = false;


    /**
     * Created lazily by getInstance under the class lock.
     */
    public static BookUpdateChecker instance;
    /**
     * reset cancels this request when set and then clears it.
     */
    public vm.HttpChannel pendingRequest;
    /**
     * Insertion-ordered map from book id to tip text, guarded by this instance's lock in putTip,
     * getTip and reset.
     */
    public LinkedHashMap<Integer, String> tipContents = new LinkedHashMap<Integer, String>();

    /**
     * Get the instance of BookUpdateChecker
     */
    public static BookUpdateChecker getInstance() {
        // Locking on the class makes concurrent first calls share one instance.
        synchronized (BookUpdateChecker.class) {
            if (instance == null)
                return instance = new BookUpdateChecker();
            else
                return instance;
        }
    }


    /**
     * A book is marked only when the server count exceeds a nonzero local count: a remote 30
     * against a local 25 stores mNewChapCount 30, saves it and posts MSG_ONLINE_CHAP_HAVE_NEW.
     */
    private void updateBooks(List<BooksLanguageBean> books) {

        for (BooksLanguageBean item : books) {
            int remoteCount = item.chapter_count;
            int bookid = item.book_id;
            int localCount;
            // 下载过的book从自身获取章节数
            if (downloadedBookIds.contains(String.valueOf(bookid))) {
                // Downloaded books count pages through CartoonBookHelper instead of reading the
                // index file.
                localCount = CartoonBookHelper.countBookPages(String.valueOf(bookid));
            } else {
                // Integer.MAX_VALUE from a missing or unreadable index makes the check below skip
                // the book.
                localCount = readLocalChapterCount(bookid);
            }

            //远端章节总数不多于本地章节总数，或本地章节数为0时跳过
            if (remoteCount <= localCount || localCount == 0) {
                continue;
            } else {
                //查询book对象
                BookItem catalog = DBAdapter.getInstance().queryBookID(bookid);
                if (catalog == null) {
                    // Skips this book only; the remaining books of this result are still
                    // processed.
                    continue;
                }
                catalog.mNewChapCount = remoteCount;
                DBAdapter.getInstance().updateBook(catalog);

                APP.sendMessage(MSG.MSG_ONLINE_CHAP_HAVE_NEW, catalog.mFile);
            }
        }
    }

    /**
     * Ids are added as strings by checkBookUpdates and matched with String.valueOf(book_id) in
     * updateBooks.
     */
    public ArrayList<String> downloadedBookIds = new ArrayList<>();

    /**
     * Starts the magazine task, then collects up to 50 book ids from the query, most recently read
     * first, skipping status "1" and empty ids, and sends them comma-joined to getBooksLanguage;
     * onUpdateResult handles the reply asynchronously.
     */
    public void checkBookUpdates() {

        new MagicUpdateTask().execute(BookUpdateChecker::findMagazineBooks);

        try {
            // Any exception from the query or the loop is caught at the end and only printed.
            Cursor cursor = DBAdapter.getInstance().queryBooks("type == \"10\" or downtotalsize == \"4369\"",
                    "readlasttime desc", null);

            String bookId_string = "";
            StringBuilder buffer = new StringBuilder();
            int count = 0;
            while (cursor.moveToNext()) {
                bookId_string = cursor.getString(cursor.getColumnIndex("bookid"));
                String status = cursor.getString(cursor.getColumnIndex("bookstatus"));
                int downloadSize = cursor.getInt(cursor.getColumnIndex("downtotalsize"));
                if ("1".equals(status)) {
                    continue;
                }

                //bookId为空，不更新
                if (TextUtils.isEmpty(bookId_string)) {
                    continue;
                }

                //取50本书的更新信息
                if (count >= 50) {
                    break;
                }
                //book已下载，判断downloadSize
                if (CartoonBookHelper.isDownloadedType(downloadSize)) {
                    downloadedBookIds.add(bookId_string);
                }

                buffer.append(bookId_string);
                buffer.append(",");
                count++;
            }
            cursor.close();
            String bookIds = buffer.toString();
            if (!TextUtils.isEmpty(bookIds)) {
                // Drops the trailing comma: "12,34," becomes "12,34".
                bookIds = buffer.deleteCharAt(bookIds.length() - 1).toString();
            }

            if (TextUtils.isEmpty(bookIds)) {
                return;
            }

            LOG.debug("check book update bookIds:" + bookIds);

            new ak.RechargeApi().getBooksLanguage(bookIds).enqueue(new Callback<Result<List<BooksLanguageBean>>>() {

                @Override
                public void onResponse(@NonNull Call<Result<List<BooksLanguageBean>>> call, @NonNull Response<Result<List<BooksLanguageBean>>> response) {
                    // A null body or a failure leads to no update; only the inner body list is
                    // passed on.
                    if (response.body() != null) {
                        BookUpdateChecker.this.onUpdateResult(response.body().body);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Result<List<BooksLanguageBean>>> call, @NonNull Throwable t) {
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ArrayList findMagazineBooks(int fileKind) {
        return DBAdapter.getInstance().queryMagazineUpdateBook(fileKind);
    }

    public final void onUpdateResult(List<BooksLanguageBean> result) {

        try {
            if (result == null || result.isEmpty())
                return;

            // Null or empty results return early; otherwise updateBooks runs through APP.post
            // rather than inside the Retrofit callback.
            APP.post(() -> updateBooks(result));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the chapter total from the book's local index file.
     *
     * @return Integer.MAX_VALUE if the file is missing or cannot be parsed.
     */
    public final int readLocalChapterCount(int bookId) {
        File f = new File(PATH.getIndexFilePath(bookId));
        // This default makes updateBooks treat an unknown count as never behind the server.
        int count = Integer.MAX_VALUE;
        try {
            if (f.exists()) {
                SAXParserFactory factory = SAXParserFactory.newInstance();
                factory.setNamespaceAware(true);
                SAXParser parser = factory.newSAXParser();
                XMLReader xreader = parser.getXMLReader();
                ChapterCountHandler handler = new ChapterCountHandler();
                xreader.setContentHandler(handler);
                // try-with-resources closes the stream even when parsing fails.
                try (FileInputStream in = new FileInputStream(f)) {
                    InputSource is = new InputSource(in);
                    xreader.parse(is);
                    // Read only after a full parse; a parse error keeps the default.
                    count = handler.chapterCount;
                }
            }
        } catch (Exception e) {
        }

        return count;
    }

    /**
     * Put a tip for the give book id.
     *
     * @param id
     * @param tip
     */
    public synchronized void putTip(int id, String tip) {
        // A second tip for the same id replaces the first.
        tipContents.put(id, tip);
    }

    /**
     * gain a tip for the given books id.
     *
     * @param bookId the book id whose tip will be gained.
     * @return the tip text.
     */
    public synchronized String getTip(int bookId) {
        // null when no tip was put for the id, or after reset.
        return tipContents.get(bookId);
    }
}
