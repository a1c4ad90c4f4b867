package textlayout;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

/**
 * Lays out a text block for custom-drawn store cells: at most maxLines lines of the given width,
 * the last one ellipsized at its end.
 */
public class StaticLayoutHelper {

    public static StaticLayout createLayout(CharSequence text, int width, int maxLines, TextPaint paint) {
        CharSequence source = text == null ? "" : text;
        return StaticLayout.Builder.obtain(source, 0, source.length(), paint, Math.max(0, width))
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setMaxLines(maxLines)
                .setEllipsize(TextUtils.TruncateAt.END)
                .setIncludePad(false)
                .build();
    }
}
