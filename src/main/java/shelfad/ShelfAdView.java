package shelfad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.torbedor.read.R;

import callback.AdCallback;

/**
 * Stand-in for the shelf's ad service view: it shows the shelf ad header layout but never loads an
 * ad, so it has no ad data and every show request reports result 4 (showing disabled).
 */
public class ShelfAdView {

    public final View view;
    public AdCallback listener;

    public ShelfAdView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.bookshelf_pull_header_ad_layout, null, false);
    }

    public View getView() {
        return view;
    }

    public Object getAdData() {
        return null;
    }

    public boolean hasAd() {
        return false;
    }

    public void setListener(AdCallback listener) {
        this.listener = listener;
    }

    public void showAd() {
        if (listener != null)
            listener.onAdResult(4, "书架", null);
    }
}
