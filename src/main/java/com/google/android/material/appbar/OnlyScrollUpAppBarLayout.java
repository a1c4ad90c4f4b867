package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * App bar of the category detail page; its offset listeners are handed this class.
 */
public class OnlyScrollUpAppBarLayout extends AppBarLayout {

    public interface OnOffsetChangedListener extends BaseOnOffsetChangedListener<OnlyScrollUpAppBarLayout> {
        @Override
        void onOffsetChanged(OnlyScrollUpAppBarLayout appBarLayout, int verticalOffset);
    }

    /** Whether a drag may open the bar again; the category page turns it off once fully closed. */
    public boolean canExpand = true;
    /** Cleared when the user toggles the bar, so a reset does not open it again on its own. */
    public boolean isFirstResetExpand = true;

    public void setCanExpand(boolean canExpand) {
        this.canExpand = canExpand;
    }

    public void setIsFirstResetExpand(boolean isFirstResetExpand) {
        this.isFirstResetExpand = isFirstResetExpand;
    }

    public OnlyScrollUpAppBarLayout(Context context) {
        super(context);
    }

    public OnlyScrollUpAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnlyScrollUpAppBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
