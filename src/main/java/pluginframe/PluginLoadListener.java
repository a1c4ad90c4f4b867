package pluginframe;

import pluginbase.PluginLoadCallback;

/**
 * A load callback for callers that open a plugin once it is loaded: a successful load reaches
 * onPluginLoaded, the start and end of loading reach onStartLoad and onLoadComplete.
 */
public abstract class PluginLoadListener extends PluginLoadCallback {

    public abstract void onPluginLoaded(Class<?> pluginClass);

    public abstract void onStartLoad();

    public abstract void onInitSdk();

    public abstract void onUnlock();

    public abstract void onSkipDownload();

    public abstract void onLoadComplete();

    @Override
    public void onSuccess(Class<?> mainClass) {
        onPluginLoaded(mainClass);
    }

    @Override
    public void onStart() {
        onStartLoad();
    }

    @Override
    public void onEnd() {
        onLoadComplete();
    }
}
