/*
 * A floating one-row text menu placed at a given pixel position and size. build turns each
 * MenuItem into an equally weighted button, and stores the item in the button's tag so that a
 * click hands the item to the listener. Opening and closing are short alpha fades, and contains
 * hit-tests the row's bounds.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.LinearLayout;

import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.read.R;

import java.util.ArrayList;

/**
 * 横向文字菜单
 *
 */
public class WindowHorizontal extends AbsWindow {
    public ArrayList<MenuItem> items;
    /**
     * left and top become the row's margins, and width and height its size, all in pixels.
     */
    public int left;
    public int top;
    public int width;
    public int height;
    public LinearLayout layout;
    public ListenerHorizontalMenu listener;

    public WindowHorizontal(Context context, ArrayList<MenuItem> items, int left, int top, int width, int height) {
        super(context);
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.items = items;
    }

    public void setListenerHorizontalMenu(ListenerHorizontalMenu listener) {
        this.listener = listener;
    }

    @Override
    public void build(int id) {
        super.build(id);
        disableAnimation();
        LayoutParams lp = new LayoutParams(width, height);
        lp.leftMargin = left;
        lp.topMargin = top;

        Context context = getContext();
        layout = new LinearLayout(context);
        layout.setLayoutParams(lp);
        layout.setBackgroundResource(R.drawable.shape_toast_bg);

        LinearLayout.LayoutParams item_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Each button has weight 1, so the row's width is split evenly. For example, a width of
        // 600 with three items gives each button about 200.
        item_params.weight = 1;
        // A null list gives an empty row.
        int len = items == null ? 0 : items.size();

        for (int i = 0; i < len; i++) {
            MenuItem item = items.get(i);

            Button view = new Button(context);
            view.setTextColor(context.getResources().getColor(R.color.color_font_box_Subject));
            view.setSingleLine();
            view.setGravity(Gravity.CENTER);
            view.setBackgroundResource(item.mImageId);
            view.setText(item.mName);

            layout.addView(view, item_params);
            // The tag carries the item back to itemClickListener.
            view.setTag(item);
            view.setOnClickListener(itemClickListener);
        }
        addRoot(layout);
    }

    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MenuItem item = (MenuItem) v.getTag();
            if (listener != null) {
                listener.onHorizontalMenu(item);
            }
        }
    };

    @Override
    public boolean contains(float x, float y) {
        // Uses the row's edges in its parent's coordinates. Rect.contains counts the left and top
        // edges as inside and the right and bottom edges as outside. layout exists only after
        // build.
        Rect rect = new Rect(layout.getLeft(), layout.getTop(), layout.getRight(), layout.getBottom());
        if (rect.contains((int) x, (int) y)) {
            return true;
        }
        return false;
    }

    @Override
    public void onCloseAnimation() {
        // Fades from 0.8 to 0 over 100 ms. Only the close animation gets mAnimationListener, so
        // only its end is reported.
        AlphaAnimation mHideanim = new AlphaAnimation(0.8f, 0f);
        mHideanim.setDuration(100);
        mHideanim.setAnimationListener(mAnimationListener);
        layout.startAnimation(mHideanim);
    }

    @Override
    public void onEnterAnimation() {
        AlphaAnimation mHideanim = new AlphaAnimation(0.5f, 1.0f);
        mHideanim.setDuration(100);
        layout.startAnimation(mHideanim);
    }

    /**
     * These constructors leave items null, so build makes an empty row.
     */
    public WindowHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowHorizontal(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
