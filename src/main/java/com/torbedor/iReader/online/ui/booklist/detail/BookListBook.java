/*
 * A book-list entry holding server flags as strings plus local edit, check and expand state; its
 * methods turn the flags into booleans and build the ISBN-prefixed id.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

public class BookListBook extends uk.BookBean {

	public String isIsbn = "false"; // 是否是isbn
	public String intro ;
	public String cover;
	public String canAddBookshelf = "true"; //是否可以添加至书架
	public boolean checked = false;
    public int likeCount; // 点赞
    public String description;
	public EditInfo editInfo = new EditInfo();
	public boolean expanded; // 简介是否展开
	public String referee; // 推荐人

	public class EditInfo{
		public boolean included; // 保存书单时是否提交该书
		public String desc;
	}

    /**
     * Case-insensitive, so "TRUE" counts here, while canAddToBookshelf needs exactly lowercase
     * "true".
     */
    public boolean isIsbnBook() {
        return "true".equalsIgnoreCase(isIsbn);
    }

    public boolean canAddToBookshelf() {
        return "true".equals(canAddBookshelf);
    }

    public String getIsbnId() {
        return "ISBN:" + bookId;
    }

}
