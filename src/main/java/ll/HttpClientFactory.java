/*
 * Builds and caches one Retrofit instance that uses Gson conversion over an OkHttp client with
 * fixed timeouts, optional full-body logging and a pass-through interceptor. getRetrofit creates
 * the instance lazily under double-checked locking on the class. Later calls return the cached
 * instance whatever baseUrl, flag or token they pass, so resetRetrofit is the way to rebuild it
 * with new arguments. OkHttpClientBuilder, not builder.build(), finishes the client.
 */
package ll;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 封装OKHttpClient
 */
public class HttpClientFactory {

    public static final int CONNECT_TIMEOUT_SECONDS = 30;

    public static final int READ_TIMEOUT_SECONDS = 30;

    public static final int WRITE_TIMEOUT_SECONDS = 60;

    /**
     * Marked volatile so that the unlocked first check in getRetrofit sees a fully built instance.
     */
    public static volatile Retrofit              retrofit;
    public boolean enabled = false;

    public static void addLogging(boolean enabled, OkHttpClient.Builder builder) {
        if (enabled) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                // BODY level logs request and response headers and bodies.
                logging.setLevel(HttpLoggingInterceptor.Level.BODY);
                builder.addInterceptor(logging);
        }
    }

    /**
     * Holds the same class lock as getRetrofit's inner block, so clearing and recreating cannot
     * interleave with another thread's creation.
     */
    public static synchronized void resetRetrofit(@NonNull String baseUrl, boolean enabled, String token) {
        retrofit = null;
        getRetrofit(baseUrl, enabled, token);
    }

    public static Retrofit getRetrofit(@NonNull String baseUrl, boolean enabled, String token) {
        if (retrofit == null) {
            synchronized (HttpClientFactory.class) {
                // The second check stops two threads that both passed the first check from each
                // building an instance.
                if (retrofit == null) {
                    retrofit = createRetrofit(baseUrl, enabled, token);
                }
            }
        }

        return retrofit;
    }

    public static Retrofit createRetrofit(String baseUrl, boolean enabled, String token) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS);

        addLogging(enabled, builder);

        // Added after the logging interceptor, so it runs after it in the chain.
        builder.addInterceptor(chain -> intercept(chain));

        OkHttpClient client = OkHttpClientBuilder.build(builder);

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client).build();
    }

    public static Response intercept(Interceptor.Chain chain)
            throws IOException {
        // Forwards the request unchanged and returns the response.
        return chain.proceed(chain.request());
    }

}
