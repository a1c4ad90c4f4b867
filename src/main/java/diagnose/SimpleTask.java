/*
 * Adapts SafeAsyncTask for a task that takes no parameters: run() ignores its arguments and calls
 * lookup().
 */
package diagnose;

/**
 * 简单任务
 */
public abstract class SimpleTask<T> extends SafeAsyncTask<Object, Object, T> {

    public abstract T lookup() throws Exception;

    @Override
    public T run(Object... objects) throws Exception {
        return lookup();
    }
}
