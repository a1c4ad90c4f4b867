package network;

import com.torbedor.iReader.tools.LOG;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Looks at the result of each API call and logs those that failed: an HTTP error, or a JSON
 * body whose code isn't 0. The response is handed on unchanged.
 */
public class ApiResultInterceptor implements Interceptor {

    private static final String TAG = "ApiResultInterceptor";
    private static final long MAX_PEEK_BYTES = 64 * 1024;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (!response.isSuccessful()) {
            LOG.E(TAG, "http " + response.code() + " " + request.url());
            return response;
        }
        MediaType type = response.body() == null ? null : response.body().contentType();
        if (type != null && "json".equalsIgnoreCase(type.subtype())) {
            try {
                JSONObject json = new JSONObject(response.peekBody(MAX_PEEK_BYTES).string());
                int code = json.optInt("code", 0);
                if (code != 0) {
                    LOG.E(TAG, "code " + code + " " + json.optString("msg") + " " + request.url());
                }
            } catch (Exception e) {
                // not a JSON object: nothing to check
            }
        }
        return response;
    }

    public static Interceptor create() {
        return new ApiResultInterceptor();
    }
}
