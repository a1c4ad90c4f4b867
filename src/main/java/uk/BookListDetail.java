/*
 * Plain data holder for one book list's detail page: creator, counts, dates, descriptions, status,
 * and two BookBean lists of hot and new books. listInfo starts as an empty BookListInfo, so it is
 * non-null on a fresh instance, while the list fields start null.
 */
package uk;

import java.util.ArrayList;

public class BookListDetail {


    public String subjectId;
    public String creatorId;
    public int bookCount;
    public String coverUrl;
    public String creatorName;

    public BookListInfo listInfo = new BookListInfo();

    public String picUrl;
    public int commentCount;
    public int likeCount;
    public int collectCount;
    public int top;

    public ArrayList<BookBean> hotBooks;
    public ArrayList<BookBean> newBooks;
    public String ruleDescription;
    public String listDescription;
    public String endDate;
    public String startDate;
    public int canRecommend;
    public String updateTime;
    public String createTime;
    public int userLevel;
    public int type;
    public String likable;
    public String favoriteAble;
    public String avatar;
    public String status;
    public String tags;
}
