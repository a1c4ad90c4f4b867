/*
 * Holds ready references to the views of the pop_read_type layout: a LinearLayout root, two
 * ThemeLinearLayout containers, an ImageView and a TextView with adjust_screen ids, and four
 * ImageViews with pageturn_effect ids. The inflate overloads inflate that layout and pass the root
 * to bind, which looks up the eight children by id and constructs the binding only when all are
 * present. The ThemeLinearLayout fields need views of that class, or a subclass of it, at their
 * ids.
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

import com.torbedor.iReader.ui.extension.view.ThemeLinearLayout;
import com.torbedor.read.R;

public final class PopReadTypeBinding implements ViewBinding {

    @NonNull public final LinearLayout rootView;

    @NonNull public final ImageView adjustScreenIv;

    /**
     * Typed as ThemeLinearLayout. If the view at adjust_screen_ll is of another class, assigning
     * the lookup result in bind throws ClassCastException instead of taking the missing-view path.
     */
    @NonNull public final ThemeLinearLayout adjustScreenLl;

    @NonNull public final TextView adjustScreenTv;

    @NonNull public final ThemeLinearLayout autoReadLl;

    /**
     * The four pageturn_effect ImageViews share a type and differ only by id, so their constructor
     * order (full, null, page, scroll) must match the order bind passes them.
     */
    @NonNull public final ImageView pageturnEffectFullId;

    @NonNull public final ImageView pageturnEffectNullId;

    @NonNull public final ImageView pageturnEffectPageId;

    @NonNull public final ImageView pageturnEffectScrollId;

    public PopReadTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView adjustScreenIv,
        @NonNull ThemeLinearLayout adjustScreenLl, @NonNull TextView adjustScreenTv,
        @NonNull ThemeLinearLayout autoReadLl, @NonNull ImageView pageturnEffectFullId,
        @NonNull ImageView pageturnEffectNullId, @NonNull ImageView pageturnEffectPageId,
        @NonNull ImageView pageturnEffectScrollId) {
        this.rootView = rootView;
        this.adjustScreenIv = adjustScreenIv;
        this.adjustScreenLl = adjustScreenLl;
        this.adjustScreenTv = adjustScreenTv;
        this.autoReadLl = autoReadLl;
        this.pageturnEffectFullId = pageturnEffectFullId;
        this.pageturnEffectNullId = pageturnEffectNullId;
        this.pageturnEffectPageId = pageturnEffectPageId;
        this.pageturnEffectScrollId = pageturnEffectScrollId;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopReadTypeBinding bind(@NonNull View rootView) {
        int id;
        // Ids are tried in the order adjust_screen_iv, adjust_screen_ll, adjust_screen_tv,
        // auto_read_ll, then the four pageturn_effect ids. The first null leaves the block with id
        // set to that view, and the exception below names it.
        missingId: {
            id = R.id.adjust_screen_iv;
            ImageView adjustScreenIv = ViewBindings.findChildViewById(rootView, id);
            if (adjustScreenIv == null) {
                break missingId;
            }

            id = R.id.adjust_screen_ll;
            ThemeLinearLayout adjustScreenLl = ViewBindings.findChildViewById(rootView, id);
            if (adjustScreenLl == null) {
                break missingId;
            }

            id = R.id.adjust_screen_tv;
            TextView adjustScreenTv = ViewBindings.findChildViewById(rootView, id);
            if (adjustScreenTv == null) {
                break missingId;
            }

            id = R.id.auto_read_ll;
            ThemeLinearLayout autoReadLl = ViewBindings.findChildViewById(rootView, id);
            if (autoReadLl == null) {
                break missingId;
            }

            id = R.id.pageturn_effect_full_id;
            ImageView pageturnEffectFullId = ViewBindings.findChildViewById(rootView, id);
            if (pageturnEffectFullId == null) {
                break missingId;
            }

            id = R.id.pageturn_effect_null_id;
            ImageView pageturnEffectNullId = ViewBindings.findChildViewById(rootView, id);
            if (pageturnEffectNullId == null) {
                break missingId;
            }

            id = R.id.pageturn_effect_page_id;
            ImageView pageturnEffectPageId = ViewBindings.findChildViewById(rootView, id);
            if (pageturnEffectPageId == null) {
                break missingId;
            }

            id = R.id.pageturn_effect_scroll_id;
            ImageView pageturnEffectScrollId = ViewBindings.findChildViewById(rootView, id);
            if (pageturnEffectScrollId == null) {
                break missingId;
            }

            // The root cast needs pop_read_type's top view to be a LinearLayout; any other type
            // throws ClassCastException after all eight lookups succeed.
            return new PopReadTypeBinding((LinearLayout) rootView, adjustScreenIv, adjustScreenLl,
                adjustScreenTv, autoReadLl, pageturnEffectFullId, pageturnEffectNullId,
                pageturnEffectPageId, pageturnEffectScrollId);
        }
        // id still holds the last id tried, which is the missing one, because each break happens
        // right after its own assignment.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PopReadTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopReadTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root, not the parent, before bind
        // runs; a null parent with attachToParent true throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.pop_read_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
