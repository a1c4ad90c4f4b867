/*
 * Shows a paged list of book lists, fetched either for a class id or for a tag depending on the
 * launching intent's "booklist_type" extra. loadData sends a signed request for the page that
 * begins at start. The HTTP listener passes the reply to parseBookList, which builds
 * SuggestionRecord objects and then, in a posted Runnable, advances start, sets loading and the
 * footer state, merges new records into books without duplicate ids, and pushes a copy to
 * BookListAdapter. More pages are requested from the scroll listener or a footer tap through
 * loadNextPage, which only proceeds while loading is true.
 */
package com.torbedor.iReader.online.ui.booklist;

import vm.HttpChannel;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;



import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import launcher.BookListLauncher;

import org.json.JSONArray;
import org.json.JSONObject;

import BitmapCache.BitmapUtil;

import sk.SuggestionRecord;

import app.account.AccountTask;

public class ActivityBookListChannelMore extends ActivityBase {
    public BookListAdapter adapter;
    public ListView listView;
    /**
     * Every record shown so far, in arrival order; the adapter gets a copy of this list, and
     * onActivityResult edits its entries by index.
     */
    public ArrayList<SuggestionRecord> books = new ArrayList<>();
    /**
     * Ids (the publisher field) already added to books, so a record returned again on a later page
     * is skipped.
     */
    public HashSet<String> bookIds = new HashSet<>();
    public ZYTitleBar titleBar;
    /**
     * Row index of the last tapped item, set in the row click handler and read back in
     * onActivityResult.
     */
    public int position;
    /**
     * One-based index of the first record of the next page to request; it grows by pageSize after
     * each parsed reply.
     */
    public int start = 1;
    /**
     * Total record count reported by the server; compared with start to decide whether more pages
     * remain.
     */
    public int total;
    public int pageSize = 10;
    /**
     * Acts as a one-shot permit for loadNextPage: set true when a further page may be fetched,
     * cleared when that fetch starts or fails.
     */
    public boolean loading = false;
    /**
     * Class name from a class-type reply; when non-empty it replaces the title bar text.
     */
    public String className = "";
    public View footerView;
    public View loadMoreProgress;
    public TextView loadMoreText;
    public View noNetView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.booklist_channel_more);
        // initViews must run before loadData, because loadData reads noNetView, listView and
        // titleBar.
        initViews();
        loadData();
    }

    public final void initViews() {
        initTitleBar();
        this.noNetView = findViewById(R.id.booklist_channel_no_net);
        this.noNetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When getNetType returns -1, only a toast is shown and no request is made;
                // otherwise the first page is requested again.
                if (Device.getNetType() == -1) {
                    APP.showToast(R.string.booklist_nonet_toast);
                    return;
                }
                ActivityBookListChannelMore.this.loadData();
            }
        });
        this.listView = (ListView) findViewById(R.id.booklist_channel_more_listview);
        this.footerView = View.inflate(this, R.layout.booklist_channel_footerview, null);
        this.loadMoreProgress = this.footerView.findViewById(R.id.load_more_progress);
        ((AnimationDrawable) this.loadMoreProgress.getBackground()).start();
        this.loadMoreText = (TextView) this.footerView.findViewById(R.id.load_more_text);
        this.footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The footer is the retry control after a failed page: it is disabled again at
                // once so a second tap cannot start another request, and loading is set so
                // loadNextPage will go ahead.
                ActivityBookListChannelMore.this.footerView.setEnabled(false);
                ActivityBookListChannelMore.this.loadMoreProgress.setVisibility(0);
                ActivityBookListChannelMore.this.loadMoreText.setText(ActivityBookListChannelMore.this.getResources().getString(R.string.dealing_tip));
                ActivityBookListChannelMore.this.loading = true;
                ActivityBookListChannelMore.this.loadNextPage();
            }
        });
        // Stays disabled until showLoadError enables it, so taps do nothing while a page is
        // loading normally.
        this.footerView.setEnabled(false);
        this.listView.addFooterView(this.footerView);
        this.adapter = new BookListAdapter();
        this.listView.setAdapter(this.adapter);
        this.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires whenever the last row, counting the footer, is on screen, which can happen
                // many times in a row; loadNextPage's loading check limits this to one request per
                // permitted page.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    ActivityBookListChannelMore.this.loadNextPage();
                }
            }
        });
    }

    public final void initTitleBar() {
        this.titleBar = (ZYTitleBar) findViewById(R.id.public_title);
        this.titleBar.setIcon(R.drawable.online_selector_return_button);
        this.titleBar.setIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityBookListChannelMore.this.finish();
            }
        });
    }

    /**
     * Requests the page starting at start with size pageSize. Parameters are signed by
     * AccountTask.signParams before sending, so any parameter must be added before that call.
     */
    public void loadData() {
        // Only the first page switches between the list and the no-network view
        if (this.start == 1) {
            if (Device.getNetType() == -1) {
                this.noNetView.setVisibility(0);
                this.listView.setVisibility(4);
                return;
            }
            this.noNetView.setVisibility(8);
            this.listView.setVisibility(0);
        }
        HttpChannel he = new HttpChannel(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpChannel httpChannel, int eventType, Object msg) {
                // Event 0 is handled as a failure; event 5 carries the reply body as a String and
                // is ignored if null; other event types are ignored.
                switch (eventType) {
                    case 0:
                        showLoadError();
                        return;
                    case 5:
                        if (msg == null) {
                            return;
                        }
                        ActivityBookListChannelMore.this.parseBookList((String) msg);
                        return;
                    default:
                        return;
                }
            }
        });
        // Type 1 requests a class's book lists by class_id and leaves the title to be set from
        // class_name in the reply.
        if (getIntent().getIntExtra("booklist_type", 0) == 1) {
            String ajaxUrl = URL.URL_BOOKLIST_CLASS;
            String classId = getIntent().getStringExtra("booklist_class_id");
            Map<String, String> params = new HashMap<>();
            params.put("user_name", Account.getInstance().getUserName());
            params.put("class_id", classId);
            params.put("start", String.valueOf(this.start));
            params.put("size", String.valueOf(this.pageSize));
            AccountTask.signParams(params);
            he.sendWithParams(URL.buildUrl(ajaxUrl), params);
            return;
        }
        // Every other type requests by tag, and the tag text becomes the title straight away when
        // non-empty.
        String ajaxUrl = URL.URL_BOOKLIST_LIST_BY_TAG;
        String tagStr = getIntent().getStringExtra("booklist_tag_str");
        if (!TextUtils.isEmpty(tagStr)) {
            this.titleBar.setTitleText(tagStr);
        }
        Map<String, String> params = new HashMap<>();
        params.put("user_name", Account.getInstance().getUserName());
        params.put("tag", tagStr);
        params.put("start", String.valueOf(this.start));
        params.put("size", String.valueOf(this.pageSize));
        AccountTask.signParams(params);
        he.sendWithParams(URL.buildUrl(ajaxUrl), params);
    }

    /**
     * Clears loading before calling loadData, so further scroll callbacks at the bottom do nothing
     * until the parsed reply or a footer tap sets it again.
     */
    public void loadNextPage() {
        if (this.loading) {
            this.loading = false;
            loadData();
        }
    }

    /**
     * Parses on the calling thread and touches shared state only inside the posted Runnable. Any
     * missing object or array (for example no "body") throws, which the catch turns into
     * showLoadError. A booklist_type other than 1 or 2 yields an empty parsed list while still
     * advancing the paging counters.
     */
    public final void parseBookList(String json) {
        try {
            JSONObject result = new JSONObject(json);
            final ArrayList<SuggestionRecord> parsed = new ArrayList<>();
            if (getIntent().getIntExtra("booklist_type", 0) == 1) {
                JSONObject jsonBody = result.optJSONObject("body");
                this.className = jsonBody.optString("class_name");
                JSONObject jsonBooklist_info = jsonBody.optJSONObject("booklist_info");
                this.total = jsonBooklist_info.optInt("total");
                JSONArray jsonArray = jsonBooklist_info.optJSONArray("book_lists");
                // JSON keys map onto differently named record fields: id to publisher, name to
                // extra, count to status, like to count, cover to url, user_level to position,
                // type to summary and fav_num to sortOrder; the adapter and onActivityResult
                // depend on this mapping.
                for (int index = 0; index < jsonArray.length(); index++) {
                    JSONObject obj = jsonArray.optJSONObject(index);
                    SuggestionRecord _sr = new SuggestionRecord();
                    _sr.description = obj.optString("description");
                    _sr.commentNum = obj.optInt("comment_num");
                    _sr.createTime = obj.optString("create_time");
                    _sr.userNick = obj.optString("user_nick");
                    _sr.publisher = obj.optString("id");
                    _sr.extra = obj.optString("name");
                    _sr.status = obj.optInt("count");
                    _sr.count = obj.optInt("like");
                    _sr.url = obj.optString("cover");
                    _sr.position = obj.optInt("user_level");
                    _sr.summary = obj.optString("type");
                    _sr.sortOrder = obj.optInt("fav_num");
                    JSONArray tagsArray = obj.optJSONArray("tags");
                    for (int j = 0; j < tagsArray.length(); j++) {
                        // Each tag is appended followed by the separator; for tags ["a","b"] this
                        // appends "a、b、", and the step below cuts the final character.
                        _sr.tags += tagsArray.optString(j) + "、";
                    }
                    // Drop the trailing separator
                    if (tagsArray.length() > 0) {
                        _sr.tags = _sr.tags.substring(0, _sr.tags.length() - 1);
                    }
                    parsed.add(_sr);
                }
            } else if (getIntent().getIntExtra("booklist_type", 0) == 2) {
                // Type 2 replies carry total and book_lists directly in body, with no
                // booklist_info wrapper and no class_name.
                JSONObject jsonBookList = result.optJSONObject("body");
                this.total = jsonBookList.optInt("total");
                JSONArray bookListArray = jsonBookList.optJSONArray("book_lists");
                for (int index2 = 0; index2 < bookListArray.length(); index2++) {
                    JSONObject bookListJson = bookListArray.optJSONObject(index2);
                    SuggestionRecord _sr2 = new SuggestionRecord();
                    _sr2.description = bookListJson.optString("description");
                    _sr2.commentNum = bookListJson.optInt("comment_num");
                    _sr2.createTime = bookListJson.optString("create_time");
                    _sr2.userNick = bookListJson.optString("user_nick");
                    _sr2.publisher = bookListJson.optString("id");
                    _sr2.extra = bookListJson.optString("name");
                    _sr2.status = bookListJson.optInt("count");
                    _sr2.count = bookListJson.optInt("like");
                    _sr2.url = bookListJson.optString("cover");
                    _sr2.position = bookListJson.optInt("user_level");
                    _sr2.summary = bookListJson.optString("type");
                    _sr2.sortOrder = bookListJson.optInt("fav_num");
                    JSONArray tags = bookListJson.optJSONArray("tags");
                    for (int i = 0; i < tags.length(); i++) {
                        _sr2.tags += tags.optString(i) + "、";
                    }
                    if (tags.length() > 0) {
                        _sr2.tags = _sr2.tags.substring(0, _sr2.tags.length() - 1);
                    }
                    parsed.add(_sr2);
                }
            }
            // The parsed records are added to books inside this post, together with the UI updates
            // and the paging counters, so books is only changed on the main thread.
            this.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Example with pageSize 10 and total 25: start goes 1, 11, 21, 31; the first
                    // two replies leave loading true, and the third (31 > 25) shows END with the
                    // footer kept.
                    ActivityBookListChannelMore.this.start = ActivityBookListChannelMore.this.start + ActivityBookListChannelMore.this.pageSize;
                    if (ActivityBookListChannelMore.this.start <= ActivityBookListChannelMore.this.total) {
                        ActivityBookListChannelMore.this.loading = true;
                        ActivityBookListChannelMore.this.loadMoreText.setText(ActivityBookListChannelMore.this.getResources().getString(R.string.dealing_tip));
                        ActivityBookListChannelMore.this.loadMoreProgress.setVisibility(0);
                    } else {
                        ActivityBookListChannelMore.this.loading = false;
                        ActivityBookListChannelMore.this.loadMoreText.setText("END");
                        ActivityBookListChannelMore.this.loadMoreProgress.setVisibility(8);
                        // With total 8, the first reply moves start to 11 > 8 and, as everything
                        // fits in one page, the footer is removed entirely instead of showing END.
                        if (ActivityBookListChannelMore.this.total <= ActivityBookListChannelMore.this.pageSize) {
                            ActivityBookListChannelMore.this.listView.removeFooterView(ActivityBookListChannelMore.this.footerView);
                        }
                    }
                    if (!TextUtils.isEmpty(ActivityBookListChannelMore.this.className)) {
                        ActivityBookListChannelMore.this.titleBar.setTitleText(ActivityBookListChannelMore.this.className);
                    }
                    // Records are added only when their publisher id is new, so books keeps the
                    // first copy of a record.
                    for (SuggestionRecord r : parsed) {
                        if (!ActivityBookListChannelMore.this.bookIds.contains(r.publisher)) {
                            ActivityBookListChannelMore.this.bookIds.add(r.publisher);
                            ActivityBookListChannelMore.this.books.add(r);
                        }
                    }
                    if (ActivityBookListChannelMore.this.adapter != null) {
                        // Rows are not refreshed until this setRecords call.
                        ActivityBookListChannelMore.this.adapter.setRecords(ActivityBookListChannelMore.this.books);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            showLoadError();
        }
    }

    /**
     * Posted to mHandler so it can be called from the HTTP listener and from parseBookList's
     * catch. It clears loading and enables the footer, so only a footer tap, not scrolling,
     * retries the failed page.
     */
    private void showLoadError() {
        this.mHandler.post(new Runnable() {
            @Override
            public void run() {
                ActivityBookListChannelMore.this.footerView.setEnabled(true);
                ActivityBookListChannelMore.this.loading = false;
                ActivityBookListChannelMore.this.loadMoreProgress.setVisibility(8);
                ActivityBookListChannelMore.this.loadMoreText.setText(ActivityBookListChannelMore.this.getResources().getString(R.string.cloud_note_error));
            }
        });
    }

    @Override
    public void finish() {
        // The transition is applied right after super.finish() so the activity leaves with the
        // push-right animation.
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requestCode 65537 with data is handled; extras "collect" and "doLike" default to
        // -1, meaning unchanged, and otherwise overwrite sortOrder and count of the row at
        // position.
        if (requestCode == 65537 && data != null) {
            int sortOrder = data.getIntExtra("collect", -1);
            int like = data.getIntExtra("doLike", -1);
            if (this.books != null) {
                SuggestionRecord sr = this.books.get(this.position);
                if (sr != null && this.adapter != null) {
                    if (sortOrder != -1) {
                        sr.sortOrder = sortOrder;
                    }
                    if (like != -1) {
                        sr.count = like;
                    }
                    // The record is edited in place, and setRecords copies the list again and
                    // notifies the ListView so the new numbers are drawn.
                    this.adapter.setRecords(this.books);
                }
            }
        }
    }

    /**
     * Holds its own copy of the record list, replaced whole on each setRecords call; it never
     * edits books itself.
     */
    public class BookListAdapter extends BaseAdapter {
        public ArrayList<SuggestionRecord> records = new ArrayList<>();

        public BookListAdapter() {
        }

        public void setRecords(ArrayList<SuggestionRecord> records) {
            if (records != null) {
                // ArrayList.clone makes a shallow copy, so the adapter's list and books share the
                // same SuggestionRecord objects but later adds to books stay invisible until the
                // next setRecords.
                this.records = (ArrayList) records.clone();
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return this.records.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the record; callers wanting the record must read
            // records directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView through its ViewHolder tag, then rebinds every field, since a
         * recycled row still holds the previous record's state.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View contentView;
            ViewHolder cardHolder;
            SuggestionRecord record = this.records.get(position);
            if (convertView == null) {
                ViewHolder newHolder = new ViewHolder();
                View newView = View.inflate(ActivityBookListChannelMore.this, R.layout.booklist_channel_item, null);
                newHolder.coverBg = (ImageView) newView.findViewById(R.id.booklist_pic_bg);
                newHolder.titleLayout = newView.findViewById(R.id.booklist_title_ll);
                newHolder.titleName = (TextView) newView.findViewById(R.id.booklist_title_name);
                newHolder.titleMore = (TextView) newView.findViewById(R.id.booklist_title_more);
                newHolder.pic = (BookListChannelIconView) newView.findViewById(R.id.booklist_pic);
                newHolder.itemText = (BookListItemTextView) newView.findViewById(R.id.booklist_item_textview);
                newView.setTag(newHolder);
                contentView = newView;
                cardHolder = newHolder;
            } else {
                contentView = convertView;
                cardHolder = (ViewHolder) convertView.getTag();
            }
            cardHolder.record = record;
            // The per-row title section in this layout is always hidden in this list.
            cardHolder.titleLayout.setVisibility(8);
            // Placeholder background is chosen by position via ActivityBookListChannel, so the
            // same row index always shows the same placeholder.
            cardHolder.coverBg.setImageResource(ActivityBookListChannel.getPlaceholderIcon(position));
            // picPath is the cache key for this cover and is stored on the holder so the async
            // callback can check that the row still wants this image.
            cardHolder.picPath = FileDownloadConfig.getDownloadFullIconPathHashCode(record.url);
            Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(cardHolder.picPath, ActivityBookListChannel.COVER_WIDTH, ActivityBookListChannel.COVER_HEIGHT);
            // On a cache miss the icon is reset first so a recycled row does not keep showing the
            // previous cover while the new one loads; failed loads leave it reset.
            if (BitmapUtil.isNullOrRecycled(bitmap)) {
                cardHolder.pic.reset();
                final ViewHolder imageHolder = cardHolder;
                VolleyLoader.getInstance().get(record.url, cardHolder.picPath, new ImageListener() {
                    @Override
                    public void onResponse(ImageContainer response, boolean isImmediate) {
                        // Ignore responses for a recycled row that now shows another cover
                        if (!BitmapUtil.isNullOrRecycled(response.bitmap) && response.cacheKey.equals(imageHolder.picPath)) {
                            imageHolder.pic.setBitmapAnim(response.bitmap);
                            imageHolder.pic.postInvalidate();
                        }
                    }

                    @Override
                    public void onErrorResponse(ErrorVolley error) {
                    }
                }, ActivityBookListChannel.COVER_WIDTH, ActivityBookListChannel.COVER_HEIGHT);
            } else {
                cardHolder.pic.setBitmap(bitmap);
            }
            final ViewHolder viewHolder = cardHolder;
            // Display order is name, nickname, labelled tags, description, book count (status),
            // level (position), favourites (sortOrder) and likes (count).
            cardHolder.itemText.setData(record.extra, record.userNick, "标签：" + record.tags, record.description, record.status + "本", "LV" + record.position, String.valueOf(record.sortOrder), String.valueOf(record.count));
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Saving the position before opening the detail lets onActivityResult
                        // update the right record when the detail screen returns.
                        ActivityBookListChannelMore.this.position = position;
                        // The detail screen is opened with the record's id, and a "bkDetail_view"
                        // event is logged with that id; any exception here is swallowed.
                        BookListLauncher.openDetail(ActivityBookListChannelMore.this, viewHolder.record.publisher);
                        HashMap<String, String> mapNotify = new HashMap<>();
                        mapNotify.put("page", "1");
                        mapNotify.put("bklist", viewHolder.record.publisher);
                        BEvent.event("bkDetail_view", mapNotify);
                    } catch (Exception e) {
                    }
                }
            });
            return contentView;
        }
    }

    /**
     * Caches a row's child views and its current record and cover key; picPath is what the image
     * callback compares against to ignore stale responses.
     */
    public static class ViewHolder {
        public ImageView coverBg;
        public BookListItemTextView itemText;
        public String picPath;
        public BookListChannelIconView pic;
        public SuggestionRecord record;
        public TextView titleMore;
        public TextView titleName;
        public View titleLayout;

        public ViewHolder() {
        }
    }
}
