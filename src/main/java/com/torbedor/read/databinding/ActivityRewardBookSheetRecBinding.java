/*
 * Builds a typed holder for the views of the activity_reward_book_sheet_rec layout, either by
 * inflating that layout or by wrapping a root that is already inflated. Both inflate overloads end
 * in bind. bind looks up each required child by id in a fixed order and passes the found views to
 * the constructor. The first lookup that fails stops the search and raises a NullPointerException
 * naming that id. The binding keeps only final references, so it stays tied to the one view tree
 * it was bound to and must be rebuilt for a new inflation.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

/**
 * Each field is final and is set once by the constructor from the matching argument.
 * sheetChapterContent and readTimeBookSheet differ from their parameter names, so a rename has to
 * touch both sides.
 */
public final class ActivityRewardBookSheetRecBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout llBookSheetTop;
    @NonNull
    public final LinearLayout llFillInvitationCode;
    @NonNull
    public final LinearLayout llNexChapter;
    @NonNull
    public final LinearLayout llRecBookDetails;
    @NonNull
    public final LinearLayout llSheetTags;
    @NonNull
    public final ZYTitleBar titleBar;
    @NonNull
    public final TextView tvRecBookHot;
    @NonNull
    public final AppCompatTextView tvRecBookName;
    @NonNull
    public final AppCompatTextView tvRectBookChapterName;
    @NonNull
    public final AppCompatTextView tvSheetBookDesc;
    @NonNull
    public final AppCompatTextView sheetChapterContent;
    @NonNull
    public final ViewPager2 readTimeBookSheet;

    /**
     * Stores the views without checking them. bind is the path that makes sure every argument was
     * found, so code calling this constructor directly must supply non-null views itself.
     */
    public ActivityRewardBookSheetRecBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llBookSheetTop,
            @NonNull LinearLayout llFillInvitationCode,
            @NonNull LinearLayout llNexChapter,
            @NonNull LinearLayout llRecBookDetails,
            @NonNull LinearLayout llSheetTags,
            @NonNull ZYTitleBar titleBar,
            @NonNull TextView tvRecBookHot,
            @NonNull AppCompatTextView tvRecBookName,
            @NonNull AppCompatTextView tvRectBookChapterName,
            @NonNull AppCompatTextView tvSheetBookDesc,
            @NonNull AppCompatTextView tvSheetChapterContent,
            @NonNull ViewPager2 vpReadTimeBookSheet) {
        this.rootView = rootView;
        this.llBookSheetTop = llBookSheetTop;
        this.llFillInvitationCode = llFillInvitationCode;
        this.llNexChapter = llNexChapter;
        this.llRecBookDetails = llRecBookDetails;
        this.llSheetTags = llSheetTags;
        this.titleBar = titleBar;
        this.tvRecBookHot = tvRecBookHot;
        this.tvRecBookName = tvRecBookName;
        this.tvRectBookChapterName = tvRectBookChapterName;
        this.tvSheetBookDesc = tvSheetBookDesc;
        this.sheetChapterContent = tvSheetChapterContent;
        this.readTimeBookSheet = vpReadTimeBookSheet;
    }

    /**
     * Returns the outermost LinearLayout, which is the view a host displays, for example through
     * setContentView.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRewardBookSheetRecBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no container layout params and stays detached until
        // the caller attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRewardBookSheetRecBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that a non-null parent still supplies layout params while the
        // call returns this layout's root rather than parent, which is what bind expects.
        // Attaching is a separate step, and attachToParent true with a null parent throws a
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_reward_book_sheet_rec, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRewardBookSheetRecBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        missingId: {
            // Lookups run in this order, so when several views are missing the message names the
            // earliest. For example, with both ll_book_sheet_top and title_bar absent, the
            // exception reports ll_book_sheet_top.
            id = R.id.ll_book_sheet_top;
            // findChildViewById searches the views below rootView, not rootView itself, and
            // returns null when no view has the id.
            LinearLayout llBookSheetTop = ViewBindings.findChildViewById(rootView, id);
            if (llBookSheetTop == null) {
                break missingId;
            }

            LinearLayout llFillInvitationCode = (LinearLayout) rootView;

            id = R.id.ll_nex_chapter;
            LinearLayout llNexChapter = ViewBindings.findChildViewById(rootView, id);
            if (llNexChapter == null) {
                break missingId;
            }

            id = R.id.ll_rec_book_details;
            LinearLayout llRecBookDetails = ViewBindings.findChildViewById(rootView, id);
            if (llRecBookDetails == null) {
                break missingId;
            }

            id = R.id.ll_sheet_tags;
            LinearLayout llSheetTags = ViewBindings.findChildViewById(rootView, id);
            if (llSheetTags == null) {
                break missingId;
            }

            id = R.id.title_bar;
            ZYTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_rec_book_hot;
            TextView tvRecBookHot = ViewBindings.findChildViewById(rootView, id);
            if (tvRecBookHot == null) {
                break missingId;
            }

            id = R.id.tv_rec_book_name;
            AppCompatTextView tvRecBookName = ViewBindings.findChildViewById(rootView, id);
            if (tvRecBookName == null) {
                break missingId;
            }

            id = R.id.tv_rect_book_chapter_name;
            AppCompatTextView tvRectBookChapterName = ViewBindings.findChildViewById(rootView, id);
            if (tvRectBookChapterName == null) {
                break missingId;
            }

            id = R.id.tv_sheet_book_desc;
            AppCompatTextView tvSheetBookDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvSheetBookDesc == null) {
                break missingId;
            }

            id = R.id.tv_sheet_chapter_content;
            AppCompatTextView tvSheetChapterContent = ViewBindings.findChildViewById(rootView, id);
            if (tvSheetChapterContent == null) {
                break missingId;
            }

            id = R.id.vp_read_time_book_sheet;
            ViewPager2 vpReadTimeBookSheet = ViewBindings.findChildViewById(rootView, id);
            if (vpReadTimeBookSheet == null) {
                break missingId;
            }

            // The root cast runs only after every lookup has succeeded. A layout whose top view is
            // not a LinearLayout fails here with ClassCastException instead of the missing-view
            // error.
            return new ActivityRewardBookSheetRecBinding((LinearLayout) rootView, llBookSheetTop,
                    llFillInvitationCode, llNexChapter, llRecBookDetails, llSheetTags, titleBar,
                    tvRecBookHot, tvRecBookName, tvRectBookChapterName, tvSheetBookDesc,
                    tvSheetChapterContent, vpReadTimeBookSheet);
        }
        // Reached only through a break. getResourceName turns the numeric id into a
        // package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
