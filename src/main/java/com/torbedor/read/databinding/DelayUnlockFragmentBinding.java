/*
 * Binds the delay_unlock_fragment layout. Its LinearLayout root holds a title bar, an app bar, a
 * tab layout, a tab mask view, a view pager, loading progress views, a tip text and an included
 * error layout. inflate builds the tree and passes its root to bind, which finds each child by id
 * in a fixed order and throws on the first absent one. The included error layout is wrapped in its
 * own StoreOnlineErrorBinding by calling that class's bind on the found view, so this binding
 * exposes a nested binding rather than the raw view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

public final class DelayUnlockFragmentBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final FrameLayout homeLoadingProgress;

    @NonNull
    public final TabLayout homeTab;

    @NonNull
    public final ZYViewPager homeViewpager;

    @NonNull
    public final MaterialProgressBar mdProgress;

    /**
     * Nested binding for the included error layout. Reach its views through this object, because
     * the included root view itself is not stored as a separate field here.
     */
    @NonNull
    public final StoreOnlineErrorBinding storeLoadingError;

    @NonNull
    public final AppCompatTextView tipText;

    @NonNull
    public final ZYTitleBar titleId;

    /**
     * Typed as a plain View, so only View-level operations such as visibility changes are
     * available without a cast.
     */
    @NonNull
    public final View vTabMask;

    public DelayUnlockFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout homeLoadingProgress,
            @NonNull TabLayout homeTab, @NonNull ZYViewPager homeViewpager,
            @NonNull MaterialProgressBar mdProgress,
            @NonNull StoreOnlineErrorBinding storeLoadingError, @NonNull AppCompatTextView tipText,
            @NonNull ZYTitleBar titleId, @NonNull View vTabMask) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.homeLoadingProgress = homeLoadingProgress;
        this.homeTab = homeTab;
        this.homeViewpager = homeViewpager;
        this.mdProgress = mdProgress;
        this.storeLoadingError = storeLoadingError;
        this.tipText = tipText;
        this.titleId = titleId;
        this.vTabMask = vTabMask;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DelayUnlockFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DelayUnlockFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to resolve layout params. Attaching happens by hand below, which
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.delay_unlock_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DelayUnlockFragmentBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, and on failure the labeled block is exited while id
        // still holds the missing view's id. For example, if tip_text is absent after the six
        // earlier views were found, the message names tip_text.
        int id;
        missingId: {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.home_loading_progress;
            FrameLayout homeLoadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (homeLoadingProgress == null) {
                break missingId;
            }

            id = R.id.home_tab;
            TabLayout homeTab = ViewBindings.findChildViewById(rootView, id);
            if (homeTab == null) {
                break missingId;
            }

            id = R.id.home_viewpager;
            ZYViewPager homeViewpager = ViewBindings.findChildViewById(rootView, id);
            if (homeViewpager == null) {
                break missingId;
            }

            id = R.id.md_progress;
            MaterialProgressBar mdProgress = ViewBindings.findChildViewById(rootView, id);
            if (mdProgress == null) {
                break missingId;
            }

            id = R.id.store_loading_error;
            View storeLoadingError = ViewBindings.findChildViewById(rootView, id);
            if (storeLoadingError == null) {
                break missingId;
            }
            // The included view is bound before the remaining lookups. If
            // StoreOnlineErrorBinding.bind throws, then tip_text, title_id and v_tab_mask are
            // never checked, and that exception reaches the caller instead of this method's own.
            StoreOnlineErrorBinding binding_storeLoadingError = StoreOnlineErrorBinding.bind(storeLoadingError);

            id = R.id.tip_text;
            AppCompatTextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }

            id = R.id.title_id;
            ZYTitleBar titleId = ViewBindings.findChildViewById(rootView, id);
            if (titleId == null) {
                break missingId;
            }

            id = R.id.v_tab_mask;
            View vTabMask = ViewBindings.findChildViewById(rootView, id);
            if (vTabMask == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a LinearLayout.
            return new DelayUnlockFragmentBinding((LinearLayout) rootView, appBarLayout,
                    homeLoadingProgress, homeTab, homeViewpager, mdProgress,
                    binding_storeLoadingError, tipText, titleId, vTabMask);
        }
        // Only a break from the block above reaches here, so id is the first view not found, and
        // its full resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
