/*
 * In-book search panel: keywords typed into an edit field go through searchListener to the
 * Searcher, and matches are shown in a SearchListView backed by ResultAdapter, which reads
 * straight from the SearchResultData that the searcher fills. Scrolling to the bottom or the top
 * of the list asks for following or previous results through the same listener, using status 2 or
 * 3. notifySearchEnd runs on the main looper when a pass finishes; it either continues a short
 * result set or marks the start or end as reached. The loading flag, shared by the scroll
 * listener, searchListener, pause/resume and notifySearchEnd, stops requests from overlapping.
 * build must run first, because every view field is assigned there.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Search.SearchItem;
import com.torbedor.iReader.read.Search.SearchListView;
import com.torbedor.iReader.read.Search.SearchResultData;
import com.torbedor.iReader.read.Search.Searcher;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.SearchTextView;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

import em.ScreenTypeUtil;

import km.ValueListener;

public class WindowReadSearch extends AbsWindow {
    public InputMethodManager inputMethodManager;
    public ResultAdapter resultAdapter;
    public Searcher searcher;
    public SearchResultData resultData;
    /**
     * Set true when a request is sent or the panel is paused, and cleared by resume and
     * notifySearchEnd; while it is true, scrolling triggers no new requests.
     */
    public boolean loading;
    public EditText searchEdit;
    public View footerView;
    public SearchTextView emptyHintView;
    public View emptyContentView;
    public SearchListView resultList;
    public View deleteButton;
    public ImageView resultImage;
    public NoDataView noDataView;
    public ImageView backButton;

    /**
     * resultData is the searcher's own results object, so the adapter shows whatever the searcher
     * adds to it. The two layout constructors leave searcher and resultData null.
     */
    public WindowReadSearch(Context context, Searcher searcher) {
        super(context);
        this.searcher = searcher;
        resultAdapter = new ResultAdapter();
        resultData = searcher.getResults();
    }

    public WindowReadSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
        resultAdapter = new ResultAdapter();
    }

    public WindowReadSearch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        resultAdapter = new ResultAdapter();
    }

    /**
     * This wrapper and the next five treat a missing resultData as having no keywords and as
     * having reached neither the start nor the end.
     */
    private String getKeywords() {
        if (resultData == null) {
            return null;
        }
        return resultData.getKeywords();
    }

    private void setKeywords(String mKeywords) {
        if (resultData == null) {
            return;
        }
        resultData.setKeyWords(mKeywords);
    }

    private void setSearchEnd(boolean searchEnd) {
        if (resultData == null) {
            return;
        }
        resultData.setSearchEnd(searchEnd);
    }

    public final boolean isSearchEnd() {
        if (resultData == null) {
            return false;
        }
        return resultData.isSearchEnd();
    }

    public final boolean isSearchFirst() {
        if (resultData == null) {
            return false;
        }
        return resultData.isSearchFirst();
    }

    private void setSearchFirst(boolean searchFirst) {
        if (resultData == null) {
            return;
        }
        resultData.setSearchFirst(searchFirst);
    }

    @Override
    public boolean contains(float x, float y) {
        return true;
    }

    private void showKeyboard() {
        UiUtil.requestVirtualKeyboard(getContext(), searchEdit);
    }

    @Override
    public void build(int w) {
        super.build(w);
        enableAnimation();
        // Passing this as the root attaches the inflated layout directly to the window.
        ViewGroup rootView = (ViewGroup) mInflater.inflate(R.layout.pop_read_search_list, this);

        // On notched screens with the system bar hidden, a spacer 20dp tall is made visible at the
        // top of the layout.
        if (ScreenTypeUtil.hasNotch() && !ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar) {
            View topStatusView = rootView.findViewById(R.id.v_top_status_bar_view);
            LinearLayout.LayoutParams topStatusLP = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, Util.dipToPixel(APP.getAppContext(), 20));
            topStatusView.setLayoutParams(topStatusLP);
            topStatusView.setVisibility(View.VISIBLE);
        }
        resultList = (SearchListView) rootView.findViewById(R.id.reading__search_text_view__result);
        searchEdit = (EditText) rootView.findViewById(R.id.et_search);
        deleteButton = rootView.findViewById(R.id.ivDelete);
        emptyContentView = rootView.findViewById(R.id.search_keycode_empty_content);
        emptyHintView = (SearchTextView) rootView.findViewById(R.id.search_keycode_start);
        resultImage = (ImageView) rootView.findViewById(R.id.search_result_image);
        emptyHintView.setHighlightText(getResources().getString(R.string.search_keywords_start), "");
        emptyHintView.setVisibility(View.VISIBLE);
        emptyContentView.setVisibility(View.VISIBLE);
        deleteButton.setVisibility(View.INVISIBLE);
        noDataView = (NoDataView) rootView.findViewById(R.id.no_data_view);
        backButton = (ImageView) rootView.findViewById(R.id.search_back);

        // Inflated without a parent, so it can be added to and removed from the list as a footer;
        // it stays attached while more results may follow.
        footerView = mInflater.inflate(R.layout.pop_read_search_list_footer, null);
        resultList.setVisibility(View.INVISIBLE);
        deleteButton.setOnClickListener(clickListener);

        searchEdit.addTextChangedListener(textWatcher);
        searchEdit.setOnClickListener(clickListener);
        searchEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the field regains focus, the clear button reappears only if the field
                // already holds text.
                if (hasFocus) {
                    boolean empty = searchEdit.getText().toString().equals("");
                    updateClearButton(empty ? View.INVISIBLE : View.VISIBLE);
                }
            }
        });
        searchEdit.setOnEditorActionListener(editorActionListener);
        resultList.setOnScrollListener(scrollListener);
        resultList.setSearchListViewListener(resultListListener);
        inputMethodManager = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        deleteButton.setOnClickListener(clickListener);
        searchEdit.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        setBackgroundResource(R.color.color_list_bg);
        searchEdit.setSelection(0);
        // The keyboard is requested 500 ms later through APP.runDelayed rather than during build
        // itself.
        APP.runDelayed(500, () -> showKeyboard());
    }

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any non-empty text asks for the clear button; updateClearButton refuses VISIBLE
            // anyway while the field is empty.
            updateClearButton(s != null && s.length() != 0 ? View.VISIBLE : View.INVISIBLE);
        }
    };

    public AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                int totalItemCount) {
            // Bottom test: for example first 15 plus visible 5 equals total 20. It also needs
            // items present, the end not yet reached, the searcher idle and no request pending;
            // the last data item is then passed as status 2 to load following results.
            View firstVisibleItemView = resultList.getChildAt(0);
            if (firstVisibleItem + visibleItemCount == totalItemCount
                    && !isSearchEnd() && !searcher.isSearching() && !loading
                    && totalItemCount != 0) {//滑到底部
                resultList.setSelection(resultList.getLastVisiblePosition());
                Object tmpItem = resultAdapter.getItem(resultAdapter.getCount() - 1);
                if (searchListener != null && tmpItem != null) {
                    searchListener.onValueChanged(2, tmpItem);
                }
            } else if (firstVisibleItem == 0 && firstVisibleItemView != null
                    && firstVisibleItemView.getTop() == getPaddingTop()
                    && !isSearchFirst() && !loading) {
                //滑到顶部
                Object mFirstItem = resultAdapter.getItem(0);
                resultList.setSelection(mFirstItem);
                if (searchListener != null && mFirstItem != null) {
                    searchListener.onValueChanged(3, mFirstItem);
                }
            }
        }
    };
    public SearchListView.SearchListViewListener resultListListener = new SearchListView.SearchListViewListener() {

        @Override
        public void onReachBottom() {

        }

        @Override
        public void onReachTop() {

        }
    };

    public TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // The IME search action and a hardware Enter key-down both run a search; returning
            // true consumes every editor action, including ones that trigger nothing.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch();
            } else if (actionId == EditorInfo.IME_NULL && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN) {
                performSearch();
            }
            return true;
        }
    };

    public void hideKeyboard() {
        // The hide request is only sent while the input method manager reports itself active.
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The clear button empties the field and hides itself. A tap on the field asks to show
            // the button, which only appears if there is text. The back button closes the window.
            if (deleteButton == v) {
                searchEdit.setText("");
                updateClearButton(View.INVISIBLE);
            } else if (v == searchEdit) {
                updateClearButton(View.VISIBLE);
            } else if (backButton == v) {
                close();
            }
        }
    };

    /**
     * Acts only when resultData is flagged by notifySearchEnd and a footer is attached. It clears
     * the flag and then scrolls to the last result in a later main-thread message, after the list
     * has dropped the footer.
     */
    public final void removeSearchFooter() {
        if (resultData.isNeedSetSearchEnd()) {
            if (resultList.getFooterViewsCount() > 0) {
                resultList.removeFooterView(footerView);
                resultData.setNeedSetSearchEnd(false);
                new Handler(getContext().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        resultList.setSelection(resultData.getSize() - 1);
                    }
                });
            }
        }
    }

    public final void updateClearButton(int visibility) {
        // Only INVISIBLE and VISIBLE are handled; any other value is ignored. Each branch changes
        // visibility only when it differs from the current one.
        switch (visibility) {
            case View.INVISIBLE:
                if (deleteButton.getVisibility() != View.INVISIBLE) {
                    deleteButton.setVisibility(View.INVISIBLE);
                }
                break;
            case View.VISIBLE:
                if (deleteButton.getVisibility() != View.VISIBLE && !searchEdit.getText().toString().equals("")) {
                    deleteButton.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    public int getSelect() {
        return resultList.getFirstVisiblePosition();
    }

    /**
     * The work is posted to the main looper, so callers on any thread can use it; synchronized
     * covers only the posting, not the posted run.
     */
    public synchronized void notifySearchEnd(final boolean nomore) {
        new Handler(getContext().getMainLooper()).post(new Runnable() {

            @Override
            public void run() {
                final int size = resultData.getSize();
                // With state 1, the start not yet reached, fewer than 20 results, no refresh
                // running and the searcher idle, the search continues instead of ending. For
                // example, with 7 results it resumes from item 0's mSearchPositionS with false,
                // the same argument searchListener uses for previous results. needSetSearchEnd is
                // set so removeSearchFooter can finish later, and the end handling below is
                // skipped.
                if (searcher.getState() == 1 && !resultData.isSearchFirst()
                        && size < 20
                        && !resultList.isRefreshing() && !searcher.isSearching()) {
                    resultData.setNeedSetSearchEnd(true);
                    if (size > 0 && resultData.getItem(0) != null) {
                        String next = resultData.getItem(0).mSearchPositionS;
                        searcher.searchFromPosition(next, false);
                    } else {
                        String keywords = resultData.getKeywords();
                        searcher.searchFromCurrent(keywords, false);
                    }
                    return;
                }

                String keyWord = getKeywords();
                // This depends only on nomore and the keywords, not on how many results exist. For
                // keyword abc, the quoted text "abc" is formatted into search_keywords_null and
                // highlighted inside the hint.
                if (!nomore && !TextUtils.isEmpty(keyWord)) {
                    resultList.setVisibility(View.INVISIBLE);
                    emptyContentView.setVisibility(View.VISIBLE);
                    emptyHintView.setVisibility(View.VISIBLE);
                    String s = "\"" + keyWord + "\"";
                    String str = String.format(APP.getString(R.string.search_keywords_null), s);
                    emptyHintView.setHighlightText(str, s);
                    resultImage.setImageDrawable(
                            ContextCompat.getDrawable(getContext(), R.drawable.icon_no_data_search_result_in_read));
                }
                // State 1 drops the footer and marks the end reached. State 2 marks the start
                // reached and leaves footer removal to removeSearchFooter, which acts only if the
                // flag is set.
                if (searcher.getState() == 1) {
                    if (resultList.getFooterViewsCount() > 0) {
                        resultList.removeFooterView(footerView);
                    }
                    setSearchEnd(true);
                } else if (searcher.getState() == 2) {
                    setSearchFirst(true);
                    removeSearchFooter();
                }
                loading = false;
                APP.showToast(R.string.search_end);
            }
        });
    }

    @Override
    public void onCloseAnimation() {
        // mAnimationListener receives the exit animation's callbacks.
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.options_panel_exit);
        anim.setAnimationListener(mAnimationListener);
        startAnimation(anim);
    }

    @Override
    public void onEnterAnimation() {
        startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.options_panel_enter));
    }


    /**
     * Refills the panel from resultData after reopening. The old keywords return only if results
     * exist, the footer comes back unless the end was reached, and the cursor goes to the end of
     * the text. The list replaces the empty hint and scrolls to the stored position only when
     * items exist and the list is still hidden.
     */
    public void restoreResults() {
        int pos = 0;
        String keyWords;
        if (resultData != null) {
            keyWords = resultData.getKeywords() == null || resultData.getSize() == 0 ? "" : resultData.getKeywords();
            pos = resultData.getPosition();
        } else {
            keyWords = "";
        }
        searchEdit.setText(keyWords);
        if (!isSearchEnd()) {
            if (resultList.getFooterViewsCount() == 0) {
                resultList.addFooterView(footerView, null, true);
            }
        }
        resultList.setAdapter(resultAdapter);
        if (!TextUtils.isEmpty(keyWords)) {
            searchEdit.setSelection(keyWords.length());
        } else {
            searchEdit.setSelection(0);
        }
        searchEdit.requestFocus();
        if (resultAdapter.getCount() > 0 && resultList.getVisibility() == View.INVISIBLE) {
            emptyHintView.setVisibility(View.INVISIBLE);
            emptyContentView.setVisibility(View.INVISIBLE);
            resultList.setVisibility(View.VISIBLE);
            resultList.setSelection(pos);
        }
    }

    /**
     * Clearing loading re-enables scroll-triggered loading, and any pending end-of-search footer
     * removal is finished here.
     */
    public void resume() {
        loading = false;
        removeSearchFooter();
    }

    /**
     * Marking as loading stops the scroll listener from sending requests while paused.
     */
    public void pause() {
        loading = true;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        resultList.setOnItemClickListener(listener);
    }

    // 1: new search, 2: load following results, 3: load previous results
    public ValueListener searchListener = new ValueListener() {
        @Override
        public void onValueChanged(int status, Object value) {
            // Status 1 expects a String; statuses 2 and 3 expect a SearchItem, and the cast fails
            // for other types. The feature task is recorded before the blank check, so it is
            // counted even for blank input.
            if (status == 1) {
                TaskMgr.getInstance().addFeatureTask(8);
                String keywords = (String) value;
                if (TextUtils.isEmpty(keywords) || keywords.trim().equals("")) {
                    APP.showToast(R.string.search_keywords_no_null);
                    return;
                }
                // The previous results are cleared and the adapter refreshed before the new search
                // starts, so old matches are not shown beside new ones.
                showResultList();
                searcher.clearSearch();
                refreshAdapter();
                BEvent.event("content_search", keywords);
                searcher.searchFromCurrent(keywords, true);
                loading = true;
            } else if (status == 2) {
                SearchItem item = (SearchItem) value;
                if (item != null) {
                    BEvent.event("SR_down_slide");
                    // Following results start at the last item's end position, searching with
                    // true; previous results start at the first item's start position, searching
                    // with false.
                    searcher.searchFromPosition(item.mSearchPositionE, true);
                    loading = true;
                }
            } else if (status == 3) {
                SearchItem item = (SearchItem) value;
                if (item != null) {
                    BEvent.event("SR_up_slide");
                    searcher.searchFromPosition(item.mSearchPositionS, false);
                    loading = true;
                }
            }
        }
    };

    public final void performSearch() {
        hideKeyboard();
        String keywords = searchEdit.getText().toString();
        // Blank input hides the clear button and still reaches the listener as an empty string,
        // where it produces the empty-keywords toast; only non-blank text is stored as the
        // keywords.
        if (keywords == null || TextUtils.isEmpty(keywords.trim())) {
            deleteButton.setVisibility(View.INVISIBLE);
            keywords = "";
        } else {
            setKeywords(keywords);
        }
        if (searchListener != null) {
            searchListener.onValueChanged(1, keywords);
        }
    }

    public void showResultList() {
        // Hides the empty hint, adds the footer unless it is already attached, and rebinds the
        // adapter before showing the list.
        if (emptyHintView.getVisibility() == View.VISIBLE) {
            emptyHintView.setVisibility(View.INVISIBLE);
            emptyContentView.setVisibility(View.INVISIBLE);
        }
        if (resultAdapter == null) {
            resultAdapter = new ResultAdapter();
        }
        if (resultList.getFooterViewsCount() == 0) {
            resultList.addFooterView(footerView, null, true);
        }
        resultList.setAdapter(resultAdapter);
        resultList.setVisibility(View.VISIBLE);

    }

    /**
     * After notifying, state 2 keeps the current selection in view by finding its new index. Any
     * index of 0 or below becomes 0; for example, -1 from positionOf selects the first row.
     */
    public synchronized void refreshAdapter() {
        resultAdapter.notifyDataSetChanged();
        if (searcher.getState() == 2) {
            Object item = resultList.getSelection();
            int pos = resultAdapter.positionOf(item);
            if (pos <= 0) {
                pos = 0;
            }
            resultList.setSelection(pos);
        }
    }

    /**
     * Reads resultData directly rather than a copy, so notifyDataSetChanged is enough to show
     * whatever the searcher has added.
     */
    public class ResultAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (resultData == null) {
                return 0;
            }
            return resultData.getSize();
        }

        @Override
        public synchronized Object getItem(int position) {
            if (resultData == null) {
                return null;
            }
            // Out-of-range positions return null instead of throwing. For example, with no results
            // the scroll listener's getCount() - 1 is -1, which yields null and passes that
            // listener's null check.
            return position < getCount() && position >= 0 ? resultData.getItem(position) : null;

        }

        public int positionOf(Object item) {
            if (resultData == null) {
                return 0;
            }
            return resultData.getPositionByItem(item);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A missing item returns convertView unchanged, which may be null.
            SearchItem item = (SearchItem) getItem(position);
            if (item == null)
                return convertView;
            SearchTextView v;
            // A new row caches its SearchTextView as the tag, and recycled rows read it back from
            // the tag rather than searching again. Each summary is highlighted with the current
            // keywords.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.pop_read_search_list_item, null);
                v = (SearchTextView) convertView.findViewById(R.id.search_content_id);
            } else {
                v = (SearchTextView) convertView.getTag();
            }
            v.setHighlightText(item.mSearchSummary, getKeywords());
            convertView.setTag(v);
            return convertView;
        }
    }
}
