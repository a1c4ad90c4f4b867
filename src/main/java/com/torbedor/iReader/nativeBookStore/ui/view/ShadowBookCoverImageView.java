/*
 * Draws a book cover framed by four shadow bitmaps and cross-faded in over a default cover.
 * onMeasure sizes the content from layout params, or from a 123×164 dp default, adds the shadow
 * margins around it, and fills the shadow and cover rectangles that onDraw uses. FadeAnimation
 * writes timePoint on each frame: setBitmap starts it, setBitmapNoAnim jumps straight to 1, and
 * reset returns to 0. When cornerType is not -1, a corner tag is drawn over the cover.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import hk.CornerTagHelper;

/**
 * 带阴影的书籍封面
 */
public class ShadowBookCoverImageView extends View
{

    /**
     * 左侧阴影
     */
    public Bitmap shadowLeft;
    /**
     * 右侧阴影
     */
    public Bitmap shadowRight;
    /**
     * 上方阴影
     */
    public Bitmap shadowTop;
    /**
     * 下方阴影
     */
    public Bitmap shadowBottom;
    /**
     * 左右阴影宽度
     */
    public final int sideShadowWidth = Util.dipToPixel(getContext(), 4);
    /**
     * 上方阴影高度
     */
    public final int topShadowHeight = Util.dipToPixel(getContext(), 2.5F);
    /**
     * 下方阴影高度
     */
    public final int bottomShadowHeight = Util.dipToPixel(getContext(), 6);
    /**
     * 默认宽度
     */
    public final int defaultWidth = Util.dipToPixel(getContext(), 123);
    /**
     * 默认高度
     */
    public final int defaultHeight = Util.dipToPixel(getContext(), 164);
    /**
     * 上下左右阴影区域
     */
    public Rect shadowRectL = new Rect(), shadowRectR = new Rect(), shadowRectT = new Rect(), shadowRectB = new Rect();
    /**
     * 书籍封面区域
     */
    public Rect coverRect = new Rect();
    /**
     * 默认封面图片
     */
    public BitmapDrawable defaultCover;

    /**
     * 封面
     */
    public BitmapDrawable coverDrawable;
    /**
     * 动画
     */
    public FadeAnimation fadeAnimation;

    /**
     * 动画时间，透明度
     */
    public float timePoint;

    /**
     * 角标类型
     */
    public int cornerType = -1;

    /**
     * 内容宽度，高度
     */
    public int contentWidth, contentHeight;

    public ShadowBookCoverImageView(Context context, AttributeSet attrs,
                                    int defStyle)
    {
        super(context, attrs, defStyle);
        loadBitmaps();
    }

    public ShadowBookCoverImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        loadBitmaps();
    }

    public ShadowBookCoverImageView(Context context)
    {
        super(context);
        loadBitmaps();
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        // 左右阴影沿屏幕占满高度
        // 上下阴影沿屏幕占满宽度

        if (contentWidth == 0)
        {
            contentWidth = getWidth() - sideShadowWidth * 2;
        }

        if (contentHeight == 0)
        {
            contentHeight = getHeight() - topShadowHeight - bottomShadowHeight;
        }
        canvas.drawBitmap(shadowLeft, null, shadowRectL, null);
        canvas.drawBitmap(shadowRight, null, shadowRectR, null);
        canvas.drawBitmap(shadowTop, null, shadowRectT, null);
        canvas.drawBitmap(shadowBottom, null, shadowRectB, null);

        if (timePoint <= 1)
        {
            // The default cover fades out as timePoint rises. For example, 0.4 gives alpha 153
            // here and 102 for the real cover below.
            defaultCover.setAlpha((int) (255f * (1 - timePoint)));
            defaultCover.setBounds(sideShadowWidth, topShadowHeight,
                    getWidth() - sideShadowWidth, getHeight() - bottomShadowHeight);
            defaultCover.draw(canvas);
        }

        if (timePoint > 0 && coverDrawable != null && !coverDrawable.getBitmap().isRecycled())
        {
            coverDrawable.setAlpha((int) (255f * timePoint));
            coverDrawable.setBounds(coverRect);
            coverDrawable.draw(canvas);
        }

        // In the layout editor, the default cover is painted over the cover box so that previews
        // show a book.
        if (isInEditMode())
        {
            defaultCover.setBounds(coverRect);
            defaultCover.draw(canvas);
        }

        if (cornerType != -1) {
            CornerTagHelper.drawCorner(canvas, coverRect, cornerType);
        }
        super.onDraw(canvas);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int width = defaultWidth;
        int height = defaultHeight;

        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null)
        {
            // Only explicit pixel sizes are honoured; MATCH_PARENT and WRAP_CONTENT are not
            // positive and fall back to the defaults.
            width = params.width > 0 ? MeasureSpec.getSize(widthMeasureSpec) : defaultWidth;
            height = params.height > 0 ? MeasureSpec.getSize(heightMeasureSpec) : defaultHeight;
        }

        // Shadows are added outside the content, so the view is larger than the requested size.
        // For example, 246×328 px of content with 8, 5 and 12 px shadows measures 262×345.
        int viewW = width + sideShadowWidth * 2;
        int viewH = height + topShadowHeight + bottomShadowHeight;

        shadowRectL.set(0, 0, sideShadowWidth, viewH);
        shadowRectR.set(sideShadowWidth + width, 0, viewW, viewH);

        shadowRectT.set(sideShadowWidth, 0, sideShadowWidth + width, topShadowHeight);

        shadowRectB.set(sideShadowWidth, viewH - bottomShadowHeight,
                sideShadowWidth + width, viewH);
        coverRect.set(sideShadowWidth, topShadowHeight,
                sideShadowWidth + width, viewH - bottomShadowHeight);
        setMeasuredDimension(viewW, viewH);
    }

    public void reset()
    {
        timePoint = 0;
        coverDrawable = null;
        // Stops a running fade so it cannot write timePoint back above 0.
        clearAnimation();
        invalidate();
    }

    public final void loadBitmaps()
    {
        defaultCover = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(),
                R.drawable.book_detail_def_cover));
        fadeAnimation = new FadeAnimation();

        shadowLeft = BitmapFactory.decodeResource(getResources(),
                R.drawable.book_shadow_left);
        shadowRight = BitmapFactory.decodeResource(getResources(),
                R.drawable.book_shadow_right);
        shadowTop = BitmapFactory.decodeResource(getResources(),
                R.drawable.book_shadow_top);
        shadowBottom = BitmapFactory.decodeResource(getResources(),
                R.drawable.book_shadow_bottom);
    }

    public void setBitmap(Bitmap b)
    {
        coverDrawable = new BitmapDrawable(getResources(), b);
        // The view runs fadeAnimation, whose frames drive timePoint from 0 to 1.
        startAnimation(fadeAnimation);
        invalidate();
    }

    public void setBitmapNoAnim(Bitmap b)
    {
        timePoint = 1;
        coverDrawable = new BitmapDrawable(getResources(), b);
        defaultCover.setAlpha(0);
        invalidate();
    }

    public void setCornerType(int type)
    {
        cornerType = type;
        invalidate();
    }

    /**
     * Bridges the view animation system to the cross-fade: each frame stores the interpolated time
     * and redraws.
     */
    public class FadeAnimation extends Animation
    {

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t)
        {
            timePoint = interpolatedTime;
            invalidate();
        }

        @Override
        public void initialize(int width, int height, int parentWidth,
                               int parentHeight)
        {
            super.initialize(width, height, parentWidth, parentHeight);
            // Duration is set here because initialize runs when the animation starts, so every run
            // lasts 500 ms.
            setDuration(500);
        }

    }
}
