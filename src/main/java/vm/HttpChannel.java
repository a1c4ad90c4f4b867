package vm;

import android.text.TextUtils;

import com.torbedor.net.OnHttpEventListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Util;
import okhttp3.internal.http.RealResponseBody;

/**
 * OkHttp wrapper for one request at a time, on the system Dns with no EventListener.
 * Results reach listener.onHttpEvent as codes: 0 error, 5 string, 6 bytes, 7 file finished, 8 file
 * progress, 9 not modified, 10 response headers. requestState travels as the request tag.
 */
public class HttpChannel extends ClientHolder {

    /**
     * The default buffer size: 32768 Bytes
     */
    public static final int BUFFER_SIZE = 32 * 1024;

    /**
     * Media type: form content
     */
    public static final MediaType FORM_MEDIA_TYPE = MediaType
            .parse("application/x-www-form-urlencoded");

    /**
     * Global counter for request instances
     */
    public static long instanceCount = 0L;

    /**
     * Caller-supplied tag
     */
    public Object tag;

    /**
     * HTTP request method: 0=GET, 1=POST, 2=HEAD
     */
    public int requestMethod = 0;

    /**
     * Response type: 0=string, 1=bytes, 2=file
     */
    public int responseType = 0;

    /**
     * Maximum retry count
     */
    public int retryCount = 3;

    /**
     * Buffer size for I/O
     */
    public int bufferSize = BUFFER_SIZE;

    /**
     * When set, a POST whose response is saved to a file is not sent as multipart/form-data.
     */
    public boolean forceMultipart = false;

    /**
     * Currently downloaded bytes
     */
    public int downloaded = 0;

    /**
     * Content length of the downloaded body
     */
    public int contentLength;

    /**
     * Target file path for download/upload
     */
    public String filePath;

    /**
     * Last-Modified value from the response
     */
    public String url;

    /**
     * Host of the request URL
     */
    public String host;

    /**
     * Encoded path of the request URL
     */
    public String encodedPath;

    /**
     * HTTP status code from response
     */
    public int statusCode;

    /**
     * If-Modified-Since support flag
     */
    public boolean ifModifiedSince;

    /**
     * When set, the target file is kept on error
     */
    public boolean deleteOnError;

    // HTTP headers
    public Map<String, String> headers = new LinkedHashMap<String, String>();
    public Map<String, String> responseHeaders = new LinkedHashMap<String, String>();

    // Data fields
    public byte[] body;
    public Map<String, String> formFields = new HashMap<String, String>();

    // Error handling
    public ErrorHandler errorHandler;

    /**
     * Request internal state (shared via tag)
     */
    public RequestTag requestState;

    /**
     * Event listener callback
     */
    public OnHttpEventListener listener;

    /**
     * Current in-flight call, set after request is initiated
     */
    public Call call;

    /**
     * Request URL, replaced by the redirect location when redirected
     */
    public String requestUrl;

    /** Logs to logcat: info lines as info, the rest as debug. */
    @Override
    public HttpLogger getLogger() {
        return new HttpLogger() {
            @Override
            public void info(String tag, String msg) {
                android.util.Log.i(tag, msg);
            }

            @Override
            public void debug(String tag, String msg) {
                android.util.Log.d(tag, msg);
            }
        };
    }

    /** The device's network type; -1 when there is no network. */
    @Override
    public IntProvider getIntProvider() {
        return new IntProvider() {
            @Override
            public int getValue() {
                return com.torbedor.iReader.app.Device.getNetType();
            }
        };
    }

    public Dns createDns() {
        return Dns.SYSTEM;
    }

    public EventListener buildEventListener() {
        return EventListener.NONE;
    }

    @Deprecated
    public void release() {}

    @Deprecated
    public void trackProgress(long total, long current) {}

    public String resolveUrl(String url) { return url; }

    public HttpChannel() {
        init(getIntProvider());
    }

    public HttpChannel(IntProvider provider) {
        init(provider);
    }

    public HttpChannel(OnHttpEventListener listener) {
        this();
        setListener(listener);
    }

    public void setRetryCount(int count) {
        // Values below 1 become 1.
        this.retryCount = Math.max(count, 1);
    }

    public void setListener(OnHttpEventListener listener) {
        this.listener = listener;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setBufferSize(int size) {
        // Non-positive sizes are ignored and the previous size is kept.
        if (size <= 0) return;
        this.bufferSize = size;
    }

    public void setErrorHandler(ErrorHandler handler) {
        this.errorHandler = handler;
    }

    public boolean isUrlValid(String url) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        return httpUrl != null && HttpClientFactory.isAllowedHost(httpUrl.host());
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void putHeader(String name, String value) {
        headers.put(name, value);
    }

    /**
     * Entries are merged into the existing map: equal keys overwrite and null is ignored.
     */
    public void putAllHeaders(Map<String, String> headers) {
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                this.headers.put(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Keys were lower-cased in saveResponseHeaders; name must be non-null.
     */
    public String getResponseHeader(String name) {
        return responseHeaders.get(name.toLowerCase());
    }

    public void putFormField(String name, String value) {
        formFields.put(name, value);
    }

    public void putAllFormFields(HashMap<String, String> formFields) {
        if (formFields != null) {
            for (Map.Entry<String, String> entry : formFields.entrySet()) {
                this.formFields.put(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Only 301, 302 and 303 count; 307 and 308 do not.
     */
    public boolean isRedirect() {
        return statusCode == 301 ||
                statusCode == 302 ||
                statusCode == 303;
    }

    public void setReadingState(Object state) {
        if (requestState == null) {
            requestState = new RequestTag();
        }
        requestState.owner = state;
    }

    public Map<String, String> buildRequestHeaders() {
        return responseHeaders;
    }

    /**
     * Returns 0 when the header is missing or is not an int, for example "abc" or "3000000000".
     */
    public int getContentLength() {
        String contentLength = responseHeaders.get("content-length");
        try {
            if (!TextUtils.isEmpty(contentLength)) {
                return Integer.parseInt(contentLength);
            }
        } catch (Exception e) {
            HttpClientFactory.log(requestState.requestId, true, "parse content-length err:" + e.getMessage());
        }
        return 0;
    }

    public void getSync(String url) {
        performRequest(false, url, 0, 1);
    }

    public void getAsync(String url) {
        performRequest(false, url, 0, 0);
    }

    @Deprecated
    public void getNoEncoding(String url) {
        headers.put("Accept-Encoding", "identity");
        performRequest(false, url, 0, 1);
    }

    public void getWithHeaders(String url, Map<String, String> headers) {
        this.formFields = headers;
        performRequest(false, url, 1, 0);
    }

    public void postSync(String url) {
        performRequest(true, url, 1, 0);
    }

    public void head(String url) {
        performRequest(false, url, 2, 3);
    }

    public void postBytesAsync(String url, byte[] data) {
        this.body = data;
        performRequest(false, url, 1, 0);
    }

    public void postBytesSync(String url, byte[] data) {
        this.body = data;
        performRequest(true, url, 1, 0);
    }

    @Deprecated
    public void postBytesNoEncoding(String url, byte[] data) {
        this.body = data;
        headers.put("Accept-Encoding", "identity");
        performRequest(false, url, 1, 1);
    }

    public void postBytesRaw(String url, byte[] data) {
        this.body = data;
        performRequest(false, url, 1, 1);
    }

    public void postWithFormSync(String url, Map<String, String> formFields) {
        this.formFields = formFields;
        performRequest(true, url, 1, 0);
    }

    public void getToFile(String url, String filePath) {
        this.filePath = filePath;
        // With deleteOnError true, an existing file is not deleted before the request, and a
        // partial file is kept after a failure.
        this.deleteOnError = true;
        performRequest(false, url, 0, 2);
    }

    public void getToFileKeepPartial(String url, String filePath) {
        this.filePath = filePath;
        // With deleteOnError false, the existing file is deleted before the request and again on
        // failure.
        this.deleteOnError = false;
        performRequest(false, url, 0, 2);
    }

    public void postFormToFile(String url, Map<String, String> formFields, String filePath, boolean append) {
        this.formFields = formFields;
        this.filePath = filePath;
        // With append set, deleteOnError is false and filePath is deleted on failure. filePath is
        // sent as the multipart file part, and the response arrives as a string (event 5).
        this.deleteOnError = !append;
        performRequest(false, url, 1, 2);
    }

    public void postBytesToFile(String url, byte[] data, String filePath) {
        this.body = data;
        this.filePath = filePath;
        this.deleteOnError = false;
        // With forceMultipart and a body, data is sent raw and the response is written to
        // filePath, which is deleted first.
        this.forceMultipart = true;
        performRequest(false, url, 1, 2);
    }

    public void getToFileIfModified(String url, String filePath, String lastModified) {
        this.filePath = filePath;
        this.deleteOnError = false;
        this.ifModifiedSince = true;
        // A null or empty lastModified sends an unconditional request. A 304 produces event 9, and
        // the received Last-Modified lands in url.
        if (lastModified != null && lastModified.length() > 0) {
            putHeader("If-Modified-Since", lastModified);
        }
        performRequest(false, url, 0, 2);
    }

    /**
     * call is non-null inside the guard. Clearing it makes isCanceled true from then on, which
     * silences later callbacks.
     */
    public void cancel() {
        if (!isCanceled()) {
            call.cancel();
            call = null;
            HttpClientFactory.log(requestState.requestId, false, "cancel ");
        }
    }

    /**
     * Sequence numbers are assigned under the class lock, so concurrent constructions get distinct
     * values starting at 1. Only the first logs the marker.
     */
    public final void init(IntProvider provider) {
        HttpClientFactory.setLoggerIfAbsent(logger = getLogger());
        this.intProvider = provider;
        synchronized (HttpChannel.class) {
            if (requestState == null) {
                requestState = new RequestTag();
            }
            if (instanceCount == 0) {
                HttpClientFactory.log(1L, false, "===ApplicationFirstChannel===");
            }
            requestState.requestId = ++instanceCount;
        }
    }

    /**
     * sync picks execute on the calling thread or enqueue on OkHttp's threads. method is 0 GET, 1
     * POST, 2 HEAD; responseType is 0 string, 1 bytes, 2 file.
     */
    public final void performRequest(boolean sync, String url, int method, int responseType) {
        try {
            // The early exits call listener without a null check, so setListener must come before
            // any request.
            if (intProvider != null && intProvider.getValue() == -1) {
                listener.onHttpEvent(this, 0, "net invalid");
                return;
            }

            if (NetUtils.isBlank(url)) {
                listener.onHttpEvent(this, 0, "url is null");
                return;
            }

            requestUrl = resolveUrl(url);

            this.requestMethod = method;
            this.responseType = responseType;

            // writeResponseToFile appends, so a stale file is removed first when deleteOnError is
            // false. A non-forced POST is skipped because filePath is then the multipart upload
            // source.
            if ((requestMethod != 1 || forceMultipart) && responseType == 2 && !deleteOnError) {
                deleteFile();
            }

            Request.Builder builder = new Request.Builder().url(requestUrl).tag(requestState);

            requestState.maxRetries = retryCount;
            requestState.serverName = url;

            // retryCount is used as bit flags: bit 0 is set here, and failures OR in 2.
            // reportNetStatus receives both.
            if (intProvider != null && intProvider.getValue() == 3) {
                requestState.retryCount = requestState.retryCount | 1;
            }

            Headers mHeaders = buildHeaders();
            if (mHeaders != null) {
                builder.headers(mHeaders);
            }

            switch (this.requestMethod) {
                case 0:
                    builder = builder.get();
                    break;
                case 1:
                    builder = builder.post(buildRequestBody());
                    break;
                case 2:
                    builder = builder.head();
                    break;
                default:
                    break;
            }

            // Redirect targets are read from the private "headers" field of RealResponseBody by
            // reflection. Any other body type fails the cast, which is caught, and requestUrl
            // stays unchanged.
            requestState.request = new xm.NetEventListener() {
                @Override
                public void onRequest(Request request) {
                }

                @Override
                public void onResponse(Response response) {
                    if (response != null) {
                        statusCode = response.code();
                        if (isRedirect() && response.body() != null) {
                            try {
                                Headers headers = (Headers) getFieldValue(
                                        (RealResponseBody) response.body(), "headers");
                                String location = headers.get("location");
                                if (!TextUtils.isEmpty(location)) {
                                    requestUrl = location;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Headers are stored and event 10 is sent only when a listener is set, so
                        // getResponseHeader stays empty without one.
                        if (listener != null) {
                            saveResponseHeaders(response.headers());
                            if (ifModifiedSince) {
                                HttpChannel.this.url = responseHeaders.get("last-modified");
                            }
                            listener.onHttpEvent(HttpChannel.this, 10, responseHeaders);
                        }
                    }
                }
            };

            Request requestObj = builder.build();

            // host and encodedPath are captured before the call so the failure logs below can use
            // them.
            HttpUrl httpUrl = requestObj.url();
            host = httpUrl.host();
            encodedPath = httpUrl.encodedPath();

            // Build the client and create the call object
            call = HttpClientFactory.createClient(
                    requestState,
                    createDns(),
                    buildEventListener()
            ).newCall(requestObj);

            // if sync request, handle the response directly
            if (sync) {
                Response response = call.execute();
                handleResponse(response);
            }
            // if async request, callback
            else {
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A handler returning true consumes the error, and nothing is logged,
                        // reported or flagged.
                        if (errorHandler != null && errorHandler.handleError(HttpChannel.this, e)) {
                            return;
                        }
                        if (!isCanceled()) {
                            reportError("call error:" + e);
                            HttpClientFactory.logEvent(999, requestState.addr, e.toString(), host, encodedPath, e);
                            requestState.retryCount |= 2;
                            HttpClientFactory.reportNetStatus(requestState);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response)
                            throws IOException {
                        handleResponse(response);
                    }
                });
            }
        } catch (SocketTimeoutException e) {
            if (errorHandler != null && errorHandler.handleError(this, e)) {
                return;
            }
            if (!isCanceled()) {
                reportError("performRequest error:" + e);
                HttpClientFactory.logEvent(2, host, requestState.addr, encodedPath, e.getMessage());
                requestState.retryCount |= 2;
                HttpClientFactory.reportNetStatus(requestState);
            }
        } catch (Throwable e) {
            if (errorHandler != null && errorHandler.handleError(this, e)) {
                return;
            }
            if (!isCanceled()) {
                reportError("performRequest error:" + e);
                HttpClientFactory.logEvent(999, requestState.addr, e.toString(), host, encodedPath, e);
                requestState.retryCount |= 2;
                HttpClientFactory.reportNetStatus(requestState);
            }
        }
    }

    /**
     * The finally block always closes the response and reports net status, whichever path returns.
     * For non-2xx codes, 304 sends event 9, 400 and above send error 0 (699 skips only the event
     * log), and other 3xx codes end silently.
     */
    public final void handleResponse(Response response) {
        try {
            if (isCanceled()) {
                reportError("call is canceled");
                return;
            }
            statusCode = response.code();
            // The response hook that performRequest set: the headers (event 10) come before the body.
            if (requestState.request != null) {
                requestState.request.onResponse(response);
            }
            // The status code is also kept in requestState.port for reportNetStatus.
            requestState.port = statusCode;

            // check response, if false, report error
            if (!response.isSuccessful()) {
                if (statusCode == 304) {
                    if (!isCanceled() && listener != null) {
                        listener.onHttpEvent(this, 9, null);
                    }
                }
                if (statusCode >= 400) {
                    if (statusCode != 699) {
                        HttpClientFactory.logEvent(4, statusCode, encodedPath, requestState.addr, host);
                    }
                    reportError("status error:" + statusCode);
                }
                return;
            }

            // callback with different responseType
            switch (responseType) {
                // callback with string
                case 0: {
                    if (!isCanceled() && listener != null) {
                        // The body is read only when a listener will receive it; otherwise closing
                        // in finally discards it. dnsTime then holds the size: characters here,
                        // bytes in case 1, and Content-Length (-1 when unknown) for files.
                        String content = response.body().string();
                        if (content != null) {
                            requestState.dnsTime = content.length();
                        }
                        listener.onHttpEvent(this, 5, content);
                    }
                    break;
                }
                // callback with bytes
                case 1: {
                    if (!isCanceled() && listener != null) {
                        byte[] bytes = response.body().bytes();
                        if (bytes != null) {
                            requestState.dnsTime = bytes.length;
                        }
                        listener.onHttpEvent(this, 6, bytes);
                    }
                    break;
                }
                // callback with file stream
                case 2:
                    // a multipart upload reports the response as a string instead of writing it to the file
                    if (!forceMultipart && requestMethod == 1) {
                        if (!isCanceled() && listener != null) {
                            listener.onHttpEvent(this, 5, response.body().string());
                        }
                        break;
                    }
                    try {
                        if (!isCanceled()) {
                            // record content length
                            requestState.dnsTime = response.body().contentLength();

                            // write stream to file
                            boolean success = writeResponseToFile(response);

                            // if success, callback
                            if (success) {
                                notifyProgress(7);
                            }
                        }
                    } catch (IOException e) {
                        // When deleteOnError is false, a failed download's file is removed; when
                        // true, the partial file is kept.
                        if (!deleteOnError) {
                            deleteFile();
                        }
                        if (errorHandler != null && errorHandler.handleError(this, e)) {
                            return;
                        }
                        if (!isCanceled()) {
                            reportError("file write error");
                            if (!isCanceled()) {
                                HttpClientFactory.logEvent(999, requestState.addr, e.toString(), host, encodedPath, e);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Bit 2 marks the request as failed before the handler can swallow the error.
            requestState.retryCount |= 2;
            if (errorHandler != null && errorHandler.handleError(this, e)) {
                return;
            }
            if (!isCanceled()) {
                reportError("handleResponse error:" + e);
                if (!isCanceled()) {
                    HttpClientFactory.logEvent(999, requestState.addr, e.toString(), host, encodedPath, e);
                }
            }
        } finally {
            Util.closeQuietly(response);
            HttpClientFactory.reportNetStatus(requestState);
        }
    }

    /**
     * Appends to filePath and returns false if canceled mid-stream; bytes already written stay in
     * the file. downloaded is never reset, so reusing the instance keeps counting from the
     * previous total. Event 8 follows every chunk.
     */
    public final boolean writeResponseToFile(final Response response) throws IOException {
        Response resCopy = response.newBuilder().body(new ProgressResponseBody(response.body(), listener, this)).build();

        byte[] buffer = new byte[bufferSize];
        boolean success = true;
        InputStream inStream = null;
        FileOutputStream outStream = null;

        try {
            inStream = resCopy.body().byteStream();
            // contentLength() is -1 when the length is unknown, and the cast keeps only the low 32
            // bits.
            contentLength = (int) resCopy.body().contentLength();
            if (!NetUtils.isExistingFile(filePath)) {
                NetUtils.ensureParentDirectory(filePath);
            }
            // Append mode keeps existing content. A fresh file depends on the deleteFile call in
            // performRequest.
            outStream = new FileOutputStream(filePath, true);
            while (true) {
                int bytesRead = inStream.read(buffer);
                if (bytesRead != -1) {
                    // if not canceled
                    if (!isCanceled()) {
                        downloaded += bytesRead;
                        outStream.write(buffer, 0, bytesRead);
                        notifyProgress(8);
                    } else {
                        // if canceled, success = false, break
                        success = false;
                        outStream.flush();
                        break;
                    }
                } else {
                    outStream.flush();
                    break;
                }
            }
        } finally {
            Util.closeQuietly(inStream);
            Util.closeQuietly(outStream);
            Util.closeQuietly(resCopy);
        }

        return success;
    }

    public final void notifyProgress(int state) {
        if (listener != null) {
            ProgressInfo progressInfo = new ProgressInfo();
            progressInfo.filePath = filePath;
            progressInfo.contentLength = contentLength;
            progressInfo.downloaded = downloaded;
            progressInfo.url = url;
            listener.onHttpEvent(this, state, progressInfo);
        }
    }

    /**
     * A missing call counts as canceled. So before performRequest creates the call, and after
     * cancel() clears it, reportError neither logs nor notifies, and the catch blocks stay silent.
     */
    public final boolean isCanceled() {
        boolean canceled = true;

        try {
            if (call != null && !call.isCanceled()) {
                canceled = false;
            }
        } catch (Throwable e) {
            canceled = true;
        }

        return canceled;
    }

    /**
     * File deletion runs even when canceled; logging and the error event do not.
     */
    public final void reportError(String msg) {
        if (!isCanceled()) {
            HttpClientFactory.log(requestState.requestId, true, msg);
        }

        if (!deleteOnError) {
            deleteFile();
        }

        if (!isCanceled() && listener != null) {
            listener.onHttpEvent(this, 0, msg);
        }
    }

    public void deleteFile() {
        if (filePath != null && filePath.length() != 0) {
            NetUtils.deleteFileIfExists(filePath);
        }
    }

    /**
     * Names are lower-cased so getResponseHeader lookups ignore case. For a repeated header the
     * last value wins.
     */
    public final void saveResponseHeaders(Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            String name = headers.name(i);
            responseHeaders.put(name.toLowerCase(), headers.value(i));
        }
    }

    /**
     * add() rejects null or illegal names and values, and the remaining entries are then skipped.
     * The call does not exist yet, so reportError only deletes the file.
     */
    public final Headers buildHeaders() {
        Headers.Builder headersBuilder = new Headers.Builder();
        try {
            // add headers
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                headersBuilder.add(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            reportError("getHeaders error:" + e);
        }

        return headersBuilder.build();
    }

    /**
     * Precedence: a raw body wins, then multipart for a non-forced POST saved to a file, then
     * urlencoded form fields.
     */
    public final RequestBody buildRequestBody() {
        if (body != null) {
            // The lookup is case-sensitive: only the exact key "Content-Type" sets the media type;
            // otherwise form-urlencoded is used.
            String contentType = headers.get("Content-Type");
            if (NetUtils.isBlank(contentType)) {
                return RequestBody.create(FORM_MEDIA_TYPE, body);
            }
            return RequestBody.create(MediaType.parse(contentType), body);
        } else if (!forceMultipart && requestMethod == 1 && responseType == 2) {
            // POST whose response goes to a file: use multipart/form-data
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);

            // Add form fields as regular parts
            if (formFields != null && formFields.size() > 0) {
                for (Map.Entry<String, String> field : formFields.entrySet()) {
                    Headers partHeaders = Headers.of("Content-Disposition",
                            "form-data; name=\"" + field.getKey() + "\"");
                    RequestBody partBody = RequestBody.create(null, field.getValue());
                    multipartBuilder.addPart(partHeaders, partBody);
                }
            }

            // Add file as one multipart file part (if it exists)
            File file = new File(filePath);
            if (file.exists()) {
                String fileType = NetUtils.getMimeType(filePath);
                RequestBody fileBody = RequestBody.create(MediaType.parse(fileType), file);
                multipartBuilder.addFormDataPart("pic", filePath, fileBody);
            }

            return multipartBuilder.build();
        } else {
            FormBody.Builder formBuilder = new FormBody.Builder();
            try {
                // add form fields
                for (Map.Entry<String, String> entry : formFields.entrySet()) {
                    // Null keys or values are skipped. A null formFields map throws here and
                    // yields null, which OkHttp's post() rejects, ending in the Throwable handler.
                    if (entry == null || entry.getKey() == null || entry.getValue() == null)
                        continue;
                    formBuilder.add(entry.getKey(), entry.getValue());
                }
            } catch (Exception e) {
                reportError("getRequestBody error:" + e);
                return null;
            }
            return formBuilder.build();
        }
    }

    /**
     * Reads a field by reflection, also searching the superclasses.
     */
    public static Object getFieldValue(Object instance, String fieldName) {
        Object value = null;
        if (instance == null) {
            return null;
        }
        Class<?> clazz = instance.getClass();
        Field field = null;
        while (field == null && clazz != null) {
            try {
                field = clazz.getDeclaredField(fieldName);
                if (field != null) {
                    field.setAccessible(true);
                }
            } catch (Exception e) { }
            if (field == null) {
                clazz = clazz.getSuperclass();
            }
        }
        if (field != null) {
            try {
                value = field.get(instance);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    // The same requests under the names callers use.

    public void setOnHttpEventListener(OnHttpEventListener listener) {
        setListener(listener);
    }

    public void fetch(String url) {
        getAsync(url);
    }

    public void get(String url) {
        getAsync(url);
    }

    public void requestUrl(String url) {
        getAsync(url);
    }

    public void requestGet(String url) {
        getSync(url);
    }

    public void getUrlString(String url) {
        getAsync(url);
    }

    /** An asynchronous POST of params as a form. */
    public void sendWithParams(String url, Map<String, String> params) {
        getWithHeaders(url, params);
    }

    /** An asynchronous GET with the given headers (the callers' signed X-ZY-* headers). */
    public void fetchWithHeaders(String url, Map<String, String> headers) {
        putAllHeaders(headers);
        performRequest(false, url, 0, 0);
    }

    public void sendWithParamsAndHeaders(String url, Map<String, String> params, Map<String, String> headers) {
        putAllHeaders(headers);
        getWithHeaders(url, params);
    }

    public void requestPost(String url, byte[] data) {
        postBytesRaw(url, data);
    }

    /** A synchronous POST of data with the given headers. */
    public void post(String url, byte[] data, Map<String, String> headers) {
        putAllHeaders(headers);
        postBytesSync(url, data);
    }

    /** Posts the form with the file at filePath as its file part. */
    public void uploadFile(String url, Map<String, String> params, String filePath, boolean append) {
        postFormToFile(url, params, filePath, append);
    }

    public void postToFile(String url, String body, String filePath) {
        postBytesToFile(url, body == null ? new byte[0] : body.getBytes(), filePath);
    }

    public void setHeaders(Map<String, String> headers) {
        putAllHeaders(headers);
    }

    public void addHeader(String name, String value) {
        putHeader(name, value);
    }

    public Map<String, String> getResponseHeaders() {
        return responseHeaders;
    }

    /** Clears what a previous request on this channel received. */
    public void prepare() {
        statusCode = 0;
        responseHeaders.clear();
    }

    /** A new channel; each request needs its own. */
    public static HttpChannel getInstance() {
        return new HttpChannel();
    }
}
