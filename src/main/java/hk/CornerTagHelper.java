/*
 * Draws or applies small colored text tags at the top-right of item cover images. Both
 * drawCornerScaled (canvas drawing) and applyCorner (TextView) pass the corner type to
 * getCornerText, which recolors a GradientDrawable and returns the label. Both skip types 0 and 1
 * and any type with no label. The drawing path shares static state: one lazily loaded drawable,
 * one TextPaint, one RectF and a text-bounds cache keyed by label. Each call overwrites the shared
 * rect and the drawable color before it draws.
 */
package hk;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.HashMap;
import java.util.Map;

public class CornerTagHelper {

    public static final int CORNER_RECOMMEND = 101;
    public static final int CORNER_GIFT = 102;
    /**
     * Equals the highest of the sequential cases 1 to 15 in getCornerText.
     */
    public static final int MAX_CORNER_TYPE = 15;

    /**
     * Text bounds measured with cornerPaint and keyed by label, so each label is measured once; a
     * cached entry stays correct only while cornerPaint's text size is unchanged.
     */
    public static Map<String, Rect> rectCache = new HashMap<>();
    /**
     * Loaded on the first drawCornerScaled call and reused; getCornerText sets its color on every
     * draw.
     */
    public static GradientDrawable cornerDrawable;
    /**
     * Horizontal inner padding on each side of the label, and also the gap kept from the image's
     * right edge.
     */
    public static float cornerPadding = Util.dipToPixel(APP.getAppContext(), 5);
    public static float cornerHeight = Util.dipToPixel(APP.getAppContext(), 20.0F);
    public static TextPaint cornerPaint = new TextPaint();
    public static RectF cornerRect = new RectF();


    static {
        cornerPaint.setTextSize(Util.sp2px(APP.getAppContext(), 10.0F));
        cornerPaint.setAntiAlias(true);
        cornerPaint.setColor(Color.WHITE);
    }

    public static void drawCorner(Canvas canvas, Rect imgRect, int cornerType) {
        drawCornerScaled(canvas, imgRect, cornerType, 1f);
    }

    /**
     * Ascent is negative in font metrics, so this difference is the full height from ascent to
     * descent.
     */
    public static float textHeight(TextPaint paint) {
        return paint.getFontMetrics().descent - paint.getFontMetrics().ascent;
    }


    /**
     * True only when every char is an ASCII letter; an empty string returns true, and null throws
     * NullPointerException on length().
     */
    public static boolean isLetters(String word) {
        for (int i = 0; i < word.length(); i++) {
            if (('A' <= word.charAt(i) && word.charAt(i) <= 'Z') || ('a' <= word.charAt(i) && word.charAt(i) <= 'z')) {
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Sets the drawable color and returns the label for a type; unknown types return an empty
     * string and leave the color as it was, which both callers treat as no tag.
     */
    public static String getCornerText(GradientDrawable cornerDrawable, int cornerType) {
        String cornerText = "";
        switch (cornerType) {
            case 1:
                cornerDrawable.setColor(APP.getColor(R.color.tag_brown));
                cornerText = APP.getString(R.string.store_item_corner_vip);
                break;
            case 2:
                cornerDrawable.setColor(APP.getColor(R.color.tag_red));
                cornerText = APP.getString(R.string.store_item_corner_free);
                break;
            case 3:
                cornerDrawable.setColor(APP.getColor(R.color.tag_red));
                cornerText = APP.getString(R.string.store_item_corner_discount);
                break;
            case 4:
                cornerDrawable.setColor(APP.getColor(R.color.tag_red));
                cornerText = APP.getString(R.string.store_item_corner_original);
                break;
            case 5:
                cornerDrawable.setColor(APP.getColor(R.color.tag_red));
                cornerText = APP.getString(R.string.store_item_corner_limit_free);
                break;
            case 6:
                cornerDrawable.setColor(APP.getColor(R.color.tag_green));
                cornerText = APP.getString(R.string.store_item_corner_new);
                break;
            case 7:
                cornerDrawable.setColor(APP.getColor(R.color.tag_blue));
                cornerText = APP.getString(R.string.store_item_corner_exclusive);
                break;
            case 8:
                cornerDrawable.setColor(APP.getColor(R.color.tag_blue));
                cornerText = APP.getString(R.string.store_item_corner_first);
                break;
            case 9:
                cornerDrawable.setColor(APP.getColor(R.color.tag_orange));
                cornerText = APP.getString(R.string.store_item_corner_hot);
                break;
            case 10:
                cornerDrawable.setColor(APP.getColor(R.color.tag_orange));
                cornerText = APP.getString(R.string.store_item_corner_popular);
                break;
            case 11:
                cornerDrawable.setColor(APP.getColor(R.color.tag_blue_light));
                cornerText = APP.getString(R.string.store_item_corner_ended);
                break;
            case 12:
                cornerDrawable.setColor(APP.getColor(R.color.tag_orange));
                cornerText = APP.getString(R.string.store_item_corner_5_stars);
                break;
            case 13:
                cornerDrawable.setColor(APP.getColor(R.color.tag_blue));
                cornerText = APP.getString(R.string.store_item_corner_pre_order);
                break;
            case 14:
                cornerDrawable.setColor(APP.getColor(R.color.tag_red));
                cornerText = APP.getString(R.string.store_item_corner_bulk_discount);
                break;
            case 15:
                cornerDrawable.setColor(APP.getColor(R.color.tag_green));
                cornerText = APP.getString(R.string.store_item_corner_update);
                break;
            case CORNER_RECOMMEND:
                cornerDrawable.setColor(APP.getColor(R.color.tag_orange));
                cornerText = APP.getString(R.string.store_item_corner_recommend);
                break;
            case CORNER_GIFT:
                cornerDrawable.setColor(APP.getColor(R.color.tag_orange));
                cornerText = APP.getString(R.string.store_item_corner_gift);
                break;
        }
        return cornerText;
    }

    public static void drawCornerScaled(Canvas canvas, Rect imgRect, int cornerType, float scale) {
        // Types 0 and 1 are never drawn, even though getCornerText has a label for 1.
        if (cornerType == 0 || cornerType == 1) {
            return;
        }
        if (cornerDrawable == null) {
            // mutate() gives this drawable its own state, so setting its color does not recolor
            // other drawables loaded from the same resource.
            cornerDrawable = (GradientDrawable) ContextCompat.getDrawable(APP.getAppContext(), R.drawable.bg_tag_item);
            if (cornerDrawable != null) {
                cornerDrawable.mutate();
            }
        }

        String cornerText = null;
        if (cornerDrawable != null) {
            cornerText = getCornerText(cornerDrawable, cornerType);
        }
        if (TextUtils.isEmpty(cornerText)) {
            return;
        }

        Rect bounds = rectCache.get(cornerText);
        if (bounds == null) {
            bounds = new Rect();
            cornerPaint.getTextBounds(cornerText, 0, cornerText.length(), bounds); //获取文本宽度
            rectCache.put(cornerText, bounds);
        }
        // Width is the text width plus padding on both sides, right-aligned to the image, then
        // shifted left by one padding. Example with cornerPadding 15 px, text width 40 and
        // imgRect.right 300: left is 230 and right is 300, then the offset moves the tag to
        // 215..285.
        cornerRect.left = imgRect.right - bounds.width() - 2 * cornerPadding;
        cornerRect.right = imgRect.right;
        cornerRect.top = imgRect.top;
        cornerRect.bottom = cornerRect.top + cornerHeight;
        cornerRect.offset(-cornerPadding, 0);

        // Casting to int truncates the float edges.
        cornerDrawable.setBounds(new Rect((int) cornerRect.left, (int) cornerRect.top, (int) cornerRect.right, (int) cornerRect.bottom));
        // save/restore keeps the scale from leaking into later drawing on this canvas.
        canvas.save();
        if (scale != 1f) {
            // Scales about the point (imgRect.width(), 0), which is the image's top-right corner
            // only when imgRect.left is 0.
            canvas.scale(scale, scale, imgRect.width(), 0);
        }
        cornerDrawable.draw(canvas);
        Paint.FontMetrics metrics = cornerPaint.getFontMetrics();
        // The baseline centers the font's top-to-bottom box in the tag: with top 0, bottom 60,
        // metrics.top -30 and metrics.bottom 8 it is (60 + 30 - 8) / 2 = 41.
        canvas.drawText(cornerText, cornerRect.left + cornerPadding, (cornerRect.top + cornerRect.bottom - metrics.top - metrics.bottom) / 2, cornerPaint);
        canvas.restore();
    }

    /**
     * Uses the same type rules as drawCornerScaled but shows the tag through a TextView: hidden
     * for types 0, 1 and unlabelled types, otherwise made visible with the recolored background
     * and label.
     */
    public static void applyCorner(TextView tvCorner, int cornerType) {

        if (tvCorner == null) {
            return;
        }
        if (cornerType == 0 || cornerType == 1) {
            tvCorner.setVisibility(View.GONE);
            return;
        }
        GradientDrawable cornerDrawable;
        if (tvCorner.getBackground() instanceof GradientDrawable) {
            // Mutating the view's own background keeps the color change from reaching other views
            // that share the drawable's state.
            cornerDrawable = (GradientDrawable) tvCorner.getBackground().mutate();
        } else {
            cornerDrawable = (GradientDrawable) ContextCompat.getDrawable(APP.getAppContext(), R.drawable.bg_tag_item).mutate();
        }
        String cornerText = getCornerText(cornerDrawable, cornerType);
        if (TextUtils.isEmpty(cornerText)) {
            tvCorner.setVisibility(View.GONE);
            return;
        }
        tvCorner.setVisibility(View.VISIBLE);
        tvCorner.setBackground(cornerDrawable);
        tvCorner.setText(cornerText);
    }
}
