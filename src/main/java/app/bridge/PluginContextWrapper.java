/*
 * Wraps a Context so that resource lookups use the application's Resources and class loading uses
 * the base's loader. Both are captured once at construction. The public fields can be reassigned,
 * which changes what the two overrides return.
 */
package app.bridge;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

/**
 * 使用应用级资源和原 Context 类加载器的 Context 包装。
 * */
public class PluginContextWrapper extends ContextWrapper {

    public Resources resources = null;
    public ClassLoader classLoader = null;

    public PluginContextWrapper(Context base) {
        super(base);

        resources = base.getApplicationContext().getResources();
        classLoader = base.getClassLoader();
    }


    @Override
    public ClassLoader getClassLoader() {
        return classLoader;
    }

    @Override
    public Resources getResources() {
        return resources;
    }

}
