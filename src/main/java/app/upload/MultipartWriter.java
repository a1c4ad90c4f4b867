/*
 * Streams a multipart/form-data body, one part at a time, into chunkedOutput when chunked is true
 * or bufferedOutput when it is false. Each add method builds a part header starting with
 * --boundary, writes it, writes the payload (a string, files or parts) and ends the part with
 * CRLF. finish then writes the closing --boundary-- line and closes the stream. Neither stream is
 * assigned here, so the selected one must be set before the first add call, and finish must come
 * last because it closes that stream.
 */
package app.upload;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

import e4.FlipperFactory;
import x4.MultipartUtils;

/**
 * MultipartBody 的抽象实现
 */
public abstract class MultipartWriter implements MultipartBody {

    public FormDataOutputStream bufferedOutput;
    public ChunkedOutputStream chunkedOutput;
    public String charset;
    public boolean chunked;// 是否是多块传输，与 chunkedOutput 相对应
    public final String boundary;

    public MultipartWriter(String url,
                           String charset,
                           Map<String, String> headers,
                           boolean chunked) {
        this.charset = charset;
        this.chunked = chunked;

        // A clock reading of 12345 ms gives AAA12345AAA; every part header and the closing line
        // reuse this one value.
        boundary = "AAA" + System.currentTimeMillis() + "AAA";
    }

    /**
     * 以文件方式上传多个文件
     * Multipart format:
     * --boundary\r\n
     * Content-Disposition: form-data; name="fieldName"; filename="fieldName"; key="value"\r\n
     * Content-Transfer-Encoding: binary\r\n
     * \r\n
     * {raw data}\r\n
     *
     * @param headers   key-value
     */
    @Override
    public void addFileParts(String fieldName, Map<String, String> headers, File... files) throws IOException {
        // The filename attribute repeats fieldName rather than a file's name, and this single
        // header covers every file in the varargs, so all the files land in one part.
        StringBuilder sb = new StringBuilder();
        sb.append("--");
        sb.append(boundary);
        sb.append("\r\n");
        sb.append("Content-Disposition: form-data; name=\"");
        sb.append(fieldName);
        sb.append("\"; filename=\"");
        sb.append(fieldName);
        sb.append("\"");
        // A null map adds no extra attributes; each entry becomes ; key="value" on the
        // Content-Disposition line, e.g. an entry type=log adds ; type="log".
        if (headers != null) {
            for (Map.Entry<String, String> h : headers.entrySet()) {
                sb.append("; ");
                sb.append(h.getKey());
                sb.append("=\"");
                sb.append(h.getValue());
                sb.append("\"");
            }
        }
        sb.append("\r\n");

        sb.append("Content-Transfer-Encoding: binary");
        sb.append("\r\n");
        // The second CRLF produces the blank line that separates the part headers from the
        // payload.
        sb.append("\r\n");

        if (chunked) {
            OutputStream buffer = chunkedOutput;
            buffer.write(sb.toString().getBytes());
        } else {
            OutputStream buffer = bufferedOutput;
            buffer.write(sb.toString().getBytes());
        }

        // MultipartUtils.writeFiles writes the file bytes to the same stream that received the
        // header.
        MultipartUtils.writeFiles(chunked ? chunkedOutput : bufferedOutput, files);

        // 文件结束后需要加 \r\n
        if (chunked) {
            OutputStream buffer = chunkedOutput;
            buffer.write("\r\n".getBytes());
        } else {
            // In buffered mode the stream is flushed after each file part; the chunked branch does
            // not flush here.
            OutputStream buffer = bufferedOutput;
            buffer.write("\r\n".getBytes());
            // 写完后刷新缓冲
            bufferedOutput.flush();
        }
    }

    /**
     * 设置 form 表单数据
     * Multipart format:
     * --boundary\r\n
     * Content-Disposition: form-data; name="fieldName"\r\n
     * Content-Type: text/plain; charset={charset}\r\n
     * \r\n
     * {raw data}\r\n
     */
    @Override
    public void addField(String name, String value) {
        addFormField(name, value, false);
    }

    /**
     * 以文件方式上传多个文件
     * Multipart format:
     * --boundary\r\n
     * Content-Disposition: form-data; name="fieldName"; filename="fieldName"\r\n
     * Content-Transfer-Encoding: binary\r\n
     * \r\n
     * {raw data}\r\n
     */
    @Override
    public void addFiles(String fieldName, File... files) throws IOException {
        // Same as addFileParts, with no extra Content-Disposition attributes.
        addFileParts(fieldName, null, files);
    }

    /**
     * 以文件方式上传文件
     * --boundary\r\n
     * Content-Disposition: form-data; name="fieldName"; filename="fileName"; key="value"\r\n
     * Content-Transfer-Encoding: binary\r\n
     * \r\n
     * {raw data}\r\n
     */
    @Override
    public void addFile(String fieldName, File file, Map<String, String> headers) throws IOException {
        // Unlike addFileParts, the filename comes from the File itself, so /x/crash.log sent under
        // field log gives name="log"; filename="crash.log".
        String filename = file.getName();
        StringBuilder sb = new StringBuilder();
        sb.append("--");
        sb.append(boundary);
        sb.append("\r\n");
        sb.append("Content-Disposition: form-data; name=\"");
        sb.append(fieldName);
        sb.append("\"; filename=\"");
        sb.append(filename);
        sb.append("\"");

        // headers is iterated without a null check, so callers must pass a map, even an empty one.
        for (Map.Entry<String, String> h : headers.entrySet()) {
            sb.append("; ");
            sb.append(h.getKey());
            sb.append("=\"");
            sb.append(h.getValue());
            sb.append("\"");
        }

        sb.append("\r\n");
        sb.append("Content-Transfer-Encoding: binary");
        sb.append("\r\n");
        sb.append("\r\n");
        if (chunked) {
            chunkedOutput.write(sb.toString().getBytes());
        } else {
            bufferedOutput.write(sb.toString().getBytes());
        }
        // The file is opened only after the header is written, so if opening throws, the header is
        // already in the stream.
        FileInputStream fileInputStream = new FileInputStream(file);
        try {
            // Copies the file in 8 KiB reads and writes only the count returned by each read, so a
            // short last read does not resend stale buffer bytes.
            byte[] FileBuffer = new byte[8 * 1024];
            int bufferLength = 0;
            while ((bufferLength = fileInputStream.read(FileBuffer)) != -1) {
                if (chunked) {
                    chunkedOutput.write(FileBuffer, 0, bufferLength);
                } else {
                    bufferedOutput.write(FileBuffer, 0, bufferLength);
                }
            }
        } finally {
            // Closed in finally so the file handle is released even when a write to the output
            // throws.
            fileInputStream.close();
        }
        if (chunked) {
            chunkedOutput.write("\r\n".getBytes());
        } else {
            bufferedOutput.write("\r\n".getBytes());
            bufferedOutput.flush();
        }
    }

    /**
     * fieldName 相同的情况下，以 form-data 方式上传多个数据块
     * Multipart format:
     * --boundary\r\n
     * Content-Disposition: form-data; name="fieldName"; filename="fieldName"; key="value"\r\n
     * Content-Transfer-Encoding: binary\r\n
     * \r\n
     * {parts}\r\n
     *
     * @param headers   key-value
     */
    @Override
    public void addParts(String fieldName, Map<String, String> headers, MultipartUtils.Part... parts) throws IOException {
        // Mirrors addFileParts, except that the payload comes from MultipartUtils.writeParts, so
        // several parts share one header and field name.
        StringBuilder sb = new StringBuilder();
        sb.append("--");
        sb.append(boundary);
        sb.append("\r\n");
        sb.append("Content-Disposition: form-data; name=\"");
        sb.append(fieldName);
        sb.append("\"; filename=\"");
        sb.append(fieldName);
        sb.append("\"");
        if (headers != null) {
            for (Map.Entry<String, String> h : headers.entrySet()) {
                sb.append("; ");
                sb.append(h.getKey());
                sb.append("=\"");
                sb.append(h.getValue());
                sb.append("\"");
            }
        }
        sb.append("\r\n");
        sb.append("Content-Transfer-Encoding: binary");
        sb.append("\r\n");
        sb.append("\r\n");

        if (chunked) {
            OutputStream buffer = chunkedOutput;
            buffer.write(sb.toString().getBytes());
        } else {
            OutputStream buffer = bufferedOutput;
            buffer.write(sb.toString().getBytes());
        }

        MultipartUtils.writeParts(chunked ? chunkedOutput : bufferedOutput, parts);

        // 文件结束后需要加 \r\n
        if (chunked) {
            OutputStream buffer = chunkedOutput;
            buffer.write("\r\n".getBytes());
        } else {
            OutputStream buffer = bufferedOutput;
            buffer.write("\r\n".getBytes());
            bufferedOutput.flush();
        }
    }

    /**
     * 写入文本表单字段，compression 为 true 时先对数据进行加密处理
     * 写入失败时忽略异常
     */
    @Override
    public void addFormField(String name, String value, boolean compression) {
        // Text fields declare the charset field in Content-Type and carry no filename attribute,
        // so this part is a plain form value rather than a file.
        StringBuilder sb = new StringBuilder();
        sb.append("--");
        sb.append(boundary);
        sb.append("\r\n");
        sb.append("Content-Disposition: form-data; name=\"");
        sb.append(name);
        sb.append("\"");
        sb.append("\r\n");
        sb.append("Content-Type: text/plain; charset=");
        sb.append(charset);
        sb.append("\r\n");
        sb.append("\r\n");
        // IOExceptions from both the header write and the payload write are swallowed, so this
        // method never reports a failed write to its caller.
        try {
            if (chunked) {
                chunkedOutput.write(sb.toString().getBytes());
            } else {
                bufferedOutput.write(sb.toString().getBytes());
            }
        } catch (IOException ignored) {
        }
        // value must be non-null, since getBytes is called on it.
        byte[] data = value.getBytes();
        // When compression is true, the bytes written are the output of the encrypt implementation
        // from FlipperFactory's config instead of the raw value.
        if (compression) {
            data = FlipperFactory.getConfig().getEncryptImpl().encrypt(data);
        }
        try {
            if (chunked) {
                chunkedOutput.write(data);
                chunkedOutput.write("\r\n".getBytes());
            } else {
                bufferedOutput.write(data);
                bufferedOutput.write("\r\n".getBytes());
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * Ends the body by writing the closing delimiter and then shutting the selected stream; both
     * modes return an empty string.
     */
    @Override
    public String finish() throws IOException {
        // Closing delimiter, e.g. "--AAA12345AAA--\r\n"; each part already ends with its own
        // CRLF.
        byte[] end = ("--" + boundary + "--\r\n").getBytes();
        if (chunked) {
            chunkedOutput.write(end);
            // The closing delimiter is written before finishChunks, so it is part of the chunked
            // body, and closeStream runs last.
            chunkedOutput.finishChunks();
            chunkedOutput.closeStream();
            return "";
        } else {
            // FormDataOutputStream overrides close() to do nothing, which is why the buffered
            // stream is shut through closeStream after the flush.
            bufferedOutput.write(end);
            bufferedOutput.flush();// 将缓存的数据刷入底层流
            // 关闭流
            bufferedOutput.closeStream();
            return "";
        }
    }
}
