/*
 * Shows book search results for a keyword in a list, loads further pages as the user scrolls, and
 * keeps the replies already loaded so that back navigation can replay earlier results. search()
 * checks the keyword, resets the paging state, and then takes one of two paths. requestSearch()
 * asks SearchManager for page currentPage + 1 and applies the reply on the main thread.
 * restoreResult() applies a stored reply again without a new request. Both paths update the same
 * fields: currentPage, hasMore, loading, the result adapter, the suggestion array behind a
 * recommendation grid in a list footer, and the no-data and retry views. Each live reply is
 * checked against the current keyword and the expected page before it changes any of that state,
 * and analytics events go through the platform on search, result, exposure and click.
 */
package com.torbedor.iReader.search.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.torbedor.iReader.Plug.IPlatform;
import com.torbedor.iReader.search.R;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.general.LimitGridView;

import java.text.DecimalFormat;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

import xh.BookInfo;
import xh.RecommendBook;
import xh.SearchItem;
import xh.SearchResult;
import xh.StatusBean;

import pm.StringUtil;

import common.PlatformCompat;

import searchui.SearchFeedback;
import searchui.ViewUtil;

import listener.BackPressHandler;
import listener.OnDispatchTouchListener;

import search.SearchManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import search.SearchFrom;
import statistics.EventParams;

/**
 * 搜索结果页
 */
@SuppressLint("ValidFragment") public class SearchResultFragment extends Fragment implements BackPressHandler {

    public static final String TAG = "SearchResultFragment";
    public static final String TAG_RESULT_STATE = "SearchResultFragment#1";

    /**
     * Row view types returned by resultAdapter.getItemViewType. Item clicks ignore ITEM_TYPE_AD
     * rows, and only ITEM_TYPE_BOOK rows send the search_result_click event.
     */
    public static final int ITEM_TYPE_BOOK = 0;
    public static final int ITEM_TYPE_TITLE = 1;
    public static final int ITEM_TYPE_AD = 2;

    /**
     * Page size sent to loadBookList. The page number itself is always currentPage + 1.
     */
    public static final int PAGE_SIZE = 20;

    //搜索过的关键词
    public Deque<String> keywordStack = new LinkedList<String>();

    //每次搜索的结果
    public Deque<SearchResult<?>[]> resultStack = new LinkedList<SearchResult<?>[]>();

    public boolean resumed = true;
    /**
     * Created in onCreate on the main looper. The SearchManager callbacks, restoreResult and
     * showLoadError all post through it, so their view changes run on the main thread whatever
     * thread the callback arrives on.
     */
    public Handler mainHandler = null;

    /**
     * Inflated once and cached. Later onCreateView calls hand back this same view instead of
     * rebuilding the page and searching again.
     */
    public View rootView = null;

    /**
     * Its touch-dispatch hook, set in initRootLayout, clears input focus from the search box on
     * any touch inside the page.
     */
    public InterceptFocusLinearLayout rootLayout;

    /**
     * Made visible when a new search starts. A reply sets it to GONE on error and to INVISIBLE on
     * success, and it goes GONE once no more pages remain.
     */
    public View progressView = null;

    public View clearButton;

    public EditText searchEdit;

    /**
     * First list footer. It shows either the load-more spinner (showFootLoading) or the reconnect
     * row (showLoadError).
     */
    public View footView = null;

    /**
     * The grid's tag holds the keyword whose suggestions are on screen, so later pages for the
     * same keyword do not replace them.
     */
    public LimitGridView suggestGrid;
    public View suggestLayout;//推荐布局
    /**
     * Padded wrapper that holds suggestLayout. It is added as the second list footer, after
     * footView.
     */
    public FrameLayout suggestFooter;

    /**
     * The reply applied most recently by onSuccess or restoreResult, reset to an empty array by
     * resetSearchState. Element 0 of a reply is the section whose currentPage and totalPage drive
     * paging.
     */
    public SearchResult<?>[] currentResults = new SearchResult[0];

    public LinkedList<SearchItem> pendingItems = new LinkedList<SearchItem>();
    public LinkedList<BookInfo> pendingBooks = new LinkedList<BookInfo>();

    public SearchFeedback resultHelper;

    /**
     * Picked once from SearchManager's related words. It stays empty when there are none, so an
     * empty IME search then resolves to an empty key, and search() answers that with the
     * can't-be-null toast.
     */
    public String randomHint = "";
    // 当前页码
    public int currentPage = 0;

    // 是否还有更多数据
    public boolean hasMore = true;

    // 是否在加载数据
    public boolean loading = false;
    /**
     * True only for loads started by scrolling to the end of the list. requestSearch skips
     * trackSearchResult while this is set, and a new search or a retry click clears it.
     */
    public boolean refreshing = false;

    /**
     * Created in onCreate. It stays null if onCreate returned early because there was no activity
     * or no platform.
     */
    public SearchBookListAdapter resultAdapter = null;
    /**
     * Base context of the host activity. The result adapter and the cover loading in
     * suggestAdapter use it.
     */
    public Context appContext;

    public View backButton;

    public StatusBean[] categories = new StatusBean[0];
    /**
     * Backs suggestAdapter and the grid click handler. It is replaced only when a type-5 section
     * arrives for a keyword different from the grid's tag.
     */
    public RecommendBook[] suggestions = new RecommendBook[0];

    /**
     * Host bridge for navigation, toasts and analytics. onCreate finishes the activity when no
     * platform can be obtained.
     */
    public IPlatform platform;

    public ListView resultList;

    public View placeholderView;

    /**
     * Current trimmed search term. The callbacks compare each reply's key with it so that replies
     * for an older search are dropped.
     */
    public String keyword;

    public View loadingView;

    public TextView bottomTipView;

    /**
     * Retry row inside footView. Its clicks go to retryClickListener, and while it is visible the
     * scroll listener does not start automatic loads.
     */
    public LinearLayout reconnectView;

    public FrameLayout footProgressContainer;

    /**
     * Looked up at the end of onCreateView. Every method here that uses it checks it for null
     * first.
     */
    public View noDataView;

    public String hintText;

    //页面来源
    public String source = "";
    //搜索词来源
    public String searchFrom;
    /**
     * Type passed to the last search() call. The no-data retry button in onError passes it again.
     */
    public int searchMode;

    /**
     * Search-source codes. trackSearchResult maps the searchFrom strings to the same values 0 to 4
     * using its own literals.
     */
    public static final int NO_TYPE = -1;
    public static final int TYPE_USER_INPUT = 0;
    public static final int TYPE_SUGGEST = 1;
    public static final int TYPE_HISTORY = 2;
    public static final int TYPE_HOT_WORD = 3;
    public static final int TYPE_RECOMMEND = 4;

    /**
     * Constructor that injects the keyword and platform directly. When the framework recreates the
     * fragment, it uses the no-argument constructor below instead, so keyword starts out null.
     */
    public SearchResultFragment(String keyword, IPlatform platform) {
        super();
        this.keyword = keyword;
        this.platform = platform;
    }

    // region [override]
    public SearchResultFragment() {
        // Falls back to the shared SearchManager platform. onCreate repeats this check because the
        // fallback can still be null at this point.
        if (platform == null) {
            platform = SearchManager.getInstance().getPlatform();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a host activity nothing is set up, so the handler, appContext and resultAdapter
        // all stay null.
        if (getActivity() == null) {
            return;
        }
        mainHandler = new Handler(Looper.getMainLooper());
        appContext = getActivity().getBaseContext();
        if (platform == null) {
            platform = SearchManager.getInstance().getPlatform();
        }
        // With no platform the page cannot work, so the host activity is closed.
        if (platform == null) {
            getActivity().finish();
            return;
        }
        resultAdapter = new SearchBookListAdapter(appContext, platform);
        // A label tapped in a result row puts its text in the box and starts a fresh network
        // search with type 0, which clears refreshing. It then reports the label click.
        resultAdapter.setOnLabelClickListener(new SearchBookListAdapter.OnLabelClickListener() {
            @Override
            public void onLabelClick(String keyword) {
                // 设置关键词
                searchEdit.setText(keyword);
                // 开始搜索
                search(keyword, 0, false);
                // 点击推荐词点击，事件发送数据
                platform.event("search_operation",
                        EventParams.of("operation", "click_label", "label", keyword));
            }
        });
        // The "from" argument becomes searchFrom, which sets search_word_type in every tracking
        // event. "source" is copied into the same events, and the entry trace derived from "from"
        // is stored in SearchManager.
        Bundle aventBundle = getArguments();
        if (aventBundle != null) {
            searchFrom = aventBundle.getString("from");
            source = aventBundle.getString("source");
            SearchManager.getInstance().setCurrentKeyword(SearchFrom.getEntryTrace(searchFrom));
        }
        platform.gaSendScreen("search_result");
    }

    /**
     * 懒加载
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached root view must be removed from its previous parent before it is returned,
        // because a view can have only one parent when the container adds it again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        // Fallback path when no platform is available: close the host and return a blank view so
        // the fragment can still attach.
        if (platform == null) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            return new View(appContext);
        }
        List<String> relateds = SearchManager.getInstance().getRelatedWords();
        // Uniform pick. For example, with four related words Math.random() * 4 falls in [0, 4),
        // and the cast gives an index from 0 to 3.
        if (relateds != null && relateds.size() > 0) {
            randomHint = relateds.get((int) (Math.random() * relateds.size()));
        }
        rootView = layoutInflater.inflate(R.layout.search_result_view, container, false);
        progressView = rootView.findViewById(R.id.search_more_progress);

        // foot view
        footView = LayoutInflater.from(getActivity()).inflate(R.layout.search_result_foot_view, null);
        // The foot view is inflated without a parent, so these children are looked up on footView
        // itself.
        footProgressContainer = (FrameLayout) footView.findViewById(R.id.search_more_progress_content);
        reconnectView = (LinearLayout) footView.findViewById(R.id.reConnection);
        reconnectView.setOnClickListener(retryClickListener);

        // title
        backButton = rootView.findViewById(R.id.searching_view__header_view__back);
        // Works like onBackPressed, except that when no earlier entry remains it pops the fragment
        // back stack instead of returning false.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each successful page load pushes one keyword and one reply, so one back press
                // steps back by one loaded page. The earlier entry is shown again through
                // search(..., true), which restores it without a request.
                if (keywordStack.size() > 0 && resultStack.size() > 0) {
                    keywordStack.pollLast();
                    resultStack.pollLast();
                    if (keywordStack.size() > 0 && resultStack.size() > 0 && keywordStack.size() == resultStack.size()) {
                        searchEdit.setText(keywordStack.getLast());
                        search(keywordStack.getLast(), 0, true);
                    } else {
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                } else {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        });
        // list
        resultList = (ListView) rootView.findViewById(R.id.search_result_view__list);//search_result_view
        resultList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        resultList.setSmoothScrollbarEnabled(true);
        resultList.setFastScrollEnabled(true);
        // Footers have to be added before setAdapter. footView comes first, so it sits above the
        // suggestion footer that initSuggestView adds.
        resultList.addFooterView(footView);
        footView.setVisibility(View.GONE);
        resultList.setOnScrollListener(scrollListener);
        resultList.setAdapter(resultAdapter);
        // Has to run after resultList is set, because it adds a footer to the list. It also
        // assigns bottomTipView, which SearchFeedback receives on the next line.
        initSuggestView();
        resultHelper = new SearchFeedback(getActivity(), platform, bottomTipView);
        // 清除
        clearButton = rootView.findViewById(R.id.searching_view__head_view__clear);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEdit.setText("");
            }
        });
        // Assigned only here. The clear and label listeners set up above read it at click time,
        // which comes later.
        searchEdit = (EditText) rootView.findViewById(R.id.searching_main_view__edit_text);
        initRootLayout();
        searchEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEdit.setFocusable(true);
                searchEdit.setFocusableInTouchMode(true);
                searchEdit.requestFocus();
                //调用系统输入法
                InputMethodManager imm =
                        (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(searchEdit, 2);
            }
        });

        //set hint
        searchEdit.setHint(randomHint);
        // The watcher is attached before setText, so the clear button's visibility already matches
        // the initial keyword.
        searchEdit.addTextChangedListener(textWatcher);
        searchEdit.setText(keyword);
        resultAdapter.setKeyword(keyword);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled. Returning false for any other action
                // leaves it to the default handling.
                String key = null;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    key = searchEdit.getText().toString();
                    // An empty box searches the displayed hint. The hint text is copied into the
                    // box, and key is taken from randomHint, which the hint was set from.
                    if (TextUtils.isEmpty(key)) {
                        searchEdit
                                .setText(searchEdit.getHint().toString());
                        searchEdit.clearFocus();
                        searchEdit.setFocusable(false);
                        key = randomHint;
                        //上报
                        platform.event("search_operation", EventParams
                                .of("operation", "click_search", "search_type", "autoinput",
                                        "keyword", key));
                        // searchFrom is set before search() so that both the search event and the
                        // later result events report this source.
                        searchFrom = "default";
                    } else {
                        searchEdit.setText(key);
                        searchEdit.clearFocus();
                        searchEdit.setFocusable(false);
                        // 点击搜索事件
                        platform.event("search_operation", EventParams
                                .of("search_type", "input", "keyword", key));
                        searchFrom = "userInput";
                    }
                    // A new network search with type 0. It resets paging and the adapter before
                    // requesting page 1.
                    search(key, 0, false);
                    return true;
                }
                return false;
            }
        });
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list adapter wraps the footer views. Footer rows give null items, which the
                // null check below skips.
                if (position >= resultList.getAdapter().getCount()) {
                    return;
                }
                SearchItem toggle = (SearchItem) resultList.getAdapter().getItem(position);
                if (toggle == null) {
                    return;
                }
                int itemViewType = resultAdapter.getItemViewType(position);
                // Ad rows have their own handling, so a click on one does nothing here.
                if (itemViewType == ITEM_TYPE_AD) {
                    return;
                }
                Object content = toggle.data;
                // Rows carrying BookInfo open the book detail page. Any other item opens its
                // fullUrl in a web view.
                if (content instanceof BookInfo) {
                    BookInfo bookContent = (BookInfo) content;
                    // The position sent to tracking counts from the top of the list, with no
                    // header offset, because the list has no headers.
                    String bookId = String.valueOf(bookContent.bookId);
                    platform.trackClickSearchResultContent(bookContent.displayBookName, bookId, position);
                    platform.gotoBookDetail(bookId, bookContent.displayBookName, bookContent.author,
                            bookContent.picUrl,
                            SearchFrom
                                    .getResultTrace(searchFrom, TextUtils.isEmpty(keyword) ? "" : keyword));
                    platform.iEventClick("search", "book_detail", "", "搜索_搜索结果页_" + keyword);
                    // Only plain book rows send the search_result_click event. Other row types
                    // that carry a BookInfo still open the detail page but skip this event.
                    if (resultAdapter.getItemViewType(position) == ITEM_TYPE_BOOK) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("source", source);
                            JSONArray array = new JSONArray();
                            array.put(keyword);
                            jsonObject.put("search_word", array);
                            jsonObject.put("search_word_type",
                                    SearchFrom.getFromName(searchFrom));
                            jsonObject.put("position", String.valueOf(position));
                            jsonObject.put("book_id", bookId);
                            jsonObject.put("book_name", bookContent.displayBookName);
                        } catch (Exception e) {}
                        platform.track("search_result_click", jsonObject);
                    }
                } else {
                    platform.openWebView2Url(toggle.fullUrl, -1, "");
                }
            }
        });
        noDataView = rootView.findViewById(R.id.search_no_data_view_id);
        // First search for the constructor or argument keyword. A null keyword only shows the
        // can't-be-null toast.
        search(keyword, searchMode, false);
        return rootView;
    }

    /**
     * Returns true only when an earlier stored entry could be restored. Otherwise it returns false
     * and lets the host handle back, even though the last entry has already been popped.
     */
    @Override
    public boolean onBackPressed() {
        if (keywordStack.size() > 0 && resultStack.size() > 0) {
            keywordStack.pollLast();
            resultStack.pollLast();
            // The equal-size check keeps the keyword and the reply restored together from the same
            // load.
            if (keywordStack.size() > 0 && resultStack.size() > 0 && keywordStack.size() == resultStack.size()) {
                searchEdit.setText(keywordStack.getLast());
                search(keywordStack.getLast(), 0, true);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // The stored replies belong to this instance only and are dropped when it is destroyed.
        keywordStack.clear();
        resultStack.clear();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        resumed = false;
        // The download-status listener is cleared while the page is paused. onResume then calls
        // notifyDataSetChanged, so visible rows are rebuilt.
        platform.setBookDownloadStatusChangedListener(null);
        super.onPause();
        platform.onFragmentPageEnd("search_result_page");
    }

    @Override
    public void onResume() {
        super.onResume();
        platform.onFragmentPageStart("search_result_page");
        resultAdapter.notifyDataSetChanged();
        resumed = true;
    }

    // endregion

    // region [inner listener]
    public AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {}

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // An empty list has nothing to page, and this also skips the first callback made
            // before any data arrives.
            if (totalItemCount == 0) {
                return;
            }
            // Example: first visible 15, 7 visible, 22 in total (20 rows plus two footers). 15 + 7
            // == 22, so the end of the list is on screen.
            if (firstVisibleItem + visibleItemCount == totalItemCount) {
                // Loads only when more pages exist, no request is running, the reconnect row is
                // hidden and the no-data view is not showing. This stops a failed page from
                // retrying itself on every scroll event.
                if (hasMore && !loading && reconnectView.getVisibility() == View.GONE && (noDataView == null || noDataView.getVisibility() != View.VISIBLE)) {
                    // Pins the list to the last visible row while the footer spinner appears.
                    resultList.setSelection(resultList.getLastVisiblePosition());
                    // Marks the load as scroll-triggered, so requestSearch skips the
                    // trackSearchResult event.
                    refreshing = true;
                    loadNextPage();
                }
            }
        }
    };

    /** 搜索框文本变化的监听器 */
    public TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            // 如果搜索框空了
            if (s.length() == 0) {
                // INVISIBLE rather than GONE keeps the button's space, so the text field does not
                // shift when the box is emptied.
                clearButton.setVisibility(View.INVISIBLE);
            } else {
                clearButton.setVisibility(View.VISIBLE);
            }
        }
    };

    // endregion

    // region [UI refresh]
    public final void requestSearch() {
        // One request at a time. search() clears loading through resetSearchState, so a new
        // keyword can still start a request while an older one is pending.
        if (loading) {
            return;
        }
        //隐藏软键盘
        ViewUtil.hideKeyboardFromActivity((Activity) getContext());

        // Set before the request, so the scroll listener can't queue a duplicate. It stays true if
        // a stale reply comes back, which lets the newer request own the flag.
        loading = true;
        // When rows are already showing, the central spinner gives way to the footer spinner.
        if (resultAdapter.getCount() > 0) {
            progressView.setVisibility(View.GONE);
        }
        if (!refreshing) {
            trackSearchResult(true);
        }
        // Requests page currentPage + 1. With currentPage 0 this asks for page 1 of PAGE_SIZE
        // results.
        SearchManager.getInstance().loadBookList(keyword, 0, "all", currentPage + 1, PAGE_SIZE,
                new SearchManager.BookListCallback() {

                    @Override
                    public void onError(final String key, final int page) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The reply may arrive after the fragment has left its activity.
                                // In that case no views are touched.
                                if (isDetached() || isRemoving() || !isAdded()) {
                                    return;
                                }
                                if (progressView.isShown()) {
                                    progressView.setVisibility(View.GONE);
                                }
                                // Stale-reply check. If the user searched "b" while page 3 of "a"
                                // was loading, the reply for "a" does not match and is ignored
                                // without clearing loading.
                                if (!keyword.equals(key)
                                        || currentPage + 1 != page) {
                                    return;
                                }

                                loading = false;
                                showLoadError();
                                // A failure on the first page replaces the list with the no-data
                                // view in its retry variant. Its button reruns the whole search
                                // with the same mode.
                                if (currentPage == 0) {
                                    showNoDataView(true, new View
                                            .OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            hideNoDataView();
                                            search(keyword, searchMode, false);
                                        }
                                    });
                                }
                            }
                        });
                    }

                    @Override
                    public void onSuccess(final String key, final int page, final SearchResult<?>[] books) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (isDetached() || isRemoving() || !isAdded()) {
                                    return;
                                }
                                if (progressView.isShown()) {
                                    progressView.setVisibility(View.INVISIBLE);
                                }
                                if (!keyword.equals(key)
                                        || currentPage + 1 != page) {
                                    return;
                                }
                                loading = false;
                                hideNoDataView();
                                // A reply with no sections is treated like a failed load, and on
                                // the first page the no-results view is shown.
                                if (books == null || books.length == 0) {
                                    showLoadError();
                                    if (currentPage == 0) {
                                        showNoDataView(false, null);
                                    }
                                    return;
                                }

                                // Only accepted, non-empty replies are stored, which keeps the two
                                // stacks the same size for the back navigation.
                                keywordStack.add(key);
                                resultStack.add(books);
                                currentResults = books;
                                //判断是否加载结束
                                SearchResult<?> bean = books[0];
                                // A section whose page is not newer than the current one means
                                // nothing further is available. For example, currentPage 3 with a
                                // reply for page 3 is treated as the end.
                                if (currentPage >= bean.currentPage) {
                                    showLoadError();
                                    if (currentPage == 0) {
                                        showNoDataView(false, null);
                                    }
                                    return;
                                }
                                // Sends the exposure event before currentPage moves on. It reports
                                // only when the section is page 1.
                                trackResultExpose(key, bean);
                                currentPage = bean.currentPage;
                                // Example: page 2 of 5 gives hasMore true, page 5 of 5 gives
                                // false.
                                hasMore = bean.currentPage < bean.totalPage;
                                // A type-0 section carries SearchItem rows, which are added to the
                                // rows already in the adapter.
                                if (bean.type == 0) {
                                    SearchItem[] localBooks = (SearchItem[]) bean.data;
                                    resultAdapter.addItems(localBooks);
                                    // 没有搜索到本地书籍
                                    if (localBooks.length == 0) {
                                        // An empty first section shows the no-results view and
                                        // opens the feedback entry with the text the user searched
                                        // for.
                                        showNoDataView(false, null);
                                        String oriSearchText =
                                                searchEdit.getText().toString();
                                        resultHelper.feedbackDialog.setInitialText(oriSearchText);
                                        resultHelper.setFeedbackVisible(true);
                                    } else {//搜到本地书籍，normal模式，防止上次false
                                        hideNoDataView();
                                        resultHelper.setFeedbackVisible(false);
                                    }
                                }
                                //联想词
                                for (SearchResult<?> _bean : books) {
                                    // Type-5 sections carry RecommendBook suggestions for the
                                    // footer grid.
                                    if (_bean.type == 5) {
                                        RecommendBook[] books = (RecommendBook[]) _bean.data;

                                        // Compares against the grid's tag so suggestions are set
                                        // once per keyword. Later pages of the same keyword leave
                                        // the grid as it is.
                                        if (suggestGrid.getTag() == null || !suggestGrid.getTag().equals(key)) {
                                            suggestions = books;
                                            suggestGrid.setTag(key);
                                            suggestAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                                // 已经加载玩全部数据
                                if (!hasMore) {
                                    // On the last page the spinners go away, and the suggestion
                                    // footer is shown only when there is something to fill it.
                                    progressView.setVisibility(View.GONE);
                                    footProgressContainer.setVisibility(View.GONE);
                                    if (suggestions.length != 0) {
                                        suggestLayout.setVisibility(View.VISIBLE);
                                    } else if (resultAdapter.getCount() == 0) {
                                        suggestLayout.setVisibility(View.VISIBLE);
                                        TextView recomView = bottomTipView;
                                        recomView.setVisibility(View.GONE);
                                        View firstView = suggestLayout.findViewById(R.id.search_result_suggest_layout);
                                        firstView.setVisibility(View.GONE);
                                    } else {
                                        suggestLayout.setVisibility(View.GONE);
                                    }
                                } else {
                                    suggestLayout.setVisibility(View.GONE);
                                    footProgressContainer.setVisibility(View.VISIBLE);
                                }
                                // The adapter is given the key of the reply it has just applied.
                                resultAdapter.setKeyword(key);
                                resultAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                });
    }

    /**
     * Does nothing when the layout had no no-data view.
     */
    public final void hideNoDataView() {
        if (noDataView == null) {
            return;
        }
        noDataView.setVisibility(View.GONE);
    }

    /**
     * Builds the suggestion footer and adds it to resultList, so resultList has to be assigned
     * before this runs.
     */
    public final void initSuggestView() {
        placeholderView = new View(getContext());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        suggestLayout = inflater.inflate(R.layout.search_result_recom_layout, null);
        bottomTipView = (TextView) suggestLayout.findViewById(R.id.tv_search_result_view_bottom);
        suggestGrid = (LimitGridView) suggestLayout.findViewById(R.id.search_result_suggest_grid_view);
        suggestGrid.setGridViewMode(1);
        suggestGrid.setFixedLineCount(3);
        suggestGrid.setAdapter(suggestAdapter);

        suggestGrid.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions index straight into suggestions, the same array suggestAdapter reads,
                // so the clicked cell and the data match.
                String bookId = String.valueOf(suggestions[position].bookId);
                platform.gotoBookDetail(bookId, suggestions[position].displayName,
                        suggestions[position].author,
                        suggestions[position].picUrl,
                        SearchFrom.getResultTrace("recommend", TextUtils.isEmpty(keyword) ? "" : keyword));
                platform.iEventClick("search", "book_detail", "", "搜索_搜索结果页_" + keyword);
            }
        });

        suggestFooter = new FrameLayout(getContext());
        // Horizontal padding of 10 dp and vertical padding of 5 dp, converted to pixels for the
        // current screen density.
        int padding10 = ViewUtil.dpToPx(getContext(), 10);
        int padding5 = ViewUtil.dpToPx(getContext(), 5.0F);
        suggestFooter.setPadding(padding10, padding5, padding10, padding5);
        suggestFooter.addView(suggestLayout);

        resultList.addFooterView(suggestFooter);
        // Hidden until a reply on the last page decides whether suggestions should show.
        suggestLayout.setVisibility(View.GONE);
        suggestAdapter.notifyDataSetChanged();
    }

    public final void initRootLayout() {
        rootLayout = (InterceptFocusLinearLayout) rootView.findViewById(R.id.search_main_view__lfirstrootview);
        // Every touch that reaches the root layout clears focus from the search box, whatever the
        // touch lands on.
        rootLayout.setOnDispatchTouch(new OnDispatchTouchListener() {
            @Override
            public void onDispatchTouch(MotionEvent event) {
                ViewUtil.clearInputFocus((Activity) getContext(), searchEdit);
            }
        });
    }

    /**
     * Skipped for an empty adapter. At the start of a search the central progress view shows
     * loading instead of the footer.
     */
    public final void showFootLoading() {
        if (resultAdapter.getCount() == 0) {
            return;
        }
        footView.setVisibility(View.VISIBLE);
        footView.findViewById(R.id.foot_load_More_mynovel).setVisibility(View.GONE);
        footView.findViewById(R.id.foot_load_More_dev).setVisibility(View.VISIBLE);
        reconnectView.setVisibility(View.GONE);
        hideNoDataView();
    }

    /**
     * popBackStack is asynchronous, so the loop queues one pop for each entry counted at the
     * start.
     */
    public void popAllBackStack() {
        if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
            int backStackEntryCount = getActivity().getSupportFragmentManager().getBackStackEntryCount();
            for (int i = 0; i < backStackEntryCount; i++) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }
    }

    // 无数据
    public final void showNoDataView(boolean retry, View.OnClickListener listener) {
        // Needs a context to load drawables and strings. Without one, or without the view, the
        // call does nothing.
        if (noDataView == null || getContext() == null) {
            return;
        }
        // The retry variant shows the network-failure icon and text together with a visible button
        // bound to the listener. The plain variant hides the button.
        if (retry) {
            ((ImageView) noDataView.findViewById(R.id.image))
                    .setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.default_icon_no_net));
            ((TextView) noDataView.findViewById(R.id.text_tip_id))
                    .setText(getResources().getString(R.string.loading_failed));
            ((Button) noDataView.findViewById(R.id.btn_id)).setVisibility(View.VISIBLE);
            ((Button) noDataView.findViewById(R.id.btn_id)).setOnClickListener(listener);
        } else {
            ((ImageView) noDataView.findViewById(R.id.image))
                    .setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_no_data_search_result));
            ((TextView) noDataView.findViewById(R.id.text_tip_id))
                    .setText(getResources().getString(R.string.sorry_no_results_were_found));
            ((Button) noDataView.findViewById(R.id.btn_id)).setVisibility(View.GONE);
        }
        noDataView.setVisibility(View.VISIBLE);
    }

    /**
     * 恢复到上次输入值和上次输入结果
     *
     * @param key   关键词
     * @param books 上次搜索的搜索结果
     */
    public void restoreResult(final String key, final SearchResult<?>[] books) {
        // Applies a stored reply the way onSuccess does, but without the stale check, the stack
        // push, exposure tracking or the empty-adapter footer branch. books must hold at least one
        // section.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (progressView.isShown()) {
                    progressView.setVisibility(View.INVISIBLE);
                }
                loading = false;
                hideNoDataView();
                currentResults = books;
                //判断是否加载结束
                SearchResult<?> bean = books[0];
                // search() calls resetSearchState before this runs, so currentPage is 0 here and
                // any stored section with page 1 or more passes this check.
                if (currentPage >= bean.currentPage) {
                    showLoadError();
                    if (currentPage == 0) {
                        showNoDataView(false, null);
                    }
                    return;
                }
                currentPage = bean.currentPage;
                hasMore = bean.currentPage < bean.totalPage;
                if (bean.type == 0) {
                    SearchItem[] localBooks = (SearchItem[]) bean.data;
                    resultAdapter.addItems(localBooks);
                    // 没有搜索到本地书籍
                    if (localBooks.length == 0) {
                        showNoDataView(false, null);
                        String oriSearchText =
                                searchEdit.getText().toString();
                        resultHelper.feedbackDialog.setInitialText(oriSearchText);
                        resultHelper.setFeedbackVisible(true);
                    } else {//搜到本地书籍，normal模式，防止上次false
                        hideNoDataView();
                        resultHelper.setFeedbackVisible(false);
                    }
                }
                //联想词
                for (SearchResult<?> _bean : books) {
                    if (_bean.type == 5) {
                        RecommendBook[] books = (RecommendBook[]) _bean.data;

                        if (suggestGrid.getTag() == null || !suggestGrid.getTag().equals(key)) {
                            suggestions = books;
                            suggestGrid.setTag(key);
                            suggestAdapter.notifyDataSetChanged();
                        }
                    }
                }
                // 已经加载玩全部数据
                if (!hasMore) {
                    progressView.setVisibility(View.GONE);
                    footProgressContainer.setVisibility(View.GONE);
                    // When the footer is empty, it is hidden outright, with no special case for an
                    // empty adapter.
                    if (suggestions.length != 0) {
                        suggestLayout.setVisibility(View.VISIBLE);
                    } else {
                        suggestLayout.setVisibility(View.GONE);
                    }
                } else {
                    suggestLayout.setVisibility(View.GONE);
                    footProgressContainer.setVisibility(View.VISIBLE);
                }
                resultAdapter.setKeyword(key);
                resultAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Posted rather than run directly, so it runs after the current main-thread task. When the
     * adapter holds at most one row, it then replaces a no-results view shown in that task with
     * the retry variant.
     */
    public final void showLoadError() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                footView.setVisibility(View.VISIBLE);
                footView.findViewById(R.id.foot_load_More_dev).setVisibility(View.GONE);
                footView.findViewById(R.id.foot_load_More_mynovel).setVisibility(View.GONE);
                reconnectView.setVisibility(View.VISIBLE);
                // With almost nothing in the list, failure takes over the page through the no-data
                // view. Otherwise only the footer row offers a reconnect.
                if (resultAdapter != null && resultAdapter.getCount() <= 1) {
                    //重试
                    showNoDataView(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The retry counts as a fresh load, so trackSearchResult is sent
                            // again.
                            refreshing = false;
                            loadNextPage();
                        }
                    });
                    reconnectView.setVisibility(View.GONE);
                } else {
                    reconnectView.setVisibility(View.VISIBLE);
                    hideNoDataView();
                }
            }
        });
    }

    // endregion

    // region [推荐 adapter]
    public BaseAdapter suggestAdapter = new BaseAdapter() {

        // Reports no cells while the fragment is detached, so the grid builds no views that need
        // the activity.
        @Override
        public int getCount() {
            if (getContext() == null || getActivity() == null) {
                return 0;
            }
            return suggestions.length;
        }

        @Override
        public RecommendBook getItem(int position) {
            return suggestions[position];
        }

        @Override
        public long getItemId(int position) {
            // Ids are not used by the grid here, so each one is 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // While detached, one blank placeholder view is handed back.
            if (getActivity() == null) {
                return placeholderView;
            }
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            // A new cell is inflated on every call, and convertView is not reused.
            LinearLayout itemView =
                    (LinearLayout) inflater.inflate(R.layout.search_result_recom_item, null);
            ImageView suggestCover = (ImageView) itemView.findViewById(R.id.search_result_suggest_iv);
            // Alignment repeats every three cells: for example, cells 0, 3 and 6 align to the
            // start, 1 and 4 center, 2 and 5 to the end.
            switch (position % 3) {
                case 0:
                    itemView.setGravity(Gravity.START);
                    break;
                case 1:
                    itemView.setGravity(Gravity.CENTER);
                    break;
                case 2:
                    itemView.setGravity(Gravity.END);
                    break;
            }
            Drawable drawable;
            int defaultId = R.drawable.book_cover_default;
            // Newer hosts take the file name, the current drawable and the target view as well.
            // Older hosts get only the cover URL.
            if (PlatformCompat.hasAppVersionMethod() && platform.getAppVersion() >= 101) {
                drawable = platform.getCoverDrawable(appContext, defaultId, suggestions[position].fileName, "", suggestions[position].picUrl, suggestCover.getDrawable(), suggestCover);
            } else {
                drawable = platform.getCoverDrawable(appContext, defaultId, "", "", suggestions[position].picUrl);
            }
            suggestCover.setImageDrawable(drawable);
            SearchRecomMarkTextView name = (SearchRecomMarkTextView) itemView.findViewById(R.id.search_result_suggest_text);
            name.setTitle(suggestions[position].displayName);
            String locale = getActivity().getResources().getConfiguration().locale.getLanguage();
            if (locale.equalsIgnoreCase("en") || locale.equalsIgnoreCase("ru")) {
                // For English or Russian, counts above 1000 are shown in thousands, keeping only
                // the part before the decimal point. For example, 1500 becomes "1".
                if (suggestions[position].popular > 1000) {
                    DecimalFormat fd = new DecimalFormat("0.0");
                    String readerNum = fd.format(suggestions[position].popular / 1000);
                    readerNum.endsWith("\\.0");
                    String[] subReaderNum = readerNum.split("\\.");
                    readerNum = subReaderNum[0];
                    name.setReaderNum(String.format(getResources().getString(R.string.search_suggest_popular_ten_thousand_num), readerNum));
                } else {
                    name.setReaderNum(String.format(getResources().getString(R.string.search_suggest_popular_num), suggestions[position].popular));
                }
            } else {
                // Other locales use units of 10000. For example, 25300 is formatted as "2.0" or
                // "2.5", and splitting on the dot keeps "2".
                if (suggestions[position].popular > 10000) {
                    DecimalFormat fd = new DecimalFormat("0.0");
                    String readerNum = fd.format(suggestions[position].popular / 10000);
                    readerNum.endsWith("\\.0");
                    String[] subReaderNum = readerNum.split("\\.");
                    readerNum = subReaderNum[0];
                    name.setReaderNum(String.format(getResources().getString(R.string.search_suggest_popular_ten_thousand_num), readerNum));
                } else {
                    name.setReaderNum(String.format(getResources().getString(R.string.search_suggest_popular_num), suggestions[position].popular));
                }
            }
            name.refresh();
            return itemView;
        }
    };
    // endregion

    // region [搜索]
    public final void search(String key, int type, boolean cache) {
        // Null and blank keys only show a toast. Nothing else changes, including the current
        // results.
        if (key == null) {
            platform.showToast(getString(R.string.search_general__key_can_not_null));
            return;
        }
        // Trimmed first, so a key of only spaces counts as empty and "  abc " is stored and
        // searched as "abc".
        key = key.trim();
        if (TextUtils.isEmpty(key)) {
            platform.showToast(getString(R.string.search_general__key_can_not_null));
            return;
        }
        keyword = key;
        searchMode = type;
        // Every accepted key goes into the search history, including a configured campaign word.
        SearchManager.getInstance().addHistory(key);
        if (SearchManager.getInstance().getActivityWord() != null
                && key.equals(SearchManager.getInstance().getActivityWord().getSearchTerm())
                && StringUtil.isNotNullOrNullWord(SearchManager.getInstance().getActivityWord().getLinkUrl())) {
            // 活动词
            Activity activity = (Activity) getContext();
            // A campaign word opens its link page instead of a result list, and no paging state is
            // reset.
            if (activity != null) {
                ViewUtil.hideKeyboardFromActivity(activity);
            }
            try {
                JSONObject jsonObject = new JSONObject()
                        .put("key_property_search_key", key)
                        .put("key_property_search_key_type", 2)
                        .put("key_property_search_key_url", SearchManager.getInstance().getActivityWord().getLinkUrl());
                platform.trackClickV2("key_event_search_act_invite", jsonObject);
            } catch (JSONException e) {
                LOG.info(e.getMessage());
            }
            platform.openWebView2Url(SearchManager.getInstance().getActivityWord().getLinkUrl(), -1, null);
        } else {
            // 初始化基本信息
            resetSearchState();
            progressView.setVisibility(View.VISIBLE);
            resultList.setVisibility(View.VISIBLE);
            resultAdapter.notifyDataSetChanged();
            // The adapter is empty at this point, so this only hides the reconnect row and the
            // no-data view.
            showFootLoading();
            // A network search clears refreshing, so the search is counted in trackSearchResult.
            if (!cache) {
                refreshing = false;
                requestSearch();
            } else {
                // The cache path reads the last stored reply. Callers pass true only after
                // checking that resultStack is non-empty.
                restoreResult(key, resultStack.getLast());
            }
        }
        // 搜索埋点
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("source", source);
            JSONArray array = new JSONArray();
            array.put(keyword);
            jsonObject.put("search_word", array);
            jsonObject.put("search_word_type", SearchFrom.getFromName(searchFrom));
        } catch (Exception e) {}
        // The search event is sent on both the campaign path and the list path.
        platform.track("search", jsonObject);
    }

    // 首页结果曝光埋点
    public final void trackResultExpose(String key, SearchResult<?> section) {
        int page = section.currentPage;
        boolean hasBook = true;
        // Only page 1 is reported. Element 0 of a reply is assumed to be the type-0 section whose
        // data is SearchItem[].
        if (page == 1) {
            SearchItem[] books = (SearchItem[]) section.data;
            if (books.length <= 0) {
                hasBook = false;
            }
            JSONArray array = new JSONArray();
            if (hasBook) {
                for (SearchItem bean : books) {
                    // Only rows of data type 0 are listed, as "bookId_name", for example
                    // "42_Title".
                    if (bean.dataType == 0) {
                        BookInfo bookContent = (BookInfo) bean.data;
                        array.put(bookContent.bookId + "_" + bookContent.displayBookName);
                    }
                }
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("source", source);
                JSONArray array2 = new JSONArray();
                array2.put(key);
                jsonObject.put("search_word", array2);
                jsonObject.put("search_word_type", SearchFrom.getFromName(searchFrom));
                jsonObject.put("is_result", hasBook);
                jsonObject.put("search_result_list", array);
            } catch (Exception e) {}
            platform.track("search_result_expose", jsonObject);
        }
    }

    public final void trackSearchResult(boolean isHasResult) {
        // Without a platform nothing is sent.
        if (platform != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("key_property_search_is_has_result", isHasResult);
                jsonObject.put("key_property_search_key", keyword);
                int type = -1;
                // A null searchFrom is treated as the empty string, so it falls to the default
                // case.
                switch (searchFrom == null ? "" : searchFrom) {
                    case "userInput":
                        type = 0;
                        break;
                    case "suggest":
                        type = 1;
                        break;
                    case "history":
                        type = 2;
                        break;
                    case "hotWord":
                        type = 3;
                        break;
                    case "recommend":
                        type = 4;
                        break;
                    default:
                        break;
                }
                // Source codes sent with the event: 0 to 3 pass through unchanged, "recommend"
                // (type 4) is sent as "5", and any unknown source is sent as "4".
                String result = "";
                if (type == 0) {
                    result = "0";
                } else if (type == 1) {
                    result = "1";
                } else if (type == 2) {
                    result = "2";
                } else if (type == 3) {
                    result = "3";
                } else if (type == 4) {
                    result = "5";
                } else {
                    result = "4";
                }
                jsonObject.put("key_property_search_key_type", result);
            } catch (JSONException e) {}
            platform.trackV2("key_event_search_result", jsonObject);
        }
    }

    /**
     * 初始化本次搜索基本信息
     */
    public final void resetSearchState() {
        // Clears the rows but leaves the keyword and reply stacks alone, so back navigation can
        // still restore earlier replies.
        resultAdapter.setItems(new SearchItem[0]);
        pendingItems.clear();
        pendingBooks.clear();
        currentPage = 0;
        // hasMore starts true and loading false, so the first requestSearch is not blocked.
        hasMore = true;
        loading = false;
        currentResults = new SearchResult<?>[0];
    }

    /**
     * 加载下一页
     */
    public final void loadNextPage() {
        // The footer spinner is shown before the request. requestSearch still returns at once if a
        // load is already running.
        showFootLoading();
        requestSearch();
    }

    //底部重试加载
    public View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Acts only on clicks from the reconnect row, and starts the load counted as fresh.
            if (v == reconnectView) {
                refreshing = false;
                loadNextPage();
            }
        }
    };

    // endregion
}
