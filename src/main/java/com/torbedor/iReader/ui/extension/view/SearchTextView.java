/*
 * Sets as its text whatever Util.searchKeyWords2Html returns for a shown string and search
 * keywords, passing it six hex digits derived from the app theme colour; construction and drawing
 * add nothing to the base text view.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class SearchTextView extends AppCompatTextView {

    public Paint paint;

    public SearchTextView(Context context) {
        // This constructor skips init, but init is empty, so it behaves like the other
        // constructors.
        super(context);
    }

    public SearchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public final void init() {

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setHighlightText(String showContent, String searchContent) {
        // Integer.toHexString writes the colour's ARGB bits as hex without leading zeros, so a
        // fully opaque colour yields eight digits.
        String appThemeColor = Integer.toHexString(APP.getResColor(R.color.app_theme_color));
        // Characters 2 to 7 of colorChangeAlpha's result are kept, so that result must be at least
        // eight characters long or substring throws.
        String halfThemeColorRGB = Util.colorChangeAlpha(appThemeColor, "FF").substring(2, 8);
        CharSequence charSequence = Util.searchKeyWords2Html(showContent, searchContent, halfThemeColorRGB);
        setText(charSequence);
    }
}
