/*
 * Binds layout_cash_invitation_floating_view to final fields; its ConstraintLayout root is also
 * exposed as cashInviteeFloatingView. The inflate overloads inflate the layout and pass the root
 * to bind. bind casts the root, looks up six required children by id in order, and either builds
 * the binding or throws a NullPointerException naming the first missing id.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class LayoutCashInvitationFloatingViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Same object as rootView. bind passes the cast root for both constructor arguments, so
     * changes made through either field affect the one view.
     */
    @NonNull
    public final ConstraintLayout cashInviteeFloatingView;

    @NonNull
    public final AppCompatImageView floatGiftBox;

    @NonNull
    public final AppCompatImageView floatInviteClose;

    @NonNull
    public final AppCompatTextView cashInviteClaim;

    @NonNull
    public final AppCompatTextView cashValidDate;

    @NonNull
    public final AppCompatTextView cashValidDateLabel;

    @NonNull
    public final AppCompatTextView floatCashInviteTitle;

    /**
     * Takes the root and the floating container as separate parameters, although bind supplies one
     * view for both. A direct caller is free to pass two different views.
     */
    public LayoutCashInvitationFloatingViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clCashInviteeFloatingView,
            @NonNull AppCompatImageView ivFloatGiftBox,
            @NonNull AppCompatImageView ivFloatInviteClose,
            @NonNull AppCompatTextView tvCashInviteClaim,
            @NonNull AppCompatTextView tvCashValidDate,
            @NonNull AppCompatTextView tvCashValidDateLabel,
            @NonNull AppCompatTextView tvFloatCashInviteTitle) {
        this.rootView = rootView;
        this.cashInviteeFloatingView = clCashInviteeFloatingView;
        this.floatGiftBox = ivFloatGiftBox;
        this.floatInviteClose = ivFloatInviteClose;
        this.cashInviteClaim = tvCashInviteClaim;
        this.cashValidDate = tvCashValidDate;
        this.cashValidDateLabel = tvCashValidDateLabel;
        this.floatCashInviteTitle = tvFloatCashInviteTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCashInvitationFloatingViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, since attaching happens through addView
     * after inflating with attach set to false.
     */
    @NonNull
    public static LayoutCashInvitationFloatingViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_cash_invitation_floating_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCashInvitationFloatingViewBinding bind(@NonNull View rootView) {
        int id;
        // The first statement is the cast, which throws ClassCastException before any lookup if
        // the root is not a ConstraintLayout. id is assigned before each later break, so the throw
        // below always has a value.
        missingId: {
            // The root view itself is the floating container.
            ConstraintLayout clCashInviteeFloatingView = (ConstraintLayout) rootView;

            // findChildViewById searches only below the root, so the container that is the root
            // itself is taken by the cast above rather than looked up by id.
            id = R.id.iv_float_gift_box;
            AppCompatImageView ivFloatGiftBox = ViewBindings.findChildViewById(rootView, R.id.iv_float_gift_box);
            if (ivFloatGiftBox == null) {
                break missingId;
            }

            id = R.id.iv_float_invite_close;
            AppCompatImageView ivFloatInviteClose = ViewBindings.findChildViewById(rootView, R.id.iv_float_invite_close);
            if (ivFloatInviteClose == null) {
                break missingId;
            }

            id = R.id.tv_cash_invite_claim;
            AppCompatTextView tvCashInviteClaim = ViewBindings.findChildViewById(rootView, R.id.tv_cash_invite_claim);
            if (tvCashInviteClaim == null) {
                break missingId;
            }

            id = R.id.tv_cash_valid_date;
            AppCompatTextView tvCashValidDate = ViewBindings.findChildViewById(rootView, R.id.tv_cash_valid_date);
            if (tvCashValidDate == null) {
                break missingId;
            }

            id = R.id.tv_cash_valid_date_label;
            AppCompatTextView tvCashValidDateLabel = ViewBindings.findChildViewById(rootView, R.id.tv_cash_valid_date_label);
            if (tvCashValidDateLabel == null) {
                break missingId;
            }

            id = R.id.tv_float_cash_invite_title;
            AppCompatTextView tvFloatCashInviteTitle = ViewBindings.findChildViewById(rootView, R.id.tv_float_cash_invite_title);
            if (tvFloatCashInviteTitle == null) {
                break missingId;
            }

            // Passes the same cast root twice, once as rootView and once as
            // cashInviteeFloatingView. This is reached only after all six lookups return non-null.
            return new LayoutCashInvitationFloatingViewBinding(clCashInviteeFloatingView,
                    clCashInviteeFloatingView, ivFloatGiftBox, ivFloatInviteClose, tvCashInviteClaim,
                    tvCashValidDate, tvCashValidDateLabel, tvFloatCashInviteTitle);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        // The message names the first missing id in lookup order. For example, it names the id
        // ending in id/iv_float_gift_box when that view is absent, since it is searched first.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
