/*
 * Reads a JavaScript asset once into a static cache and returns it wrapped in an immediately
 * invoked function after a "javascript:" prefix.
 */
package hybrid;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class HybridScriptLoader {

    /**
     * The cache is shared by every caller; while it is empty each getScript call rereads the
     * asset, so a read that produced nothing is retried on the next call.
     */
    public static String script = "";

    public static String getScript(Context context) {
        if (TextUtils.isEmpty(script)) {
            InputStream inputStream = null;
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            try {
                inputStream = context.getAssets().open("apmplus_hybrid/apmplus.hybrid.cn.js");
                int len;
                int bufLen = 1024;
                byte[] buf = new byte[bufLen];
                while ((len = inputStream.read(buf)) != -1) {
                    outputStream.write(buf, 0, len);
                }
            } catch (Exception e) {
                // keep whatever was read before the failure
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (Exception e) {
                }
            }
            script = outputStream.toString();
        }
        // The wrapper is built on every call, so the cache holds only the raw asset text.
        return " javascript:(  function(){ " + script + " }  )() ";
    }
}
