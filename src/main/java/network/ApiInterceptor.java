package network;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Signs the requests that a service marks with "X-ZY-Account-Sign: 1": the marker is replaced by
 * X-ZY-Sign, X-ZY-Client and X-ZY-Timestamp, signed with the account over the query and form
 * parameters. Other requests pass unchanged.
 */
public class ApiInterceptor implements Interceptor {

    public static final String HEADER_ACCOUNT_SIGN = "X-ZY-Account-Sign";
    public static final String HEADER_SIGN = "X-ZY-Sign";
    public static final String HEADER_CLIENT = "X-ZY-Client";
    public static final String HEADER_TIMESTAMP = "X-ZY-Timestamp";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!"1".equals(request.header(HEADER_ACCOUNT_SIGN))) {
            return chain.proceed(request);
        }
        Map<String, String> params = new HashMap<>();
        HttpUrl url = request.url();
        for (int i = 0; i < url.querySize(); i++) {
            String value = url.queryParameterValue(i);
            params.put(url.queryParameterName(i), value == null ? "" : value);
        }
        if (request.body() instanceof FormBody) {
            FormBody body = (FormBody) request.body();
            for (int i = 0; i < body.size(); i++) {
                params.put(body.name(i), body.value(i));
            }
        }
        RequestHeaderParam header = RequestHeaderFactory.createHeader(true, params);
        Request signed = request.newBuilder()
                .removeHeader(HEADER_ACCOUNT_SIGN)
                .header(HEADER_SIGN, header.sign)
                .header(HEADER_CLIENT, header.client)
                .header(HEADER_TIMESTAMP, header.timestamp)
                .build();
        return chain.proceed(signed);
    }

    public static Interceptor create() {
        return new ApiInterceptor();
    }
}
