/*
 * Holds a book id, a chapter id and an MD5 string in public fields with getters and setters.
 */
package gl;

/***
 * 章节MD5
 */
public class ChapMD5Bean {
    public String bookId;
    public String md5;
    public String chapId;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getMd5() {
        return md5;
    }

    public String getChapId() {
        return chapId;
    }

    public void setChapId(String chapId) {
        this.chapId = chapId;
    }

    @Override
    public String toString() {
        // Wraps each value in single quotes; a null field prints as null.
        return "ChapMD5Bean{" +
                "bookId='" + bookId + '\'' +
                ", chapId='" + chapId + '\'' +
                ", md5='" + md5 + '\'' +
                '}';
    }
}
