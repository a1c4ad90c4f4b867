/*
 * Binds fragment_book_detail_item: a FrameLayout root holding a LinearLayout, a
 * MaterialProgressBar, an ExtremeNestedScrollView and a TextView. Both inflate overloads funnel
 * into bind. bind resolves the four children by ID one after another and throws a
 * NullPointerException naming the first ID it cannot find. A returned binding therefore has every
 * field non-null and pointing into the same view tree as rootView.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.ExtremeNestedScrollView;

/** fragment_book_detail_item 的 ViewBinding。 */
public final class FragmentBookDetailItemBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;
    /**
     * Each lookup searches every child of the root together with that child's descendants. These
     * views can therefore sit at any depth in the layout, not only directly under the FrameLayout.
     */
    @NonNull public final LinearLayout llContainer;
    @NonNull public final MaterialProgressBar mdProgress;
    @NonNull public final ExtremeNestedScrollView nsvContainer;
    @NonNull public final TextView tvNetError;
    public FragmentBookDetailItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llContainer,
            @NonNull MaterialProgressBar mdProgress, @NonNull ExtremeNestedScrollView nsvContainer,
            @NonNull TextView tvNetError) {
        this.rootView = rootView;
        this.llContainer = llContainer;
        this.mdProgress = mdProgress;
        this.nsvContainer = nsvContainer;
        this.tvNetError = tvNetError;
    }
    @Override @NonNull public FrameLayout getRoot() { return rootView; }
    @NonNull public static FragmentBookDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    @NonNull public static FragmentBookDetailItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The tree is always inflated detached. When attachToParent is true it is then added with
        // addView, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_book_detail_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
    @NonNull public static FragmentBookDetailItemBinding bind(@NonNull View rootView) {
        // Order is ll_container, md_progress, nsv_container, tv_net_error. Reusing the id variable
        // means a missing md_progress, say, is reported by its resource name, and nsv_container
        // and tv_net_error are never looked up.
        int id = R.id.ll_container;
        LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
        if (llContainer == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.md_progress;
        MaterialProgressBar mdProgress = ViewBindings.findChildViewById(rootView, id);
        if (mdProgress == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.nsv_container;
        ExtremeNestedScrollView nsvContainer = ViewBindings.findChildViewById(rootView, id);
        if (nsvContainer == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.tv_net_error;
        TextView tvNetError = ViewBindings.findChildViewById(rootView, id);
        if (tvNetError == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        // The root is cast only after all four lookups succeed. A root that is not a FrameLayout
        // fails here with ClassCastException instead of the missing-view message.
        return new FragmentBookDetailItemBinding((FrameLayout) rootView, llContainer, mdProgress,
                nsvContainer, tvNetError);
    }
}
