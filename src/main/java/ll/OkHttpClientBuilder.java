/*
 * Passes the builder through vm.HostOverride.install, then builds it with OkHttp3Instrumentation.
 */
package ll;

import com.bytedance.apm.agent.instrumentation.OkHttp3Instrumentation;

import okhttp3.OkHttpClient;

public class OkHttpClientBuilder {

    public static OkHttpClient build(OkHttpClient.Builder builder) {
        return OkHttp3Instrumentation.build(vm.HostOverride.install(builder));
    }
}
