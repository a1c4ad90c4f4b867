package qk;

import pk.BookInfo;
import pk.IsbnBook;
import pk.NamedBook;
import pk.SuggestItem;

import search.SearchSuggestion;

import xh.BaseItem;

/**
 * The book-list search as the add-book panel asks for it: suggestions for typed text and pages of
 * books. The requests go through BookListManager; the replies come back as pk items.
 */
public class BookSearchManager {
    private static final BookSearchManager sInstance = new BookSearchManager();

    public static BookSearchManager getInstance() {
        return sInstance;
    }

    public void loadSuggest(String text, final SuggestCallback callback) {
        BookListManager.getInstance().loadSuggestion(text, new BookListManager.SessionCallback() {
            @Override
            public void onSuccess(String searchText, SearchSuggestion[] results) {
                int n = results == null ? 0 : results.length;
                SuggestItem[] items = new SuggestItem[n];
                for (int i = 0; i < n; i++) {
                    items[i] = new SuggestItem();
                    items[i].word = results[i].word;
                    items[i].type = results[i].type;
                }
                callback.onSuggestLoaded(searchText, items);
            }

            @Override
            public void onError(int code, String msg) {
                callback.onSuggestFailed(code, msg);
            }
        });
    }

    public void loadSuggestBooksV2(String text, int type, int page, int pageSize, final PageCallback callback) {
        BookListManager.getInstance().loadSuggestBooksV2(text, type, page, pageSize, new BookListManager.PageCallback() {
            @Override
            public void onSuccess(String searchText, int page, PagedResult<BaseItem[]> result) {
                callback.onPageLoaded(searchText, page, toPage(result, page));
            }

            @Override
            public void onError(String searchText, int page) {
                callback.onPageFailed(searchText, page);
            }
        });
    }

    static PageResult<BookInfo[]> toPage(PagedResult<BaseItem[]> result, int page) {
        PageResult<BookInfo[]> out = new PageResult<BookInfo[]>();
        out.page = page;
        if (result instanceof booklist.PageResult) {
            booklist.PageResult<BaseItem[]> paged = (booklist.PageResult<BaseItem[]>) result;
            if (paged.currentPage > 0) {
                out.page = paged.currentPage;
            }
            out.totalPages = paged.totalPage;
            out.totalCount = paged.total;
        }
        BaseItem[] data = result.data;
        BookInfo[] books = new BookInfo[data.length];
        for (int i = 0; i < data.length; i++) {
            if (data[i] instanceof xh.IsbnBook) {
                xh.IsbnBook src = (xh.IsbnBook) data[i];
                IsbnBook b = new IsbnBook();
                b.id = src.bookId;
                b.name = src.bookName;
                b.coverUrl = src.picUrl;
                b.author = src.author;
                b.isbn = src.isbn;
                b.description = src.description;
                books[i] = b;
            } else {
                xh.BookInfo src = (xh.BookInfo) data[i];
                NamedBook b = new NamedBook();
                b.id = src.bookId;
                b.name = src.displayBookName;
                b.coverUrl = src.picUrl;
                b.author = src.author;
                b.description = src.description;
                books[i] = b;
            }
        }
        out.items = books;
        return out;
    }

    public interface SuggestCallback {
        void onSuggestLoaded(String text, SuggestItem[] items);

        void onSuggestFailed(int code, String msg);
    }

    public interface PageCallback {
        void onPageLoaded(String text, int page, PageResult<BookInfo[]> result);

        void onPageFailed(String text, int page);
    }
}
