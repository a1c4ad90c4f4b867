/*
 * Binds the top item of the feedback list: a LinearLayout root holding a text input, a horizontal
 * photo list, a send button and three TextViews. inflate feeds the root to bind, which resolves
 * six children in a fixed order. bind stops at the first missing child and throws a
 * NullPointerException with its resource name. The root is also stored as
 * feedbackMainTopRootLayout, so that field and rootView are one object, and every field is final
 * and set once in the constructor.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.feedback.view.CustomTextInputEditText;
import com.torbedor.iReader.feedback.view.HorPhotoRecyclerView;
import com.torbedor.read.R;

/**
 * The first item in the feedback view, which includes the feedback edit layout and
 * the photo list upload layout.
 */
public final class FeedbackMainTopItemLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * The lookup result is assigned to this declared type, so a different view class under this id
     * makes bind fail with ClassCastException.
     */
    @NonNull
    public final CustomTextInputEditText feedbackEditText;

    /**
     * Not a child view: bind fills this field with the root view itself.
     */
    @NonNull
    public final LinearLayout feedbackMainTopRootLayout;

    @NonNull
    public final HorPhotoRecyclerView feedbackPictureListLayout;

    @NonNull
    public final TextView feedbackRecordTitleText;

    @NonNull
    public final Button feedbackSendBtn;

    @NonNull
    public final TextView feedbackUploadLimitCountText;

    @NonNull
    public final TextView feedbackUploadPhotoTitle;

    public FeedbackMainTopItemLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull CustomTextInputEditText feedbackEditText,
            @NonNull LinearLayout feedbackMainTopRootLayout,
            @NonNull HorPhotoRecyclerView feedbackPictureListLayout,
            @NonNull TextView feedbackRecordTitleText, @NonNull Button feedbackSendBtn,
            @NonNull TextView feedbackUploadLimitCountText,
            @NonNull TextView feedbackUploadPhotoTitle) {
        this.rootView = rootView;
        this.feedbackEditText = feedbackEditText;
        this.feedbackMainTopRootLayout = feedbackMainTopRootLayout;
        this.feedbackPictureListLayout = feedbackPictureListLayout;
        this.feedbackRecordTitleText = feedbackRecordTitleText;
        this.feedbackSendBtn = feedbackSendBtn;
        this.feedbackUploadLimitCountText = feedbackUploadLimitCountText;
        this.feedbackUploadPhotoTitle = feedbackUploadPhotoTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedbackMainTopItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedbackMainTopItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument stays false whatever attachToParent is, so parent only contributes
        // layout params. Attaching is done by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.feedback_main_top_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedbackMainTopItemLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Breaks out with id set to the first view that is missing.
            id = R.id.feedback_edit_text;
            // First in the lookup order, so when several views are absent, the one earliest in
            // this order is reported.
            CustomTextInputEditText feedbackEditText = ViewBindings.findChildViewById(rootView, id);
            if (feedbackEditText == null) {
                break missingId;
            }

            // The cast comes after the edit text lookup, so a missing edit text is reported before
            // a wrong root type would be.
            LinearLayout feedbackMainTopRootLayout = (LinearLayout) rootView;

            id = R.id.feedback_picture_list_layout;
            HorPhotoRecyclerView feedbackPictureListLayout = ViewBindings.findChildViewById(rootView, id);
            if (feedbackPictureListLayout == null) {
                break missingId;
            }

            id = R.id.feedback_record_title_text;
            TextView feedbackRecordTitleText = ViewBindings.findChildViewById(rootView, id);
            if (feedbackRecordTitleText == null) {
                break missingId;
            }

            id = R.id.feedback_send_btn;
            // Typed as Button. Assigning the lookup result checks the class, so another view type
            // under this id throws ClassCastException.
            Button feedbackSendBtn = ViewBindings.findChildViewById(rootView, id);
            if (feedbackSendBtn == null) {
                break missingId;
            }

            id = R.id.feedback_upload_limit_count_text;
            TextView feedbackUploadLimitCountText = ViewBindings.findChildViewById(rootView, id);
            if (feedbackUploadLimitCountText == null) {
                break missingId;
            }

            id = R.id.feedback_upload_photo_title;
            TextView feedbackUploadPhotoTitle = ViewBindings.findChildViewById(rootView, id);
            if (feedbackUploadPhotoTitle == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed. The root is passed twice, once as
            // rootView and once as feedbackMainTopRootLayout.
            return new FeedbackMainTopItemLayoutBinding((LinearLayout) rootView, feedbackEditText,
                    feedbackMainTopRootLayout, feedbackPictureListLayout, feedbackRecordTitleText,
                    feedbackSendBtn, feedbackUploadLimitCountText, feedbackUploadPhotoTitle);
        }
        // id still holds the id of the failed lookup; for example, it is R.id.feedback_send_btn if
        // only the send button is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
