/*
 * Binds the fragment_all_category layout: a ConstraintLayout root holding a NoDataView, a
 * RecyclerView and a ZYTitleBar. Either inflate overload creates the tree and hands the root to
 * bind. bind looks up the three children by ID, throws on the first one missing, and otherwise
 * returns an instance whose final fields hold those views.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

/** fragment_all_category 的 ViewBinding。 */
public final class FragmentAllCategoryBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final NoDataView noDataView;
    @NonNull public final RecyclerView rvContainer;
    @NonNull public final ZYTitleBar zyTitle;
    public FragmentAllCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull NoDataView noDataView,
            @NonNull RecyclerView rvContainer, @NonNull ZYTitleBar zyTitle) {
        this.rootView = rootView;
        this.noDataView = noDataView;
        this.rvContainer = rvContainer;
        this.zyTitle = zyTitle;
    }
    @Override @NonNull public ConstraintLayout getRoot() { return rootView; }
    /**
     * With no parent, the root's layout_* attributes from XML are not turned into layout params.
     * The root then gets params from whatever container it is later added to.
     */
    @NonNull public static FragmentAllCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    @NonNull public static FragmentAllCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached, then adds the root itself only when asked. With a null
        // parent and attachToParent true, the addView call throws.
        View root = inflater.inflate(R.layout.fragment_all_category, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
    @NonNull public static FragmentAllCategoryBinding bind(@NonNull View rootView) {
        // Lookups run in the order no_data_view, rv_container, zy_title. Each returns null when no
        // view below rootView carries that ID, and the first null ends the bind with a
        // NullPointerException naming the resource.
        int id = R.id.no_data_view;
        NoDataView noDataView = ViewBindings.findChildViewById(rootView, id);
        if (noDataView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.rv_container;
        RecyclerView rvContainer = ViewBindings.findChildViewById(rootView, id);
        if (rvContainer == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.zy_title;
        ZYTitleBar zyTitle = ViewBindings.findChildViewById(rootView, id);
        if (zyTitle == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        // The cast comes only after all three children are found. A root that is not a
        // ConstraintLayout therefore fails with ClassCastException rather than the missing-view
        // message.
        return new FragmentAllCategoryBinding((ConstraintLayout) rootView, noDataView, rvContainer, zyTitle);
    }
}
