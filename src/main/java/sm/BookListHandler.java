/*
 * Answers the getBooksList request with a JSON array describing the book files in the Wi-Fi book
 * directory. The directory listing is filtered to visible regular files whose extension is a story
 * extension. Each remaining name becomes an object holding its name and size. The JSON text is
 * encoded as UTF-8 and written after hand-built HTTP/1.1 200 headers that declare
 * Connection:close.
 */
package sm;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import filebrowser.ExtensionFilter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookListHandler implements RequestHandler {

    @Override
    public boolean matches(String uri) {
        // Matches by substring anywhere in the URI, so the action can follow any path and sit
        // among other query parameters.
        return (uri.contains("?action=getBooksList"));
    }

    @Override
    public void handle(String uri, final HttpContext httpContext) throws Exception {
        String[] fileTmps = new File(PATH.getWifiBookDir()).list();
        ArrayList<String> fileArrays = new ArrayList();
        String[] bookExt = ExtensionFilter.STORY_EXTENSIONS;
        byte[] target = null;
        for (int i = 0; i < fileTmps.length; ++i) {
            LOG.I("wifiTest", "fileTmps[i]:" + fileTmps[i]);
            // The directory path is joined directly to the entry name, so it must already end with
            // a separator.
            File file = new File(PATH.getWifiBookDir() + fileTmps[i]);
            // Directories and hidden files are skipped. A file is listed only if its extension
            // matches an entry of ExtensionFilter.STORY_EXTENSIONS, ignoring case.
            if (file.isFile() && !file.isHidden()) {
                String fileType = FILE.getExt(fileTmps[i]);
                LOG.I("wifiTest", "fileType:" + fileTmps[i]);
                boolean isAdd = false;

                for (int j = 0; j < bookExt.length; ++j) {
                    if (fileType.equalsIgnoreCase(bookExt[j])) {
                        isAdd = true;
                        break;
                    }
                }

                if (isAdd) {
                    fileArrays.add(fileTmps[i]);
                }
            }
        }

        // When no file qualifies, target stays null and the reply is still 200, with
        // Content-Length 0 and no body rather than an empty JSON array.
        if (fileArrays.size() > 0) {
            JSONArray jsonArray = new JSONArray();

            for (int i = 0; i < fileArrays.size(); ++i) {
                JSONObject book = new JSONObject();
                String b = fileArrays.get(i);
                LOG.I("wifiTest", "bookname:" + b);

                try {
                    book.put("name", b);
                    book.put("size", FILE.getSize(PATH.getWifiBookDir() + fileArrays.get(i)));
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }

                jsonArray.put(book);
            }

            LOG.I("wifiTest", "booklist json:" + jsonArray.toString());

            try {
                target = jsonArray.toString().getBytes("utf-8");
            } catch (UnsupportedEncodingException unsupportedEncodingException) {
                unsupportedEncodingException.printStackTrace();
            }
        }
        PrintStream ps = new PrintStream(httpContext.getOutputStream());
        ps.print("HTTP/1.1 200 OK\r\n");
        ps.print("Accept-Ranges:none\r\n");
        ps.print("Connection:close\r\n");
        // The length counts UTF-8 bytes, not characters; for example, a name containing one
        // two-byte character adds 2 to the length.
        ps.print("Content-Length:" + (target == null ? 0L : target.length) + "\r\n");
        ps.print("Content-Type:application/json\r\n");
        ps.print("Server:liteserver\r\n");
        ps.print("\r\n");
        if (target != null) {
            try {
                ps.write(target);
            } catch (IOException ioException) {
                ioException.printStackTrace();
            }
        }

    }

}
