/*
 * Binds the views of the no_data_error_layout_ll resource, whose root is a LinearLayoutCompat, to
 * typed final fields. Both inflate overloads inflate a fresh root, optionally add it to a parent
 * and pass it to bind. bind looks up eight required child IDs in a fixed order and returns the
 * binding only if all are present. A missing ID ends in a NullPointerException that names it, and
 * a root of another type ends in a ClassCastException.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class NoDataErrorLayoutLlBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final View bottomMargin;

    @NonNull
    public final Button btnId;

    @NonNull
    public final Flow flowGroup;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final ConstraintLayout recommendBookId;

    @NonNull
    public final AppCompatTextView recommendTitleId;

    @NonNull
    public final AppCompatTextView textTipId;

    @NonNull
    public final View topMargin;

    public NoDataErrorLayoutLlBinding(@NonNull LinearLayoutCompat rootView, @NonNull View bottomMargin, @NonNull Button btnId, @NonNull Flow flowGroup, @NonNull AppCompatImageView image, @NonNull ConstraintLayout recommendBookId, @NonNull AppCompatTextView recommendTitleId, @NonNull AppCompatTextView textTipId, @NonNull View topMargin) {
        this.rootView = rootView;
        this.bottomMargin = bottomMargin;
        this.btnId = btnId;
        this.flowGroup = flowGroup;
        this.image = image;
        this.recommendBookId = recommendBookId;
        this.recommendTitleId = recommendTitleId;
        this.textTipId = textTipId;
        this.topMargin = topMargin;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    @NonNull
    public static NoDataErrorLayoutLlBinding inflate(@NonNull LayoutInflater inflater) {
        // This is the same as inflating with no parent: the root gets no layout params from a
        // parent and is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoDataErrorLayoutLlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false here, so the inflater returns the layout's own root; a
        // non-null parent is still used to build that root's layout params.
        View root = inflater.inflate(R.layout.no_data_error_layout_ll, parent, false);
        // Attaching is done by hand after inflation; passing attachToParent true with a null
        // parent throws a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoDataErrorLayoutLlBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so a missing one can be named in the exception.
        int id;
        // id is set before each lookup and break jumps to the error path, so the exception names
        // the first missing ID in the order bottom_margin, btn_id, flow_group, image,
        // recommend_book_id, recommend_title_id, text_tip_id, top_margin.
        missingId: {
            id = R.id.bottom_margin;
            View bottomMargin = ViewBindings.findChildViewById(rootView, id);
            if (bottomMargin == null) {
                break missingId;
            }

            id = R.id.btn_id;
            Button btnId = ViewBindings.findChildViewById(rootView, id);
            if (btnId == null) {
                break missingId;
            }

            id = R.id.flow_group;
            Flow flowGroup = ViewBindings.findChildViewById(rootView, id);
            if (flowGroup == null) {
                break missingId;
            }

            id = R.id.image;
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.recommend_book_id;
            ConstraintLayout recommendBookId = ViewBindings.findChildViewById(rootView, id);
            if (recommendBookId == null) {
                break missingId;
            }

            id = R.id.recommend_title_id;
            AppCompatTextView recommendTitleId = ViewBindings.findChildViewById(rootView, id);
            if (recommendTitleId == null) {
                break missingId;
            }

            id = R.id.text_tip_id;
            AppCompatTextView textTipId = ViewBindings.findChildViewById(rootView, id);
            if (textTipId == null) {
                break missingId;
            }

            id = R.id.top_margin;
            View topMargin = ViewBindings.findChildViewById(rootView, id);
            if (topMargin == null) {
                break missingId;
            }

            // The cast is reached only after every lookup succeeds, so a missing view is reported
            // before a root of the wrong type could fail with ClassCastException.
            return new NoDataErrorLayoutLlBinding((LinearLayoutCompat) rootView, bottomMargin, btnId,
                    flowGroup, image, recommendBookId, recommendTitleId, textTipId, topMargin);
        }
        // For example, if only top_margin is absent, seven lookups pass, id is R.id.top_margin,
        // and the message ends with a name such as "<package>:id/top_margin".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
