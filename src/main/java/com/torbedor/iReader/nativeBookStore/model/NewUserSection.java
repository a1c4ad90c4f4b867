package com.torbedor.iReader.nativeBookStore.model;

public class NewUserSection extends LoadMoreBean {

    /**
     * This has the same value as NewUserBean.DATA.
     */
    public static final String DATA = "NewUserBean";

    public String id;    //id
    public String price; //价格
    public String picUrl; //图片
    public String tag; //描述
    public String bookName; //书名
    public String bookLabel; //书籍标签
    public String iconUrl;  //角标图片
    public int bookId;    //bookId
    /**
     * Stays -1 when no value is assigned.
     */
    public int bookType = -1; //类型
    /**
     * This is a boxed Double, so it can be null, and unboxing a null value throws.
     */
    public Double score; //评分
    public String recommendation; //推荐
    public String bookDescription; //简要介绍
    public String sectionBookPicUrl;

}
