/*
 * Binds the views of the no_data_error_layout resource to typed final fields, so callers can reach
 * them without repeated lookups. inflate adds the layout's views directly into a parent the caller
 * supplies, then hands that parent to bind, so the parent itself becomes the root. bind searches
 * under the root for eight required IDs in a fixed order. It either builds the binding or throws
 * for the first ID it cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

import java.util.Objects;

public final class NoDataErrorLayoutBinding implements ViewBinding {
    /**
     * This is the view the children were found under; when the binding comes from inflate, it is
     * the caller's parent, not a view created from the layout.
     */
    @NonNull
    public final View rootView;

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

    public NoDataErrorLayoutBinding(@NonNull View rootView, @NonNull View bottomMargin, @NonNull Button btnId, @NonNull Flow flowGroup, @NonNull AppCompatImageView image, @NonNull ConstraintLayout recommendBookId, @NonNull AppCompatTextView recommendTitleId, @NonNull AppCompatTextView textTipId, @NonNull View topMargin) {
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
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static NoDataErrorLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // This class has no attach flag, so the parent is required: a null parent fails here with
        // a NullPointerException whose message is "parent", before anything is inflated.
        Objects.requireNonNull(parent, "parent");
        // With a non-null root and no attach argument, the inflater attaches the inflated content
        // to parent, which is why bind runs on parent rather than on a returned view.
        inflater.inflate(R.layout.no_data_error_layout, parent);
        return NoDataErrorLayoutBinding.bind(parent);
    }

    @NonNull
    public static NoDataErrorLayoutBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so a missing one can be named in the exception.
        int id;
        // Each lookup assigns id first and leaves the block on null; for example, if bottom_margin
        // is found but btn_id is not, id still holds R.id.btn_id and the message names that entry.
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

            // This is reached only when all eight lookups returned non-null, so every @NonNull
            // field holds a real view.
            return new NoDataErrorLayoutBinding(rootView, bottomMargin, btnId, flowGroup, image,
                    recommendBookId, recommendTitleId, textTipId, topMargin);
        }
        // getResourceName returns the package:type/entry form, such as "<package>:id/btn_id", and
        // throws Resources.NotFoundException for an id it cannot resolve.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
