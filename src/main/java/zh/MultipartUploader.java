/*
 * Uploads a file as a multipart/form-data POST through a vm.HttpChannel. setup reads the file size
 * and passes the channel's events on to the TaskEventListener. start defers uploadBody to the
 * app's posting queue, where buildBody assembles the body and it is posted asynchronously.
 * buildBody can cut the file into 1024-byte chunks chosen by stage and chunkIndex; with stage 0
 * the whole file goes in one body.
 */
package zh;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.OnHttpEventListener;

import java.io.UnsupportedEncodingException;

public class MultipartUploader {
    /**
     * The closing delimiter placed after the file data; buildBody writes the same literal.
     */
    public static final String END_BOUNDARY = "\r\n-----------------------------7dc3342271896--\r\n";
    public static final int BUFFER_SIZE = 1024;
    public static final String BOUNDARY = "---------------------------7dc3342271896";

    public byte[] body;
    public int chunkIndex;
    public boolean deleteOnFinished;
    public String fileName;
    public String filePath;
    public int fileSize;
    public TaskEventListener listener;
    public vm.HttpChannel request;
    public String uploadUrl;

    public int lastChunkSize = 0;
    /**
     * At stage 0 the whole file is sent at once, and other values pick chunk sizes in buildBody.
     */
    public int stage = 0;

    public void setup(String filePath, String uploadUrl, String fileName, boolean isDeleteOnFinished) {
        this.uploadUrl = uploadUrl;
        this.filePath = filePath;
        this.fileName = fileName;
        this.deleteOnFinished = isDeleteOnFinished;
        this.fileSize = (int) FILE.getSize(filePath);
        this.request = new vm.HttpChannel();
        this.request.setListener(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(vm.HttpChannel httpClient, int eventType, Object data) {
                // On event type 5 the source file is deleted when deleteOnFinished is set and
                // stage is 0 or equals chunkIndex. Every event, this one included, is then passed
                // on to listener.
                if (eventType == 5) {
                    if ((MultipartUploader.this.stage == 0 || MultipartUploader.this.stage == MultipartUploader.this.chunkIndex) && MultipartUploader.this.deleteOnFinished) {
                        FILE.delete(MultipartUploader.this.filePath);
                    }
                }
                if (MultipartUploader.this.listener != null) {
                    MultipartUploader.this.listener.onEvent(eventType, data);
                }
            }
        });
    }

    public void cancel() {
        this.request.cancel();
    }

    public void setListener(TaskEventListener taskEventListener) {
        this.listener = taskEventListener;
    }

    public void start() {
        // Even with a delay of 0, the work runs on a later turn of the posting queue and not
        // inline.
        APP.postDelayed(() -> {
            this.uploadBody();
        }, 0L);
    }

    private void uploadBody() {
        String requestUrl = "" + URL.buildUrl(this.uploadUrl);
        buildBody();
        // If the body cannot be built, nothing is sent and the listener receives event 0 (error).
        if (this.body == null) {
            if (this.listener != null) {
                this.listener.onEvent(0, null);
            }
            return;
        }
        // The boundary parameter equals BOUNDARY, which separates the body parts.
        this.request.putHeader("Content-Type", "multipart/form-data;boundary=---------------------------7dc3342271896");
        this.request.postBytesAsync(requestUrl, this.body);
    }

    public final void buildBody() {
        // body is cleared first, so any early return leaves it null and uploadBody sends event 0.
        this.body = null;
        StringBuilder sb = new StringBuilder("--");
        sb.append(BOUNDARY);
        sb.append("\r\n");
        sb.append("Content-Disposition: form-data; name=\"" + this.fileName + "\"; filename=\"" + FILE.getName(this.filePath) + "\"\r\n");
        sb.append("Content-Type: application/octet-stream\r\n");
        sb.append("\r\n");
        byte[] bytes;
        try {
            bytes = sb.toString().getBytes("UTF-8");
        } catch (Exception e) {
            LOG.E("Upload", "Encoding error 1");
            return;
        }
        int stage = this.stage;
        int chunkSize;
        // Stage 0 takes fileSize, stage chunkIndex+1 takes lastChunkSize, and any other stage
        // takes a 1024-byte chunk. For example, chunkIndex 2 with stage 5 reads 1024 bytes from
        // offset 2048.
        if (stage == 0) {
            chunkSize = this.fileSize;
        } else if (stage == this.chunkIndex + 1) {
            chunkSize = this.lastChunkSize;
        } else {
            chunkSize = 1024;
        }
        // header, file data, then the 48-byte closing boundary
        this.body = new byte[bytes.length + chunkSize + 48];
        System.arraycopy(bytes, 0, this.body, 0, bytes.length);
        int offset = 0 + bytes.length;
        // Reads starting at chunkIndex * 1024; if the read fails, body is dropped.
        if (!FILE.readData(this.filePath, this.chunkIndex * 1024, chunkSize, this.body, offset)) {
            this.body = null;
            return;
        }
        int endOffset = offset + chunkSize;
        // Advanced only after a successful read, so the next call reads the following chunk.
        this.chunkIndex++;
        byte[] endBytes;
        try {
            endBytes = "\r\n-----------------------------7dc3342271896--\r\n".getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            this.body = null;
            LOG.E("Upload", "Encoding error 2");
            return;
        }
        System.arraycopy(endBytes, 0, this.body, endOffset, endBytes.length);
    }
}
