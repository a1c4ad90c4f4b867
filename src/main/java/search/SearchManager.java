/*
 * Singleton holding search state for a reading plugin: search history (in memory and as a JSON
 * array in a "his" file under the platform plug directory), hot words plus an activity word cached
 * for one day in a CRC-checked file, related words and the current keyword. Requests go either
 * through Retrofit calls (hot words, recommendations, suggestions) or through
 * platform.startHttpGet (result lists, book status, ISBN notice). Results come back through
 * callback interfaces, most of which extend ErrorCallback, and dispatchResult turns a missing or
 * failed parse into onError. setPlatform must be called first, because it loads history and many
 * methods either need platform or quietly return while it is null.
 */
package search;

import android.text.TextUtils;
import android.util.Log;

import com.torbedor.iReader.JNI.Common;
import com.torbedor.iReader.Plug.IHttpEvent;
import com.torbedor.iReader.Plug.IPlatform;
import com.torbedor.iReader.Plug.Search.LocalSearchBookInfo;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.search.model.ActivityWordEntry;
import com.torbedor.read.search.model.HotWordBody;
import com.torbedor.read.search.model.HotWordItem;
import com.torbedor.read.search.model.Result;
import com.torbedor.read.search.model.SearchRecommendBook;
import com.torbedor.read.search.model.SearchRecommendBookBody;
import com.torbedor.read.search.model.SearchWordAggregation;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import api.SearchApi;
import xh.BookItem2;
import xh.SearchResult;
import xh.StatusBean;
import yh.ApiResponse;
import yh.SearchParser;
import io.IoUtils;
import json.JsonBuilder;
import json.JsonMapper;
import json.JsonNode;
import com.google.gson.JsonParser;
import params.SignedParams;
import support.SupportSearchApi;
import com.google.gson.reflect.TypeToken;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 搜索相关
 */
public class SearchManager {

    /**
     * A sortType equal to this value makes loadBookList append tracking data built from
     * currentKeyword to the request URL.
     */
    public static final int searchMode = 1;

    //搜索历史的最大条数
    public static final int maxHistorySize = 30;
    public static final int pageSize = 100;
    public static final String allKey = "all";
    public static final String bkListKey = "bkList";
    public static final String bookKey = "book";
    public static final String activityKey = "activity";
    /**
     * Compared with the response message in loadBookStatus; when the code is 1 and the message
     * matches, the caller gets error code 211 instead of the generic path.
     */
    public static final String withoutAuthCode = "without_auth";
    /**
     * Volatile so that the instance published inside the synchronized block is fully visible to
     * threads that take the unlocked fast path in getInstance.
     */
    public static volatile SearchManager instance = null;
    /**
     * Replaced by a successful loadHotWords response or a cache hit, and written back to disk by
     * saveHotWords.
     */
    public ActivityWordEntry activityWord;
    // 上次展示的位置
    public int lastShowPos;
    // 缓存搜索历史的记录
    public LinkedList<String> history = new LinkedList<>();
    public List<HotWordItem> hotWords;
    public String currentKeyword;
    public IPlatform platform = null;
    //关联搜索的字符串
    public List<String> relatedWords;

    /**
     * Monitor that serializes writes to the history file in writeHistory.
     */
    public Object lock = new Object();

    /**
     * Double-checked locking: the first test skips the lock once the instance exists, and the
     * second test inside the lock stops two racing threads from both constructing one.
     */
    public static SearchManager getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (SearchManager.class) {
            if (instance == null) {
                instance = new SearchManager();
            }
        }
        return instance;
    }

    /**
     * 获取上次展示的位置
     */
    public int getLastShowPos() {
        return lastShowPos;
    }

    /**
     * 获取平台接口
     */
    public IPlatform getPlatform() {
        return platform;
    }

    /**
     * 获取历史搜索记录
     */
    public LinkedList<String> getSearchHistory() {
        return history;
    }

    /**
     * Tries the day's cache before going to the network; on a cache hit the callback runs
     * synchronously inside this call. A missing platform is reported as onActivityWords(null,
     * null), not as an error.
     */
    public void loadHotWords(final ActivityWordCallback callback) {
        if (callback == null) return;
        if (platform == null) {
            callback.onActivityWords(null, null);
            return;
        }

        if (loadCachedHotWords()) {
            callback.onActivityWords(activityWord, hotWords);
            return;
        }
        SearchApi api = new SearchApi();
        Call<Result<SearchWordAggregation>> call = api.getSearchWords();
        call.enqueue(new Callback<Result<SearchWordAggregation>>() {
            @Override
            public void onFailure(Call<Result<SearchWordAggregation>> call, Throwable t) {
                callback.onError(-1, "");
            }

            @Override
            public void onResponse(Call<Result<SearchWordAggregation>> call, Response<Result<SearchWordAggregation>> response) {
                if (response == null || response.body() == null) {
                    callback.onError(-1, "");
                    return;
                }
                int code = response.body().getCode();
                String msg = response.body().getMsg();

                if (response.body().getCode() == 0) {
                    SearchWordAggregation wordsBody = response.body().getBody();
                    // A zero code with an empty or missing word list is still treated as an error
                    // (-1), and activityWord and hotWords are replaced only when the list has
                    // entries.
                    if (wordsBody != null && wordsBody.getData() != null && wordsBody.getData().size() > 0) {
                        activityWord = wordsBody.getActivity();
                        hotWords = wordsBody.getData();
                        callback.onActivityWords(activityWord, hotWords);
                    } else {
                        callback.onError(-1, "");
                    }
                } else {
                    callback.onError(code, msg);
                }
            }
        });
    }

    public String getSearchTerm() {
        // Returns an empty string rather than null when no activity word is loaded.
        if (activityWord != null) return activityWord.getSearchTerm();
        return "";
    }

    /**
     * Resets lastShowPos and hotWords first, so any miss leaves them cleared. The file must be
     * longer than 2 bytes, and the payload buffer is 2 bytes shorter than the file (a 102-byte
     * file gives a 100-byte buffer), which Common.FileLoadDataCRC fills and checks. A status of 0
     * is taken as success. The JSON date must equal today's Util.getCurrDate value. Any exception
     * is swallowed and reported as a miss.
     */
    public final boolean loadCachedHotWords() {
        lastShowPos = 0;
        hotWords = null;
        String filePath = platform.getPlugDir() + MD5.getMD5("search_hot_word_key");
        int length = (int) FILE.getSize(filePath);
        if (length <= 2) return false;
        byte[] data = new byte[length - 2];
        int port = Common.FileLoadDataCRC(filePath, data, data.length);
        if (port == 0) {
            try {
                String jsonString = new String(data);
                JsonParser parser = new JsonParser();
                JsonBuilder jUGCJson = new JsonNode(parser.parse(jsonString)).asBuilder();
                String date = jUGCJson.get("date").asString();
                String currentDate = String.valueOf(Util.getCurrDate());
                if (!TextUtils.isEmpty(date) && date.equalsIgnoreCase(currentDate)) {
                    int showPos = jUGCJson.get("lastShowPos").asInt();
                    JsonNode kwListNode = jUGCJson.get("word_list").asNode();
                    JsonMapper jMapper = new JsonMapper();
                    ArrayList word_list = jMapper.fromJson(kwListNode, new TypeToken<List<HotWordItem>>() {
                    }.getType());
                    lastShowPos = showPos;
                    hotWords = word_list;
                    // 只有缓存中带有活动词时才算命中缓存
                    if (jUGCJson.has("activity_word")) {
                        JsonBuilder aw = jUGCJson.get("activity_word").asBuilder();
                        activityWord = new JsonMapper().fromJson(aw, ActivityWordEntry.class);
                        return true;
                    }
                }
            } catch (Throwable throwable) {
            }
        }
        return false;
    }

    /**
     * Also replaces the in-memory history with what is on disk, dropping any entries added before
     * the platform was set.
     */
    public void setPlatform(IPlatform platform) {
        this.platform = platform;
        //初始化历史搜索信息
        history = readHistoryFile();
    }

    /**
     * Returns without calling back when platform, keyword or callback is missing. The signature is
     * computed by platform.getSecurityStr over the sorted timestamp, keyword and size=10
     * parameters, and the same timestamp, keyword and size are sent with the call, so they must
     * stay in step.
     */
    public void searchBooks(final String keyword, final BookCallback callback) {
        if (platform == null || TextUtils.isEmpty(keyword) || callback == null) return;
        String timeStamp = String.valueOf(System.currentTimeMillis());
        SignedParams sign = new SignedParams();
        sign.urlParams = platform.getURLParamNoSign();
        sign.timestamp = timeStamp;
        //签名参数组合
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("timestamp", timeStamp);
        paramsMap.put("keyword", keyword);
        paramsMap.put("size", "10");
        String query = Util.getSortedParamStr(paramsMap);
        sign.sign = platform.getSecurityStr(query);
        SupportSearchApi api = new SupportSearchApi();
        Call<com.torbedor.iReader.search.net.Result<com.torbedor.iReader.search.net.RearchSupportList>> call = api.search(sign.sign, sign.urlParams, timeStamp, keyword, 10);

        call.enqueue(new Callback<com.torbedor.iReader.search.net.Result<com.torbedor.iReader.search.net.RearchSupportList>>() {
            @Override
            public void onFailure(Call<com.torbedor.iReader.search.net.Result<com.torbedor.iReader.search.net.RearchSupportList>> call, Throwable t) {
                callback.onError(-1, "onFailure");
            }

            @Override
            public void onResponse(Call<com.torbedor.iReader.search.net.Result<com.torbedor.iReader.search.net.RearchSupportList>> call, Response<com.torbedor.iReader.search.net.Result<com.torbedor.iReader.search.net.RearchSupportList>> response) {
                if (response.body() != null && response.body().code == 0) {
                    LOG.E("SearcherQuery", "onResponse: size: " + response.body().body.toString());
                    // The suggestion body is reparsed, and a zero code with data is passed on as
                    // StatusBean[]; the second book array given to onBooks is always null here.
                    ApiResponse searchResult = new SearchParser().parseSuggestions(response.body().body);
                    if (searchResult != null && searchResult.code == 0 && searchResult.data != null) {
                        callback.onBooks(keyword, (StatusBean[]) searchResult.data, null);
                    } else {
                        dispatchResult(searchResult,callback);
                    }
                } else {
                    // A non-null body with a non-zero code reports that code; a null body reports
                    // -1.
                    callback.onError(response.body() != null ? response.body().code : -1, "");
                }
            }

        });

    }

    public ActivityWordEntry getActivityWord() {
        return activityWord;
    }

    /**
     * 存入历史搜索记录
     */
    public final void writeHistory(final String jsonString) {
        // The whole history file is overwritten with jsonString, creating the directory and file
        // if needed. Any I/O error is printed and swallowed, so callers get no sign that the write
        // failed.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String dirPath = platform.getPlugDir();
                String filePath = dirPath + "his";
                File file = new File(filePath);
                FileOutputStream os = null;
                synchronized (lock) {
                    try {
                        File dir = new File(dirPath);
                        // mkdir creates only the last path level, so the parent of the plug
                        // directory must already exist.
                        if (!dir.exists()) dir.mkdir();
                        if (!file.exists()) file.createNewFile();
                        os = new FileOutputStream(file);
                        os.write(jsonString.getBytes());
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (os != null) os.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        // run() 在调用线程中同步执行写入
        thread.run();
    }

    /**
     * 清除历史搜索记录
     */
    public void clearHistory() {
        history.clear();
        // Writes an empty JSON array to disk, so a later readHistoryFile also yields an empty
        // list.
        persistHistory(history);
    }

    /**
     * A missing platform is reported as onError(-1, ""). An empty book list with code 0 goes to
     * onError with the server's own code and message, so callers can receive code 0 as an error.
     */
    public void loadRecommendBooks(final RecommendCallback callback) {
        if (callback == null) return;
        if (platform == null) {
            callback.onError(-1, "");
            return;
        }
        SearchApi api = new SearchApi();
        Call<Result<SearchRecommendBookBody>> call = api.getRecommendBooks();
        call.enqueue(new Callback<Result<SearchRecommendBookBody>>() {

            @Override
            public void onFailure(Call<Result<SearchRecommendBookBody>> call, Throwable t) {
                callback.onError(-1, "");
            }

            @Override
            public void onResponse(Call<Result<SearchRecommendBookBody>> call, Response<Result<SearchRecommendBookBody>> response) {
                if (response == null || response.body() == null) {
                    callback.onError(-1, "");
                    return;
                }
                int code = response.body().getCode();
                String msg = response.body().getMsg();
                if (response.body().getCode() == 0) {
                    SearchRecommendBookBody bookBody = response.body().getBody();
                    if (bookBody != null && bookBody.getBook_list() != null && bookBody.getBook_list().size() > 0) {
                        callback.onRecommend(bookBody.getBook_list());
                    } else {
                        callback.onError(code, msg);
                    }
                } else {
                    callback.onError(code, msg);
                }
            }
        });
    }

    /**
     * Always updates lastShowPos in memory, but writes the file only when hotWords has entries.
     * The keys written (date, lastShowPos, word_list, activity_word) are the ones
     * loadCachedHotWords reads back, and the date stamp makes the cache expire when the day
     * changes. The old file is deleted before the CRC-protected save.
     */
    public void saveHotWords(int lastShowPos) {
        this.lastShowPos = lastShowPos;
        String dirPath = platform.getPlugDir();
        String filePath = platform.getPlugDir() + MD5.getMD5("search_hot_word_key");
        String dateString = String.valueOf(Util.getCurrDate());
        if (hotWords != null && hotWords.size() > 0) {
            JsonMapper jMapper = new JsonMapper();
            Type pidListType = new TypeToken<List<HotWordItem>>() {
            }.getType();
            JsonNode word_list = jMapper.toJson(hotWords, pidListType).asNode();

            JsonBuilder jUGCJson = new JsonBuilder();
            jUGCJson.put("date", dateString);
            jUGCJson.put("lastShowPos", this.lastShowPos);
            jUGCJson.put("word_list", word_list);

            if (activityWord != null) {
                Type type = new TypeToken<ActivityWordEntry>() {
                }.getType();
                JsonBuilder aw = jMapper.toJson(activityWord, type).asBuilder();
                jUGCJson.put("activity_word", aw);
            }
            String jsonString = jUGCJson.toString();
            byte[] data = jsonString.getBytes();
            if (FILE.isExist(filePath)) FILE.delete(filePath);
            FILE.createDir(dirPath);
            Common.FileSaveDataCRC(filePath, data, data.length);
        }
    }

    /**
     * 保存相关搜索词
     */
    public void setRelatedWords(List<String> data) {
        relatedWords = data;
    }

    /**
     * 添加历史纪录
     */
    public void addHistory(String bookName) {
        // Empty names are ignored. The backward loop removes earlier copies of the name and any
        // null entries, so removing an item never shifts an index the loop has yet to visit.
        if (TextUtils.isEmpty(bookName)) return;

        for (int i = history.size() - 1; i >= 0; i--) {
            String hisItem = history.get(i);
            if (hisItem == null || hisItem.equals(bookName)) {
                history.remove(i);
            }
        }

        // Newest entries go first. Since the loop has just removed any duplicate, at most one
        // entry was added, so trimming one from the end keeps the cap: 30 distinct entries plus a
        // new name gives 31, and the oldest is dropped.
        history.addFirst(bookName);
        int maxHis = maxHistorySize;
        if (history.size() > maxHis) {
            history.removeLast();
        }

        // Every change is written to disk right away, on the calling thread.
        persistHistory(history);
    }

    /**
     * Serializes the list in order (newest first) as a JSON array of strings and overwrites the
     * history file with it.
     */
    public final void persistHistory(LinkedList<String> history) {
        JSONArray array = new JSONArray();
        for (String item : history) {
            array.put(item);
        }
        String jsonString = array.toString();
        writeHistory(jsonString);
    }

    /**
     * 加载书籍列表
     */
    public void loadBookList(final String keyword, final int page, String lastBkname, final int sortType, int limitNum, final BookListCallback callback) {
        // Returns without calling back on missing input. Every outcome passes back the request's
        // keyword and sortType, and parse exceptions are also reported through onError.
        if (platform == null || TextUtils.isEmpty(keyword) || callback == null) return;
        String url = SearchParser.getSearchResultUrl(lastBkname, keyword, sortType, limitNum, page);
        String param = platform.appendURLParam(url);
        if (sortType == searchMode) {
            param = SearchFrom.appendTrack(param, currentKeyword);
        }
        platform.startHttpGet(param, false, new IHttpEvent() {
            @Override
            public void onHttpEventError(int code, String data) {
                callback.onError(keyword, sortType);
            }

            @Override
            public void onHttpEventSuccess(Object data) {
                try {
                    ApiResponse<SearchResult<?>[]> result = new SearchParser().parseSearchResponse(data);
                    if (result != null && result.code == 0 && result.data != null) {
                        callback.onSuccess(keyword, sortType, result.data);
                    } else {
                        callback.onError(keyword, sortType);
                    }
                } catch (Exception ex) {
                    callback.onError(keyword, sortType);
                }
            }
        });
    }


    /**
     * 按关键字在历史记录中出现的位置排序返回匹配项
     */
    public String[] matchHistory(String keyword) {
        // Keeps only history entries containing keyword and orders them by where the first match
        // starts, using an insertion sort over a parallel positions list. Because equal positions
        // count as not greater, ties keep history order. For history ["ab","xab","b"] and keyword
        // "b", the positions are 1, 2 and 0, giving ["b","ab","xab"]. An empty keyword matches
        // every entry at 0, so the whole history comes back in its stored order.
        LinkedList<String> words = new LinkedList<>();
        LinkedList<Integer> positions = new LinkedList<>();
        for (String item : history) {
            int fixed = item.indexOf(keyword);
            if (fixed == -1) {
                continue;
            }
            int index = 0;
            // Counts how many earlier matches start at or before this one; that count is the
            // insertion index.
            for (Integer position : positions) {
                if (position <= fixed) {
                    index++;
                    continue;
                }
                break;
            }
            positions.add(index, fixed);
            words.add(index, item);
        }
        return words.toArray(new String[0]);
    }

    /**
     * 按书籍id请求数据
     *
     * @param bookId   bookid
     * @param callback callback
     */
    public void loadBookStatus(int bookId, final StringCallback callback) {
        // A network error reaches the callback as onError(-1, "") through dispatchResult(null). A
        // zero code with string data goes to onString, and the without_auth case becomes code 211.
        if (platform == null || callback == null) return;
        String url = SearchParser.getDownloadDirectUrl(bookId);
        String param = platform.appendURLParam(url);
        platform.startHttpGet(param, true, new IHttpEvent() {
            @Override
            public void onHttpEventError(int code, String data) {
                dispatchResult(null, callback);
            }

            @Override
            public void onHttpEventSuccess(Object data) {
                ApiResponse reader = new SearchParser().parseCommandResponse(data);
                if (reader != null && reader.code == 0 && (String) reader.data != null) {
                    callback.onString((String) reader.data);
                } else if (reader != null && reader.code == 1 && withoutAuthCode.equals(reader.message)) {
                    callback.onError(211, reader.message);
                } else {
                    dispatchResult(reader, callback);
                }
            }
        });
    }

    @Deprecated
    public void loadHotWordList(final HotWordsCallback callback) {
        if (callback == null) return;
        if (platform == null) {
            callback.onHotWords(null);
            return;
        }
        if (loadCachedHotWords()) {
            callback.onHotWords(hotWords);
            return;
        }

        SearchApi api = new SearchApi();
        Call<Result<HotWordBody>> call = api.getHotWords();
        call.enqueue(new Callback<Result<HotWordBody>>() {
            @Override
            public void onFailure(Call<Result<HotWordBody>> call, Throwable t) {
                callback.onError(-1, "");
            }

            @Override
            public void onResponse(Call<Result<HotWordBody>> call, Response<Result<HotWordBody>> response) {
                if (response == null || response.body() == null) {
                    callback.onError(-1, "");
                    return;
                }
                int code = response.body().getCode();
                String msg = response.body().getMsg();
                if (response.body().getCode() == 0) {
                    HotWordBody wordsBody = response.body().getBody();
                    // A zero code with an empty word list is reported as -1, and hotWords is left
                    // as loadCachedHotWords cleared it.
                    if (wordsBody.getWord_list() != null && wordsBody.getWord_list().size() > 0) {
                        hotWords = wordsBody.getWord_list();
                        callback.onHotWords(hotWords);
                    } else {
                        callback.onError(-1, "");
                    }
                } else {
                    callback.onError(code, msg);
                }
            }
        });
    }

    /**
     * Uses the same path derivation as saveHotWords and loadCachedHotWords, so after this the next
     * cache load misses. Nothing happens while platform is null.
     */
    public void clearCachedHotWords() {
        if (platform != null) {
            String filePath = platform.getPlugDir() + MD5.getMD5("search_hot_word_key");
            FILE.delete(filePath);
        }
    }

    /**
     * 搜索本地书籍
     */
    public LocalSearchBookInfo[] searchLocalBooks(String keyword) {
        // Never returns null: missing input, no platform and no results all give an empty array.
        if (platform == null || TextUtils.isEmpty(keyword)) return new LocalSearchBookInfo[0];
        LocalSearchBookInfo[] infos = platform.searchLocalBook(keyword);
        if (infos != null && infos.length > 0) {
            return infos;
        }
        return new LocalSearchBookInfo[0];
    }

    /**
     * 读取历史搜索记录文件
     */
    public final LinkedList<String> readHistoryFile() {
        // Builds a fresh list and never returns null. Without a platform or a file the list is
        // empty. If reading or parsing fails, the exception path returns whatever entries were
        // added before the failure. At most maxHistorySize entries are taken from the file.
        LinkedList<String> history = new LinkedList<>();
        if (platform == null) {
            return history;
        }
        String dirPath = platform.getPlugDir();
        String filePath = dirPath + "his";

        BufferedInputStream bis = null;
        ByteArrayOutputStream baos = null;
        try {
            if (!IoUtils.exists(filePath)) {
                return history;
            }
            bis = new BufferedInputStream(new FileInputStream(new File(filePath)));
            baos = new ByteArrayOutputStream();
            byte[] data = new byte[4096];
            int len;
            // Reads 4096-byte chunks until read returns -1; the whole file is gathered before the
            // UTF-8 decode.
            while ((len = bis.read(data, 0, 4096)) > -1) {
                baos.write(data, 0, len);
            }
            String jsonString = new String(baos.toByteArray(), "UTF-8");
            baos.close();

            JSONArray hisList = new JSONArray(jsonString);
            for (int i = 0; i < hisList.length() && i < maxHistorySize; ++i) {
                history.add(hisList.getString(i));
            }
        } catch (Exception e) {
            return history;
        } finally {
            IoUtils.closeQuietly(bis);
            IoUtils.closeQuietly(baos);
        }
        return history;
    }

    /**
     * 保存当前搜索词
     */
    public void setCurrentKeyword(String currentKeyword) {
        this.currentKeyword = currentKeyword;
    }


    /**
     * 获取相关搜索词关联
     */
    public List<String> getRelatedWords() {
        return relatedWords;
    }

    /**
     * 删除历史搜索记录
     */
    public void removeHistoryAt(int position) {
        // An out-of-range position throws inside the try; the exception is printed, and nothing is
        // removed or persisted.
        try {
            history.remove(position);
            persistHistory(history);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the URL in the ISBN notice request. A zero code whose data is Boolean TRUE calls
     * onNoResult; every other parse outcome goes through dispatchResult, and HTTP errors pass the
     * platform's code and data unchanged.
     */
    public void searchByUrl(String url, final NoResultCallback callback) {
        if (platform == null || callback == null) return;
        String param = platform.appendURLParam(SearchParser.getIsbnSetNoticeUrl(url));
        Log.e("Search", "url:  " + param);
        platform.startHttpGet(param, false, new IHttpEvent() {
            @Override
            public void onHttpEventError(int code, String data) {
                Log.e("Search", "code " + code + " message: " + data);
                callback.onError(code, data);
            }

            @Override
            public void onHttpEventSuccess(Object data) {
                Log.e("Search", "data:  " + (String) data);
                ApiResponse result = new SearchParser().parseBooleanResult(data);
                if (result != null && result.code == 0 && Boolean.TRUE.equals(result.data)) {
                    callback.onNoResult();
                } else {
                    dispatchResult(result, callback);
                }
            }
        });
    }

    /**
     * Shared error mapping: a null result becomes (-1, ""), and otherwise the response's own code
     * and message are passed on.
     */
    public final void dispatchResult(ApiResponse result, ErrorCallback callback) {
        if (result == null) {
            callback.onError(-1, "");
        } else {
            callback.onError(result.code, result.message);
        }
    }

    /**
     * 删除指定历史搜索词
     */
    public void removeHistory(String keyword) {
        // The file is rewritten after each removal, so deleting several matches writes it several
        // times.
        for (int i = 0; i < history.size(); i++) {
            String word = history.get(i);
            if (word.equals(keyword)) {
                history.remove(i);
                persistHistory(history);
            }
        }
    }

    /**
     * Receives the activity word and the hot word list together; both are null when no platform is
     * set.
     */
    public interface ActivityWordCallback extends ErrorCallback {
        void onActivityWords(ActivityWordEntry activityWord, List<HotWordItem> hotWords);
    }

    public interface WordsCallback extends ErrorCallback {
        void onWords(String[] words);
    }

    /**
     * searchBooks fills only the first array and always passes null for the second.
     */
    public interface BookCallback extends ErrorCallback {
        void onBooks(String keyword, StatusBean[] data, BookItem2[] data2);
    }

    public interface SearchResultCallback extends ErrorCallback {
        void onResult(ApiResponse<SearchResult<?>[]> result);
    }

    /**
     * Base for most callbacks here: code -1 with an empty message means a transport failure, a
     * missing body or a parse that returned null.
     */
    public interface ErrorCallback {
        void onError(int code, String data);
    }

    public interface StringCallback extends ErrorCallback {
        void onString(String data);
    }

    public interface HotWordsCallback extends ErrorCallback {
        void onHotWords(List<HotWordItem> items);
    }

    /**
     * Does not extend ErrorCallback; failures report the request's keyword and sortType instead of
     * a code and message.
     */
    public interface BookListCallback {
        void onError(String keyword, int sortType);

        void onSuccess(String keyword, int sortType, SearchResult<?>[] data);
    }

    public interface RecommendCallback extends ErrorCallback {
        void onRecommend(List<SearchRecommendBook> data);
    }

    /**
     * Called when the ISBN notice request succeeds with a true result.
     */
    public interface NoResultCallback extends ErrorCallback {
        void onNoResult();
    }
}
