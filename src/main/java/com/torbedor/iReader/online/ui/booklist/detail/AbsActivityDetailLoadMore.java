/*
 * Base screen for a paged list. onCreate calls initView for the layout and finds the title bar.
 * init then builds the footer, binds the adapter from createAdapter and requests the first page,
 * and onLoadComplete installs the scroll trigger. loadNextPage sends requestComments with the
 * shared httpListener, whose event 5 goes to parseCommentList; the subclass shown here then calls
 * showItems and onItemsLoaded. hasMore also serves as the guard against parallel requests: it is
 * cleared before each request and set back to true only by onItemsLoaded or a footer tap.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import java.util.ArrayList;

import uk.BookListBaseAdapter;
import vm.HttpChannel;

public abstract class AbsActivityDetailLoadMore<T> extends ActivityBase {
   public int pageIndex = 1;
    public View footerView;
    public View footerProgressView;
    public TextView footerText;
    public ListView listView;
    public ZYTitleBar titleBar;
    public boolean hasMore = true;
    public BookListBaseAdapter<T> adapter;
    public ArrayList<T> books;
    public int totalCount;
    public int loadedCount = 0;
    public String bookListId;
    public View emptyView2;

    /**
     * Posts the page to the adapter through mHandler. books holds only the latest page, and
     * pageIndex advances after each page.
     */
    public void showItems(final ArrayList<T> items) {

        mHandler.post(new Runnable() {

            @Override
            public void run() {
                books = items;
                adapter.addItems(books);
                adapter.notifyDataSetChanged();
                pageIndex++;
            }
        });
    }

    public abstract void initView();

    public abstract void requestComments(int pageIndex, OnHttpEventListener httpListener);

    public abstract void parseCommentList(Object data);

    public abstract BookListBaseAdapter<T> createAdapter();


    /**
     * Example: totalCount 25 with 10-item pages gives loadedCount 10, 20, then 30. The third page
     * reaches or passes the total, so showEnd marks the list finished.
     */
    public void onItemsLoaded(final int itemCount) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                loadedCount += itemCount;

                if (loadedCount < totalCount) {
                    hasMore = true;

                } else {
                    hasMore = false;
                    showEnd();
                }
            }
        });

    }

    public final void initFooterView() {
        {

            // The footer starts disabled, so taps do nothing until a failed request enables it. A
            // tap disables it again, restores hasMore and retries the same pageIndex.
            footerView = View.inflate(this,
                    R.layout.booklist_channel_footerview, null);
            View progressBar = footerView
                    .findViewById(R.id.load_more_progress);
            AnimationDrawable animation = (AnimationDrawable) progressBar
                    .getBackground();
            animation.start();
            footerProgressView = progressBar;
            footerText = (TextView) footerView.findViewById(R.id.load_more_text);
            {
                footerView.setEnabled(false);
                footerView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        footerView.setEnabled(false);
                        hasMore = true;
                        footerProgressView.setVisibility(View.VISIBLE);
                        footerText.setText(getResources().getString(R.string.dealing_tip));

                        loadNextPage();
                    }
                });
            }

            listView.addFooterView(footerView);
        }
    }
    public void initTitleBar() {
        titleBar = (ZYTitleBar) findViewById(R.id.public_title);
    }

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);

    }

    public final void init() {
        listView = (ListView) findViewById(R.id.booklist_lv);
        listView.setDrawingCacheEnabled(true);
        initFooterView();
        adapter = createAdapter();
        listView.setAdapter(adapter);
        loadNextPage();
    }

    public OnHttpEventListener httpListener = new OnHttpEventListener() {

        @Override
        public void onHttpEvent(HttpChannel httpChannel, int event, Object data) {
            // Event 0 turns the footer into a tappable error row and leaves hasMore false. Event 5
            // hands the raw data to parseCommentList, and other events are ignored.
            switch (event) {
                case 0:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            footerView.setEnabled(true);

                            hasMore = false;
                            footerProgressView.setVisibility(View.GONE);
                            footerText.setText(getResources().getString(R.string.cloud_note_error));

                        }
                    });
                    break;

                case 5:
                    parseCommentList(data);


                    break;
            }
        }
    };

    public void onLoadComplete() {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public int lastVisibleIndex;

            // 屏幕停止滚动时SCROLL_STATE_IDLE，开始滚动时手指触摸且屏幕开始移动时SCROLL_STATE_TOUCH_SCROLL
            // 在手指放开但屏幕还在滚动状态时SCROLL_STATE_FLING
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Two is subtracted from the last visible position: with firstVisibleItem 0 and 11
                // rows visible, the index is 9, which matches the last item of a 10-item adapter.
                lastVisibleIndex = firstVisibleItem + visibleItemCount - 1 - 1;
            }

            @Override
            public void onScrollStateChanged(AbsListView view,
                                             int scrollState) {
                LOG.I("LOG", "onScrollStateChanged:"+scrollState);
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {

                    // A page loads only when scrolling stops with the last adapter item in view
                    // and a footer present. Even then, loadNextPage does nothing unless hasMore is
                    // true.
                    if (lastVisibleIndex == adapter.getCount() - 1
                            && listView.getFooterViewsCount() > 0) {
                        loadNextPage();
                    }
                }
            }
        });
        listView.setOnItemClickListener(null);
    }

    public void showEnd() {
        // Ends paging: hides the spinner and replaces the footer text with END.
        hasMore = false;
        footerProgressView.setVisibility(View.GONE);
        footerText.setText("END");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initTitleBar();
        init();
        onLoadComplete();
    }

    public final void loadNextPage() {
        if (hasMore) {


            // Clearing hasMore before the request stops a second trigger from sending a duplicate
            // while this one is pending.
            hasMore = false;
            requestComments(pageIndex, httpListener);
        }
    }
}
