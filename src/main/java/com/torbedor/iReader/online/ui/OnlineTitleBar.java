/*
 * Customizes the inherited title bar for online pages. The constructors style the title text, and
 * setIcon sizes and shows the left icon. The add methods build plain icons or RedPointIcon badges
 * and append them to the right container, which becomes visible on the first append. The static
 * iconWidth is recomputed from 50 dp on each construction and is the default width for the left
 * icon and for the default right items.
 */
package com.torbedor.iReader.online.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torbedor.iReader.point.UIPointFrameLayout;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public class OnlineTitleBar extends ZYTitleBar {

    /**
     * Shared by all instances and overwritten by each constructor, so the width from the most
     * recently built bar's context is the one every bar uses.
     */
    public static int iconWidth;

    public OnlineTitleBar(Context context) {
        super(context);
        initTitleStyle();
    }

    public OnlineTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTitleStyle();
    }

    public RedPointIcon addDefaultRedPointIcon(int leftMargin, int rightMargin, int id) {
        return createRedPointIcon(iconWidth, leftMargin, rightMargin, id);
    }

    public final void initTitleStyle() {
        iconWidth = Util.dipToPixel(getContext(), 50);
        // The store title color is applied only while the inherited textColor is 0; any other
        // value leaves the text color as it is.
        if (textColor == 0) {
            titleView.setTextColor(getResources().getColor(R.color.book_store_top_title_color));
        }
        // setTextSize(float) is in scaled pixels.
        titleView.setTextSize(20f);
        titleView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        titleView.setBackground(null);
        titleView.setSingleLine();
    }

    /**
     * The width is in pixels and the height fills the bar. Each call appends a new badge after the
     * existing right items, so repeating a call with the same id adds a duplicate.
     */
    public RedPointIcon createRedPointIcon(int width, int leftMargin, int rightMargin, int id) {
        RedPointIcon redPointIcon = new RedPointIcon(getContext());
        redPointIcon.setBackgroundResource(R.drawable.online_title_bar_item_bg_sel);
        redPointIcon.setIconResource(id);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, LayoutParams.MATCH_PARENT);
        lp.leftMargin = leftMargin;
        lp.rightMargin = rightMargin;
        addToRightContainer(redPointIcon, lp);
        return redPointIcon;
    }

    /**
     * Adds v to the bar itself, not to the right container, so its position follows the bar's
     * existing children.
     */
    public void addCustomView(View v) {
        LinearLayout.LayoutParams lp =
                new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

        addView(v, lp);
    }

    @Override
    public void setIcon(int resId) {
        // Both setIcon overloads replace the left icon's layout params with iconWidth by full
        // height, which drops any margins set earlier.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(iconWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        leftIcon.setLayoutParams(lp);

        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setBackgroundResource(R.drawable.online_title_bar_item_bg_sel);
        leftIcon.setImageResource(resId);
    }

    @Override
    public void setIcon(Drawable drawable) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(iconWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        leftIcon.setLayoutParams(lp);

        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setBackgroundResource(R.drawable.online_title_bar_item_bg_sel);
        leftIcon.setImageDrawable(drawable);
    }

    public void setIconVisiable(int visiable) {
        leftIcon.setVisibility(visiable);
    }

    public void setTitleTextVisiable(int visiable) {
        titleView.setVisibility(visiable);
    }

    /**
     * Every right-side add passes through here, so the container is shown as soon as anything is
     * added; nothing in this class hides it again.
     */
    public final void addToRightContainer(View view, LinearLayout.LayoutParams lp) {
        rightLayout.setVisibility(VISIBLE);
        rightLayout.addView(view, lp);
    }

    public View addDefaultIconView(int leftMargin, int rightMargin, int id) {
        return addIconView(iconWidth, leftMargin, rightMargin, id);
    }

    public View addIconView(int width, int leftMargin, int rightMargin, int id) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with a null parent ignores the layout's root params, so the lp built below
        // decides the width, margins and height.
        ImageView imageView = (ImageView) inflater.inflate(R.layout.iv_top_right_md, null);
        imageView.setBackgroundResource(R.drawable.online_title_bar_item_bg_sel);
        imageView.setImageResource(id);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.leftMargin = leftMargin;
        lp.rightMargin = rightMargin;
        addToRightContainer(imageView, lp);
        return imageView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * The image fills the whole item and the count badge is pinned to its top-right corner.
     */
    public static class RedPointIcon extends RelativeLayout {

        public Context         context;
        public ImageView       iconView;
        public UIPointFrameLayout pointView;

        public RedPointIcon(Context context) {
            super(context);
            initView(context);
        }

        public RedPointIcon(Context context, AttributeSet attrs) {
            super(context, attrs);
            initView(context);
        }

        public RedPointIcon(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            initView(context);
        }

        /**
         * The icon is added before the badge, so the badge draws on top of it.
         */
        public final void initView(Context context) {
            this.context = context;
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            iconView = new ImageView(context);
            addView(iconView, lp);

            lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, LayoutParams.MATCH_PARENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, LayoutParams.MATCH_PARENT);
            pointView = new UIPointFrameLayout(context);
            pointView.setMoreShowing("99+");
            addView(pointView, lp);
        }

        public void setPointVisibility(int visibility) {
            pointView.setVisibility(visibility);
        }

        /**
         * Zero or negative counts hide the badge with GONE; for example, 5 shows it and 0 takes it
         * out of layout.
         */
        public void setPointCount(int count) {
            pointView.setPoint(count);
            if (count > 0) {
                pointView.setVisibility(View.VISIBLE);
            } else {
                pointView.setVisibility(View.GONE);
            }
        }

        public void setIconResource(int res) {
            iconView.setImageResource(res);
        }
    }

}
