/*
 * Builds and caches one shared Retrofit instance for the backend API. retrofit() creates it lazily
 * with double-checked locking on the class and picks the base URL by build flavour and a stored
 * preference. reset() throws it away and rebuilds it under the same lock, so a changed setting
 * takes effect. build() assembles the OkHttp client from timeouts, DNS over HTTPS, a connection
 * pool and a chain of interceptors, the last of which adds the account cookie.
 */
package api;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.kt.repository.interceptor.ZYDnsOverHttps;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import ll.OkHttpClientBuilder;
import network.ApiInterceptor;
import network.ApiResultInterceptor;
import network.NetworkEventListener;

/**
 * Retrofit工厂
 */
public class RetrofitFactory {

    /**
     * Volatile so that a thread reading it outside the lock sees a fully built instance that
     * another thread published.
     */
    public static volatile Retrofit retrofit;
    public static final String BASE_URL = "https://backend.example";
    public static final int WRITE_TIMEOUT_SECONDS = 60;
    public static final int READ_TIMEOUT_SECONDS = 60;
    public static final int CONNECT_TIMEOUT_SECONDS = 30;

    public static void addLoggingInterceptor(OkHttpClient.Builder builder) {
        if (!Util.isDevFlavour()) {
            return;
        }
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(loggingInterceptor);
    }

    /**
     * Holds the class lock while it clears and rebuilds, so no caller of retrofit() can see null
     * in between and build a second instance.
     */
    public static synchronized void reset() {
        retrofit = null;
        retrofit();
    }

    public static Retrofit retrofit() {
        Retrofit result = retrofit;
        if (result == null) {
            synchronized (RetrofitFactory.class) {
                // Checked again inside the lock because another thread may have built the instance
                // while this one waited for the lock.
                if (retrofit == null) {
                    if (Util.isDevFlavour()) {
                        // Development builds take the host from the stored "test_config_env"
                        // value, which defaults to "release"; only the exact value "debug" selects
                        // the debug host.
                        String env = SPHelper.getInstance().getString("test_config_env", "release");
                        if (env.equals("debug")) {
                            retrofit = build("https://debug-backend.example");
                        } else {
                            retrofit = build("https://backend.example");
                        }
                    } else {
                        retrofit = build(BASE_URL);

                    }
                }
                result = retrofit;
            }
        }
        return result;
    }

    public static Retrofit build(String url) {

        // Keeps up to 15 idle connections, drops each one after a minute without use, and retries
        // failed connections.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .eventListener(new NetworkEventListener())
                .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .dns(new ZYDnsOverHttps())
                .connectionPool(new ConnectionPool(15, 1, TimeUnit.MINUTES));
        // OkHttp calls application interceptors in the order they were added, so the logger, when
        // present, sees each request before later interceptors change it, for example before the
        // cookie header is set.
        addLoggingInterceptor(builder);
        builder.addInterceptor(ApiInterceptor.create());
        builder.addInterceptor(ApiResultInterceptor.create());
        // Names the account to the server: each request carries the cookie that
        // Account.updateCookie keeps (none before the account is loaded).
        builder.addInterceptor(chain -> {
            Request original = chain.request();
            String cookie = Account.getInstance().getCookie();
            if (cookie != null && !cookie.isEmpty()) {
                original = original.newBuilder().header("Cookie", cookie).build();
            }

            Response originalResponse = chain.proceed(original);
            return originalResponse;
        });

        OkHttpClient client = OkHttpClientBuilder.build(builder);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        return retrofit;
    }


}
