/*
 * Drives a state view inflated on demand from a ViewStub, showing either an empty-list message or
 * a load-error message whose text retries on tap. Callers report list sizes through
 * updateForItemCount, or call showError or hide directly; the view is inflated on first need, and
 * its icon and text views are looked up once at that point. The errorShown flag keeps repeated
 * showError calls from rebuilding the error text and listener, and showEmpty resets it so the next
 * error is built again.
 */
package store;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

public class StateViewHelper {

    /**
     * True once the error text and retry listener are installed; showEmpty sets it back to false.
     */
    public Boolean errorShown = false;
    public View.OnClickListener retryListener;
    public ViewStub stub;
    public View rootView;
    public ImageView icon;
    public TextView textView;

    /**
     * Zero means no custom icon, so showEmpty hides the icon.
     */
    @DrawableRes
    public int emptyIconRes;

    /**
     * Zero means showEmpty falls back to list_no_content_tip.
     */
    @StringRes
    public int emptyTextRes;

    public StateViewHelper(ViewStub netErrorViewStub, View.OnClickListener retryOnClickListener) {
        this.stub = netErrorViewStub;
        this.retryListener = retryOnClickListener;
    }

    public void setEmptyResources(@DrawableRes int icon, @StringRes int textRes) {
        this.emptyIconRes = icon;
        this.emptyTextRes = textRes;
    }

    /**
     * Count 0 inflates the view if needed and shows the empty state; any other count, negative
     * included, only hides a view that already exists and never inflates it.
     */
    public void updateForItemCount(int count) {
        if (count == 0) {
            ensureInflated();
            // Stays null when the stub is null or already detached, in which case nothing is
            // shown.
            if (rootView == null) return;
            showEmpty();
            rootView.setVisibility(View.VISIBLE);
        } else {
            if (rootView != null) {
                rootView.setVisibility(View.GONE);
            }
        }
    }

    public static StateViewHelper create(ViewStub stub, View.OnClickListener retryListener) {
        return new StateViewHelper(stub, retryListener);
    }

    public void showError() {
        ensureInflated();
        if (rootView == null) return;
        // Only the first showError after inflation, or after a showEmpty, builds the text and
        // click handler.
        if (!errorShown) {
            rootView.setVisibility(View.VISIBLE);
            rootView.setOnClickListener(null);
            String string = APP.getString(R.string.cartoon_chapter_load_error);
            SpannableStringBuilder stype = new SpannableStringBuilder(string);
            ForegroundColorSpan mForegroundColorSpan = new ForegroundColorSpan(APP.getResources().getColor(R.color.md_text_color));
            // highlight the text after the full-width comma
            int startPos = string.indexOf('\uFF0C') + 1;
            int endPos = string.length();
            stype.setSpan(mForegroundColorSpan, startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(stype);
            // A tap hides the state view before handing the tapped view to the retry listener.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rootView.setVisibility(View.GONE);
                    if (retryListener != null) {
                        retryListener.onClick(v);
                    }
                }
            });
            errorShown = true;
        }
        // Repeated outside the guard so that a hidden error view reappears even when errorShown is
        // already true.
        rootView.setVisibility(View.VISIBLE);
        icon.setVisibility(View.VISIBLE);
    }

    /**
     * Requires a prior inflation, since it uses rootView, textView and icon directly;
     * updateForItemCount checks rootView before calling it.
     */
    public final void showEmpty() {
        errorShown = false;
        // Drops the retry handler left by showError so that the empty state is not tappable.
        textView.setOnClickListener(null);
        rootView.setVisibility(View.VISIBLE);
        if (emptyIconRes != 0) {
            icon.setVisibility(View.VISIBLE);
            icon.setImageResource(emptyIconRes);
        } else {
            icon.setVisibility(View.GONE);
        }

        if (emptyTextRes != 0) {
            textView.setText(emptyTextRes);
        } else {
            textView.setText(R.string.list_no_content_tip);
        }
    }

    public void hide() {
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
    }

    /**
     * Inflating a ViewStub removes it from its parent, so the parent check, together with the
     * rootView check, keeps inflate from being called a second time.
     */
    public final void ensureInflated() {
        if (rootView == null && stub != null) {
            ViewParent viewParent = stub.getParent();
            if (viewParent != null) {
                rootView = stub.inflate();
                textView = rootView.findViewById(R.id.net_error_tv);
                icon = rootView.findViewById(R.id.net_error_iv);
            }
        }
    }
}
