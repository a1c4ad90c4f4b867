/*
 * Shows one comic page inside a pager item: the inflated layout holds a zoomable page image, a
 * page-number label and a loading overlay with a progress bar and a refresh icon. The page moves
 * between three states: loading (showLoading, refreshLoading), shown (setImageBitmap with a usable
 * bitmap) and failed (showReload, also reached from setImageBitmap with a null or recycled
 * bitmap). Tapping the refresh icon in the failed state reads the page stored in the view tag and
 * asks the OnReloadListener to reload either that page or the whole chapter. As an Observer, it
 * re-runs refreshLoading whenever it is notified with a Boolean.
 */
package com.torbedor.iReader.cartoon.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;

import java.util.Observable;
import java.util.Observer;

import ph.CartoonBookHelper;
import ph.ChapterPageInfo;

/**
 * 描述	    [漫画翻页页面]
 */

public class CartoonPageView extends RelativeLayout implements Observer {
    /**
     * True from showLoading until setImageBitmap or showReload runs; refreshLoading does nothing
     * while it is false.
     */
    public boolean loading;
    public ImageView loadingView;
    public MaterialProgressBar progressBar;
    public LinearLayout loadingLayout;
    public TextView positionText;
    public ZoomImageView pageImage;
    /**
     * Sent to onReloadChapter when the tagged page is judged invalid, so setChapter must run
     * before a chapter-level retry can name the right chapter.
     */
    public int chapterId;
    
    public Paint bgPaint;
    public boolean enabled = true;


    public CartoonPageView(Context context) {
        super(context);
        initViews(context);
    }

    public CartoonPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Both constructors call this, so every view field is bound before any other method runs; the
     * ids must exist in cartoon_viewpager_item or these fields stay null.
     */
    public final void initViews(Context context) {
        bgPaint = new Paint();
        bgPaint.setColor(Color.BLACK);
        inflate(context, R.layout.cartoon_viewpager_item, this);
        loadingLayout = findViewById(R.id.cartoon_page_loading_layout);
        positionText = findViewById(R.id.cartoon_viewpager_item_position_tv);
        loadingView = findViewById(R.id.cartoon_loading_view);
        pageImage = findViewById(R.id.cartoon_viewpager_item_iv);
        progressBar = findViewById(R.id.cartoon_progress);

        loadingView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page is read from the view tag at click time, so the tag must hold the
                // current ChapterPageInfo.Page before a retry can target the right page.
                ChapterPageInfo.Page cartoonPage = (ChapterPageInfo.Page) getTag(R.id.tag_key);
                if (reloadListener != null) {
                    // showLoading makes the refresh icon unclickable, so further taps do nothing
                    // until showReload makes it clickable again.
                    showLoading();
                    // A page that CartoonBookHelper rejects cannot be fetched alone, so the whole
                    // chapter is reloaded instead.
                    if (CartoonBookHelper.isInvalidPage(cartoonPage)) {
                        reloadListener.onReloadChapter(chapterId);
                    } else {
                        reloadListener.onReloadPage(cartoonPage);
                    }
                }
            }
        });
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The top and bottom padding strips are filled black before the children draw, so children
        // painting into those strips cover the black.
        int top = getPaddingTop();
        int bottom = getPaddingBottom();

        if (top > 0) {
            canvas.drawRect(0, 0, getWidth(), top, bgPaint);
        }
        if (bottom > 0) {
            canvas.drawRect(0, getHeight() - bottom, getWidth(), getHeight(), bgPaint);
        }
        super.dispatchDraw(canvas);
    }

    public int getChapterId() {
        return chapterId;
    }

    public Bitmap getPageBitmap() {
        return pageImage.getBitmap();
    }

    public void showPosition(ChapterPageInfo.Page cartoonPage) {
        if (cartoonPage == null) return;
        // The index is turned into text by string concatenation; a null page returns early and
        // leaves the label and loading state unchanged.
        positionText.setText(cartoonPage.index + "");
        positionText.setVisibility(VISIBLE);
        showLoading();
    }

    public void setChapter(int chapterId) {
        this.chapterId = chapterId;
        // The label is hidden but still takes space, because INVISIBLE keeps it in the layout.
        positionText.setVisibility(INVISIBLE);
        showLoading();
    }

    public void showReload() {
        loading = false;
        // Clears the page to the background color and swaps the spinner for the clickable refresh
        // icon.
        pageImage.setImageResource(R.color.cartoon_page_bg);
        loadingView.setClickable(true); // 异常状态下可以点击
        loadingView.setImageResource(R.drawable.cartoon_refresh_selector);
        loadingView.setVisibility(VISIBLE);
        loadingLayout.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
    }

    public void setGestureEnable(boolean enable) {
        pageImage.setGestureEnable(enable);
    }

    public void setImageBitmap(Bitmap pageBitmap) {
        loading = false;
        // A null or recycled bitmap cannot be drawn, so the page goes to the failed state instead.
        if (pageBitmap != null && !pageBitmap.isRecycled()) {
            loadingView.setImageBitmap(null);
            progressBar.setVisibility(GONE);
            loadingLayout.setVisibility(GONE);
            pageImage.setImageBitmap(pageBitmap);
        } else {
            showReload();
        }
    }

    public void setReloadListener(OnReloadListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    public OnReloadListener reloadListener;


    public final void refreshLoading() {
        // The spinner is shown only while loading and only when this view itself is VISIBLE.
        if (loading && (getVisibility() == View.VISIBLE)) {
            // isShown also checks the ancestors, so the spinner is restarted if a hidden parent
            // kept it from showing.
            if (!progressBar.isShown()) {
                progressBar.setVisibility(View.VISIBLE);
                // start is posted to the UI thread's queue, so it runs after the visibility change
                // has been applied.
                progressBar.post(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.start();
                    }
                });
            }
            loadingView.setVisibility(View.GONE);
        }
    }

    public void showLoading() {
        loading = true;
        // Clearing the bitmap first stops the old page from showing behind the placeholder color.
        pageImage.setImageBitmap(null);
        pageImage.setImageResource(R.color.cartoon_page_bg);
        loadingView.setClickable(false);
        loadingLayout.setVisibility(VISIBLE);
        refreshLoading();
    }


    @Override
    public void update(Observable o, Object arg) {
        // A null argument is ignored; any other argument must be a Boolean, or the cast throws
        // ClassCastException.
        if (arg != null) {
            boolean enable = (boolean) arg;
            this.enabled = enable;
            refreshLoading();
        }
    }

    /**
     * Called from the refresh icon's click handler after showLoading; which method is called
     * depends on CartoonBookHelper.isInvalidPage for the tagged page.
     */
    public interface OnReloadListener {
        /**
         * 点击加载按钮，重新加载章节
         */
        void onReloadChapter(int chapterId);

        /**
         * 点击加载按钮，重新加载页面
         */
        void onReloadPage(ChapterPageInfo.Page cartoonPage);
    }
}
