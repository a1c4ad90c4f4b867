/*
 * Shows book lists fetched from the server, grouped into class sections with a header on each
 * section's first row, plus a slide-out panel of tag groups that open filtered lists. onCreate
 * builds the views, then sends the section request and the tag request; each response is parsed in
 * its HttpChannel callback and the view changes are posted through mHandler. The section response
 * fills bookLists and records where paging of the last section continues (lastClassId, pageStart,
 * hasMore). loadMoreBookLists then appends later pages to the same list, using seenIds to drop
 * repeats and the loading field as a one-shot permit. Row taps open a detail screen, and
 * onActivityResult writes the returned counts back into the tapped record.
 */
package com.torbedor.iReader.online.ui.booklist;

import vm.HttpChannel;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.general.LimitGridView;
import com.torbedor.iReader.ui.general.RoundRectDrawable;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import app.account.AccountTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import BitmapCache.BitmapUtil;
import sk.SuggestionRecord;
import launcher.BookListLauncher;

public class ActivityBookListChannel extends ActivityBase {
    /**
     * Id of the last section in the index response; every page request sends it as class_id, so
     * paging only ever extends that final section.
     */
    public String lastClassId;
    /**
     * One-based start index of the next page. parseClassSections sets it to the last section's
     * size plus one, and parseBookLists adds pageSize after each page: a size of 3 gives requests
     * with start 4, then 14, then 24.
     */
    public int pageStart = 1;
    public int pageSize = 10;
    /**
     * has_more of the last section. Only the value "yes" keeps the footer and grants the first
     * load permit.
     */
    public String hasMore;
    /**
     * Starts false, so no page request can go out until the index response, a finished page or a
     * footer tap grants the permit.
     */
    public boolean loading = false;
    /**
     * total reported by the latest page response; parseBookLists compares the advanced pageStart
     * against it to decide whether another page exists.
     */
    public int total;
    /**
     * All records in display order: the sections first, then appended pages. The adapter only ever
     * holds a copy, so changes reach the screen only after updateBookList is called again.
     */
    public ArrayList<SuggestionRecord> bookLists = new ArrayList<>();
    /**
     * Ids (the publisher field) of records taken from the last section and from later pages. A
     * record whose id is already here is skipped, so overlap between the index response and a page
     * is not shown twice. Records of earlier sections are never entered.
     */
    public HashSet<String> seenIds = new HashSet<>();
    public BookListChannelLayout channelLayout;
    public BookListAdapter adapter;
    public ListView listView;
    public View footerView;
    public TextView loadMoreText;
    public View loadMoreProgress;
    public View loadingView;
    public View loadingIconView;
    public ZYTitleBar titleBar;
    public View noNetChannelView;
    public View noNetSearchView;
    /**
     * Adapter position of the row whose bottom area was tapped last; onActivityResult uses it as
     * an index into bookLists to find the record to update.
     */
    public int clickPosition;
    /**
     * Keys for the intents sent to ActivityBookListChannelMore: EXTRA_TYPE selects TYPE_CLASS
     * together with EXTRA_CLASS_ID, or TYPE_TAG together with EXTRA_TAG_STR.
     */
    public static final String EXTRA_CLASS_ID = "booklist_class_id";
    public static final String EXTRA_TAG_STR = "booklist_tag_str";
    public static final String EXTRA_TYPE = "booklist_type";
    public static final String EXTRA_ENTRY_TYPE = "entry_type";

    public static final int ENTRY_NORMAL = 1;
    /**
     * An intent carrying ENTRY_SHORTCUT as EXTRA_ENTRY_TYPE makes onCreate open the search panel
     * 300 ms after start; a missing extra counts as ENTRY_NORMAL.
     */
    public static final int ENTRY_SHORTCUT = 2;

    public static final int TYPE_CLASS = 1;
    public static final int TYPE_TAG = 2;

    /**
     * Tag group name to its tag values. Insertion order is kept, so the groups are inflated in the
     * order the server listed them; parseTags clears it before each fill.
     */
    public LinkedHashMap<String, ArrayList<String>> tagMap = new LinkedHashMap<String, ArrayList<String>>();
    public LinearLayout searchTagsLayout;

    public static final Integer[] PLACEHOLDER_ICONS = new Integer[]{R.drawable.bookshelf_out};

    /**
     * Cycles through PLACEHOLDER_ICONS by modulo. With the single entry present, every index maps
     * to slot 0 (5 % 1 = 0), so all rows share one placeholder.
     */
    public static int getPlaceholderIcon(int index) {
        return PLACEHOLDER_ICONS[index % PLACEHOLDER_ICONS.length];
    }

    /**
     * Cover size in pixels, computed once when the class loads from the application context. The
     * same pair is passed to both the cache lookup and the loader so that both work at one size.
     */
    public static final int COVER_WIDTH = Util.dipToPixel(APP.getAppContext(), 90);
    public static final int COVER_HEIGHT = Util.dipToPixel(APP.getAppContext(), 120);

    /**
     * Row views found once per inflated row and kept in its tag. cacheKey is the cover the row
     * currently wants, which lets a late image response for a recycled row be told apart. bookList
     * is the record bound right now, which the click listeners read when they fire.
     */
    public static class BookListItemHolder {
        public View titleLayout, bottomLayout;
        public View titleBgView;
        public TextView titleName;
        public TextView moreText;
        public BookListChannelIconView picView;

        public BookListItemTextView itemTextView;
        public ImageView coverView;

        public String cacheKey;

        public SuggestionRecord bookList;
    }

    /**
     * Feeds the channel ListView from a private snapshot of bookLists.
     */
    public class BookListAdapter extends BaseAdapter {
        public ArrayList<SuggestionRecord> items = new ArrayList<>();

        /**
         * A null list is ignored and the old snapshot stays. ArrayList.clone is a shallow copy, so
         * record objects are shared with bookLists: field edits show on the next redraw, but added
         * records appear only after another call.
         */
        public void updateBookList(ArrayList<SuggestionRecord> bookList) {
            if (bookList == null) {
                return;
            }
            items = (ArrayList<SuggestionRecord>) bookList.clone();
            notifyDataSetChanged();
        }

        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            // Returns the position boxed as an Integer, not the record; callers that need data
            // read items directly.
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final SuggestionRecord record = items.get(position);
            BookListItemHolder holder;
            View view = null;
            if (convertView == null) {
                holder = new BookListItemHolder();
                view = View.inflate(ActivityBookListChannel.this, R.layout.booklist_channel_item, null);
                holder.itemTextView = (BookListItemTextView) view.findViewById(R.id.booklist_item_textview);
                holder.coverView = (ImageView) view.findViewById(R.id.booklist_pic_bg);
                holder.bottomLayout = view.findViewById(R.id.booklist_bottom_ll);

                holder.titleBgView = view.findViewById(R.id.booklist_channel_title_bg);
                holder.titleLayout = view.findViewById(R.id.booklist_title_ll);
                holder.titleName = (TextView) view.findViewById(R.id.booklist_title_name);
                holder.moreText = (TextView) view.findViewById(R.id.booklist_title_more);
                holder.picView = (BookListChannelIconView) view.findViewById(R.id.booklist_pic);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (BookListItemHolder) convertView.getTag();
            }

            // Reset on each bind because a recycled row may still show it; it is turned back on
            // only for section headers below position 0, so the top header has none.
            holder.titleBgView.setVisibility(View.GONE);
            holder.bookList = record;
            if (!TextUtils.isEmpty(record.classId)) {
                holder.titleLayout.setVisibility(View.VISIBLE);
                // The "more" link appears only when the section says "yes" and holds more lists
                // than it sent: total 12 with size 3 shows it, while total 3 with size 3 hides it.
                if ("yes".equals(record.hasMore) &&
                        record.total > record.size) {
                    holder.moreText.setVisibility(View.VISIBLE);
                    // The listener reads finalHolder.bookList at click time, so it always uses the
                    // record bound to the row when tapped, not the one from this bind.
                    final BookListItemHolder finalHolder = holder;
                    holder.moreText.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    HashMap<String, String> p = new HashMap<String, String>();
                                    p.put("block", finalHolder.bookList.className);
                                    BEvent.event("bklist_more", p);

                                    Intent intent = new Intent(
                                            ActivityBookListChannel.this,
                                            ActivityBookListChannelMore.class);
                                    intent.putExtra(EXTRA_CLASS_ID, finalHolder.bookList.classId);
                                    intent.putExtra(EXTRA_TYPE, TYPE_CLASS);
                                    ActivityBookListChannel.this.startActivity(intent);
                                    Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
                                }
                            });
                } else {
                    holder.moreText.setVisibility(View.GONE);
                }
                holder.titleName.setText(record.className);
                if (position != 0) {
                    holder.titleBgView.setVisibility(View.VISIBLE);
                }
            } else {
                holder.titleLayout.setVisibility(View.GONE);
            }
            // The placeholder is set before the cover lookup, so a recycled row never shows the
            // previous record's cover behind the new one.
            holder.coverView.setImageResource(getPlaceholderIcon(position));
            // Key derived from the cover URL; the cache lookup, the loader and the stale check
            // below all use it.
            holder.cacheKey = FileDownloadConfig.getDownloadFullIconPathHashCode(record.url);
            final BookListItemHolder coverHolder = holder;
            Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(coverHolder.cacheKey,
                    COVER_WIDTH, COVER_HEIGHT);
            // A missing or recycled bitmap counts as a cache miss: the icon view is reset and the
            // cover is requested at cover size.
            if (BitmapUtil.isNullOrRecycled(bitmap)) {
                coverHolder.picView.reset();
                VolleyLoader.getInstance().get(record.url,
                        coverHolder.cacheKey, new ImageListener() {
                            @Override
                            public void onResponse(ImageContainer response, boolean isImmediate) {
                                if (!BitmapUtil.isNullOrRecycled(response.bitmap)) {
                                    // If the row was rebound while loading, its cacheKey now names
                                    // another cover, the keys differ, and this bitmap is dropped
                                    // so it cannot land on the wrong record.
                                    if (response.cacheKey.equals(coverHolder.cacheKey)) {
                                        coverHolder.picView.setBitmapAnim(
                                                response.bitmap);
                                    }
                                }
                            }

                            @Override
                            public void onErrorResponse(ErrorVolley error) {
                            }

                        }, COVER_WIDTH, COVER_HEIGHT);
            } else {
                // Cache hit: the bitmap is set directly, without the animation used for fresh
                // downloads.
                coverHolder.picView.setBitmap(bitmap);
            }
            // The record fields carry values parsed from JSON: extra is the list name, status the
            // book count (shown with "本"), position the user level (shown with "LV"), sortOrder
            // fav_num and count like.
            holder.itemTextView.setData(
                    record.extra, record.userNick,
                    "标签：" + record.tags, record.description,
                    record.status + "本",
                    "LV" + record.position,
                    String.valueOf(record.sortOrder),
                    String.valueOf(record.count));
            final BookListItemHolder clickHolder = holder;
            holder.bottomLayout.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Stored before the detail screen opens so that onActivityResult
                                // can find which record to update; publisher holds the list id
                                // from the JSON.
                                clickPosition = position;
                                BookListLauncher.openDetailForResult(
                                        ActivityBookListChannel.this,
                                        clickHolder.bookList.publisher);
                                HashMap<String, String> p = new HashMap<String, String>();
                                p.put("rec_pos", clickHolder.bookList.className + "_" + position);
                                p.put("bklist", clickHolder.bookList.publisher);
                                BEvent.event("bkChannel_view", p);

                                p = new HashMap<String, String>();
                                // The detail view event always reports page "1" for launches from
                                // this screen.
                                p.put("page", String.valueOf(1));
                                p.put("bklist", clickHolder.bookList.publisher);
                                BEvent.event("bkDetail_view", p);
                            } catch (Exception e) {
                            }
                        }
                    });
            return view;
        }
    }

    /**
     * Inflates one section per tagMap entry, a name plus a grid of tag cells, and appends it to
     * searchTagsLayout in map order. It runs on the handler after parseTags has filled the map.
     */
    public final void addTagSections() {
        for (Map.Entry<String, ArrayList<String>> entry : tagMap.entrySet()) {
            String name = entry.getKey();
            final ArrayList<String> tagValues = entry.getValue();
            View view = View.inflate(this, R.layout.booklist_channel_tag_item, null);
            TextView tagName = (TextView) view.findViewById(R.id.booklist_tags_name);
            tagName.setText(name);
            final LimitGridView gridView = (LimitGridView) view.findViewById(R.id.booklist_tags_limit);
            gridView.setGridViewMode(1);
            gridView.setFixedLineCount(4);
            // Four tags per line, with the row limit set to size / 4 + 1: 8 tags allow 3 rows and
            // 7 tags allow 2, so there is always room for every tag.
            gridView.setMaxRowCount(tagValues.size() / 4 + 1);
            gridView.setMinSpacingX(Util.dipToPixel(this, 7.5f));
            gridView.setMinSpacingY(Util.dipToPixel(this, 7.5f));
            gridView.setItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(
                            ActivityBookListChannel.this,
                            ActivityBookListChannelMore.class);
                    // The tapped tag is read from the captured list by grid position and sent as
                    // EXTRA_TAG_STR with TYPE_TAG.
                    intent.putExtra(EXTRA_TAG_STR, tagValues.get(position));
                    intent.putExtra(EXTRA_TYPE, TYPE_TAG);
                    ActivityBookListChannel.this.startActivity(intent);
                    Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
                    HashMap<String, String> p = new HashMap<String, String>();
                    p.put("tag", tagValues.get(position));
                    BEvent.event("tagClick", p);
                }
            });
            gridView.setAdapter(new BaseAdapter() {

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // Each cell is inflated fresh without reusing convertView and gets its own
                    // normal/pressed rounded background, a light fill with a slightly darker
                    // frame.
                    View view = LayoutInflater.from(ActivityBookListChannel.this).inflate(R.layout.booklist_channel_general_text_view, parent, false);
                    TextView textView = (TextView) view.findViewById(R.id.search_general__text_view_text);
                    RoundRectDrawable bgNormal = new RoundRectDrawable(Color.rgb(0xF8, 0xF8, 0xF8));
                    bgNormal.setFrameColor(Color.rgb(0xEE, 0xEE, 0xEE));
                    bgNormal.setHasFrame(true);
                    RoundRectDrawable bgPressed = new RoundRectDrawable(Color.rgb(0xF0, 0xF0, 0xF0));
                    bgPressed.setFrameColor(Color.rgb(0xE6, 0xE6, 0xE6));
                    bgPressed.setHasFrame(true);
                    textView.setBackgroundDrawable(UiUtil.getPressedStateDrawable(bgNormal, bgPressed));
                    textView.setText(tagValues.get(position));
                    return view;
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public Object getItem(int position) {
                    return tagValues.get(position);
                }

                @Override
                public int getCount() {
                    return tagValues.size();
                }
            });
            ((android.widget.BaseAdapter) gridView.getAdapter()).notifyDataSetChanged();
            // searchTagsLayout must already be assigned in initViews, which happens before any tag
            // response can arrive.
            searchTagsLayout.addView(view);
        }
    }

    /**
     * Sets up the title bar. The return icon closes the open search panel instead of leaving the
     * screen, and two text buttons are added to the right: search-panel toggle and my book lists.
     */
    public final void initTitleBar() {
        titleBar = (ZYTitleBar) findViewById(R.id.public_title);
        titleBar.setIcon(R.drawable.online_selector_return_button);
        titleBar.setTitleText(getResources().getString(R.string.booklist_channel_title));
        titleBar.setIconOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // state 11: the search panel is open
                        if (channelLayout.state == 11) {
                            channelLayout.flingToggle();
                        } else {
                            finish();
                        }
                    }
                });
        // Toggles the search panel from either state; the return icon and the back key only close
        // it.
        TextView searchView = new TextView(this);
        searchView.setTextSize(14);
        searchView.setTextColor(Color.parseColor("#999999"));
        searchView.setBackgroundResource(R.drawable.img_btn_bg_selector);
        searchView.setGravity(Gravity.CENTER);
        searchView.setText(getResources().getString(R.string.booklist_channel_search));
        searchView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        channelLayout.flingToggle();
                    }
                });
        searchView.setPadding(Util.dipToPixel(this, 5), 0, Util.dipToPixel(this, 5), 0);
        titleBar.addRightView(ViewGroup.LayoutParams.WRAP_CONTENT, Util.dipToPixel(this, 33), 0, Util.dipToPixel(this, 10), searchView);

        TextView myBookListView = new TextView(this);
        myBookListView.setTextSize(14);
        myBookListView.setTextColor(Color.parseColor("#999999"));
        myBookListView.setBackgroundResource(R.drawable.img_btn_bg_selector);
        myBookListView.setGravity(Gravity.CENTER);
        myBookListView.setText(getResources().getString(R.string.my_booklist_title));
        myBookListView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the user's own book lists with the same slide-left transition used
                        // for the other forward navigations here.
                        Intent intent = new Intent(ActivityBookListChannel.this, ActivityMyBookList.class);
                        ActivityBookListChannel.this.startActivity(intent);
                        Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
                    }
                });
        myBookListView.setPadding(Util.dipToPixel(this, 5), 0, Util.dipToPixel(this, 5), 0);
        titleBar.addRightView(ViewGroup.LayoutParams.WRAP_CONTENT, Util.dipToPixel(this, 33), 0, Util.dipToPixel(this, 10), myBookListView);
    }

    /**
     * Finds the views, wires retry, search and footer clicks, and attaches the adapter and scroll
     * paging. It must run before loadClassSections and loadTags, since their callbacks touch these
     * fields.
     */
    public final void initViews() {
        initTitleBar();
        loadingView = findViewById(R.id.booklist_search_loadding);
        loadingIconView = findViewById(R.id.booklist_search_loadding_iv);

        noNetChannelView = findViewById(R.id.booklist_channel_no_net);
        noNetChannelView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When getNetType returns -1 the retry only shows a toast; otherwise the
                        // section request is sent again.
                        if (Device.getNetType() == -1) {
                            APP.showToast(R.string.booklist_nonet_toast);
                            return;
                        }
                        loadClassSections();
                    }
                });

        noNetSearchView = findViewById(R.id.booklist_search_no_net);
        noNetSearchView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same check for the tag panel; a retry here reloads only the tags.
                        if (Device.getNetType() == -1) {
                            APP.showToast(R.string.booklist_nonet_toast);
                            return;
                        }
                        loadTags();
                    }
                });

        findViewById(R.id.booklist_channel_search_ll).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the separate search screen with no transition animation (both
                        // animation ids 0).
                        Intent intent = new Intent(ActivityBookListChannel.this, ActivityBookListChannelSearch.class);
                        ActivityBookListChannel.this.startActivity(intent);
                        Util.overridePendingTransition(APP.getCurrActivity(), 0, 0);
                        BEvent.event("bklistSearch");
                    }
                });
        // channelLayout is referenced by the title bar listeners set up earlier; those run only on
        // a click, by which time this assignment has happened.
        channelLayout = (BookListChannelLayout) findViewById(R.id.channel_layout);
        searchTagsLayout = (LinearLayout) findViewById(R.id.booklist_channel_search_tags_ll);

        listView = (ListView) findViewById(R.id.booklist_channel_listview);
        footerView = View.inflate(this, R.layout.booklist_channel_footerview, null);
        loadMoreProgress = footerView.findViewById(R.id.load_more_progress);
        ((AnimationDrawable) loadMoreProgress.getBackground()).start();
        loadMoreText = (TextView) footerView.findViewById(R.id.load_more_text);
        footerView.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // A tap is accepted only while the footer is enabled, which happens after
                        // a failed page request. Disabling it again and granting the permit makes
                        // one tap send exactly one retry.
                        footerView.setEnabled(false);
                        loadMoreProgress.setVisibility(View.VISIBLE);
                        loadMoreText.setText(getResources().getString(R.string.dealing_tip));
                        loading = true;
                        loadMoreBookLists();
                    }
                });

        // Disabled at start, so tapping the footer does nothing while automatic paging works.
        footerView.setEnabled(false);
        // Added before setAdapter, the order older ListView releases require for footer views.
        listView.addFooterView(footerView);
        adapter = new BookListAdapter();
        listView.setAdapter(adapter);

        listView.setOnScrollListener(
                new AbsListView.OnScrollListener() {

                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem,
                                         int visibleItemCount, int totalItemCount) {
                        // onScroll fires often, including during layout. The end is reached when
                        // the last visible index meets the count, which includes the footer: first
                        // 5 plus 6 visible equals 11 total. The loading permit keeps these repeats
                        // from sending more than one request.
                        if (firstVisibleItem + visibleItemCount == totalItemCount) {
                            loadMoreBookLists();
                        }
                    }
                });
    }

    /**
     * Requests the section index for the current user. With no network the error view replaces the
     * list at once; otherwise the list is shown and the response goes to parseClassSections.
     */
    public void loadClassSections() {
        if (Device.getNetType() == -1) {
            noNetChannelView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.INVISIBLE);
            return;
        }
        noNetChannelView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);

        HttpChannel httpChannel = new HttpChannel(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpChannel httpChannel, int event, Object obj) {
                switch (event) {
                    case 0:
                        // Event 0 posts the error view in place of the list; the view's click
                        // listener offers a retry.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                noNetChannelView.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.INVISIBLE);
                            }
                        });
                        break;
                    case 5:
                        // Event 5 carries the response body as a String; a null body leaves the
                        // screen unchanged.
                        if (obj == null) {
                            return;
                        }
                        parseClassSections((String) obj);
                        break;
                    default:
                        break;
                }
            }
        });

        String url = URL.URL_BOOKLIST_INDEX_PAGE;
        Map<String, String> map = new HashMap<>();
        map.put("user_name", Account.getInstance().getUserName());
        // The parameter map is signed after all entries are in place, so the signature covers
        // user_name.
        AccountTask.signParams(map);
        httpChannel.sendWithParams(URL.buildUrl(url), map);
    }

    public void loadMoreBookLists() {
        // loading works as a one-shot permit rather than an "in progress" flag. A request is sent
        // only while it is true, and it is cleared at once, so the repeated onScroll callbacks at
        // the list end send a single request. The permit is granted again by parseBookLists when
        // more pages remain, by parseClassSections when has_more is "yes", or by a footer
        // click.
        if (loading) {
            loading = false;
            // Event 0 re-enables the footer for a tap retry and shows the error text; the permit
            // stays cleared, so scrolling alone will not retry.
            HttpChannel httpChannel = new HttpChannel(new OnHttpEventListener() {
                @Override
                public void onHttpEvent(HttpChannel httpChannel, int event, Object obj) {
                    switch (event) {
                        case 0:
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    footerView.setEnabled(true);
                                    loading = false;
                                    loadMoreProgress.setVisibility(View.GONE);
                                    loadMoreText.setText(
                                            getResources().getString(R.string.cloud_note_error));
                                }
                            });
                            break;
                        case 5:
                            if (obj == null) {
                                return;
                            }
                            parseBookLists((String) obj);
                            break;
                        default:
                            break;
                    }
                }
            });

            String url = URL.URL_BOOKLIST_LIST;
            Map<String, String> map = new HashMap<>();
            map.put("user_name", Account.getInstance().getUserName());
            // class_id, start and size come from the state left by parseClassSections and the
            // previous page, so this request continues the last section.
            map.put("class_id", lastClassId);
            map.put("start", String.valueOf(pageStart));
            map.put("size", String.valueOf(pageSize));
            AccountTask.signParams(map);
            httpChannel.sendWithParams(URL.buildUrl(url), map);
            BEvent.event("bkChannel_refresh");
        }
    }

    /**
     * Requests all tag groups for the search panel. The request carries only the signed, otherwise
     * empty map, with no user name. With no network the panel shows its error view and no request
     * is sent.
     */
    public void loadTags() {
        if (Device.getNetType() == -1) {
            noNetSearchView.setVisibility(View.VISIBLE);
            return;
        }
        noNetSearchView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        ((AnimationDrawable) loadingIconView.getBackground()).start();
        HttpChannel httpChannel = new HttpChannel(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpChannel httpChannel, int event, Object obj) {
                switch (event) {
                    case 0:
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // On failure the loading view is removed from searchTagsLayout and
                                // the panel's no-network view is shown, which retries through
                                // loadTags when tapped.
                                searchTagsLayout.removeView(loadingView);
                                searchTagsLayout.invalidate();
                                noNetSearchView.setVisibility(View.VISIBLE);
                            }
                        });
                        break;

                    case 5:
                        if (obj == null) {
                            return;
                        }
                        // Event 5 hands the body to parseTags, which posts its own view changes.
                        parseTags((String) obj);
                        break;
                    default:
                        break;
                }
            }
        });

        String url = URL.URL_BOOKLIST_ALL_TAGS;
        HashMap<String, String> map = new HashMap<String, String>();
        AccountTask.signParams(map);
        httpChannel.sendWithParams(URL.buildUrl(url), map);
    }

    /**
     * Parses the index response: body is an array of sections, each with a booklist_info holding
     * book_lists. Every list becomes a record appended to bookLists. Only the last section's
     * values are kept for paging.
     */
    public final void parseClassSections(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray body = jsonObject.optJSONArray("body");
            for (int i = 0; i < body.length(); i++) {
                jsonObject = body.optJSONObject(i);
                String sectionHasMore = jsonObject.optString("has_more");
                String className = jsonObject.optString("class_name");
                String classId = jsonObject.optString("id");
                int size = jsonObject.optInt("size");

                JSONObject bookListInfoJSON = jsonObject.optJSONObject("booklist_info");
                JSONArray bookListJSONArray = bookListInfoJSON.optJSONArray("book_lists");
                int sectionTotal = bookListInfoJSON.optInt("total");
                // The last section supplies the paging state. Its size is taken as the count
                // already sent, so size 3 makes the first page request start at 4.
                if (i == body.length() - 1) {
                    hasMore = sectionHasMore;
                    lastClassId = classId;
                    pageStart = size + 1;
                }
                for (int j = 0; j < bookListJSONArray.length(); j++) {
                    JSONObject bookListJSON = bookListJSONArray.optJSONObject(j);
                    SuggestionRecord suggestionRecord = new SuggestionRecord();
                    // Only the section's first record carries classId, hasMore, total and size;
                    // getView keys the section header and "more" link on a non-empty classId.
                    if (j == 0) {
                        suggestionRecord.hasMore = sectionHasMore;
                        suggestionRecord.classId = classId;
                        suggestionRecord.total = sectionTotal;
                        suggestionRecord.size = size;
                    }
                    suggestionRecord.className = className;
                    suggestionRecord.description = bookListJSON.optString("description");
                    suggestionRecord.commentNum = bookListJSON.optInt("comment_num");
                    suggestionRecord.createTime = bookListJSON.optString("create_time");
                    suggestionRecord.userNick = bookListJSON.optString("user_nick");
                    suggestionRecord.publisher = bookListJSON.optString("id");
                    suggestionRecord.extra = bookListJSON.optString("name");
                    suggestionRecord.status = bookListJSON.optInt("count");
                    suggestionRecord.count = bookListJSON.optInt("like");
                    suggestionRecord.url = bookListJSON.optString("cover");
                    suggestionRecord.position = bookListJSON.optInt("user_level");
                    suggestionRecord.summary = bookListJSON.optString("type");
                    suggestionRecord.sortOrder = bookListJSON.optInt("fav_num");

                    JSONArray tagsJSONArray = bookListJSON.optJSONArray("tags");
                    // Each tag is appended followed by "、" and the final separator is then cut
                    // off: tags ["a","b"] add "a、b" after whatever tags held before.
                    for (int k = 0; k < tagsJSONArray.length(); k++) {
                        suggestionRecord.tags += tagsJSONArray.optString(k) + "、";
                    }
                    if (tagsJSONArray.length() > 0) {
                        suggestionRecord.tags = suggestionRecord.tags.substring(0, suggestionRecord.tags.length() - 1);
                    }
                    // Records of the last section are checked against and entered into seenIds
                    // because later pages extend that section; earlier sections are appended
                    // without the check.
                    if (i == body.length() - 1) {
                        if (!seenIds.contains(suggestionRecord.publisher)) {
                            seenIds.add(suggestionRecord.publisher);
                            bookLists.add(suggestionRecord);
                        }
                    } else {
                        bookLists.add(suggestionRecord);
                    }
                }
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // When has_more is not "yes" the footer is removed and no permit is granted.
                    // Otherwise loading is set so that reaching the list end triggers
                    // loadMoreBookLists.
                    if (!"yes".equals(hasMore)) {
                        listView.removeFooterView(footerView);
                    } else {
                        loading = true;
                    }
                    if (adapter != null && bookLists != null && bookLists.size() > 0) {
                        adapter.updateBookList(bookLists);
                    } else {
                        // With no records the footer is removed in a second post so that the list
                        // shows nothing at all.
                        mHandler.post(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        listView.removeFooterView(footerView);
                                    }
                                });
                    }
                }
            });
        } catch (Exception e) {
            // Any parse failure, including a missing body or booklist_info, replaces the list with
            // the no-network view.
            mHandler.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            noNetChannelView.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.INVISIBLE);
                        }
                    });
            e.printStackTrace();
        }
    }

    /**
     * Parses one page of the last section: body holds booklist_info with total and book_lists.
     * Each list whose id is not in seenIds is appended to bookLists, then the paging state is
     * updated on the handler.
     */
    public final void parseBookLists(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject bodyJSON = jsonObject.optJSONObject("body");
            JSONObject bookListInfoJSON = bodyJSON.optJSONObject("booklist_info");
            total = bookListInfoJSON.optInt("total");
            JSONArray bookListJSONArray = bookListInfoJSON.optJSONArray("book_lists");
            for (int i = 0; i < bookListJSONArray.length(); i++) {
                JSONObject bookListJSON = bookListJSONArray.optJSONObject(i);
                SuggestionRecord suggestionRecord = new SuggestionRecord();
                // Same field mapping as in parseClassSections, but none of the section header
                // fields are set, so paged rows never show a title.
                suggestionRecord.description = bookListJSON.optString("description");
                suggestionRecord.commentNum = bookListJSON.optInt("comment_num");
                suggestionRecord.createTime = bookListJSON.optString("create_time");
                suggestionRecord.userNick = bookListJSON.optString("user_nick");
                suggestionRecord.publisher = bookListJSON.optString("id");
                suggestionRecord.extra = bookListJSON.optString("name");
                suggestionRecord.status = bookListJSON.optInt("count");
                suggestionRecord.count = bookListJSON.optInt("like");
                suggestionRecord.url = bookListJSON.optString("cover");
                suggestionRecord.position = bookListJSON.optInt("user_level");
                suggestionRecord.summary = bookListJSON.optString("type");
                suggestionRecord.sortOrder = bookListJSON.optInt("fav_num");

                JSONArray tagsJSONArray = bookListJSON.optJSONArray("tags");
                for (int j = 0; j < tagsJSONArray.length(); j++) {
                    suggestionRecord.tags += tagsJSONArray.optString(j) + "、";
                }
                if (tagsJSONArray.length() > 0) {
                    suggestionRecord.tags = suggestionRecord.tags.substring(0, suggestionRecord.tags.length() - 1);
                }
                if (!seenIds.contains(suggestionRecord.publisher)) {
                    seenIds.add(suggestionRecord.publisher);
                    bookLists.add(suggestionRecord);
                }
            }
            mHandler.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            // pageStart moves by pageSize whatever number of lists arrived. With
                            // pageStart 4, pageSize 10 and total 12, it becomes 14, which is above
                            // 12, so the footer reads "END" and no permit is granted.
                            pageStart += pageSize;
                            if (pageStart <= total) {
                                loading = true;
                                loadMoreText.setText(
                                        getResources().getString(R.string.dealing_tip));
                                loadMoreProgress.setVisibility(View.VISIBLE);
                            } else {
                                loading = false;
                                loadMoreText.setText("END");
                                loadMoreProgress.setVisibility(View.GONE);
                            }
                            // The adapter is refreshed even when every record was a repeat, so the
                            // footer text and the list stay in step.
                            if (adapter != null) {
                                adapter.updateBookList(bookLists);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces tagMap with the response's groups, each holding a name and an array of values, then
     * posts the panel rebuild. Any exception posts the panel's no-network view instead.
     */
    public final void parseTags(String response) {
        try {
            tagMap.clear();
            JSONObject jsonObject = new JSONObject(response);
            JSONArray bodyJSONArray = jsonObject.optJSONArray("body");
            for (int i = 0; i < bodyJSONArray.length(); i++) {
                JSONObject tagJSON = bodyJSONArray.optJSONObject(i);
                JSONArray valuesJSONArray = tagJSON.optJSONArray("values");
                String name = tagJSON.optString("name");
                ArrayList<String> values = new ArrayList<>();
                for (int j = 0; j < valuesJSONArray.length(); j++) {
                    String value = valuesJSONArray.getString(j);
                    values.add(value);
                }
                tagMap.put(name, values);
            }
            mHandler.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            // The loading view is hidden before the tag sections are appended
                            // below it.
                            loadingView.setVisibility(View.GONE);
                            searchTagsLayout.invalidate();
                            addTagSections();
                        }
                    });
        } catch (Exception e) {
            mHandler.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            loadingView.setVisibility(View.GONE);
                            // 标签无网络显示
                            searchTagsLayout.invalidate();
                            noNetSearchView.setVisibility(View.VISIBLE);
                        }
                    });
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView and initViews must come before both requests, whose callbacks use the
        // views. The section and tag requests are sent one after the other without waiting for
        // each other.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.booklist_channel);
        initViews();
        loadClassSections();
        loadTags();
        if (getIntent().getIntExtra(EXTRA_ENTRY_TYPE, ENTRY_NORMAL) == ENTRY_SHORTCUT) {
            // The 300 ms delay lets the first layout pass finish before the panel is opened for a
            // shortcut entry.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    channelLayout.flingToggle();
                }
            }, 300);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 65537 && data != null) {
            int collect = data.getIntExtra("collect", -1);
            int doLike = data.getIntExtra("doLike", -1);

            if (bookLists != null) {
                SuggestionRecord record = bookLists.get(clickPosition);
                if (record != null) {
                    if (adapter != null) {
                        if (collect != -1) {
                            record.sortOrder = collect;
                        }
                        if (doLike != -1) {
                            record.count = doLike;
                        }
                        adapter.updateBookList(bookLists);
                    }
                }
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(ActivityBookListChannel.this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && channelLayout.state == 11) {
            channelLayout.flingToggle();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
