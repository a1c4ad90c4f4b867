/*
 * Binds layout_book_end_force_recommend, a ConstraintLayout root with eight required children, to
 * final fields. The inflate overloads inflate the layout and pass its root to bind. bind looks up
 * each child by id in turn, stops at the first missing one and throws a NullPointerException
 * naming it; otherwise it hands all views to the constructor. The root is taken by casting, so the
 * layout's outer element must be a ConstraintLayout.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class LayoutBookEndForceRecommendBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView recommendBtnArrow;

    /**
     * Plain View found by id line_below_end_text. It is the only field whose name matches its id,
     * and typing it as View means the XML may use any view class there.
     */
    @NonNull
    public final View lineBelowEndText;

    @NonNull
    public final AppCompatTextView bookEndText;

    @NonNull
    public final AppCompatTextView bookRecommendBtn;

    @NonNull
    public final AppCompatTextView bookRecommendContent;

    /**
     * Found by id tv_book_recommend_content_fake, a view separate from tv_book_recommend_content.
     * Both are required by bind, and neither is derived from the other here.
     */
    @NonNull
    public final AppCompatTextView bookRecommendContentFake;

    @NonNull
    public final AppCompatTextView bookRecommendName;

    @NonNull
    public final AppCompatTextView bookRecommendTitle;

    /**
     * Assigns each parameter to the field in the same position. No checks run here, so the
     * non-null guarantee comes only from bind finishing its lookups.
     */
    public LayoutBookEndForceRecommendBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivRecommendBtnArrow, @NonNull View lineBelowEndText,
            @NonNull AppCompatTextView tvBookEndText, @NonNull AppCompatTextView tvBookRecommendBtn,
            @NonNull AppCompatTextView tvBookRecommendContent,
            @NonNull AppCompatTextView tvBookRecommendContentFake,
            @NonNull AppCompatTextView tvBookRecommendName,
            @NonNull AppCompatTextView tvBookRecommendTitle) {
        this.rootView = rootView;
        this.recommendBtnArrow = ivRecommendBtnArrow;
        this.lineBelowEndText = lineBelowEndText;
        this.bookEndText = tvBookEndText;
        this.bookRecommendBtn = tvBookRecommendBtn;
        this.bookRecommendContent = tvBookRecommendContent;
        this.bookRecommendContentFake = tvBookRecommendContentFake;
        this.bookRecommendName = tvBookRecommendName;
        this.bookRecommendTitle = tvBookRecommendTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBookEndForceRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is given to the inflater only to build layout params, and attaching is done by
     * addView. So attachToParent true needs a non-null parent, or addView throws
     * NullPointerException.
     */
    @NonNull
    public static LayoutBookEndForceRecommendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_book_end_force_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBookEndForceRecommendBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks here with id set to that lookup's value. For example, if
        // tv_book_end_text is absent, the arrow and line lookups succeed first, and id then names
        // tv_book_end_text.
        missingId: {
            id = R.id.iv_recommend_btn_arrow;
            AppCompatImageView ivRecommendBtnArrow = ViewBindings.findChildViewById(rootView, R.id.iv_recommend_btn_arrow);
            if (ivRecommendBtnArrow == null) {
                break missingId;
            }

            id = R.id.line_below_end_text;
            View lineBelowEndText = ViewBindings.findChildViewById(rootView, R.id.line_below_end_text);
            if (lineBelowEndText == null) {
                break missingId;
            }

            id = R.id.tv_book_end_text;
            AppCompatTextView tvBookEndText = ViewBindings.findChildViewById(rootView, R.id.tv_book_end_text);
            if (tvBookEndText == null) {
                break missingId;
            }

            id = R.id.tv_book_recommend_btn;
            AppCompatTextView tvBookRecommendBtn = ViewBindings.findChildViewById(rootView, R.id.tv_book_recommend_btn);
            if (tvBookRecommendBtn == null) {
                break missingId;
            }

            id = R.id.tv_book_recommend_content;
            AppCompatTextView tvBookRecommendContent = ViewBindings.findChildViewById(rootView, R.id.tv_book_recommend_content);
            if (tvBookRecommendContent == null) {
                break missingId;
            }

            id = R.id.tv_book_recommend_content_fake;
            AppCompatTextView tvBookRecommendContentFake = ViewBindings.findChildViewById(rootView, R.id.tv_book_recommend_content_fake);
            if (tvBookRecommendContentFake == null) {
                break missingId;
            }

            id = R.id.tv_book_recommend_name;
            AppCompatTextView tvBookRecommendName = ViewBindings.findChildViewById(rootView, R.id.tv_book_recommend_name);
            if (tvBookRecommendName == null) {
                break missingId;
            }

            id = R.id.tv_book_recommend_title;
            AppCompatTextView tvBookRecommendTitle = ViewBindings.findChildViewById(rootView, R.id.tv_book_recommend_title);
            if (tvBookRecommendTitle == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs only after all eight lookups pass, so a wrong root
            // type shows up as ClassCastException, not as a missing-view error.
            return new LayoutBookEndForceRecommendBinding((ConstraintLayout) rootView,
                    ivRecommendBtnArrow, lineBelowEndText, tvBookEndText, tvBookRecommendBtn,
                    tvBookRecommendContent, tvBookRecommendContentFake, tvBookRecommendName,
                    tvBookRecommendTitle);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        // Reports only the first missing id in lookup order, using its package-qualified resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
