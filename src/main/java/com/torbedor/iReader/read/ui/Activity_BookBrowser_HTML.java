package com.torbedor.iReader.read.ui;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.read.R;

import java.io.File;

/**
 * The reader for web pages and HTML files named by the "FilePath" extra. The reading position is
 * the scroll position, kept as a percent in the book's record.
 */
public class Activity_BookBrowser_HTML extends ActivityBase {

    public WebView webView;
    public BookItem bookItem;
    private boolean ready;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("FilePath");
        if (path == null || !FILE.isExist(path)) {
            APP.showToast(R.string.tip_openbook_fail);
            finish();
            return;
        }
        bookItem = DBAdapter.getInstance().queryBook(path);
        if (bookItem == null) {
            bookItem = new BookItem(path);
            bookItem.mID = DBAdapter.getInstance().insertBook(bookItem);
        }
        webView = new WebView(this);
        setContentView(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                ready = true;
                int height = view.getContentHeight();
                view.scrollTo(0, (int) (height * view.getScale() * bookItem.mReadPercent));
            }
        });
        String html = FILE.read(path);
        webView.loadDataWithBaseURL(Uri.fromFile(new File(path).getParentFile()).toString() + "/", html == null ? "" : html,
                "text/html", "UTF-8", null);
    }

    public boolean isReady() {
        return ready;
    }

    @Override
    public void onPause() {
        if (ready && webView != null && bookItem != null) {
            float range = webView.getContentHeight() * webView.getScale();
            bookItem.mReadPercent = range > 0 ? Math.min(1f, webView.getScrollY() / range) : 0f;
            bookItem.mReadTime = System.currentTimeMillis();
            DBAdapter.getInstance().updateBook(bookItem);
        }
        super.onPause();
    }
}
