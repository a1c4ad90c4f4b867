package bj;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.MD5;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The response cache on disk: the body bytes stored under a key (the request's cache URL), one
 * file per key in PATH.getHttpCacheDir().
 */
public class DiskCache {

    private static volatile DiskCache instance;

    private final File dir;

    private DiskCache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static DiskCache getInstance() {
        if (instance == null) {
            synchronized (DiskCache.class) {
                if (instance == null) {
                    instance = new DiskCache(new File(PATH.getHttpCacheDir()));
                }
            }
        }
        return instance;
    }

    private File fileOf(String key) {
        return new File(dir, MD5.md5(key));
    }

    /** The bytes stored under key, or null when none are. */
    public synchronized byte[] get(String key) throws IOException {
        File f = fileOf(key);
        if (!f.isFile()) {
            return null;
        }
        byte[] data = new byte[(int) f.length()];
        try (InputStream in = new FileInputStream(f)) {
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
        }
        return data;
    }

    public synchronized void put(String key, byte[] data) throws IOException {
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(fileOf(key))) {
            out.write(data);
        }
    }

    /** Each put is written through, so nothing is left to flush. */
    public void flush() {
    }

    public synchronized void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
