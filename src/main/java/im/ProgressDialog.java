/*
 * Dialog that shows a progress bar and a percentage label from the download_progress layout in its
 * center area, with the bottom button row hidden. Callers push values through setProgress and
 * setProgressText, and both do nothing until the content views have been found.
 */
package im;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torbedor.read.R;

public class ProgressDialog extends LoadingDialog {

    public TextView progressValue;
    public ProgressBar progressBar;


    public ProgressDialog(Context context) {
        // The single-argument form defaults to the DialogYesDimEnabled style.
        super(context, R.style.DialogYesDimEnabled);

    }

    public ProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    public ProgressDialog(Context context, int theme, int animationId) {
        super(context, theme, animationId);
    }

    public ProgressDialog(Context context, int theme, int animationId, int gravity) {
        super(context, theme, animationId, gravity);
    }

    public ProgressDialog(Context context, boolean cancelable, OnCancelListener cancelListener, int layoutResId) {
        super(context, cancelable, cancelListener, layoutResId);
    }

    @Override
    public void onCreateContent(Context context) {

        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.download_progress, null);

        this.setButtomLayoutVisibility(View.GONE);
        // Looked up in the inflated view rather than the dialog, because the view is not attached
        // yet.
        this.progressBar = (ProgressBar) view.findViewById(R.id.pb_app_download);
        this.progressValue = (TextView) view.findViewById(R.id.progress_value_id);
        this.appendCenterView(view);
    }

    public void setProgress(int progress) {
        if (this.progressBar != null) {
            this.progressBar.setProgress(progress);
        }
    }

    public void setProgressText(int progress) {
        if (this.progressValue != null) {
            // Shows the raw value with a percent sign, so 42 becomes "42%"; the value is not
            // clamped to 0–100.
            this.progressValue.setText(String.valueOf(progress) + "%");
        }
    }

    public void showProgress(int resTitle, Object[] data) {
        super.show();
    }

    @Override
    public void show() {
        super.show();
    }
}
