/*
 * Callbacks for progress, start, messages, finish, score and begin/end display toggles.
 */
package nm;

/**
 *监听
 *
 */
public interface ProgressListener {
    void onProgress(int progress);

    void onStart();

    void onMessage(String message);

    void onFinish();

    boolean showBegin(boolean show);

    boolean showEnd(boolean show);

    void onScore(int score);
}
