/*
 * Binds the alert_delete_base layout: a RelativeLayout root with a checkbox and a text view.
 * inflate builds the tree, and bind looks up the two children in order, checkbox first, stopping
 * at the first one that is absent. The constructor is public but does no checks, so bind is the
 * path that makes sure both children were found.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class AlertDeleteBaseBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final AppCompatCheckBox deleteSourceCheckbox;
    @NonNull
    public final TextView deleteSourceShow;

    public AlertDeleteBaseBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatCheckBox deleteSourceCheckbox,
            @NonNull TextView deleteSourceShow) {
        this.rootView = rootView;
        this.deleteSourceCheckbox = deleteSourceCheckbox;
        this.deleteSourceShow = deleteSourceShow;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlertDeleteBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlertDeleteBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent true needs a non-null parent, because addView is called on it directly.
        View root = inflater.inflate(R.layout.alert_delete_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlertDeleteBaseBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        missingId: {
            id = R.id.delete_source_checkbox;
            // If both children are missing, this lookup fails first, so the error names
            // delete_source_checkbox and the text view is never searched.
            AppCompatCheckBox deleteSourceCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (deleteSourceCheckbox == null) {
                break missingId;
            }

            id = R.id.delete_source_show;
            TextView deleteSourceShow = ViewBindings.findChildViewById(rootView, id);
            if (deleteSourceShow == null) {
                break missingId;
            }

            // The RelativeLayout cast runs only after both lookups succeed. A root of another type
            // gives ClassCastException here instead of the missing-view error.
            return new AlertDeleteBaseBinding((RelativeLayout) rootView, deleteSourceCheckbox,
                    deleteSourceShow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
