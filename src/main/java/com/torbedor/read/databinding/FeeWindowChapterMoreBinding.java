/*
 * Binds the fee_window_chapter_more layout, a FrameLayout holding a background view, a close icon,
 * a loading indicator, an animated fee container, and a batch-fee area with two clickable options,
 * each with a discount and a value text. inflate creates the tree without attaching it, optionally
 * adds it to a parent, and always finishes in bind. bind resolves twelve children in a fixed order
 * and stops at the first absent one. The resulting object only stores references and does no work
 * after construction.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.FeeShowAnimView;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;

public final class FeeWindowChapterMoreBinding implements ViewBinding {
    /**
     * The FrameLayout root returned by getRoot; bind casts the passed view to FrameLayout without
     * a check.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LinearLayout batchFeeContainer;

    /**
     * Found as a child here, while FeeChapterBatchItemBinding uses the same BottomLineLinearLayout
     * type as its root.
     */
    @NonNull
    public final BottomLineLinearLayout batchFeeItemLineContainer;

    @NonNull
    public final LinearLayout clickContainer1;

    @NonNull
    public final LinearLayout clickContainer2;

    @NonNull
    public final TextView discount1;

    @NonNull
    public final TextView discount2;

    @NonNull
    public final FeeShowAnimView feeContainer;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final MaterialProgressBar loadingProgress;

    @NonNull
    public final TextView value1;

    @NonNull
    public final TextView value2;

    /**
     * Typed only as View, so bind does no cast for it and any view class under window_bg is
     * accepted.
     */
    @NonNull
    public final View windowBg;

    /**
     * Stores the references as given, with no null checks of its own; bind is the path that
     * confirms each argument is non-null before calling this.
     */
    public FeeWindowChapterMoreBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout batchFeeContainer,
            @NonNull BottomLineLinearLayout batchFeeItemLineContainer,
            @NonNull LinearLayout clickContainer1, @NonNull LinearLayout clickContainer2,
            @NonNull TextView discount1, @NonNull TextView discount2,
            @NonNull FeeShowAnimView feeContainer, @NonNull ImageView ivClose,
            @NonNull MaterialProgressBar loadingProgress, @NonNull TextView value1,
            @NonNull TextView value2, @NonNull View windowBg) {
        this.rootView = rootView;
        this.batchFeeContainer = batchFeeContainer;
        this.batchFeeItemLineContainer = batchFeeItemLineContainer;
        this.clickContainer1 = clickContainer1;
        this.clickContainer2 = clickContainer2;
        this.discount1 = discount1;
        this.discount2 = discount2;
        this.feeContainer = feeContainer;
        this.ivClose = ivClose;
        this.loadingProgress = loadingProgress;
        this.value1 = value1;
        this.value2 = value2;
        this.windowBg = windowBg;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeeWindowChapterMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeeWindowChapterMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns this layout's root, letting bind check it; the
        // addView that follows attaches it only on request, and a null parent with attachToParent
        // true throws NullPointerException.
        View root = inflater.inflate(R.layout.fee_window_chapter_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeeWindowChapterMoreBinding bind(@NonNull View rootView) {
        String missingId;
        // The label and the String share the name missingId: each assignment marks the view about
        // to be looked up, so a break leaves the name of the first one not found. If fee_container
        // is absent, the message reads "Missing required view with ID: feeContainer", and ivClose
        // and the views after it are never looked up.
        missingId: {
            missingId = "batchFeeContainer";
            LinearLayout batchFeeContainer = (LinearLayout) rootView.findViewById(R.id.batch_fee_container);
            if (batchFeeContainer == null) {
                break missingId;
            }

            missingId = "batchFeeItemLineContainer";
            BottomLineLinearLayout batchFeeItemLineContainer =
                    (BottomLineLinearLayout) rootView.findViewById(R.id.batch_fee_item_line_container);
            if (batchFeeItemLineContainer == null) {
                break missingId;
            }

            missingId = "clickContainer1";
            LinearLayout clickContainer1 = (LinearLayout) rootView.findViewById(R.id.click_container_1);
            if (clickContainer1 == null) {
                break missingId;
            }

            missingId = "clickContainer2";
            LinearLayout clickContainer2 = (LinearLayout) rootView.findViewById(R.id.click_container_2);
            if (clickContainer2 == null) {
                break missingId;
            }

            missingId = "discount1";
            TextView discount1 = (TextView) rootView.findViewById(R.id.discount_1);
            if (discount1 == null) {
                break missingId;
            }

            missingId = "discount2";
            TextView discount2 = (TextView) rootView.findViewById(R.id.discount_2);
            if (discount2 == null) {
                break missingId;
            }

            missingId = "feeContainer";
            FeeShowAnimView feeContainer = (FeeShowAnimView) rootView.findViewById(R.id.fee_container);
            if (feeContainer == null) {
                break missingId;
            }

            missingId = "ivClose";
            ImageView ivClose = (ImageView) rootView.findViewById(R.id.iv_close);
            if (ivClose == null) {
                break missingId;
            }

            missingId = "loadingProgress";
            // A view with this ID but of another class fails here with ClassCastException rather
            // than with the NullPointerException below.
            MaterialProgressBar loadingProgress = (MaterialProgressBar) rootView.findViewById(R.id.loading_progress);
            if (loadingProgress == null) {
                break missingId;
            }

            missingId = "value1";
            TextView value1 = (TextView) rootView.findViewById(R.id.value_1);
            if (value1 == null) {
                break missingId;
            }

            missingId = "value2";
            TextView value2 = (TextView) rootView.findViewById(R.id.value_2);
            if (value2 == null) {
                break missingId;
            }

            missingId = "windowBg";
            View windowBg = rootView.findViewById(R.id.window_bg);
            if (windowBg == null) {
                break missingId;
            }

            return new FeeWindowChapterMoreBinding((FrameLayout) rootView, batchFeeContainer,
                    batchFeeItemLineContainer, clickContainer1, clickContainer2, discount1,
                    discount2, feeContainer, ivClose, loadingProgress, value1, value2, windowBg);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
