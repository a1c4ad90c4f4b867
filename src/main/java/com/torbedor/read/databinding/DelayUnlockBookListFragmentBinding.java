/*
 * Holds typed references to the views of the delay_unlock_book_list_fragment layout, which has a
 * FrameLayout root containing a no-book tip, a RecyclerView and a TextView. Callers can get an
 * instance from inflate, which inflates the layout and hands its root to bind, or call bind
 * directly on a view that is already inflated. bind looks up each child by id and stops at the
 * first one it cannot find, so a binding returned by bind has every field set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class DelayUnlockBookListFragmentBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LinearLayout noBookTipId;

    @NonNull
    public final RecyclerView recyclerViewId;

    @NonNull
    public final TextView tvNoCloudbook;

    public DelayUnlockBookListFragmentBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout noBookTipId, @NonNull RecyclerView recyclerViewId,
            @NonNull TextView tvNoCloudbook) {
        this.rootView = rootView;
        this.noBookTipId = noBookTipId;
        this.recyclerViewId = recyclerViewId;
        this.tvNoCloudbook = tvNoCloudbook;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DelayUnlockBookListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DelayUnlockBookListFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed to the inflater only so that layout params are resolved against it.
        // Attaching is done separately below, so calling with attachToParent true and a null
        // parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.delay_unlock_book_list_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DelayUnlockBookListFragmentBinding bind(@NonNull View rootView) {
        // id records the view currently being looked up, so when a lookup fails and control breaks
        // out of the block, the error names that first missing view. For example, if only
        // tv_no_cloudbook is absent, the message ends with its resource name.
        int id;
        missingId: {
            id = R.id.no_book_tip_id;
            LinearLayout noBookTipId = ViewBindings.findChildViewById(rootView, id);
            if (noBookTipId == null) {
                break missingId;
            }

            id = R.id.recycler_view_id;
            RecyclerView recyclerViewId = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewId == null) {
                break missingId;
            }

            id = R.id.tv_no_cloudbook;
            TextView tvNoCloudbook = ViewBindings.findChildViewById(rootView, id);
            if (tvNoCloudbook == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a FrameLayout.
            return new DelayUnlockBookListFragmentBinding((FrameLayout) rootView, noBookTipId,
                    recyclerViewId, tvNoCloudbook);
        }
        // This is reached only by a break from the labeled block, and getResourceName turns the
        // numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
