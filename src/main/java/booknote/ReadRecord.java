/*
 * Holds one shelf book entry. Its title, both pinyin strings and its file path are computed from
 * fileName, type, id or format on the first get and then cached in their fields. Equality and
 * hashCode use only id, so records with the same id count as one in sets and maps, whatever their
 * other fields hold.
 */
package booknote;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.bookshelf.search.SearchLocalBookUtil;
import com.torbedor.iReader.tools.FILE;

import ph.CartoonBookHelper;

public class ReadRecord {

    public final static int STATUS_IDLE = 0;
    public final static int STATUS_READY = 1;
    public int id;
    public int doFlag;
    public int type;
    public String title;
    public long timestamp;
    public String pinYin;
    public String pinYinAll;
    public int ifFlag;
    public String fileName;
    public String filePath;
    public int format;
    /**
     * Defaults to -1, which getLanguageKey returns as "-1".
     */
    public int language = -1;

    public int position;
    public String coverPath;
    public String label;

    public void setPinYinAll(String pinYinAll) {
        this.pinYinAll = pinYinAll;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getLanguageKey() {
        return language + "";
    }

    /**
     * A null or empty path is rebuilt. For types that CartoonBookHelper.isTypeTwo accepts, it
     * comes from PATH.getEpubPath with id and format. Otherwise it is the book directory plus
     * fileName. The result is stored, and setting "" forces a rebuild on the next call.
     */
    public String getFilePath() {
        if (null == filePath || "".equals(filePath)) {
            if (CartoonBookHelper.isTypeTwo(type)) {
                filePath = PATH.getEpubPath(String.valueOf(id), String.valueOf(format));
            } else
                filePath = PATH.getBookDir() + fileName;

        }
        return filePath;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }

    public ReadRecord() {
        super();
        this.doFlag = 0;
        this.ifFlag = 0;
    }

    /**
     * Built from fileName minus its extension, so fileName must be set before the first call when
     * no title was given.
     */
    public String getTitle() {
        if (title == null || "".equals(title)) {
            title = PATH.getBookNameNoQuotation(FILE.getNameNoPostfix(fileName));
        }
        return title;
    }

    public String getPinYin() {
        if (null == pinYin || pinYin.equals("")) {
            // Depends on getTitle, so it inherits that method's need for fileName.
            pinYin = core.getPinYinStr(getTitle());
        }
        return pinYin;
    }

    public String getPinYinAll() {
        try {
            // Any exception from the lookup is swallowed, which leaves pinYinAll null or empty for
            // the caller.
            if (null == pinYinAll || pinYinAll.equals("")) {
                pinYinAll = SearchLocalBookUtil.getPinYin(getTitle());
            }
        } catch (Exception e) {

        }

        return pinYinAll;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ReadRecord that = (ReadRecord) o;

        // Only id is compared, which keeps this method consistent with hashCode.
        return id == that.id;

    }

    @Override
    public int hashCode() {
        return id;
    }
}
