/*
 * Multipart file part that hands its content, mime type, length and digest stub to a wrapped
 * TypedFile. It adds only the name string from fileName, which appends extra header fields after
 * the file's name.
 */
package upload;

import androidx.annotation.Nullable;

import com.bytedance.retrofit2.mime.TypedFile;
import com.bytedance.retrofit2.mime.TypedOutput;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

public final class FilePart implements TypedOutput {
    public final Map<String, String> headers;
    public final TypedFile file;

    /**
     * Headers may be null, in which case fileName returns the bare file name.
     */
    public FilePart(@Nullable Map<String, String> headers, TypedFile file) {
        this.headers = headers;
        this.file = file;
    }

    // Appends the extra header fields after the quoted file name, leaving the closing quote to the caller
    public String fileName() {
        // Example: for file a.txt with headers {type=log}, the builder holds a.txt"; type="log"
        // and removing the last character gives a.txt"; type="log. With no headers the result is
        // just a.txt.
        StringBuilder sb = new StringBuilder(file.fileName());
        sb.append("\"");
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                sb.append("; ").append(key).append("=\"").append(value).append("\"");
            }
        }
        // The last character is always a quote here, either the one after the name or the one
        // closing the last header value.
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    public String mimeType() {
        return file.mimeType();
    }

    public String md5Stub() {
        return file.md5Stub();
    }

    public long length() {
        return file.length();
    }

    public void writeTo(OutputStream out) throws IOException {
        file.writeTo(out);
    }
}
