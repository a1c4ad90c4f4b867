/*
 * Writes a multipart/form-data body part by part to either a plain DataOutputStream or a
 * GZIPOutputStream, chosen by the gzip flag. Each part opens with -- plus the boundary and carries
 * its headers, a blank line, the payload and a closing CRLF. finish writes the closing delimiter
 * and closes the stream. The stream matching gzip must be assigned before the first write, and
 * finish must come last.
 */
package multipart;

import android.text.TextUtils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import upload.MultipartOutput;

public class MultipartWriter implements MultipartOutput {

    public final String boundary;
    public DataOutputStream dataOutput;
    public GZIPOutputStream gzipOutput;
    public String charset;
    public boolean gzip;


    public MultipartWriter(String charset, boolean gzip) {
        this.charset = charset;
        this.gzip = gzip;
        // The boundary is AAA + current milliseconds + AAA and stays fixed for all parts of this
        // body.
        this.boundary = "AAA" + System.currentTimeMillis() + "AAA";
    }

    @Override
    public void writeFilePart(String fieldName, File uploadFile, String fileType, String charset, Map<String, String> header) throws IOException {
        String fileName = uploadFile.getName();
        StringBuilder sb = new StringBuilder(100);

        sb.append("--");
        sb.append(boundary);
        sb.append("\r\n");
        sb.append("Content-Disposition: form-data; name=\"");
        sb.append(fieldName);
        sb.append("\"; filename=\"");
        sb.append(fileName);
        sb.append("\"");

        // Each header entry becomes an extra quoted parameter on the Content-Disposition line,
        // e.g. ; size="10"; the header map must not be null.
        for (Map.Entry<String, String> entry : header.entrySet()) {
            sb.append("; ");
            sb.append(entry.getKey());
            sb.append("=\"");
            sb.append(entry.getValue());
            sb.append("\"");
        }

        if (!TextUtils.isEmpty(fileType)) {
            sb.append("\r\n");
            sb.append("Content-Type: ");
            sb.append(fileType);
            sb.append("\r\n");
        }

        // The charset parameter, not the field, fills Content-Transfer-Encoding; when no
        // Content-Type was written, a CRLF first ends the disposition line.
        if (!TextUtils.isEmpty(charset)) {
            if (TextUtils.isEmpty(fileType)) {
                sb.append("\r\n");
            }
            sb.append("Content-Transfer-Encoding: ");
            sb.append(charset);
            sb.append("\r\n");
        }

        // The empty line that separates the part headers from the payload.
        sb.append("\r\n");

        if (gzip) {
            gzipOutput.write(sb.toString().getBytes());
        } else {
            dataOutput.write(sb.toString().getBytes());
        }

        FileInputStream is = new FileInputStream(uploadFile);
        try {
            // The file is copied in 8192-byte chunks, and the input stream is closed in finally
            // even when a write throws.
            byte[] bytes = new byte[8192];
            int len = 0;
            while ((len = is.read(bytes)) != -1) {
                if (gzip) {
                    gzipOutput.write(bytes, 0, len);
                } else {
                    dataOutput.write(bytes, 0, len);
                }
            }
        } finally {
            is.close();
        }
        // The trailing CRLF ends the payload before the next boundary; only the plain stream is
        // flushed here, while the gzip output is completed in finish.
        if (gzip) {
            gzipOutput.write("\r\n".getBytes());
        } else {
            dataOutput.write("\r\n".getBytes());
            dataOutput.flush();
        }
    }

    @Override
    public void writeTextPart(String fieldName, String value) {
        // Text parts declare the field charset in Content-Type and put the value inline.
        StringBuilder sb = new StringBuilder(100);
        sb.append("--");
        sb.append(boundary);
        sb.append("\r\n");
        sb.append("Content-Disposition: form-data; name=\"");
        sb.append(fieldName);
        sb.append("\"");
        sb.append("\r\n");
        sb.append("Content-Type: text/plain; charset=");
        sb.append(charset);
        sb.append("\r\n");
        sb.append("\r\n");
        sb.append(value);
        sb.append("\r\n");


        // Unlike the other writers, this one prints an IOException rather than throwing it, so a
        // failed text part does not stop the caller.
        try {
            if (gzip) {
                gzipOutput.write(sb.toString().getBytes());
            } else {
                dataOutput.write(sb.toString().getBytes());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void writeTextFile(String fieldName, String content, String contentType, Map<String, String> header) throws IOException {
        // The field name doubles as the file name.
        writeTextFilePart(fieldName, fieldName, content, contentType, header);
    }

    @Override
    public void writeTextFilePart(String fieldName, String fileName, String content, String contentType, Map<String, String> header) throws IOException {
        StringBuilder sb = new StringBuilder(100);

        sb.append("--");
        sb.append(boundary);
        sb.append("\r\n");
        sb.append("Content-Disposition: form-data; name=\"");
        sb.append(fieldName);
        sb.append("\"; filename=\"");
        sb.append(fileName);
        sb.append("\"");

        for (Map.Entry<String, String> entry : header.entrySet()) {
            sb.append("; ");
            sb.append(entry.getKey());
            sb.append("=\"");
            sb.append(entry.getValue());
            sb.append("\"");
        }

        if (!TextUtils.isEmpty(contentType)) {
            sb.append("\r\n");
            sb.append("Content-Type: ");
            sb.append(contentType);
            sb.append("\r\n");
        }

        sb.append("\r\n");

        if (gzip) {
            gzipOutput.write(sb.toString().getBytes());
        } else {
            dataOutput.write(sb.toString().getBytes());
        }

        // A null content writes an empty payload, so the part still appears with its headers.
        if (content == null) {
            content = "";
        }

        if (gzip) {
            gzipOutput.write(content.getBytes());
        } else {
            dataOutput.write(content.getBytes());
        }

        if (gzip) {
            gzipOutput.write("\r\n".getBytes());
        } else {
            dataOutput.write("\r\n".getBytes());
            dataOutput.flush();
        }
    }

    @Override
    public void writeFile(String fieldName, File uploadFile, String property, Map<String, String> header) throws IOException {
        // Passing a null charset leaves out the Content-Transfer-Encoding header.
        this.writeFilePart(fieldName, uploadFile, property, null, header);
    }

    @Override
    public upload.UploadResult finish() throws IOException {
        // The closing delimiter adds -- after the boundary; for gzip, finish writes the compressed
        // trailer before close. The method always returns null.
        String endStr = "--" + boundary + "--\r\n";
        if (gzip) {
            gzipOutput.write(endStr.getBytes());
            gzipOutput.finish();
            gzipOutput.close();
        } else {
            dataOutput.write(endStr.getBytes());
            dataOutput.flush();
            dataOutput.close();
        }

        return null;
    }
}
