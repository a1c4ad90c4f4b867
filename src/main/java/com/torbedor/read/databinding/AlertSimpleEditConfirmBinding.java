/*
 * Binds the alert_simple_edit_confirm layout, whose root is itself the edit text, so no children
 * are looked up. bind null-checks and casts the root, and the binding's two fields then refer to
 * the same AppCompatEditText.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class AlertSimpleEditConfirmBinding implements ViewBinding {
    @NonNull
    public final AppCompatEditText rootView;
    @NonNull
    public final AppCompatEditText alertSimpleConfirmTip;

    public AlertSimpleEditConfirmBinding(@NonNull AppCompatEditText rootView,
            @NonNull AppCompatEditText alertSimpleConfirmTip) {
        this.rootView = rootView;
        this.alertSimpleConfirmTip = alertSimpleConfirmTip;
    }

    @Override
    @NonNull
    public AppCompatEditText getRoot() {
        return rootView;
    }

    @NonNull
    public static AlertSimpleEditConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlertSimpleEditConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the call returns the edit text itself, which is what bind
        // casts.
        View root = inflater.inflate(R.layout.alert_simple_edit_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlertSimpleEditConfirmBinding bind(@NonNull View rootView) {
        // The annotation is not enforced at run time. This check turns a null argument into an
        // exception with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not an AppCompatEditText fails here with ClassCastException.
        AppCompatEditText alertSimpleConfirmTip = (AppCompatEditText) rootView;

        return new AlertSimpleEditConfirmBinding((AppCompatEditText) rootView, alertSimpleConfirmTip);
    }
}
