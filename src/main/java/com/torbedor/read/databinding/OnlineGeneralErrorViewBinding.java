/*
 * Binds the online_general_error_view layout, a RelativeLayout root that holds a required title
 * TextView and a required refresh ImageView. inflate creates the root, attaches it by hand when
 * attachToParent is true and hands it to bind. bind checks the title first and the refresh image
 * second, so when both are absent the exception names only the title ID.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class OnlineGeneralErrorViewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView onlineGeneralErrorViewErrorTitle;

    @NonNull
    public final ImageView onlineGeneralErrorViewRefresh;

    public OnlineGeneralErrorViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView onlineGeneralErrorViewErrorTitle, @NonNull ImageView onlineGeneralErrorViewRefresh) {
        this.rootView = rootView;
        this.onlineGeneralErrorViewErrorTitle = onlineGeneralErrorViewErrorTitle;
        this.onlineGeneralErrorViewRefresh = onlineGeneralErrorViewRefresh;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static OnlineGeneralErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnlineGeneralErrorViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching, so the returned view is the layout root that
        // bind expects; a parent, if given, still supplies its layout params.
        View root = inflater.inflate(R.layout.online_general_error_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnlineGeneralErrorViewBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so a missing one can be named in the exception.
        int id;
        // id holds the lookup in progress; breaking out of this labelled block skips the
        // constructor and falls through to the exception.
        missingId: {
            id = R.id.online_general_error_view__error_title;
            TextView onlineGeneralErrorViewErrorTitle = ViewBindings.findChildViewById(rootView, id);
            if (onlineGeneralErrorViewErrorTitle == null) {
                break missingId;
            }

            id = R.id.online_general_error_view__refresh;
            ImageView onlineGeneralErrorViewRefresh = ViewBindings.findChildViewById(rootView, id);
            if (onlineGeneralErrorViewRefresh == null) {
                break missingId;
            }

            // The RelativeLayout cast comes after both lookups, so a missing child is reported
            // before a root of the wrong type would fail.
            return new OnlineGeneralErrorViewBinding((RelativeLayout) rootView, onlineGeneralErrorViewErrorTitle, onlineGeneralErrorViewRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
