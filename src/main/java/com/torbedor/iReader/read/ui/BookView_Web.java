/*
 * Web view used as a book page. It converts between scroll fractions and pixel offsets, and
 * decides per URL whether to show a message page, load the URL in place, or hand it to another app
 * through an ACTION_VIEW intent. setZoom feeds a one-time initial scale into the next in-place
 * load.
 */
package com.torbedor.iReader.read.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.safedk.android.utils.Logger;

import media.PlayerUrls;

public class BookView_Web extends WebView {

    public int initialScale;

    public BookView_Web(Context context) {
        super(context);
    }

    public BookView_Web(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookView_Web(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void scrollToPercent(float xPer, float yPer) {
        // The fraction is multiplied by the full content range, so a range of 2000 with yPer 0.25
        // scrolls to y 500.
        int x = (int) ((float) computeHorizontalScrollRange() * xPer);
        int y = (int) ((float) computeVerticalScrollRange() * yPer);
        scrollTo(x, y);
        invalidate();
    }

    public float getScrollXPercent() {
        int w = computeHorizontalScrollRange();
        int x = getScrollX();
        // Returns 0 when the range or the offset is zero or negative, which also avoids dividing
        // by zero.
        if (w <= 0 || x <= 0) {
            return 0.0F;
        }
        return (float) x / w;
    }

    public float getScrollYPercent() {
        int y = getScrollY();
        int h = computeVerticalScrollRange();
        return y > 0 && h > 0 ? (float) y / (float) h : 0.0F;
    }

    public void setZoom(int zoom) {
        this.initialScale = zoom;
    }

    @Override
    public void loadUrl(String url) {
        PlayerUrls readerUrl = PlayerUrls.getInstance();
        // A null or empty URL, or one equal to the base URL, is not loaded; the URL text is shown
        // bold and centred in a generated page instead.
        if (url == null || url.length() < 1 || readerUrl.getBaseUrl().equalsIgnoreCase(url)) {
            loadDataWithBaseURL(null, "<html><body><table width='100%25' height='100%25' border=0><tr><td align=center valign=middle><b><br><br>" + String.format("%s", new Object[]{
                    url}) + "</b></td></tr></table></body></html>", "text/html", "UTF-8", null);
            return;
        }

        // Only URLs that contain the base URL and lack "b10/app" stay in this view; all others are
        // opened externally.
        if (!url.toLowerCase().contains("b10/app") && url.toLowerCase().contains(readerUrl.getBaseUrl())) {
            // A non-negative initialScale is used for one load and then set to -1. Later loads
            // keep the current zoom as a percent, so a scale of 1.5 gives 150. The field starts at
            // 0, so the first load applies 0 unless setZoom changed it.
            if (initialScale >= 0) {
                setInitialScale(initialScale);
                initialScale = -1;
            } else {
                setInitialScale((int) (getScale() * 100));
            }
            super.loadUrl(url);
        } else {
            // Exceptions from parsing the URL or starting the activity are caught and printed, so
            // an unhandled link does not crash the page.
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivityWithLog(getContext(), intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void startActivityWithLog(Context context, Intent intent) {
        // The log line is written on every call, including calls whose intent is null.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    public void showProgress() {
    }
}
