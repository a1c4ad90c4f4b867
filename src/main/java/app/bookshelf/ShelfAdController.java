/*
 * Adds a ShelfAdView to the bookshelf header and shows it once an ad is ready, unless the user has
 * closed it. The constructor creates and attaches the view. The ad callback reveals the header and
 * the ad on result type 1 while closed is false. The close button sets closed and notifies the
 * listener. refreshAd reveals the view at once when ad data already exists, then asks the view to
 * show its ad.
 */
package app.bookshelf;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.torbedor.iReader.PullToRefresh.BookShelfPullLayout;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

import callback.AdCallback;
import shelfad.ShelfAdView;

public class ShelfAdController {

    public ShelfAdView adView;
    public View.OnClickListener closeListener;
    public View adRootView;
    public boolean closed;
    public BookShelfPullLayout pullLayout;

    public ShelfAdController(BookShelfPullLayout pullLayout) {
        this.pullLayout = pullLayout;
        initAdView();
    }

    /**
     * True only when the view reports an ad and also holds ad data.
     */
    public boolean shouldShowAd() {
        return isAdReady() && adView.getAdData() != null;
    }

    public void setCloseListener(View.OnClickListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * Hides only the ad view; the header's own visibility is left unchanged.
     */
    public void hideAdView() {
        adRootView.setVisibility(View.GONE);
    }

    public final void initAdView() {
        adView = new ShelfAdView(pullLayout.getContext());
        adRootView = adView.getView();
        // The view is attached full width with wrapped height at construction, before any ad
        // result arrives.
        pullLayout.getBookShelfHeader().addView(adRootView,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        adRootView.findViewById(R.id.btn_shelf_ad_close)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closed = true;
                        if (closeListener != null)
                            closeListener.onClick(v);
                    }
                });
        adView.setListener(new AdCallback() {
            @Override
            public void onAdResult(int resultType, @Nullable String adPlacement, @Nullable String extParam) {
                LOG.debug("bookShelfAd: resultType=" + resultType);
                // Any other result type is only logged and leaves visibility unchanged.
                if (resultType == 1) {
                    // ad is ok.
                    if (!closed) {
                        pullLayout.getBookShelfHeader().setVisibility(View.VISIBLE);
                        adRootView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    public void refreshAd() {
        if (adView.getAdData() != null) {
            pullLayout.getBookShelfHeader().setVisibility(View.VISIBLE);
            adRootView.setVisibility(View.VISIBLE);
        }
        adView.showAd();
    }

    public boolean isAdReady() {
        return adView.hasAd();
    }

}
