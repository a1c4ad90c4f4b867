/*
 * Draws the catch-gift scene: a dimmed overlay with a clear circular hole, the moving sprites, and
 * a gift image with its frame on top. It also records whether any sprite sits inside that circle.
 * setDrawables must run first, because it sets the drawables, centre and radius that drawing and
 * hit testing read. startCatching starts every sprite and a GiftAnimation that updates them each
 * frame and requests a redraw. Each onDraw then checks for a hit, steps the pulse scale and paints
 * the layers in a fixed order.
 */
package com.torbedor.iReader.catchGift;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;
import java.util.List;

import rb.CatchItem;

public class CatchGiftView extends View {

    /**
     * Length of one GiftAnimation cycle in ms; it is also the unit that turns the animation's
     * completed-cycle count into sprite time.
     */
    public static final long ANIMATION_DURATION_MS = 100000;
    /**
     * Scales are in ten-thousandths: BASE_SCALE is 1.0 and MAX_SCALE is 1.1, so the pulse grows
     * the frame by up to 10%.
     */
    public static final int MAX_SCALE = 11000;
    public static final int BASE_SCALE = 10000;
    /**
     * 每次缩放增量
     */
    public static final int SCALE_STEP = 100;
    /**
     * 礼物内容图尺寸
     */
    public static final int GIFT_SIZE_DP = 214;
    /**
     * 礼物内容图距离顶部距离
     */
    public static final int GIFT_TOP_DP = 70;
    /**
     * 礼物边框图宽度
     */
    public static final int FRAME_WIDTH_DP = 230;
    /**
     * 礼物边框图高度
     */
    public static final int FRAME_HEIGHT_DP = 213;
    /**
     * 圆的半径和礼物内容图宽度比率的分子
     */
    public static final int RADIUS_RATIO_NUMERATOR = 303;
    /**
     * 圆的半径和礼物内容图宽度比率的分母
     */
    public static final int RADIUS_RATIO_DENOMINATOR = 856;
    /**
     * 礼物内容图
     */
    @Nullable
    public Drawable giftDrawable;
    /**
     * 礼物边框图
     */
    @Nullable
    public Drawable frameDrawable;
    public Paint strokePaint;
    /**
     * 用于绘制蒙版的画笔
     */
    public Paint overlayPaint;
    /**
     * 用于清除圆内的蒙版
     */
    public PorterDuffXfermode clearXfermode;
    /**
     * 中心点x轴坐标
     */
    public int centerX;
    /**
     * 中心点y轴坐标
     */
    public int centerY;
    /**
     * 圆的半径
     */
    public int radius;
    /**
     * 用于在动画的每一帧更新所有sprite的位置
     */
    public Animation animation;
    /**
     * 所有的sprite
     */
    public List<CatchItem> sprites = new ArrayList<>();
    /**
     * 蒙版的颜色值
     **/
    public int overlayColor = 0x7f000000;
    /**
     * 当前是否有sprite位于圆内
     **/
    public boolean hit = false;
    /**
     * 边框图缩放比例（万分比）
     **/
    public int scale = BASE_SCALE;
    /**
     * 当前是否处于放大阶段
     **/
    public boolean scaleUp = true;

    /**
     * Each constructor builds the paints and a GiftAnimation bound to this view, so animation is
     * set as soon as construction ends.
     */
    public CatchGiftView(Context context) {
        super(context);
        initPaints(context);
        animation = new GiftAnimation(this);
    }

    public CatchGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
        animation = new GiftAnimation(this);
    }

    public CatchGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
        animation = new GiftAnimation(this);
    }

    /**
     * Static accessor GiftAnimation uses to reach the sprites; it returns this view's own list,
     * not a copy.
     */
    public static List<CatchItem> getSprites(CatchGiftView view) {
        return view.sprites;
    }

    private void drawSprites(Canvas canvas) {
        if (sprites.isEmpty()) {
            return;
        }
        for (CatchItem sprite : sprites) {
            sprite.draw(canvas);
        }
    }

    /**
     * Fills the whole view with the overlay colour, then draws a circle in CLEAR mode to wipe that
     * area to transparent, leaving a hole at the centre. The radius is multiplied by the current
     * scale so the hole pulses with the frame; for example, radius 227 at scale 10500 gives
     * 238.35.
     */
    private void drawOverlay(Canvas canvas) {
        overlayPaint.setColor(overlayColor);
        canvas.drawRect(0, 0, getWidth(), getHeight(), overlayPaint);
        overlayPaint.setXfermode(clearXfermode);
        overlayPaint.setColor(Color.TRANSPARENT);
        canvas.drawCircle(centerX, centerY, radius * getRealShootRectScale(), overlayPaint);
        // Drops the xfermode so the next frame's full-rect fill draws normally instead of
        // clearing.
        overlayPaint.setXfermode(null);
    }

    private void drawGifts(Canvas canvas) {
        if (giftDrawable == null || frameDrawable == null) {
            return;
        }
        // Scaling about the circle's centre enlarges both images around it; at BASE_SCALE the
        // factor would be 1.0, so the scale call is skipped.
        if (scale != BASE_SCALE) {
            // 缩放以达到边框震动效果
            canvas.scale(getRealShootRectScale(), getRealShootRectScale(), centerX, centerY);
            giftDrawable.draw(canvas);
            frameDrawable.draw(canvas);
        } else {
            giftDrawable.draw(canvas);
            frameDrawable.draw(canvas);
        }

    }

    /**
     * 真实的缩放比例
     **/
    private float getRealShootRectScale() {
        // Converts ten-thousandths to a factor, e.g. 10500 becomes 1.05; the 1.0f forces float
        // division so the result is not truncated to 1.
        return 1.0f * scale / BASE_SCALE;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The hit is computed before the scale step so the pulse reacts to this frame's sprite
        // positions; the overlay is painted first so sprites and the gift land on top of the
        // dimming.
        checkHit(canvas);
        updateScale();
        drawOverlay(canvas);
        drawSprites(canvas);
        drawGifts(canvas);
    }

    private void initPaints(Context context) {
        strokePaint = new Paint();
        strokePaint.setColor(Color.GREEN);
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setStrokeWidth(3);
        overlayPaint = new Paint();
        overlayPaint.setStyle(Paint.Style.FILL);
        clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    }

    public void startCatching() {
        // 避免多次执行动画
        clearAnimation();
        for (CatchItem sprite : sprites) {
            sprite.start();
        }
        startAnimation(animation);
        // start() makes the animation begin timing on its first frame rather than at a fixed start
        // time.
        animation.start();
    }

    public void stopCatching() {
        clearAnimation();
        // frame in GiftAnimation is not reset here, so sprite time resumes from the cycle count
        // already reached.
        animation.reset();
    }

    /**
     * 更新边框的缩放比例，制造振动效果
     **/
    private void updateScale() {
        // While idle (no hit and at BASE_SCALE) the scale stays put; otherwise it moves 100 per
        // frame, turning down at MAX_SCALE and up at BASE_SCALE. From 10000 with a hit it takes 10
        // frames to reach 11000 and 10 more to return, and a swing already under way runs back to
        // 10000 even if the hit ends.
        if (!hit && scale == BASE_SCALE) {
            scaleUp = true;
        } else {
            scale += (scaleUp ? 1 : -1) * SCALE_STEP;
            if (scale >= MAX_SCALE) {
                scaleUp = false;
            } else if (scale <= BASE_SCALE) {
                scaleUp = true;
            }
        }
    }

    public void setDrawables(@NonNull Drawable gift, @NonNull Drawable frame) {
        Context context = getContext();
        giftDrawable = gift;
        frameDrawable = frame;
        // 设置礼物内容图尺寸
        int giftHeight;
        int giftWidth;
        giftWidth = Util.dipToPixel(context, GIFT_SIZE_DP);
        giftHeight = Util.dipToPixel(context, GIFT_SIZE_DP);
        // The radius is 303/856 of the gift width; a 642 px gift gives 642*303 = 194526, and
        // integer division by 856 gives 227. Multiplying before dividing keeps precision ahead of
        // the truncating divide.
        radius = giftWidth * RADIUS_RATIO_NUMERATOR / RADIUS_RATIO_DENOMINATOR;
        // 屏幕中心点x轴坐标
        centerX = DeviceInfor.DisplayWidth() / 2;
        // 礼物内容图左边坐标
        int left = centerX - giftWidth / 2;
        // 礼物内容图顶部坐标
        int top = Util.dipToPixel(context, GIFT_TOP_DP);
        // centerY is the vertical middle of the gift image, so the circle is centred on the gift.
        centerY = top + giftHeight / 2;
        giftDrawable.setBounds(left, top, left + giftWidth, top + giftHeight);
        // 设置礼物边框图尺寸
        int frameWidth;
        int frameHeight;
        frameWidth = Util.dipToPixel(context, FRAME_WIDTH_DP);
        frameHeight = Util.dipToPixel(context, FRAME_HEIGHT_DP);
        // 礼物边框图左边坐标
        int left2 = centerX - frameWidth / 2;
        // 礼物边框图顶部坐标
        int top2 = Util.dipToPixel(context, GIFT_TOP_DP);
        // The frame shares the gift's top but is wider (230 vs 214 dp), so, centred on centerX, it
        // extends equally past both sides of the gift.
        frameDrawable.setBounds(left2, top2, left2 + frameWidth, top2 + frameHeight);
        // Redraws so the new bounds and centre take effect.
        invalidate();
    }

    /**
     * 计算是否碰撞，并设置hit的值
     **/
    private void checkHit(Canvas canvas) {
        // A sprite counts only when it is strictly closer than radius; the loop stops at the first
        // one, and an empty list leaves hit false.
        boolean hit = false;
        for (CatchItem sprite : sprites) {
            if (distance(centerX, centerY, sprite.getX(), sprite.getY()) < radius) {
                hit = true;
                break;
            }
        }
        this.hit = hit;
    }

    private int distance(int x1, int y1, int x2, int y2) {
        // Euclidean distance truncated to int, e.g. (0,0) to (3,4) gives 5 and (0,0) to (1,1)
        // gives 1.
        return (int) Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));
    }

    /**
     * A sprite added after startCatching is not started by that call, though GiftAnimation still
     * updates it every frame.
     */
    public void addSprite(CatchItem sprite) {
        sprites.add(sprite);
    }

    /**
     * Passes the width and height to each sprite's move; the view itself does not use them.
     */
    public void moveSprites(int width, int height) {
        for (CatchItem sprite : sprites) {
            sprite.move(width, height);
        }
    }

    public boolean isHit() {
        return hit;
    }
}
