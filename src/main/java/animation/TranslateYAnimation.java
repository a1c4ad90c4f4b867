package animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Moves a view's translationY from one value to another, so the view's own position changes
 * rather than only where it is drawn.
 */
public class TranslateYAnimation extends Animation {

    private final View view;
    private final float fromY;
    private final float toY;

    public TranslateYAnimation(View view, float fromY, float toY) {
        this.view = view;
        this.fromY = fromY;
        this.toY = toY;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        view.setTranslationY(fromY + (toY - fromY) * interpolatedTime);
    }
}
