package errorview;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.read.R;

/**
 * The load-error page of a list screen, kept in a ViewStub (layout store_online_error) until it
 * is first shown. In error mode it shows the network tip and a retry button that calls the
 * listener given to create; in empty mode it shows the empty content and no retry button.
 */
public class LoadErrorView {
    public ViewStub stub;
    public View view;
    public View.OnClickListener retryListener;
    public boolean emptyMode;
    public int emptyImageRes;
    public int emptyTextRes;

    public LoadErrorView(ViewStub stub, View.OnClickListener retryListener) {
        this.stub = stub;
        this.retryListener = retryListener;
    }

    public static LoadErrorView create(ViewStub stub, View.OnClickListener retryListener) {
        return new LoadErrorView(stub, retryListener);
    }

    /** Inflates the stub on first use; null when there is no stub to inflate. */
    public View getView() {
        if (view == null && stub != null && stub.getParent() != null) {
            view = stub.inflate();
            View retry = view.findViewById(R.id.online_error_btn_retry);
            if (retry != null) {
                retry.setOnClickListener(v -> {
                    hide();
                    if (retryListener != null) {
                        retryListener.onClick(v);
                    }
                });
            }
        }
        return view;
    }

    public void setEmptyContent(int imageRes, int textRes) {
        emptyImageRes = imageRes;
        emptyTextRes = textRes;
    }

    public void setEmptyMode(boolean emptyMode) {
        this.emptyMode = emptyMode;
        View v = getView();
        if (v == null) {
            return;
        }
        View retry = v.findViewById(R.id.online_error_btn_retry);
        if (retry != null) {
            retry.setVisibility(emptyMode ? View.GONE : View.VISIBLE);
        }
        TextView tip = v.findViewById(R.id.text_tip_id);
        if (tip != null) {
            tip.setText(emptyMode && emptyTextRes != 0 ? emptyTextRes : R.string.online_net_error_tip);
        }
        ImageView image = v.findViewById(R.id.image);
        if (image != null && emptyMode && emptyImageRes != 0) {
            image.setImageResource(emptyImageRes);
        }
    }

    public void setViewVisibility(int visibility) {
        View v = visibility == View.VISIBLE ? getView() : view;
        if (v != null) {
            v.setVisibility(visibility);
        }
    }

    /** Shows the page in error mode, with the retry button. */
    public void show() {
        setEmptyMode(false);
        setViewVisibility(View.VISIBLE);
    }

    public void showError() {
        show();
    }

    /** Shows the view in its empty state (the empty image and text, no retry). */
    public void showEmpty() {
        updateByItemCount(0);
    }

    public void hide() {
        setViewVisibility(View.GONE);
    }

    /** An empty list shows the empty page; a list with items hides the page. */
    public void updateByItemCount(int count) {
        if (count == 0) {
            setEmptyMode(true);
            setViewVisibility(View.VISIBLE);
        } else {
            hide();
        }
    }
}
