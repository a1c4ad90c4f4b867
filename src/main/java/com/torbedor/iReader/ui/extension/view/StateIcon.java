/*
 * Contract for a view that shows a StateIconDrawable, letting callers set a state at once or
 * animate to one, and adjust color, direction, timing, easing and visibility.
 */
package com.torbedor.iReader.ui.extension.view;

import android.animation.Animator;
import android.view.animation.Interpolator;

public interface StateIcon {

    void setState(StateIconDrawable.IconState iconState);

    /**
     * fraction is how far the given transition has progressed.
     */
    void update(StateIconDrawable.TransitionState deltaState, float fraction);

    void transitionTo(StateIconDrawable.IconState toState);

    StateIconDrawable.IconState getState();

    @Deprecated
    void setLegacyState(StateIconDrawable.IconState iconState);

    void setColor(int color);

    void setRTLEnabled(boolean enabled);

    void setTransformationDuration(int durationMillis);

    void setInterpolator(Interpolator interpolator);

    StateIconDrawable getDrawable();

    void setAnimationListener(Animator.AnimatorListener listener);

    void setVisible(boolean visible);

}
