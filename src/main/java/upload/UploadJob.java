package upload;

import logupload.LogUploader;

/**
 * Runs one log upload on its own thread: packs archives of up to the uploader's message size and
 * submits them. Starts as soon as it is made.
 */
public class UploadJob extends Thread {

    public final LogUploader uploader;

    public UploadJob(LogUploader uploader) {
        super("UploadJob");
        this.uploader = uploader;
        start();
    }

    @Override
    public void run() {
        if (uploader == null) {
            return;
        }
        // setup leaves maxSize at 0; an archive may take as much as one message.
        uploader.maxSize = uploader.msgSize;
        uploader.submit();
    }
}
