/*
 * Binds loading_error_page_layout to a holder with its LinearLayout root, that same root again as
 * netErrorContainer, and an ImageView and a TextView beneath it. Callers get an instance from
 * inflate or bind; a missing child stops construction with an exception that names it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

/**
 * loading_error_page_layout.xml
 */
public final class LoadingErrorPageLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Refers to the root view, not a separate child; bind sets it by casting rootView.
     */
    @NonNull
    public final LinearLayout netErrorContainer;

    @NonNull
    public final ImageView netErrorIv;

    @NonNull
    public final TextView netErrorTv;

    /**
     * Stores the given views without checks; bind is the path that ensures they are non-null.
     */
    public LoadingErrorPageLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout netErrorContainer, @NonNull ImageView netErrorIv,
            @NonNull TextView netErrorTv) {
        this.rootView = rootView;
        this.netErrorContainer = netErrorContainer;
        this.netErrorIv = netErrorIv;
        this.netErrorTv = netErrorTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingErrorPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always passes false to the inflater and attaches manually, so the returned root is
     * the inflated view itself rather than the parent.
     */
    @NonNull
    public static LoadingErrorPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.loading_error_page_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingErrorPageLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast happens before the two lookups, so a root that is not a LinearLayout fails
            // with ClassCastException rather than the missing-view error.
            LinearLayout netErrorContainer = (LinearLayout) rootView;

            id = R.id.net_error_iv;
            ImageView netErrorIv = ViewBindings.findChildViewById(rootView, id);
            if (netErrorIv == null) {
                break missingId;
            }

            id = R.id.net_error_tv;
            TextView netErrorTv = ViewBindings.findChildViewById(rootView, id);
            if (netErrorTv == null) {
                break missingId;
            }

            return new LoadingErrorPageLayoutBinding((LinearLayout) rootView, netErrorContainer,
                    netErrorIv, netErrorTv);
        }
        // Reached only by a break; id then holds net_error_iv or net_error_tv, whichever lookup
        // returned null first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
