package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

/**
 * An ViewBinding created to access views by it's id.
 */
public final class MoreListBinding implements ViewBinding {
    /**
     * All three child fields are required, so none of them is ever null in a constructed binding.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final RecyclerView moreListRecyclerview;
    /**
     * NoDataView and the recycler view are both always bound. Which one is visible is not decided
     * here.
     */
    @NonNull
    public final NoDataView noDataView;
    @NonNull
    public final ZYTitleBar publicTop;

    public MoreListBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView moreListRecyclerview, @NonNull NoDataView noDataView,
            @NonNull ZYTitleBar publicTop) {
        this.rootView = rootView;
        this.moreListRecyclerview = moreListRecyclerview;
        this.noDataView = noDataView;
        this.publicTop = publicTop;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Children are checked in the order recycler view, no-data view, title bar. The first one not
     * found ends the search.
     */
    @NonNull
    public static MoreListBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so after a break it names the missing view, e.g.
        // public_top when only the title bar is absent.
        missingId: {
            id = R.id.more_list_recyclerview;
            RecyclerView moreListRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (moreListRecyclerview == null) {
                break missingId;
            }

            id = R.id.no_data_view;
            NoDataView noDataView = ViewBindings.findChildViewById(rootView, id);
            if (noDataView == null) {
                break missingId;
            }

            id = R.id.public_top;
            ZYTitleBar publicTop = ViewBindings.findChildViewById(rootView, id);
            if (publicTop == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new MoreListBinding((LinearLayout) rootView, moreListRecyclerview, noDataView,
                    publicTop);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates a new instance of MoreListBinding.
     * @param inflater fully configured {@link LayoutInflater}.
     * @param parent the parent view for the new {@link View}.
     * @param attachToParent true to attach the inflated hierarchy to <code>parent</code>, or
     *                       false to leave it detached.
     * @return binding for the inflated {@link View}.
     */
    @NonNull
    public static MoreListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the layout root rather than parent, as bind requires.
        View root = inflater.inflate(R.layout.more_list, parent, false);
        // attachToParent true with a null parent fails here.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Inflates a new instance of MoreListBinding without attaching to a parent view.
     * @param inflater fully configured {@link LayoutInflater}.
     * @return binding for the inflated {@link View}.
     */
    @NonNull
    public static MoreListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into LayoutParams.
        return inflate(inflater, null, false);
    }
}
