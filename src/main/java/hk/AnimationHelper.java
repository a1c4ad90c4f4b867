/*
 * Runs an alpha fade on a view over the given milliseconds with the listener attached, and returns
 * the animation it started.
 */
package hk;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class AnimationHelper {
    public static AlphaAnimation startAlphaAnimation(View view, float from, float to, int duration, Animation.AnimationListener animListener) {
        AlphaAnimation alphaAnim = new AlphaAnimation(from, to);
        alphaAnim.setDuration(duration);
        alphaAnim.setAnimationListener(animListener);
        view.startAnimation(alphaAnim);
        return alphaAnim;
    }
}
