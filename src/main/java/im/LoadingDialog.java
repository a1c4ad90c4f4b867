/*
 * A ZyDialog that shows a centered progress layout with an optional text, with no bottom buttons,
 * a transparent bar and zero padding. The message is kept in a field, so text set before the view
 * exists is applied in onCreate. Text set later goes straight to the TextView. Touches outside the
 * dialog do not cancel it.
 */
package im;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

public class LoadingDialog extends ZyDialog {

    public TextView tv;
    public String message;

    public LoadingDialog(Context context) {
        // Only this constructor applies the DialogFullScreen theme and center gravity. The others
        // pass their arguments straight to ZyDialog.
        super(context, R.style.DialogFullScreen);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void onCreateContent(Context context) {
        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(
                R.layout.base_text_progress, null);
        setButtomLayoutVisibility(View.GONE);// 不显示 butoom button
        setBarBackgroundColor(context.getResources().getColor(R.color.transparent));

        tv = (TextView) view.findViewById(R.id.alert_text_show_id);
        setGravity(Gravity.CENTER);
        appendCenterView(view);
        // The padding is cleared only on the containers that exist. Either one may be null.
        if (centerLayout != null) {
            centerLayout.setPadding(0, 0, 0, 0);
        }
        if (rootLayout != null) {
            rootLayout.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }

    public void setMessageVisible(boolean visibility) {
        if (tv != null) {
            tv.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null or empty message leaves whatever text the layout already holds.
        if (tv != null && message != null && !message.equals("")) {
            tv.setText(message);
        }
        setCanceledOnTouchOutside(false);
    }

    public void setMessageResId(int id) {
        // The message field is always updated, even before tv exists, so onCreate can apply the
        // text later.
        message = APP.getString(id);
        if (tv != null) {
            tv.setText(message);
        }
    }

    public void setMessageText(String text) {
        message = text;
        if (tv != null) {
            tv.setText(text);
        }
    }

    public LoadingDialog(Context context, boolean isCancelable,
                         DialogInterface.OnCancelListener cancelListener, int layout) {
        super(context, isCancelable, cancelListener, layout);
    }

    public LoadingDialog(Context context, int theme, int animationId) {
        super(context, theme, animationId);
    }

    public LoadingDialog(Context context, int theme, int animationId, int gravity) {
        super(context, theme, animationId, gravity);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

}
