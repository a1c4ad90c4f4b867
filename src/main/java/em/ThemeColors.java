package em;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;

import com.torbedor.read.common.R;

/**
 * Color resolution helpers.
 */
public class ThemeColors {

    public static final long RESOLUTION_LIMIT = 16L;
    public static TypedValue cachedValue;

    /**
     * Resolve a color for theme using colorControlActivated or
     * fall back to the provided default.
     */
    @TargetApi(21)
    public static int colorControlActivated(Context context, int def) {
        if (Build.VERSION.SDK_INT >= 21) {
            return resolveThemeColor(context, android.R.attr.colorControlActivated, def);
        }
        return resolveThemeColor(context, R.attr.colorControlActivated, def);
    }

    public static int withAlpha(int color, float factor) {
        int alpha = Math.round(Color.alpha(color) * factor);
        return (color & 0x00FFFFFF) | (alpha << 24);
    }

    public static int getAttrType(TypedArray a, int index) {
        if (Build.VERSION.SDK_INT >= 21) {
            return a.getType(index);
        }
        final TypedValue tv = a.peekValue(index);
        return tv == null ? 0 : tv.type;
    }

    /**
     * Resolves a regular color of a theme, copying behaviour
     * of a platform updated as of Api 21.
     */
    @TargetApi(21)
    public static int colorControlNormal(Context context, int def) {
        if (Build.VERSION.SDK_INT >= 21) {
            return resolveThemeColor(context, android.R.attr.colorControlNormal, def);
        }
        return resolveThemeColor(context, R.attr.colorControlNormal, def);
    }

    @TargetApi(21)
    public static int colorControlHighlight(Context context, int def) {
        if (Build.VERSION.SDK_INT >= 21) {
            return resolveThemeColor(context, android.R.attr.colorControlHighlight, def);
        }
        return resolveThemeColor(context, R.attr.colorControlHighlight, def);
    }

    /**
     * Linearly blends two colors channel by channel.
     *
     * @param c0
     *            Color weighted by {@code (1 - ratio)}
     * @param c1
     *            Color weighted by {@code ratio}
     * @param ratio
     *            Ratio between 0 and 1
     * @return Blend of both colors
     */
    public static int blendColors(int c0, int c1, float ratio) {
        if (c0 == c1) {
            return c1;
        }
        if (ratio == 0f) {
            return c0;
        } else if (ratio == 1f) {
            return c1;
        }

        return Color.argb(blendChannel(Color.alpha(c0), Color.alpha(c1), ratio), blendChannel(Color.red(c0),
                Color.red(c1), ratio), blendChannel(Color.green(c0), Color.green(c1), ratio),
                blendChannel(Color.blue(c0), Color.blue(c1), ratio));
    }

    public static int blendChannel(int c0, int c1, float ratio) {
        return Math.round(c0 + ((c1 - c0) * ratio));
    }

    public static void setBackground(View v, Drawable d) {
        if (Build.VERSION.SDK_INT >= 16) {
            v.setBackground(d);
        } else {
            //noinspection deprecation
            v.setBackgroundDrawable(d);
        }
    }

    /**
     * Resolve a color for theme using a given attribute
     * or fall back to the provided default.
     */
    public static int resolveThemeColor(Context context, int id, int def) {
        if (cachedValue == null) {
            cachedValue = new TypedValue();
        }
        try {
            Resources.Theme theme = context.getTheme();
            if (theme != null && theme.resolveAttribute(id, cachedValue, true)) {
                final int type = cachedValue.type;
                if (type >= TypedValue.TYPE_FIRST_INT && type <= TypedValue.TYPE_LAST_INT) {
                    return cachedValue.data;
                } else if (type == TypedValue.TYPE_STRING) {
                    return context.getResources().getColor(cachedValue.resourceId);
                }
            }
        } catch (Exception e) {
            // skip
        }
        return def;
    }
}
