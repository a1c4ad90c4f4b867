/*
 * Runs the search landing screen: a search bar, a search history list, a paged flow of hot words
 * and a row of recommended books, plus a suggestion panel that opens over them while the user
 * types. Edits to the search box are debounced through a main-thread handler. Local book matches
 * and history matches show at once, and remote suggestions replace them when they arrive, if the
 * box still holds the same text. Any submitted keyword is trimmed, saved to history and shown in a
 * SearchResultFragment pushed onto the back stack. onCreate must set up the platform and handler
 * before onCreateView wires the views and starts loading. The loadState bits and the exposedWords
 * and exposedBooks arrays are shared state that fills up as the loads finish.
 */
package com.torbedor.iReader.search.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torbedor.iReader.Plug.IPlatform;
import com.torbedor.iReader.Plug.Search.LocalSearchBookInfo;
import com.torbedor.iReader.search.R;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.general.ListLayoutView;
import com.torbedor.read.search.model.ActivityWordEntry;
import com.torbedor.read.search.model.HotWordItem;
import com.torbedor.read.search.model.SearchRecommendBook;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import listener.BackPressHandler;
import listener.OnDispatchTouchListener;

import statistics.EventParams;

import searchui.ViewUtil;

import xh.BookItem2;
import bean.SearchItems;
import xh.StatusBean;

import search.SearchManager;

/**
 * The lint suppression covers the constructor that takes a platform. When the system recreates
 * this fragment it uses the no-argument constructor, which takes the platform from SearchManager
 * instead.
 */
@SuppressLint("ValidFragment")
public class SearchDefaultFragment extends Fragment implements BackPressHandler {
    /**
     * Inflated once and kept: onCreateView hands back this same view when the fragment's view is
     * created again.
     */
    public View rootView = null;
    /**
     * Created in onCreate on the main looper. It debounces MSG_SEARCH_SUGGEST and carries network
     * callbacks back to the UI thread, and onDetach clears it.
     */
    public Handler handler = null;
    public IPlatform platform = null;
    public static final int HOT_WORD_REFRESH_DELAY = 180;
    public Context context;
    public static final String LOG_TAG = "SearchDefaultFragment";
    public static final int STATE_NONE = 0x00;

    /////////////////// 热词 ///////////////
    public FlowLayoutLimitLine hotWordFlow;
    /**
     * The hot word list from the last successful load. Each hot word view's tag is an index into
     * this list.
     */
    public List<HotWordItem> hotWords;
    public View hotSearchView;// 热搜整个布局
    public InterceptFocusRelativeLayout rootLayout; //主布局
    public LinearLayout recommendRoot;// 推荐布局
    public LinearLayout recommendContainer;// books container
    /**
     * Number of rows hotWordFlow may fill before addLimitedView refuses more words.
     */
    public final int maxLineCount = 3;

    //////////////// 推荐位 /////////////////////////
    public static final String URL_TYPE_BOOK = "book";      // 书籍
    public static final String URL_TYPE_SECTION = "section";// 榜单 id
    public static final String URL_TYPE_SEARCH = "search";  // 搜索
    public static final String URL_TYPE_INNER = "inner";    // 内链
    public static final String URL_TYPE_CHANNEL = "channel";// 频道 id
    /**
     * Cap on visible history rows, applied in SearchHistoryAdapter.getCount: with 45 stored
     * entries, 30 rows are shown.
     */
    public static final int MAX_HISTORY_SIZE = 30; //搜索历史最多显示条数

    ////////////// header view //////////////
    public View backButton;
    public EditText searchEditText;
    public View clearButton;
    /**
     * Set by loadHintText. The IME search action submits it when the user presses search with an
     * empty box.
     */
    public String hintText = "";
    public ImageView refreshButton;
    public View dummyView;

    public ListLayoutView historyView;
    public View deleteHistoryView;

    ////////////// suggestion view //////////////
    public FrameLayout searchRootView;
    public ListView suggestionList;
    public SearchSuggestKeyAdapter suggestionAdapter;
    public static final int MSG_SEARCH_SUGGEST = 1;
    /**
     * Serves both historyView and suggestionList. The message handler switches suggestionList to
     * this adapter whenever the search box becomes empty.
     */
    public final SearchHistoryAdapter historyAdapter = new SearchHistoryAdapter();
    public int mainLimit = 9, subLimit = 8;
    public ArrayList<SearchItems.Entry> pendingItems = new ArrayList<>(), filteredItems = new ArrayList<>();
    public String[] keywords = new String[0];
    public String[] keywordAliases = new String[0];
    public SearchItems.Item[] typedItems = new SearchItems.Item[0];
    public int[] itemIds = new int[0];
    public boolean committed;

    /**
     * Bit set of finished loads. Each request sets its bit on success or failure, so the loading
     * overlay goes away once both requests have come back, whatever the outcome.
     */
    public int loadState;
    public static final int STATE_HOT_LOADED = 1 << 0;
    public static final int STATE_RECOMMEND_LOADED = 1 << 1;
    /**
     * Equals 3, the value isAllLoaded compares loadState against.
     */
    public static final int STATE_ALL_LOADED = STATE_HOT_LOADED | STATE_RECOMMEND_LOADED;
    public final int hotLoadedBit = 1;
    public final int recommendLoadedBit = 2;

    ////////////// global loading //////////////
    public View loadingRoot;
    public View contentView;
    public View errorView;

    /**
     * Mirrors SearchManager's search history. It is reloaded in refreshHistory and after every
     * single-row delete.
     */
    public LinkedList<String> historyItems = new LinkedList<>();

    /**
     * Local books matching the current key. In local mode only the first is shown, and an expand
     * row switches to the full list.
     */
    public LocalSearchBookInfo[] localBooks = new LocalSearchBookInfo[0];
    /**
     * True while the local-book section is collapsed to one entry. It is reset to true when the
     * search box is cleared.
     */
    public boolean localMode = true;
    public String[] searchKeywords = new String[0];
    /**
     * Remote suggestions for the current key. They are emptied when a new key is looked up and
     * filled when the matching response comes back.
     */
    public StatusBean[] suggestItems = new StatusBean[0];
    public BookItem2[] suggestResults = new BookItem2[0];

    public SearchDefaultFragment() {
        if (platform == null) {
            platform = SearchManager.getInstance().getPlatform();
        }
    }

    public SearchDefaultFragment(IPlatform platform) {
        this.platform = platform;
    }

    /**
     * Handles taps in suggestionList, which may be showing either adapter. A history row or a
     * suggestion opens a result page. A Boolean item is the expand/collapse row for local books:
     * it only redraws the list and returns without searching.
     */
    public final AdapterView.OnItemClickListener suggestClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            final int[] style = {0};
            String type;
            String key;
            // The active adapter tells the two cases apart, because the message handler swaps
            // adapters as the box empties or fills.
            if (suggestionList.getAdapter() == historyAdapter) {
                // click history item

                platform.gaEvent("SearchDefaultFragment", "search", "searchhis_have", null);

                type = "history";
                // History rows keep their text under R.string.history_tag, set in
                // SearchHistoryAdapter.getView.
                key = (String) view.getTag(R.string.history_tag);
            } else {
                // click suggestion item.

                // record operation
                Object o = suggestionAdapter.getItem(position);
                if (o instanceof StatusBean) {
                    style[0] = ((StatusBean) o).style;
                    type = "suggest";
                } else if (o instanceof Boolean) {
                    // extend operation.
                    Boolean[] prefetch = new Boolean[]{!localMode};
                    // In collapsed mode the full local list is shown with prefetch false. In
                    // expanded mode it shrinks back to the first book with prefetch true. The same
                    // pairing is used by refreshSuggestionList.
                    if (localMode) {
                        suggestionAdapter.setLocalBooks(searchEditText.getText().toString(), localBooks, prefetch);
                    } else {
                        LocalSearchBookInfo[] books = localBooks.length > 1 ? Arrays.copyOf(localBooks, 1) : localBooks;
                        suggestionAdapter.setLocalBooks(searchEditText.getText().toString(), books, prefetch);
                    }

                    // Flipped after the redraw so that refreshSuggestionList and later taps see
                    // the new mode.
                    localMode = !localMode;

                    return;
                } else {
                    style[0] = 0;
                    type = "history";
                }

                platform.gaEvent("SearchDefaultFragment", "search", "searchass_have", null);

                key = (String) view.getTag();
                platform.event("search_operation", EventParams.of(
                        "operation", "click_search",
                        "search_type", "recommend",
                        "keyword", key));
            }

            // style is 0 unless a StatusBean suggestion supplied one.
            openSearchResult(key, style[0],type);
        }
    };

    public AdapterView.OnItemClickListener historyClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            platform.gaEvent("SearchDefaultFragment", "search", "searchhis_have", null);

            String key = (String) view.getTag(R.string.history_tag);

            openSearchResult(key, 0,"history");
            platform.event("search_operation", EventParams.of(
                    "operation", "click_search",
                    "search_type", "history",
                    "keyword", key));
        }
    };

    /**
     * Only afterTextChanged does any work: it debounces edits into one MSG_SEARCH_SUGGEST message.
     */
    public TextWatcher searchWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Dropping the pending message and posting a new one 500 ms later means a quick burst
            // of typing such as "a", "ab", "abc" runs a single lookup for "abc".
            handler.removeMessages(MSG_SEARCH_SUGGEST);

            Message msg = handler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("key", s.toString());
            msg.setData(bundle);
            msg.what = MSG_SEARCH_SUGGEST;
            handler.sendMessageDelayed(msg, 500);
        }
    };

    /**
     * The view's tag is the hotWords index set in layoutHotWords. The word's url type decides
     * whether it opens a book, a rank list, a keyword search, an in-app link or a channel. Unknown
     * types do nothing except send the click event.
     */
    private void onHotWordClick(View v) {
        int index = (Integer) v.getTag();
        HotWordItem item = hotWords.get(index);
        String urlType = item.getUrl_type();
        String url = item.getUrl();

        switch (urlType) {
            case URL_TYPE_BOOK:
                // 书籍 id
                platform.gotoBookDetail(url, null,null,null,"搜索_搜索中间页_" + item.getWord());
                break;
            case URL_TYPE_SECTION:
                // 榜单 id
                platform.gotoRank(url);
                break;
            case URL_TYPE_SEARCH:
                // 搜索结果关键词
                openKeywordResult(url, "hotWord");
                break;
            case URL_TYPE_INNER:
                // 内链
                platform.parseNativeUrl(url, null, false, true);
                break;
            case URL_TYPE_CHANNEL:
                // 频道
                platform.gotoChannel(url);
                break;
            default:
                break;
        }

        // A JSON failure is swallowed, so the click event is still sent, possibly with fewer
        // fields.
        JSONObject object = new JSONObject();

        try {
            object.put("source", source);
            JSONArray arr = new JSONArray();
            arr.put(item.getWord());
            object.put("search_word", arr);
        } catch (Exception e) {
            // ignore
        }

        platform.track("search_sug_click", object);
    }

    /**
     * The tag holds the book id set in showRecommendBooksView.
     */
    private void onRecommendBookClick(SearchRecommendBook item, View v) {
        platform.gotoBookDetail((String) v.getTag(), item.getBook_name(),
                null,null,"搜索_搜索中间页_书籍推荐");
        platform.track("search_sug_click",
                "source", source,
                "book_id", item.getBook_id(),
                "book_name", item.getBook_name());
    }

    /**
     * contentView and errorView are both looked up inside loadingRoot, so loading and error are
     * two states of the same overlay.
     */
    public final void showLoadingView() {
        loadingRoot.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    /**
     * Must run after initSearchView, because the delete-all handler also refreshes
     * suggestionAdapter.
     */
    public final void initHistoryView() {
        historyView = rootView.findViewById(R.id.search_default_view_history);
        historyView.setAdapter(historyAdapter);
        historyView.setOnItemClickListener(historyClickListener);
        historyAdapter.notifyDataSetChanged();
        deleteHistoryView = rootView.findViewById(R.id.search_view_delete_history);
        deleteHistoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 清空数据
                SearchManager.getInstance().clearHistory();
                // Both adapters are refreshed, because suggestionList may be showing the history
                // adapter at this moment.
                historyAdapter.notifyDataSetChanged();
                suggestionAdapter.notifyDataSetChanged();
                platform.event("search_operation", EventParams.of("operation", "click_delete_all_search_history"));
            }
        });
    }

    /**
     * Also resolves errorView, which showLoadingView and showErrorState need. The hot section
     * stays hidden until layoutHotWords adds at least one word.
     */
    public final void initHotSearchView() {
        errorView = loadingRoot.findViewById(R.id.search_view__content_loading_error);
        hotSearchView = rootView.findViewById(R.id.search_view__hot_search_view);
        hotSearchView.setVisibility(View.GONE);
        ///////////////////////////热词///////////////////////
        refreshButton = rootView.findViewById(R.id.search_view__hot_search_view__refresh);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                platform.event("search_switchword");
                // A delay of 0 re-lays the flow now. Layout resumes from the offset saved by the
                // previous pass, so each tap shows the next page of words.
                scheduleHotWordUpdate(0);
                platform.sendMessage(HOT_WORD_REFRESH_DELAY, "");
                platform.event("search_operation", EventParams.of("operation", "click_for_a_heat_exchange_search"));
            }
        });

        hotWordFlow = rootView.findViewById(R.id.search_view__hot_search_view__content);
        // 行间距
        hotWordFlow.setLineSpacing(Util.dipToPixel(getActivity(), 15));
        // 最大行数
        hotWordFlow.setMaxLine(maxLineCount);
    }

    public final void initRecommendView() {
        recommendContainer = rootView.findViewById(R.id.recommend_book_container);
        //  推荐书籍
        recommendRoot = rootView.findViewById(R.id.recommend_book_root);
        recommendRoot.setVisibility(View.GONE);
    }

    /**
     * Any touch that passes through the root layout hides the soft keyboard.
     */
    public final void initRootTouch() {
        rootLayout = rootView.findViewById(R.id.search_main_view__firstrootview);
        rootLayout.setOnDispatchTouch(new OnDispatchTouchListener() {
            @Override
            public void onDispatchTouch(MotionEvent event) {
                ViewUtil.hideKeyboard(getContext(), searchEditText);
            }
        });
    }

    /**
     * Needs searchEditText, so initSearchBar has to run first.
     */
    public final void initSearchView() {
        searchRootView = rootView.findViewById(R.id.fl_search_rootview);
        suggestionList = (ListView) rootView.findViewById(R.id.searching_view__content_view);
        suggestionAdapter = new SearchSuggestKeyAdapter(getActivity(),platform);

        searchRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchRootView.setVisibility(View.GONE);
            }
        });
        suggestionAdapter.setCallback(new SearchSuggestKeyAdapter.Callback() {
            @Override
            public void onInvalidBooksCleared() {
                // When the adapter reports invalid local books removed, only the local-book
                // section is redrawn.
                refreshSuggestionList(true);
            }
        });

        suggestionList.setAdapter(suggestionAdapter);
        suggestionList.setOnItemClickListener(suggestClickListener);
        historyAdapter.notifyDataSetChanged();

        searchEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is turned on explicitly before requesting it, so a tap always gives the
                // box focus and shows the keyboard.
                searchEditText.setFocusable(true);
                searchEditText.setFocusableInTouchMode(true);
                searchEditText.requestFocus();

                if (getActivity() != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(searchEditText, InputMethodManager.RESULT_SHOWN);
                    }
                }
            }
        });

        searchEditText.addTextChangedListener(searchWatcher);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled. Returning false for anything else leaves
                // other actions to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    final String key;
                    String from;
                    String input = searchEditText.getText().toString();
                    // An empty box searches the hint text with from "default". If the hint is also
                    // empty, openSearchResult shows the empty-keyword toast.
                    if (TextUtils.isEmpty(input)) {
                        key = hintText;
                        platform.event("search_operation", EventParams.of(
                                "operation", "click_search",
                                "search_type", "autoinput",
                                "keyword", key));

                        from = "default";
                    } else {
                        key = input;
                        platform.event("search_operation", EventParams.of(
                                "search_type", "input",
                                "keyword", key));

                        from = "userInput";
                    }
                    openSearchResult(key, 0,from);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Looks up the header views and wires the clear and back buttons. It also fills the box with
     * any hint already known, then asks for focus and the soft keyboard.
     */
    public final void initSearchBar() {
        searchEditText = (EditText) rootView.findViewById(R.id.searching_main_view__edit_text);
        backButton = rootView.findViewById(R.id.searching_view__header_view__back);
        clearButton = rootView.findViewById(R.id.searching_view__head_view__clear);

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires searchWatcher, which later switches the list back to
                // history. The panel is also hidden right away.
                searchEditText.setText("");
                if (searchRootView != null) {
                    searchRootView.setVisibility(View.GONE);
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null)
                    getActivity().finish();

                platform.gaEvent("SearchDefaultFragment", "search", "searchback_button", null);
            }
        });

        if (!TextUtils.isEmpty(hintText)) {
            searchEditText.setText(hintText);
        }

        // 延迟获取焦点
        searchEditText.post(new Runnable() {
            @Override
            public void run() {
                searchEditText.requestFocus();
            }
        });

        // 自动弹出输入法
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(searchEditText, InputMethodManager.RESULT_SHOWN);
            }
        }
    }

    public final boolean isAllLoaded() {
        return loadState == STATE_ALL_LOADED;
    }

    /**
     * Posted on hotWordFlow, so the layout runs on the UI thread after the delay.
     */
    public final void scheduleHotWordUpdate(int delay) {
        hotWordFlow.postDelayed(new Runnable() {
            @Override
            public void run() {
                layoutHotWords();
            }
        }, delay);
    }

    /**
     * Rebuilds the hot word flow starting from the offset SearchManager saved last time, wrapping
     * around the list, until the flow is full or the list wraps back. If the flow refuses a word,
     * that word's index is saved, so the next pass starts with it. If the list runs out first,
     * offset 0 is saved.
     */
    public final void layoutHotWords() {
        hotWordFlow.removeAllViews();
        hotSearchView.setVisibility(View.VISIBLE);
        if (hotWords != null && hotWords.size() > 0) {
            int margin = Util.dipToPixel(context, 5);
            int padding = Util.dipToPixel(context, 10);
            Util.dipToPixel3(context, (float) 7.5);
            int shownOffset = SearchManager.getInstance().getLastShowPos();
            // Worked example with 5 words and offset 2: words 2, 3, 4 and 0 are added, and at word
            // 1 the check offset minus k equal to 1 stops the loop and saves 0.
            for (int i = shownOffset ; ; i++) {
                int k = i % hotWords.size();
                if (shownOffset - k == 1) {
                    SearchManager.getInstance().saveHotWords(0);
                    break;
                }
                // With offset 0 the first check can never be true, so this check ends the pass
                // once i wraps back to k equal to 0, after all words were tried.
                if (shownOffset == k && i != k) {
                    SearchManager.getInstance().saveHotWords(0);
                    break;
                }
                LinearLayout frameLinearLayout = new LinearLayout(context);
                TextView textView = new TextView(context);
                HotWordItem item = hotWords.get(k);
                textView.setPadding(padding, 0, padding, 0);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                textView.setGravity(Gravity.CENTER);
                // Styles 3 and 1 add a leading icon, styles 3 and 2 use the highlighted background
                // and text color, and any other value gets the plain look.
                if (item.getStyle() == 3) {
                    frameLinearLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.search_hot_word_style_bg));
                    textView.setTextColor(context.getResources().getColor(R.color.search_hot_word_style_color));
                    Drawable drawable = context.getResources().getDrawable(R.drawable.search_hot_word_drawleft);
                    drawable.setBounds(0, 0, ViewUtil.spToPx(context, 15), ViewUtil.spToPx(context, 15));
                    textView.setCompoundDrawables(drawable, null, null, null);
                    textView.setCompoundDrawablePadding(ViewUtil.spToPx(context, 3));
                } else if (item.getStyle() == 2) {
                    frameLinearLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.search_hot_word_style_bg));
                    textView.setTextColor(context.getResources().getColor(R.color.search_hot_word_style_color));
                } else if (item.getStyle() == 1) {
                    frameLinearLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.search_hot_word_bg));
                    textView.setTextColor(context.getResources().getColor(R.color.search_hot_word_normal_color));
                    Drawable drawable = context.getResources().getDrawable(R.drawable.search_hot_word_drawleft);
                    drawable.setBounds(0, 0, ViewUtil.spToPx(context, 15), ViewUtil.spToPx(context, 15));
                    textView.setCompoundDrawables(drawable, null, null, null);
                    textView.setCompoundDrawablePadding(ViewUtil.spToPx(context, 3));
                } else {
                    frameLinearLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.search_hot_word_bg));
                    textView.setTextColor(context.getResources().getColor(R.color.search_hot_word_normal_color));
                }

                textView.setText(item.getWord());

                if (exposedWords == null) {
                    exposedWords = new JSONArray();
                }

                // Collected for the exposure event. The array is never cleared, so it keeps
                // growing across refreshes.
                exposedWords.put(item.getWord());

                LinearLayout.MarginLayoutParams titleParam = new LinearLayout.MarginLayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, Util.dipToPixel(context, 30));
                textView.setBackground(context.getResources().getDrawable(R.drawable.general_share_color_drawable__fcfcfc_c8c8c8));
                frameLinearLayout.addView(textView, titleParam);
                ViewGroup.MarginLayoutParams lParams = new ViewGroup.MarginLayoutParams(
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                lParams.leftMargin = margin;
                lParams.rightMargin = margin;
                frameLinearLayout.setLayoutParams(lParams);
                // addLimitedView returns false once maxLineCount rows are used. In that case the
                // view is not added and word k becomes the next start.
                if (!hotWordFlow.addLimitedView(frameLinearLayout)) {
                    SearchManager.getInstance().saveHotWords(k);
                    break;
                }
                // The tag is set only on added words and holds the index that onHotWordClick reads
                // back.
                textView.setTag(Integer.valueOf(k));
                textView.setOnClickListener(v -> onHotWordClick(v));
            }
        }
        // Hides the section if no word fit, including when hotWords is null or empty.
        if (hotWordFlow.getChildCount() > 0) {
            hotSearchView.setVisibility(View.VISIBLE);
        } else {
            hotSearchView.setVisibility(View.GONE);
        }
    }

    public final void showErrorState() {
        loadingRoot.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Closes the suggestion panel and reloads history from SearchManager. onResume calls it so
     * that a keyword searched on the result page appears when the user comes back.
     */
    public final void refreshHistory() {
        searchRootView.setVisibility(View.GONE);
        suggestionList.setVisibility(View.GONE);
        historyItems = SearchManager.getInstance().getSearchHistory();
        historyAdapter.notifyDataSetChanged();
        suggestionAdapter.notifyDataSetChanged();
    }

    /**
     * Always fills exactly three slots so spacing stays fixed. With 2 books, slots 0 and 1 show
     * them and slot 2 is added but invisible. The middle slot gets weight 1 and takes the spare
     * width.
     */
    public final void showRecommendBooksView(List<SearchRecommendBook> books) {
        if (books != null && books.size() > 0) {
            for (int i = 0; i < 3; i++) {
                LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.search_recommod_book_item, null, false);
                ImageView iconView = layout.findViewById(R.id.search_result_book_item_view__icon);
                TextView text = layout.findViewById(R.id.book_name);

                if (i < books.size()) {
                    SearchRecommendBook book = books.get(i);
                    text.setText(book.getBook_name());
                    Drawable d = platform.getCoverDrawable(context, R.drawable.search_view__hot_campaign_item_view__icon2,
                            "", "", book.getPic_url());
                    iconView.setImageDrawable(d);

                    layout.setTag(book.getBook_id());
                    layout.setOnClickListener(v -> onRecommendBookClick(book, v));

                    if (exposedBooks == null) {
                        exposedBooks = new JSONArray();
                    }

                    exposedBooks.put(book.getBook_id() + "_" + book.getBook_name());
                } else {
                    layout.setVisibility(View.INVISIBLE);
                }

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                if (i == 1) {
                    lp.weight = 1;
                }

                recommendContainer.addView(layout, lp);
                recommendRoot.setVisibility(View.VISIBLE);
            }
        }

        // The exposure event is sent 800 ms later whether or not any book was shown, which gives
        // the hot word layout time to record its words.
        hotWordFlow.postDelayed(new Runnable() {
            @Override
            public void run() {
                trackExposure();
            }
        }, 800);
    }

    public JSONArray exposedWords = null;
    public JSONArray exposedBooks = null;

    /**
     * Fields without data are left out. The event is sent even when only source, or nothing at
     * all, is included.
     */
    public final void trackExposure() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(source)) {
                jsonObject.put("source", source);
            }

            if (exposedWords != null && exposedWords.length() > 0) {
                jsonObject.put("search_word", exposedWords);
            }

            if (exposedBooks != null && exposedBooks.length() > 0) {
                jsonObject.put("book_module", exposedBooks);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        platform.track("search_sug_expose", jsonObject);
    }

    /**
     * An activity word takes priority and also sends its own event. Otherwise one related word is
     * picked at random: with 4 words, Math.random() returning 0.6 picks index 2. With neither, the
     * previous hint is kept.
     */
    public final void loadHintText() {
        if (SearchManager.getInstance().getActivityWord() != null) {
            ActivityWordEntry activityWord = SearchManager.getInstance().getActivityWord();
            hintText = activityWord.getSearchTerm();

            try {
                JSONObject obj =
                        new JSONObject()
                                .put("key_property_search_key", hintText)
                                .put("key_property_search_key_type", 1)
                                .put("key_property_search_key_url", activityWord.getLinkUrl());
                platform.trackV2("key_event_search_act_invite", obj);
            } catch (JSONException e) {
                LOG.info(e.getMessage());
            }
        } else {
            List<String> words = SearchManager.getInstance().getRelatedWords();
            if (words != null && words.size() > 0) {
                int index = (int) (Math.random() * words.size());
                hintText = words.get(index);
            }
        }
        searchEditText.setHint(hintText);
    }

    public final void searchKeyword(String key) {
        searchKeywordWithFrom(key, 0);
    }

    public final void searchKeywordWithFrom(String key, int style) {
        openSearchResult(key, style,"default");
    }

    /**
     * A null keyword, a detached fragment, or a keyword that is blank after trimming (such as "
     * ") shows a toast and stops. Otherwise the keyword is saved to history and a result fragment
     * replaces this content.
     */
    public final void openSearchResult(String keyword, final int style,String from) {
        if (keyword == null || getActivity() == null) {
            platform.showToast(getString(R.string.search_general__key_can_not_null));
            return;
        }

        keyword = keyword.trim();
        if (TextUtils.isEmpty(keyword)) {
            platform.showToast(getString(R.string.search_general__key_can_not_null));
            return;
        }

        Activity activity = (Activity) getContext();
        if (activity != null) {
            ViewUtil.hideKeyboardFromActivity(activity);
        }

        SearchManager.getInstance().addHistory(keyword);
        FragmentManager manager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment next = new SearchResultFragment(keyword, platform);
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        bundle.putString("source", source);
        next.setArguments(bundle);
        // Added to the back stack, so back returns to this fragment. Its view is then reused
        // through the saved rootView.
        transaction.replace(R.id.search_main_view__content_root_view, next, "SearchResultFragment#1");
        transaction.addToBackStack("SearchResultFragment#1");
        // Allows the commit to happen even after the activity has saved its state, which a plain
        // commit would reject.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Shows the loading overlay and starts the hot word and recommended book requests side by
     * side. Each callback sets its loadState bit, and the overlay closes when both have answered.
     */
    public final void loadData() {
        showLoadingView();

        // refresh hot words
        SearchManager.getInstance().loadHotWords(new SearchManager.ActivityWordCallback() {
            @Override
            public void onActivityWords(ActivityWordEntry word, final List<HotWordItem> words) {
                // The hot word result is posted to handler so view updates run on the main thread.
                // Without a handler the result is dropped.
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            loadState |= STATE_HOT_LOADED;

                            hideLoadingIfReady();

                            if (SearchManager.getInstance().getActivityWord() != null) {
                                loadHintText();
                            } else {
                                // Only words of url type "search" become related words, because
                                // only those can be used as a hint and submitted as a keyword.
                                if (words != null && words.size() > 0) {
                                    // 把搜索热词存下来
                                    ListIterator<HotWordItem> it = words.listIterator();
                                    ArrayList<String> searchWordExercise = new ArrayList<>();
                                    while (it.hasNext()) {
                                        HotWordItem item = it.next();
                                        if (URL_TYPE_SEARCH.equals(item.getUrl_type())) {
                                            // 会过滤掉搜索之外的了
                                            searchWordExercise.add(item.getWord());
                                        }
                                    }
                                    // 存储
                                    if (searchWordExercise.size() > 0) {
                                        SearchManager.getInstance().setRelatedWords(searchWordExercise);
                                        loadHintText();
                                    }
                                }
                            }

                            hotWords = words;
                            if (hotWords == null || hotWords.size() == 0) {
                                hotSearchView.setVisibility(View.GONE);
                            } else {
                                hotSearchView.setVisibility(View.VISIBLE);
                            }
                            // The 300 ms delay runs layoutHotWords after this update.
                            scheduleHotWordUpdate(300);
                        }
                    });
                }
            }

            @Override
            public void onError(int code, String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadState |= STATE_HOT_LOADED;
                        hotSearchView.setVisibility(View.GONE);

                        hideLoadingIfReady();
                    }
                });
            }
        });

        // refresh recommend books
        SearchManager.getInstance().loadRecommendBooks(new SearchManager.RecommendCallback() {
            @Override
            public void onRecommend(List<SearchRecommendBook> searchRecommendBooks) {
                loadState |= STATE_RECOMMEND_LOADED;

                hideLoadingIfReady();

                showRecommendBooksView(searchRecommendBooks);
            }

            @Override
            public void onError(int code, String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadState |= STATE_RECOMMEND_LOADED;
                        hideLoadingIfReady();
                    }
                });
            }
        });
    }

    /**
     * Unlike openSearchResult, the url is used as the keyword without trimming and without being
     * added to history. Arguments are attached only when from is non-empty.
     */
    public final void openKeywordResult(String url, final String from) {
        if (!TextUtils.isEmpty(url) && getActivity() != null) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("page_name", "search_result_page");
            hashMap.put("keyword", url);
            platform.event("page_show", hashMap);

            Activity activity = (Activity) getContext();
            if (activity != null) {
                ViewUtil.hideKeyboardFromActivity(activity);
            }
            FragmentManager manager = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            Fragment next = new SearchResultFragment(url, platform);

            if (!TextUtils.isEmpty(from)) {
                Bundle arg = new Bundle();
                arg.putString("from", from);
                arg.putString("source", source);
                next.setArguments(arg);
            }
            transaction.replace(R.id.search_main_view__content_root_view, next);
            transaction.addToBackStack("SearchResultFragment#1");
            transaction.commitAllowingStateLoss();
        }
    }


    /**
     * Reads historyItems from the enclosing fragment. Each row stores its text under
     * R.string.history_tag for the click listeners.
     */
    public class SearchHistoryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The cap is checked before the attach check, so a list over 30 entries reports 30
            // even while detached.
            if (historyItems.size() > MAX_HISTORY_SIZE) {
                return MAX_HISTORY_SIZE;
            }

            if (getContext() == null || getActivity() == null) {
                return 0;
            }
            return historyItems.size();
        }

        @Override
        public Object getItem(int position) {
            return historyItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (getActivity() == null || getContext() == null) {
                return convertView;
            }

            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.search_view_content_item_view, parent, false);
            }

            TextView textView = (TextView) convertView.findViewById(R.id.searching_view__content_item_view__title);

            textView.setText(historyItems.get(position));

            ImageView deleteBook = (ImageView) convertView.findViewById(R.id.searching_view__content_item_view__delete);

            // The row position is kept on the delete icon, so the click removes the entry at that
            // index.
            deleteBook.setTag(Integer.valueOf(position));
            deleteBook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (Integer) v.getTag();
                    // The text is read before removal and used only for the event. An out-of-range
                    // index gives null and sends no event.
                    String removed = historyItems != null && index < historyItems.size() ? historyItems.get(index) : null;
                    SearchManager.getInstance().removeHistoryAt(index);
                    // Reloaded from SearchManager rather than edited locally, so the adapter stays
                    // in step with the stored history.
                    historyItems = SearchManager.getInstance().getSearchHistory();
                    notifyDataSetChanged();

                    if (removed != null) {
                        platform.event("search_operation", EventParams.of("operation", "click_delete_search_history", "keyword", removed));
                    }
                }
            });

            convertView.setTag(R.string.history_tag, historyItems.get(position));
            convertView.setPadding(Util.dipToPixel(context, 15), 0, 0, 0);

            return convertView;
        }
    }

    /**
     * With two or more local books, the section carries a prefetch flag equal to localMode, and in
     * local mode it is cut to the first book. For example, 3 books in local mode give books [b0]
     * and prefetch [true]. With 0 or 1 book the flag array stays empty. modeChanged redraws only
     * the local part; otherwise all suggestion data is passed.
     */
    public final void refreshSuggestionList(boolean modeChanged) {
        LocalSearchBookInfo[] books = localBooks;
        Boolean[] prefetch = new Boolean[0];
        if (books != null && books.length != 0 && books.length != 1) {
            prefetch = new Boolean[]{localMode};
            if (localMode) {
                books = Arrays.copyOf(localBooks, 1);
            }
        }

        if (modeChanged) {
            suggestionAdapter.setLocalBooks(searchEditText.getText().toString(), books, prefetch);
        } else
            suggestionAdapter.setSearchData(searchEditText.getText().toString(), books, prefetch, searchKeywords, suggestItems, suggestResults);
    }

    /**
     * Called after every load callback. It hides the overlay only once both bits are set.
     */
    public final void hideLoadingIfReady() {
        if (isAllLoaded()) {
            loadingRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Takes the back press only while the suggestion list is visible and has rows, and closes the
     * panel. Returning false lets the host handle back as usual.
     */
    @Override
    public boolean onBackPressed() {
        if (suggestionList.isShown() && suggestionAdapter.getCount() > 0) {
            suggestionList.setVisibility(View.GONE);
            searchRootView.setVisibility(View.GONE);
            return true;
        }

        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() == null) {
            return;
        }
        // The base context is kept here and used later by the adapters and view builders.
        context = getActivity().getBaseContext();
        if (platform == null) {
            platform = SearchManager.getInstance().getPlatform();
        }

        // Without a platform nothing on this screen can work, so the activity is closed.
        if (platform == null) {
            // 取不到 platform.立即 finish
            getActivity().finish();
            return;
        }

        handler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                if (msg.what == MSG_SEARCH_SUGGEST) {
                    Bundle bundle = msg.getData();
                    if (bundle == null) {
                        return;
                    }
                    String key = bundle.getString("key");
                    // An empty key resets local mode, hides the clear button and shows history in
                    // the same list.
                    if (TextUtils.isEmpty(key)) {
                        localMode = true;
                        clearButton.setVisibility(View.GONE);
                        suggestionList.setAdapter(historyAdapter);
                    } else {
                        // The panel is made visible only when it is hidden, so an already open
                        // panel is left as it is.
                        if (!suggestionList.isShown()) {
                            searchRootView.setVisibility(View.VISIBLE);
                            suggestionList.setVisibility(View.VISIBLE);
                        }

                        platform.sendMessage(HOT_WORD_REFRESH_DELAY, "");
                        clearButton.setVisibility(View.VISIBLE);
                        suggestionList.setAdapter(suggestionAdapter);
                        localBooks = SearchManager.getInstance().searchLocalBooks(key);
                        searchKeywords = SearchManager.getInstance().matchHistory(key);
                        // Old remote results are cleared before the immediate refresh, so this
                        // redraw shows only local and history matches for the new key.
                        suggestItems = new StatusBean[0];
                        suggestResults = new BookItem2[0];
                        refreshSuggestionList(false);

                        SearchManager.getInstance().searchBooks(key, new SearchManager.BookCallback() {
                            @Override
                            public void onBooks(final String query, final StatusBean[] asses, BookItem2[] results) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A case-insensitive match with the current text drops
                                        // responses for older keys that arrive late.
                                        if (query.equalsIgnoreCase(searchEditText.getText().toString())) {
                                            suggestItems = asses;
                                            suggestResults = results;
                                            refreshSuggestionList(false);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onError(int code, String msg) {

                            }
                        });
                    }
                }
            }
        };

        platform.event("page_show", EventParams.of("page_name", "search_home_page"));

        if (getArguments() != null) {
            source = getArguments().getString("search_from");
            // The argument defaults to true, so the hot word cache is cleared only when the caller
            // passes false explicitly.
            if (!getArguments().getBoolean("not_use_cache", true)) {
                SearchManager.getInstance().clearCachedHotWords();
            }
        }
    }

    public String source = "";

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // Reuse path for coming back from the back stack: the kept view is detached from its old
        // parent and returned without running the setup or the loads again.
        if (rootView != null) {
            final ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }

        rootView = inflater.inflate(R.layout.search_default_view, container, false);
        dummyView = new View(getContext());
        loadingRoot = rootView.findViewById(R.id.search_view__content_loading_root);
        // loadingRoot and contentView have to be found before the init calls and loadData, because
        // showLoadingView uses them.
        contentView = loadingRoot.findViewById(R.id.search_view__content_loading);

        // Order matters: the search bar creates searchEditText for initSearchView and
        // initRootTouch, initSearchView creates suggestionAdapter for initHistoryView, and
        // loadData runs last because its callbacks use the hot word and recommend views.
        initSearchBar();
        initRootTouch();
        initSearchView();
        initHotSearchView();
        initRecommendView();
        initHistoryView();

        loadData();

        if (platform != null) {
            platform.gaSendScreen("search");
        }

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The event is sent only while committed is false. If needed, the platform is fetched
        // again because onCreate may have returned before setting it.
        if (!committed) {
            if (platform == null) {
                platform = SearchManager.getInstance().getPlatform();
            }

            if (platform != null) {
                platform.gaEvent("SearchDefaultFragment", "search", "searchcom_no", null);
            }
        }

        if (handler != null) {
            // Removes pending suggestion messages and posted callbacks so they cannot touch views
            // after detach.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        platform.onFragmentPageEnd("search_home_page");
    }

    @Override
    public void onResume() {
        // Runs before super.onResume so the history is already current when the page becomes
        // visible.
        refreshHistory();
        super.onResume();
        if (platform != null) {
            platform.onFragmentPageStart("search_home_page");
            platform.trackV2("key_event_search", null);
        }
    }

    public final void noOp() {

    }

}
