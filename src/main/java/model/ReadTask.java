package model;

import java.util.Date;

import xl.BaseRecord;

/**
 * 书籍阅读记录
 */
public class ReadTask extends BaseRecord {

    public String bookName;
    public String bookPath;

    public int bookId;
    public int readTime;

    /**
     * bookId and readTime are not constructor arguments; they stay 0 until their setters are
     * called.
     */
    public ReadTask(Date date, String bookName, String bookPath) {
        super(date);

        this.bookName = bookName;
        this.bookPath = bookPath;
    }

    /**
     * 书籍路径
     */
    public String getBookPath() {
        return bookPath;
    }

    /**
     * 书籍id
     */
    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    /**
     * 阅读时长
     */
    public void setReadTime(int readTime) {
        this.readTime = readTime;
    }

    /**
     * 书名
     */
    public String getBookName() {
        return bookName;
    }

    /**
     * 书籍id
     */
    public int getBookId() {
        return bookId;
    }

    /**
     * 阅读时长
     */
    public int getReadTime() {
        return readTime;
    }
}
