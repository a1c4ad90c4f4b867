/*
 * Shows up to four cartoon entries in a fixed two-by-two grid of FullCartoonItemView children,
 * which are created once in the constructor and reused on every bind. bindBooks fills the children
 * from a book list, taking each cover from the image cache or loading it asynchronously, and hides
 * children that have no book. onMeasure and onLayout size both rows from the first child's height.
 * A click reads the BookEntity stored as the child's tag, opens it through the store navigator and
 * logs an analytics event keyed by channelKey.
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

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.model.BookEntity;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import hk.BookStoreNavigator;

import java.util.List;

import BitmapCache.BitmapUtil;

public class StoreCartoonFourGirdView extends FrameLayout {
    public static final int COLUMN_COUNT = 4;
    public String channelKey;
    public int columnGap = Util.dipToPixel(APP.getResources(), 5);
    public int rowGap = Util.dipToPixel(APP.getResources(), 10);
    /**
     * For example, a 1080 px display at density 3 has a 15 px gap, which gives (1080 - 15) / 2 =
     * 532 px per column.
     */
    public int itemWidth = (DeviceInfor.DisplayWidth() - columnGap) / 2;

    public StoreCartoonFourGirdView(@NonNull Context context) {
        super(context);
        // Field initializers, including itemWidth and itemClickListener, run before this
        // constructor body, so every child gets the final width and a non-null listener.
        initChildViews(context);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int childLeft = 0;
            int childTop = 0;
            // Even indexes go in the left column, and odd ones start one column width plus the gap
            // further right. Indexes 2 and 3 form the second row, which sits below the first
            // child's measured height.
            if (i % 2 == 0) {
                childLeft = 0;
            } else {
                childLeft = itemWidth + columnGap;
            }
            if (i > 1) {
                childTop = getChildAt(0).getMeasuredHeight() + rowGap;
            } else {
                childTop = 0;
            }
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.AT_MOST), heightMeasureSpec);
        }
        // The height is twice the first child's height plus two row gaps, with a gap counted below
        // the second row too. For example, 200 px children and a 30 px gap give 460 px.
        int totalHeight = getChildAt(0).getMeasuredHeight() * 2 + rowGap * 2;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), totalHeight);
    }

    public void bindBooks(List<BookEntity> bookList) {

        for (int i = 0; i < COLUMN_COUNT; i++) {
            View child = getChildAt(i);
            // Only the first four entries are used. Children past the end of bookList are set
            // GONE.
            if (i >= bookList.size()) {
                child.setVisibility(View.GONE);
                continue;
            }
            child.setVisibility(View.VISIBLE);
            FullCartoonItemView itemView = (FullCartoonItemView) child;
            BookEntity bookEntity = bookList.get(i);
            itemView.setTag(bookEntity);
            String imgUrl = bookEntity.getImage();
            if (bookEntity.getExt() != null && !TextUtils.isEmpty(bookEntity.getExt().getCartoonUrl())) {
                imgUrl = bookEntity.getExt().getCartoonUrl();
            }
            final String bookName = bookEntity.getText();
            final String chapterName = (bookEntity.getExt() == null) ? "" : (bookEntity.getExt().getCartoonTitle());
            String imgKey = FileDownloadConfig.getDownloadFullIconPathHashCode(imgUrl);
            // This URL records which request the child currently wants, so a load that finishes
            // after the child has been rebound to another book can be recognised and dropped.
            itemView.setTag(R.id.store_volley_image_tag, imgUrl);
            Bitmap imgBmp = VolleyLoader.getInstance().getCachedBitmap(imgKey);
            if (imgBmp == null || imgBmp.isRecycled()) {
                itemView.resetCover();
                VolleyLoader.getInstance().get(imgUrl, imgKey, new ImageListener() {
                    @Override
                    public void onResponse(ImageContainer response, boolean isImmediate) {
                        String tag = (String) itemView.getTag(R.id.store_volley_image_tag);
                        // The cover is left untouched for a null or recycled bitmap, or for a
                        // response whose URL differs from the one now tagged.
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
                // The text is set right away so that it shows while the cover is still loading;
                // the cached branch sets the bitmap and the text in one call.
                itemView.setTitleAndDesc(bookName, chapterName);
            } else {
                itemView.setCoverWithText(imgBmp, bookName, chapterName);
            }
        }
    }

    public StoreCartoonFourGirdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initChildViews(context);
    }

    public StoreCartoonFourGirdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initChildViews(context);
    }

    public final void initChildViews(Context context) {
        for (int i = 0; i < COLUMN_COUNT; i++) {
            View child = new FullCartoonItemView(context);
            child.setBackgroundResource(R.drawable.ripple_rect_bg);
            child.setOnClickListener(itemClickListener);
            child.setLayoutParams(new LayoutParams(itemWidth, LayoutParams.WRAP_CONTENT));
            addView(child);
        }
    }

    public View.OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // This relies on bindBooks having stored the BookEntity as the tag.
            BookEntity bookEntity = (BookEntity) v.getTag();
            String pi = "pp:channel_pt:manybooks_pi:" + bookEntity.getBookID();
            bookEntity.setPrePageInfo(pi);
            // This line reads the channelKey field, because the local variable of the same name is
            // only declared on the next line.
            BookStoreNavigator.dispatchStoreItem(channelKey, bookEntity.getValueType(), bookEntity);
            String channelKey = "home_1_" + getChannelKey(StoreCartoonFourGirdView.this);
            // For channelKey "comic" and rank ID 7, the category is "home_1_comic" and the event
            // ID is "home_1_comic_booklist_7". An unset key is concatenated as "null".
            String eventId = channelKey + "_booklist_" + bookEntity.mRankID;
            BEvent.gaEvent("NativeStoreActivity", channelKey, eventId, null);

        }
    };

    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }

    public static String getChannelKey(StoreCartoonFourGirdView view) {
        return view.channelKey;
    }
}
