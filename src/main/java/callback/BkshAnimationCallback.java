package callback;

/**
 * Told of a common window's animations on the bookshelf, with the same status numbers as
 * AnimationCallback.
 */
public interface BkshAnimationCallback {
    void onBkshAnimationStatus(int status);
}
