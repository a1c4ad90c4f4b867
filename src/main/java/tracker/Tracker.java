/*
 * Declares the tracker callbacks and nests LifecycleTracker, which links activity start and stop
 * to an engine. Its constructor builds the engine around the dispatcher from the service locator,
 * attaches five helpers and registers itself for lifecycle events. init must then be called with a
 * config; it starts the engine only once and only when the engine is enabled.
 */
package tracker;

import event.MetricEvent;
import stats.MetricSummary;

import android.app.Activity;
import android.text.TextUtils;

/**
 * 接口生命周期包括:
 * 1. accumulate:累加统计数据
 * 2. onForeground:生命周期回调，后台切前前台
 * 3. onBackground:生命周期回调，前台切后台
 * 4. onTick:定时处理
 */

public interface Tracker {

    void accumulate(MetricSummary target, MetricEvent source);

    void onForeground();

    void onBackground();

    void onTick();

    /**
     * The engine side of the tracker: it follows the activities' start and stop and feeds the native
     * engine.
     */
    class LifecycleTracker extends lifecycle.LifecycleAdapter {

        public volatile engine.Engine core;
        public lifecycle.LifecycleDispatcher dispatcher;

        public engine.Helper chapterHelper;
        public engine.Helper bookHelper;

        public engine.Helper storyHelper;

        public engine.Helper novelHelper;

        public engine.Helper pathHelper;

        public LifecycleTracker() {
            dispatcher = services.ServiceLocator.get(lifecycle.LifecycleDispatcher.class);
            core = new engine.Engine(dispatcher);

            chapterHelper = new ChapterHelper(core);
            bookHelper = new BookHelper(core);
            storyHelper = new StoryHelper(core);
            novelHelper = new NovelHelper(core);
            pathHelper = new PathHelper(core);

            core.setHelpers(chapterHelper,bookHelper, storyHelper, novelHelper, pathHelper);
            // Registration comes last, so lifecycle callbacks arrive only after core and its
            // helpers are assigned.
            dispatcher.register(this);
        }

        public void init(config.Config config) {
            // Locking a local copy of the volatile field means the same engine is checked and
            // updated even if core is reassigned meanwhile.
            engine.Engine current = core;
            synchronized (current) {
                if (!current.started && current.enabled) {
                    current.config = config;
                    current.started = true;
                    // hand the registered entries, joined by '#', to the native side
                    String joined = jni.NativeBridge.join(registry.Registry.getInstance().entries.toArray(), "#");
                    // TextUtils.isEmpty is true for null or empty, so a null join result is stored
                    // as an empty string.
                    if (TextUtils.isEmpty(joined)) {
                        joined = "";
                    }
                    jni.NativeBridge.entryList = joined;
                    // background starts as the inverse of the app state's foreground flag at
                    // start-up.
                    current.background = !current.appState.isForeground();
                    synchronized (current) {
                        current.transition(current.state);
                    }
                }
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Each activity start or stop sets the engine's foreground flag directly, without
            // counting how many activities are visible.
            core.setForeground(true);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            core.setForeground(false);
        }
    }
}
