package com.torbedor.iReader.DB;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored reading time that TaskMgr uploads as JSON: today's books and the earlier days not
 * yet uploaded, each day with the seconds read per book.
 */
public class ReadTimeUploadBean {

    /** One book of a day and the seconds read in it. */
    public static class BookBean {
        public int bookID;
        public String bookname;
        public int time;

        public void setBookID(int bookID) {
            this.bookID = bookID;
        }

        public void setBookname(String bookname) {
            this.bookname = bookname;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public int getTime() {
            return time;
        }
    }

    /** The books read on one day ("yyyy-MM-dd"). */
    public static class ReportBean {
        public String day;
        public List<BookBean> book = new ArrayList<>();

        public void setDay(String day) {
            this.day = day;
        }

        public void addBook(BookBean bookBean) {
            book.add(bookBean);
        }

        public List<BookBean> getBook() {
            return book;
        }
    }

    public ReportBean today;
    public List<ReportBean> history = new ArrayList<>();

    public void setToday(ReportBean today) {
        this.today = today;
    }

    public void addHistory(ReportBean report) {
        history.add(report);
    }
}
