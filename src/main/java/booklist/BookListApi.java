/*
 * Builds request URLs and signed parameter maps for book search, suggestions and book-list
 * endpoints, and turns JSON response strings into result objects. Each response parser first reads
 * code and msg and only goes into body when code equals CODE_OK. The item parsers (parseBook,
 * parseIsbnBook, parseBooks, parseSuggestions, parseBookListItems, parseBookListArray) are called
 * by those response parsers on sub-objects of body. The static parameter builders put the current
 * account's user name and their own fields first, and call AccountTask.signParams as their last
 * step.
 */
package booklist;

import android.net.Uri;
import android.text.TextUtils;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.URL;

import app.account.AccountTask;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import search.SearchSuggestion;

import sk.SuggestionRecord;

import qk.SimpleResult;

public class BookListApi {

    /**
     * Keys of the top-level envelope read by every response parser: an int status, a message
     * string and a body object.
     */
    public static final String KEY_CODE = "code";
    public static final String KEY_MSG = "msg";
    public static final String KEY_BODY = "body";
    /**
     * Only 0 counts as success; parseBookListPage sets CODE_ERROR itself when the JSON cannot be
     * read.
     */
    public static final int CODE_OK = 0;
    public static final int CODE_ERROR = 1;
    public static final String URL_API = "https://abs.novelhub.example/book3/u/p/api.php";

    /**
     * The word is percent-encoded so that spaces or '&' in it cannot split the query string; e.g.
     * key "a b" gives word=a%20b.
     */
    public static String getSuggestionUrl(String key) {
        return URL_API + "?Act=getSuggestionWithType&word=" + Uri.encode(key);
    }

    /**
     * Same searchMultiple action as getSearchBookUrl, but type=bkList asks for book lists; e.g.
     * page 2, size 20 and suggestion type 1 end the URL with
     * pageSize=20&currentPage=2&suggestType=1.
     */
    public static String getSearchBookListUrl(String key, int page, int size, int suggestionType) {
        return URL_API + "?Act=searchMultiple&keyWord=" + Uri.encode(key) + "&type=bkList&" + "pageSize=" + size + "&currentPage=" + page + "&suggestType=" + suggestionType;
    }

    /**
     * Differs from the list search only in type=book and the extra filterAuthor=1 flag.
     */
    public static String getSearchBookUrl(String key, int page, int size, int suggestionType) {
        return URL_API + "?Act=searchMultiple&keyWord=" + Uri.encode(key) + "&type=book&" + "pageSize=" + size + "&currentPage=" + page + "&filterAuthor=1&suggestType=" + suggestionType;
    }

    public static final String URL_BOOKLIST_CLIENT = "https://uc.novelhub.example/cmnt/booklist/client";

    // 1: favorite lists, 2: own lists, 3: own shown lists; any other type gives an empty url
    public static String getMyBookListUrl(int type) {
        // Starts empty, so an unknown type reaches URL.appendParams with an empty base rather than
        // null.
        String url = "";
        switch (type) {
            case 1:
                url = URL_BOOKLIST_CLIENT + "/client_get_favorite_v1";
                break;

            case 2:
                url = URL_BOOKLIST_CLIENT + "/client_my_list_v1";
                break;

            case 3:
                url = URL_BOOKLIST_CLIENT + "/client_my_showbk_list_v1";
                break;
        }
        return URL.appendParams(url);
    }

    /**
     * Paging form for the list endpoints: start and size are sent as decimal strings next to the
     * user name, and signing runs only after all three fields are in the map.
     */
    public static Map<String, String> buildPageParams(int start, int size) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_name", Account.getInstance().getUserName());
        params.put("start", start + "");
        params.put("size", size + "");
        AccountTask.signParams(params);
        return params;
    }

    public static final String KEY_DATA_TYPE = "data_type";
    public static final String KEY_DATA_INFO = "data_info";

    /**
     * Maps one regular-book data_info object; getString and getInt throw JSONException when a
     * required key is missing, while fileName and tag fall back to empty strings through
     * optString.
     */
    public final xh.BookInfo parseBook(JSONObject jo) throws JSONException {
        xh.BookInfo b = new xh.BookInfo();
        b.author = jo.getString("bookAuthor");
        b.bookId = jo.getInt("bookId");
        b.picUrl = jo.getString("picUrl");
        b.description = jo.getString("bookDescription");
        b.fileName = jo.optString("fileName");
        b.displayBookName = jo.getString("displayBookName");
        // Tags arrive as one comma-separated string, e.g. "a,b" becomes {"a", "b"}; when it is
        // empty, tags keeps whatever value the new object starts with.
        String tags = jo.optString("tag");
        if (!TextUtils.isEmpty(tags)) {
            b.tags = tags.split(",");
        }
        return b;
    }

    /**
     * Every field here is read with a get accessor, so any missing key throws JSONException;
     * inside parseBooks that exception ends the whole loop, not just this entry.
     */
    public final xh.IsbnBook parseIsbnBook(JSONObject bookObj) throws JSONException {
        xh.IsbnBook b = new xh.IsbnBook();
        b.author = bookObj.getString("author");
        b.bookId = bookObj.getInt("book_id");
        b.picUrl = bookObj.getString("picUrl");
        b.description = bookObj.getString("description");
        b.isbn = bookObj.getString("isbn");
        b.publisher = bookObj.getString("publisher");
        b.score = bookObj.getString("score");
        b.bookName = bookObj.getString("bookName");
        return b;
    }

    /**
     * Walks the datas array and picks a parser by each element's data_type. The try wraps the
     * whole loop, so the first malformed element stops parsing and the items read before it are
     * still returned. A missing datas array gives an empty array, not null.
     */
    public final xh.BaseItem[] parseBooks(JSONObject bookObj) {
        List<xh.BaseItem> books = new LinkedList<xh.BaseItem>();
        try {
            JSONArray jsonArray = bookObj.getJSONArray("datas");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jo = jsonArray.getJSONObject(i);
                xh.BaseItem b = null;
                int type = jo.getInt(KEY_DATA_TYPE);
                JSONObject dataInfo = jo.getJSONObject(KEY_DATA_INFO);
                // 0: regular book, 2: book found by ISBN; other types are skipped
                switch (type) {
                    case 0:
                        b = parseBook(dataInfo);
                        break;

                    case 2:
                        b = parseIsbnBook(dataInfo);
                        break;
                }
                // b stays null for unrecognised types, and this check is how those entries are
                // skipped.
                if (b != null) {
                    books.add(b);
                }
            }
        } catch (JSONException e) {
        }
        return books.toArray(new xh.BaseItem[0]);
    }

    /**
     * Reads the suggestion array from body; a missing array throws to the caller, while a missing
     * word or type in an element gives an empty string or 0.
     */
    public final SearchSuggestion[] parseSuggestions(JSONObject jobj) throws JSONException {
        JSONArray sugs = jobj.getJSONArray("suggestion");
        int count = sugs.length();
        List<SearchSuggestion> las = new LinkedList<SearchSuggestion>();
        for (int i = 0; i < count; i++) {
            JSONObject obj = sugs.getJSONObject(i);
            if (obj != null) {
                SearchSuggestion sugRecord = new SearchSuggestion();
                sugRecord.word = obj.optString("word");
                sugRecord.type = obj.optInt("type");
                las.add(sugRecord);
            }
        }
        return las.toArray(new SearchSuggestion[0]);
    }

    public static final String KEY_CURRENT_PAGE = "currentPage";
    public static final String KEY_TOTAL_PAGE = "totalPage";
    public static final String KEY_TOTAL_RECORD = "totalRecord";
    public static final String KEY_PAGE = "page";
    public static final String KEY_PAGE_SIZE = "pageSize";
    public static final String KEY_DATAS = "datas";
    public static final String KEY_BOOK = "book";

    /**
     * Returns null for a non-String response. When the code is non-zero, only code and msg are
     * filled. Items come from body.book and paging from body.book.page, with each paging field 0
     * when absent. On a JSON error the trace is printed and the result is still returned, keeping
     * whatever was set before the failure, so code may already be 0 while data is unset.
     */
    public PageResult<xh.BaseItem[]> parseBooksResponse(Object resp) {
        if (!(resp instanceof String)) {
            return null;
        }
        PageResult<xh.BaseItem[]> result = new PageResult<xh.BaseItem[]>();
        try {
            JSONObject robj = new JSONObject((String) resp);
            result.code = robj.getInt(KEY_CODE);
            result.msg = robj.getString(KEY_MSG);
            if (result.code != CODE_OK) {
                return result;
            }
            JSONObject bodyObj = robj.getJSONObject(KEY_BODY);
            JSONObject booksObj = bodyObj.optJSONObject(KEY_BOOK);
            if (booksObj != null) {
                JSONObject pageObj = booksObj.optJSONObject(KEY_PAGE);
                if (pageObj != null) {
                    result.currentPage = pageObj.optInt(KEY_CURRENT_PAGE);
                    result.totalPage = pageObj.optInt(KEY_TOTAL_PAGE);
                    result.total = pageObj.optInt(KEY_TOTAL_RECORD);
                    result.pageSize = pageObj.optInt(KEY_PAGE_SIZE);
                }
                result.data = parseBooks(booksObj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Unlike parseBooksResponse, this never returns null; for a non-String input the empty result
     * object is returned as created.
     */
    public SimpleResult<SearchSuggestion[]> parseSuggestionResponse(Object resp) {
        SimpleResult<SearchSuggestion[]> result = new SimpleResult<SearchSuggestion[]>();
        if (!(resp instanceof String)) {
            return result;
        }
        try {
            JSONObject obj = new JSONObject((String) resp);
            result.code = obj.getInt(KEY_CODE);
            result.msg = obj.getString(KEY_MSG);
            if (result.code == CODE_OK) {
                JSONObject bodyObj = obj.getJSONObject(KEY_BODY);
                result.data = parseSuggestions(bodyObj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static final String KEY_ORDER = "order";
    public static final String KEY_BK_LIST = "bkList";

    /**
     * Maps each element of datas to a record. Several server keys land in fields with other names:
     * id goes to publisher, name to extra, count to status, like to count, user_name to code,
     * user_level to position, type to summary and fav_num to sortOrder. As in parseBooks, the try
     * wraps the loop, so an error keeps the records read so far.
     */
    public final SuggestionRecord[] parseBookListItems(JSONObject obj) {
        List<SuggestionRecord> recordList = new LinkedList<>();
        try {
            JSONArray booklist = obj.getJSONArray("datas");
            for (int i = 0; i < booklist.length(); i++) {
                JSONObject jb = booklist.getJSONObject(i);
                SuggestionRecord r = new SuggestionRecord();
                r.description = jb.optString("description");
                r.commentNum = jb.optInt("comment_num");
                r.createTime = jb.optString("create_time");
                r.userNick = jb.optString("user_nick");
                r.code = jb.optString("user_name");
                r.publisher = jb.optString("id");
                r.extra = jb.optString("name");
                r.status = jb.optInt("count");
                r.count = jb.optInt("like");
                r.url = jb.optString("cover");
                r.position = jb.optInt("user_level");
                r.summary = jb.optString("type");
                r.sortOrder = jb.optInt("fav_num");
                // Each tag is followed by "、", and the trailing one is then cut off; e.g.
                // ["a","b"] first builds "a、b、" and then "a、b", appended to whatever r.tags
                // already held.
                JSONArray tags = jb.optJSONArray("tags");
                if (tags != null) {
                    for (int j = 0; j < tags.length(); j++) {
                        r.tags += tags.optString(j) + "、";
                    }
                    if (tags.length() > 0) {
                        r.tags = r.tags.substring(0, r.tags.length() - 1);
                    }
                }
                recordList.add(r);
            }
        } catch (JSONException e) {
        }
        return recordList.toArray(new SuggestionRecord[0]);

    }

    /**
     * Same envelope and paging handling as parseBooksResponse, but items and the page object sit
     * under body.bkList and are mapped by parseBookListItems.
     */
    public PageResult<SuggestionRecord[]> parseBookListResponse(Object resp) {
        if (!(resp instanceof String)) {
            return null;
        }
        PageResult<SuggestionRecord[]> result = new PageResult<SuggestionRecord[]>();
        try {
            JSONObject robj = new JSONObject((String) resp);
            result.code = robj.getInt(KEY_CODE);
            result.msg = robj.getString(KEY_MSG);
            if (result.code != CODE_OK) {
                return result;
            }
            JSONObject bodyObj = robj.getJSONObject(KEY_BODY);
            JSONObject booklists = bodyObj.optJSONObject(KEY_BK_LIST);
            if (booklists != null) {
                JSONObject pageObj = booklists.optJSONObject(KEY_PAGE);
                if (pageObj != null) {
                    result.currentPage = pageObj.optInt(KEY_CURRENT_PAGE);
                    result.totalPage = pageObj.optInt(KEY_TOTAL_PAGE);
                    result.total = pageObj.optInt(KEY_TOTAL_RECORD);
                    result.pageSize = pageObj.optInt(KEY_PAGE_SIZE);
                }
                result.data = parseBookListItems(booklists);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Null input gives null. On CODE_OK, body.total is required and body.book_lists is read by
     * parseBookListArray. Unlike the other parsers, a JSON error overwrites code with CODE_ERROR,
     * so an unreadable or incomplete response, such as one without total, is never reported as
     * CODE_OK.
     */
    public PageResult<SuggestionRecord[]> parseBookListPage(String gotInfo) {
        if (gotInfo == null) {
            return null;
        }
        PageResult<SuggestionRecord[]> result = new PageResult<>();
        try {
            JSONObject rawObject = new JSONObject(gotInfo);
            result.code = rawObject.getInt("code");
            result.msg = rawObject.getString("msg");
            if (result.code == CODE_OK) {
                JSONObject bodyObj = rawObject.optJSONObject("body");
                if (bodyObj != null) {
                    result.total = bodyObj.getInt("total");
                    result.data = parseBookListArray(bodyObj);
                }
            }
        } catch (JSONException e) {
            result.code = CODE_ERROR;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads book_lists with opt accessors, so a missing array gives an empty result rather than an
     * exception. The key mapping differs from parseBookListItems: e.g. update_time goes to cover
     * and create_by to isbn, and there is no user or tag data.
     */
    public final SuggestionRecord[] parseBookListArray(JSONObject bodyObj) {
        List<SuggestionRecord> recordList = new LinkedList<>();
        JSONArray booklist = bodyObj.optJSONArray("book_lists");
        for (int i = 0; booklist != null && i < booklist.length(); i++) {
            JSONObject jb = booklist.optJSONObject(i);
            SuggestionRecord r = new SuggestionRecord();
            r.status = jb.optInt("count");
            r.cover = jb.optString("update_time");
            r.description = jb.optString("description");
            r.isbn = jb.optString("create_by");
            r.sortOrder = jb.optInt("fav_num");
            r.extra = jb.optString("name");
            r.publisher = jb.optString("id");
            r.count = jb.optInt("like");
            r.commentNum = jb.optInt("comment_num");
            r.url = jb.optString("cover");
            r.summary = jb.optString("type");
            r.createTime = jb.optString("create_time");
            recordList.add(r);
        }
        return recordList.toArray(new SuggestionRecord[0]);
    }

    /**
     * Signed form for creating a list. Each book id becomes {"id": id, "desc": ""} inside a JSON
     * array sent as one string, e.g. ids {"7"} give books=[{"id":"7","desc":""}]. need_filter is
     * sent as the string True on every call.
     */
    public static Map<String, String> buildBookListParams(int type, String name, String description, String[] bookIds) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_name", Account.getInstance().getUserName());
        params.put("type", type + "");
        params.put("name", name);
        params.put("description", description);
        params.put("need_filter", "True");
        JSONArray bookArray = new JSONArray();
        for (String id : bookIds) {
            JSONObject obj = new JSONObject();
            // put is declared to throw JSONException, so it is caught here; the object is added to
            // the array either way.
            try {
                obj.put("id", id);
                obj.put("desc", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            bookArray.put(obj);
        }
        params.put("books", bookArray.toString());
        AccountTask.signParams(params);
        return params;
    }

    public static final String URL_ADD_BOOKLIST = "https://uc.novelhub.example/cmnt/booklist/client/client_add_booklist";

    public static String getAddBookListUrl() {
        return URL.appendParams(URL_ADD_BOOKLIST);
    }

    /**
     * Reads the new list's id from body.id. The result is non-null even for null input, and data
     * is set only on CODE_OK.
     */
    public SimpleResult<Integer> parseBookListId(String gotInfo) {
        SimpleResult<Integer> result = new SimpleResult<>();
        if (gotInfo == null) {
            return result;
        }
        try {
            JSONObject rawObject = new JSONObject(gotInfo);
            result.code = rawObject.getInt(KEY_CODE);
            result.msg = rawObject.getString(KEY_MSG);
            if (result.code == CODE_OK) {
                result.data = rawObject.getJSONObject(KEY_BODY).getInt("id");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Uses the same books array format as buildBookListParams, but targets an existing list by
     * booklist_id and sends no type, name, description or need_filter.
     */
    public static Map<String, String> buildAddBooksParams(int id, String[] ids) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_name", Account.getInstance().getUserName());
        params.put("booklist_id", id + "");
        JSONArray bookArray = new JSONArray();
        for (String bookId : ids) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("id", bookId);
                obj.put("desc", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            bookArray.put(obj);
        }
        params.put("books", bookArray.toString());
        AccountTask.signParams(params);
        return params;
    }

    public static final String URL_ADD_BOOKS_V1 = "https://uc.novelhub.example/cmnt/booklist/client/client_add_books_v1";

    public static String getAddBooksUrl() {
        return URL.appendParams(URL_ADD_BOOKS_V1);
    }

    /**
     * The delete address comes from URL.URL_BOOKLIST_DELETE_BOOK rather than from a constant in
     * this class; its form is built by buildDeleteBookListParams.
     */
    public static String getDeleteBookListUrl() {
        return URL.appendParams(URL.URL_BOOKLIST_DELETE_BOOK);
    }

    /**
     * Same books format as buildAddBooksParams, naming the books to take out of the list.
     */
    public static Map<String, String> buildDeleteBookListParams(int id, String[] ids) {
        return buildAddBooksParams(id, ids);
    }
}
