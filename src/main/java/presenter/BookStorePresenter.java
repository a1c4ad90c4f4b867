/*
 * Presenter for a book store fragment that keeps a loading flag, a list callback and the current
 * book id. refresh always calls load with page 1 and isLoadMore false, passing isReset through
 * unchanged.
 */
package presenter;

import bk.BasePresenter;

import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;

import java.util.concurrent.atomic.AtomicBoolean;

import yj.ListCallback;

public class BookStorePresenter extends BasePresenter {
    /**
     * Starts false, and AtomicBoolean allows compareAndSet from any thread.
     */
    public AtomicBoolean loading = new AtomicBoolean(false);
    public ListCallback listCallback ;
    public String bookId;

    public BookStorePresenter(BookStoreFragmentBase view) {
        super(view);
    }

    public void refresh(boolean isReset) {
        load(1, false, isReset);
    }

    public void setBookId(String id) {
        this.bookId = id;
    }

    public void load(final int currentPage, final boolean isLoadMore, boolean isReset) {

    }
}
