/*
 * Holds the linear-layout root of R.layout.rank_rule_layout together with a text label and an
 * AppCompat image. inflate builds the tree and passes it to bind. bind finds the two children in
 * order and returns the binding only when both exist. Otherwise it throws NullPointerException
 * with the resource name of the missing one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class RankRuleLayoutBinding implements ViewBinding {
@NonNull
public final LinearLayout rootView;

@NonNull
public final TextView rankRuleTxt;

@NonNull
public final AppCompatImageView rankTypeImage;

public RankRuleLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView rankRuleTxt,
                              @NonNull AppCompatImageView rankTypeImage) {
    this.rootView = rootView;
    this.rankRuleTxt = rankRuleTxt;
    this.rankTypeImage = rankTypeImage;
}

@Override
@NonNull
public LinearLayout getRoot() {
    return rootView;
}

@NonNull
public static RankRuleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is a detached root the caller must place
    // itself.
    return inflate(inflater, null, false);
}

@NonNull
public static RankRuleLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout parameters here; the flag decides separately
    // whether addView runs.
    View root = inflater.inflate(R.layout.rank_rule_layout, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static RankRuleLayoutBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // With only two lookups, a layout missing both views reports rank_rule_txt, because it is
    // checked first.
    missingId:
    {
        id = R.id.rank_rule_txt;
        TextView rankRuleTxt = ViewBindings.findChildViewById(rootView, R.id.rank_rule_txt);
        if (rankRuleTxt == null) {
            break missingId;
        }

        id = R.id.rank_type_image;
        // The lookup is generic, so a view of some other class under rank_type_image fails with
        // ClassCastException on this assignment rather than giving null.
        AppCompatImageView rankTypeImage = ViewBindings.findChildViewById(rootView, R.id.rank_type_image);
        if (rankTypeImage == null) {
            break missingId;
        }

        // The root must be a LinearLayout for this cast to succeed.
        return new RankRuleLayoutBinding((LinearLayout) rootView, rankRuleTxt, rankTypeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
