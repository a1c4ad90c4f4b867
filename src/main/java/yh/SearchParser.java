/*
 * Builds request URLs for the search API and turns its JSON replies into ApiResponse and
 * SearchResult objects. Every URL starts from ServerConfig's current base URL and then goes
 * through appendPluginParams, which tags it with the plugin name and version. On the parsing side,
 * parseSearchResponse checks the code/msg/body envelope and hands each known body section to its
 * own parser, which labels its SearchResult with a type number from 0 to 6. It then drops sections
 * reported as empty (the main book section is always kept) and sorts what is left by each
 * section's order. The class holds no state, and its parsers differ on failure: some return null,
 * others return partly filled results.
 */
package yh;

import android.net.Uri;
import android.text.TextUtils;

import com.torbedor.iReader.search.net.RearchSupport;
import com.torbedor.iReader.search.net.RearchSupportList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xh.ActivityInfo;
import xh.AuthorInfo;
import xh.BookEntry;
import xh.BookInfo;
import xh.BookItem2;
import xh.ExtendedRecord;
import xh.IsbnBook;
import xh.RecommendBook;
import xh.SearchItem;
import xh.SearchKeywords;
import xh.SearchResult;
import xh.StatusBean;

public class SearchParser {
    /**
     * JSON field names shared by the parsers. KEY_CODE, KEY_MSG and KEY_BODY make up the reply
     * envelope read by most parse*Response methods; parseBooleanResult and parseCommandResponse
     * read "status" instead of KEY_CODE.
     */
    public static final String KEY_BOOK = "book";
    public static final String KEY_RECOMMEND = "recom_you_like";
    public static final String KEY_PAGE = "page";
    public static final String KEY_TOTAL_RECORD = "totalRecord";
    public static final String KEY_CURRENT_PAGE = "currentPage";
    public static final String KEY_TOTAL_PAGE = "totalPage";
    public static final String KEY_PAGE_SIZE = "pageSize";
    public static final String KEY_DATA_TYPE = "data_type";
    public static final String KEY_DATA_INFO = "data_info";
    public static final String KEY_TAGS = "tags";
    public static final String KEY_ORDER = "order";
    public static final String KEY_DATAS = "datas";
    public static final String KEY_CODE = "code";
    public static final String KEY_MSG = "msg";
    public static final String KEY_BODY = "body";

    // Plugin
    public static final String PLUGIN_NAME = "pluginweb_search";
    public static final int PLUGIN_VERSION = 13;

    /**
     * Values stored in SearchResult.type. parseBookResult uses TYPE_READ (0) and parseActivities
     * uses TYPE_BOOK (1); the other section parsers set 2 to 6 as literals: 2 book lists, 3
     * related searches, 4 guesses, 5 recommendations, 6 the empty_rank_id entry.
     */
    public static final int TYPE_READ = 0;
    public static final int TYPE_BOOK = 1;

    /**
     * Only the search word is percent-encoded by Uri.encode, so "a b" is sent as "a%20b". The base
     * URL is read from ServerConfig on each call, so a mode switch applies to URLs built
     * afterwards.
     */
    public static String getSuggestUrlV2(String key) {
        String url = ServerConfig.getInstance().getApiUrl() + "?Act=getSuggestionWithType&word="
                + Uri.encode(key);
        return appendPluginParams(url);
    }

    /**
     * Idempotent tagging. A URL that already holds "&pluginName=" or "&pluginVersion=" after its
     * first character is returned unchanged. Both output forms contain "&pluginVersion=", so a
     * second call never adds the parameters twice. Otherwise the separator depends on whether a
     * query string exists: "…api.php?Act=x" gains "&pluginName=…", while "…api.php" gains
     * "?pluginName=…". A null URL yields "" rather than an exception.
     */
    public static String appendPluginParams(String url) {
        if (url == null)
            return "";

        if (url.indexOf("&pluginName=") > 0 || url.indexOf("&pluginVersion=") > 0) {
            return url;
        }

        if (url.indexOf('?') >= 0) {
            return url + "&pluginName=" + PLUGIN_NAME + "&pluginVersion=" + PLUGIN_VERSION;
        } else {
            return url + "?pluginName=" + PLUGIN_NAME + "&pluginVersion=" + PLUGIN_VERSION;
        }
    }

    public static String getIndexPageUrl() {
        String url = ServerConfig.getInstance().getApiUrl() + "?Act=searchIndexPage";
        return appendPluginParams(url);
    }

    /**
     * The int argument is sent as the bid query parameter of the one-key download action.
     */
    public static String getDownloadDirectUrl(int type) {
        String url = ServerConfig.getInstance().getApiUrl() + "?Act=getOneKeyDown&bid=" + type;
        return appendPluginParams(url);
    }

    /**
     * Multi-section search request. Only keyword goes through Uri.encode; key, page, pageSize and
     * streamType are appended as their plain text, and optMgz is always 1. page is sent as
     * currentPage and streamType as suggestType. The reply is meant for parseSearchResponse.
     */
    public static String getSearchResultUrl(String key, String keyword, int page, int pageSize,
                                             int streamType) {
        String url = ServerConfig.getInstance().getApiUrl() + "?Act=searchMultiple&keyWord="
                + Uri.encode(keyword) + "&type=" + key + "&pageSize=" + pageSize + "&currentPage="
                + page + "&suggestType=" + streamType + "&optMgz=1";
        return appendPluginParams(url);
    }

    /**
     * The ISBN is appended as given, without encoding.
     */
    public static String getIsbnSetNoticeUrl(String isbn) {
        String url = ServerConfig.getInstance().getApiUrl() + "?Act=searchSetIsbnNotice&isbn=" + isbn;
        return appendPluginParams(url);
    }

    /**
     * Only data is filled, with the converted suggestions. code and message keep whatever defaults
     * ApiResponse gives them.
     */
    public ApiResponse<StatusBean[]> parseSuggestions(RearchSupportList rs) {
        ApiResponse<StatusBean[]> response = new ApiResponse<StatusBean[]>();
        response.data = toSuggestionArray(rs.getSuggestion());
        return response;
    }

    /**
     * Recommendation section, labelled type 5. Returns null either when no entry was parsed or
     * when any exception occurs. For example, a missing "datas" array makes optJSONArray return
     * null, and the following call throws and is caught here. A missing data_info object fails the
     * same way. Callers therefore get either a non-empty array or null.
     */
    public final SearchResult<RecommendBook[]> parseRecommendBooks(JSONObject json) {
        SearchResult<RecommendBook[]> sr;
        try {
            JSONArray datas = json.optJSONArray(KEY_DATAS);
            sr = new SearchResult<RecommendBook[]>();
            sr.type = 5;
            List<RecommendBook> result = new ArrayList<RecommendBook>();

            for (int i = 0; i < datas.length(); i++) {
                JSONObject entry = datas.optJSONObject(i);
                JSONObject info = entry.optJSONObject(KEY_DATA_INFO);

                RecommendBook book = new RecommendBook();
                book.fullUrl = entry.optString("fullUrl");
                book.author = info.optString("bookAuthor");
                book.picUrl = info.optString("picUrl");
                book.fileName = info.optString("fileName");
                book.bookId = info.optLong("bookId");
                book.popular = info.optInt("popular");
                String displayBookName = info.optString("displayBookName");

                // 去除书名号
                if (TextUtils.isEmpty(displayBookName) == false
                        && displayBookName.charAt(0) == '《'
                        && displayBookName.charAt(displayBookName.length() - 1) == '》'
                        && displayBookName.length() > 1) {
                    // Strips a surrounding pair of title brackets: "《Dune》" becomes "Dune". Names
                    // without both brackets are kept as they are.
                    displayBookName = displayBookName.substring(1, displayBookName.length() - 1);
                }

                book.displayName = displayBookName;
                result.add(book);
            }

            if (result.size() > 0) {
                sr.data = result.toArray(new RecommendBook[result.size()]);
            } else {
                sr = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
            sr = null;
        }

        return sr;
    }

    /**
     * Related-search section, labelled type 3, with datas read as a list of strings. Returns null
     * for a missing or non-array datas, for any other JSONException, and for an empty list, so a
     * non-null result always has at least one entry.
     */
    public final SearchResult<String[]> parseRelatedSearch(JSONObject json) {
        try {
            JSONArray datas;
            SearchResult<String[]> result = new SearchResult<String[]>();
            result.type = 3;
            result.order = json.optInt(KEY_ORDER);
            datas = json.getJSONArray(KEY_DATAS);
            LinkedList<String> relatedList = new LinkedList<>();
            for (int i = 0; i < datas.length(); i++) {
                relatedList.add(datas.getString(i));
            }
            result.data = relatedList.toArray(new String[0]);
            if (result.data.length == 0) {
                return null;
            }
            return result;
        } catch (JSONException e) {
        }
        return null;
    }

    /**
     * Main book-result section, labelled TYPE_READ. It never returns null. data starts as an empty
     * array and is replaced only after every entry parses, so a failure inside the loop leaves an
     * empty data with the page and order fields already set. The page fields are filled only when
     * a page object exists; otherwise they keep SearchResult's defaults.
     */
    public final SearchResult<SearchItem[]> parseBookResult(JSONObject json) {
        SearchItem item;
        SearchResult<SearchItem[]> result = new SearchResult<SearchItem[]>();
        try {
            result.type = TYPE_READ;
            result.order = json.optInt(KEY_ORDER);
            result.data = new SearchItem[0];
            JSONObject pageInfo = json.optJSONObject(KEY_PAGE);
            if (pageInfo != null) {
                result.currentPage = pageInfo.optInt(KEY_CURRENT_PAGE);
                result.totalPage = pageInfo.optInt(KEY_TOTAL_PAGE);
                result.totalRecord = pageInfo.optInt(KEY_TOTAL_RECORD);
                result.pageSize = pageInfo.optInt(KEY_PAGE_SIZE);
            }

            JSONArray datas = json.getJSONArray(KEY_DATAS);
            LinkedList<SearchItem> itemList = new LinkedList<SearchItem>();
            for (int i = 0; i < datas.length(); i++) {
                JSONObject entry = datas.getJSONObject(i);
                item = new SearchItem();
                // data_type and data_info are required for every entry, even for types the switch
                // ignores. If either is missing, the exception abandons the whole list.
                item.dataType = entry.getInt(KEY_DATA_TYPE);
                item.fullUrl = entry.optString("fullUrl");
                JSONObject info = entry.getJSONObject(KEY_DATA_INFO);
                // data_type chooses the payload parser: 0 book, 1 author, 2 ISBN book, 3
                // parseForumInfo. Any other value still adds the item, with data left unset.
                switch (item.dataType) {
                    case 0:
                        item.data = parseBookInfo(info);
                        break;
                    case 1:
                        item.data = parseAuthorInfo(info);
                        break;
                    case 2:
                        item.data = parseIsbnBook(info);
                        break;
                    case 3:
                        item.data = parseForumInfo(info);
                        break;
                    default:
                        break;
                }
                itemList.add(item);
            }
            result.data = itemList.toArray(new SearchItem[0]);

            // Tags are read after data is assigned, so a failure here keeps the items. If "tags"
            // holds something other than an array, optJSONArray returns null, the resulting
            // exception is caught, and result.tags stays unset.
            if (json.has(KEY_TAGS) && !json.isNull(KEY_TAGS)) {
                JSONArray tags = json.optJSONArray(KEY_TAGS);
                String[] tagArray = new String[tags.length()];
                for (int i = 0; i < tags.length(); i++) {
                    tagArray[i] = tags.getString(i);
                }
                result.tags = tagArray;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Reads the required "direct" array and throws JSONException to the caller if it is missing.
     * Entries are sorted by BookItem2's own ordering and then cut to at most the first two: five
     * entries give two, one entry gives one.
     */
    public final BookItem2[] parseDirectLinks(JSONObject body) throws JSONException {
        JSONArray list = body.getJSONArray("direct");
        int count = list.length();
        BookItem2 item;
        JSONObject entry;
        LinkedList<BookItem2> itemList = new LinkedList<BookItem2>();
        for (int i = 0; i < count; i++) {
            entry = list.getJSONObject(i);
            if (entry != null) {
                item = new BookItem2();
                item.imgUrl = entry.optString("imgUrl");
                item.directUrl = entry.optString("bookDirectUrl");
                item.name = entry.optString("name");
                item.describe = entry.optString("bookDescribe");
                item.bookType = entry.optInt("bookType");
                item.type = entry.optInt("type");
                itemList.add(item);
            }
        }
        Collections.sort(itemList);
        if (itemList.size() > 2) {
            return itemList.subList(0, 2).toArray(new BookItem2[0]);
        }
        return itemList.toArray(new BookItem2[0]);
    }

    /**
     * Returns null unless result is a String. The outcome is read from "status" rather than
     * "code". A non-zero status returns with data unset. On status 0, "res" becomes data and
     * defaults to false. Malformed JSON returns the response with only the fields set before the
     * failure.
     */
    public ApiResponse<Boolean> parseBooleanResult(Object result) {
        ApiResponse<Boolean> parseResult = null;
        if (result != null && (result instanceof String)) {
            JSONObject json;
            parseResult = new ApiResponse<Boolean>();
            try {
                json = new JSONObject((String) result);
                parseResult.code = json.getInt("status");
                if (parseResult.code != 0)
                    return parseResult;

                parseResult.data = json.optBoolean("res", false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return parseResult;
    }

    /**
     * Book-list section, labelled type 2. The page object with all four counters is required, as
     * are each entry's name and id. Returns null on any JSONException, and also when totalRecord
     * is 0 or no entries were read.
     */
    public final SearchResult<BookEntry[]> parseBookList(JSONObject json) {
        try {
            SearchResult<BookEntry[]> result = new SearchResult<BookEntry[]>();
            result.type = 2;
            result.order = json.optInt(KEY_ORDER);

            JSONObject pageInfo = json.getJSONObject(KEY_PAGE);
            result.currentPage = pageInfo.getInt(KEY_CURRENT_PAGE);
            result.totalPage = pageInfo.getInt(KEY_TOTAL_PAGE);
            result.totalRecord = pageInfo.getInt(KEY_TOTAL_RECORD);
            result.pageSize = pageInfo.getInt(KEY_PAGE_SIZE);

            JSONArray datas = json.getJSONArray(KEY_DATAS);
            LinkedList<BookEntry> bookList = new LinkedList<BookEntry>();
            for (int i = 0; i < datas.length(); i++) {
                JSONObject entry = datas.getJSONObject(i);
                BookEntry item = new BookEntry();
                item.name = entry.getString("name");
                item.id = entry.getString("id");
                item.fullUrl = entry.optString("fullUrl");
                item.favNum = entry.optInt("fav_num");
                item.like = entry.optInt("like");
                JSONArray tags = entry.optJSONArray(KEY_TAGS);
                if (tags != null && tags.length() > 0) {
                    for (int j = 0; j < tags.length(); j++) {
                        // Each tag gets a trailing "、" and the last character is cut afterwards,
                        // so tags ["a","b"] append "a、b" to item.tags' starting value.
                        item.tags += tags.optString(j) + "、";
                    }
                    item.tags = item.tags.substring(0, item.tags.length() - 1);
                }
                bookList.add(item);
            }
            result.data = bookList.toArray(new BookEntry[0]);
            if (result.totalRecord == 0 || result.data.length == 0) {
                return null;
            }
            return result;
        } catch (JSONException e) {
        }
        return null;
    }

    /**
     * Converts already-fetched suggestion objects. The type string maps "author" to 1, "book" to 2
     * and "word" to 3. Any other string leaves sb.type at StatusBean's default, and the entry is
     * still added.
     */
    public final StatusBean[] toSuggestionArray(List<RearchSupport> rs) {
        int size = rs.size();
        List<StatusBean> list = new LinkedList<StatusBean>();
        for (int i = 0; i < size; i++) {
            StatusBean sb = new StatusBean();
            sb.value = rs.get(i).getValue();
            if (rs.get(i).getType().equals("author")) {
                sb.type = 1;
            } else if (rs.get(i).getType().equals("book")) {
                sb.type = 2;
            } else if (rs.get(i).getType().equals("word")) {
                sb.type = 3;
            }
            list.add(sb);
        }
        return list.toArray(new StatusBean[0]);
    }

    /**
     * Raw-JSON counterpart of toSuggestionArray: each entry's "word" becomes value and its numeric
     * "type" is copied as is, with 0 when absent. A missing "suggestion" array throws to the
     * caller.
     */
    public final StatusBean[] parseSuggestionArray(JSONObject json) throws JSONException {
        JSONArray list = json.getJSONArray("suggestion");
        int count = list.length();
        StatusBean item;
        JSONObject entry;
        LinkedList<StatusBean> itemList = new LinkedList<StatusBean>();
        for (int i = 0; i < count; i++) {
            entry = list.getJSONObject(i);
            if (entry != null) {
                item = new StatusBean();
                item.value = entry.optString("word");
                item.type = entry.optInt("type");
                itemList.add(item);
            }
        }
        return itemList.toArray(new StatusBean[0]);
    }

    /**
     * All five fields are required. Any missing field throws, which aborts the whole
     * parseBookResult list that called it.
     */
    public final AuthorInfo parseAuthorInfo(JSONObject json) throws JSONException {
        AuthorInfo author = new AuthorInfo();
        author.authorName = json.getString("authorName");
        author.circleId = json.getString("circleId");
        author.iconUrl = json.getString("iconUrl");
        author.synopsis = json.getString("synopsis");
        author.id = json.getInt("id");
        return author;
    }

    /**
     * Required fields are bookAuthor, bookId, picUrl, bookDescription and bookType. fileName,
     * isVip and bookUv are optional, with ""/0 defaults. The comma-separated tag string is split
     * as given: "a,b" gives ["a","b"], and a missing tag gives [""], an array of length one rather
     * than an empty one.
     */
    public final BookInfo parseBookInfo(JSONObject json) throws JSONException {
        BookInfo book = new BookInfo();
        book.author = json.getString("bookAuthor");
        book.bookId = json.getInt("bookId");
        book.picUrl = json.getString("picUrl");
        book.description = json.getString("bookDescription");
        book.fileName = json.optString("fileName");
        book.bookType = json.getInt("bookType");
        book.isVip = json.optInt("isVip", 0);
        book.bookUv = json.optInt("bookUv", 0);
        // 标签
        try {
            String tag = json.optString("tag", "");
            String[] array = tag.split(",");
            book.tags = array;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 需要去除书名的书名号
        String displayBookName = json.optString("displayBookName", "");
        // The raw name is stored first, so it is what remains whenever the bracket check below
        // fails.
        book.displayBookName = displayBookName;
        if (TextUtils.isEmpty(displayBookName) == false
                && displayBookName.charAt(0) == '《'
                && displayBookName.charAt(displayBookName.length() - 1) == '》'
                && displayBookName.length() > 1) {
            book.displayBookName = displayBookName.substring(1, displayBookName.length() - 1);
        }
        return book;
    }

    /**
     * Activity section, labelled TYPE_BOOK (1). The page object and its four counters are
     * required, as are each entry's actName, actTime and actUrl. active is true only when
     * actStatus equals 1. Returns null on any JSONException, and also when totalRecord is 0 or no
     * entries were read.
     */
    public final SearchResult<ActivityInfo[]> parseActivities(JSONObject result) {
        SearchResult<ActivityInfo[]> searchResult;
        try {
            searchResult = new SearchResult<ActivityInfo[]>();
            searchResult.type = TYPE_BOOK;
            searchResult.order = result.optInt(KEY_ORDER);

            JSONObject pageInfo = result.getJSONObject(KEY_PAGE);
            searchResult.currentPage = pageInfo.getInt(KEY_CURRENT_PAGE);
            searchResult.totalPage = pageInfo.getInt(KEY_TOTAL_PAGE);
            searchResult.totalRecord = pageInfo.getInt(KEY_TOTAL_RECORD);
            searchResult.pageSize = pageInfo.getInt(KEY_PAGE_SIZE);

            JSONArray data = result.getJSONArray(KEY_DATAS);

            LinkedList<ActivityInfo> dataList = new LinkedList<>();
            for (int i = 0; i < data.length(); i++) {
                JSONObject json = data.getJSONObject(i);
                ActivityInfo info = new ActivityInfo();
                info.actName = json.getString("actName");
                info.actTime = json.getLong("actTime");
                info.active = json.optInt("actStatus") == 1;
                info.actUrl = json.getString("actUrl");
                info.fullUrl = json.optString("fullUrl");
                dataList.add(info);
            }

            searchResult.data = dataList.toArray(new ActivityInfo[0]);

            if (searchResult.totalRecord == 0L || searchResult.data.length == 0) {
                return null;
            }

        } catch (JSONException e) {
            return null;
        }

        return searchResult;
    }

    /**
     * Returns null unless result is a String. code and msg are both required. data is filled from
     * body.suggestion only when code is 0. A parse failure returns the response with only the
     * fields set before it.
     */
    public ApiResponse<StatusBean[]> parseSuggestionResponse(Object result) {
        if (!(result instanceof String)) {
            return null;
        }

        ApiResponse<StatusBean[]> pr = new ApiResponse<StatusBean[]>();
        try {
            JSONObject json = new JSONObject((String) result);
            pr.code = json.getInt(KEY_CODE);
            pr.message = json.getString(KEY_MSG);
            if (pr.code == 0) {
                pr.data = parseSuggestionArray(json.getJSONObject(KEY_BODY));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return pr;
    }

    /**
     * Returns null unless result is a String. With code 0, body is required and each of its three
     * parts is optional. keywords is attached to data before it is filled, so a failure partway
     * still returns what was parsed up to that point.
     */
    public ApiResponse<SearchKeywords> parseKeywordsResponse(Object result) {
        ApiResponse<SearchKeywords> parseResult = null;
        if (result != null && (result instanceof String)) {
            JSONObject json;
            parseResult = new ApiResponse<SearchKeywords>();
            try {
                json = new JSONObject((String) result);

                parseResult.code = json.getInt(KEY_CODE);
                parseResult.message = json.getString(KEY_MSG);

                if (parseResult.code != 0)
                    return parseResult;

                if (parseResult.code == 0) {
                    JSONObject body = json.getJSONObject(KEY_BODY);

                    SearchKeywords keywords = new SearchKeywords();
                    parseResult.data = keywords;

                    JSONObject keywordsJson = body.optJSONObject("keywords");
                    if (keywordsJson != null) {
                        JSONArray keysArray = keywordsJson.optJSONArray("keys");
                        if (keysArray != null) {
                            keywords.keys = new String[keysArray.length()];
                            for (int i = 0; i < keysArray.length(); i++) {
                                keywords.keys[i] = keysArray.getString(i);
                            }
                        }
                    }
                    JSONObject outsideJson = body.optJSONObject("keywordsOutside");
                    if (outsideJson != null) {
                        // Each hot word may be an object with name and hot, or a plain string.
                        // When the object read fails, the entry is taken as a string with hot 0.
                        // The second HotWord argument is always 1.
                        keywords.outside = new ArrayList<SearchKeywords.HotWord>();
                        JSONArray keysArray = outsideJson.optJSONArray("keys");
                        if (keysArray != null) {
                            for (int i = 0; i < keysArray.length(); i++) {
                                JSONObject item;
                                try {
                                    item = keysArray.getJSONObject(i);
                                    keywords.outside.add(new SearchKeywords.HotWord(item
                                            .getString("name"), 1, item.getInt("hot")));
                                } catch (JSONException e) {
                                    keywords.outside.add(new SearchKeywords.HotWord(keysArray
                                            .getString(i), 1, 0));
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    JSONObject jsonActivities = body.optJSONObject("activities");
                    if (jsonActivities != null) {
                        // Activities sit two levels down, under activities.body.activitys. The
                        // array is sized up front, so a failure on one entry leaves that slot and
                        // the later ones null.
                        JSONObject activitiesBody = jsonActivities.optJSONObject("body");
                        if (activitiesBody != null) {
                            JSONArray activityArray = activitiesBody.optJSONArray("activitys");
                            if (activityArray != null) {
                                keywords.activities = new SearchKeywords.Activity[activityArray.length()];
                                for (int i = 0; i < activityArray.length(); i++) {
                                    JSONObject activityJson = activityArray.getJSONObject(i);
                                    SearchKeywords.Activity activity = new SearchKeywords.Activity();
                                    activity.description = activityJson.optString("description");
                                    activity.fullUrl = activityJson.optString("fullUrl");
                                    activity.imgUrl = activityJson.optString("imgUrl");
                                    activity.name = activityJson.optString("name");
                                    activity.orderId = activityJson.optInt("orderId");
                                    activity.url = activityJson.optString("url");

                                    keywords.activities[i] = activity;
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return parseResult;
    }

    /**
     * Returns null unless result is a String. status is required and msg is optional. On status 0,
     * data holds the "command" object serialised back to JSON text, or stays unset when that
     * object is missing.
     */
    public ApiResponse<String> parseCommandResponse(Object result) {
        if (!(result instanceof String)) {
            return null;
        }

        ApiResponse<String> pr = new ApiResponse<String>();
        try {
            JSONObject json = new JSONObject((String) result);
            pr.code = json.getInt("status");
            pr.message = json.optString("msg");
            if (pr.code != 0) {
                return pr;
            }
            JSONObject command = json.optJSONObject("command");
            if (command != null) {
                pr.data = command.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return pr;
    }

    /**
     * Returns null unless result is a String. code, msg and, on code 0, body are required. Any
     * JSONException, including one from parseDirectLinks, leaves data unset.
     */
    public ApiResponse<BookItem2[]> parseDirectLinksResponse(Object result) {
        if (!(result instanceof String)) {
            return null;
        }

        ApiResponse<BookItem2[]> pr = new ApiResponse<BookItem2[]>();
        try {
            JSONObject json = new JSONObject((String) result);
            pr.code = json.getInt(KEY_CODE);
            pr.message = json.getString(KEY_MSG);
            if (pr.code != 0) {
                return pr;
            }
            JSONObject body = json.getJSONObject(KEY_BODY);
            pr.data = parseDirectLinks(body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return pr;
    }

    /**
     * Main search reply. Returns null unless result is a String, and returns early with data unset
     * when code is not 0. On code 0, each known body section is parsed in turn. The "book" section
     * is always added when present, even if empty. The other sections are added only when their
     * parser reports content.
     */
    public ApiResponse<SearchResult<?>[]> parseSearchResponse(Object result) {
        ApiResponse<SearchResult<?>[]> parseResult = null;
        if (result != null && (result instanceof String)) {
            JSONObject json;
            parseResult = new ApiResponse<SearchResult<?>[]>();
            try {
                json = new JSONObject((String) result);

                parseResult.code = json.getInt(KEY_CODE);
                parseResult.message = json.getString(KEY_MSG);

                if (parseResult.code != 0)
                    return parseResult;

                if (parseResult.code == 0) {
                    JSONObject body = json.getJSONObject(KEY_BODY);
                    JSONObject section = null;
                    List<SearchResult<?>> srArray = new LinkedList<SearchResult<?>>();

                    section = body.optJSONObject(KEY_BOOK);
                    if (section != null) {
                        SearchResult<SearchItem[]> sr = parseBookResult(section);
                        srArray.add(sr);
                    }

                    section = body.optJSONObject("activity");
                    if (section != null) {
                        SearchResult<ActivityInfo[]> sr = parseActivities(section);
                        if (sr != null) {
                            srArray.add(sr);
                        }
                    }

                    section = body.optJSONObject("bkList");
                    if (section != null) {
                        SearchResult<BookEntry[]> sr = parseBookList(section);
                        if (sr != null) {
                            srArray.add(sr);
                        }
                    }

                    section = body.optJSONObject("relatedSearch");
                    if (section != null) {
                        SearchResult<String[]> sr = parseRelatedSearch(section);
                        if (sr != null) {
                            srArray.add(sr);
                        }
                    }

                    // Guesses share the book-result format. They are parsed by parseBookResult,
                    // relabelled type 4, and kept only when they hold at least one item.
                    section = body.optJSONObject("guesses");
                    if (section != null) {
                        SearchResult<SearchItem[]> sr = parseBookResult(section);
                        sr.type = 4;
                        if (sr.data != null && sr.data.length > 0) {
                            srArray.add(sr);
                        }
                    }

                    section = body.optJSONObject(KEY_RECOMMEND);
                    if (section != null) {
                        SearchResult<RecommendBook[]> sr = parseRecommendBooks(section);
                        if (sr != null) {
                            srArray.add(sr);
                        }
                    }

                    // With no section kept, a single empty type-0 result stands in, so data always
                    // contains a type-0 entry or at least one real section.
                    if (srArray.size() == 0) {
                        SearchResult<SearchItem[]> sr = new SearchResult<SearchItem[]>();
                        sr.type = TYPE_READ;
                        sr.order = 0;
                        sr.data = new SearchItem[0];
                        srArray.add(sr);
                    }

                    // empty_rank_id is read from the top-level object, not from body. It is always
                    // appended as a type-6 entry, with "" when absent and with its order left at
                    // SearchResult's default.
                    String emptyRankId = json.optString("empty_rank_id");
                    SearchResult<String> sr = new SearchResult<String>();
                    sr.type = 6;
                    sr.data = emptyRankId;
                    srArray.add(sr);

                    parseResult.data = srArray.toArray(new SearchResult[0]);
                    // Ascending by order; Arrays.sort on objects is stable, so equal orders keep
                    // insertion order. Orders 3, 1, 2 come out as 1, 2, 3.
                    Arrays.sort(parseResult.data, new Comparator<SearchResult<?>>() {

                        @Override
                        public int compare(SearchResult<?> left, SearchResult<?> right) {
                            return (left.order - right.order);
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return parseResult;
    }

    /**
     * Every field has a default, so none of these reads can throw despite the declared
     * JSONException.
     */
    public final ExtendedRecord parseForumInfo(JSONObject json) throws JSONException {
        ExtendedRecord info = new ExtendedRecord();
        info.id = json.optInt("id", 0);
        info.name = json.optString("name", "");
        info.picUrl = json.optString("picUrl", "");
        info.desc = json.optString("desc", "");
        info.author = json.optString("author", "");
        return info;
    }

    /**
     * author, book_id, picUrl, description, isbn, publisher, score, bookName and has_pbook are
     * required; any one missing throws. Only is_set_isbn_notice is optional, defaulting to false.
     * Title brackets are stripped as in parseBookInfo: "《Dune》" becomes "Dune".
     */
    public final IsbnBook parseIsbnBook(JSONObject json) throws JSONException {
        IsbnBook book = new IsbnBook();
        book.author = json.getString("author");
        book.bookId = json.getInt("book_id");
        book.picUrl = json.getString("picUrl");
        book.description = json.getString("description");
        book.isbn = json.getString("isbn");
        book.publisher = json.getString("publisher");
        book.score = json.getString("score");
        String bookName = json.getString("bookName");
        // 服务器可能不会下发这个
        book.isSetIsbnNotice = json.optBoolean("is_set_isbn_notice", false);
        book.bookName = bookName;
        book.hasPbook = json.getInt("has_pbook");
        if (!TextUtils.isEmpty(bookName) && bookName.startsWith("《") && bookName.endsWith("》")
                && bookName.length() > 1) {
            book.bookName = bookName.substring(1, bookName.length() - 1);
        }
        return book;
    }

}
