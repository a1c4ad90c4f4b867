/*
 * Binds the fee_chapter_batch_item layout, a row holding two clickable containers, each paired by
 * the suffix 1 or 2 with a discount text and a value text. inflate builds the views and passes the
 * root to bind, which resolves all six children in a fixed order and fails on the first one that
 * is absent. On success the caller works through the public fields and gets the row itself from
 * getRoot.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.read.R;

public final class FeeChapterBatchItemBinding implements ViewBinding {
    /**
     * The root must be a BottomLineLinearLayout; bind casts it without a check, so any other root
     * type throws ClassCastException.
     */
    @NonNull
    public final BottomLineLinearLayout rootView;

    @NonNull
    public final LinearLayout clickContainerItem1;

    @NonNull
    public final LinearLayout clickContainerItem2;

    @NonNull
    public final TextView discountItem1;

    @NonNull
    public final TextView discountItem2;

    @NonNull
    public final TextView valueItem1;

    @NonNull
    public final TextView valueItem2;

    public FeeChapterBatchItemBinding(@NonNull BottomLineLinearLayout rootView,
            @NonNull LinearLayout clickContainerItem1, @NonNull LinearLayout clickContainerItem2,
            @NonNull TextView discountItem1, @NonNull TextView discountItem2,
            @NonNull TextView valueItem1, @NonNull TextView valueItem2) {
        this.rootView = rootView;
        this.clickContainerItem1 = clickContainerItem1;
        this.clickContainerItem2 = clickContainerItem2;
        this.discountItem1 = discountItem1;
        this.discountItem2 = discountItem2;
        this.valueItem1 = valueItem1;
        this.valueItem2 = valueItem2;
    }

    @Override
    @NonNull
    public BottomLineLinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the layout's root layout_ attributes have no parent to build parameters
     * from, so the caller supplies them when adding the view.
     */
    @NonNull
    public static FeeChapterBatchItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeeChapterBatchItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching, so the returned view is the row itself; addView
        // below attaches it only on request, and throws NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.fee_chapter_batch_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeeChapterBatchItemBinding bind(@NonNull View rootView) {
        String missingId;
        // Each step records the field name before its lookup; a null result breaks out with that
        // name, so the exception below names only the first missing view, e.g. "discountItem1"
        // when discount_item_1 and every later ID are absent.
        missingId: {
            missingId = "clickContainerItem1";
            LinearLayout clickContainerItem1 = (LinearLayout) rootView.findViewById(R.id.click_container_item_1);
            if (clickContainerItem1 == null) {
                break missingId;
            }

            missingId = "clickContainerItem2";
            LinearLayout clickContainerItem2 = (LinearLayout) rootView.findViewById(R.id.click_container_item_2);
            if (clickContainerItem2 == null) {
                break missingId;
            }

            missingId = "discountItem1";
            TextView discountItem1 = (TextView) rootView.findViewById(R.id.discount_item_1);
            if (discountItem1 == null) {
                break missingId;
            }

            missingId = "discountItem2";
            TextView discountItem2 = (TextView) rootView.findViewById(R.id.discount_item_2);
            if (discountItem2 == null) {
                break missingId;
            }

            missingId = "valueItem1";
            TextView valueItem1 = (TextView) rootView.findViewById(R.id.value_item_1);
            if (valueItem1 == null) {
                break missingId;
            }

            missingId = "valueItem2";
            TextView valueItem2 = (TextView) rootView.findViewById(R.id.value_item_2);
            if (valueItem2 == null) {
                break missingId;
            }

            return new FeeChapterBatchItemBinding((BottomLineLinearLayout) rootView,
                    clickContainerItem1, clickContainerItem2, discountItem1, discountItem2,
                    valueItem1, valueItem2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
