/*
 * Runs file downloads over a shared OkHttp client. download builds a GET with an optional Range
 * header, enqueues it, streams the body to disk and reports through a DownloadListener. The
 * singleton's constructor rebuilds the static client with timeouts, a connection pool, a tagged
 * NetEventListener and logging on the dev flavour only, so after the first getInstance every
 * request goes through that client. Failure paths send a tracking event through reportFailure.
 * Progress and completion callbacks run on OkHttp's callback thread, while onError is posted to
 * the application's handler.
 */
package zh;

import android.text.TextUtils;
import android.util.Log;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import bq.TechEventTracker;
import ll.OkHttpClientBuilder;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import yp.NetEventListener;

public class HttpDownloader {
    /**
     * The constructor replaces this client; because the field is static, download uses the rebuilt
     * one.
     */
    public static OkHttpClient client = OkHttpClientBuilder.build(new OkHttpClient.Builder());
    /**
     * volatile, so the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile HttpDownloader instance = null;
    public NetEventListener eventListener;

    public static String parseFileName(Response response) {
        String header = response.header("Content-Disposition");
        if (TextUtils.isEmpty(header)) {
            return "";
        }
        header = header.replace("attachment;filename=", "");
        header = header.replace("filename*=utf-8", "");
        // For example, `attachment; filename="a.txt"` splits into "attachment" and
        // `filename="a.txt"`, which gives a.txt. A header without "; " gives an empty string.
        String[] parts = header.split("; ");
        return parts.length > 1 ? parts[1].replace("filename=", "").replace("\"", "") : "";
    }

    public HttpDownloader() {
        this.eventListener = new NetEventListener();
        this.eventListener.setTag("cp_download");
        this.eventListener.setEnabled(true);
        // Sets a 30 s connect timeout and 120 s read and write timeouts, retries on connection
        // failure, and keeps up to 15 idle connections for 1 minute.
        OkHttpClient.Builder builder = client.newBuilder().connectTimeout(30L, TimeUnit.SECONDS).readTimeout(120L, TimeUnit.SECONDS).writeTimeout(120L, TimeUnit.SECONDS).retryOnConnectionFailure(true).connectionPool(new ConnectionPool(15, 1L, TimeUnit.MINUTES));
        builder.eventListener(this.eventListener);
        addLogging(builder);
        client = OkHttpClientBuilder.build(builder);
    }

    public static void addLogging(OkHttpClient.Builder builder) {
        // BODY level logs complete request and response bodies through LOG.I with the tag "http".
        if (Util.isDevFlavour()) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    LOG.I("http", message);
                }
            });
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(httpLoggingInterceptor);
        }
    }

    public static HttpDownloader getInstance() {
        if (instance == null) {
            synchronized (HttpDownloader.class) {
                if (instance == null) {
                    instance = new HttpDownloader();
                }
            }
        }
        return instance;
    }

    /**
     * The map carries the url, the file, the code as text and the message, and searchKey goes
     * separately to the tracker.
     */
    public final void reportFailure(String url, String file, int code, String msg, String searchKey) {
        HashMap map = new HashMap<>();
        map.put("u", url);
        map.put("f", file);
        map.put("c", "" + code);
        map.put("msg", msg);
        TechEventTracker.trackInfoWithSearch("network", "request_download_fail", map, searchKey);
    }

    public Call download(final RequestConfig requestConfig, final String filePath, final DownloadListener downloadListener) {
        Request.Builder builder = new Request.Builder();
        String range = requestConfig.getFormParam("Range");
        if (!TextUtils.isEmpty(range)) {
            builder.addHeader("Range", range);
        }
        Request request = builder.url(requestConfig.url).build();
        // Reads the static client when called, so a client rebuilt by the constructor is picked
        // up.
        Call newCall = HttpDownloader.client.newCall(request);
        LOG.E("httpDownload", "call " + newCall);
        newCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException iOException) {
                if (HttpDownloader.this.eventListener != null) {
                    HttpDownloader.this.eventListener.onCallFailed(call);
                }
                // The exception's class name becomes the search key, with its message used when
                // the name is empty.
                String name = iOException.getClass().getName();
                if (TextUtils.isEmpty(name)) {
                    name = iOException.getMessage();
                }
                // The code -1 marks a transport failure that has no HTTP status.
                HttpDownloader.this.reportFailure(requestConfig.url, filePath, -1, Log.getStackTraceString(iOException), name);
                // A canceled call was stopped or dropped by its task, so it does not reach the
                // listener as an error.
                if ("Canceled".equals(iOException.getMessage())) {
                    return;
                }
                // Because onError is posted, it runs on the handler's thread after this callback
                // returns.
                IreaderApplication.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        downloadListener.onError();
                    }
                });
                if ("Socket closed".equals(iOException.getMessage())) {
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LOG.E("httpDownload", "onResponse " + call);
                ResponseBody body = response.body();
                int code = response.code();
                // Only a 200 or 206 with a body counts as success, and the response headers become
                // the message of the failure report.
                if ((code != 200 && code != 206) || body == null) {
                    if (HttpDownloader.this.eventListener != null) {
                        HttpDownloader.this.eventListener.onCallFailed(call);
                    }
                    String codeText = "" + code;
                    HttpDownloader.this.reportFailure(requestConfig.url, filePath, code, response.headers().toString(), codeText);
                    if (body != null) {
                        // Closed here because this path never reads the body.
                        body.close();
                    }
                    IreaderApplication.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            downloadListener.onError();
                        }
                    });
                    return;
                }
                long written = 0;
                FileOutputStream fileOutputStream = null;
                try {
                    // The length of this response only, which for a 206 is the remaining bytes;
                    // OkHttp gives -1 when the length is unknown.
                    long contentLength = body.contentLength();
                    File file = new File(filePath);
                    InputStream stream = body.byteStream();
                    byte[] buffer = new byte[2048];
                    // append, so a ranged response continues the partial file
                    fileOutputStream = new FileOutputStream(file, code == 206);
                    while (true) {
                        int count = stream.read(buffer);
                        if (count != -1) {
                            fileOutputStream.write(buffer, 0, count);
                            // written is the full length of the file, so after an append it
                            // includes bytes from earlier attempts. onProgress is called directly
                            // on this thread for each read of up to 2048 bytes.
                            written = file.length();
                            downloadListener.onProgress(written, contentLength);
                        } else {
                            fileOutputStream.flush();
                            fileOutputStream.close();
                            stream.close();
                            // One last progress call comes before onComplete, which in
                            // DownloadTask renames the file and marks it finished.
                            downloadListener.onProgress(written, contentLength);
                            downloadListener.onComplete(file);
                            if (HttpDownloader.this.eventListener != null) {
                                HttpDownloader.this.eventListener.onCallSucceeded(call);
                                return;
                            }
                            return;
                        }
                    }
                } catch (Exception e) {
                    // The stream is closed quietly so that the failure report below still runs.
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    body.close();
                    if (HttpDownloader.this.eventListener != null) {
                        HttpDownloader.this.eventListener.onCallFailed(call);
                    }
                    String name = e.getClass().getName();
                    if (TextUtils.isEmpty(name)) {
                        name = e.getMessage();
                    }
                    // Reported with the HTTP code of the response that was being read.
                    HttpDownloader.this.reportFailure(requestConfig.url, filePath, code, Log.getStackTraceString(e), name);
                    // An exception whose message is "Socket closed" is reported but never reaches
                    // the listener, so the task keeps its current status.
                    if (!"Socket closed".equals(e.getMessage())) {
                        e.printStackTrace();
                        IreaderApplication.getInstance().getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                downloadListener.onError();
                            }
                        });
                    }
                }
            }
        });
        // Returned at once, before the request completes; the caller keeps it so it can cancel
        // later.
        return newCall;
    }
}
