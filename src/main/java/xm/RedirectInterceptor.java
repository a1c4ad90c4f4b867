/*
 * OkHttp interceptor that lets the request run, then copies host, path and scheme into its
 * RequestTag and marks polling requests. For 300, 301, 302 or 303 responses it stores the code and
 * reports the tag through HttpClientFactory before resetting it. The response is passed on
 * unchanged.
 */
package xm;

import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import vm.HttpClientFactory;
import vm.RequestTag;

/**
 * 30X返回码上报
 */

public class RedirectInterceptor implements Interceptor {

    public RedirectInterceptor() { }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request requestTag = chain.request();
        // Proceeds first, so RequestTag is filled only after a response arrives; exceptions pass
        // through with nothing recorded.
        Response response = chain.proceed(requestTag);

        RequestTag requestInfo = (RequestTag) requestTag.tag();
        if (requestTag.url() != null) {
            requestInfo.host = requestTag.url().host();
            requestInfo.apiName = requestTag.url().encodedPath();
            requestInfo.scheme = requestTag.url().scheme();
        }
        // Bit 8 marks polling. ORing keeps other bits, so a tag already holding 0x10 becomes 0x18.
        if (requestInfo.polling) {
            requestInfo.retryCount |= 8;// 轮询 标记
        }
        // 30X返回码记录并上报
        switch (response.code()) {
            case HttpURLConnection.HTTP_MOVED_PERM:
            case HttpURLConnection.HTTP_MOVED_TEMP:
            case HttpURLConnection.HTTP_SEE_OTHER:
            case HttpURLConnection.HTTP_MULT_CHOICE:
                // The status code is stored in the port field; other codes, such as 307, are not
                // recorded.
                requestInfo.port = response.code();
                HttpClientFactory.reportNetStatus(requestInfo);
                requestInfo.reset();
                break;
        }
        return response;
    }
}
