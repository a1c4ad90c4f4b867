/*
 * Pre-sale data for one book: a result code and message, book identity and descriptive strings,
 * start, end and other time strings, a voucher string, a status flag and display categories. Every
 * field is private and reached only through plain getters and setters with no checks or
 * conversion. @Keep keeps these names, including the underscored ones behind accessors such as
 * getBook_id, as declared. DisplaycategoryBean holds one list of integer ids and one list of
 * names.
 */
package com.torbedor.iReader.active.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class PreSaleInfoBean {

    private int code;
    private String msg;
    private int id;
    private int book_id;
    private String book_name;
    /**
     * Times are held as raw strings; this class does no parsing or format checking.
     */
    private String start_time;
    private String end_time;
    private String self_time;
    private String desc;
    private String title_pic;
    private String pic;
    private String displaybookname;
    private String category;
    private String book_author;
    private String publisher;
    /**
     * voucher is kept as a String, so any numeric use means parsing it outside this class.
     */
    private String voucher;
    private String title;
    private String bookdescription;
    /**
     * Being a boolean, status gets the is-prefixed getter isStatus, which bean-style mappers pair
     * with setStatus.
     */
    private boolean status;
    /**
     * The getter returns the stored list itself rather than a copy, so changes made through it
     * alter this bean. The list stays null until set.
     */
    private List<DisplaycategoryBean> displaycategory;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBook_id() {
        return book_id;
    }

    public void setBook_id(int book_id) {
        this.book_id = book_id;
    }

    public String getBook_name() {
        return book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getSelf_time() {
        return self_time;
    }

    public void setSelf_time(String self_time) {
        this.self_time = self_time;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTitle_pic() {
        return title_pic;
    }

    public void setTitle_pic(String title_pic) {
        this.title_pic = title_pic;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getDisplaybookname() {
        return displaybookname;
    }

    public void setDisplaybookname(String displaybookname) {
        this.displaybookname = displaybookname;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getBook_author() {
        return book_author;
    }

    public void setBook_author(String book_author) {
        this.book_author = book_author;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getVoucher() {
        return voucher;
    }

    public void setVoucher(String voucher) {
        this.voucher = voucher;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBookdescription() {
        return bookdescription;
    }

    public void setBookdescription(String bookdescription) {
        this.bookdescription = bookdescription;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<DisplaycategoryBean> getDisplaycategory() {
        return displaycategory;
    }

    public void setDisplaycategory(List<DisplaycategoryBean> displaycategory) {
        this.displaycategory = displaycategory;
    }

    @Keep
    public static class DisplaycategoryBean {

        /**
         * The two lists are set independently, and nothing here keeps their sizes equal, so any
         * pairing of an id with a name by index is left to the reader.
         */
        private List<Integer> id;
        private List<String> name;

        public List<Integer> getId() {
            return id;
        }

        public void setId(List<Integer> id) {
            this.id = id;
        }

        public List<String> getName() {
            return name;
        }

        public void setName(List<String> name) {
            this.name = name;
        }
    }
}
