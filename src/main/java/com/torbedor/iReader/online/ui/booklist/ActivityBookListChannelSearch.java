/*
 * Runs a book-list search screen: an empty input shows saved search history below it, typed text
 * shows matching history plus live suggestions, and a submitted query pages results from
 * BookListManager into a result list. The search button, the keyboard action, taps on history or
 * suggestion rows and the error view's refresh all end in search(), which resets paging state,
 * records the query in history and logs an event tagged with the current searchSource.
 * loadNextPage() requests the next page, and its callbacks are posted to the main-thread handler
 * and dropped unless the keyword and expected page still match. setViewState() picks which of the
 * result, error, empty and suggestion views show, and onActivityResult() copies values returned
 * from a detail screen back into the tapped row.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.general.RoundRectDrawable;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;

import search.SearchSuggestion;

import BitmapCache.BitmapUtil;

import qk.BookListManager;
import qk.PagedResult;

import sk.BooklistSuggestAdapter;
import sk.SuggestionRecord;

import launcher.BookListLauncher;

/**
 * 网络获取到的书单搜索类
 */
public class ActivityBookListChannelSearch extends ActivityBase {
    /**
     * Number of records requested per page; loadNextPage passes the literal 20, which equals this
     * value.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * View states for setViewState; the paging callbacks and search() pass the matching literals
     * 1, 3, 2 and 0 rather than these names.
     */
    public static final int STATE_EMPTY = 3;
    public static final int STATE_ERROR = 1;
    public static final int STATE_HISTORY = 5;
    public static final int STATE_RESULTS = 2;
    public static final int STATE_START = 0;
    public static final int STATE_SUGGEST = 4;
    /**
     * Trimmed query of the active search; page callbacks compare their query against it to discard
     * replies that belong to an earlier search.
     */
    public String keyword;
    public AnimationDrawable loadingAnim;
    public int searchType;
    /**
     * Source tag logged with each search; the caller sets it just before search() runs, and the
     * error view's refresh reuses it unchanged.
     */
    public String searchSource;
    /**
     * Index into results of the row last tapped, so onActivityResult knows which record to update.
     */
    public int selectedPosition;
    /**
     * Swaps the lower list as the input changes: an empty box shows stored history, and any text
     * shows the suggestion adapter with matching history entries plus, while the input has focus,
     * remote suggestions.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        public void afterTextChanged(Editable e) {
            // Text changes fired before initViews has bound clearView are ignored, because both
            // branches below touch views that are not yet looked up.
            if (clearView == null) {
                return;
            }
            // Old suggestions are cleared on every change so rows for the previous text never
            // linger.
            if (searchManager != null) {
                searchManager.clear();
            }
            if (e.length() == 0) {
                suggestList.setAdapter(historyAdapter);
                historyAdapter.notifyDataSetChanged();
                clearView.setVisibility(View.INVISIBLE);
                setViewState(STATE_HISTORY);
                // The clear-history button is shown only when the history list is actually on
                // screen, and the empty view is hidden in that case.
                if (suggestList.isShown()) {
                    clearHistoryView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                } else {
                    clearHistoryView.setVisibility(View.GONE);
                }
            } else {
                clearHistoryView.setVisibility(View.GONE);
                suggestList.setAdapter(searchManager);
                searchManager
                        .setHistories(searchInput.getText().toString(),
                                BookListManager.getInstance().searchHistory(e.toString()));
                // Remote suggestions and the suggestion view state apply only while the input has
                // focus; otherwise the adapter holds just the history matches.
                if (searchInput.isFocused()) {
                    setViewState(STATE_SUGGEST);
                    BookListManager.getInstance().loadSuggestion(e.toString(),
                            new BookListManager.SessionCallback() {
                        public void onError(int errorNo, String msg) {
                        }

                        public void onSuccess(final String query, final SearchSuggestion[] suggest) {
                            handler.post(new Runnable() {
                                public void run() {
                                    // Replies come back per keystroke and may arrive out of order;
                                    // one is applied only if its query still equals the current
                                    // text, ignoring case, so after typing "ab" then "abc" a late
                                    // reply for "ab" is dropped.
                                    if (query.equalsIgnoreCase(searchInput.getText().toString())) {
                                        searchManager.setSuggestions(query, suggest);
                                    }
                                }
                            });
                        }
                    });
                }
                clearView.setVisibility(View.VISIBLE);
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };
    /**
     * Number of the last page merged into results; 0 means none yet, and each request asks for
     * page + 1.
     */
    public int page;
    public BooklistSuggestAdapter searchManager;
    public TextView clearHistoryView;
    public View clearView;
    public View loadingView;
    public LinearLayout reConnection;
    public View errorView;
    public View searchTitle;
    public View emptyView;
    public Handler handler;
    public ArrayList<SuggestionRecord> results;
    /**
     * Publisher values of records already in results, used to skip duplicates when pages overlap.
     */
    public HashSet<String> resultKeys;
    /**
     * hasMore and loading gate the scroll listener: a page is requested only when more exist and
     * no request is in flight.
     */
    public boolean hasMore;
    public boolean loading;
    public BaseAdapter resultAdapter;
    public View resultRoot;
    public ListView resultList;
    public ListView suggestList;
    public EditText searchInput;
    public ZYTitleBar titleBar;
    public View refreshView;
    public LinkedList<String> history;
    public final SearchHistoryAdapter historyAdapter;
    public AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {
            // Fires when the last item, counted with the loading footer, is visible; e.g. first
            // 15, visible 5, total 20 gives 20 == 20. The reconnect check stops automatic retries
            // after a failure, leaving retry to a tap on reConnection.
            if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0 && hasMore
                    && !loading && reConnection.getVisibility() == View.GONE) {
                resultList.setSelection(resultList.getLastVisiblePosition());
                reloadPage();
            }
        }
    };
    public View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Only the reconnect footer uses this listener; tapping it retries the same page
            // through reloadPage.
            if (v == reConnection) {
                reloadPage();
            }
        }
    };

    /**
     * Initial paging state: no page loaded, hasMore true so the first scroll may load, and the
     * typed-input source tag.
     */
    public ActivityBookListChannelSearch() {
        keyword = "";
        handler = null;
        loadingView = null;
        searchInput = null;
        loadingAnim = null;
        results = new ArrayList();
        resultKeys = new HashSet();
        page = 0;
        hasMore = true;
        loading = false;
        resultAdapter = new SearchResultAdapter();
        searchType = 0;
        historyAdapter = new SearchHistoryAdapter();
        history = new LinkedList();
        searchSource = "sousuoci";
    }

    /**
     * Both the back key and the title-bar icon close the screen through here, so they share the
     * finish() override below.
     */
    public final void exitPage() {
        finish();
    }

    /**
     * Looks up and wires all views, so it must run after setContentView. clearView is bound before
     * the text watcher is attached, and history is read before suggestList gets the history
     * adapter that reads it.
     */
    public final void initViews() {
        clearView = findViewById(R.id.book_list__search_book_result_view__clear_view);
        clearView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                searchInput.setText("");
            }
        });
        // The loading prompt is inflated on its own and added as the result list's footer, so its
        // spinner and reconnect button sit below the last result.
        loadingView = LayoutInflater.from(this).inflate(R.layout.online_loading_prompt_view, null);
        loadingAnim = (AnimationDrawable) loadingView
                .findViewById(R.id.online_loading_prompt_view__image).getBackground();
        reConnection = (LinearLayout) loadingView.findViewById(R.id.reConnection);
        reConnection.setOnClickListener(clickListener);
        titleBar = (ZYTitleBar) findViewById(R.id.book_list__search_book_result_view__titleBar);
        titleBar.setIcon(R.drawable.online_selector_return_button);
        titleBar.setTitleRes(R.string.book_list_channel_search_title);
        titleBar.setIconOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                exitPage();
            }
        });
        searchInput = (EditText) findViewById(
                R.id.book_list__search_book_result_view__input_view);
        searchInput.addTextChangedListener(textWatcher);
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only editor action 3 starts a search and consumes the event; other actions
                // return false and keep the platform's default handling.
                if (actionId == 3) {
                    searchDefault(searchInput.getText().toString());
                    return true;
                }
                return false;
            }
        });
        // The search button and the keyboard action both go through searchDefault, which tags the
        // search as typed input with type 0.
        findViewById(R.id.book_list__search_book_result_view__search_view)
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        String input = searchInput.getText().toString();
                        searchDefault(input);
                    }
                });
        searchTitle = findViewById(R.id.book_list__search_book_result_view__search_title);
        ((TextView) searchTitle.findViewById(R.id.common_left_title_tv))
                .setText(R.string.book_list__search_book__result_title);
        resultRoot = findViewById(R.id.book_list__search_book_result_view__result_root);
        resultList = (ListView) findViewById(R.id.book_list__search_book_result_view__list);
        resultList.setOnScrollListener(scrollListener);
        resultList.addFooterView(loadingView);
        resultList.setAdapter(resultAdapter);
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                resultList.getAdapter().getCount();
            }
        });
        // history holds the manager's list; handlers below reassign it after each change so the
        // history adapter reads the current list.
        history = BookListManager.getInstance().getHistory();
        suggestList = (ListView) findViewById(
                R.id.book_list__search_book_result_view__suggest_list);
        suggestList.setAdapter(historyAdapter);
        suggestList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Rows carry their query as the view tag; a row with empty or missing tag text is
                // ignored.
                String searchText = (String) view.getTag();
                if (!TextUtils.isEmpty(searchText)) {
                    int searchType = 0;
                    // Source tag sent with the search event: history rows report "lishici", rows
                    // from the suggestion adapter holding a SearchSuggestion report "houxuanci" and
                    // pass on its type.
                    searchSource = "lishici";
                    if (suggestList.getAdapter() == searchManager) {
                        Object obj = searchManager.getItem(position);
                        if (obj instanceof SearchSuggestion) {
                            searchType = ((SearchSuggestion) obj).type;
                            searchSource = "houxuanci";
                        }
                    }
                    // The text is put in the input with the cursor at its end before searching;
                    // this also fires the text watcher.
                    searchInput.setText(searchText);
                    searchInput.setSelection(searchText.length());
                    search((String) view.getTag(), searchType);
                }
            }
        });
        clearHistoryView = (TextView) findViewById(R.id.searching_view__clear_history_view);
        // Builds a framed background that changes frame colour when pressed, used by the
        // clear-history button.
        RoundRectDrawable drawable = new RoundRectDrawable(0);
        drawable.setHasFrame(true);
        drawable.setFrameColor(getResources().getColor(R.color.general_share_color__e8554d));
        RoundRectDrawable drawablePressed = new RoundRectDrawable(0);
        drawablePressed.setHasFrame(true);
        drawablePressed.setFrameColor(getResources().getColor(R.color.general_share_color__c2443e));
        clearHistoryView.setBackgroundDrawable(UiUtil.getPressedStateDrawable(drawable, drawablePressed));
        clearHistoryView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // History is reloaded after clearing; the button is hidden and the clear event
                // logged only if the reloaded list is empty.
                BookListManager.getInstance().clearHistory();
                history = BookListManager.getInstance().getHistory();
                historyAdapter.notifyDataSetChanged();
                if (history.size() > 0) {
                    clearHistoryView.setVisibility(View.VISIBLE);
                } else {
                    clearHistoryView.setVisibility(View.GONE);
                    BEvent.event("bklist_historyClear");
                }
            }
        });
        if (history.size() > 0) {
            clearHistoryView.setVisibility(View.VISIBLE);
        } else {
            clearHistoryView.setVisibility(View.GONE);
        }
        this.errorView = findViewById(R.id.book_list__search_book_result_view__error);
        this.refreshView = this.errorView.findViewById(R.id.online_general_error_view__refresh);
        // Reruns the last keyword and type, keeping the previous searchSource for the logged
        // event.
        this.refreshView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                search(ActivityBookListChannelSearch.this.keyword, ActivityBookListChannelSearch.this.searchType);
            }
        });
        this.emptyView = findViewById(R.id.book_list__search_book_result_view__empty);
    }

    /**
     * Requests page + 1 of keyword and searchType. loading is set before the request and cleared
     * only by a matching reply, so a reply for an abandoned search or an already-merged page
     * leaves state untouched.
     */
    public final void loadNextPage() {
        this.loading = true;
        BookListManager.getInstance().loadSuggestBooks(this.keyword, this.searchType, this.page + 1, 20,
                new BookListManager.SuggestCallback() {
                    public void onError(final String query, final int reqPage) {
                        handler.post(new Runnable() {
                            public void run() {
                                if (keyword.equals(query) && page + 1 == reqPage) {
                                    loading = false;
                                    showReconnect();
                                    // A failure before any page has loaded shows the full error
                                    // view; later failures only show the reconnect footer beneath
                                    // existing results.
                                    if (page == 0) {
                                        setViewState(1);
                                    }
                                }
                            }
                        });
                    }

                    public void onSuccess(final String query, final int reqPage,
                                               final PagedResult<SuggestionRecord[]> result) {
                        handler.post(new Runnable() {
                            public void run() {
                                if (keyword.equals(query) && page + 1 == reqPage) {
                                    loading = false;
                                    loadingAnim.stop();
                                    // A missing or empty reply on the first page shows the empty
                                    // view with a count of 0; on a later page it shows the
                                    // reconnect footer, and hasMore stays true so a tap can retry.
                                    if (result == null || result.data.length
                                            == 0) {
                                        if (page == 0) {
                                            ((TextView) searchTitle
                                                    .findViewById(R.id.common_right_content_tv))
                                                    .setText(String.format(
                                                            getString(R.string.booklist_search_title_count),
                                                            0));
                                            setViewState(3);
                                            return;
                                        }
                                        showReconnect();
                                        return;
                                    }
                                    ((TextView) searchTitle
                                            .findViewById(R.id.common_right_content_tv)).setText(String
                                            .format(getString(R.string.booklist_search_title_count),
                                                    Integer.valueOf(((booklist.PageResult) result).total)));
                                    setViewState(2);
                                    // page takes the reply's current page; e.g. currentPage 2 of
                                    // totalPage 5 leaves hasMore true, while 5 of 5 sets it false
                                    // and hides the loading footer.
                                    page = ((booklist.PageResult) result).currentPage;
                                    hasMore = ((booklist.PageResult) result).currentPage < ((booklist.PageResult) result).totalPage;
                                    // Records whose publisher is already in resultKeys are
                                    // skipped, so a record repeated across pages appears once.
                                    for (SuggestionRecord suggestionRecord : result.data) {
                                        if (!resultKeys.contains(suggestionRecord.publisher)) {
                                            resultKeys.add(suggestionRecord.publisher);
                                            results.add(suggestionRecord);
                                        }
                                    }
                                    if (!hasMore) {
                                        loadingView.setVisibility(View.GONE);
                                    }
                                    resultAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Clears the previous search's results and paging so the next request asks for page 1.
     */
    public final void resetState() {
        this.results.clear();
        this.resultKeys.clear();
        this.page = 0;
        this.hasMore = true;
        this.loading = false;
    }

    /**
     * Shows the spinner and requests the next page; used by the scroll listener and the reconnect
     * footer.
     */
    public final void reloadPage() {
        showLoading();
        loadNextPage();
    }

    /**
     * Starts a new search. A null or blank query shows a toast and changes nothing; otherwise it
     * is trimmed, e.g. "  poems " becomes "poems", and state is reset before keyword and type are
     * stored, since loadNextPage and its callbacks read them.
     */
    public final void search(String query, int type) {
        if (query == null) {
            APP.showToast(getString(R.string.book_list_general__input_null));
            return;
        }
        query = query.trim();
        if (TextUtils.isEmpty(query)) {
            APP.showToast(getString(R.string.book_list_general__input_null));
            return;
        }
        resetState();
        this.keyword = query;
        this.searchType = type;
        // The footer may have been hidden when the previous search ran out of pages, so it is
        // shown again.
        this.loadingView.setVisibility(View.VISIBLE);
        setViewState(0);
        // Notifies the adapter right after results were cleared so old rows vanish before the
        // first page arrives.
        this.resultAdapter.notifyDataSetChanged();
        showLoading();
        loadNextPage();
        // History and the event are recorded once the request is sent, whatever its outcome; the
        // event carries searchSource as set by the caller.
        BookListManager.getInstance().addHistory(query);
        HashMap<String, String> m = new HashMap<>();
        m.put("src", searchSource);
        m.put("word", query);
        BEvent.event("bklist_searchSrc", m);
    }

    /**
     * Searches typed input: resets the source tag to the typed-input value and uses type 0.
     */
    public final void searchDefault(String query) {
        searchSource = "sousuoci";
        search(query, 0);
    }

    /**
     * Returns the footer to its loading look with the spinner running and reconnect hidden, which
     * also lets the scroll listener load again.
     */
    public final void showLoading() {
        this.loadingAnim.start();
        this.loadingView.findViewById(R.id.loadMore).setVisibility(View.VISIBLE);
        this.reConnection.setVisibility(View.GONE);
    }

    /**
     * Swaps the footer to its reconnect button. Posted to the handler so it runs on the main
     * thread; when called from a posted callback it runs on a later message.
     */
    public final void showReconnect() {
        this.handler.post(new Runnable() {
            public void run() {
                loadingAnim.stop();
                loadingView.findViewById(R.id.loadMore).setVisibility(View.GONE);
                reConnection.setVisibility(View.VISIBLE);
            }
        });
    }

    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, 0, 0);
    }

    /**
     * For request code 65537, the "collect" and "doLike" extras, each -1 when absent, replace the
     * tapped record's sortOrder and count, which the row shows as its last two values. The size
     * check skips the update if selectedPosition no longer fits in results, e.g. after a new
     * search.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 65537 && data != null) {
            int collect = data.getIntExtra("collect", -1);
            int doLike = data.getIntExtra("doLike", -1);
            if (results != null && results.size() > this.selectedPosition) {
                SuggestionRecord record = results.get(this.selectedPosition);
                if (record != null && resultAdapter != null) {
                    if (collect != -1) {
                        record.sortOrder = collect;
                    }
                    if (doLike != -1) {
                        record.count = doLike;
                    }
                    resultAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    public void onBackPressed() {
        exitPage();
    }

    /**
     * The main-thread handler and adapters are created before the layout and initViews, because
     * the list setup and text watcher use them.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.handler = new Handler(Looper.getMainLooper());
        this.resultAdapter = new SearchResultAdapter();
        this.searchManager = new BooklistSuggestAdapter(this);
        setContentView(R.layout.book_list_channel_search_view);
        // Sets the root content background; any Throwable is caught so creation continues without
        // it.
        try {
            ((ViewGroup) getWindow().getDecorView()).getChildAt(0)
                    .setBackgroundColor(getResources().getColor(R.color.book_list__general__fcfcfc));
        } catch (Throwable th) {
        }
        initViews();
    }

    public void onPause() {
        super.onPause();
    }

    /**
     * Sets visibility of the result root, error, title, result list, suggestion list and empty
     * views: 0 loading, 1 error, 2 results, 3 empty, 4 suggestions, 5 history. States 4 and 5
     * touch only some views and leave the rest as they were.
     */
    public final void setViewState(int state) {
        switch (state) {
            case 0:
                // Entering the loading state hides the soft keyboard.
                UiUtil.hideVirtualKeyboard(this, this.searchInput);
                this.resultRoot.setVisibility(View.VISIBLE);
                this.errorView.setVisibility(View.GONE);
                this.searchTitle.setVisibility(View.GONE);
                this.resultList.setVisibility(View.VISIBLE);
                this.suggestList.setVisibility(View.GONE);
                this.emptyView.setVisibility(View.GONE);
                return;
            case 1:
                this.resultRoot.setVisibility(View.VISIBLE);
                this.errorView.setVisibility(View.VISIBLE);
                this.searchTitle.setVisibility(View.GONE);
                this.resultList.setVisibility(View.GONE);
                this.suggestList.setVisibility(View.GONE);
                this.emptyView.setVisibility(View.GONE);
                return;
            case 2:
                this.resultRoot.setVisibility(View.VISIBLE);
                this.errorView.setVisibility(View.GONE);
                this.searchTitle.setVisibility(View.VISIBLE);
                this.resultList.setVisibility(View.VISIBLE);
                this.suggestList.setVisibility(View.GONE);
                this.emptyView.setVisibility(View.GONE);
                return;
            case 3:
                this.resultRoot.setVisibility(View.VISIBLE);
                this.errorView.setVisibility(View.GONE);
                this.searchTitle.setVisibility(View.VISIBLE);
                this.emptyView.setVisibility(View.VISIBLE);
                this.resultList.setVisibility(View.GONE);
                this.suggestList.setVisibility(View.GONE);
                return;
            case 4:
                this.resultRoot.setVisibility(View.GONE);
                this.suggestList.setVisibility(View.VISIBLE);
                return;
            case 5:
                this.resultRoot.setVisibility(View.VISIBLE);
                // With results present the history list is hidden; with none, suggestList keeps
                // its current visibility.
                if (this.results != null && this.results.size() > 0) {
                    this.suggestList.setVisibility(View.GONE);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Lists saved search history from the activity's history field, which handlers reassign after
     * each change in the manager.
     */
    public class SearchHistoryAdapter extends BaseAdapter {
        public SearchHistoryAdapter() {
        }

        public int getCount() {
            return history.size();
        }

        public Object getItem(int i) {
            return history.get(i);
        }

        public long getItemId(int i) {
            return 0;
        }

        /**
         * Reuses the row view when given one, shows the entry with a history icon and a visible
         * delete button, and tags the row with its text for the list's click handler.
         */
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = View.inflate(ActivityBookListChannelSearch.this, R.layout.searching_view__content_item_view, null);
            }
            TextView titleView = (TextView) view.findViewById(R.id.searching_view__content_item_view__title);
            titleView.setText(history.get(i));
            titleView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.searching_view__content_item_view__history_icon), null, null, null);
            ImageView deleteView = (ImageView) view.findViewById(R.id.searching_view__content_item_view__delete);
            deleteView.setVisibility(View.VISIBLE);
            // The delete button is tagged with its index on every bind, so a recycled row deletes
            // the entry it now shows.
            deleteView.setTag(Integer.valueOf(i));
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position =  (Integer)view.getTag();
                    // Removes the entry by index, reloads history and updates the clear button
                    // before refreshing the list.
                    BookListManager.getInstance().removeHistoryAt(position);
                    history = BookListManager.getInstance().getHistory();
                    if (history.size() > 0) {
                        clearHistoryView.setVisibility(View.VISIBLE);
                    } else {
                        clearHistoryView.setVisibility(View.GONE);
                    }
                    notifyDataSetChanged();
                }
            });
            view.setTag(history.get(i));
            return view;
        }
    }

    /**
     * Holds a result row's views plus the record and cover cache key it currently shows.
     */
    public static class ResultViewHolder {
        /**
         * Cache key of the cover requested for this row; async replies compare against it to
         * detect that the row has been reused.
         */
        public String coverKey;
        public ImageView coverView;
        public BookListChannelIconView iconView;
        public TextView moreView;
        public BookListItemTextView itemText;
        public SuggestionRecord record;
        public TextView titleView;
        public View titleLayout;

        public ResultViewHolder() {
        }
    }

    public class SearchResultAdapter extends BaseAdapter {
        public SearchResultAdapter() {
        }

        public int getCount() {
            return results.size();
        }

        public Object getItem(int i) {
            if (i >= results.size()) {
                return null;
            }
            return results.get(i);
        }

        public long getItemId(int i) {
            return (long) i;
        }

        /**
         * Binds one result row: placeholder cover, cached or loaded cover, text fields, and a
         * click that opens the detail screen.
         */
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ResultViewHolder holder;
            final SuggestionRecord record = results.get(position);
            if (view == null) {
                holder = new ResultViewHolder();
                view = View.inflate(ActivityBookListChannelSearch.this, R.layout.booklist_channel_item, null);
                holder.coverView = (ImageView) view.findViewById(R.id.booklist_pic_bg);
                holder.titleLayout = view.findViewById(R.id.booklist_title_ll);
                holder.titleView = (TextView) view.findViewById(R.id.booklist_title_name);
                holder.moreView = (TextView) view.findViewById(R.id.booklist_title_more);
                holder.iconView = (BookListChannelIconView) view.findViewById(R.id.booklist_pic);
                holder.itemText = (BookListItemTextView) view.findViewById(R.id.booklist_item_textview);
                view.setTag(holder);
            } else {
                holder = (ResultViewHolder) view.getTag();
            }
            holder.record = record;
            holder.titleLayout.setVisibility(View.GONE);
            // The placeholder is set first so a reused row does not show the previous record's
            // cover while the new one loads.
            holder.coverView.setImageResource(ActivityBookListChannel.getPlaceholderIcon(position));
            holder.coverKey = FileDownloadConfig.getDownloadFullIconPathHashCode(record.url);
            Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(holder.coverKey, ActivityBookListChannel.COVER_WIDTH,
                    ActivityBookListChannel.COVER_HEIGHT);
            // With no usable cached bitmap, the icon is reset and the cover fetched; the listener
            // applies it only if the reply's cache key still equals the holder's key. E.g. a row
            // bound to record A then reused for B ignores A's late reply because coverKey now
            // holds B's key.
            if (BitmapUtil.isNullOrRecycled(bitmap)) {
                holder.iconView.reset();
                final ResultViewHolder targetHolder = holder;
                // load the cover only when it is not cached yet
                VolleyLoader.getInstance().get(record.url, holder.coverKey,
                        new ImageListener() {
                            public void onResponse(ImageContainer mImageContainer, boolean isImmediate) {
                                if (!BitmapUtil.isNullOrRecycled(mImageContainer.bitmap) && mImageContainer.cacheKey
                                        .equals(targetHolder.coverKey)) {
                                    targetHolder.iconView.setBitmapAnim(mImageContainer.bitmap);
                                    targetHolder.iconView.postInvalidate();
                                }
                            }

                            public void onErrorResponse(ErrorVolley error) {
                            }
                        }, ActivityBookListChannel.COVER_WIDTH, ActivityBookListChannel.COVER_HEIGHT);
            } else {
                holder.iconView.setBitmap(bitmap);
            }
            // Shows the record's fields with fixed prefix and suffix text around tags, status and
            // position; sortOrder and count are the values onActivityResult can update.
            holder.itemText.setData(record.extra,
                    record.title, "标签：" + record.tags,
                    record.code, record.status + "本", "LV" + record.position,
                    String.valueOf(record.sortOrder), String.valueOf(record.count));
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View itemView) {
                    ResultViewHolder holder = (ResultViewHolder) itemView.getTag();
                    try {
                        // The tapped index is stored before launching the detail screen so its
                        // result updates this row; the position and publisher are then logged.
                        selectedPosition = position;
                        BookListLauncher.openDetailForResult(ActivityBookListChannelSearch.this, holder.record.publisher);
                        HashMap<String, String> paramsMap = new HashMap();
                        paramsMap.put("pos", String.valueOf(position));
                        paramsMap.put("bklist", holder.record.publisher);
                        BEvent.event("searchresult_view", paramsMap);
                    } catch (Exception e) {
                    }
                }
            });
            return view;
        }
    }
}
