/*
 * Builds and sends the book-list network calls: loading lists, books, comments and replies, and
 * editing, liking, favouriting and commenting. Each call creates its own HttpChannel bound to the
 * caller's listener and fills a string map. Only once the map is complete does it pass the map to
 * AccountTask.signParams, then it sends the map to the address from URL.buildUrl. Results reach
 * the caller only through that listener. Most calls add user_name from the Account singleton.
 * loadBookListsOfBook is the one call that uses no map and no signing and puts its argument
 * straight into the URL.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.text.TextUtils;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.net.OnHttpEventListener;

import app.account.AccountTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookListRequest {

    /**
     * Equals the size of 10 that loadBookListBooks and loadBookListFirstPage send as a literal
     * string.
     */
    public static final int PAGE_SIZE  = 10;


    /**包含某本书的书单**/
    public void loadBookListsOfBook(String bookId, OnHttpEventListener listener) {
        // bookId is appended to the base URL unescaped, with no user_name and no signParams step.
        vm.HttpChannel urlHttp = new vm.HttpChannel();
        String url = URL.URL_BOOKLISTS_OF_BOOK + bookId;
        urlHttp.setListener(listener);
        urlHttp.getUrlString(URL.buildUrl(url));
    }


    /**点赞*/
	public void likeComment(String bookListId, String cmntId,	OnHttpEventListener listener) {
		// cancelLikeComment sends the same three parameters, so the two calls differ only in their
		// endpoint.
		vm.HttpChannel httpChannel  = new vm.HttpChannel(listener);
		Map<String, String> params = new HashMap<>();
		params.put("cmnt_id", cmntId);
		params.put("booklist_id", bookListId);
        params.put("user_name", Account.getInstance().getUserName());
		String url = URL.URL_COMMENT_LIKE;
		AccountTask.signParams(params);
		httpChannel.sendWithParams(URL.buildUrl(url), params);
	}

	/**
	 * 取消赞
	 * @param bookListId
	 * @param cmntId		点赞id
	 * @param listener
	 */
	public void cancelLikeComment(String bookListId, String cmntId,	OnHttpEventListener listener) {
		vm.HttpChannel httpChannel  = new vm.HttpChannel(listener);
		Map<String, String> params = new HashMap<>();
		params.put("cmnt_id", cmntId);
		params.put("booklist_id", bookListId);
        params.put("user_name", Account.getInstance().getUserName());
		String url = URL.URL_COMMENT_CANCEL_LIKE;
		AccountTask.signParams(params);
		httpChannel.sendWithParams(URL.buildUrl(url), params);
	}

	/**
	 * Sends list metadata only, no books. The description comes from listInfo.listId and is_public
	 * from listInfo.items, which is where parseBookListDetail stores those server fields, so
	 * unchanged values go back as they came.
	 */
	public void updateBookList(uk.BookListDetail bl, OnHttpEventListener listener) {
		vm.HttpChannel httpChannel  = new vm.HttpChannel(listener);
		Map<String, String> params = new HashMap<>();
		params.put("booklist_id", bl.listInfo.id);
		params.put("name", bl.listInfo.name);
		params.put("description", bl.listInfo.listId);
        params.put("user_name", Account.getInstance().getUserName());
		params.put("is_public", bl.listInfo.items);
        params.put("can_add", bl.listInfo.canAdd);
		String url = URL.URL_BOOKLIST_UPDATE;
		AccountTask.signParams(params);
		httpChannel.sendWithParams(URL.buildUrl(url), params);
	}

	/**
	 * Uses the same endpoint as updateBookList but adds need_filter and the books array. Unlike
	 * there, name and description come from the arguments rather than bl, and each is left out of
	 * the request when null.
	 */
	public void saveBookList(String tag_name, String tag_des, uk.BookListDetail bl, OnHttpEventListener listener) {
		vm.HttpChannel httpChannel  = new vm.HttpChannel(listener);
		Map<String, String> params = new HashMap<>();
		params.put("booklist_id", bl.listInfo.id);
		params.put("need_filter", "True");
		if (tag_name != null) {
			params.put("name", tag_name);
		}
		if (tag_des != null) {
			params.put("description", tag_des);
		}
        params.put("user_name", Account.getInstance().getUserName());
		params.put("is_public", bl.listInfo.items);
        params.put("can_add", bl.listInfo.canAdd);

		// The books parameter is sent only when hotBooks is non-empty. If none of its entries is
		// included, the value is "[]".
		if (bl.hotBooks != null && bl.hotBooks.size() > 0) {
			JSONArray booksArr = new JSONArray();
			for (int i = 0; i < bl.hotBooks.size(); i++) {
                uk.BookBean book = bl.hotBooks.get(i);
                // Only BookListBook entries whose editInfo.included is set go into the array;
                // other BookBean kinds are skipped without notice.
                if (book instanceof BookListBook) {
                    BookListBook booklistBook = (BookListBook) book;
                    if (booklistBook.editInfo.included) {
                        try {
                            JSONObject obj = new JSONObject();
                            // For example, an ISBN entry with bookId "42" is sent with id
                            // "ISBN:42", and a plain entry with id "42".
                            if (booklistBook.isIsbnBook()) {
                                obj.put("id", booklistBook.getIsbnId());
                            } else {
                                obj.put("id", booklistBook.bookId);
                            }
                            // JSONObject.put with a null value removes the key, so a book with no
                            // desc is sent with only its id.
                            obj.put("desc", booklistBook.editInfo.desc);
                            booksArr.put(obj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
			}
			params.put("books", booksArr.toString());
		}
		String url = URL.URL_BOOKLIST_UPDATE;
		AccountTask.signParams(params);
		httpChannel.sendWithParams(URL.buildUrl(url), params);
	}

	/**
	 * 参数：user_name,books
	 *
	 * @param books
	 * @param listener
	 */
    public void createBookList(ArrayList<uk.BookBean> books, OnHttpEventListener listener) {
		// Each book is sent with its id, its name after PATH.getBookNameNoQuotation, and an empty
		// desc. A null or empty list sends only user_name.
		vm.HttpChannel httpChannel  = new vm.HttpChannel(listener);
		Map<String, String> params = new HashMap<>();
        params.put("user_name", Account.getInstance().getUserName());
		if (books != null && books.size() > 0) {
            JSONArray bookArr = new JSONArray();
            JSONObject bookObj;
            for (uk.BookBean book : books) {
                try {
                    bookObj = new JSONObject();
                    bookObj.put("id", book.bookId);
                    bookObj.put("book_name", PATH.getBookNameNoQuotation(book.bookName));
                    bookObj.put("desc", "");
                    bookArr.put(bookObj);
                } catch (JSONException e) {
                    // A failing book is left out while the others stay in the array.
                    e.printStackTrace();
                }
            }
            params.put("books", bookArr.toString());
		}
		String url = URL.URL_BOOKLIST_CREATE;
		AccountTask.signParams(params);
		httpChannel.sendWithParams(URL.buildUrl(url), params);
	}

    public void loadBookListDetail(String bookListId, OnHttpEventListener listener) {
		vm.HttpChannel httpChannel  = new vm.HttpChannel(listener);
		Map<String, String> params = new HashMap<>();
        params.put("user_name", Account.getInstance().getUserName());
		params.put("booklist_id", bookListId);
		String url = URL.URL_BOOKLIST_DETAIL;
		AccountTask.signParams(params);
		httpChannel.sendWithParams(URL.buildUrl(url), params);
	}

	/**
	 * @param booklistId
	 * @param page				页数
	 * @param listener
	 */
	public void loadBookListBooksWithoutUser(String booklistId, int page, OnHttpEventListener listener) {
		// Unlike loadBookListBooks, this sends no user_name and no size, only the list id and the
		// page under "page".
		vm.HttpChannel httpChannel  = new vm.HttpChannel(listener);
		Map<String, String> map = new HashMap<>();
        map.put("booklist_id", booklistId);
		map.put("page", "" + page);
        String url = URL.URL_BOOKLIST_MORE_BOOKS_INFO;
        AccountTask.signParams(map);
        httpChannel.sendWithParams(URL.buildUrl(url), map);
	}

    /**
     * 添加评论<br/>
     *
     * @param bookListId
     * @param booksParams
     * @param parentId
     */
    public void addComment(String bookListId, String content, String booksParams,
                    String parentId, OnHttpEventListener listener) {
        vm.HttpChannel httpChannel  = new vm.HttpChannel(listener);
        Map<String, String> params = new HashMap<>();
        params.put("booklist_id", bookListId);
        params.put("user_name", Account.getInstance().getUserName());
        // The isEmpty check comes first so that trim is never called on null. Whitespace-only
        // content is left out, but non-blank content is sent untrimmed, so "  hi " goes as it is.
        if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(content.trim())) {
            params.put("content", content);
        }
        // booksParams and parentId are each added only when non-empty.
        if (!TextUtils.isEmpty(booksParams)) {
            params.put("book_info_list", booksParams);
        }
        if (!TextUtils.isEmpty(parentId)) {
            params.put("parent", parentId);
        }
        String url = URL.URL_BOOKLIST_SUBMIT_COMMENT;
        AccountTask.signParams(params);
        httpChannel.sendWithParams(URL.buildUrl(url), params);
    }


    /**
     * 回复面板<br/>
     * 输入参数：cmnt_id p
     *
     * @param cmnt_id
     */
    public void loadReplyPanel(String cmnt_id, int p, OnHttpEventListener listener) {
        // The page is sent under "p" here, as in loadSubReplies and loadBookListComments, while
        // the other paged calls use "page". loadSubReplies sends identical parameters to a
        // different endpoint.
        vm.HttpChannel httpChannel  = new vm.HttpChannel(listener);
        Map<String, String> params = new HashMap<>();
        params.put("cmnt_id", cmnt_id);
        params.put("p", "" + p);
        String url = URL.URL_BOOKLIST_REPLY_ALL;
        AccountTask.signParams(params);
        httpChannel.sendWithParams(URL.buildUrl(url), params);
    }

    /**
     * 回复列表(子楼层) <br/>
     * <br/>
     *
     * @param cmntId
     * @param p
     * @param listener
     */
    public void loadSubReplies(String cmntId, int p, OnHttpEventListener listener) {
        vm.HttpChannel httpChannel  = new vm.HttpChannel(listener);
        Map<String, String> params = new HashMap<>();
        params.put("cmnt_id", cmntId);
        params.put("p", "" + p);
        String url = URL.URL_BOOKLIST_REPLY_SPECIALIST;
        AccountTask.signParams(params);
        httpChannel.sendWithParams(URL.buildUrl(url), params);
    }

    /**
     * 书单评论列表<br/>
     * 输入参数：booklist_id p
     *
     * @param bookListId
     * @param p
     * @param listener
     */
    public void loadBookListComments(String bookListId, int p, OnHttpEventListener listener) {
        vm.HttpChannel httpChannel  = new vm.HttpChannel(listener);
        Map<String, String> params = new HashMap<>();
        params.put("booklist_id", bookListId);
        params.put("p", "" + p);
        String url = URL.URL_BOOKLIST_COMMENT_LIST;
        AccountTask.signParams(params);
        httpChannel.sendWithParams(URL.buildUrl(url), params);
    }

    public void deleteComment(String bookListId, String cmntId, OnHttpEventListener listener) {
        // Carries user_name together with the list and comment ids, unlike the read-only comment
        // loaders above.
        vm.HttpChannel httpChannel  = new vm.HttpChannel(listener);
        Map<String, String> params = new HashMap<>();
        params.put("user_name", Account.getInstance().getUserName());
        params.put("booklist_id", bookListId);
        params.put("cmnt_id", cmntId);
        String url = URL.URL_BOOKLIST_DELETE_COMMENT;
        AccountTask.signParams(params);
        httpChannel.sendWithParams(URL.buildUrl(url), params);
    }

    public void likeBookList(String bookListId, OnHttpEventListener listener) {
        // likeBookList, favoriteBookList and unfavoriteBookList send the same two parameters and
        // differ only in endpoint.
        vm.HttpChannel httpChannel  = new vm.HttpChannel(listener);
        Map<String, String> params = new HashMap<>();
        params.put("user_name", Account.getInstance().getUserName());
        params.put("booklist_id", bookListId);
        String url = URL.URL_BOOKLIST_LIKE;
        AccountTask.signParams(params);
        httpChannel.sendWithParams(URL.buildUrl(url), params);
    }

    public void favoriteBookList(String bookListId, OnHttpEventListener listener) {
        vm.HttpChannel httpChannel  = new vm.HttpChannel(listener);
        Map<String, String> params = new HashMap<>();
        params.put("user_name", Account.getInstance().getUserName());
        params.put("booklist_id", bookListId);
        String url = URL.URL_BOOKLIST_ADD_FAVORITE;
        AccountTask.signParams(params);
        httpChannel.sendWithParams(URL.buildUrl(url), params);
    }

    public void addToShelf(String bookId, OnHttpEventListener listener) {
        // Sends a single book_id with user_name to URL_BOOKLIST_MULTI_SHARE.
        vm.HttpChannel httpChannel  = new vm.HttpChannel(listener);
        Map<String, String> params = new HashMap<>();
        params.put("user_name", Account.getInstance().getUserName());
        params.put("book_id", bookId);
        String url = URL.URL_BOOKLIST_MULTI_SHARE;
        AccountTask.signParams(params);
        httpChannel.sendWithParams(URL.buildUrl(url), params);
    }

    public void unfavoriteBookList(String bookListId, OnHttpEventListener listener) {
        vm.HttpChannel httpChannel  = new vm.HttpChannel(listener);
        Map<String, String> params = new HashMap<>();
        params.put("user_name", Account.getInstance().getUserName());
        params.put("booklist_id", bookListId);
        String url = URL.URL_BOOKLIST_REMOVE_FAVORITE;
        AccountTask.signParams(params);
        httpChannel.sendWithParams(URL.buildUrl(url), params);
    }

    public void removeAddition(String bookListId, String additionId, OnHttpEventListener listener) {
        // Takes the same parameters as addBookToList; the two differ only in endpoint.
        vm.HttpChannel httpChannel  = new vm.HttpChannel(listener);
        Map<String, String> params = new HashMap<>();
        params.put("user_name", Account.getInstance().getUserName());
        params.put("booklist_id", bookListId);
        params.put("addition_id", additionId);
        String url = URL.URL_BOOKLIST_DELETE_ADDITION;
        AccountTask.signParams(params);
        httpChannel.sendWithParams(URL.buildUrl(url), params);
    }

    /**
     * Likes a book that was added to the list, by its addition id.
     */
    public void addBookToList(String bookListId, String additionId, OnHttpEventListener listener) {
        vm.HttpChannel httpChannel  = new vm.HttpChannel(listener);
        Map<String, String> params = new HashMap<>();
        params.put("user_name", Account.getInstance().getUserName());
        params.put("booklist_id", bookListId);
        params.put("addition_id", additionId);
        String url = URL.URL_BOOKLIST_LIKE_ADDITION;
        AccountTask.signParams(params);
        httpChannel.sendWithParams(URL.buildUrl(url), params);
    }

    public void loadAdditions(String bookListId, int page, OnHttpEventListener listener) {
        // Paged under "page" and, unlike loadBookListBooksWithoutUser, includes user_name.
        vm.HttpChannel httpChannel  = new vm.HttpChannel(listener);
        Map<String, String> params = new HashMap<>();
        params.put("booklist_id", bookListId);
        params.put("page", "" + page);
        params.put("user_name", Account.getInstance().getUserName());
        String url = URL.URL_BOOKLIST_ADDITION_BOOKS;
        AccountTask.signParams(params);
        httpChannel.sendWithParams(URL.buildUrl(url), params);
    }

    /**
     * @param isEdit 仅为 "true" 时提交 is_edit
     */
    public void loadBookListBooks(String bookListId, int page, String isEdit, OnHttpEventListener listener) {
        // Uses the same endpoint as loadBookListBooksWithoutUser but adds user_name, the fixed
        // size and the optional is_edit.
        vm.HttpChannel httpChannel  = new vm.HttpChannel(listener);
        Map<String, String> params = new HashMap<>();
        params.put("user_name", Account.getInstance().getUserName());
        params.put("size", "10");
        params.put("booklist_id", bookListId);
        params.put("page", "" + page);
        if ("true".equals(isEdit)) {
            params.put("is_edit", isEdit);
        }
        String url = URL.URL_BOOKLIST_MORE_BOOKS_INFO;
        AccountTask.signParams(params);
        httpChannel.sendWithParams(URL.buildUrl(url), params);
    }

    /**
     * @param isEdit 仅为 "true" 时提交 is_edit
     */
    public void loadBookListFirstPage(String bookListId, String isEdit, OnHttpEventListener listener) {
        // Sends no page parameter and uses URL_BOOKLIST_INFO instead of the more-books endpoint,
        // with the same fixed size of 10.
        vm.HttpChannel httpChannel  = new vm.HttpChannel(listener);
        Map<String, String> params = new HashMap<>();
        params.put("user_name", Account.getInstance().getUserName());
        params.put("booklist_id", bookListId);
        params.put("size", "10");
        if ("true".equals(isEdit)) {
            params.put("is_edit", isEdit);
        }
        String url = URL.URL_BOOKLIST_INFO;
        AccountTask.signParams(params);
        httpChannel.sendWithParams(URL.buildUrl(url), params);
    }

    public void deleteBook(String bookListId, String bookId, OnHttpEventListener listener) {
        // Identifies the book by book_id within the given list and includes user_name.
        vm.HttpChannel httpChannel  = new vm.HttpChannel(listener);
        Map<String, String> params = new HashMap<>();
        params.put("user_name", Account.getInstance().getUserName());
        params.put("booklist_id", bookListId);
        params.put("book_id", bookId);
        String url = URL.URL_BOOKLIST_DELETE_BOOK;
        AccountTask.signParams(params);
        httpChannel.sendWithParams(URL.buildUrl(url), params);
    }

}
