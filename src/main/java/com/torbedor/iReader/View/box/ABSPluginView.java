/*
 * Abstract base for plugin rows: a horizontal, vertically centred LinearLayout that reads a
 * background resource and a subject colour from the plugin_attr styleable. It saves the left and
 * right padding found at init and puts them back each time a background resource is set. This is
 * needed because Android replaces a view's padding with the new drawable's own padding.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.torbedor.read.R;

public abstract class ABSPluginView extends LinearLayout
{

    private int mPaddingLeft;
    private int mPaddingRight;
    public int  mBackgroundId;
    public int  mSubjectColor;
    public int  mValueColor;

    public ABSPluginView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs, 0);
    }

    /**
     * Unlike the two-argument constructor, this one skips init, so orientation, gravity and the
     * saved padding keep their defaults.
     */
    public ABSPluginView(Context context)
    {
        super(context);
    }

    /**
     * Rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
     */
    public int dpToPx(int dp)
    {
        float density = getResources().getDisplayMetrics().density;
        return (int) ((float) dp * density + 0.5F);
    }

    public void init(Context context, AttributeSet attrs, int defStyle)
    {
        // Index 1 is read as the background resource and index 2 as the subject colour; if either
        // is absent its field stays 0.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.plugin_attr);

        if (ta.hasValue(1))
        {
            mBackgroundId = ta.getResourceId(1, 0);
        }
        if (ta.hasValue(2))
        {
            mSubjectColor = ta.getColor(2, 0);
        }

        mPaddingLeft = getPaddingLeft();
        mPaddingRight = getPaddingRight();

        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        ta.recycle();
        if (mBackgroundId != 0)
        {
            setBackgroundResource(mBackgroundId);
            if ((mPaddingLeft != 0) && (mPaddingRight != 0))
            {
                setPadding(mPaddingLeft, getPaddingTop(), mPaddingRight, getPaddingBottom());
            }
        }
    }

    @Override
    public void setBackgroundResource(int resid)
    {
        mBackgroundId = resid;
        super.setBackgroundResource(resid);
        // Both saved sides must be non-zero; if either is zero, the padding brought by the new
        // background is kept.
        if ((mPaddingLeft != 0) && (mPaddingRight != 0))
        {
            setPadding(mPaddingLeft, getPaddingTop(), mPaddingRight, getPaddingBottom());
        }
    }

    public void setSubjectColor(int color)
    {
        mSubjectColor = color;
    }

}
