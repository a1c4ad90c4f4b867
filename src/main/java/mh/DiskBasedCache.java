package mh;

import com.torbedor.iReader.cache.base.Cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Downloaded bytes kept on disk. A key that is an absolute path is the file itself, so callers
 * that chose the path find the file there; any other key is a file under the root directory.
 */
public class DiskBasedCache implements Cache {

    private final File root;

    public DiskBasedCache(File root) {
        this.root = root;
    }

    private File fileFor(String key) {
        if (key.startsWith("/")) {
            return new File(key);
        }
        return new File(root, String.valueOf(key.hashCode()));
    }

    @Override
    public synchronized Entry get(String key) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        File file = fileFor(key);
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            int n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                off += n;
            }
            Entry entry = new Entry();
            entry.data = data;
            return entry;
        } catch (IOException e) {
            return null;
        } finally {
            close(in);
        }
    }

    @Override
    public synchronized void put(String key, Entry entry) {
        if (key == null || key.isEmpty() || entry == null || entry.data == null) {
            return;
        }
        File file = fileFor(key);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        // Written to a temporary file first, so a reader never sees half an image.
        File tmp = new File(file.getPath() + ".tmp");
        OutputStream out = null;
        try {
            out = new FileOutputStream(tmp);
            out.write(entry.data);
            out.close();
            out = null;
            if (!tmp.renameTo(file)) {
                tmp.delete();
            }
        } catch (IOException e) {
            tmp.delete();
        } finally {
            close(out);
        }
    }

    @Override
    public synchronized void remove(String key) {
        if (key != null && !key.isEmpty()) {
            fileFor(key).delete();
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
            }
        }
    }
}
