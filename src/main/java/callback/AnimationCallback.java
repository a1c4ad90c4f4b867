package callback;

/**
 * Told of a common window's show and hide animations: 1 show starts, 2 show ends, 3 hide starts,
 * 4 hide ends.
 */
public interface AnimationCallback {
    void onAnimationStatus(int status);
}
