package com.torbedor.iReader.nativeBookStore.model;

public class CommendBook {

    public int book_id;
    public String book_name;
    public String type;
    public String download_url;
    public String file_name;
    public String cover;
    public Ext ext;
    public String value;
    public float score;
    public int lang;
    public String desc;

    /**
     * Ext is a non-static inner class, so each instance belongs to an enclosing CommendBook.
     */
    public class Ext {
        public String image;
        public String author;
        public String name;
        public long popularity;
        public boolean is_kr_forbid;
        public int corner;
    }
}
