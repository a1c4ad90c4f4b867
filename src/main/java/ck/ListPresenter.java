package ck;

import bk.BasePresenter;

import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;

import java.util.concurrent.atomic.AtomicBoolean;

import yj.ListCallback;

/**
 * A presenter that loads a list page by page into its ListCallback. Subclasses request a page;
 * loading stays set while a request is in flight so that repeated scroll events send one request.
 */
public abstract class ListPresenter extends BasePresenter {
    public ListCallback listCallback;
    /**
     * What the list shows, such as a subject label; subclasses send it with their requests.
     */
    public String label;
    public AtomicBoolean loading = new AtomicBoolean(false);

    public ListPresenter(BookStoreFragmentBase view) {
        super(view);
    }

    /**
     * update is true for a following page; isReset is true when the list is reloaded from the
     * start.
     */
    public abstract void requestPage(int page, boolean update, boolean isReset);

    public void refresh(boolean isReset) {
        requestPage(1, false, isReset);
    }

    public void loadFirstPage(boolean isReset) {
        refresh(isReset);
    }

    public void loadPage(int page, boolean update, boolean isReset) {
        requestPage(page, update, isReset);
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void destroy() {
        detachView();
        listCallback = null;
    }
}
