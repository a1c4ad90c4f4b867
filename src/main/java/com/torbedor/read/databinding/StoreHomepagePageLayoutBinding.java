/*
 * Binds the homepage page layout, whose root is a ZYShadowBottomLinearLayout. bind looks up a
 * ZYTitleBar, a SlowSwipeRefresh, a StoreVerRecycleView, a content FrameLayout and four ViewStubs
 * by id, and stops at the first one missing. The inflate methods inflate
 * store_homepage_page_layout and delegate to bind. The root is stored twice, as rootView and as
 * storeHomepageRoot. The four stubs are held as stubs, so the views they later inflate cannot be
 * reached through this binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.nativeBookStore.ui.view.SlowSwipeRefresh;
import com.torbedor.iReader.nativeBookStore.ui.view.StoreVerRecycleView;
import com.torbedor.iReader.ui.extension.view.ZYShadowBottomLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class StoreHomepagePageLayoutBinding implements ViewBinding {
    @NonNull
    public final ZYShadowBottomLinearLayout rootView;
    @NonNull
    public final ViewStub commentBottomLayout;
    @NonNull
    public final FrameLayout contentRoot;
    @NonNull
    public final StoreVerRecycleView homePageRecycleview;
    @NonNull
    public final SlowSwipeRefresh homePullLoading;
    @NonNull
    public final ZYTitleBar homeTitle;
    @NonNull
    public final ViewStub storeAuth;
    @NonNull
    public final ZYShadowBottomLinearLayout storeHomepageRoot;
    /**
     * Uses the same id as the storeLoadingError field of StoreHomepageLayoutBinding. Each binding
     * searches only under its own root, so each one finds the stub inside its own layout.
     */
    @NonNull
    public final ViewStub storeLoadingError;
    @NonNull
    public final ViewStub vsNoData;

    /**
     * Assigns every argument unchanged with no checks. bind is the path that finds and checks
     * these views before calling it.
     */
    public StoreHomepagePageLayoutBinding(@NonNull ZYShadowBottomLinearLayout rootView,
            @NonNull ViewStub commentBottomLayout, @NonNull FrameLayout contentRoot,
            @NonNull StoreVerRecycleView homePageRecycleview,
            @NonNull SlowSwipeRefresh homePullLoading, @NonNull ZYTitleBar homeTitle,
            @NonNull ViewStub storeAuth, @NonNull ZYShadowBottomLinearLayout storeHomepageRoot,
            @NonNull ViewStub storeLoadingError, @NonNull ViewStub vsNoData) {
        this.rootView = rootView;
        this.commentBottomLayout = commentBottomLayout;
        this.contentRoot = contentRoot;
        this.homePageRecycleview = homePageRecycleview;
        this.homePullLoading = homePullLoading;
        this.homeTitle = homeTitle;
        this.storeAuth = storeAuth;
        this.storeHomepageRoot = storeHomepageRoot;
        this.storeLoadingError = storeLoadingError;
        this.vsNoData = vsNoData;
    }

    @Override
    @NonNull
    public ZYShadowBottomLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoreHomepagePageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoreHomepagePageLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false builds the root's layout params from parent without attaching.
        // A true attachToParent then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.store_homepage_page_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoreHomepagePageLayoutBinding bind(@NonNull View rootView) {
        // Looks up every required child in order; the first missing one is reported by its id.
        int id;
        // Example: if comment_bottom_layout resolves but content_root does not, id is
        // R.id.content_root when the break leaves this block, and the exception below names that
        // view.
        missingId: {
            id = R.id.comment_bottom_layout;
            ViewStub commentBottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (commentBottomLayout == null) {
                break missingId;
            }

            id = R.id.content_root;
            FrameLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
            if (contentRoot == null) {
                break missingId;
            }

            id = R.id.home_page_recycleview;
            StoreVerRecycleView homePageRecycleview = ViewBindings.findChildViewById(rootView, id);
            if (homePageRecycleview == null) {
                break missingId;
            }

            id = R.id.home_pull_loading;
            SlowSwipeRefresh homePullLoading = ViewBindings.findChildViewById(rootView, id);
            if (homePullLoading == null) {
                break missingId;
            }

            id = R.id.home_title;
            ZYTitleBar homeTitle = ViewBindings.findChildViewById(rootView, id);
            if (homeTitle == null) {
                break missingId;
            }

            id = R.id.store_auth;
            ViewStub storeAuth = ViewBindings.findChildViewById(rootView, id);
            if (storeAuth == null) {
                break missingId;
            }

            // This is the root, cast rather than searched, so id is not set for it. A root of
            // another type throws ClassCastException.
            ZYShadowBottomLinearLayout storeHomepageRoot = (ZYShadowBottomLinearLayout) rootView;

            id = R.id.store_loading_error;
            ViewStub storeLoadingError = ViewBindings.findChildViewById(rootView, id);
            if (storeLoadingError == null) {
                break missingId;
            }

            id = R.id.vs_no_data;
            ViewStub vsNoData = ViewBindings.findChildViewById(rootView, id);
            if (vsNoData == null) {
                break missingId;
            }

            // The same root object is passed twice: cast as the root, and again as
            // storeHomepageRoot.
            return new StoreHomepagePageLayoutBinding((ZYShadowBottomLinearLayout) rootView,
                    commentBottomLayout, contentRoot, homePageRecycleview, homePullLoading,
                    homeTitle, storeAuth, storeHomepageRoot, storeLoadingError, vsNoData);
        }
        // Reached only through a break, so id names the first required view whose lookup returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
