/*
 * Holds a nullable reference to a book store fragment and answers questions about it for presenter
 * subclasses. The view is set by the constructor, attachView or setView and cleared by detachView
 * or onDestroy, so subclasses check isViewActive before touching it. getHostActivity falls back to
 * the app's current activity when no view is held.
 */
package bk;

import android.app.Activity;
import android.content.Context;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;

import java.util.Objects;

public class BasePresenter {

    public BookStoreFragmentBase view;

    public BasePresenter() {
    }

    public BasePresenter(BookStoreFragmentBase view) {
        Objects.requireNonNull(view, "View cannot be null!");
        this.view = view;
    }

    public void attachView(BookStoreFragmentBase view) {
        setView(view);
    }

    public void setView(BookStoreFragmentBase view) {
        this.view = view;
    }

    public BookStoreFragmentBase getView() {
        return view;
    }

    public BookStoreFragmentBase getFragment() {
        return view;
    }

    public BookStoreFragmentBase fragment() {
        return view;
    }

    /**
     * Dereferences view directly, so it throws NullPointerException after detachView.
     */
    public Context getContext() {
        return view.getContext();
    }

    public boolean isViewActive() {
        // A non-null view is not enough: the fragment must also be added and still have an
        // activity.
        return view != null && view.isAdded() && view.getActivity() != null;
    }

    public boolean isViewAttached() {
        return isViewActive();
    }

    public Activity getActivity() {
        return getHostActivity();
    }

    public Activity getHostActivity() {
        return view == null ? APP.getCurrActivity() : view.getActivity();
    }

    public void onDestroy() {
        detachView();
    }

    public void detachView() {
        view = null;
    }

}
