/*
 * Keeps one shared Retrofit instance for the app, built lazily with double-checked locking over
 * the volatile retrofit field. getRetrofit picks the base address. createRetrofit builds an OkHttp
 * client with timeouts and three interceptors, then wraps it in Retrofit with a Gson converter.
 * reset throws the shared instance away and builds a new one, but service proxies already created
 * from the old instance keep using it.
 */
package pl;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.tools.Util;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import ll.OkHttpClientBuilder;

import network.FilterRepeatRequestInterceptor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {
    public static final String BASE_URL = ApiUrls.PROD_URL;
    public static final int CONNECT_TIMEOUT_SECONDS = 30;
    public static final int READ_TIMEOUT_SECONDS = 30;
    public static final int WRITE_TIMEOUT_SECONDS = 60;
    /**
     * Volatile, so a thread that sees a non-null value outside the lock also sees a fully built
     * object.
     */
    public static volatile Retrofit retrofit;

    /**
     * 给okhttpClientBuilder增加日志拦截器
     *
     * @param builder okhttpClient的builder
     */
    public static void addLogging(OkHttpClient.Builder builder) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BODY level logs full headers and bodies, so it is used only in dev builds.
        logging.setLevel(Util.isDevFlavour() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(logging);
    }

    /**
     * 重置Retrofit实例并重新创建
     */
    public static void reset() {
        // Clearing and rebuilding happen under the same lock that getRetrofit uses, so no other
        // thread can build an instance in between.
        synchronized (RetrofitHelper.class) {
            retrofit = null;
            // 立即重新创建Retrofit实例
            getRetrofit();
        }
    }

    /**
     * The field is read once into a local, so the fast path costs a single volatile read. The
     * second null check inside the lock stops two threads from both building an instance.
     */
    public static Retrofit getRetrofit() {
        Retrofit result = retrofit;
        if (result == null) {
            synchronized (RetrofitHelper.class) {
                if (retrofit == null) {
                    // Dev builds choose the address from the stored test_config_env setting:
                    // "debug", or no stored value, gives DEV_URL, and any other value gives
                    // BASE_URL. Other builds always use BASE_URL.
                    if (Util.isDevFlavour()) {
                        String localEnv = SPHelper.getInstance().getString("test_config_env", "debug");
                        if (localEnv.equals("debug")) {
                            retrofit = createRetrofit(ApiUrls.DEV_URL);
                        } else {
                            retrofit = createRetrofit(BASE_URL);
                        }
                    } else {
                        retrofit = createRetrofit(BASE_URL);
                    }
                }
                result = retrofit;
            }
        }
        return result;
    }

    public static Retrofit createRetrofit(String baseUrl) {
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                // 设置超时
                .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        // Interceptors run in the order added, so logging sees each request before
        // FilterRepeatRequestInterceptor runs and sees the response after it returns.
        addLogging(okHttpClientBuilder);
        okHttpClientBuilder.addInterceptor(FilterRepeatRequestInterceptor.create());

        // Adds intercept as the last interceptor the application chain runs.
        okHttpClientBuilder.addInterceptor(chain -> {
            return intercept(chain);
        });

        // The client comes from OkHttpClientBuilder.build, not from the builder's own build
        // method.
        OkHttpClient okHttpClient = OkHttpClientBuilder.build(okHttpClientBuilder);
        Retrofit newRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient).build();

        return newRetrofit;
    }

    /**
     * Passes each request on unchanged and returns whatever the rest of the chain returns.
     */
    public static Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        return chain.proceed(request);
    }
}
