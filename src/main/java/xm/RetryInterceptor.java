/*
 * OkHttp interceptor that fills the request's RequestTag with host, path and scheme. It then
 * repeats the call on IOException, up to maxRetries attempts, with a 300 ms pause between them. A
 * cancelled call or an interrupted wait ends the loop at once. After the last failure, its details
 * are saved in the tag before the exception is rethrown.
 */
package xm;

import java.io.IOException;
import java.util.NoSuchElementException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import vm.HttpClientFactory;
import vm.RequestTag;

/**
 * 网络重试拦截器
 */

public class RetryInterceptor implements Interceptor {


    public RetryInterceptor() { }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = null;
        Request requestTag = chain.request();

        // Every request passing through must carry a RequestTag as its tag.
        RequestTag requestInfo = (RequestTag) requestTag.tag();

        if (requestTag.url() != null) {
            requestInfo.host = requestTag.url().host();
            requestInfo.apiName = requestTag.url().encodedPath();
            requestInfo.scheme = requestTag.url().scheme();
        }

        boolean isRetry = true;
        int retryNum = 0;        //retry次数
        // maxRetries counts attempts, not extra tries. With 3, the third failure leaves retryNum
        // at 3, and the error is recorded and rethrown.
        while (isRetry && retryNum < requestInfo.maxRetries) {
            try {
                response = chain.proceed(requestTag);
                isRetry = false;
                break;
            } catch (IOException e) {
                boolean isCancel = false;
                try {
                    // Any failure while asking about cancellation counts as not cancelled.
                    isCancel = chain.call().isCanceled();
                } catch (Throwable e1) {
                }

                // 如果是手动取消的,直接抛出
                if (isCancel) {
                    throw e;
                }
                // 第一次失败时加上重试标记
                if (retryNum == 0) {
                    // Marks the tag as retried with bit 0x10, keeping any bits already set.
                    requestInfo.retryCount |= 0x10;
                }
                retryNum++;
                if (retryNum < requestInfo.maxRetries) {
                    try {
                        Thread.sleep(300);
                        HttpClientFactory.log(requestInfo.requestId, false, "Retry: " + retryNum);

                    } catch (InterruptedException e1) {
                        // Restores the interrupt status and gives up with the original network
                        // error instead of retrying.
                        Thread.currentThread().interrupt();
                        throw e;
                    }
                    isRetry = true;
                } else {
                    // 收集错误信息
                    JSONObject jsonTag = new JSONObject();
                    HttpClientFactory.putErrorDetail(e,jsonTag);
                    // putErrorDetail fills error_detail and error_name in the JSON, and these end
                    // up in the tag's url and unusedDetail fields; a missing key gives an empty
                    // string.
                    requestInfo.url = jsonTag.optString("error_detail");
                    requestInfo.unusedDetail = jsonTag.optString("error_name");
                    throw e;
                }


            } catch (NoSuchElementException e) {
                // Rewrapped so callers only see IOException from this interceptor.
                throw new IOException(e.getMessage());
            }
        }

        return response;
    }
}
