package drag;

/**
 * Told when an animation of the drag view starts (1) or ends (2), with the animation's type and
 * the order it was started with.
 */
public interface IDragAnimationListener {
    void onDragAnimation(int state, int type, int order);
}
