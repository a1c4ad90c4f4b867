/*
 * Serves the bundled web front end from the app's assets. matches accepts the server root and
 * paths ending in .js, .html, .css, .jpg, .png or .swf. handle maps the last path segment to an
 * asset under wifi/, reads it fully, and writes a 200 reply whose content type follows the
 * extension. Any failure inside handle is printed and swallowed, and in that case nothing is
 * written.
 */
package sm;

import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;

public class StaticFileHandler implements RequestHandler {

    /**
     * Reads in 1024-byte chunks until read returns 0 or -1, then returns everything gathered; a
     * read that returns 0 also ends it.
     */
    public static byte[] readFully(InputStream in) throws IOException {
        byte[] buffer = new byte[1024];
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        while (true) {
            int len = in.read(buffer);
            if (len <= 0) {
                return outputStream.toByteArray();
            }

            outputStream.write(buffer, 0, len);
        }
    }

    @Override
    public boolean matches(String uri) {
        LOG.I("wifiTest", "uri:" + uri);
        int index = uri.indexOf("?");
        LOG.I("wifiTest", "index:" + index);
        String uriSub = uri;
        boolean match = false;
        // The query is cut only when "?" comes after position 0. A root path carrying a query,
        // e.g. "/?action=getBooksList", is rejected so it is not served as the index page.
        if (index > 0) {
            uriSub = uri.substring(0, index);
            if (uriSub.equals("/")) {
                return false;
            }
        }

        LOG.I("wifiTest", "uriSub:" + uriSub);
        // Example: "/js/app.js?v=2" becomes "/js/app.js" and matches, and a plain "/" matches as
        // the root.
        if (uriSub.endsWith(":10123") || uriSub.endsWith(":10123/") || uriSub.endsWith(".js") || uriSub.endsWith(".html") || uriSub.endsWith(".css") || uriSub.endsWith(".jpg") || uriSub.endsWith(".png") || uriSub.endsWith(".swf") || uriSub.equals("/")) {
            match = true;
        }

        return match;
    }

    @Override
    public void handle(String uri, HttpContext httpContext) throws Exception {
        try {
            int index = uri.indexOf("?");
            LOG.I("wifiTest", "index:" + index);
            String uriSub = uri;
            if (index > 0) {
                uriSub = uri.substring(0, index);
            }

            LOG.I("wifiTest", "indexhander uriSub:" + uriSub);
            OutputStream output = httpContext.getOutputStream();
            String fileName = "";
            String file;
            // The root forms map to wifi/index.html. For other paths only the text after the last
            // slash is kept, so "/x/y/style.css" becomes wifi/css/style.css.
            if (!uriSub.endsWith(":10123") && !uriSub.endsWith(":10123/") && !uriSub.equals("/")) {
                file = uriSub.substring(uriSub.lastIndexOf("/") + 1);
                if (TextUtils.isEmpty(file)) {
                    // An empty last segment, from a non-root path ending in "/", returns without
                    // writing any response.
                    return;
                }

                if (file.endsWith(".css")) {
                    fileName = "wifi/css/" + file;
                } else if (!file.endsWith(".js") && !file.endsWith(".swf")) {
                    if (file.endsWith(".html")) {
                        fileName = "wifi/" + file;
                    } else if (file.endsWith(".png") || file.endsWith(".jpg")) {
                        fileName = "wifi/i/" + file;
                    }
                } else {
                    fileName = "wifi/js/" + file;
                }
            } else {
                file = "index.html";
                fileName = "wifi/index.html";
            }

            // AssetManager.open throws for a missing asset; the catch below only prints it, so no
            // response bytes are sent.
            InputStream inputStream = APP.getAppContext().getAssets().open(fileName);
            byte[] target = readFully(inputStream);
            inputStream.close();
            PrintStream ps = new PrintStream(output);
            ps.print("HTTP/1.1 200 OK\r\n");
            ps.print("Accept-Ranges:none\r\n");
            ps.print("Connection:close\r\n");
            ps.print("Content-Length:" + target.length + "\r\n");
            // The type is picked from the same extension that chose the folder, with text/plain as
            // the fallback for any other name.
            if (file.endsWith(".css")) {
                ps.print("Content-Type:text/css\r\n");
            } else if (file.endsWith(".js")) {
                ps.print("Content-Type:text/javascript\r\n");
            } else if (file.endsWith(".html")) {
                ps.print("Content-Type:text/html\r\n");
            } else if (!file.endsWith(".png") && !file.endsWith(".jpg")) {
                if (file.endsWith(".swf")) {
                    ps.print("Content-Type:application/x-shockwave-flash\r\n");
                } else {
                    ps.print("Content-Type:text/plain\r\n");
                }
            } else {
                ps.print(file.endsWith(".jpg") ? "Content-Type:image/jpeg\r\n" : "Content-Type:image/png\r\n");
            }

            ps.print("Server:liteserver\r\n");
            ps.print("\r\n");
            ps.write(target);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }
}
