/*
 * Binds one google_charge_layout_item view tree, a ConstraintLayout root and eight children found
 * by id, and exposes them as final fields. inflate builds the tree and passes its root to bind,
 * which looks the children up in a fixed order and throws on the first one that is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class GoogleChargeLayoutItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Declared as a plain View, so bind accepts a view of any class under layer_price, and callers
     * get no type-specific methods from it.
     */
    @NonNull
    public final View layerPrice;

    @NonNull
    public final TextView tvCoinNum;

    @NonNull
    public final TextView tvCoins;

    @NonNull
    public final TextView tvIvouchersNum;

    @NonNull
    public final TextView tvLimitTag;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvPriceBase;

    @NonNull
    public final TextView tvTag;

    /**
     * Assigns the nine references without checks; only bind ensures that none of them is null.
     */
    public GoogleChargeLayoutItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull View layerPrice, @NonNull TextView tvCoinNum, @NonNull TextView tvCoins,
            @NonNull TextView tvIvouchersNum, @NonNull TextView tvLimitTag,
            @NonNull TextView tvPrice, @NonNull TextView tvPriceBase, @NonNull TextView tvTag) {
        this.rootView = rootView;
        this.layerPrice = layerPrice;
        this.tvCoinNum = tvCoinNum;
        this.tvCoins = tvCoins;
        this.tvIvouchersNum = tvIvouchersNum;
        this.tvLimitTag = tvLimitTag;
        this.tvPrice = tvPrice;
        this.tvPriceBase = tvPriceBase;
        this.tvTag = tvTag;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GoogleChargeLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true and parent is null, addView throws a NullPointerException.
     */
    @NonNull
    public static GoogleChargeLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false keeps the returned view the item's own root, which
        // bind needs. A non-null parent still supplies layout params for it.
        View root = inflater.inflate(R.layout.google_charge_layout_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GoogleChargeLayoutItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Each of the eight lookups breaks out, with id set, when its view is absent. The return
        // inside the block runs only when all eight are found.
        missingId: {
            id = R.id.layer_price;
            View layerPrice = ViewBindings.findChildViewById(rootView, id);
            if (layerPrice == null) {
                break missingId;
            }

            id = R.id.tv_coin_num;
            TextView tvCoinNum = ViewBindings.findChildViewById(rootView, id);
            if (tvCoinNum == null) {
                break missingId;
            }

            id = R.id.tv_coins;
            TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
            if (tvCoins == null) {
                break missingId;
            }

            id = R.id.tv_ivouchers_num;
            TextView tvIvouchersNum = ViewBindings.findChildViewById(rootView, id);
            if (tvIvouchersNum == null) {
                break missingId;
            }

            id = R.id.tv_limit_tag;
            TextView tvLimitTag = ViewBindings.findChildViewById(rootView, id);
            if (tvLimitTag == null) {
                break missingId;
            }

            // Example: the first five views are found and tv_price is absent. id becomes
            // R.id.tv_price, the tv_price_base and tv_tag lookups are skipped, and the message
            // names tv_price.
            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_price_base;
            TextView tvPriceBase = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceBase == null) {
                break missingId;
            }

            id = R.id.tv_tag;
            TextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the item layout's top element is not a
            // ConstraintLayout.
            return new GoogleChargeLayoutItemBinding((ConstraintLayout) rootView, layerPrice,
                    tvCoinNum, tvCoins, tvIvouchersNum, tvLimitTag, tvPrice, tvPriceBase, tvTag);
        }
        // Reached only through a break; getResourceName turns the numeric id into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
