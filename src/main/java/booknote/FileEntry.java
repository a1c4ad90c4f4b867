/*
 * Describes one book file with its name, extension and listing fields. getFullPath joins the book
 * directory, fileName, a dot and extension, so "a" and "txt" give bookDir + "a.txt".
 */
package booknote;

import com.torbedor.iReader.app.PATH;

public class FileEntry {

    public String fileName;
    public String baseName;
    public String ifFlag;
    public String extension;
    public String bookName;
    public int order;
    public int level;
    public int tag;
    public int mode;
    public int doFlag;
    public long size;
    public String folder;
    public int forFlag;
    public int shllFlag;
    public int elseFlag;
    public boolean enabled;

    public String getFullPath() {
        return PATH.getBookDir() + fileName + "." + extension;
    }
}
