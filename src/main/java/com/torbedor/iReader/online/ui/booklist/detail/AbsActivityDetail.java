/*
 * Base screen for the detail and edit views of a book list. It builds the shared footer of added
 * books, checks the network, and asks the subclass to fetch the list. It then shows the added
 * books and pages in more through bookApi whenever loadMoreListener fires. onCreate runs init,
 * which calls setContentLayout, initViews, bindListeners and loadData in that order, so views
 * exist before listeners and data use them. Paging state (pageIndex, hasMore, loading,
 * loadedCount, totalCount) is shared by the load-more listener, appendBooks and onPageLoaded, and
 * reset clears it before running init again. instanceof checks on the subclass vary padding, empty
 * states and the comment text.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Share.Share;
import com.torbedor.iReader.Platform.Share.ShareStatusBook;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.general.ListLayoutView;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import uk.BookListDetail;
import bookdata.BookListShareHelper;
import uk.ReplenishRecommendAdapter;
import vm.HttpChannel;

public abstract class AbsActivityDetail extends ActivityBase {

    public static final int TYPE_DETAIL = 1;
    public static final int TYPE_EDIT = 2;

    public int type;

    public View footerView;
    public ViewCenterDrawableTV emptyTv;
    public ListLayoutView bookListView;
    public TextView leftTitleTv;

    public TextView shareTv;
    public TextView favTv;
    public TextView likeTv;
    public TextView rightContentTv;
    public View dividerLine;
    public TextView hotTv;

    public View placeholderView;

    public LinearLayout titleLayout;
    public RelativeLayout loadMoreLayout;

    /**
     * pageIndex is the next page to request and starts at 1. loadedCount adds up the items
     * received and is compared with totalCount in onPageLoaded to decide hasMore.
     */
    public int pageIndex = 1;
    public boolean hasMore = true;
    public int loadedCount = 0;
    public int totalCount = 0;

    public ReplenishRecommendAdapter adapter;

    public BookListRequest bookApi;

    public String booklistId;
    public TextView commentTv;
    public BookListDetail booklist;
    /**
     * Set while a page request is pending so that onLoadMore drops repeat triggers. Each handled
     * response path for events 0 and 5 clears it again with runOnUiThread.
     */
    public boolean loading;

    public View noNetView;

    public BookListDetailAdapter replenishAdapter;


    /**
     * Field names of the book list JSON; total and totalCount both name the same "total" field.
     */
    public class BookListKeys {
        public static final String total = "total";
        public static final String count = "count";
        public static final String commentNum = "comment_num";
        public static final String canAdd = "can_add";
        public static final String books = "books";
        public static final String additionalBooks = "addition_books";
        public static final String id = "id";
        public static final String name = "name";
        public static final String totalCount = "total";
        public static final String favNum = "fav_num";
        public static final String isPublic = "is_public";
        public static final String userNick = "user_nick";
        public static final String avatar = "avatar";
        public static final String userLevel = "user_level";
        public static final String favoritable = "favorite_able";
        public static final String likable = "likable";
        public static final String type = "type";
        public static final String tags = "tags";
        public static final String description = "description";
        public static final String createTime = "create_time";
        public static final String updateTime = "update_time";
        public static final String status = "status";
        public static final String like = "like";
        public static final String userName = "user_name";
    }

    public class ReplenishBookKeys {
        public static final String cmnt_id = "cmnt_id";
        public static final String name = "name";
        public static final String author = "author";
        public static final String like_num = "like_num";
        public static final String nick_name = "nick_name";
        public static final String book_id = "book_id";

    }

    public class BookKeys {
        public static final String copyright = "copyright";
        public static final String author = "author";
        public static final String fee_unit = "fee_unit";
        public static final String is_isbn = "is_isbn";
        public static final String book_type = "book_type";
        public static final String description = "description";
        public static final String name = "name";
        public static final String cover = "cover";
        public static final String likable = "likable";
        public static final String id = "id";
        public static final String readable = "readable";
        public static final String is_removed = "is_removed";
        public static final String can_add_bookshelf = "can_add_bookshelf";
        public static final String like = "like";
    }

    /**
     * setContentLayout must set a layout holding the ids that initViews looks up.
     * fetchBookListDetail loads the list itself, and the string from isEditable is passed to every
     * page request.
     */
    public abstract void setContentLayout();

    public abstract void fetchBookListDetail();

    public abstract String isEditable();

    public abstract void onViewClick(View v);

    /**
     * Every click registered here, from the no-network view and the load-more footer, reaches
     * onViewClick, so subclasses tell them apart by the view passed.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            onViewClick(view);

        }
    };

    public ViewLoadMore loadMoreListView;

    public ViewCenterDrawableTV emptyView;
    public TextView subtitleTv;
    public TextView tipTv;
    public TextView authorTv;
    public TextView descTv;
    public TextView timeTv;
    public TextView tagTv;
    public TextView titleTv;
    public TextView userNameTv;

    /**
     * The share event is recorded with the list id before any check, so it is logged even when
     * sharing is disabled or refused. A list is shared only when its first hot book exists; that
     * book's cover becomes the share image, and the title is the "my booklist" string plus the
     * list name.
     */
    public void share() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", booklistId);
        map.put("pos", "bklist");
        BEvent.event("share", map);

        if (APP.isShareDisabled()) {
            return;
        }

        // Lists whose creator name is "check", in any letter case, are refused with a prompt.
        if (booklist != null && "check".equalsIgnoreCase(booklist.creatorName)) {
            APP.showToast(R.string.booklist_detail_share_prompt);
            return;
        }

        // Defense Null pointer
        if (booklist != null && booklist.hotBooks != null && booklist.hotBooks.size() > 0) {
            BookListBook bl = (BookListBook) booklist.hotBooks.get(0);
            if (bl != null) {
                // The list id appears twice in the link, once appended to the detail base URL and
                // once as the id parameter, and the result is passed through URL.appendURLParam
                // before sharing.
                String pathUrl = URL.URL_BOOKLIST_DETAIL
                        + booklist.listInfo.id
                        + "&id=" + booklist.listInfo.id
                        + "&act=share";
                JSONObject j = BookListShareHelper.buildShareJson(APP.getString(R.string.my_booklist_my) + ":" + booklist.listInfo.name,
                        booklist.listInfo.listId, URL.appendURLParam(pathUrl), bl.cover);
                Share.getInstance().shareWeb(this, j, new ShareStatusBook());
            } else {
                APP.showToast(APP.getString(R.string.booklist_detail_can_not_share));
            }
        } else if (booklist == null) {
            APP.showToast(R.string.tip_net_error);
        } else if (booklist.hotBooks == null || booklist.hotBooks.size() == 0) {
            APP.showToast(APP.getString(R.string.booklist_detail_can_not_share));
        }
    }

    /**
     * check net and load data
     */
    public void loadData() {
        // A net type of -1 is handled as no connection: the no-network view is shown, onNoNet
        // (empty here) runs, and no fetch starts. Taps on that view then reach onViewClick.
        if (DeviceInfor.getNetType(APP.getAppContext()) == -1) {
            noNetView.setVisibility(View.VISIBLE);
            onNoNet();
        } else {
            fetchBookListDetail();
        }
    }

    public void onNoNet() {
    }

    public void initViews() {
        // The footer is inflated detached, with the application context, and every replenish
        // widget is looked up inside it. It is attached to the list only later, in showBooks.
        loadMoreListView = (ViewLoadMore) findViewById(R.id.listView_lv);

        footerView = View.inflate(getApplicationContext(), R.layout.booklist_detail_replenish_part, null);
        rightContentTv = (TextView) footerView.findViewById(R.id.common_right_content_tv);
        titleLayout = (LinearLayout) footerView.findViewById(R.id.replenish_title_ll);
        bookListView = (ListLayoutView) footerView.findViewById(R.id.booklist_replenish_book_lv);
        leftTitleTv = (TextView) footerView.findViewById(R.id.common_left_title_tv);
        hotTv = (TextView) footerView.findViewById(R.id.hot_tv);
        dividerLine = footerView.findViewById(R.id.divide_line);
        emptyTv = (ViewCenterDrawableTV) footerView.findViewById(R.id.replenish_default_tv);
        leftTitleTv.setText(APP.getString(R.string.booklist_detail_repenish));

        noNetView = findViewById(R.id.booklist_channel_no_net);
        // Edit screens drop the title padding and show the divider, while detail screens show the
        // hot label instead.
        if (this instanceof ActivityDetailEdit) {
            titleLayout.setPadding(0, 0, 0, 0);
            dividerLine.setVisibility(View.VISIBLE);
        }

        if (this instanceof ActivityDetail) {
            hotTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing until booklist is set. With added books, it binds a new
     * ReplenishRecommendAdapter, hides the empty text and attaches the footer to the list. Without
     * them, edit screens attach the footer with the empty text showing, and detail screens mark
     * the end of the list.
     */
    public void showBooks() {
        if (booklist == null) {
            return;
        }
        if (booklist.newBooks != null && booklist.newBooks.size() > 0) {
            adapter = new ReplenishRecommendAdapter(
                    this,
                    booklist.newBooks,
                    booklistId,
                    booklist.listInfo.name, booklist.listInfo.canAdd
            );

            bookListView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            int totalPageCnt = booklist.listInfo.pageNum;
            // The click-to-load-more row appears only past three pages: a pageNum of 4 adds it, a
            // pageNum of 3 does not.
            if (totalPageCnt > 3) {
                loadMoreLayout = addLoadMoreFooter(bookListView, totalPageCnt);
            }
            loadMoreListView.hideLoading();
            emptyTv.setVisibility(View.GONE);

            loadMoreListView.addFooterView(footerView);
            loadMoreListView.setHasAddBooksFootView(true);
        } else {
            if (this instanceof ActivityDetailEdit) {
                loadMoreListView.hideLoading();
                emptyTv.setVisibility(View.VISIBLE);
                loadMoreListView.addFooterView(footerView);
            }

            if (this instanceof ActivityDetail) {
                loadMoreListView.showEnd();
            }
        }
    }

    public void bindListeners() {
        noNetView.setOnClickListener(clickListener);
    }

    /**
     * Adds a page to replenishAdapter through mHandler. pageIndex advances only when that adapter
     * exists; without it, the next request asks for the same page again.
     */
    public void appendBooks(final ArrayList items) {
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                if (replenishAdapter != null) {
                    replenishAdapter.addItems(items);
                    replenishAdapter.notifyDataSetChanged();
                    pageIndex++;
                }
            }
        });
    }

    /**
     * Clears only the loading flag and keeps hasMore, so the next load-more trigger retries the
     * same pageIndex.
     */
    public static void onLoadError(AbsActivityDetail zyActivity) {
        zyActivity.resetLoading();
    }

    public ViewLoadMore.LoadMoreListener loadMoreListener = new ViewLoadMore.LoadMoreListener() {

        @Override
        public void onLoadMore() {

            // Both guards return without sending a request: once hasMore is false, or while
            // another request is pending.
            if (!hasMore) {
                return;
            }
            if (loading) {
                return;
            }
            loading = true;
            bookApi.loadBookListBooks(booklistId, pageIndex, isEditable(), new OnHttpEventListener() {

                @Override
                public void onHttpEvent(HttpChannel httpChannel, int event, Object data) {
                    // Event 0 shows the list's error state, and event 5 carries the response text.
                    // Other event values are ignored.
                    switch (event) {
                        case 0:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadMoreListView.showError();
                                    loading = false;
                                }
                            });
                            break;

                        case 5:
                            if (data == null) {
                                onLoadError(AbsActivityDetail.this);
                                return;
                            }

                            try {
                                String msg = (String) data;
                                JSONObject json = new JSONObject(msg);
                                JSONArray body = null;
                                // A response counts only when its msg is "OK", ignoring case.
                                // Anything else, a missing body, or JSON that fails to parse ends
                                // in onLoadError.
                                boolean success = "OK".equalsIgnoreCase(json.getString("msg"));
                                if (!success) {
                                    onLoadError(AbsActivityDetail.this);
                                    return;
                                }
                                body = json.getJSONArray("body");
                                if (body != null) {
                                    // An empty body array ends paging: hasMore becomes false and
                                    // showBooks runs again.
                                    if (body.length() == 0) {
                                        runOnUiThread(new Runnable() {

                                            @Override
                                            public void run() {
                                                hasMore = false;
                                                showBooks();
                                                loading = false;
                                            }
                                        });
                                        return;
                                    }
                                    // Parsed items are appended through appendBooks, and
                                    // onPageLoaded then adds their count to loadedCount on the UI
                                    // thread. An empty parse result is handled as an error.
                                    final ArrayList items = BookListParser.parseBookListBooks(body);
                                    if (items != null && items.size() > 0) {
                                        appendBooks(items);
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                onPageLoaded(items.size());
                                                loading = false;
                                            }
                                        });
                                    } else {
                                        onLoadError(AbsActivityDetail.this);
                                    }

                                } else {
                                    onLoadError(AbsActivityDetail.this);
                                }
                            } catch (Exception e) {
                                onLoadError(AbsActivityDetail.this);
                            }
                            break;
                    }
                }
            });
        }
    };

    /**
     * Posts the clear with runOnUiThread, the same way the listener's other branches change
     * loading.
     */
    public final void resetLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loading = false;
            }
        });
    }

    /**
     * The row is 45dp high, converted to pixels. Its clicks go to onViewClick with the footer view
     * itself.
     */
    public RelativeLayout addLoadMoreFooter(ViewGroup listView, int totalPageCnt) {
        // The label comes from IMenu.file2ShelfHTML, given the load-more string and the total page
        // count. The row is added directly to the given ViewGroup inside the footer.
        RelativeLayout footer = (RelativeLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.booklist_detail_item_load_more, null);
        TextView clickLoadMoreTv = (TextView) footer.findViewById(R.id.click_load_more_tv);

        CharSequence loadMoreTxt = IMenu.file2ShelfHTML(APP.getString(R.string.booklist_detail_load_more), totalPageCnt);
        clickLoadMoreTv.setText(loadMoreTxt);
        listView.addView(footer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.dipToPixel2(APP.getAppContext(), 45)));
        footer.setOnClickListener(clickListener);
        return footer;
    }

    @Override
    public void finish() {
        super.finish();
        // Sets the push-right animation pair for the exit after finishing.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * The order matters: initViews needs the layout from setContentLayout, bindListeners needs
     * noNetView from initViews, and loadData may show noNetView.
     */
    public final void init() {
        setContentLayout();
        initViews();
        bindListeners();
        loadData();
    }


    /**
     * Clears paging state, then re-runs the whole init sequence, including setContentLayout and a
     * fresh load.
     */
    public void reset() {

        pageIndex = 1;
        hasMore = true;
        loadedCount = 0;
        totalCount = 0;
        loading = false;
        init();
    }

    /**
     * Once hasMore is false, further calls are ignored. Example: with totalCount 30 and
     * loadedCount 10, a 10-item page gives 20 and paging continues; the next page gives 30, which
     * ends paging and calls showBooks. While totalCount is 0, the first page ends paging.
     */
    public void onPageLoaded(final int pageSize) {
        if (!hasMore) {
            return;
        }
        loadedCount += pageSize;
        if (loadedCount < totalCount) {
            hasMore = true;
        } else {
            hasMore = false;
            showBooks();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // the returning page hands back the updated comment count
        if (requestCode == 65539 && data != null && booklist != null) {
            // getIntExtra falls back to the current count, so a result without commentCount leaves
            // it unchanged. Detail screens put a label before the count, and edit screens show the
            // bare number.
            booklist.commentCount = data.getIntExtra("commentCount", booklist.commentCount);

            if (this instanceof ActivityDetail) {
                if (commentTv != null) {
                    commentTv.setText(APP.getString(R.string.booklist_detail_comment_reduce) + booklist.commentCount);
                }

            } else if (this instanceof ActivityDetailEdit) {
                if (commentTv != null) {
                    commentTv.setText("" + booklist.commentCount);
                }
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every screen goes through init from here, right after the base onCreate.
        init();
    }

}
