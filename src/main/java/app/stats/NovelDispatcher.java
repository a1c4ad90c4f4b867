/*
 * Receives monitoring results and, once ApmContext reports initialized, posts a task to the shared
 * TaskExecutor that hands the JSON to each DataListener in ListenerRegistry's list.
 */
package app.stats;

import java.util.List;

import org.json.JSONObject;

import callback.DataListener;
import dispatch.ListenerRegistry;
import vm.TaskExecutor;
import monitor.ResultHandler;
import reader.task.ApmContext;

public class NovelDispatcher implements ResultHandler {

    public NovelDispatcher(final UserInfoProvider userInfoProvider) {}

    @Override
    public void onResult(final JSONObject result) {
        // Results that arrive before initialization are dropped, not queued.
        if (!ApmContext.isInitialized()) {
            return;
        }

        // 在后台线程中把结果分发给所有已注册的监听器
        TaskExecutor.Holder.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                // The list is read when the task runs, not when the result arrived, so listeners
                // registered in between also receive it.
                final List<DataListener> listeners = ListenerRegistry.listeners;
                if (listeners != null) {
                    for (DataListener listener : listeners) {
                        listener.onData(result);
                    }
                }
            }
        });
    }
}
