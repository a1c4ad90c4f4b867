/*
 * Binds the new-user section layout, whose root is a LinearLayout. bind finds the title TextView
 * and the RecyclerView by id, and both inflate methods inflate store_homepage_new_user_layout and
 * then call bind. The root is stored twice, as rootView and as layoutNewUser.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class StoreHomepageNewUserLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView idNewUserTitle;
    @NonNull
    public final LinearLayout layoutNewUser;
    @NonNull
    public final RecyclerView rlNewUserBlock;

    public StoreHomepageNewUserLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView idNewUserTitle, @NonNull LinearLayout layoutNewUser,
            @NonNull RecyclerView rlNewUserBlock) {
        this.rootView = rootView;
        this.idNewUserTitle = idNewUserTitle;
        this.layoutNewUser = layoutNewUser;
        this.rlNewUserBlock = rlNewUserBlock;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoreHomepageNewUserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoreHomepageNewUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, parent must be non-null. The root is added to parent before
        // bind checks its children.
        View root = inflater.inflate(R.layout.store_homepage_new_user_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoreHomepageNewUserLayoutBinding bind(@NonNull View rootView) {
        // Looks up every required child in order; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.id_new_user_title;
            TextView idNewUserTitle = ViewBindings.findChildViewById(rootView, id);
            if (idNewUserTitle == null) {
                break missingId;
            }

            // layoutNewUser is the root itself, cast rather than searched. A root of another type
            // throws ClassCastException instead of the missing-view exception.
            LinearLayout layoutNewUser = (LinearLayout) rootView;

            id = R.id.rl_new_user_block;
            RecyclerView rlNewUserBlock = ViewBindings.findChildViewById(rootView, id);
            if (rlNewUserBlock == null) {
                break missingId;
            }

            return new StoreHomepageNewUserLayoutBinding((LinearLayout) rootView, idNewUserTitle,
                    layoutNewUser, rlNewUserBlock);
        }
        // Example: if id_new_user_title resolves but rl_new_user_block does not, id still holds
        // R.id.rl_new_user_block here, so the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
