/*
 * Hands out increasing sequence numbers that persist across runs in a per-app file, falling back
 * to an in-memory counter when the file cannot be mapped. Holder supplies a lazily created shared
 * instance.
 */
package upload;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

import appinfo.AppInfo;

public class SeqNumGenerator {
    public static String SEQ_FILE_SUFFIX = "_seq_num.txt";

    public MappedByteBuffer buffer;
    public long seqNum = 0;

    // The sequence number is persisted in a memory-mapped 8-byte file
    public long next() {
        if (buffer == null) {
            try {
                String appId = AppInfo.getAppId();
                // Dots become underscores and colons become hyphens, so the app id a.b:c gives
                // a_b-c_seq_num.txt.
                String filename = appId.replace(".", "_").replace(":", "-") + SEQ_FILE_SUFFIX;
                File file = new File(Storage.getDir(), filename);
                boolean exist = file.exists();
                if (!exist) {
                    file.createNewFile();
                }
                RandomAccessFile raf = new RandomAccessFile(file, "rw");
                buffer = raf.getChannel().map(FileChannel.MapMode.READ_WRITE, 0, 8);
                // A new file starts at 0, and that value is returned directly.
                if (!exist) {
                    buffer.putLong(0, 0);
                    return 0;
                }
            } catch (Throwable throwable) {
                logger.Logger.error(UploadConstants.TAG, "prepare seq_number fail.", throwable);
            }
        }
        if (buffer != null) {
            // A stored 5 returns 6 and writes 6 back.
            seqNum = buffer.getLong(0) + 1;
            buffer.putLong(0, seqNum);
            return seqNum;
        } else {
            // Without a mapping the count lives only in memory and yields 0, 1, 2 and so on; each
            // call retries the mapping first.
            return seqNum++;
        }
    }

    public static class Holder {
        public static final SeqNumGenerator INSTANCE = new SeqNumGenerator();
    }
}
