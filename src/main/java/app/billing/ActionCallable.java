/*
 * Adapts a story action to Callable: call invokes the action's IReader method and returns null.
 * This lets the action be submitted wherever a Callable is taken.
 */
package app.billing;

import java.util.concurrent.Callable;

public final class ActionCallable implements Callable {
    public final com.android.billingclient.api.story action;

    public ActionCallable(com.android.billingclient.api.story action2) {
        this.action = action2;
    }

    @Override
    public final Object call() throws Exception {
        this.action.IReader();
        return null;
    }
}
