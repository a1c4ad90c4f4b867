/*
 * Collects named text and file parts in a map and posts them as one multipart request to the URL
 * given at construction, returning the status, headers and body bytes as an HttpResult. The add
 * methods may be called in any order before execute. Each key maps to one part, so reusing a key
 * replaces the earlier part. Errors during the call are caught and turned into a result rather
 * than thrown.
 */
package upload;

import com.bytedance.apm.impl.DefaultTTNetImpl;
import com.bytedance.frameworks.baselib.network.http.cronet.impl.CronetIOException;
import com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.mime.TypedFile;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.retrofit2.mime.TypedOutput;
import com.bytedance.retrofit2.mime.TypedString;
import com.bytedance.ttnet.utils.RetrofitUtils;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import http.HttpResult;
import http.MultipartRequest;
import util.CollectionUtil;

public final class UploadRequest implements MultipartRequest {
    public String url;
    /**
     * HashMap does not keep insertion order, so parts are iterated in no fixed order.
     */
    public Map<String, TypedOutput> parts = new HashMap<>();

    public UploadRequest(String url, String method, boolean isReportPath) {
        this.url = url;
    }

    @Override
    public void addText(String key, String value, String name, Map<String, String> headers) {
        // The key is also passed in as the TextPart's name.
        parts.put(key, new TextPart(key, value, headers));
    }

    @Override
    public void addString(String key, String value) {
        parts.put(key, new TypedString(value));
    }

    @Override
    public void addFile(String key, File file, String name, Map<String, String> headers) {
        // No content type is given, so the TypedFile receives null as its mime type.
        parts.put(key, new FilePart(headers, new TypedFile(null, file)));
    }

    @Override
    public void addFileWithType(String key, File file, String name, String contentType, Map<String, String> headers) {
        parts.put(key, new FilePart(headers, new TypedFile(contentType, file)));
    }

    @Override
    public void addNamedText(String key, String name, String value, String contentType, Map<String, String> headers) {
        // Unlike addText, the separate name argument names the text part, while key still indexes
        // the map.
        parts.put(key, new TextPart(name, value, headers));
    }

    @Override
    public HttpResult execute() {

        String url = this.url;
        Map<String, TypedOutput> parts = this.parts;
        // The service is built with the full request URL as its base, and the same URL is passed
        // again as the @Url target.
        UploadApi requestInterface = RetrofitUtils.createSsService(
                url, UploadApi.class);
        // Stays 0 if the call fails with an exception that carries no status.
        int statusCode = 0;
        Map<String, String> headerMap = new HashMap<>();

        byte[] responseBytes = null;

        try {
            // execute on the Call is synchronous, so this blocks the calling thread until the
            // response arrives.
            SsResponse<TypedInput> response = requestInterface.postMultipart(url, parts).execute();

            TypedInput responseBody = response.body();
            InputStream is = responseBody.in();
            // The whole response body is read into memory at once.
            responseBytes = DefaultTTNetImpl.toByteArray(is);

            List<Header> headers = response.headers();
            // Duplicate header names keep only the last value, because each put replaces the
            // earlier one.
            if (!CollectionUtil.isEmpty(headers)) {
                for (Header header : headers) {
                    headerMap.put(header.getName(), header.getValue());
                }
            }
            statusCode = response.code();
        } catch (Throwable t) {
            t.printStackTrace();
            statusCode = t instanceof HttpResponseException
                    ? ((HttpResponseException) t).getStatusCode() : statusCode;
            // Checked second, so if an exception matched both types, the Cronet status would win.
            statusCode = t instanceof CronetIOException
                    ? ((CronetIOException) t).getStatusCode() : statusCode;
        }
        // The result may carry status 0 and null bytes when the call failed.
        return new HttpResult(statusCode, headerMap, responseBytes);

    }
}
