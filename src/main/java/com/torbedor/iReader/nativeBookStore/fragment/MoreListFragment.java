package com.torbedor.iReader.nativeBookStore.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.adapter.MoreListRecyclerAdapter;
import com.torbedor.iReader.nativeBookStore.model.BookItemBean;
import com.torbedor.iReader.nativeBookStore.model.CommonItemBean;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.FromPage;
import com.torbedor.read.kt.view.NoDataView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import bk.BookListLoader;
import hk.BookStoreNavigator;
import yj.MoreListView;

/**
 * The books of one store section (a rank or a "more" list), page by page; a tapped book opens its
 * detail over the list's covers. Subclasses list the books of a tag keyword instead.
 */
public class MoreListFragment extends BookStoreFragmentBase implements MoreListView, MoreListRecyclerAdapter.AdapterListener {

    public static final String KEY_SECTION_ID = "section_id";
    public static final String SECTION_ID_KEY = KEY_SECTION_ID;
    public static final String ARG_RANK_ID = KEY_SECTION_ID;
    public static final String KEY_KEYWORD = "keyword";
    public static final String ARG_GOTO_KEY = KEY_KEYWORD;
    public static final String ARG_RANK_NAME = "rank_name";
    public static final String ARG_RANK_TYPE = "rank_type";
    public static final String ARG_POPULAR_LIST = "popular_list";

    /**
     * The request parameter the keyword is sent as: KEY_SECTION_ID or KEY_KEYWORD.
     */
    public String keyName = KEY_SECTION_ID;
    public String keyword = "";
    public String rankType = "";
    public String sectionName = "";
    public String title = "";
    public boolean isPopular;
    public FromPage fromPage;
    public int page = 1;

    public BookListLoader presenter;
    public MoreListRecyclerAdapter adapter;
    public RecyclerView recyclerView;
    public NoDataView noDataView;
    public ZYTitleBar titleBar;
    public Map<String, CommonItemBean> commonItemBeanMap = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            keyword = args.getString(KEY_SECTION_ID, "");
            rankType = args.getString(ARG_RANK_TYPE, "");
            sectionName = args.getString(ARG_RANK_NAME, "");
            title = args.getString("TITLE_NAME", sectionName);
            isPopular = args.getBoolean(ARG_POPULAR_LIST, false);
            fromPage = (FromPage) args.getSerializable("FROM_PAGE_INFO");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        rootView = inflater.inflate(R.layout.more_list, container, false);
        View view = attachGuesture(rootView);
        initViews();
        initRecyclerView();
        return view;
    }

    public void initViews() {
        recyclerView = rootView.findViewById(R.id.more_list_recyclerview);
        noDataView = rootView.findViewById(R.id.no_data_view);
        titleBar = rootView.findViewById(R.id.public_top);
        if (titleBar != null) {
            titleBar.setTitleText(title);
            titleBar.getLeftIconView().setOnClickListener(v -> BookStoreFragmentManager.getInstance().goBack());
        }
    }

    /**
     * A new adapter over the list and the first page of the keyword.
     */
    public void initRecyclerView() {
        adapter = new MoreListRecyclerAdapter(this, commonItemBeanMap, isPopular);
        adapter.setListType(rankType);
        recyclerView.setLayoutManager(new ExceptionLinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        presenter = new BookListLoader(this, keyword, keyName, rankType);
        page = 1;
        presenter.loadPage(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
    }

    public String getPageSource() {
        return fromPage == null ? "" : fromPage.getFrom();
    }

    public void logBookClick(BookItemBean book, String listType, int position) {
        Map<String, String> event = new HashMap<>();
        event.put("type", "bookclick");
        event.put("list_type", listType);
        event.put("id", book.getBookId());
        event.put("name", book.getBookName());
        event.put("location", String.valueOf(position + 1));
        BEvent.firebaseEvent("book_click", event);
    }

    // region MoreListView

    @Override
    public void onLoadStart() {
        page = 1;
        if (noDataView != null) {
            noDataView.setVisibility(View.GONE);
        }
        adapter.setHasMore(true);
        adapter.setRequestStatus(false);
    }

    @Override
    public void onLoaded() {
    }

    @Override
    public void onBookError() {
        if (noDataView != null) {
            noDataView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorView() {
        if (isActivityGone() || noDataView == null) {
            return;
        }
        noDataView.setVisibility(View.VISIBLE);
        noDataView.showLoadFailed(v -> presenter.loadPage(1));
    }

    public void showNoData() {
        if (isActivityGone() || noDataView == null) {
            return;
        }
        noDataView.setVisibility(View.VISIBLE);
        noDataView.showNoData(ContextCompat.getDrawable(getContext(), R.drawable.default_icon_no_net),
                getString(R.string.no_data), 1.0f, null, false, null);
    }

    /**
     * The first page: it replaces what the list showed.
     */
    @Override
    public void showBooksWithTags(List<BookItemBean> books, List<String> tags) {
        if (isActivityGone()) {
            return;
        }
        page = 1;
        if (books == null || books.isEmpty()) {
            adapter.setHasMore(false);
            adapter.setBooks(books);
            showNoData();
            return;
        }
        adapter.setBooks(books);
    }

    @Override
    public void showBooks(List<BookItemBean> books) {
        if (isActivityGone()) {
            return;
        }
        page++;
        adapter.setRequestStatus(false);
        if (books != null && !books.isEmpty()) {
            adapter.appendBooks(books);
        } else {
            adapter.setHasMore(false);
        }
    }

    /**
     * False once the last page has come.
     */
    @Override
    public void setEmpty(boolean hasMore) {
        adapter.setHasMore(hasMore);
    }

    /**
     * True when loading the next page failed: the list's end then offers a retry.
     */
    @Override
    public void setRefreshing(boolean failed) {
        adapter.setRequestStatus(failed);
    }

    // endregion

    // region adapter

    @Override
    public void onItemClick(View view, int position) {
        if (!(view.getTag() instanceof BookItemBean)) {
            return;
        }
        BookItemBean book = (BookItemBean) view.getTag();
        BookStoreNavigator.openBookListPage(adapter.getBookCovers(), book.getBookId(), keyword, rankType, sectionName);
    }

    @Override
    public void onLoadMore() {
        presenter.loadPage(page + 1);
    }

    @Override
    public void onRetry() {
        adapter.setRequestStatus(false);
        presenter.loadPage(page + 1);
    }

    // endregion

    @Override
    public String getScreenName() {
        return "MoreListFragment";
    }

    @Override
    public String getPageName() {
        return TextUtils.isEmpty(rankType) ? "store_more_list_page" : "store_more_list_page_" + rankType;
    }
}
