/*
 * Binds fragment_home_welfare: a ConstraintLayout root with a SlowSwipeRefresh, a RecyclerView, a
 * ViewStub, an AppCompatTextView and a ZYTitleBar. Callers go through either inflate overload or
 * call bind on an existing root. bind looks up the five children by ID in field order and throws
 * at the first one missing. Only a fully resolved set of views reaches the constructor, whose
 * public final fields then expose them directly.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.nativeBookStore.ui.view.SlowSwipeRefresh;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

/** fragment_home_welfare 布局的 ViewBinding。 */
public final class FragmentHomeWelfareBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final SlowSwipeRefresh homePullLoading;
    @NonNull public final RecyclerView rvContainer;
    /**
     * Holds the ViewStub itself. Once the stub is inflated it removes itself from the tree, and
     * this field still points at the stub rather than at the view it produced.
     */
    @NonNull public final ViewStub storeLoadingError;
    @NonNull public final AppCompatTextView tvSearch;
    @NonNull public final ZYTitleBar zyTitle;

    /**
     * Assigns the views as given, without null checks. bind is the only path here that verifies
     * each view before calling this constructor.
     */
    public FragmentHomeWelfareBinding(@NonNull ConstraintLayout rootView,
            @NonNull SlowSwipeRefresh homePullLoading, @NonNull RecyclerView rvContainer,
            @NonNull ViewStub storeLoadingError, @NonNull AppCompatTextView tvSearch,
            @NonNull ZYTitleBar zyTitle) {
        this.rootView = rootView;
        this.homePullLoading = homePullLoading;
        this.rvContainer = rvContainer;
        this.storeLoadingError = storeLoadingError;
        this.tvSearch = tvSearch;
        this.zyTitle = zyTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeWelfareBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root's layout_* attributes from XML are not turned into
        // layout params at inflation time.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeWelfareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root itself. Attaching is done separately so bind always
        // receives the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_home_welfare, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeWelfareBinding bind(@NonNull View rootView) {
        // Five lookups run in the order home_pull_loading, rv_container, store_loading_error,
        // tv_search, zy_title. One shared id variable lets each exception name the ID that failed.
        int id = R.id.home_pull_loading;
        SlowSwipeRefresh homePullLoading = ViewBindings.findChildViewById(rootView, id);
        if (homePullLoading == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.rv_container;
        RecyclerView rvContainer = ViewBindings.findChildViewById(rootView, id);
        if (rvContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // bind needs the stub still present under the root. Binding the same root again after the
        // stub has been inflated would not find a ViewStub at this ID.
        id = R.id.store_loading_error;
        ViewStub storeLoadingError = ViewBindings.findChildViewById(rootView, id);
        if (storeLoadingError == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_search;
        AppCompatTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
        if (tvSearch == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.zy_title;
        ZYTitleBar zyTitle = ViewBindings.findChildViewById(rootView, id);
        if (zyTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast to ConstraintLayout comes after all five lookups. A root of another type passes
        // them and then fails here with ClassCastException.
        return new FragmentHomeWelfareBinding((ConstraintLayout) rootView, homePullLoading, rvContainer,
                storeLoadingError, tvSearch, zyTitle);
    }
}
