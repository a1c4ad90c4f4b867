/*
 * Builds a vertical group row by inflating a fixed layout into itself, then exposes its icon, text
 * view, status button and arrow for callers to fill. Both constructors run init, so every child
 * reference is set before any setter can be called. setStatus loads a bitmap through the shared
 * VolleyLoader cache and attaches it above or below the button label according to gravity. reset
 * clears both the icon background and any compound drawable on the button. The other setters pass
 * their values straight to the button or the text view.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.read.R;

public class GroupStatusRelativeLayout_EX extends LinearLayout {

    /**
     * 显示状态的按钮
     */
    public Button statusButton;
    /**
     * 图片
     */
    public ImageView icon;
    /**
     * 显示文本的视图
     */
    public TextView textView;
    public ImageView arrowView;
    public LayoutInflater inflater;

    public GroupStatusRelativeLayout_EX(Context context) {
        super(context);
        init(context, null, 0);
    }

    public GroupStatusRelativeLayout_EX(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    /**
     * defStyle is always 0 from the shown constructors; attrs may be null, in which case the
     * styled lookup finds no value and the background is left alone.
     */
    public final void init(Context cx, AttributeSet attrs, int defStyle) {

        inflater = (LayoutInflater) cx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this makes the layout's children direct children here, which is why the
        // findViewById calls below can locate them.
        inflater.inflate(R.layout.default_group_status, this, true);

        TypedArray a = cx.obtainStyledAttributes(attrs, R.styleable.GroupBox,
                defStyle, 0);

        // Only the first attribute of the GroupBox styleable is read; a resource id of 0 means
        // none was given.
        int resourceId = a.getResourceId(0, 0);
        if (resourceId != 0) setBackgroundResource(resourceId);
        // The TypedArray is recycled right after its one value is read, and nothing from it is
        // used afterwards.
        a.recycle();

        icon = (ImageView) findViewById(com.facebook.R.id.icon);
        textView = (TextView) findViewById(com.facebook.R.id.text);
        statusButton = (Button) findViewById(R.id.status);
        arrowView = (ImageView) findViewById(R.id.arrow);
        setOrientation(VERTICAL);
    }

    /**
     * The gravity argument is not consulted; only the background resource is applied.
     */
    public void setIconBackground(int gravity, int resId) {
        icon.setBackgroundResource(resId);
    }

    /**
     * Returns the arrow view, not the icon.
     */
    public ImageView getImageView() {
        return arrowView;
    }

    public Button getStatusButton() {
        return statusButton;
    }

    /**
     * A drawableId of 0 skips image loading, so only the tag and text change and any existing
     * compound drawable stays.
     */
    public void setStatus(int gravity, int drawableId, String status, Object tag) {
        if (drawableId != 0) {
            Bitmap bmp = VolleyLoader.getInstance().get(getContext(), drawableId);
            BitmapDrawable bd = new BitmapDrawable(bmp);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to the
            // bitmap's full size; left unset, the bounds would be empty and the image would not
            // show.
            bd.setBounds(0, 0, bmp.getWidth(), bmp.getHeight());

            switch (gravity) {
                case Gravity.TOP:
                    statusButton.setCompoundDrawables(null, bd, null, null);
                    break;
                case Gravity.BOTTOM:
                    statusButton.setCompoundDrawables(null, null, null, bd);
                    break;
                // Any gravity other than TOP or BOTTOM leaves the button's drawables unchanged
                // even though the bitmap was loaded.
                default:
                    break;
            }
        }
        statusButton.setTag(tag);
        statusButton.setText(status);

    }

    public void reset() {
        icon.setBackgroundDrawable(null);
        statusButton.setCompoundDrawables(null, null, null, null);
    }

    public void setBtnEnabled(boolean enabled) {
        statusButton.setEnabled(enabled);
    }


    public void setButtonText(String text) {
        statusButton.setText(text);
    }

    public void setOnButtonClickListener(View.OnClickListener li) {
        statusButton.setOnClickListener(li);
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
