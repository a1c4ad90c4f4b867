/*
 * Shows a story cover that fills the view, cropped evenly on the overflowing side, with a shade
 * over it, fading in over a default cover. The author line is drawn near the bottom and the book
 * name just above it, each cut to one ellipsized line. setBitmapUrl shows a cached bitmap at once,
 * or clears the cover and loads it, tagging the view with the url. The load callback checks that
 * tag, so a view that has moved on to another url ignores the old result.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.plugin.ChatStoryConstant;
import com.torbedor.read.R;

import hk.LayoutCache;

import java.util.HashMap;

import BitmapCache.BitmapUtil;

public class StoryCoverItemView extends CustomAnimationView {
    public int paddingLeft, paddingBottom;
    public int textPadding;
    public BitmapDrawable coverDrawable;
    /**
     * The paints are static, so every item shares one style set in the static block.
     */
    public static TextPaint bookNamePaint = new TextPaint(Paint.FAKE_BOLD_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    public static TextPaint authorPaint = new TextPaint();
    public String authorName;
    public Drawable shadeDrawable;
    public String bookName;
    public BitmapDrawable defaultCover;
    public Rect coverRect = new Rect();
    public BaseStoryCoverView.ItemClickListener clickListener;

    static{
        bookNamePaint.setColor(APP.getResources().getColor(R.color.story_book_name_color));
        bookNamePaint.setTextSize(APP.getResources().getDimension(R.dimen.story_cover_item_book_name_size_text));
        bookNamePaint.setAntiAlias(true);
        authorPaint.setTextSize(APP.getResources().getDimension(R.dimen.story_cover_item_author_name_size_text));
        authorPaint.setColor(APP.getResources().getColor(R.color.story_author_name_color));
        authorPaint.setAntiAlias(true);
    }

    public StoryCoverItemView(Context context) {
        super(context);
        initResources();
    }

    public StoryCoverItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources();
    }

    public float getTextHeight(TextPaint paint) {
        return paint.getFontMetrics().descent - paint.getFontMetrics().ascent;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (mCoverAnimation != null) {
            mCoverAnimation.onCallDraw(this);
        }
        if (coverDrawable != null) {
            if (mCoverAnimation == null || mCoverAnimation.hasEnded()) {
                mInterpolatedTime = 1.0f;
            }
        }

        if (mInterpolatedTime > 0.0f && coverDrawable != null && !coverDrawable.getBitmap().isRecycled()) {
            coverDrawable.setAlpha((int) (255 * mInterpolatedTime));
            shadeDrawable.setAlpha((int) (255 * mInterpolatedTime));
            Bitmap coverBitmap = coverDrawable.getBitmap();
            float sx, sy;
            int left, top;
            // scale the cover to fill the view, cropping the overflow equally on both sides
            sx = Float.valueOf(getWidth()) / Float.valueOf(coverBitmap.getWidth());
            sy = Float.valueOf(getHeight()) / Float.valueOf(coverBitmap.getHeight());
            // The larger scale fills both sides, e.g. view 300x400 and bitmap 150x300 give sx 2,
            // sy 1.33, scale 2 and 300x600, so top = -(600-400)/2 = -100.
            float scale = Math.max(sx, sy);
            int dst_height = (int) (coverBitmap.getHeight() * scale);
            int dst_width = (int) (coverBitmap.getWidth() * scale);
            if (dst_width > getWidth()) {
                top = 0;
                left = -(dst_width - getWidth()) / 2;
                coverRect.set(0, 0, dst_width, dst_height);
                coverRect.offset(left, top);
            } else {
                left = 0;
                top = -(dst_height - getHeight()) / 2;
                coverRect.set(0, 0, dst_width, dst_height);
                coverRect.offset(left, top);
            }
            coverDrawable.setBounds(coverRect);
            shadeDrawable.setBounds(0, 0, getWidth(), getHeight());
            // Tags record the scaled cover rectangle, which can have negative offsets, for code
            // that reads them from the view.
            setTag(R.id.book_detail_tag_offset_left, coverRect.left);
            setTag(R.id.book_detail_tag_offset_top, coverRect.top);
            setTag(R.id.book_detail_tag_width, coverRect.width());
            setTag(R.id.book_detail_tag_height, coverRect.height());
            coverDrawable.draw(canvas);
            shadeDrawable.draw(canvas);
        }
        if (mInterpolatedTime < 1.0f) {
            // Its bounds come from onSizeChanged; its alpha is the complement of the cover's
            // alpha.
            defaultCover.setAlpha((int) (255 * (1.0f - mInterpolatedTime)));
            defaultCover.draw(canvas);
        }

        canvas.save();
        // Shifts the text right by paddingLeft and up by paddingBottom, so baselines given against
        // getHeight end up paddingBottom above the bottom.
        canvas.translate(paddingLeft, -paddingBottom);
        LayoutCache.LayoutEntry bookNameEntry = measureText(bookName, bookNamePaint, LayoutCache.titleLayouts);
        LayoutCache.LayoutEntry authorNameEntry = measureText(authorName, authorPaint, LayoutCache.authorLayouts);

        // measureText leaves text null for empty input, which TextUtils.isEmpty treats as empty.
        if (!TextUtils.isEmpty(authorNameEntry.text)) {
            canvas.drawText(authorNameEntry.text, 0, authorNameEntry.text.length(), 0, (float) getHeight(), authorPaint);
        }
        if (!TextUtils.isEmpty(bookNameEntry.text)) {
            // The name's baseline is textPadding plus the author line's height above the author's
            // baseline, e.g. 400 - 8 - 20 = 372 before the shift.
            canvas.drawText(bookNameEntry.text, 0, bookNameEntry.text.length(), 0, (float) getHeight() - textPadding - authorNameEntry.height, bookNamePaint);
        }

        canvas.restore();

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        defaultCover.setBounds(0, 0, w, h);
    }

    /**
     * Builds a new entry on every call; empty text gives an entry with no text and zero height.
     */
    public LayoutCache.LayoutEntry measureText(String text, TextPaint paint, HashMap<String, LayoutCache.LayoutEntry> cache) {
        LayoutCache.LayoutEntry entry = new LayoutCache.LayoutEntry();
        if (TextUtils.isEmpty(text)) {
            return entry;
        }

        // Ellipsizes to the view width less paddingLeft on both sides.
        entry.text = TextUtils.ellipsize(text, paint, getWidth() - 2 * paddingLeft, TextUtils.TruncateAt.END).toString();
        entry.height = getTextHeight(paint);
        return entry;
    }

    public final void initResources() {
        defaultCover = new BitmapDrawable(VolleyLoader.getInstance().get(getContext(), R.drawable.chat_story_cover_def));
        shadeDrawable = getContext().getResources().getDrawable(R.drawable.chat_story_shade_cover);
        paddingLeft = (int) getContext().getResources().getDimension(R.dimen.story_cover_item_padding_left);
        paddingBottom = (int) getContext().getResources().getDimension(R.dimen.story_cover_item_padding_bottom);
        textPadding = (int) getContext().getResources().getDimension(R.dimen.story_cover_item_padding_text);
    }

    public void setAuthorName(String authorName) {
        if (!TextUtils.isEmpty(authorName)) {
            // Non-empty names get the story_author prefix; empty ones become null so no author
            // line is drawn.
            this.authorName = getContext().getResources().getString(R.string.story_author) + authorName;
        } else {
            this.authorName = null;
        }
    }

    public void setBitmapDrawable(Bitmap bitmap) {
        // Resets the fade, swaps the cover and starts the fade again from the default cover.
        resetAnimation();
        coverDrawable = new BitmapDrawable(bitmap);
        startAnimation();
    }

    public void setBitmapUrl(String bitmapUrl) {
        // The url is tagged before any load so the callback can check that it still applies; an
        // empty url clears the cover.
        setTag(R.id.store_volley_image_tag, bitmapUrl);
        if (TextUtils.isEmpty(bitmapUrl)) {
            resetAnimation();
            coverDrawable = null;
        } else {
            // The cache path is derived from the url and used both to look up and to store the
            // bitmap.
            String coverPath = FileDownloadConfig.getDownloadFullIconPathHashCode(bitmapUrl);
            Bitmap cover = VolleyLoader.getInstance().getCachedBitmap(coverPath, ChatStoryConstant.IMAGE_WIDTH, ChatStoryConstant.IMAGE_HEIGHT);
            if (cover != null && !cover.isRecycled()) {
                // A cached bitmap is shown at full opacity with no fade.
                setCoverNoAnimation(cover);
            } else {
                // Clears the cover so the default cover shows until the load answers.
                coverDrawable = null;
                resetAnimation();
                ImageListener listener = new ImageListener() {
                    @Override
                    public void onResponse(ImageContainer response, boolean isImmediate) {
                        // ignore responses for a url this view no longer shows
                        if (!BitmapUtil.isNullOrRecycled(response.bitmap) && getTag(R.id.store_volley_image_tag) != null && getTag(R.id.store_volley_image_tag).equals(response.getRequestUrl())) {
                            setBitmapDrawable(response.getBitmap());
                        }
                    }

                    // On error nothing changes, so the default cover stays.
                    @Override
                    public void onErrorResponse(ErrorVolley error) {
                    }
                };
                VolleyLoader.getInstance().get(bitmapUrl, coverPath, listener, ChatStoryConstant.IMAGE_WIDTH, ChatStoryConstant.IMAGE_HEIGHT);
            }
        }
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setClickLis(BaseStoryCoverView.ItemClickListener listener) {
        clickListener = listener;
    }

    public void setCover(Bitmap bitmap) {
        resetAnimation();
        coverDrawable = new BitmapDrawable(bitmap);
        startAnimation();
    }

    public void setCoverNoAnimation(Bitmap bitmap) {
        resetAnimation();
        // Setting t to 1 makes the next draw show the cover fully and skip the default cover.
        mInterpolatedTime = 1.0f;
        coverDrawable = new BitmapDrawable(bitmap);
        invalidate();
    }
}
