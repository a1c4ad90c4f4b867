package widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A plain dialog without a window title: a title, a description and Cancel / OK buttons that
 * close it, or whatever content view it is given instead, at the width it is given.
 */
public class CommonDialog extends Dialog {
    public final TextView titleView;
    public final TextView descView;
    private final TextView cancelButton;

    public CommonDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(pad, pad, pad, pad / 2);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        descView = new TextView(context);
        descView.setPadding(0, pad / 2, 0, pad / 2);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        cancelButton = addButton(buttons, android.R.string.cancel, pad);
        addButton(buttons, android.R.string.ok, pad);
        body.addView(titleView);
        body.addView(descView);
        body.addView(buttons);
        setContentView(body);
    }

    private TextView addButton(LinearLayout parent, int text, int pad) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setPadding(pad, pad / 2, 0, pad / 2);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        parent.addView(button);
        return button;
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setDescription(CharSequence description) {
        descView.setText(description);
    }

    /** Caps the description's height; a longer one scrolls when it is given a movement method. */
    public void setMaxHeight(int height) {
        descView.setMaxHeight(height);
    }

    /** One button (OK) instead of two. */
    public void setSingleButtonMode(boolean single) {
        cancelButton.setVisibility(single ? View.GONE : View.VISIBLE);
    }

    public void setWindowWidth(int width) {
        Window window = getWindow();
        if (window != null) {
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
