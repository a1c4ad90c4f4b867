/*
 * Callbacks for text-to-speech state, page changes, exit, stop, and playback from local or online
 * sources.
 */
package listener;

public interface TtsCallback {
    void onStateChanged(int state);

    void onPageChanged(int pageIndex);

    void onExitTTS();

    boolean play(Source source, String text);

    void prepare(Source source, String text);

    void onStop();

    enum Source {local, online}
}
