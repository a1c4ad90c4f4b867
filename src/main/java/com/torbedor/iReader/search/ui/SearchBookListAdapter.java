/*
 * Backs a search result list whose rows come from SearchItem entries, with each row's layout
 * chosen by the item's dataType. getView inflates one layout per view type, stores that layout's
 * child views in a holder set as the view's tag, and passes the row to one of four bind methods
 * that fill covers, text and controls. Covers come from the platform, through a richer
 * getCoverDrawable overload when the platform reports app version 101 or later. The keyword from
 * setKeyword is applied at bind time, and label and subscription clicks go through listeners
 * created inside the bind methods.
 */
package com.torbedor.iReader.search.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.Plug.IPlatform;
import com.torbedor.iReader.search.R;
import com.torbedor.iReader.search.ui.general.LabelGroup;
import com.torbedor.iReader.ui.general.RoundRectDrawable;

import java.util.ArrayList;

import common.PlatformCompat;

import search.SearchManager;

import xh.AuthorInfo;
import xh.BookInfo;
import xh.ExtendedRecord;
import xh.IsbnBook;
import xh.SearchItem;

import searchui.ViewUtil;

public class SearchBookListAdapter extends BaseAdapter {
    public static final int TYPE_NONE = -1;
    public static final int TYPE_STORY = 0;
    public static final int TYPE_BOOK = 1;
    public static final int TYPE_NOVEL = 2;
    public static final int TYPE_BLANK = 3;
    public static final int TYPE_UNKNOWN = 4;
    public static final int KIND_STORY = 0;
    public static final int KIND_AUTHOR = 1;
    public static final int KIND_ISBN = 2;
    public static final int KIND_BLANK = 3;
    public static final String TAG = "SearchBookListAdapter";
    /**
     * Rows in display order; getItem indexes straight into this list, so a position outside
     * 0..size-1 throws.
     */
    public final ArrayList<SearchItem> items = new ArrayList<>();
    /**
     * Bound to the main looper, so work posted from the search callbacks runs on the UI thread
     * whatever thread those callbacks arrive on.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public Context context;
    public IPlatform platform;
    public int itemCount;
    /**
     * Keyword applied to row text at bind time; null until setKeyword is called.
     */
    public String keyword;
    public OnLabelClickListener onLabelClickListener;

    public SearchBookListAdapter(Context context, IPlatform platform) {
        this.context = context;
        this.platform = platform;
    }

    // Accessors used by the anonymous callbacks below.
    public static Handler getMainHandler(SearchBookListAdapter adapter) {
        return adapter.mainHandler;
    }

    public static OnLabelClickListener getOnLabelClickListener(SearchBookListAdapter adapter) {
        return adapter.onLabelClickListener;
    }

    /**
     * Appends after the existing rows without clearing them. It does not notify the list, so
     * nothing changes on screen until the caller calls notifyDataSetChanged. A null array throws
     * NullPointerException.
     */
    public void addItems(SearchItem[] items) {
        for(SearchItem item : items) {
            this.items.add(item);
        }

    }

    /**
     * Fills an author row. At platform version 101 or later, the richer overload also receives the
     * author name, the icon's current drawable and the ImageView itself. Otherwise the fallback
     * picture depends on iconUrl: a null or empty URL falls back to the author item icon, and any
     * other URL uses the blank author picture.
     */
    public final void bindAuthor(View convertView, AuthorInfo data) {
        AuthorHolder holder = (AuthorHolder)convertView.getTag();
        Drawable drawable;
        if (PlatformCompat.hasAppVersionMethod() && this.platform.getAppVersion() >= 101) {
            drawable = this.platform.getCoverDrawable(this.context, R.drawable.search_result_view__author_item_view__icon, data.authorName, "", data.iconUrl, holder.authorIcon.getDrawable(), holder.authorIcon);
        } else if (data.iconUrl != null && data.iconUrl.length() != 0) {
            drawable = this.platform.getCoverDrawable(this.context, R.drawable.blank_author_picture, "", "", data.iconUrl);
        } else {
            drawable = this.platform.getCoverDrawable(this.context, R.drawable.search_result_view__author_item_view__icon, "", "", data.iconUrl);
        }

        holder.authorIcon.setVisibility(0);
        holder.authorIcon.setImageDrawable(drawable);
        // The cover is made INVISIBLE rather than GONE, so it keeps its space in the layout, while
        // the type icon is removed with GONE.
        holder.cover.setVisibility(4);
        holder.typeIcon.setVisibility(8);
        AuthorHolder.getName(holder).setText(data.authorName);
        AuthorHolder.getDescription(holder).setText(data.synopsis);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    // Kind 3 shares the book layout; unknown kinds get an empty view.
    @Override
    public int getItemViewType(int position) {
        // Results must stay within 0..3 because getViewTypeCount reports 4. For example, dataType
        // 3 yields 0 and dataType 7 yields 3.
        switch (this.getItem(position).dataType) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 0;
            default:
                return 3;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchItem item = this.getItem(position);
        View view;
        // The list hands back only views of the same view type, so a recycled view already carries
        // the right holder; only new views are inflated and tagged here.
        if (convertView == null) {
            int type = this.getItemViewType(position);
            if (type == 0) {
                view = LayoutInflater.from(this.context).inflate(R.layout.search_result_main_book_item, parent, false);
                view.setTag(new BookHolder(view));
            } else if (type == 1) {
                view = LayoutInflater.from(this.context).inflate(R.layout.search_result_main_author_item, parent, false);
                view.setTag(new AuthorHolder(view));
            } else if (type == 2) {
                view = LayoutInflater.from(this.context).inflate(R.layout.search_result_main_isbn_item, parent, false);
                view.setTag(new IsbnHolder(view));
            } else if (type == 3) {
                // The blank type gets a bare View with no tag, which is why the switch below
                // returns it before the holder lookup.
                view = new View(this.context);
            } else {
                view = convertView;
            }
        } else {
            view = convertView;
        }

        switch (this.getItemViewType(position)) {
            case 0:
                // View type 0 serves item types 0 and 3. Type 0 carries a BookInfo and type 3 an
                // ExtendedRecord, so the cast must follow the item type.
                if (item.dataType == 0) {
                    this.bindBook(view, (BookInfo)item.data);
                } else {
                    this.bindExtended(view, (ExtendedRecord)item.data);
                }
                break;
            case 1:
                this.bindAuthor(view, (AuthorInfo)item.data);
                break;
            case 2:
                this.bindIsbn(view, (IsbnBook)item.data);
                break;
            case 3:
                return view;
        }

        // Every inflated layout's holder extends BaseHolder, so the divider is reachable through
        // the common type.
        BaseHolder holder = (BaseHolder)view.getTag();
        // The last row hides its divider with INVISIBLE, keeping its height equal to the others.
        // Both branches are needed because a recycled view may arrive in either state.
        if (position == this.getCount() - 1) {
            holder.split.setVisibility(4);
        } else {
            holder.split.setVisibility(0);
        }

        return view;
    }

    /**
     * Replaces all rows rather than appending; like addItems, it leaves notifying the list to the
     * caller.
     */
    public void setItems(SearchItem[] items) {
        this.items.clear();

        for(SearchItem item : items) {
            this.items.add(item);
        }

    }

    public Spanned fromHtml(String source) {
        return Html.fromHtml(source);
    }

    /**
     * Fills an ISBN row and wires its subscribe button. The book name and author pass through
     * ViewUtil.highlightKeyword with the current keyword.
     */
    public final void bindIsbn(View convertView, IsbnBook data) {
        final IsbnHolder holder = (IsbnHolder)convertView.getTag();
        int defaultCover = R.drawable.book_cover_default;
        Drawable drawable;
        if (PlatformCompat.hasAppVersionMethod() && this.platform.getAppVersion() >= 101) {
            drawable = this.platform.getCoverDrawable(this.context, defaultCover, data.bookName, "", data.picUrl, holder.cover.getDrawable(), holder.cover);
        } else {
            drawable = this.platform.getCoverDrawable(this.context, defaultCover, "", "", data.picUrl);
        }

        holder.cover.setImageDrawable(drawable);
        holder.typeIcon.setVisibility(8);
        IsbnHolder.getName(holder).setText(ViewUtil.highlightKeyword(this.context, data.bookName, this.keyword));
        IsbnHolder.getAuthor(holder).setText(ViewUtil.highlightKeyword(this.context, data.author, this.keyword));
        final TextView subscribedView = IsbnHolder.getSubscriptionStatus(holder);
        final TextView unsubscribedView = IsbnHolder.getNoSubscriptionStatus(holder);
        // The tag holds the ISBN of the book now bound. The click handler reads it as the URL to
        // search, and the error path compares against it to detect that the row was rebound.
        unsubscribedView.setTag(data.isbn);
        // A new listener replaces the old one on each bind, so it always captures this bind's data
        // and views.
        unsubscribedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to the subscribed look before the request finishes; the error path
                // below switches it back.
                subscribedView.setVisibility(0);
                unsubscribedView.setVisibility(8);
                SearchManager.getInstance().searchByUrl((String)v.getTag(), new SearchManager.NoResultCallback() {
                    @Override
                    public void onError(int code, String message) {
                        SearchBookListAdapter.getMainHandler(SearchBookListAdapter.this).post(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("Search", "subscriptionISBNBook error");
                                // The comparison is by reference. If the recycled row has since
                                // been bound to another book, its tag is a different ISBN object
                                // and the revert is skipped, so a late error cannot alter another
                                // book's row.
                                if (unsubscribedView.getTag() == data.isbn) {
                                    subscribedView.setVisibility(8);
                                    unsubscribedView.setVisibility(0);
                                }
                            }
                        });
                    }

                    @Override
                    public void onNoResult() {
                        SearchBookListAdapter.getMainHandler(SearchBookListAdapter.this).post(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("Search", "subscriptionISBNBook Success");
                                data.isSetIsbnNotice = true;
                            }
                        });
                    }
                });
            }
        });
        // The button state is restored from the item on every bind, because the view may come from
        // another ISBN row.
        if (data.isSetIsbnNotice) {
            subscribedView.setVisibility(0);
            unsubscribedView.setVisibility(4);
        } else {
            subscribedView.setVisibility(4);
            unsubscribedView.setVisibility(0);
        }

        TextView score = IsbnHolder.getScore(holder);
        // A null or empty score hides the view with GONE; otherwise the score is inserted into the
        // format string.
        if (TextUtils.isEmpty(data.score)) {
            score.setVisibility(8);
        } else {
            score.setText(String.format(this.context.getString(R.string.search_result_view__isbn_score), data.score));
            score.setVisibility(0);
        }

        // Only hasPbook equal to 1 selects the HTML status string; any other value gets the
        // default text.
        if (data.hasPbook == 1) {
            IsbnHolder.getOnlineStatus(holder).setText(Html.fromHtml(this.context.getResources().getString(R.string.search_result_view__isbn_offline_status_haspbook)));
        } else {
            IsbnHolder.getOnlineStatus(holder).setText(this.context.getString(R.string.search_result_view_isbn_online_staus_default));
        }

    }

    /**
     * Fills a book-layout row from an ExtendedRecord. This layout is shared with bindBook through
     * view type 0, so the label group that bindBook shows is set GONE here, and the row and cover
     * are set VISIBLE.
     */
    public final void bindExtended(View convertView, ExtendedRecord data) {
        BookHolder holder = (BookHolder)convertView.getTag();
        BookHolder.getItemView(holder).setVisibility(0);
        BookHolder.getLabelGroup(holder).setVisibility(8);
        int defaultCover = R.drawable.book_cover_default;
        Drawable drawable;
        if (!PlatformCompat.hasAppVersionMethod() || this.platform.getAppVersion() < 101) {
            drawable = this.platform.getCoverDrawable(this.context, defaultCover, "", "", data.picUrl);
        } else {
            drawable = this.platform.getCoverDrawable(this.context, defaultCover, data.name, "", data.picUrl, holder.cover.getDrawable(), holder.cover);
        }

        holder.cover.setVisibility(0);
        holder.cover.setImageDrawable(drawable);
        holder.typeIcon.setVisibility(8);
        BookHolder.getContentView(holder).setTitle(data.name);
        BookHolder.getContentView(holder).setAuthor(data.author);
        BookHolder.getContentView(holder).setDescription(data.desc);
        BookHolder.getContentView(holder).setKey(this.keyword);
        BookHolder.getContentView(holder).refresh();
    }

    public void setOnLabelClickListener(OnLabelClickListener callback) {
        this.onLabelClickListener = callback;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public SearchItem getItem(int position) {
        return this.items.get(position);
    }

    /**
     * Fills a book row with its cover, clickable tag labels and the title, author and description
     * panel.
     */
    public final void bindBook(View convertView, BookInfo data) {
        BookHolder holder = (BookHolder)convertView.getTag();
        int defaultCover = R.drawable.book_cover_default;
        Drawable drawable;
        if (!PlatformCompat.hasAppVersionMethod() || this.platform.getAppVersion() < 101) {
            drawable = this.platform.getCoverDrawable(this.context, defaultCover, "", "", data.picUrl);
        } else {
            drawable = this.platform.getCoverDrawable(this.context, defaultCover, data.displayBookName, "", data.picUrl, holder.cover.getDrawable(), holder.cover);
        }

        holder.cover.setVisibility(0);
        // The cover is shown and the author icon is removed on every bind, so both are reset
        // whatever state a recycled view had.
        holder.authorIcon.setVisibility(8);
        holder.cover.setImageDrawable(drawable);
        BookHolder.getLabelGroup(holder).setVisibility(0);
        BookHolder.getLabelGroup(holder).setLabels(data.tags);
        // The handler reads the adapter's listener at click time, so a listener set after binding
        // is still used, and a click with none set is ignored. It casts each clicked item view to
        // LabelView.
        BookHolder.getLabelGroup(holder).setOnItemClickLis(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (SearchBookListAdapter.getOnLabelClickListener(SearchBookListAdapter.this) != null) {
                    SearchBookListAdapter.getOnLabelClickListener(SearchBookListAdapter.this).onLabelClick(((LabelView)view).getText());
                }

            }
        });
        BookHolder.getContentView(holder).setTitle(data.displayBookName);
        BookHolder.getContentView(holder).setAuthor(data.author);
        BookHolder.getContentView(holder).setKey(this.keyword);
        this.platform.getLocalBook(data.bookType, data.fileName);
        BookHolder.getContentView(holder).setDescription(data.description);
        BookHolder.getContentView(holder).refresh();
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    /**
     * Receives the text of the tapped tag label.
     */
    public interface OnLabelClickListener {
        void onLabelClick(String label);
    }

    /**
     * Holds the views of the ISBN layout and gives the two subscription buttons framed
     * backgrounds.
     */
    public static class IsbnHolder extends BaseHolder {
        public View itemView;
        public TextView name;
        public TextView author;
        public TextView subscriptionStatus;
        public TextView noSubscriptionStatus;
        public TextView score;
        public TextView onlineStatus;

        public IsbnHolder(View view) {
            super(view);
            this.itemView = view;
            this.name = (TextView)view.findViewById(R.id.search_result_book_item_view__isbn_name);
            this.author = (TextView)this.itemView.findViewById(R.id.search_result_book_item_view__isbn_author);
            this.subscriptionStatus = (TextView)this.itemView.findViewById(R.id.search_result_book_item_view__isbn_subscription_status);
            // Grey frame for the subscribed status view.
            RoundRectDrawable drawable = new RoundRectDrawable(0);
            drawable.setFrameColor(Color.rgb(153, 153, 153));
            drawable.setHasFrame(true);
            this.subscriptionStatus.setBackgroundDrawable(drawable);
            this.noSubscriptionStatus = (TextView)this.itemView.findViewById(R.id.search_result_book_item_view__isbn_no_subscription_status);
            // The local is reassigned to a new instance, so the grey frame stays with the
            // subscribed view.
            drawable = new RoundRectDrawable(0);
            drawable.setFrameColor(Color.rgb(255, 186, 0));
            drawable.setHasFrame(true);
            RoundRectDrawable deep = new RoundRectDrawable(0);
            deep.setFrameColor(Color.rgb(255, 156, 0));
            deep.setHasFrame(true);
            // The normal frame and a deeper orange frame are both handed to
            // ViewUtil.createStateDrawable.
            this.noSubscriptionStatus.setBackgroundDrawable(ViewUtil.selectorDrawable(drawable, deep));
            this.score = (TextView)this.itemView.findViewById(R.id.search_result_book_item_view__isbn_score);
            this.onlineStatus = (TextView)this.itemView.findViewById(R.id.search_result_book_item_view__isbn_online_status);
        }

        public static TextView getAuthor(IsbnHolder holder) {
            return holder.author;
        }

        public static TextView getNoSubscriptionStatus(IsbnHolder holder) {
            return holder.noSubscriptionStatus;
        }

        public static TextView getScore(IsbnHolder holder) {
            return holder.score;
        }

        public static TextView getName(IsbnHolder holder) {
            return holder.name;
        }

        public static TextView getOnlineStatus(IsbnHolder holder) {
            return holder.onlineStatus;
        }

        public static TextView getSubscriptionStatus(IsbnHolder holder) {
            return holder.subscriptionStatus;
        }
    }

    /**
     * Holds the book layout's label group and text panel; it serves both BookInfo and
     * ExtendedRecord rows.
     */
    public static class BookHolder extends BaseHolder {
        public final LabelGroup labelGroup;
        public final View itemView;
        public final SearchContentMarkTextView contentView;

        public BookHolder(View view) {
            super(view);
            this.itemView = view;
            this.contentView = (SearchContentMarkTextView)view.findViewById(R.id.title_info_panel);
            this.labelGroup = (LabelGroup)view.findViewById(R.id.search_result_label_group);
        }

        public static LabelGroup getLabelGroup(BookHolder holder) {
            return holder.labelGroup;
        }

        public static View getItemView(BookHolder holder) {
            return holder.itemView;
        }

        public static SearchContentMarkTextView getContentView(BookHolder holder) {
            return holder.contentView;
        }
    }

    /**
     * Holds the author layout's name and description fields; the icons come from BaseHolder.
     */
    public static class AuthorHolder extends BaseHolder {
        public final View itemView;
        public final TextView name;
        public final TextView description;

        public AuthorHolder(View view) {
            super(view);
            this.itemView = view;
            this.name = (TextView)view.findViewById(R.id.search_result_book_item_view__author_name);
            this.description = (TextView)view.findViewById(R.id.search_result_book_item_view__author_description);
        }

        public static TextView getName(AuthorHolder holder) {
            return holder.name;
        }

        public static TextView getDescription(AuthorHolder holder) {
            return holder.description;
        }
    }

    /**
     * Looks up the cover, type icon, divider and author icon by shared ids, so every layout's
     * holder exposes them through this type. findViewById returns null for any id a layout lacks.
     */
    public static class BaseHolder {
        public ImageView cover;
        public ImageView typeIcon;
        public View split;
        public ImageView authorIcon;

        public BaseHolder(View view) {
            this.cover = (ImageView)view.findViewById(R.id.search_result_book_item_view__icon);
            this.typeIcon = (ImageView)view.findViewById(R.id.search_result_book_item_view__type_icon);
            this.split = view.findViewById(R.id.search_result_book_item_view__splite);
            this.authorIcon = (ImageView)view.findViewById(R.id.search_result_book_item_view__author_icon);
        }
    }
}
