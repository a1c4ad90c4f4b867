/*
 * Draws a header of up to five book covers that fade in one after another over a colored
 * background. init derives every size and offset from the screen width. setCover fills one of five
 * slots and restarts the shared CoverAnimation. Each cover's alpha is the animation progress plus
 * that cover's alphas entry. Starting a new cover adds the current progress to every started
 * entry, so those fades carry on rather than restart. setCoverCount shifts the row to center one
 * to three covers. coverFive is drawn across the whole view, and once it is fully opaque the
 * background is no longer painted.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class ViewHeadDetail extends AppCompatImageView {
    public float overlap;
    public float backgroundX;

    public float frameWidth;
    public float frameHeight;
    public float offsetPath;
    public float offsetThree;
    public float offsetBook;
    public float offsetFour;
    /**
     * A single animation instance is shared by all covers, and each setCover restarts it.
     */
    public CoverAnimation animation = new CoverAnimation();
    public BitmapDrawable coverOne;
    public BitmapDrawable coverTwo;
    public BitmapDrawable coverThree;
    public BitmapDrawable coverFour;
    public BitmapDrawable coverFive;
    public Bitmap background;
    /**
     * Interpolated time of the current run, from 0 to 1, written by CoverAnimation.
     */
    public float progress;
    public float unit;
    public float coverWidth;
    public float screenWidth;
    public float stepY;
    public float gap;
    public float stepX;
    /**
     * Horizontal shift that centers the covers, set by setCoverCount and 0 until then.
     */
    public int offsetX;

    public Paint paint;
    public float coverHeight;
    public float totalHeight;
    public float bigWidth;
    public float bigHeight;

    /**
     * 封面一到五的透明度，初始时都是-1
     */
    public float[] alphas = {-1, -1, -1, -1, -1};

    //////////////////构造//////////////////

    public ViewHeadDetail(Context context) {
        super(context);
        init(context);
    }

    public ViewHeadDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ViewHeadDetail(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 初始化画笔和各封面的尺寸、偏移
     *
     * @param context
     */
    public final void init(Context context) {
        paint = new Paint();

        screenWidth = DeviceInfor.DisplayWidth();

        // Example with screen 1080 and MARGIN 60: unit ≈ 232.7, frame ≈ 261.8 x 348.2, gap = 64,
        // overlap ≈ 29.1.
        unit = (screenWidth - MARGIN * 2) / 4.125f;
        frameWidth = stepX = unit * 1.125f;
        frameHeight = stepY = frameWidth * 1.33f;
        gap = unit * 44 / 160;
        overlap = gap * 5 / 11;//封面1和2的重叠部分
        bigWidth = coverWidth = frameWidth * 1.16f;
        bigHeight = coverHeight = frameHeight * 1.16f;
        // Continuing the example: big covers are ≈ 303.7 x 403.9 and totalHeight ≈ 572.2, which is
        // also the measured height.
        totalHeight = 8.5f * bigHeight / 6;

        //由于1和3偏移量是一样的而且：2和4是一样的
        offsetThree = offsetBook = totalHeight - frameHeight;
        offsetFour = offsetPath = totalHeight - bigHeight;

        background = VolleyLoader.getInstance().get(context, R.drawable.booklist_detail_head_bg);
        if (background != null) {
            // If no bitmap is returned, backgroundX stays 0 and onDraw skips the background.
            backgroundX = (screenWidth - background.getWidth()) / 2;
        }
    }

    //////////////////get/set//////////////////

    public float getTotalHeight() {
        return totalHeight;
    }

    /**
     * 开始动画
     *
     * @param animation
     */
    public void startCoverAnimation(Animation animation, int index) {
        //将之前有的封面都开始新的动画
        for (int i = 0; i < alphas.length; i++) {
            // -1 marks a cover that has not started. Example: cover 0 is at progress 0.4 when
            // cover 1 is set. alphas[0] becomes 0.4, and as progress restarts from 0, cover 0
            // resumes at 0.4 instead of dropping back to transparent.
            if (alphas[i] != -1) {
                alphas[i] = alphas[i] + progress;
            }
        }
        //再将当前封面index设置为0
        alphas[index] = 0;
        super.startAnimation(animation);
    }

    /**
     * 将五个封面叠加绘制
     * progress为当前动画的进度
     * alphas代表每个封面之前动画累计的透明度比率
     * 因此透明度的比率 = progress + alphas[index]
     *
     * @param canvas
     */
    @Override
    public void onDraw(Canvas canvas) {
        //绘制背景
        if (background != null) {
            // While the fifth cover is not fully opaque, the red fill and background bitmap are
            // painted under it. Before it starts, alphas[4] is -1, so this always holds.
            if (this.progress + alphas[4] < 1) {
                paint.setARGB(255, 238, 110, 89);
                canvas.drawRect(new Rect(0, 0, getWidth(), getHeight()), paint);
                canvas.drawBitmap(background, backgroundX, totalHeight - background.getHeight() * 3 / 2, paint);
            }
        }

        //绘制大蒙板
        if (coverFive != null) {
            // Sums can go above 1 after repeated restarts, so they are clamped to full opacity.
            if ((this.progress + alphas[4]) > 1) {
                coverFive.setAlpha(255);
            } else {
                coverFive.setAlpha((int) ((this.progress + alphas[4]) * 255));
            }
            coverFive.setBounds(0, 0, this.getWidth(), this.getHeight());
            coverFive.draw(canvas);
        }

        canvas.save();
        // The four small covers share this shift: the margin plus the centering offset.
        canvas.translate(MARGIN + offsetX, 0);

        // Covers are drawn from four down to one, so each lower-numbered cover is painted over the
        // ones after it.
        if (coverFour != null) {
            canvas.save();
            // Each x offset builds on the one before: cover two at stepX - gap, three adds
            // coverWidth - overlap, four adds frameWidth - gap.
            canvas.translate(stepX + coverWidth + frameWidth - overlap - gap * 2, offsetFour);
            coverFour.setBounds(0, 0, (int) bigWidth, (int) bigHeight);
            if ((this.progress + alphas[3]) > 1) {
                coverFour.setAlpha(255);
            } else {
                coverFour.setAlpha((int) ((this.progress + alphas[3]) * 255));
            }
            coverFour.draw(canvas);
            canvas.restore();
        }

        if (coverThree != null) {
            canvas.save();
            canvas.translate(stepX + coverWidth - overlap - gap, offsetThree);
            coverThree.setBounds(0, 0, (int) frameWidth, (int) frameHeight);
            if ((this.progress + alphas[2]) > 1) {
                coverThree.setAlpha(255);
            } else {
                coverThree.setAlpha((int) ((this.progress + alphas[2]) * 255));
            }
            coverThree.draw(canvas);
            canvas.restore();
        }

        if (coverTwo != null) {
            canvas.save();
            canvas.translate(stepX - gap, offsetPath);
            coverTwo.setBounds(0, 0, (int) coverWidth, (int) coverHeight);
            if ((this.progress + alphas[1]) > 1) {
                coverTwo.setAlpha(255);
            } else {
                coverTwo.setAlpha((int) ((this.progress + alphas[1]) * 255));
            }
            coverTwo.draw(canvas);
            canvas.restore();
        }

        if (coverOne != null) {
            canvas.save();
            canvas.translate(0, offsetBook);
            // stepX and stepY equal frameWidth and frameHeight, so covers one and three are the
            // same size.
            coverOne.setBounds(0, 0, (int) stepX, (int) stepY);
            if ((this.progress + alphas[0]) > 1) {
                coverOne.setAlpha(255);
            } else {
                coverOne.setAlpha((int) ((this.progress + alphas[0]) * 255));

            }
            coverOne.draw(canvas);
            canvas.restore();
        }

        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored; the size is always the screen width by totalHeight.
        setMeasuredDimension((int) screenWidth, (int) totalHeight);
    }

    /**
     * 根据封面数计算水平偏移，使封面居中
     *
     * @param size
     */
    public void setCoverCount(int size) {
        // Each case centers the span of the covers shown. With the numbers above, one cover gives
        // left = (1080 - 261.8) / 2 ≈ 409.1 and offsetX = 349. Other counts leave offsetX
        // unchanged.
        switch (size) {
            case 1:
                float left = (screenWidth - stepX) / 2;
                offsetX = (int) (left - MARGIN);
                break;
            case 2:
                float width = stepX + coverWidth - gap;
                left = (screenWidth - width) / 2;
                offsetX = (int) (left - MARGIN);
                break;
            case 3:
                width = (stepX + coverWidth + frameWidth - overlap - gap);
                float right = (screenWidth - width) / 2;
                offsetX = (int) (right - MARGIN);
                break;
            default:
        }
    }

    public void setCover(int index, BitmapDrawable drawable) {
        switch (index) {
            case 0:
                coverOne = drawable;
                break;
            case 1:
                coverTwo = drawable;
                break;
            case 2:
                coverThree = drawable;
                break;
            case 3:
                coverFour = drawable;
                break;
            case 4:
                coverFive = drawable;
                break;
            default:
                break;
        }
        // The animation restarts even when the drawable is null.
        startCoverAnimation(animation, index);
    }

    /**
     * 20dp in pixels, resolved once from the application context when the class loads.
     */
    public static final int MARGIN = Util.dipToPixel2(APP.getAppContext(), 20);

    /**
     * 改变透明度的动画
     */
    public class CoverAnimation extends Animation {
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            progress = interpolatedTime;
            // postInvalidate asks for a redraw, and onDraw then reads the new progress.
            postInvalidate();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            setDuration(500);
            // Fill-after keeps the final progress of 1 once the 500 ms run ends.
            setFillAfter(true);
        }
    }
}
