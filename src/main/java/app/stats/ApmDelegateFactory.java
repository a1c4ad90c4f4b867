/*
 * Service factory whose create constructs nothing and returns the value reached through a static
 * field chain on ApmDelegate; the provider is kept but not used.
 */
package app.stats;

import com.bytedance.apm.internal.ApmDelegate;

import service.ServiceFactory;

public class ApmDelegateFactory implements ServiceFactory {

    public final InfoProvider provider;

    public ApmDelegateFactory(final InfoProvider provider) {
        this.provider = provider;
    }

    @Override
    public Object create() {
        return ApmDelegate.g_2.a.c;
    }
}
