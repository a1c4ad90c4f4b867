/*
 * Declares the registerActivityLifecycleCallbacks signature that Android's Application provides.
 */
package lifecycle;

import android.app.Application;

public interface LifecycleCallbacksRegistrar {

    void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback);

}
