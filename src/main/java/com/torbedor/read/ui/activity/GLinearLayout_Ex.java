/*
 * Container that staggers show or hide animations across its GImageView_Ex children. setState
 * records the target in pendingState. Only when that differs from currentState does it post each
 * image's animate call on a Handler, 500 ms apart: forward order for state 1, reverse order for
 * state 2. Children of other types are skipped.
 */
package com.torbedor.read.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class GLinearLayout_Ex extends LinearLayout {

    public GLinearLayout_Ex(Context context) {
        // This constructor does not call resetState, so both states start at 0 and a first
        // setState(2) plays the hide sequence, unlike with the other constructors.
        super(context);
    }

    public GLinearLayout_Ex(Context context, AttributeSet attrs) {
        super(context, attrs);
        resetState();
    }

    public GLinearLayout_Ex(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        resetState();
    }

    public Handler mHandler = new Handler();

    public int currentState;
    public int pendingState;

    public void setState(int state) {
        pendingState = state;
        // pendingState is updated even when the state is unchanged, so queued runnables still read
        // the latest request.
        if (currentState == state) {
            return;
        }
        currentState = state;
        playAnimations();
    }

    public final void resetState() {
        pendingState = 2;
        currentState = 2;
    }

    public final void playAnimations() {
        int count = getChildCount();
        View view = null;
        switch (pendingState) {
            case 1:
                for (int i = 0; i < count; ++i) {
                    view = getChildAt(i);
                    if (view instanceof GImageView_Ex) {
                        GImageView_Ex image = (GImageView_Ex)view;
                        // Makes the container itself visible before any child animation, in both
                        // branches.
                        setVisibility(VISIBLE);
                        playAnimation(i, image);
                    }

                }
                break;
            case 2:
                for (int i = count - 1; i >= 0; --i) {
                    view = getChildAt(i);
                    if (view instanceof GImageView_Ex) {
                        GImageView_Ex image = (GImageView_Ex)view;
                        setVisibility(VISIBLE);
                        // Delays in reverse order are counted from the end. With 3 children, child
                        // 2 starts at 500 ms, child 1 at 1000 ms and child 0 at 1500 ms; forward
                        // order gives 0, 500 and 1000 ms.
                        playAnimation(count - i, image);
                    }
                }
                break;
        }
    }

    public final void playAnimation(int index, final GImageView_Ex image) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reads pendingState when the runnable fires, not when it was posted, so a state
                // change within the delay redirects images that have not started yet.
                image.animate(pendingState);
            }
        }, index * 500);
    }

}
