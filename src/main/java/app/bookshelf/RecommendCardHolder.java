/*
 * Shows one recommended book as a card inside the bookshelf pull layout and handles its taps. The
 * constructor looks up the card views once. bind fills the cover, title, name and content from a
 * RecommendBook, and isChanged lets callers skip rebinding the same object. A tap on the card body
 * is forwarded to the start-reading button, which opens a trial-read URL and records an event. The
 * close button notifies the listener and records an event. The outside listener runs before the
 * null check on the book, so it is called even when nothing has been bound.
 */
package app.bookshelf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.PullToRefresh.BookShelfPullLayout;
import com.torbedor.iReader.nativeBookStore.model.RecommendBook;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.ClickBookShelfForceRecommendEventModel;

import hk.ImageLoader;
import backup.BackupHelper;
import bq.EventTracker;

public class RecommendCardHolder {

    public BookShelfPullLayout pullLayout;

    public ShapeableImageView coverView;
    public TextView hitView;
    public TextView bookNameView;
    public TextView contentView;
    public ImageView closeView;
    public ViewGroup startReadingButton;
    public RecommendBook recommendBook;
    public View.OnClickListener clickListener;

    public RecommendCardHolder(BookShelfPullLayout pullLayout) {
        this.pullLayout = pullLayout;
        bindViews();
    }

    public static RecommendCardHolder create(BookShelfPullLayout pullLayout) {
        return new RecommendCardHolder(pullLayout);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Compares identity, not contents, so an equal but separately built RecommendBook counts as
     * changed.
     */
    public boolean isChanged(RecommendBook card) {
        return this.recommendBook != card;
    }

    public void bind(RecommendBook recommendBook) {
        this.recommendBook = recommendBook;
        ImageLoader.displayImage(coverView, recommendBook.pic, R.drawable.store_item_book_default_cover);
        hitView.setText(String.valueOf(recommendBook.recommendTitle));
        bookNameView.setText(String.valueOf(recommendBook.bookName));
        contentView.setText(String.valueOf(recommendBook.recommendContent));
    }

    public final void bindViews() {
        View rootView = pullLayout.findViewById(R.id.cl_bookshelf_recommend);
        coverView = pullLayout.findViewById(R.id.iv_recommend_cover);
        hitView = pullLayout.findViewById(R.id.tv_recommend_hit);
        bookNameView = pullLayout.findViewById(R.id.tv_recommend_book_name);
        closeView = pullLayout.findViewById(R.id.iv_recommend_close);
        contentView = pullLayout.findViewById(R.id.tv_recommend_content);
        startReadingButton = pullLayout.findViewById(R.id.ll_start_reading_btn);
        // Routing body taps through performClick makes both paths share the double-click filter,
        // the listener call and the tracking.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startReadingButton.performClick();
            }
        });
        startReadingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that Util.doubleClickFilter rejects stops here, before the listener,
                // navigation or tracking run.
                if (Util.doubleClickFilter(0L)) {
                    return;
                }
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                if (recommendBook == null) {
                    return;
                }
                BackupHelper.enabled.set(false);
                // 不在书架上的书从第一章开始试读
                boolean isOnBookShelf = DBAdapter.getInstance().isBookOnShelf(Integer.parseInt(recommendBook.bookId));
                String urlExtra = "&chapterid=1";
                if (isOnBookShelf) {
                    urlExtra = "";
                }
                BackupHelper.openUrl("native://trialread?id=" + recommendBook.bookId + urlExtra, "Discover");
                // 打点，点击开始阅读
                EventTracker.trackEvent(new ClickBookShelfForceRecommendEventModel(String.valueOf(recommendBook.bookId), "startreading"));
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭按钮：通知监听并打点
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                // Unlike the start button, close has no double-click filter.
                if (recommendBook == null) {
                    return;
                }
                EventTracker.trackEvent(new ClickBookShelfForceRecommendEventModel(String.valueOf(recommendBook.bookId), "close"));
            }
        });

    }
}
