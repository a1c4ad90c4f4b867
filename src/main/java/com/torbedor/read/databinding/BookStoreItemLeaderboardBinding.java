/*
 * Gives typed access to the views of a leaderboard section: a header text, a "more" text with an
 * image beside it, a ranking backdrop image, a Flow helper and a RecyclerView that holds the rows.
 * inflate builds R.layout.book_store_item_leaderboard and hands the root to bind. bind looks up
 * each of the six children by id and builds the binding only when all are present. Otherwise it
 * throws a NullPointerException naming the first id it could not find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class BookStoreItemLeaderboardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Flow flowGroup;

    @NonNull
    public final ShapeableImageView rankTopBackId;

    @NonNull
    public final RecyclerView rvContainer;

    @NonNull
    public final AppCompatTextView tvStoreItemBar;

    @NonNull
    public final AppCompatTextView tvStoreItemMore;

    @NonNull
    public final ImageView tvStoreItemMoreImg;

    public BookStoreItemLeaderboardBinding(@NonNull ConstraintLayout rootView, @NonNull Flow flowGroup,
            @NonNull ShapeableImageView rankTopBackId, @NonNull RecyclerView rvContainer,
            @NonNull AppCompatTextView tvStoreItemBar, @NonNull AppCompatTextView tvStoreItemMore,
            @NonNull ImageView tvStoreItemMoreImg) {
        this.rootView = rootView;
        this.flowGroup = flowGroup;
        this.rankTopBackId = rankTopBackId;
        this.rvContainer = rvContainer;
        this.tvStoreItemBar = tvStoreItemBar;
        this.tvStoreItemMore = tvStoreItemMore;
        this.tvStoreItemMoreImg = tvStoreItemMoreImg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookStoreItemLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookStoreItemLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching happens in the next step and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.book_store_item_leaderboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookStoreItemLeaderboardBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // The six lookups run in a fixed order, and each one sets id before it searches, so a
        // break always carries the id that failed; if only rv_container is missing, the message
        // names rv_container even though the text views after it exist.
        missingId: {
            id = R.id.flow_group;
            Flow flowGroup = ViewBindings.findChildViewById(rootView, id);
            if (flowGroup == null) {
                break missingId;
            }

            id = R.id.rank_top_back_id;
            ShapeableImageView rankTopBackId = ViewBindings.findChildViewById(rootView, id);
            if (rankTopBackId == null) {
                break missingId;
            }

            id = R.id.rv_container;
            RecyclerView rvContainer = ViewBindings.findChildViewById(rootView, id);
            if (rvContainer == null) {
                break missingId;
            }

            id = R.id.tv_store_item_bar;
            AppCompatTextView tvStoreItemBar = ViewBindings.findChildViewById(rootView, id);
            if (tvStoreItemBar == null) {
                break missingId;
            }

            id = R.id.tv_store_item_more;
            AppCompatTextView tvStoreItemMore = ViewBindings.findChildViewById(rootView, id);
            if (tvStoreItemMore == null) {
                break missingId;
            }

            id = R.id.tv_store_item_more_img;
            ImageView tvStoreItemMoreImg = ViewBindings.findChildViewById(rootView, id);
            if (tvStoreItemMoreImg == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout makes this cast throw ClassCastException, not
            // the missing-view NullPointerException.
            return new BookStoreItemLeaderboardBinding((ConstraintLayout) rootView, flowGroup, rankTopBackId,
                    rvContainer, tvStoreItemBar, tvStoreItemMore, tvStoreItemMoreImg);
        }
        // Reached only through a break, with id still holding the failed lookup's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
