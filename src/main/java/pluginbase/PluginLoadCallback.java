package pluginbase;

/**
 * Receives the steps of loading a plugin's main class. Every step does nothing unless a caller
 * overrides it. The TTS plugin reports download, compatibility and load-progress steps; web
 * plugins report start, end, not-installed and error steps.
 */
public abstract class PluginLoadCallback {

    public void onNeedDownload() {
    }

    public void onLoadStart() {
    }

    public void onLoadEnd() {
    }

    public void onIncompatible() {
    }

    public void onLoaded(Class<?> mainClass) {
    }

    public void onLoadFailed() {
    }

    public void onStart() {
    }

    public void onEnd() {
    }

    public void onNotInstalled() {
    }

    public void onSuccess(Class<?> mainClass) {
    }

    public void onError() {
    }
}
