/*
 * Issues signed HTTP requests and turns their responses into callbacks. GET and POST both merge
 * the URL's query parameters with any extra parameters plus a millisecond timestamp, sort them
 * into one string through Util.getSortedParamStr, and sign it either with Security.hash or with
 * the current Account. The signature, the client string from URL.getClientParam and the same
 * timestamp go out as request headers. getJson, postJson and requestResult wire these requests to
 * handlers that treat code 5 as a finished response and code 0 as a failure, then parse the body
 * into a JSONObject or a Gson-mapped Result.
 */
package com.torbedor.iReader.tools;

import vm.HttpChannel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bj.HttpRequest;

import com.torbedor.iReader.JNI.runtime.Security;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.net.OnHttpEventListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import pm.StringUtil;

import com.google.gson.Gson;


public class RequestUtil {


    /**
     * Receives the body object of a successful response, or an exception or message on failure.
     */
    public interface JsonCallback {
        void onSuccess(@NonNull JSONObject result);

        void onFailure(@Nullable Object err);
    }


    /**
     * T must extend Result because onResultResponse casts the Gson output to Result.
     */
    public interface ResultCallback<T extends Result> {
        void onSuccess(@NonNull T result);

        void onFailure(@Nullable Object err);
    }

    /**
     * get Json
     *
     * @param url
     * @param callback
     */
    public static void getJson(String url, JsonCallback callback) {
        // Neither account signing nor the cache is used, and onGetJsonResponse does not read the
        // isCache flag.
        onGetData(false, false, url, (isCache, type, result) -> onGetJsonResponse(callback, isCache, type, result));
    }


    /**
     * post json
     *
     * @param params
     * @param url
     * @param callback
     */
    public static void postJson(Map<String, String> params, String url, JsonCallback callback) {
        onPostData(false, url, params, (channel, type, result) -> onPostJsonResponse(callback, channel, type, result));
    }

    /**
     * post file with sign
     *
     * @param url               接口地址
     * @param params            参数
     * @param filePath          文件路径
     * @param httpEventListener 回调
     */
    public static void onPostFile(String url, Map<String, String> params, String filePath, OnHttpEventListener httpEventListener) {
        // The same timestamp string is signed and sent as a header, so the two match within one
        // request.
        String timeStamp = String.valueOf(System.currentTimeMillis());

        Map<String, String> paramTmp = new HashMap<>();
        int index = url.indexOf("?");
        // index < url.length() always holds once ? is found. Only pairs splitting into exactly two
        // parts are kept: for ?id=5&flag&a=b=c only id=5 survives, and k= is dropped because split
        // discards the trailing empty string.
        if (index >= 0 && index < url.length()) {
            String paramStr = url.substring(index + 1);
            String[] paramArr = paramStr.split("&");

            for (String s : paramArr) {
                String[] keyValueArr = s.split("=");
                if (keyValueArr.length == 2) {
                    paramTmp.put(keyValueArr[0], keyValueArr[1]);
                }
            }
        }

        if (params != null) {
            // Explicit params overwrite same-named query values, and the timestamp put afterwards
            // overwrites either.
            paramTmp.putAll(params);
        }
        paramTmp.put("timestamp", timeStamp);
        String signNeedStr = Util.getSortedParamStr(paramTmp);
        String sign = Security.hash(signNeedStr);
        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("X-ZY-Sign", sign);
        headerParams.put("X-ZY-Client", URL.getClientParam());
        headerParams.put("X-ZY-Timestamp", timeStamp);
        // The merged map is used only for signing; the upload receives the original params while
        // the URL keeps its query string.
        HttpChannel httpsUtilWithData = new HttpChannel(httpEventListener);
        httpsUtilWithData.setHeaders(headerParams);
        httpsUtilWithData.uploadFile(url, params, filePath, false);
    }

    /**
     * download url to file
     *
     * @param url
     * @param filePath
     * @param callback
     */
    public static void downloadToFile(final String url, final String filePath, final OnHttpEventListener callback) {
        // The URL passes through URL.buildUrl first; getToFileKeepPartial writes to filePath and
        // reports through callback.
        String uri = URL.buildUrl(url);
        HttpChannel httpsUtil = new HttpChannel();
        httpsUtil.setListener(callback);
        httpsUtil.getToFileKeepPartial(uri, filePath);
    }


    public static <T extends Result> void requestResult(final String url, Class<T> objClass, final ResultCallback<T> callback) {
        onGetData(false, false, url, (isCache, event, msg) -> onResultResponse(callback, objClass, isCache, event, msg));
    }

    // 5: 请求完成，0: 请求出错
    public static void onPostJsonResponse(JsonCallback callback, HttpChannel channel, int code, Object msg) {
        // msg is cast to String on completion, so the channel must deliver body text for code 5;
        // codes other than 5 and 0 reach no callback.
        if (code == 5) {
            handleJson(callback, (String) msg);
        } else if (code == 0 && callback != null) {
            callback.onFailure(msg);
        }
    }

    public static void onResultResponse(ResultCallback callback, Class objClass, boolean isCache, int code, Object msg) {
        if (code == 5) {
            // Gson maps the JSON text onto objClass; an exception thrown by fromJson is not caught
            // here and leaves this handler.
            if (callback != null)
                callback.onSuccess((Result) new Gson().fromJson((String) msg, objClass));
        } else if (code == 0 && callback != null) {
            callback.onFailure(msg);
        }

    }

    public static void onGetJsonResponse(JsonCallback callback, boolean isCache, int code, Object msg) {
        if (code == 5) {
            handleJson(callback, (String) msg);
        } else if (code == 0 && callback != null) {
            callback.onFailure(msg);
        }
    }

    /**
     * Nothing is parsed when callback is null; text that is not a JSON object fails with the parse
     * exception itself.
     */
    public static void handleJson(JsonCallback callback, String msg) {
        if (callback != null) {
            JSONObject json;
            try {
                json = new JSONObject(msg);
            } catch (Exception e) {
                e.printStackTrace();
                callback.onFailure(e);
                return;
            }
            try {
                // optInt returns 0 when code is absent, so a response without a code field is
                // treated as success.
                int code = json.optInt("code");
                if (code == 0) {
                    // A body object is passed as is; a non-object body such as "abc" is wrapped as
                    // {"data":"abc"}, and a body that StringUtil rejects becomes a failure.
                    JSONObject dataArray = json.optJSONObject("body");
                    if (dataArray != null) {
                        callback.onSuccess(dataArray);
                    } else {
                        String dataStr = json.optString("body");
                        if (StringUtil.isNotNullOrNullWord(dataStr)) {
                            JSONObject dataObj = new JSONObject();
                            dataObj.put("data", dataStr);
                            callback.onSuccess(dataObj);
                        } else {
                            callback.onFailure("body is null!");
                        }
                    }
                } else
                    callback.onFailure("reponse error! code: " + code + ", msg: " + json.optString("msg"));
            } catch (Exception e) {
                // Exceptions here, including those thrown by the callback, are printed and not
                // reported to the callback.
                e.printStackTrace();
            }
        }
    }

    /**
     * post data
     */
    public static void onPostData(String url, Map<String, String> paramMap, OnHttpEventListener onHttpsEventListener) {
        // Signs with Security.hash, not the account.
        onPostData(false, url, paramMap, onHttpsEventListener);
    }

    public static void onGetData(boolean useCache, String url, OnHttpsEventCacheListener onHttpsEventCacheListener) {
        onGetData(false, useCache, url, onHttpsEventCacheListener);
    }

    /**
     * Unlike the POST variant, the URL's query string is the only parameter source besides the
     * timestamp.
     */
    public static void onGetData(boolean isAccountSign, boolean useCache, String url, OnHttpsEventCacheListener onHttpsEventCacheListener) {
        HttpRequest httpRequest = HttpRequest.create(useCache, onHttpsEventCacheListener);
        String timeStamp = String.valueOf(System.currentTimeMillis());
        Map<String, String> params = new HashMap<>();
        int index = url.indexOf("?");
        if (index >= 0 && index < url.length()) {
            String paramStr = url.substring(index + 1);
            String[] paramArr = paramStr.split("&");
            if (paramArr != null) {
                for (String s : paramArr) {
                    String[] keyValueArr = s.split("=");
                    if (keyValueArr != null && keyValueArr.length == 2) {
                        params.put(keyValueArr[0], keyValueArr[1]);
                    }
                }
            }

        }
        params.put("timestamp", timeStamp);
        String signNeedStr = Util.getSortedParamStr(params);
        String sign;
        // Account signing is chosen per call; every convenience method in this class passes false.
        if (isAccountSign) {
            sign = Account.getInstance().signContent(signNeedStr);
        } else {
            sign = Security.hash(signNeedStr);
        }
        Map<String, String> headParams = new HashMap<>();
        headParams.put("X-ZY-Sign", sign);
        String client = URL.getClientParam();
        headParams.put("X-ZY-Client", client);
        headParams.put("X-ZY-Timestamp", timeStamp);

        // fetch gets the plain URL and, as a second argument, the URL with & and the client string
        // appended.
        httpRequest.fetch(url, url + "&" + client, headParams);
    }

    /**
     * @param isAccountSign          是否使用账号签名
     * @param url                    接口地址
     * @param params                 参数
     * @param onHttpsEventListener   回调
     */
    public static void onPostData(boolean isAccountSign, @NonNull String url, Map<String, String> params, OnHttpEventListener onHttpsEventListener) {
        String timeStamp = String.valueOf(System.currentTimeMillis());
        Map<String, String> paramTmp = new HashMap<>();
        int index = url.indexOf("?");
        if (index >= 0 && index < url.length()) {
            String paramStr = url.substring(index + 1);
            String[] paramArr = paramStr.split("&");

            for (String s : paramArr) {
                String[] keyValueArr = s.split("=");
                if (keyValueArr.length == 2) {
                    paramTmp.put(keyValueArr[0], keyValueArr[1]);
                }
            }
        }
        if (params != null) {
            paramTmp.putAll(params);
        }
        paramTmp.put("timestamp", timeStamp);

        String signNeedStr = Util.getSortedParamStr(paramTmp);
        String sign;
        if (isAccountSign) {
            sign = Account.getInstance().signContent(signNeedStr);
        } else {
            sign = Security.hash(signNeedStr);
        }

        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("X-ZY-Sign", sign);
        headerParams.put("X-ZY-Client", URL.getClientParam());
        headerParams.put("X-ZY-Timestamp", timeStamp);
        HttpChannel httpsUtilWithData = new HttpChannel(onHttpsEventListener);
        // The body carries only params; query values stay in the URL but still count toward the
        // signature.
        httpsUtilWithData.sendWithParamsAndHeaders(url, params, headerParams);
    }
}
