/*
 * Base for windows with a title bar on top and a tool bar at the bottom. init inflates window_base
 * into this view and finds both bars, and subclasses then fill them through addTitleBar and
 * addButtom. The enter and close animations play on the bottom bar. contains treats only the two
 * bars as the window's area, so touches in the gap between them are not counted as inside.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.torbedor.iReader.app.APP;

import com.torbedor.read.common.R;

/**
 * 底部和顶部窗
 *
 */
public abstract class WindowBase extends AbsWindow
{

    /**
     * 标题栏 用于添加sub view的容器
     */
    public LinearLayout mTitleBarLayout;

    /**
     * 底部栏
     */
    public LinearLayout mButtomLayout;
    /**
     * Background resource last set through setButtomBackground. While it is 0, build applies
     * read_menu_bg instead.
     */
    private int mBackgroundId;



    public WindowBase(Context context)
    {
        super(context);
    }

    public WindowBase(Context context, AttributeSet set)
    {
        super(context, set);
    }

    public WindowBase(Context context, AttributeSet set, int i)
    {
        super(context, set, i);
    }

    @Override
    public void init(Context context)
    {
        super.init(context);
        // Without a current activity, the inflater comes from the given context's system service,
        // and inflation is skipped if that lookup returns null. Otherwise the existing mInflater
        // is used.
        if (APP.getCurrentActivity() == null)
        {
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (mInflater != null)
                mInflater.inflate(R.layout.window_base, this, true);
        } else
        {
            mInflater.inflate(R.layout.window_base, this, true);
        }
        mTitleBarLayout = (LinearLayout) findViewById(R.id.window_title_bar);
        mButtomLayout = (LinearLayout) findViewById(R.id.window_buttom_bar);
    }

    public void build(int animType)
    {
        // A ViewGroup skips onDraw by default. This call turns it on, so subclasses such as
        // WindowBookListEdit can draw.
        setWillNotDraw(false);
        super.build(animType);
        if (mBackgroundId == 0)
        {
            mButtomLayout.setBackgroundColor(APP.getResources().getColor(R.color.read_menu_bg));
        }

    }

    @Override
    public void onEnterAnimation()
    {
        Animation locationAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.options_panel_enter);
        onStartButtomAnimation(locationAnimation);
    }

    @Override
    public void onCloseAnimation()
    {
        // Only the close animation gets mAnimationListener, so the listener is told when closing
        // ends and not when opening ends.
        Animation hideMenuAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.options_panel_exit);
        onCloseButtomAnimation(hideMenuAnimation);
    }

    /**
     * 动画开始
     *
     * @param animation
     */
    public void onCloseButtomAnimation(Animation animation)
    {
        animation.setAnimationListener(mAnimationListener);
        mButtomLayout.startAnimation(animation);
    }

    /**
     * 动画开始
     *
     * @param animation
     */
    public void onStartButtomAnimation(Animation animation)
    {
        mButtomLayout.startAnimation(animation);
    }

    /**
     * 动画开始
     *
     * @param animation
     */
    public void onCloseTitleAnimation(Animation animation)
    {
        mTitleBarLayout.startAnimation(animation);
    }

    /**
     * 动画开始
     *
     * @param animation
     */
    public void onStartTitleAnimation(Animation animation)
    {
        mTitleBarLayout.startAnimation(animation);
    }

    @Override
    public boolean contains(float x, float y)
    {
        // The x coordinate is ignored. Example: a visible 120 px title and a bottom bar with top
        // 1700 and padding 20 give the range 120 to 1720. y 500 falls strictly inside and returns
        // false, while y 120 or y 1720 returns true. A hidden title bar counts as height 0.
        int titleHeight = 0;
        if (mTitleBarLayout.getVisibility() == View.VISIBLE)
        {
            titleHeight = mTitleBarLayout.getMeasuredHeight();
        }
        int buttomTop = mButtomLayout.getTop();
        buttomTop = buttomTop + mButtomLayout.getPaddingTop();
        if (y > titleHeight && y < buttomTop)
        {
            return false;
        }
        return true;
    }

    /**
     * 添加打底部工具栏
     *
     * @param view
     */
    public void addButtom(View view)
    {
        // Earlier content is removed first, so afterwards the bar holds only this view.
        mButtomLayout.setVisibility(View.VISIBLE);
        mButtomLayout.removeAllViews();
        mButtomLayout.addView(view);
    }

    /**
     * 添加底部工具栏
     *
     * @param view
     */
    public void addButtom(View view, int index)
    {
        mButtomLayout.setVisibility(View.VISIBLE);
        // Inserts without clearing, so any existing children stay.
        mButtomLayout.addView(view, index);
    }

    /**
     * 添加标题栏的view
     *
     * @param view
     */
    public void addTitleBar(View view)
    {
        mTitleBarLayout.setVisibility(View.VISIBLE);
        mTitleBarLayout.removeAllViews();
        mTitleBarLayout.addView(view);
    }

    /**
     * 添加标题栏的view
     *
     * @param view
     */
    public void addTitleBar(View view, LinearLayout.LayoutParams params)
    {
        mTitleBarLayout.setVisibility(View.VISIBLE);
        mTitleBarLayout.removeAllViews();
        mTitleBarLayout.addView(view, params);
    }

    /**
     * 设置底部工具栏的背景
     *
     * @param id
     */
    public void setButtomBackground(int id)
    {
        // Remembered so that build keeps this background instead of applying the default.
        mBackgroundId = id;
        mButtomLayout.setBackgroundResource(id);
    }

    /**
     * 设置标题栏的背景
     *
     * @param id
     */
    public void setTitleBarBackground(int id)
    {
        mTitleBarLayout.setBackgroundResource(id);
    }
}
