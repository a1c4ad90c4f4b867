package cloudbook;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.bookshelf.search.SearchLocalBookUtil;

/**
 * A book kept on the user's cloud shelf: what the server lists for the account, stored in the
 * cloud book table and shown by the cloud shelf's lists.
 */
public class CloudBook {
    public int bookId;
    public String name;
    public String author;
    public int latestCid;
    public int lcid;
    public int type;
    public int bookType;
    public String bookCode;
    public long updateTime;
    public long time;
    public int status;
    public int language;
    public int downloadStatus;
    public int sourceType;
    public int itemType;
    public int ifFlag;
    public int group;
    public String labelName;
    public String coverPath;
    private String path;
    private String pinyin;
    private String pinyinAll;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBookName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }

    /**
     * Books from the server come without pinyin: it is then made from the name, as the local
     * search does.
     */
    public String getPinyin() {
        if (pinyin == null)
            pinyin = SearchLocalBookUtil.getPinYin(name);
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getPinyinAll() {
        if (pinyinAll == null)
            pinyinAll = SearchLocalBookUtil.getPinYin(name);
        return pinyinAll;
    }

    public void setPinyinAll(String pinyinAll) {
        this.pinyinAll = pinyinAll;
    }

    /**
     * The ext_txt5 column of the cloud book table keeps the book type.
     */
    public String getExtTxt5() {
        return String.valueOf(bookType);
    }

    public void setExtTxt5(int bookType) {
        this.bookType = bookType;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * The stored local path, or the download path when none is stored.
     */
    public String getPath() {
        if (path == null || path.length() == 0)
            path = getFilePath();
        return path;
    }

    /**
     * Where the downloaded book lies: the book folder, the name, and ".ebk3" for type 0 or ".epub".
     */
    public String getFilePath() {
        if (path != null && path.length() > 0)
            return path;
        return PATH.getBookDir() + name + (type == 0 ? ".ebk3" : ".epub");
    }

    public void setFilePath(String filePath) {
        this.path = filePath;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CloudBook && ((CloudBook) o).bookId == bookId;
    }

    @Override
    public int hashCode() {
        return bookId;
    }
}
