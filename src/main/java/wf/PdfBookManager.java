package wf;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.MD5;

import java.io.File;

/**
 * The PDF plugin's data for each book, kept under PATH.getPdfDataDir() and keyed by the book's
 * path: a reading record file and a folder of cached pages.
 */
public class PdfBookManager {

    private static final PdfBookManager instance = new PdfBookManager();

    public static PdfBookManager getInstance() {
        return instance;
    }

    private static String keyOf(String filePath) {
        return PATH.getPdfDataDir() + MD5.md5(filePath);
    }

    public void removeRecord(String filePath) {
        FILE.delete(keyOf(filePath) + ".rec");
    }

    public void deleteCache(String filePath) {
        FILE.deleteDirectory(new File(keyOf(filePath)));
    }
}
