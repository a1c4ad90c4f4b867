/*
 * Binds the alert_txt_base layout, a RelativeLayout root with a single required text view. inflate
 * produces the tree, and bind finds delete_source_show below the root or throws a
 * NullPointerException that gives its resource name.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class AlertTxtBaseBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final TextView deleteSourceShow;

    public AlertTxtBaseBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView deleteSourceShow) {
        this.rootView = rootView;
        this.deleteSourceShow = deleteSourceShow;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlertTxtBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlertTxtBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the call returns this layout's root, which bind needs.
        // Attaching, when asked for, is a separate addView that needs a non-null parent.
        View root = inflater.inflate(R.layout.alert_txt_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlertTxtBaseBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        missingId: {
            id = R.id.delete_source_show;
            TextView deleteSourceShow = ViewBindings.findChildViewById(rootView, id);
            if (deleteSourceShow == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout fails here with ClassCastException, after the
            // lookup has succeeded.
            return new AlertTxtBaseBinding((RelativeLayout) rootView, deleteSourceShow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
