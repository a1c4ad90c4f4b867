/*
 * Collects popup settings in a PopupConfig through chained setters, each returning this; show
 * hands that config to the PopupManager singleton. The context is stored in the constructor.
 * withStory and withCallback do not touch the config: they set the listener and callback on the
 * shared manager at once, so they take effect even if show is never called and replace any earlier
 * ones.
 */
package popup;

import android.content.Context;

import java.util.List;

import manager.PopupManager;

/**
 * Build a popup by chain calls.
 */
public class PopupBuilder {

    /**
     * The config is public, so callers can also set fields that have no builder method, such as
     * bounds.
     */
    public PopupConfig config;

    public PopupBuilder(Context ctx) {
        config = new PopupConfig();
        config.setContext(ctx);
    }

    public void show() {
        // The same config object is passed each time, so calling show again after more setter
        // calls sends the changed values.
        PopupManager.getInstance().show(config);
    }

    public PopupBuilder delayMs(long delayMs) {
        config.setDelayMs(delayMs);
        return this;
    }

    public PopupBuilder maxCount(int maxCount) {
        config.setMaxCount(maxCount);
        return this;
    }

    public PopupBuilder visible(boolean visible) {
        config.setVisible(visible);
        return this;
    }

    public PopupBuilder bookName(String bookName) {
        config.setBookName(bookName);
        return this;
    }

    public PopupBuilder items(List<String> items) {
        config.setItems(items);
        return this;
    }

    public PopupBuilder autoPlay(boolean autoPlay) {
        config.setAutoPlay(autoPlay);
        return this;
    }

    public PopupBuilder dismissible(boolean dismissible) {
        config.setDismissible(dismissible);
        return this;
    }

    public PopupBuilder position(int position) {
        config.setPosition(position);
        return this;
    }

    public PopupBuilder labels(List<String> labels) {
        config.setLabels(labels);
        return this;
    }

    public PopupBuilder withStory(PopupManager.StoryListener book) {
        // The listener is stored on the manager singleton, not in this builder's config.
        PopupManager.getInstance().setStoryListener(book);
        return this;
    }

    public PopupBuilder withCallback(PopupManager.Callback callback) {
        // Like withStory, this replaces the manager-wide callback for every popup.
        PopupManager.getInstance().setCallback(callback);
        return this;
    }

}
