/*
 * A cancelable dialog that shows a chosen layout and dismisses itself when that layout's root view
 * is tapped. showLayout inflates the layout and displays it. show proceeds only when the context
 * is a live Activity.
 */
package qm;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.annotation.LayoutRes;

import com.torbedor.read.R;

public class AdLinePayDialog extends BaseDialog2 {
    public Context context;

    public AdLinePayDialog(Context context) {
        super(context);
        this.context = context;
        Window w = getWindow();
        if (w != null) {
            w.setWindowAnimations(R.style.dialog_style);
        }
        setCancelable(true);
    }

    public void showLinePay() {
        showLayout(R.layout.dialog_ad_line_pay);
    }

    @Override
    public void onClick(View view) {
        cancel();
    }

    /**
     * Does nothing unless the context is an Activity that is not finishing, so a dialog built from
     * an application context is never shown.
     */
    public void show() {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!(activity.isFinishing())) {
                super.show();
            }
        }
    }

    public final void showLayout(@LayoutRes int layout) {
        View viewDialog = View.inflate(getContext(), layout, null);
        // The whole inflated root is the click target, so a tap anywhere on the layout dismisses
        // the dialog.
        viewDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(viewDialog);
        show();
    }

}
