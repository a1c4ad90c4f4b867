/*
 * Shows one category's books as a paged list under a collapsible bar of tag, price and sort
 * filters, and passes filter choices to a CategoryBookLoader. onCreateView reads the arguments,
 * builds views and listeners, configures the loader and asks for the first page and, outside the
 * coupon entry, the category tags. The loader answers through the CategoryBookView callbacks,
 * which post to the main handler, skip work once the fragment is finishing, and fill the adapter
 * or show an error view. pageIndex tracks the last page loaded: requests ask for the next page,
 * and each filter click reloads and resets it to 1.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import statistics.EventParams;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.OnlyScrollUpAppBarLayout;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.adapter.MoreListRecyclerAdapter;
import com.torbedor.iReader.nativeBookStore.model.BookItemBean;
import com.torbedor.iReader.nativeBookStore.model.CategoryTagBean;
import com.torbedor.iReader.nativeBookStore.model.CommonItemBean;
import com.torbedor.iReader.nativeBookStore.ui.ItemDecoration.MoreListItemDecoration;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.FlowLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import drawable.RotatableBitmapDrawable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import yj.CategoryBookView;
import bk.CategoryBookLoader;
import pm.StringUtil;

/**
 * Book list for one category, with tag, price and sort filters in a collapsible app bar. Loading
 * goes through CategoryBookLoader, and results come back through the CategoryBookView
 * callbacks.
 */
public class CategoryDetailFragment extends BookStoreFragmentBase
        implements CategoryBookView, View.OnClickListener {
    /**
     * Argument key for the category id, which readArguments accepts either as an int or as a
     * String.
     */
    public static final String KEY_CATEGORY_ID = "categoryId";
    /**
     * Argument key for the area that is passed with the id when loading the tag row.
     */
    public static final String KEY_CATEGORY_AREA = "categoryAreaKey";
    public static final String KEY_ID = "id";
    public static final String KEY_IS_FROM_COUPON = "isFromCoupon";

    public ZYTitleBar titleBar;
    public FlowLayout tagsLayout;
    public LinearLayout contentLayout;
    public RecyclerView booksRecyclerView;
    public OnlyScrollUpAppBarLayout appBarLayout;
    public MoreListRecyclerAdapter adapter;
    public ZYSwipeRefreshLayout refreshLayout;
    public BottomLineLinearLayout paramLayout;
    public ImageView expandView;
    public TextView contentAllView;
    public TextView priceAllView;
    public TextView selectedPriceView;
    public TextView newestBookCondition;
    public TextView selectedSortView;
    public TextView hotBookCondition;
    public TextView highScoreBookCondition;
    public TextView freeBookCondition;
    public TextView finishBookCondition;
    public TextView vipBookCondition;
    public View errorView;

    /**
     * Arrow inside expandView, turned by the app bar offset listener so it follows the collapse
     * progress.
     */
    public RotatableBitmapDrawable arrowDrawable;

    //是否是从签到分类入口获取到的数据，在这个入口不显示（分类）查询条件
    public boolean fromCoupon = false;

    // 是否完全展开,不代表canExpand
    public boolean expanded;
    /**
     * Last page successfully loaded, starting at 1; requestNextPage asks for pageIndex + 1, and
     * only setRefreshing(true) moves it forward.
     */
    public int pageIndex = 1;
    /**
     * Index in tagsLayout of the highlighted tag, or -1 when the "all" content option is selected.
     */
    public int selectedTagIndex = -1;
    /**
     * Category from the arguments; the "all" option sets the loader back to this id after a tag
     * has replaced it.
     */
    public String categoryId;
    public String categoryArea;
    public String titleName;
    /**
     * Passed unchanged to loadFirstPage, both on the first load and on the error view's retry.
     */
    public String prePageInfo;
    public CategoryBookLoader presenter;
    /**
     * Shared with the adapter when it is created; onDetach sets it to null.
     */
    public Map<String, CommonItemBean> bookMap = new HashMap<>();
    /**
     * Built in initListener and handed to the adapter; showBooks builds it on demand if it is
     * still null when the adapter is first created.
     */
    public MoreListRecyclerAdapter.AdapterListener adapterListener;

    @Override
    public String getScreenName() {
        return CategoryDetailFragment.class.getSimpleName();
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Must run before initViews, because the title bar text and the coupon visibility rule read
     * the fields set here.
     */
    public final void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            categoryArea = arguments.getString(KEY_CATEGORY_AREA);
            // Bundle.getInt returns the default 0 when the key is absent or holds a non-int value,
            // so "0" means the id was not stored as a nonzero int. Example: an int 12 gives "12"
            // directly, while a String "abc" gives "0" here and is then read as "abc" below.
            categoryId = String.valueOf(arguments.getInt(KEY_CATEGORY_ID, 0));
            if ("0".equals(categoryId)) {
                // Falls back to the String form, or "" when there is none, so an int id of 0 also
                // ends up as "" unless a String is stored under the same key.
                categoryId = arguments.getString(KEY_CATEGORY_ID, "");
            }
            titleName = arguments.getString("TITLE_NAME");
            prePageInfo = arguments.getString("PrePageInfo");
            fromCoupon = arguments.getBoolean(KEY_IS_FROM_COUPON, false);
        }
        BEvent.firebaseScreenEvent("book_genre_list");
    }

    /**
     * Creates the adapter callbacks; they call into the loader, so they are only used after
     * onCreate has created the presenter.
     */
    public final void initListener() {
        adapterListener = new MoreListRecyclerAdapter.AdapterListener() {
            @Override
            public void onRetry() {
                if (adapter != null) {
                    // Clears the adapter's request status before asking again for the page after
                    // pageIndex.
                    adapter.setRequestStatus(false);
                }
                requestNextPage();
            }

            @Override
            public void onItemClick(View view, int position) {
                // 打开书详情页面
                BookItemBean tag = (BookItemBean) view.getTag();
                String bookId = String.valueOf(tag.getBookId());
                // The source string embeds the current categoryId, not a selected tag value, so
                // tag filtering does not change it.
                String source = "pp:categorylist_pt:pt_pi:" + categoryId;
                BookStoreFragmentManager.getInstance().openBookDetail(bookId,
                        tag.getCoverUrl(),
                        tag.getBookName(),
                        tag.getAuthor(),
                        tag.isKrForbid(),
                        source,
                        view);
                // Exceptions from these two analytics calls are swallowed so they cannot block the
                // click; the detail page has already been opened above.
                try {
                    BEvent.umEvent("category_operation",
                            EventParams.of("operation",
                                    "click_book", "book_id",
                                    bookId,
                                    "book_name",
                                    tag.getBookName(),
                                    "category_id",
                                    String.valueOf(categoryId),
                                    "category_name",
                                    titleName));
                    BEvent.gaEvent("NativeStoreActivity", "class2", "class2_list_" + tag.getBookId(), null);

                } catch (Exception e) {
                    //ignore
                }
                // Outside the try block, so this event is sent even when the calls above throw.
                BEvent.gaEvent("NativeStoreActivity", "bookdetail", "bookdetail_class_" + bookId, null);
            }

            @Override
            public void onLoadMore() {
                requestNextPage();
            }
        };
    }

    /**
     * Looks up every view from rootView, sets the default filter selections and wires click and
     * offset listeners; it relies on titleName and fromCoupon from readArguments.
     */
    public final void initViews() {
        titleBar = (ZYTitleBar) findViewById(R.id.category_detail_titlebar);
        titleBar.adjustForStatusBar();
        titleBar.getTitleView().setTextSize(17);
        titleBar.setTitleText(titleName);
        tagsLayout = (FlowLayout) findViewById(R.id.category_tags_flowlayout);
        contentLayout = (LinearLayout) findViewById(R.id.category_content_layout);
        booksRecyclerView = (RecyclerView) findViewById(R.id.category_books_listview);
        booksRecyclerView.setLayoutManager(new ExceptionLinearLayoutManager(getActivity()));
        appBarLayout = (OnlyScrollUpAppBarLayout) findViewById(R.id.category_param_appbarlayout);
        // The coupon entry hides the tag row; onCreateView also skips loading tags in that case.
        if (fromCoupon) {
            contentLayout.setVisibility(View.GONE);
        }
        paramLayout = (BottomLineLinearLayout) findViewById(R.id.category_param_layout);
        RecyclerView.ItemDecoration itemDecoration = new MoreListItemDecoration(APP.getAppContext(), 0, 0, 0, 0, Util.dipToPixel(APP.getAppContext(), 0.5f));
        expandView = (ImageView) findViewById(R.id.category_param_expand_layout);
        arrowDrawable = new RotatableBitmapDrawable(getResources(),
                BitmapFactory.decodeResource(getResources(), R.drawable.category_arrow_up));
        expandView.setImageDrawable(arrowDrawable);
        refreshLayout = (ZYSwipeRefreshLayout) findViewById(R.id.category_refresh_layout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_theme_color));
        refreshLayout.setRefreshableView(booksRecyclerView);
        // Pull-to-refresh gestures are turned off; the layout is still animated by onLoadStart and
        // stopped by onBookError.
        refreshLayout.setEnabled(false);
        contentAllView = (TextView) findViewById(R.id.category_content_all);
        priceAllView = (TextView) findViewById(R.id.category_price_all);
        // Price and sort filters start on "all" and "hot"; onClick un-highlights these tracked
        // views before highlighting a new choice.
        selectedPriceView = priceAllView;
        newestBookCondition = (TextView) findViewById(R.id.newest_book_condition);
        hotBookCondition = (TextView) findViewById(R.id.hot_book_condition);
        selectedSortView = hotBookCondition;
        highScoreBookCondition = (TextView) findViewById(R.id.high_score_book_condition);
        freeBookCondition = (TextView) findViewById(R.id.free_book_condition);
        finishBookCondition = (TextView) findViewById(R.id.finish_book_condition);
        vipBookCondition = (TextView) findViewById(R.id.vip_book_condition);
        freeBookCondition.setOnClickListener(this);
        finishBookCondition.setOnClickListener(this);
        vipBookCondition.setOnClickListener(this);
        hotBookCondition.setOnClickListener(this);
        newestBookCondition.setOnClickListener(this);
        highScoreBookCondition.setOnClickListener(this);
        expandView.setOnClickListener(this);
        contentAllView.setOnClickListener(this);
        priceAllView.setOnClickListener(this);
        titleBar.getLeftIconView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookStoreFragmentManager.getInstance().backToPreClass(true);
            }
        });
        appBarLayout.addOnOffsetChangedListener(new OnlyScrollUpAppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(OnlyScrollUpAppBarLayout appBarLayout, int verticalOffset) {
                LOG.I("onOffsetChanged", "verticalOffset=" + verticalOffset);
                // rate is 1 when fully expanded (offset 0) and 0 when fully collapsed. Example:
                // range 200 and offset -100 give rate 0.5, so the arrow sits at 270 degrees if
                // expanded is set, otherwise 90.
                int maxOffset = CategoryDetailFragment.this.appBarLayout.getTotalScrollRange();
                float rate = (maxOffset - Math.abs(verticalOffset)) * 1.0f / maxOffset;
                // Uses the expanded value from the previous callback, so a collapse that starts
                // from full expansion turns the arrow from 180 up to 360, and an expansion from
                // full collapse turns it from 0 up to 180.
                arrowDrawable.setDegrees(expanded ? (2.0f - rate) * 180 : rate * 180f);
                // expanded only changes at the two ends of the range; between them it keeps its
                // last value.
                if (verticalOffset == 0) {
                    expanded = true;
                } else if (Math.abs(verticalOffset) == maxOffset) {
                    expanded = false;
                    // Once fully collapsed, the bar is marked as not expandable, and it returns
                    // early so the setCanExpand(true) below is skipped.
                    CategoryDetailFragment.this.appBarLayout.setCanExpand(false);
                    return;
                }
                CategoryDetailFragment.this.appBarLayout.setCanExpand(true);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than in onCreateView, so the loader exists before any view or
        // listener uses it.
        presenter = new CategoryBookLoader(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A kept rootView is returned as it is, so the arguments, view setup and first load happen
        // once per instance.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.category_detail_fragment_layout, null, false);
        readArguments();
        initViews();
        initListener();
        // The loader is given its id and coupon flag before the first page request so the request
        // uses them.
        presenter.setCategoryId(categoryId);
        presenter.setShowCategory(fromCoupon);
        presenter.loadFirstPage(prePageInfo);
        if (!fromCoupon) {
            // Tags are requested only outside the coupon entry and when
            // StringUtil.isNotNullOrNullWord accepts the area.
            if (StringUtil.isNotNullOrNullWord(categoryArea)) {
                presenter.loadCategoryTags(categoryArea, categoryId);
            }
        }
        resetPage();
        return attachGuesture(rootView);
    }

    /**
     * Relies on pageIndex holding the last page loaded. Example: after the first page pageIndex is
     * 1, so this asks for 2, and a successful setRefreshing then makes it 2 so the next call asks
     * for 3.
     */
    public final void requestNextPage() {
        presenter.loadPage(pageIndex + 1);
    }

    public final void resetPage() {
        pageIndex = 1;
    }

    @Override
    public void onLoadStart() {
        if (null != refreshLayout) {
            // Posted to the refresh layout itself and checked against isFragmentFinishing, because
            // the callback may come before layout or after the fragment has gone.
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (isFragmentFinishing()) {
                        return;
                    }
                    refreshLayout.startRefresh();
                }
            });
        }
    }

    @Override
    public void showTags(final List<CategoryTagBean> tags) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isFragmentFinishing()) {
                    return;
                }
                // A null or empty list hides the whole tag row instead of showing an empty one.
                if (tags == null || tags.size() == 0) {
                    contentLayout.setVisibility(View.GONE);
                } else {
                    contentLayout.setVisibility(View.VISIBLE);
                    // Old tag views are removed so a second call replaces the row rather than
                    // adding to it.
                    tagsLayout.removeAllViews();
                    for (int i = 0; i < tags.size(); i++) {
                        CategoryTagBean tag = tags.get(i);
                        TextView textView = new TextView(getContext());
                        textView.setBackgroundResource(R.drawable.category_item_bg);
                        textView.setTextColor(getResources().getColor(R.color.store_item_bar_more_color));
                        textView.setTextSize(12);
                        int paddingY = Util.dipToPixel(APP.getAppContext(), 8);
                        int paddingX = Util.dipToPixel(APP.getAppContext(), 6);
                        textView.setPadding(paddingX, paddingY, paddingX, paddingY);
                        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                                ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                        layoutParams.leftMargin = Util.dipToPixel(APP.getAppContext(), 8);
                        textView.setLayoutParams(layoutParams);
                        textView.setText(tag.getName());
                        // The plain tag holds the value later passed to setCategoryId, and the
                        // keyed tag holds the position that onClick stores in selectedTagIndex.
                        textView.setTag(tag.getValue());
                        textView.setTag(R.id.category_tag_id, i);
                        // Tag views share the fragment's onClick, which recognises them by their
                        // FlowLayout parent.
                        textView.setOnClickListener(CategoryDetailFragment.this);
                        tagsLayout.addView(textView);
                    }
                }
            }
        });
    }

    @Override
    public void showBooks(final List<BookItemBean> books) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isFragmentFinishing()) {
                    return;
                }
                // Passes true, which the helper below handles by appending to the current list.
                showBooks(true, books);
            }
        });
    }

    @Override
    public void showBooksMore(final List<BookItemBean> books) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isFragmentFinishing()) {
                    return;
                }
                // Undoes showErrorView: the error view is hidden and the app bar, list and filter
                // bar are shown again if they were hidden.
                if (errorView != null) {
                    errorView.setVisibility(View.GONE);
                }
                if (appBarLayout.getVisibility() != View.VISIBLE) {
                    appBarLayout.setVisibility(View.VISIBLE);
                    booksRecyclerView.setVisibility(View.VISIBLE);
                    paramLayout.setVisibility(View.VISIBLE);
                }
                // Passes false, which the helper handles by replacing the list and turning
                // load-more back on.
                showBooks(false, books);
            }
        });
    }

    /**
     * Creates the adapter on first use, then either appends or replaces the books; an empty or
     * null list turns off the load-more footer in both cases. Example: replacing with an empty
     * list first sets hasMore true, then sets it back to false below.
     */
    public final void showBooks(boolean isLoadMore, List<BookItemBean> categoryBookBeanList) {
        if (adapter == null) {
            if (adapterListener == null) {
                initListener();
            }
            // The adapter gets the shared bookMap and the listener built by initListener.
            adapter = new MoreListRecyclerAdapter(adapterListener, bookMap, false);
            booksRecyclerView.setAdapter(adapter);
        }
        if (isLoadMore) {
            adapter.appendBooks(categoryBookBeanList);
        } else {
            adapter.setHasMore(true);
            adapter.setBooks(categoryBookBeanList);
        }
        if (categoryBookBeanList == null || categoryBookBeanList.size() == 0) {
            adapter.setHasMore(false);//没有数据就隐藏加载更多
        }
        // A full refresh is used after either change, then the list is made visible in case an
        // error had hidden it.
        adapter.notifyDataSetChanged();
        booksRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadError() {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isFragmentFinishing()) {
                    return;
                }
                showErrorView();
            }
        });
    }

    public final void showErrorView() {
        // The error layout is inflated from its ViewStub only on the first error; later errors
        // reuse errorView.
        if (errorView == null) {
            ViewStub viewStub = (ViewStub) findViewById(R.id.store_loading_error);
            errorView = viewStub.inflate();
            errorView.setBackgroundColor(APP.getResources().getColor(R.color.public_white));
            TextView btnRetry = (TextView) errorView.findViewById(R.id.online_error_btn_retry);
            String errMsg = APP.getString(R.string.cartoon_chapter_load_error);
            SpannableStringBuilder builder = new SpannableStringBuilder(errMsg);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.md_text_color));
            // The text color applies from just after the first full-width comma to the end; with
            // no such comma indexOf gives -1, so start is 0 and the whole message is colored.
            int start = errMsg.indexOf('\uff0c') + 1;
            btnRetry.setTextColor(getResources().getColor(R.color.cartoon_bookmark_page));
            builder.setSpan(foregroundColorSpan, start, errMsg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            btnRetry.setText(builder);
            btnRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry asks again for the first page with the original page info; the views
                    // hidden below are shown again by showBooksMore.
                    presenter.loadFirstPage(prePageInfo);
                }
            });
        }
        // INVISIBLE rather than GONE keeps these views' space in the layout while the error view
        // is shown.
        appBarLayout.setVisibility(View.INVISIBLE);
        booksRecyclerView.setVisibility(View.INVISIBLE);
        paramLayout.setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNoData() {
    }

    @Override
    public void onBookError() {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isFragmentFinishing()) {
                    return;
                }
                // Stops the refresh animation started by onLoadStart; the list and pageIndex are
                // left unchanged.
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void setRefreshing(boolean isSuccess) {
        // Only a successful load advances pageIndex, so after a failure requestNextPage asks for
        // the same page again.
        if (isSuccess) {
            pageIndex++;
        }
    }

    @Override
    public void onClick(View view) {
        // All clicks, including the expand arrow, are ignored while the loader is busy, so only
        // one request runs at a time.
        if (presenter.isLoading()) return;

        if (view.getId() == R.id.category_param_expand_layout) {
            appBarLayout.setIsFirstResetExpand(false);
            // Toggles the app bar, and the offset listener then updates the arrow and the expanded
            // flag; the early return skips the reload below.
            appBarLayout.setExpanded(!expanded);
            return;
        } else if (view.getId() == R.id.category_content_all) {
            // Clearing a tag brings back the category id from the arguments and leaves the current
            // price and sort filters unchanged.
            if (selectedTagIndex >= 0) {
                TextView tagView = (TextView) tagsLayout.getChildAt(selectedTagIndex);
                resetTextView(tagView);
            }
            selectedTagIndex = -1;
            highlightTextView(contentAllView);
            presenter.setCategoryId(categoryId);
            BEvent.gaEvent("NativeStoreActivity", "class3", "class3_id_" + "all", null);
            BEvent.umEvent("category_operation",
                    EventParams.of("operation",
                            "click_category_status", "status",
                            String.valueOf(0)));
        } else if (view.getId() == R.id.category_price_all) {
            resetTextView(selectedPriceView);
            highlightTextView(priceAllView);
            selectedPriceView = priceAllView;
            // Price filters map to status codes: all 0, free 1, finish 3, vip 4; the same code is
            // sent in the analytics event.
            presenter.setBookStatus(0);
            BEvent.gaEvent("NativeStoreActivity", "class4", "class4_" + "all", null);
            BEvent.umEvent("category_operation",
                    EventParams.of("operation",
                            "click_category_status", "status",
                            String.valueOf(0)));
        } else if (view.getId() == R.id.free_book_condition) {
            resetTextView(selectedPriceView);
            highlightTextView(freeBookCondition);
            selectedPriceView = freeBookCondition;
            presenter.setBookStatus(1);
            BEvent.gaEvent("NativeStoreActivity", "class4", "class4_" + "free", null);
            BEvent.umEvent("category_operation",
                    EventParams.of("operation",
                            "click_category_status", "status",
                            String.valueOf(1)));
        } else if (view.getId() == R.id.finish_book_condition) {
            resetTextView(selectedPriceView);
            highlightTextView(finishBookCondition);
            selectedPriceView = finishBookCondition;
            presenter.setBookStatus(3);
            BEvent.gaEvent("NativeStoreActivity", "class4", "class4_" + "finish", null);
            BEvent.umEvent("category_operation",
                    EventParams.of("operation",
                            "click_category_status", "status",
                            String.valueOf(3)));
        } else if (view.getId() == R.id.vip_book_condition) {
            resetTextView(selectedPriceView);
            highlightTextView(vipBookCondition);
            selectedPriceView = vipBookCondition;
            presenter.setBookStatus(4);
            BEvent.gaEvent("NativeStoreActivity", "class4", "class4_" + "vip", null);
            BEvent.umEvent("category_operation",
                    EventParams.of("operation",
                            "click_category_status", "status",
                            String.valueOf(4)));
        } else if (view.getId() == R.id.newest_book_condition) {
            resetTextView(selectedSortView);
            highlightTextView(newestBookCondition);
            selectedSortView = newestBookCondition;
            // Sort filters map to orders "update" (newest), "download" (hot) and "score" (high
            // score).
            presenter.setOrder("update");
            BEvent.gaEvent("NativeStoreActivity", "class4", "class4_" + "new", null);
            BEvent.umEvent("category_operation",
                    EventParams.of("operation",
                            "click_category_sort", "sort",
                            "update"));
        } else if (view.getId() == R.id.hot_book_condition) {
            resetTextView(selectedSortView);
            highlightTextView(hotBookCondition);
            selectedSortView = hotBookCondition;
            presenter.setOrder("download");
            BEvent.gaEvent("NativeStoreActivity", "class4", "class4_" + "hot", null);
            BEvent.umEvent("category_operation",
                    EventParams.of("operation",
                            "click_category_sort", "sort",
                            "download"));
        } else if (view.getId() == R.id.high_score_book_condition) {
            resetTextView(selectedSortView);
            highlightTextView(highScoreBookCondition);
            selectedSortView = highScoreBookCondition;
            presenter.setOrder("score");
            BEvent.gaEvent("NativeStoreActivity", "class4", "class4_" + "score", null);
            BEvent.umEvent("category_operation",
                    EventParams.of("operation",
                            "click_category_sort", "sort",
                            "score"));
        } else if (view.getParent() instanceof FlowLayout) {
            int index = (int) view.getTag(R.id.category_tag_id);
            String tag = (String) view.getTag();
            if (selectedTagIndex >= 0) {
                TextView tagView = (TextView) tagsLayout.getChildAt(selectedTagIndex);
                resetTextView(tagView);
            } else {
                resetTextView(contentAllView);
            }
            TextView tagView = (TextView) tagsLayout.getChildAt(index);
            highlightTextView(tagView);
            selectedTagIndex = index;
            // The tag value replaces the category id on the loader until "all" is clicked.
            presenter.setCategoryId(tag);
            BEvent.gaEvent("NativeStoreActivity", "class3", "class3_id_" + tag, null);
        }
        // Every filter branch reaches here: the loader reloads with the new settings and pageIndex
        // goes back to 1.
        presenter.reload();
        resetPage();
        // Turns off load-more and notifies a removal at the position getItemCount returns once
        // hasMore is false, so the footer is not shown while the new list loads.
        if (null != adapter && adapter.isHasMore()) {
            adapter.setHasMore(false);
            adapter.notifyItemRemoved(adapter.getItemCount());
        }
    }

    /**
     * The selected filter is shown only by text color; highlight and reset both skip a null view,
     * such as a missing tag child.
     */
    public final void highlightTextView(TextView view) {
        if (view == null) return;
        view.setTextColor(getResources().getColor(R.color.md_text_color));
    }

    public final void resetTextView(TextView view) {
        if (view == null) return;
        view.setTextColor(getResources().getColor(R.color.store_item_bar_more_color));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The map is dropped and the loader detached when the fragment leaves its activity.
        bookMap = null;//清理对象
        presenter.detach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen event is sent only when isCurrentFragment is true.
        if (isCurrentFragment()) {
            BEvent.gaSendScreen("CategoryHomeFragment");
        }
    }

}
