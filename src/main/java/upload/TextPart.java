/*
 * Multipart text part whose body is the bytes of a string, sent as text/plain. Null or empty
 * content is replaced by a small JSON object, so the body is never empty. fileName builds the name
 * plus extra header fields in the same way as FilePart.
 */
package upload;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.retrofit2.mime.TypedOutput;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class TextPart implements TypedOutput {
    public final String name;
    public final String content;
    @Nullable
    public Map<String, String> headers;

    public TextPart(String name, @Nullable String content, @Nullable Map<String, String> headers) {
        this.name = name;
        this.headers = headers;
        // Null or empty content becomes JSON with a defaultData key; the catch is needed only
        // because put declares JSONException.
        if (TextUtils.isEmpty(content)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("defaultData", "none commonParams");
            } catch (JSONException ignored) {
            }
            this.content = jsonObject.toString();
        } else {
            this.content = content;
        }
    }

    // Appends the extra header fields after the quoted name, leaving the closing quote to the caller
    public String fileName() {
        String key = name;
        Map<String, String> map = headers;
        StringBuilder sb = new StringBuilder(key);
        sb.append("\"");
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String k = entry.getKey();
                String v = entry.getValue();
                sb.append("; ").append(k).append("=\"").append(v).append("\"");
            }
        }
        // Example: name log with no headers gives log" in the builder, then removing the final
        // quote leaves log.
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    /**
     * length and writeTo both call getBytes with the default charset, so the declared length
     * matches the bytes written; é in UTF-8 counts as 2.
     */
    public long length() {
        return content.getBytes().length;
    }

    public void writeTo(OutputStream out) throws IOException {
        out.write(content.getBytes());
    }

    public String mimeType() {
        return "text/plain";
    }

    /**
     * Text parts supply no digest stub.
     */
    public String md5Stub() {
        return null;
    }
}
