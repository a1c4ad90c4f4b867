/*
 * Callback pair: one call when an OkHttp request starts, one when its response arrives.
 */
package xm;

import okhttp3.Request;
import okhttp3.Response;

public interface  NetEventListener {

    // 请求开始接口
    void onRequest(Request request);

    // 响应结果接口
    void onResponse(Response response);
}
