/*
 * Draws a story cover cross-faded over a placeholder, with a shade and an optional update badge.
 * setBitmapUrl either draws a cached bitmap at once through setCoverNoAnimation, or clears the
 * cover and starts a load whose callback passes the bitmap to setBitmapDrawable, which restarts
 * the fade inherited from CustomAnimationView. onDraw uses mInterpolatedTime as the cover's
 * opacity and its complement as the placeholder's, scales the cover to fill the view, and stores
 * the drawn bounds as view tags.
 */
package com.torbedor.iReader.ChatStory.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.chaozh.iReader.ChatStory.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.ui.view.CustomAnimationView;
import com.torbedor.iReader.plugin.ChatStoryConstant;

import badge.TextBadge;

public class ChatStoryCoverItemView extends CustomAnimationView {
    public BitmapDrawable coverDrawable;
    public BitmapDrawable defaultCoverDrawable;
    public Drawable shadeDrawable;
    public Rect coverBounds = new Rect();
    /**
     * Only decides whether the badge is drawn, which takes effect at the next onDraw.
     */
    public boolean isUpdate;

    public TextBadge updateBadge;

    public ChatStoryCoverItemView(Context context) {
        super(context);
        initDrawables();
    }

    public ChatStoryCoverItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawables();
    }

    private void initDrawables() {
        defaultCoverDrawable = new BitmapDrawable(VolleyLoader.getInstance().get(getContext(), R.mipmap.chat_story_default_cover));
        shadeDrawable = getContext().getResources().getDrawable(R.drawable.chat_story_shade_small_cover);

        // 更新标记
        String x = APP.getResources().getString(R.string.chat_has_update_chapter);
        updateBadge = TextBadge.create(x, 1);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (mCoverAnimation != null) {
            mCoverAnimation.onCallDraw(this);
        }
        // With a cover and no running animation, the time is forced to 1, so a cover set without a
        // fade still draws fully opaque.
        if (coverDrawable != null) {
            if (mCoverAnimation == null || mCoverAnimation.hasEnded()) {
                mInterpolatedTime = 1;
            }
        }
        // At time 0.4, for example, the cover and shade draw at alpha 102 and the placeholder at
        // 153.
        if (mInterpolatedTime > 0 && coverDrawable != null && !coverDrawable.getBitmap().isRecycled()) {
            coverDrawable.setAlpha((int) (mInterpolatedTime * 255));
            int shadeAlpha = (int) (mInterpolatedTime * 255);
            shadeDrawable.setAlpha(shadeAlpha);
            Bitmap bmpCover = coverDrawable.getBitmap();
            float sx = Float.valueOf(getWidth()).floatValue() / Float.valueOf(bmpCover.getWidth()).floatValue();
            float sy = Float.valueOf(getHeight()).floatValue() / Float.valueOf(bmpCover.getHeight()).floatValue();
            // The larger factor makes the cover fill the view and crop the overflowing side; a
            // 150x100 bitmap in a 300x400 view gets scale 4, a 600x400 image and horizontal bounds
            // from -150 to 450.
            float scale = Math.max(sx, sy);
            int coverDrawHeight = (int) (bmpCover.getHeight() * scale);
            int coverDrawWidth = (int) (bmpCover.getWidth() * scale);
            /*
             * 图片绘制时需根据长短边的宽高来进行上下左右的偏移 长边按照居中处理 短边按照从上往下的绘制，目前不考虑下移绘制
             */
            if (coverDrawWidth > getWidth()) {
                int offsetLeft = (coverDrawWidth - getWidth()) / 2;
                coverBounds.set(-offsetLeft, 0, coverDrawWidth - offsetLeft, coverDrawHeight);
            } else {
                // Here the width fits, so the height overflows and is centred: a 300x800 bitmap in
                // a 300x400 view keeps scale 1 and gets vertical bounds from -200 to 600.
                int offsetTop = (coverDrawHeight - getHeight()) / 2;
                coverBounds.set(0, -offsetTop, coverDrawWidth, coverDrawHeight - offsetTop);
            }
            coverDrawable.setBounds(coverBounds);
            // The shade covers the lower three quarters of the view.
            shadeDrawable.setBounds(0, getHeight() / 4, getWidth(), getHeight());

            // The offsets and size actually drawn are kept as tags, so code holding this view can
            // read where the cover image lies.
            setTag(R.id.book_detail_tag_offset_left, coverBounds.left);
            setTag(R.id.book_detail_tag_offset_top, coverBounds.top);
            setTag(R.id.book_detail_tag_width, coverBounds.width());
            setTag(R.id.book_detail_tag_height, coverBounds.height());

            coverDrawable.draw(canvas);
            shadeDrawable.draw(canvas);
        }
        // The placeholder is drawn over the cover while fading and skipped once the time reaches
        // 1.
        if (mInterpolatedTime < 1) {
            defaultCoverDrawable.setAlpha((int) ((1 - mInterpolatedTime) * 255));
            defaultCoverDrawable.draw(canvas);
        }
        if (isUpdate) {
            updateBadge.draw(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updateBadge.updateBounds(getMeasuredWidth(), getMeasuredHeight());

    }

    /**
     * Only the placeholder needs bounds here; the cover's bounds are recomputed on every draw.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // 缩放图片
        defaultCoverDrawable.setBounds(0, 0, w, h);
    }

    public void setCover(Bitmap cover) {
        resetAnimation();
        coverDrawable = new BitmapDrawable(cover);
        startAnimation();
    }

    /**
     * Same steps as setCover; this is the method the load callback uses.
     */
    public void setBitmapDrawable(Bitmap cover) {
        this.resetAnimation();
        coverDrawable = new BitmapDrawable(cover);
        this.startAnimation();
    }

    public void setBitmapUrl(String bitmapUrl) {
        // The URL tag lets a late response be matched against the URL the view shows now, so a
        // reused view ignores results for an earlier URL.
        setTag(R.id.store_volley_image_tag, bitmapUrl);
        if (TextUtils.isEmpty(bitmapUrl)) {
            resetAnimation();
            coverDrawable = null;
        } else {

            String cacheKey = FileDownloadConfig.getDownloadFullIconPathHashCode(bitmapUrl);
            Bitmap cachedBitmap = VolleyLoader.getInstance().getCachedBitmap(cacheKey, ChatStoryConstant.IMAGE_WIDTH,
                    ChatStoryConstant.IMAGE_HEIGHT);

            if (cachedBitmap == null || cachedBitmap.isRecycled()) {
                coverDrawable = null;
                resetAnimation();
                VolleyLoader.getInstance().get(bitmapUrl, cacheKey, new ImageListener() {
                    @Override
                    public void onErrorResponse(ErrorVolley error) {
                        // 加载失败时不做处理
                    }

                    @Override
                    public void onResponse(ImageContainer response, boolean isImmediate) {
                        // Applies only a live bitmap whose request URL still equals the tag; a
                        // failed load leaves the placeholder showing.
                        if (response.getBitmap() != null && !response.getBitmap().isRecycled()
                                && getTag(R.id.store_volley_image_tag) != null
                                && getTag(R.id.store_volley_image_tag).equals(response.getRequestUrl())) {
                            setBitmapDrawable(response.getBitmap());
                        }
                    }
                }, ChatStoryConstant.IMAGE_WIDTH, ChatStoryConstant.IMAGE_HEIGHT);

            } else {
                setCoverNoAnimation(cachedBitmap);
            }
        }
    }

    /**
     * Skips the fade by setting the time to 1 directly and redrawing.
     */
    public void setCoverNoAnimation(Bitmap cover) {
        resetAnimation();
        mInterpolatedTime = 1;
        coverDrawable = new BitmapDrawable(cover);
        invalidate();
    }

    /**
     * 是否显示有更新的标记
     */
    public void setIsUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }
}
