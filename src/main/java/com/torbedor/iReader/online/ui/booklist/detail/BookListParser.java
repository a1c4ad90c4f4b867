/*
 * Turns server JSON into the book-list model objects: book entries, tab lists, comments with
 * nested replies and attached books, and the detail of one list. Comment parsing is layered:
 * parseBaseComment fills the fields every comment kind shares, including attached books through
 * parseAdditionBook, and parseComment, parseReplies and parseReplyDetail add their own count and
 * link fields on top. Most list parsers return null both for a null array and for any failure on
 * one element. parseBookListBooks is the exception: it returns an empty list for an empty array
 * and the entries read so far on failure.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import bookmodel.BookListTab;

import uk.BookBean;
import uk.BookListDetail;
import uk.DetailBookBean;
import uk.ReplenishBookBean;

public class BookListParser {

    /**
     * An empty array gives an empty list. An entry that is not a JSON object makes getJSONObject
     * throw, and the catch then replaces the whole result with null, dropping entries that had
     * already parsed.
     */
    public static ArrayList<BookBean> parseBooksWithLikes(JSONArray array) {
        ArrayList list = null;
        if (array != null) {
            try {
                list = new ArrayList();
                for (int i = 0; i < array.length(); i++) {
                    list.add(parseBookWithLikes(array.getJSONObject(i)));
                }
            } catch (Exception e) {
                list = null;
            }
        }
        return list;
    }

    /**
     * Merges the "hot" and "new" sections into one list, hot entries first, and keeps each
     * section's server-side "count" separately. For example, 3 hot and 2 new list entries land at
     * indexes 0–2 and 3–4. Precondition: both section objects must exist and carry a parsable
     * "list", because nothing here checks for null.
     */
    public static BookListTab parseBookListTabs(JSONObject json) {
        JSONObject newOb = json.optJSONObject("new");
        int n_c = newOb.optInt("count");
        ArrayList<DetailBookBean> new_data = parseBookListItems(newOb
                .optJSONArray("list"));

        JSONObject hotOb = json.optJSONObject("hot");
        int h_c = hotOb.optInt("count");
        ArrayList<DetailBookBean> hot_data = parseBookListItems(hotOb
                .optJSONArray("list"));

        BookListTab bookListTab = new BookListTab();
        bookListTab.hotCount = h_c;
        bookListTab.newCount = n_c;
        bookListTab.list.addAll(hot_data);
        // Index hot_data.size() is the end of the list just filled with hot items, so the new
        // items go after them.
        bookListTab.list.addAll(hot_data.size(), new_data);
        return bookListTab;
    }

    public static ArrayList<DetailBookBean> parseBookListItems(JSONArray array) {
        if (array != null) {
            try {
                ArrayList<DetailBookBean> list = new ArrayList<DetailBookBean>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject ob = array.getJSONObject(i);
                    // The nested "comment" object is optional; when it is absent, parseComment
                    // returns null and bookList.comment stays null.
                    JSONObject comment = ob.optJSONObject("comment");
                    DetailBookBean bookList = new DetailBookBean();
                    bookList.comment = parseComment(comment);
                    bookList.author = ob.optString("author");
                    bookList.bookId = ob.optString("book_id");
                    bookList.bookName = ob.optString("name");
                    bookList.commenter = ob.optString("nick_name");
                    bookList.commentId = ob.optString("cmnt_id");
                    // Read as an int with 0 as the default, whereas parseBookWithLikes keeps
                    // like_num as a string.
                    bookList.likeCount = ob.optInt("like_num", 0);
                    bookList.resourceId = ob.optString("id");
                    bookList.coverUrl = ob.optString("cover");
                    list.add(bookList);
                }
                return list;
            } catch (Exception e) {
            }
        }

        return null;
    }

    /**
     * Returns null only for a null object. The title comes from "name" and the like count is kept
     * as a string that defaults to "0".
     */
    public static ReplenishBookBean parseBookWithLikes(JSONObject ob) {
        if (ob == null)
            return null;
        ReplenishBookBean book = new ReplenishBookBean();
        try {
            book.author = ob.optString("author");
            book.bookId = ob.optString("book_id");
            book.bookName = ob.optString("name");
            book.commenter = ob.optString("nick_name");
            book.commentId = ob.optString("cmnt_id");
            book.likeNum = ob.optString("like_num", "0");
        } catch (Exception e) {
        }
        return book;
    }

    /**
     * Same shape as parseBookWithLikes, but the title is read from "book_name" and no like count
     * is read. parseBaseComment calls it for each attached book.
     */
    public static ReplenishBookBean parseAdditionBook(JSONObject ob) {
        if (ob == null)
            return null;
        ReplenishBookBean book = new ReplenishBookBean();
        try {
            book.author = ob.optString("author");
            book.bookId = ob.optString("book_id");
            book.bookName = ob.optString("book_name");
            book.commentId = ob.optString("cmnt_id");
            book.commenter = ob.optString("nick_name");
        } catch (Exception e) {
        }
        return book;
    }


    /**
     * Builds full comments through parseComment. Any non-object entry makes the whole result null.
     */
    public static ArrayList<comment.DetailComment> parseComments(JSONArray array) {
        if (array != null) {
            try {
                ArrayList<comment.DetailComment> list = new ArrayList<comment.DetailComment>();
                for (int i = 0; i < array.length(); i++) {
                    list.add(parseComment(array.getJSONObject(i)));
                }
                return list;
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * Adds the top-level fields "reply", "avatar" and "agree" to the shared base fields. Reply
     * rows read their count from "reply_all" instead, in parseReplies.
     */
    public static comment.DetailComment parseComment(JSONObject ob) {
        if (ob != null) {
            try {
                comment.DetailComment comment = new comment.DetailComment();
                parseBaseComment(comment, ob);

                comment.replyCount = ob.optInt("reply");// 子楼层条数
                comment.avatar = ob.optString("avatar");// 头像url
                comment.agreeCount = ob.optInt("agree");// 赞数

                return comment;
            } catch (Exception e) {

            }
        }
        return null;
    }

    /**
     * Precondition: neither argument is null. Attached books are appended to
     * comment.additionBooks, not assigned, so the method expects a fresh comment; a second call on
     * the same object would add the books twice.
     */
    public static void parseBaseComment(comment.BaseComment comment, JSONObject ob) {
        comment.userName = ob.optString("user_name");
        comment.userNick = ob.optString("user_nick");
        comment.time = ob.optString("time");
        comment.content = ob.optString("content");// 内容
        comment.id = ob.optString("id");// 回复id
        JSONArray books = ob.optJSONArray("addition_books");
        if (books != null) {
            int count = books.length();
            if (count > 0) {
                try {
                    for (int i = 0; i < count; i++) {
                        ReplenishBookBean book = parseAdditionBook(books
                                .getJSONObject(i));
                        comment.additionBooks.add(book);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Parses reply rows. Each row gets the base fields, its parent id and the total reply count
     * from "reply_all", but no avatar or agree count.
     */
    public static ArrayList<comment.DetailComment> parseReplies(JSONArray array) {
        if (array != null) {
            try {
                ArrayList<comment.DetailComment> list = new ArrayList<comment.DetailComment>();
                for (int i = 0; i < array.length(); i++) {
                    comment.DetailComment comment = new comment.DetailComment();
                    JSONObject ob = array.getJSONObject(i);
                    parseBaseComment(comment, ob);
                    comment.targetId = ob.optString("parent");// 父id
                    comment.replyCount = ob.optInt("reply_all");// 子楼层总条数
                    list.add(comment);
                }
                return list;
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * Builds a container comment whose only filled fields are replies and parentInfo. Each entry
     * of "reply_list" carries its own "reply_list", parsed one level deeper by parseReplies. A
     * null ob throws inside the try and yields null. An absent "reply_list" leaves replies as
     * DetailComment initialises it, and an absent "parent_info" makes parentInfo null.
     */
    public static comment.DetailComment parseReplyDetail(JSONObject ob) {
        comment.DetailComment comment = new comment.DetailComment();
        try {
            JSONArray muluArray = ob.optJSONArray("reply_list");
            if (muluArray != null) {
                ArrayList<comment.DetailComment> list = new ArrayList<comment.DetailComment>();
                for (int i = 0; i < muluArray.length(); i++) {
                    comment.DetailComment subComment = new comment.DetailComment();
                    JSONObject sub_ob = muluArray.getJSONObject(i);
                    parseBaseComment(subComment, sub_ob);

                    subComment.replyCount = sub_ob.optInt("reply_all");// 子楼层总条数
                    subComment.targetId = sub_ob.optString("parent");

                    subComment.replies = parseReplies(sub_ob.optJSONArray("reply_list"));
                    list.add(subComment);
                }
                comment.replies = list;
            }

            comment.parentInfo = parseReplies(ob.optJSONArray("parent_info"));
            return comment;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Has three outcomes: null for a null array, an empty list for an empty array, and on failure
     * at element i the list holding entries 0 to i-1. The last happens because bookArr is assigned
     * before the loop and returned after the catch.
     */
    public static ArrayList<BookBean> parseBookListBooks(JSONArray booksArray) {
        ArrayList<BookBean> bookArr = null;
        try {
            if (booksArray != null && booksArray.length() > 0) {
                bookArr = new ArrayList<BookBean>();
                for (int i = 0; i < booksArray.length(); i++) {
                    BookListBook book = new BookListBook();
                    JSONObject obj = booksArray.getJSONObject(i);
                    book.description = obj.optString("description");
                    // Replaces the field default "false". A missing key gives "", so isIsbnBook
                    // returns false.
                    book.isIsbn = obj.optString("is_isbn");
                    book.bookName = obj.optString("name");
                    book.author = obj.optString("author");
                    book.intro = obj.optString("description", "");
                    book.cover = obj.optString("cover");
                    book.likeCount = obj.optInt("like", 0);
                    book.bookId = obj.optString("id");
                    // A missing key gives "", which replaces the default "true", so
                    // canAddToBookshelf then returns false.
                    book.canAddBookshelf = obj.optString("can_add_bookshelf");
                    book.referee = obj.optString("referee");
                    bookArr.add(book);
                }
            } else if (booksArray != null && booksArray.length() == 0) {
                return new ArrayList<BookBean>();
            }
        } catch (Exception e) {

        }
        return bookArr;
    }

    /**
     * Returns null on any exception, including a null ob. The server "description" is stored in
     * listInfo.listId and "is_public" in listInfo.items, and BookListRequest.updateBookList sends
     * those two fields back under the same keys.
     */
    public static BookListDetail parseBookListDetail(JSONObject ob) {
        try {
            BookListDetail detail = new BookListDetail();
            detail.listInfo.id = ob.optString("id");
            detail.updateTime = ob.optString("update_time");
            detail.listInfo.listId = ob.optString("description");
            detail.commentCount = ob.optInt("comment_num");
            detail.listInfo.total = ob.optInt("total");
            detail.creatorName = ob.optString("user_nick");
            detail.createTime = ob.optString("create_time");
            detail.listInfo.name = ob.optString("name");
            detail.collectCount = ob.optInt("fav_num");
            detail.userLevel = ob.optInt("user_level");
            detail.listInfo.count = ob.optInt("count");
            detail.likeCount = ob.optInt("like");
            detail.type = ob.optInt("type");
            detail.creatorId = ob.optString("user_name");
            detail.likable = ob.optString("likable");
            detail.favoriteAble = ob.optString("favorite_able");
            detail.avatar = ob.optString("avatar");
            detail.status = ob.optString("status");
            detail.listInfo.canAdd = ob.optString("can_add");
            detail.listInfo.items = ob.optString("is_public");
            // getJSONArray throws when "tags" is missing or not an array, so a detail without tags
            // comes back as null from the catch.
            JSONArray tagArray = ob.getJSONArray("tags");
            if (tagArray != null) {
                int count = tagArray.length();
                StringBuilder builder = new StringBuilder();
                // Empty tag strings are skipped. The others are joined, each followed by an
                // ideographic comma and a space.
                for (int i = 0; i < count; i++) {
                    String tag = tagArray.getString(i);
                    if (!TextUtils.isEmpty(tag)) {
                        builder.append(tag + "\u3001 ");
                    }
                }
                // 去掉最后一个分隔符
                if (builder.indexOf("\u3001 ") > 0) {
                    builder.deleteCharAt(builder.lastIndexOf("\u3001 "));
                }
                detail.tags = builder.toString();
            }
            return detail;
        } catch (Exception e) {
            return null;
        }
    }

}
