/*
 * Binds the app_dialog_base layout: a ConstraintLayout root with a button, a close image, four
 * text views and two plain views. inflate builds the tree, and bind looks up all eight children in
 * a fixed order. The views reach the constructor only when every lookup succeeds. The first child
 * not found ends the search and the NullPointerException names that id, so later children are
 * never checked.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

public final class AppDialogBaseBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final MaterialButton btnOk;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvOk;
    @NonNull
    public final TextView tvTitle;
    /**
     * vHon and vVer are typed as plain View, so any view class with those ids is accepted, and
     * only View methods are available on them without a cast.
     */
    @NonNull
    public final View vHon;
    @NonNull
    public final View vVer;

    public AppDialogBaseBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnOk,
            @NonNull ImageView ivClose, @NonNull TextView tvCancel, @NonNull TextView tvDesc,
            @NonNull TextView tvOk, @NonNull TextView tvTitle, @NonNull View vHon,
            @NonNull View vVer) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.ivClose = ivClose;
        this.tvCancel = tvCancel;
        this.tvDesc = tvDesc;
        this.tvOk = tvOk;
        this.tvTitle = tvTitle;
        this.vHon = vHon;
        this.vVer = vVer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppDialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppDialogBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached so the returned view is this layout's root. A non-null parent only
        // lends layout params, and attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.app_dialog_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppDialogBaseBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        missingId: {
            // Lookup order decides the reported id. With tv_cancel and v_ver both absent, btn_ok
            // and iv_close are found, tv_cancel fails, and the message names tv_cancel while v_ver
            // is never searched.
            id = R.id.btn_ok;
            // findChildViewById searches the views below rootView, not rootView itself, and
            // returns null when none has the id. Assigning to a MaterialButton is a cast, so a
            // view of another class under btn_ok throws ClassCastException instead.
            MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            TextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_hon;
            View vHon = ViewBindings.findChildViewById(rootView, id);
            if (vHon == null) {
                break missingId;
            }

            id = R.id.v_ver;
            View vVer = ViewBindings.findChildViewById(rootView, id);
            if (vVer == null) {
                break missingId;
            }

            // The ConstraintLayout cast happens only once all eight children are found.
            return new AppDialogBaseBinding((ConstraintLayout) rootView, btnOk, ivClose, tvCancel,
                    tvDesc, tvOk, tvTitle, vHon, vVer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
