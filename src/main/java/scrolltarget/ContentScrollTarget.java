package scrolltarget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import scrolledge.ScrollEdge;

/**
 * Lets a vertically scrolling view be pulled past its edges once it can't scroll any further that
 * way: the view follows the finger at a third of its travel, and springs back when let go.
 */
public class ContentScrollTarget implements ScrollTarget, View.OnTouchListener {

    public static final float DRAG_RESISTANCE = 3f;
    public static final long BOUNCE_BACK_MS = 300;

    public final ScrollEdge content;
    public int state = STATE_IDLE;
    public float lastY;
    public OnPullProgressListener progressListener;
    public OnPullReleasedListener releasedListener;
    public ValueAnimator bounceAnimator;

    public ContentScrollTarget(ScrollEdge content) {
        this.content = content;
        content.getView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        content.getView().setOnTouchListener(this);
    }

    @Override
    public View getView() {
        return content.getView();
    }

    @Override
    public void setOnPullProgressListener(OnPullProgressListener listener) {
        progressListener = listener;
    }

    @Override
    public void setOnPullReleasedListener(OnPullReleasedListener listener) {
        releasedListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return onMove(event.getY());
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == STATE_DRAG_START_SIDE || state == STATE_DRAG_END_SIDE) {
                    bounceBack();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    public boolean onMove(float y) {
        float dy = y - lastY;
        lastY = y;
        if (state == STATE_BOUNCE_BACK) {
            return true;
        }
        if (state == STATE_IDLE) {
            if (dy > 0 && content.isAtTop()) {
                setState(STATE_DRAG_START_SIDE);
            } else if (dy < 0 && content.isAtBottom()) {
                setState(STATE_DRAG_END_SIDE);
            } else {
                return false;
            }
        }
        View view = getView();
        float offset = view.getTranslationY() + dy / DRAG_RESISTANCE;
        // Moving back past the edge hands the touch back to the view's own scrolling.
        if ((state == STATE_DRAG_START_SIDE && offset <= 0) || (state == STATE_DRAG_END_SIDE && offset >= 0)) {
            view.setTranslationY(0);
            notifyProgress(0);
            setState(STATE_IDLE);
            return false;
        }
        view.setTranslationY(offset);
        notifyProgress(offset);
        return true;
    }

    public void bounceBack() {
        final View view = getView();
        setState(STATE_BOUNCE_BACK);
        bounceAnimator = ValueAnimator.ofFloat(view.getTranslationY(), 0f);
        bounceAnimator.setDuration(BOUNCE_BACK_MS);
        bounceAnimator.setInterpolator(new DecelerateInterpolator());
        bounceAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float offset = (Float) animation.getAnimatedValue();
                view.setTranslationY(offset);
                notifyProgress(offset);
            }
        });
        bounceAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setTranslationY(0);
                setState(STATE_IDLE);
            }
        });
        bounceAnimator.start();
    }

    public void setState(int newState) {
        int prev = state;
        state = newState;
        if (releasedListener != null) {
            releasedListener.onPullReleased(this, prev, newState);
        }
    }

    public void notifyProgress(float offset) {
        if (progressListener != null) {
            progressListener.onPullProgress(this, state, offset);
        }
    }
}
