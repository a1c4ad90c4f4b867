/*
 * Receives a multipart upload for addBook, saves the file into the Wi-Fi book directory and
 * imports it into the library. The Content-Length header is read first. The context's request
 * reader then consumes the part headers up to the blank line after Content-Type, and the file name
 * is taken from those lines. The body stream is copied into a ".tmp" file for a byte count equal
 * to Content-Length minus the bytes already read and the expected trailer. Only an exact count
 * renames the file, imports it through addBook and answers 200 with code 0; otherwise the temp
 * file is deleted and a 500 reply with code 1 is sent.
 */
package sm;

import android.os.Message;
import android.text.TextUtils;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import model.FileItem;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import kj.BookImporter;



import org.json.JSONObject;

public class FileUploadHandler implements RequestHandler {

    /**
     * Same text as the event category passed to BEvent.gaEvent below.
     */
    public static final String UPLOAD_HANDLER_NAME = "FileUploadHandler";

    @Override
    public boolean matches(String uri) {
        return (uri.contains("?action=addBook"));
    }

    /**
     * Wraps the saved file in a FileItem marked initialized and passes it to
     * BookImporter.addStoryBook with the flags true and false. It then posts a Message with what
     * 213 and the book name through APP.sendMessage.
     */
    public final void addBook(String path) {
        BookImporter bookImporter = new BookImporter();
        FileItem book = new FileItem(new File(path));
        book.initialized = true;
        bookImporter.addStoryBook(book, true, false);
        Message message = new Message();
        message.what = 213;
        message.obj = book.name;
        APP.sendMessage(message);
    }

    @Override
    public void handle(String uri, final HttpContext httpContext) throws Exception {
        Iterator<Map.Entry<String, String>> headerIterator = httpContext.getRequestHeaders().getEntries().iterator();

        // Header names are compared ignoring case. The value stays 0 if the header is absent, and
        // a non-numeric value makes parseInt throw out of handle.
        int Content_Type_Length = 0;
        while (headerIterator.hasNext()) {
            Map.Entry<String, String> value = headerIterator.next();
            if ((value.getKey()).equalsIgnoreCase("Content-Length")) {
                Content_Type_Length = Integer.parseInt(value.getValue());
            }
        }

        ArrayList<String> lines = new ArrayList<String>();
        Reader reader = httpContext.getRmReader();
        // len counts each value taken from the reader; the length arithmetic below treats each one
        // as a single byte of the request.
        int len = 0;
        boolean isReturn = false;
        String view = "";
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        boolean ret = false;

        // read the multipart part headers line by line until the blank line that follows Content-Type
        while (true) {
            int b;
            if ((b = reader.read()) != -1) {
                ++len;
                buffer.write((byte) b);

                String tmp2;
                // isReturn remembers a preceding '\r', so only "\r\n" ends a line. The two
                // terminator bytes are cut from the buffered text, and a bare '\n' just resets the
                // flag.
                if (b == '\r') {
                    isReturn = true;
                } else if (b == '\n') {
                    if (isReturn) {
                        byte[] bussfer2 = buffer.toByteArray();
                        buffer = new ByteArrayOutputStream();
                        tmp2 = new String(bussfer2);
                        tmp2 = tmp2.substring(0, tmp2.length() - 2);
                        if (!TextUtils.isEmpty(tmp2)) {
                            LOG.E("wifiTest", "tmp2:" + tmp2);
                            lines.add(tmp2);
                        } else if (!TextUtils.isEmpty(view) && view.startsWith("Content-Type")) {
                            ret = true;
                        }

                        LOG.I("wifiTest", "lastTmp:" + tmp2);
                        // view keeps the previous line even when it is empty, so a second blank
                        // line in a row does not stop the loop.
                        view = tmp2;
                    }

                    isReturn = false;
                } else {
                    isReturn = false;
                }

                if (ret) {
                    break;
                }
                continue;
            }
            break;
        }

        String fileName = "";
        boolean flag = false;

        // the file name is in the second Content-Disposition line
        for (int i = 0; i < lines.size(); ++i) {
            if (lines.get(i).startsWith("Content-Disposition")) {
                if (flag) {
                    fileName = lines.get(i);
                    break;
                }

                flag = true;
            }
        }

        // Example: for `Content-Disposition: form-data; name="file"; filename="a/b.txt"`, the +10
        // skips `filename="` and length-1 drops the closing quote, giving a/b.txt; the next line
        // reduces it to b.txt. If fewer than two Content-Disposition lines were seen, fileName is
        // empty and substring throws StringIndexOutOfBoundsException.
        fileName = fileName.substring(fileName.indexOf("filename=\"") + 10, fileName.length() - 1);
        // keep only the last path segment so the upload stays inside the upload directory
        fileName = fileName.substring(Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1);
        LOG.I("wifiTest", "upload fileName:" + fileName);
        String path = PATH.getWifiBookDir() + fileName;
        byte[] bytes = new byte[10240];
        // file body length: content length minus the headers already read and the trailing submit part with the closing boundary
        int Content_Type_Length2 = Content_Type_Length - len;
        // lines.get(0) is the first line read, the boundary. The expected tail is CRLF, the
        // boundary, a second part named Upload holding "Submit Query", and then the boundary with
        // "--". Example: Content-Length 1000, 200 header bytes read and a 90-byte tail, minus the
        // CRLF below, leave 708 file bytes.
        String endBoundary = "\r\n" + lines.get(0) + "\r\nContent-Disposition: form-data; name=\"Upload\"\r\n\r\nSubmit Query\r\n" + lines.get(0) + "--";
        Content_Type_Length2 = Content_Type_Length2 - endBoundary.getBytes().length;
        Content_Type_Length2 = Content_Type_Length2 - "\r\n".getBytes().length;
        int readBytes = 0;
        // Each read is capped at 10240, the size of bytes, and asks only for the bytes still
        // missing, so the copy never reaches the trailer. With a computed length of 0, the first
        // read asks for 0 bytes and the loop exits with readBytes 0.
        int bufsize = Content_Type_Length2 > 10240 ? 10240 : Content_Type_Length2;
        FileOutputStream fileOutputStream = null;
        File file = new File(path + ".tmp");
        // A leftover temp file from an earlier attempt is removed before writing starts.
        if (file.exists()) {
            file.delete();
        }

        BufferedInputStream bufferedInputStream = new BufferedInputStream(httpContext.getBodyStream());
        fileOutputStream = new FileOutputStream(path + ".tmp");

        try {
            // len is reused here for the count of each read. The loop ends at end of stream or
            // once the target count is reached.
            while ((len = bufferedInputStream.read(bytes, 0, bufsize)) != -1) {
                readBytes = readBytes + len;
                fileOutputStream.write(bytes, 0, len);
                if (readBytes >= Content_Type_Length2) {
                    break;
                }

                bufsize = Content_Type_Length2 - readBytes;
                bufsize = bufsize > 10240 ? 10240 : bufsize;
            }
        } catch (Exception exception) {
            file.delete();
            throw exception;
        } finally {
            try {
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        String response;
        // Only an exact byte count is treated as success; a stream that ends early goes to the 500
        // "length error" branch.
        if (readBytes == Content_Type_Length2) {
            // The file is renamed before addBook, so the importer sees the final name.
            FILE.rename(path + ".tmp", path);
            this.addBook(path);
            LOG.I("wifiTest", "upload success");
            String header = "";
            header = header + "HTTP/1.1 200 OK\r\n";
            header = header + "Accept-Ranges:none\r\n";
            header = header + "Connection:close\r\n";
            header = header + "Content-Type:application/json\r\n";
            header = header + "Server: liteserver 1.0\r\n";
            header = header + "Accept-Ranges:none\r\n";
            String body = "";

            try {
                JSONObject json = new JSONObject();
                json.put("code", 0);
                json.put("msg", "upload success");
                body = json.toString();
            } catch (Exception exception) {
            }

            // Both the length here and the write below use getBytes with the default charset, so
            // they agree.
            header = header + "Content-Length:" + body.getBytes().length + "\r\n";
            response = header + "\r\n";
            response = response + body;
            // The event is chosen by extension, and the check is case-sensitive: ".PDF" falls
            // through to the office-type test or to "others". The first match wins.
            if (fileName.endsWith(".pdf")) {
                BEvent.gaEvent("FileUploadHandler", "button_press", "load_wifi_pdf", null);
            } else if (fileName.endsWith(".epub")) {
                BEvent.gaEvent("FileUploadHandler", "button_press", "load_wifi_epub", null);
            } else if (fileName.endsWith(".txt")) {
                BEvent.gaEvent("FileUploadHandler", "button_press", "load_wifi_txt", null);
            } else if (fileName.endsWith(".chm")) {
                BEvent.gaEvent("FileUploadHandler", "button_press", "load_wifi_chm", null);
            } else if (fileName.endsWith(".umd")) {
                BEvent.gaEvent("FileUploadHandler", "button_press", "load_wifi_umd", null);
            } else if (fileName.endsWith(".mobi")) {
                BEvent.gaEvent("FileUploadHandler", "button_press", "load_wifi_mobi", null);
            } else if (FileItem.isOfficeBookType(FileItem.getTypeByFileName(fileName))) {
                BEvent.gaEvent("FileUploadHandler", "button_press", "load_wifi_office", null);
            } else {
                BEvent.gaEvent("FileUploadHandler", "button_press", "load_wifi_others", null);
            }
        } else {
            LOG.I("wifiTest", "upload failed");
            file.delete();
            String header = "";
            header = header + "HTTP/1.1 500 error\r\n";
            header = header + "Accept-Ranges:none\r\n";
            header = header + "Connection:close\r\n";
            header = header + "Server: liteserver 1.0\r\n";
            header = header + "Content-Type:application/json\r\n";
            header = header + "Accept-Ranges:none\r\n";
            String body = "";

            try {
                JSONObject json = new JSONObject();
                json.put("code", 1);
                json.put("msg", "length error");
                body = json.toString();
            } catch (Exception exception) {
            }

            header = header + "Content-Length:" + body.getBytes().length + "\r\n";
            response = header + "\r\n";
            response = response + body;
        }

        try {
            LOG.I("wifiTest", "response:" + response);
            // The whole response is written as one byte array, and a failed write is only logged.
            httpContext.getOutputStream().write(response.getBytes());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

}
