/*
 * Static helpers that each build one Android view animation (translate, vertical translate, scale
 * about the centre, or fade). Each helper sets the duration and listener, and starts the animation
 * on the given view at once. Starting one replaces any animation the view was already running.
 * Only the scale helpers return the animation object, so a caller can keep a handle to it.
 */
package com.torbedor.iReader.ui.general;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import animation.TranslateYAnimation;

public class AnimationHelper {
	/**
	 * Each type argument is an Animation constant such as ABSOLUTE or RELATIVE_TO_SELF. Fill-after
	 * is not set here, so the view returns to its laid-out position when the animation ends.
	 */
	public static void translateView(View view, int fromXType, float fromXValue,
			int toXType, float toXValue, int fromYType, float fromYValue,
			int toYType, float toYValue, long duration, AnimationListener aniListener) {
		TranslateAnimation tanim = new TranslateAnimation(fromXType,
				fromXValue, toXType, toXValue, fromYType, fromYValue, toYType,
				toYValue);
		tanim.setDuration(duration);
		tanim.setAnimationListener(aniListener);
		view.startAnimation(tanim);
	}

	/**
	 * Deltas are in pixels, measured from the view's current layout position.
	 */
	public static void translateView(View view, float fromXDelta,
			float toXDelta, float fromYDelta, float toYDelta, long duration,
			Boolean isFillAfter, AnimationListener aniListener) {
		TranslateAnimation tanim = new TranslateAnimation(fromXDelta, toXDelta,
				fromYDelta, toYDelta);
		tanim.setDuration(duration);
		// The Boolean is unboxed here, so passing null throws a NullPointerException; the same
		// applies in the other helpers.
		tanim.setFillAfter(isFillAfter);
		tanim.setAnimationListener(aniListener);
		view.startAnimation(tanim);
	}
	
	public static void translateViewY(View view,float fromYDelta,
			float toYDelta,long duration,Boolean isFillAfter,AnimationListener aniListener){
		// TranslateYAnimation is given the view itself along with the two deltas, unlike the plain
		// TranslateAnimation used above.
		Animation tanim=new TranslateYAnimation(view, fromYDelta, toYDelta);
		tanim.setDuration(duration);
		tanim.setFillAfter(isFillAfter);
		tanim.setAnimationListener(aniListener);
		view.startAnimation(tanim);
	}

	public static ScaleAnimation scaleView(View view, float fromX, float toX,
			float fromY, float toY, long duration, Boolean isFillAfter,
			AnimationListener aniListener) {
		return scaleView(view, fromX, toX, fromY, toY, duration, isFillAfter, aniListener, null);
	}
	
	public static ScaleAnimation scaleView(View view, float fromX, float toX,
			float fromY, float toY, long duration, Boolean isFillAfter,
			AnimationListener aniListener, Interpolator i) {
		// Both pivots are 0.5 relative to the view, so scaling from 1 to 0 shrinks toward the
		// middle rather than the top-left corner.
		ScaleAnimation scaleAnim = new ScaleAnimation(fromX, toX, fromY, toY,
				Animation.RELATIVE_TO_SELF, (float) 0.5,Animation.RELATIVE_TO_SELF,(float)0.5);
		scaleAnim.setDuration(duration);
		scaleAnim.setFillAfter(isFillAfter);
		scaleAnim.setAnimationListener(aniListener);
		// Null, as passed by the shorter overload, keeps the animation's default interpolator.
		if(i != null) scaleAnim.setInterpolator(i);
		view.startAnimation(scaleAnim);
		return scaleAnim;
	}
	
	/**
	 * Alpha runs from 0 (fully transparent) to 1 (fully opaque).
	 */
	public static void alphaView(View view, float fromAlpha, float toAlpha, long duration ,Boolean isFillAfter, AnimationListener aniListener){
		AlphaAnimation alphanim = new AlphaAnimation(fromAlpha, toAlpha);
		alphanim.setDuration(duration);
		alphanim.setFillAfter(isFillAfter);
		alphanim.setAnimationListener(aniListener);	
		view.startAnimation(alphanim);
	}
	
}
