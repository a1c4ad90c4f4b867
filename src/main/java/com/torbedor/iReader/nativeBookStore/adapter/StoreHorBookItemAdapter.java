/*
 * Horizontal adapter for one multi-book store block. Each item shows a cover, an optional corner
 * tag and a title, and carries exposure-tracking properties. setData supplies the block bean, its
 * channel key and the block position, and the other setters supply event parameters and page
 * names. Those values are read when an item is bound or clicked, so they need to be set before
 * then. A click records a click event, passes the book through BookOpenChecker and then opens the
 * recommended-book page. getItemViewType returns 10 for cartoon books.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import statistic.ExposureTracker;
import bq.EventTracker;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.nativeBookStore.model.BookEntity;
import com.torbedor.iReader.nativeBookStore.model.StoreBookMulItemBean;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.adapter.StoreAdapterExtension;
import com.torbedor.read.kt.statistic.model.BlockEventParam;
import com.torbedor.read.kt.statistic.model.ClickFreqContent;
import com.torbedor.read.kt.statistic.model.ClickVipFreqContent;
import com.torbedor.read.kt.statistic.model.ContentParam;
import com.torbedor.read.kt.statistic.model.FromPageParam;
import com.torbedor.read.kt.statistic.model.PageEventParam;

import hk.BookPathBuilder;
import hk.CornerTagHelper;
import hk.BookStoreNavigator;

import kotlin.Unit;

import ph.CartoonBookHelper;

import cover.CoverLoader;

import launcher.BookOpenChecker;

public class StoreHorBookItemAdapter extends DownloadAbleAdapter {

    private Activity activity;

    private StoreBookMulItemBean bookMulItemBean;
    private boolean downloaded = false;
    private final StoreAdapterExtension adapterHelper;
    private String channelKey;
    private int position;
    /**
     * For example, a 1080px display gives a width of 1080/3.6 = 300px.
     */
    private int coverWidth = (int) (DeviceInfor.DisplayWidth() / 3.6);
    private boolean isDiscount;
    private BlockEventParam blockEventParam;
    private FromPageParam fromPageParam;
    private PageEventParam pageEventParam;
    /**
     * Sent as the "first_page" exposure property unless setFirstPageName replaces it.
     */
    private String firstPageName = "书城";
    private String secondPageName = "";
    private boolean isBookShelf;
    private int tabIndex;
    /**
     * The VIP click event is sent only when this flag is set and APP.isVipEnabled() is true.
     */
    private boolean vipTab = false;
    private Handler handler;

    public void setBlockEventParam(BlockEventParam blockEventParam) {
        this.blockEventParam = blockEventParam;
    }

    public void setFromPageParam(FromPageParam fromPageParam) {
        this.fromPageParam = fromPageParam;
    }

    public void setFirstPageName(String firstPageName) {
        this.firstPageName = firstPageName;
    }

    public StoreHorBookItemAdapter(Activity activity, Handler handler, boolean isDiscount, StoreAdapterExtension adapterHelper) {
        super(handler);
        this.activity = activity;
        this.handler = handler;
        this.adapterHelper = adapterHelper;
        this.isDiscount = isDiscount;
    }

    @Override
    public BaseRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.book_store_hor_book_item, parent, false);
        return BaseRVHolder.create(activity, view);
    }

    @Override
    public void onBindViewHolder(BaseRVHolder holder, final int position) {
        // getItemCount() > 0 means the bean and its item list are not null before get() is called.
        if (getItemCount() > 0 && bookMulItemBean.getItems().size() >= position) {
            final BookEntity bookEntity = bookMulItemBean.getItems().get(position);
            ImageView imageView = holder.getView(R.id.iv_cover);
            CoverLoader.instance.displayCover(imageView, bookEntity.getImage(), activity, true);
            AppCompatTextView tagView = holder.getView(R.id.tv_tag);
            // Corner types 0 and 1 hide the tag. Any other type shows it and lets CornerTagHelper
            // style it.
            if (bookEntity.getExt().getCornerType() == 0 || bookEntity.getExt().getCornerType() == 1) {
                tagView.setVisibility(View.GONE);
            } else {
                tagView.setVisibility(View.VISIBLE);
                CornerTagHelper.applyCorner(tagView, bookEntity.getExt().getCornerType());
            }
            AppCompatTextView textView = holder.getView(R.id.tv_name);
            textView.setText(bookEntity.getText());
            // The listener is built with the block's channelKey and this.position, the block
            // position from setData. The item's own position goes into ContentParam below.
            holder.itemView.setOnClickListener(new StoreHomePageRVAdapter.PositionClickListener(channelKey, this.position) {
                @Override
                public void onItemClick(View v) {
                    // Util.doubleClickFilter(0) returning true makes the click return early, so no
                    // prefix is set, no event is sent and no book is opened.
                    if (Util.doubleClickFilter(0)) {
                        return;
                    }
                    // For example, book id 123 outside a discount block gives
                    // "pp:channel_pt:manybooks_pi:123".
                    String prePageInfo = isDiscount ? "pp:channel_pt:manybooksdiacount_pi:" : "pp:channel_pt:manybooks_pi:";
                    bookEntity.setPrePageInfo(prePageInfo + bookEntity.getBookID());

                    if (APP.isVipEnabled() && vipTab) {
                        EventTracker.trackEvent(ClickVipFreqContent.Companion.getClickFreqContent(pageEventParam, blockEventParam, fromPageParam, new ContentParam(bookEntity.getText(), position, bookEntity.mBookID, "book")));
                    } else {
                        EventTracker.trackEvent(ClickFreqContent.Companion.getClickFreqContent(pageEventParam, blockEventParam, fromPageParam, new ContentParam(bookEntity.getText(), position, bookEntity.mBookID, "book")));
                    }
                    // BookOpenChecker gets the title, book type and id, and openBookDetail is
                    // called as its callback.
                    BookOpenChecker.instance.check(bookEntity.getText(), bookEntity.getExt().getBookType(), bookEntity.mBookID, () -> openBookDetail(bookEntity));
                }

                // Returns Unit.INSTANCE so it can be the result of the lambda passed to the Kotlin
                // checker.
                private Unit openBookDetail(BookEntity bookEntity) {
                    // Passes the whole block's mBookCovers together with the book that was
                    // clicked.
                    BookStoreNavigator.openRecommendBook(bookMulItemBean.mBookCovers, bookEntity);
                    return Unit.INSTANCE;
                }
            });
            BookPathBuilder.buildPath(bookEntity.getExt().getBookType(),bookEntity.getExt().getFullName());
            ExposureTracker.Companion tracker = ExposureTracker.Companion;
            tracker.markView(holder.itemView, "book_expose");
            // Properties are given as key and value pairs. A null title is sent as an empty
            // string.
            tracker.setProperties(holder.itemView,
                    "first_page",firstPageName,
                    "second_page",secondPageName,
                    "module_name",bookEntity.mRankName,
                    "module_id",bookEntity.mRankID,
                    "book_id",bookEntity.mBookID,
                    "book_name",bookEntity.getText() == null ? "":bookEntity.getText());
        }
    }

    public void setPageEventParam(PageEventParam pageEventParam) {
        this.pageEventParam = pageEventParam;
    }

    @Override
    public int getItemCount() {
        // Returns 0 when there is no bean or no item list, which is why onBindViewHolder and
        // getItemViewType check this first.
        return (bookMulItemBean != null && bookMulItemBean.getItems() != null) ? bookMulItemBean.getItems().size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (getItemCount() > 0) {
            // The position is bounds-checked before the cartoon test. Cartoon books get view type
            // 10, and all other items fall back to the base type.
            if (position < bookMulItemBean.getItems().size() && CartoonBookHelper.isCartoonBook(bookMulItemBean.getItems().get(position))) {
                return 10;
            }
        }
        return super.getItemViewType(position);
    }

    public void setData(StoreBookMulItemBean bookMulItemBean, String channelKey, int position, boolean isBookShelf) {
        this.bookMulItemBean = bookMulItemBean;
        // Copies the download flag from the new bean.
        downloaded = bookMulItemBean.isDownload();
        this.channelKey = channelKey;
        this.position = position;
        this.isBookShelf = isBookShelf;
        notifyDataSetChanged();
    }


    public void setVipTab(Boolean vipTab) {
        // A null Boolean throws NullPointerException when it is unboxed here.
        if (vipTab) {
            this.vipTab = true;
        } else {
            this.vipTab = false;
        }
    }

    public void setSecondPageName(String secondPageName) {
        this.secondPageName = secondPageName;
    }
}
