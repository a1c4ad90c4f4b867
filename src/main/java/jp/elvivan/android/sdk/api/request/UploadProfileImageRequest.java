/*
 * Uploads an image as a single-part multipart/form-data POST. prepareConnection takes the file
 * from app assets when the path starts with "assets/", or from the file system otherwise. It sets
 * Content-Length to the exact byte total and streams the file in 1024-byte chunks. While
 * streaming, it reports progress through the callback and stops early once the callback is done.
 * parseResponse returns the "result" string from a 200 JSON reply and throws LineSdkApiException
 * for any other status.
 */
package jp.elvivan.android.sdk.api.request;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import javax.net.ssl.SSLSocketFactory;

import jp.elvivan.android.sdk.LineSdkContextManager;
import jp.elvivan.android.sdk.exception.LineSdkApiError;
import jp.elvivan.android.sdk.exception.LineSdkApiException;
import jp.elvivan.android.sdk.token.api.ApiCallback;
import jp.elvivan.android.sdk.token.api.ApiRequestParams;

public final class UploadProfileImageRequest extends ApiRequest {
    public UploadProfileImageRequest(SSLSocketFactory socketFactory) {
        super(true, socketFactory);
    }

    @Override
    public final void prepareConnection(HttpURLConnection connection, ApiRequestParams request, ApiCallback callback) throws Exception {
        InputStream is;
        boolean hasCallback;
        long contentLength;
        String path;
        String filePath = request.getFilePath();
        // A null or empty path fails before any connection is opened.
        if (filePath == null || filePath.length() == 0) {
            throw new FileNotFoundException(filePath + " was not found.");
        }
        if (filePath.startsWith("assets/")) {
            // 7 is the length of "assets/", so "assets/img/a.png" becomes "img/a.png".
            String assetsPath = filePath.substring(7);
            AssetManager assetManager = LineSdkContextManager.getSdkContext().getApplicationContext().getAssets();
            AssetFileDescriptor afd = assetManager.openFd(assetsPath);
            contentLength = afd.getLength();
            is = assetManager.open(assetsPath);
            int separatorIndex = assetsPath.lastIndexOf("/");
            // For "img/a.png" the index is 3, and substring(3) gives "/a.png". A path without a
            // slash is used whole.
            if (separatorIndex > 0) {
                path = assetsPath.substring(separatorIndex);
            } else {
                path = assetsPath;
            }
        } else {
            File imageFile = new File(filePath);
            if (imageFile.isFile()) {
                contentLength = imageFile.length();
                is = new BufferedInputStream(new FileInputStream(imageFile));
                path = imageFile.getName();
            } else {
                // A path that is not a regular file leaves the stream null, so the check below
                // throws.
                contentLength = 0;
                is = null;
                path = null;
            }
        }
        // A negative length, such as an asset reporting unknown length, is treated like a missing
        // file.
        if (is == null || contentLength < 0) {
            throw new FileNotFoundException(filePath + " was not found.");
        }
        // The boundary text must match the one declared in the Content-Type header below. The
        // filename goes into the part header as it is.
        byte[] beginBoundary = ("--AaB03x\r\nContent-Disposition: form-data; name=\"Filedata\"; filename=\"" + path + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8");
        byte[] endBoundary = new StringBuilder().append("\r\n--AaB03x--").toString().getBytes("UTF-8");
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=AaB03x");
        // The total is header bytes plus file bytes plus trailer bytes. For example, a 100-byte
        // header, a 5000-byte file and the 12-byte trailer give 5112.
        connection.setRequestProperty("Content-Length", String.valueOf(((long) beginBoundary.length) + contentLength + ((long) endBoundary.length)));
        connect(connection);
        OutputStream os = null;
        try {
            os = new BufferedOutputStream(connection.getOutputStream());
            os.write(beginBoundary);
            byte[] buffer = new byte[1024];
            long current = 0;
            int bytes = 0;
            if (callback != null) {
                hasCallback = true;
            } else {
                hasCallback = false;
            }
            while (true) {
                int len = is.read(buffer, 0, 1024);
                if (len == -1) {
                    os.write(endBoundary);
                    os.flush();
                    break;
                }
                os.write(buffer, 0, len);
                current += (long) len;
                // A finished callback stops the upload without the closing boundary.
                if (hasCallback && callback.isDone()) {
                    break;
                }
                // Scales progress to 0 through 50 and reports only when that step rises, so there
                // are at most 50 reports. For a 10000-byte file, the first 1024-byte chunk gives
                // step 5 and triggers a report.
                int step = (int) ((50 * current) / contentLength);
                if (bytes < step) {
                    if (hasCallback) {
                        callback.onProgress(current, contentLength);
                    }
                    bytes = step;
                }
            }
        } catch (Throwable e) {
            // The buffered output is closed before the failure is rethrown.
            if (os != null) {
                os.close();
            }
            throw e;
        }
        os.close();
    }

    @Override
    public final Object parseResponse(HttpURLConnection connection) throws Exception {
        // A 200 reply is parsed as JSON and its "result" string is returned, which is "" if the
        // key is absent.
        if (connection.getResponseCode() == 200) {
            return JsonResponseParser.parse(connection).optString("result");
        }
        throw new LineSdkApiException(LineSdkApiError.SERVER_ERROR, connection.getResponseCode(), parseServerError(connection));
    }
}
