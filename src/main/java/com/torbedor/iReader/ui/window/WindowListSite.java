/*
 * Builds a pop-up list window: a scrolling column of 48dp rows, one per MenuItem, with a click on
 * a row's name handing its item to a ListenerSite. The setters configure size, margins, text size,
 * background, row layout and gravity, and build reads them all. With gravity BOTTOM, the list ends
 * at topMargin; otherwise it starts there. Opening and closing are 180 ms alpha fades.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.guide.GuideUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.read.R;

import java.util.ArrayList;

/**
 * 书城弹出框
 *
 */
public class WindowListSite extends AbsWindow {
    public ScrollView scrollView;
    public ArrayList<MenuItem> items;
    public ListenerSite listener;
    public int width;
    public int height;
    public int leftMargin;
    public int topMargin;
    public int backgroundId;
    /**
     * 0 keeps the text size from the row layout, and a positive value is applied in pixels.
     */
    public float textSize = 0;
    /**
     * Picks the alternate row layout, hides the divider on the last row and skips the red-point
     * flag step.
     */
    public boolean usePopItem1 = false;
    public int gravity = Gravity.TOP;

    public WindowListSite(Context context) {
        super(context);
    }

    public WindowListSite(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowListSite(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void build(int id) {
        enableAnimation();
        super.build(id);

        scrollView = (ScrollView) mInflater.inflate(R.layout.read_class2, null);
        // A backgroundId of 0 means use the default menu background color instead of a resource.
        if (backgroundId != 0) {
            scrollView.setBackgroundResource(backgroundId);
        } else {
            scrollView.setBackgroundColor(getResources().getColor(R.color.read_head_more_menu_bg));
        }

        LinearLayout layout = (LinearLayout) scrollView.findViewById(R.id.class_body);

        // Each row is 48dp high, converted to pixels through the application context.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.dipToPixel(APP.getAppContext(), 48));
        params.gravity = Gravity.CENTER;

        int len = items == null ? 0 : items.size();
        int id1 = R.layout.pop_check_item;

        if (usePopItem1) {
            id1 = R.layout.pop_check_item1;
        }

        for (int i = 0; i < len; i++) {
            MenuItem item = items.get(i);
            final LinearLayout view = (LinearLayout) mInflater.inflate(id1, null);
            TextView name = (TextView) view.findViewById(R.id.item_name);
            // Sets content descriptions for item ids 32, 21, 19 and 20. Other ids get none.
            switch (item.mId) {
                case 32:
                    Util.setContentDesc(view, "delete_bookmark_btn");
                    break;
                case 21:
                    Util.setContentDesc(view, "add_bookmark_btn");
                    break;
                case 19:
                    Util.setContentDesc(view, "share_button");
                    break;
                case 20:
                    Util.setContentDesc(view, "search_button");
                    break;
                default:
                    break;

            }
            name.setText(item.mName);

            if (textSize > 0) {
                name.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }

            name.setTag(item);
            // A disabled name keeps its listener, but a disabled Android view does not deliver
            // clicks.
            name.setEnabled(item.mEnable);
            name.setOnClickListener(clickListener);

            if (usePopItem1 && i == (len - 1)) {
                view.findViewById(R.id.item_split).setVisibility(View.GONE);
            }
            // Writes the flag once, only when all four conditions hold: default layout, item id
            // 25, flag not yet set, and a new user. Nothing in this class reads it back.
            if (!usePopItem1 && (item.mId == 25)
                    && !SPHelperTemp.getInstance().getBoolean("read_more_redpoint", false)
                    && GuideUtil.isNewUser()) {
                SPHelperTemp.getInstance().setBoolean("read_more_redpoint", true);
            }
            layout.addView(view, params);
        }
        // A height of 0 means wrap the content.
        LayoutParams params2 = new LayoutParams(width, height == 0 ? LayoutParams.WRAP_CONTENT : height);
        params2.leftMargin = leftMargin;
        if (gravity == Gravity.BOTTOM) {
            // MeasureSpec.UNSPECIFIED is 0, so this measures the list at its natural height. For
            // example, topMargin 800 and a measured height of 300 give a top margin of 500, and
            // the list ends at 800.
            scrollView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            params2.topMargin = topMargin - scrollView.getMeasuredHeight();
        } else {
            params2.topMargin = topMargin;
        }
        scrollView.setLayoutParams(params2);
        addRoot(scrollView);
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MenuItem item = (MenuItem) v.getTag();
            if (listener != null) {
                listener.onSite(item);
            }
        }
    };

    /**
     * Only stores the value that build uses for vertical placement. It does not pass it on to the
     * superclass.
     */
    @Override
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setItems(ArrayList<MenuItem> items) {
        this.items = items;
    }

    public void setListenerSite(ListenerSite listener) {
        this.listener = listener;
    }

    public void setMargin(int left, int top) {
        this.leftMargin = left;
        this.topMargin = top;
    }

    public void setTextSize(float size) {
        this.textSize = size;
    }

    public void setUsePopItem1(boolean use) {
        this.usePopItem1 = use;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setBackgroundBody(int backgroundId) {
        this.backgroundId = backgroundId;
    }

    @Override
    public boolean contains(float x, float y) {
        int left = scrollView.getLeft();
        int top = scrollView.getTop();
        int y2 = top + scrollView.getHeight();
        int x2 = left + scrollView.getWidth();
        // Strict comparisons, so points exactly on an edge count as outside.
        if (x > left && x < x2) {
            if (y > top && y < y2) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCloseAnimation() {
        // Fades from fully opaque to transparent over 180 ms, and mAnimationListener reports the
        // end.
        AlphaAnimation mHideanim = new AlphaAnimation(1.0f, 0f);
        mHideanim.setDuration(180);
        scrollView.startAnimation(mHideanim);
        mHideanim.setAnimationListener(mAnimationListener);
        scrollView.startAnimation(mHideanim);
    }

    @Override
    public void onEnterAnimation() {
        AlphaAnimation mAlpha = new AlphaAnimation(0f, 1.0f);
        mAlpha.setDuration(180);
        scrollView.startAnimation(mAlpha);
    }
}
