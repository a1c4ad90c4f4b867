package vm;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The one setting that points the app's hosts at another server: the system property
 * "ireader.server" (a base URL such as http://127.0.0.1:8080), read once when this class loads.
 * When it is set, every request of a client built with {@link #install} goes to that server with
 * its path and query unchanged, and the host it was meant for in the X-Original-Host header. When
 * it is not set, requests go to the hosts as written.
 */
public final class HostOverride implements Interceptor {

    public static volatile String server = System.getProperty("ireader.server");

    public static OkHttpClient.Builder install(OkHttpClient.Builder builder) {
        return builder.addInterceptor(new HostOverride());
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl to = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        HttpUrl from = request.url();
        if (to == null || (from.host().equals(to.host()) && from.port() == to.port())) {
            return chain.proceed(request);
        }
        HttpUrl url = from.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
        return chain.proceed(request.newBuilder().url(url).header("X-Original-Host", from.host()).build());
    }
}
