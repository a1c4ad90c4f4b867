/*
 * Lays out a variable number of StoreItemView children in a three-column grid, with column widths
 * computed once from the display width. bindData first calls rebuildItems, which recreates the
 * children only when the item count, the chapter-count flag or the first item's book-or-cartoon
 * kind no longer matches. It then fills each child from its BookEntity and loads covers through
 * the image cache. onMeasure and onLayout size every row from the first child's height. Each child
 * carries an ItemClickListener holding its index; a click logs tracking data, passes the book
 * through an open check and then opens it with the grid's book covers.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bq.EventTracker;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.model.BookEntity;
import com.torbedor.iReader.nativeBookStore.model.StoreItemGridBean;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.adapter.StoreAdapterExtension;
import com.torbedor.read.kt.statistic.model.BlockEventParam;
import com.torbedor.read.kt.statistic.model.ClickFreqContent;
import com.torbedor.read.kt.statistic.model.ContentParam;
import com.torbedor.read.kt.statistic.model.FromPageParam;
import com.torbedor.read.kt.statistic.model.PageEventParam;

import hk.BookStoreNavigator;

import java.util.List;

import kotlin.Unit;

import launcher.BookOpenChecker;

import ph.CartoonBookHelper;

import BitmapCache.BitmapUtil;

public class StoreFlexGridView extends FrameLayout {
    public static final int horizontalPadding = Util.dipToPixel(APP.getResources(), 13);
    public static final int columnGap = Util.dipToPixel(APP.getResources(), 10);
    public static final int rowGap = Util.dipToPixel(APP.getResources(), 1);
    /**
     * Because this field is static, it is computed once when the class loads. On a 1080 px display
     * at density 3, the padding is 39 px and the gap 30 px, giving (1080 - 78 - 60) / 3 = 314 px
     * per column.
     */
    public static final int itemWidth = (DeviceInfor.DisplayWidth() - horizontalPadding * 2 - columnGap * 2) / 3;
    public String channelKey;
    public StoreItemGridBean gridBean;
    public StoreAdapterExtension adapterExtension;
    public BlockEventParam blockParam;
    public PageEventParam pageParam;
    public FromPageParam fromPageParam;
    public boolean showChapterCount;

    public StoreFlexGridView(@NonNull Context context) {
        super(context);
        initPadding(context);
    }

    public void bindData(@NonNull StoreItemGridBean bean, boolean showChapterCount) {
        gridBean = bean;
        List<BookEntity> list = gridBean.getItems();
        // rebuildItems compares against the previous showChapterCount, so the field may only be
        // updated after this call.
        rebuildItems(list, showChapterCount);
        this.showChapterCount = showChapterCount;
        // After rebuildItems, the child count equals list.size(): either it already matched or the
        // children were recreated. So getChildAt(i) exists for each index.
        for (int i = 0; i < list.size(); i++) {
            StoreItemView itemView = (StoreItemView) getChildAt(i);
            BookEntity bookEntity = list.get(i);

            itemView.setTag(bookEntity);
            String imgUrl = bookEntity.getImage();
            if (bookEntity.getExt() != null && !TextUtils.isEmpty(bookEntity.getExt().getCartoonUrl())) {
                imgUrl = bookEntity.getExt().getCartoonUrl();
            }
            String imgKey = FileDownloadConfig.getDownloadFullIconPathHashCode(imgUrl);
            itemView.setTag(R.id.store_volley_image_tag, imgUrl);
            Bitmap imgBmp = VolleyLoader.getInstance().getCachedBitmap(imgKey);
            // A missing or recycled cached bitmap clears the old cover and starts an asynchronous
            // load. The URL tag set above lets the callback drop results meant for an earlier
            // binding of this child.
            if (imgBmp == null || imgBmp.isRecycled()) {
                itemView.clearCover();
                VolleyLoader.getInstance().get(imgUrl, imgKey, new ImageListener() {
                    @Override
                    public void onResponse(ImageContainer response, boolean isImmediate) {
                        String tag = (String) itemView.getTag(R.id.store_volley_image_tag);
                        if (BitmapUtil.isNullOrRecycled(response.bitmap)
                                || (tag == null)
                                || (!tag.equals(response.getRequestUrl()))) {
                            return;
                        }
                        itemView.setCover(response.getBitmap());
                    }

                    @Override
                    public void onErrorResponse(ErrorVolley error) {
                    }
                });
            } else {
                itemView.setCoverNoAnimation(imgBmp);
            }
            itemView.setBookName(bookEntity.getText());
            // A null ext passes a null hot count. The hot label shows only when mPopularCountShow
            // is exactly 1.
            itemView.setHotCount(bookEntity.getExt() == null ? null : bookEntity.getExt().getPopularCount());
            itemView.setShowHot(bookEntity.mPopularCountShow == 1);
            itemView.setChapterCountText(String.format(APP.getString(R.string.update_to), "" + bookEntity.getChapterCount()));

            // This logging runs for every bound item during binding, not on click, and uses a
            // 1-based position. It is skipped while adapterExtension is unset.
            if (adapterExtension != null) {
                adapterExtension.logClickEvent(
                        bookEntity.mRankType,
                        bookEntity.getRankStyle(),
                        bookEntity.mPopularCountShow,
                        i + 1,
                        bookEntity.getValue(),
                        bookEntity.getText());
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

        if (getChildCount() == 0) {
            return;
        }
        int childCount = getChildCount();

        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            int childLeft = 0;

            // The column is index % 3, and each left edge adds horizontalPadding itself because
            // onLayout does not read the padding set in initPadding. With the numbers above, the
            // columns start at 39, 383 and 727 px.
            switch (index % 3) {
                case 0:
                    childLeft = horizontalPadding;
                    break;
                case 1:
                    childLeft = horizontalPadding + itemWidth + columnGap;
                    break;
                case 2:
                    childLeft = horizontalPadding + (itemWidth + columnGap) * 2;
                    break;
                default:
                    childLeft = 0;
            }
            // The row is index / 3, and each row is offset by the first child's height plus
            // rowGap. For example, index 4 sits in column 1 of row 1, at top = h + rowGap.
            int childTop = (getChildAt(0).getMeasuredHeight() + rowGap) * (index / 3);
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        if (count == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        //MeasureSpec.AT_ MOST表示子实际最大值，这里Grid是固定的3列, 所以使用Item的最大值
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.AT_MOST), heightMeasureSpec);
        }
        // The row count is the item count divided by three, rounded up. For example, 7 children
        // give 2 + 1 = 3 rows and a height of 3h + 2 * rowGap, with no gap after the last row.
        int rowCount = count / 3;
        rowCount += count % 3 > 0 ? 1 : 0;
        rowCount = rowCount < 1 ? 1 : rowCount;
        int totalHeight = getChildAt(0).getMeasuredHeight() * rowCount + rowGap * (rowCount - 1);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), totalHeight);
    }

    public StoreFlexGridView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPadding(context);
    }

    public StoreFlexGridView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPadding(context);
    }

    public final void initPadding(Context context) {
        setPadding(horizontalPadding, 0, horizontalPadding, 0);
    }

    public final void rebuildItems(@NonNull List<BookEntity> list, boolean showChapterCount) {
        boolean needRebuild = false;
        int count = getChildCount();
        int newCount = list.size();
        if (count != newCount || this.showChapterCount != showChapterCount) {
            needRebuild = true;
        }
        // Only the first child and the first item are compared. A first child whose style differs
        // from the first item's kind forces a rebuild even when the counts match.
        if (count > 0 && newCount > 0) {
            StoreItemView item = (StoreItemView) getChildAt(0);
            BookEntity bookEntity = list.get(0);
            if (bookEntity != null) {
                // An entry without ext counts as a book view, which matches the rule used when the
                // children are rebuilt below.
                boolean firstIsBookView = bookEntity.getExt() == null || !CartoonBookHelper.isCartoonBook(bookEntity);
                if (item.isBookView() != firstIsBookView) {
                    needRebuild = true;
                }
            }
        }
        if (!needRebuild) {
            return;
        }
        removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            BookEntity bookEntity = list.get(i);
            boolean isBookView = true;
            if (bookEntity != null && bookEntity.getExt() != null) {
                isBookView = !CartoonBookHelper.isCartoonBook(bookEntity);
            }
            // The chapter-count flag and the book-or-cartoon kind are fixed when each
            // StoreItemView is constructed. That is why a change in either one forces the rebuild
            // above. A null entry is built as a book view.
            View child = new StoreItemView(getContext(), itemWidth, isBookView, showChapterCount);
            child.setBackgroundResource(R.drawable.ripple_rect_bg);
            child.setOnClickListener(new ItemClickListener(i));
            child.setLayoutParams(new LayoutParams(itemWidth, LayoutParams.WRAP_CONTENT));
            addView(child);
        }
    }

    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }

    public static StoreItemGridBean getGridBean(StoreFlexGridView view) {
        return view.gridBean;
    }

    /**
     * Click handler tied to one grid position. The BookEntity itself is read from the clicked
     * view's tag, which bindData sets.
     */
    public class ItemClickListener implements OnClickListener {
        public int position;

        public ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (Util.doubleClickFilter(0L)) {
                return;
            }
            BookEntity bookEntity = (BookEntity) v.getTag();
            // The tracking content uses the 0-based position, while the deprecated click log below
            // passes position + 1.
            EventTracker.trackEvent(ClickFreqContent.Companion.getClickFreqContent(pageParam, blockParam, fromPageParam, new ContentParam(bookEntity.getText(), position, bookEntity.getBookID(), "book")));
            // Opening is left to BookOpenChecker, which receives the name, the book type (0 when
            // ext is null), the ID and a callback that opens the cover. The click log below runs
            // at once, not after the callback.
            BookOpenChecker.check(bookEntity.getText(), bookEntity.getExt() == null ? 0 : bookEntity.getExt().getBookType(), bookEntity.getBookID(), () -> openBookCover(bookEntity));
            if (adapterExtension != null) {
                adapterExtension.logDeprecatedClick(
                        bookEntity.mRankType,
                        bookEntity.getRankStyle(),
                        bookEntity.mPopularCountShow,
                        position + 1,
                        bookEntity.getValue(),
                        bookEntity.getText());
            }
        }


        /**
         * Returns Unit.INSTANCE so that the lambda above matches the Unit-returning callback. It
         * reads mBookCovers from the bean stored by the last bindData.
         */
        private Unit openBookCover(BookEntity bookEntity) {
            BookStoreNavigator.openRecommendBook(getGridBean(StoreFlexGridView.this).mBookCovers, bookEntity);
            return Unit.INSTANCE;
        }

    }
}
