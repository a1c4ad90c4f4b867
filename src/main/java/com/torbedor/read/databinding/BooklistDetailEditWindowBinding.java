/*
 * Gives typed access to the views of the booklist_detail_edit_window layout, whose root must be a
 * LinearLayout. inflate builds the tree and passes it to bind. bind finds ten children by ID: two
 * EditTexts, two Buttons, five TextViews and one LinearLayout. It then passes them to the
 * constructor, which stores them in public final fields. If any child is missing, bind throws
 * rather than returning a partial binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class BooklistDetailEditWindowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Declared first among the child fields, but it is the ninth constructor parameter and the
     * ninth lookup in bind.
     */
    @NonNull
    public final LinearLayout contentTopLl;

    @NonNull
    public final TextView filterPromptContent;

    @NonNull
    public final TextView filterPromptTitle;

    @NonNull
    public final EditText intruduceEtv;

    @NonNull
    public final Button nameCancel;

    @NonNull
    public final Button nameComplete;

    @NonNull
    public final EditText nameEtv;

    @NonNull
    public final TextView overplusDescriptionNumber;

    @NonNull
    public final TextView overplusNameNumber;

    @NonNull
    public final TextView titleTv;

    /**
     * The parameters follow bind's lookup order rather than the field order, and the booklist
     * prefix is dropped when storing. Callers that build the binding directly must pass the views
     * in this order. They are stored without null checks.
     */
    public BooklistDetailEditWindowBinding(@NonNull LinearLayout rootView,
            @NonNull TextView booklistFilterPromptContent, @NonNull TextView booklistFilterPromptTitle,
            @NonNull EditText booklistIntruduceEtv, @NonNull Button booklistNameCancel,
            @NonNull Button booklistNameComplete, @NonNull EditText booklistNameEtv,
            @NonNull TextView booklistOverplusDescriptionNumber, @NonNull TextView booklistOverplusNameNumber,
            @NonNull LinearLayout contentTopLl, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.filterPromptContent = booklistFilterPromptContent;
        this.filterPromptTitle = booklistFilterPromptTitle;
        this.intruduceEtv = booklistIntruduceEtv;
        this.nameCancel = booklistNameCancel;
        this.nameComplete = booklistNameComplete;
        this.nameEtv = booklistNameEtv;
        this.overplusDescriptionNumber = booklistOverplusDescriptionNumber;
        this.overplusNameNumber = booklistOverplusNameNumber;
        this.contentTopLl = contentTopLl;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BooklistDetailEditWindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BooklistDetailEditWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is never asked to attach. The addView call below does the attaching, and it
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.booklist_detail_edit_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BooklistDetailEditWindowBinding bind(@NonNull View rootView) {
        // Assigned before every lookup, so a break leaves it holding the ID that failed.
        int id;
        missingId: {
            id = R.id.booklist_filter_prompt_content;
            TextView booklistFilterPromptContent = ViewBindings.findChildViewById(rootView, id);
            if (booklistFilterPromptContent == null) {
                break missingId;
            }

            id = R.id.booklist_filter_prompt_title;
            TextView booklistFilterPromptTitle = ViewBindings.findChildViewById(rootView, id);
            if (booklistFilterPromptTitle == null) {
                break missingId;
            }

            // booklist_intruduce_etv and booklist_name_etv are also looked up by
            // BooklistDetailEditHeadBinding. Because bind searches only below the root it is
            // given, each binding picks up views from its own tree as long as the trees are
            // separate.
            id = R.id.booklist_intruduce_etv;
            EditText booklistIntruduceEtv = ViewBindings.findChildViewById(rootView, id);
            if (booklistIntruduceEtv == null) {
                break missingId;
            }

            id = R.id.booklist_name_cancel;
            Button booklistNameCancel = ViewBindings.findChildViewById(rootView, id);
            if (booklistNameCancel == null) {
                break missingId;
            }

            id = R.id.booklist_name_complete;
            Button booklistNameComplete = ViewBindings.findChildViewById(rootView, id);
            if (booklistNameComplete == null) {
                break missingId;
            }

            id = R.id.booklist_name_etv;
            EditText booklistNameEtv = ViewBindings.findChildViewById(rootView, id);
            if (booklistNameEtv == null) {
                break missingId;
            }

            id = R.id.booklist_overplus_description_number;
            TextView booklistOverplusDescriptionNumber = ViewBindings.findChildViewById(rootView, id);
            if (booklistOverplusDescriptionNumber == null) {
                break missingId;
            }

            id = R.id.booklist_overplus_name_number;
            TextView booklistOverplusNameNumber = ViewBindings.findChildViewById(rootView, id);
            if (booklistOverplusNameNumber == null) {
                break missingId;
            }

            id = R.id.content_top_ll;
            LinearLayout contentTopLl = ViewBindings.findChildViewById(rootView, id);
            if (contentTopLl == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout. Otherwise bind throws
            // ClassCastException here instead of the missing-view error.
            return new BooklistDetailEditWindowBinding((LinearLayout) rootView, booklistFilterPromptContent,
                    booklistFilterPromptTitle, booklistIntruduceEtv, booklistNameCancel, booklistNameComplete,
                    booklistNameEtv, booklistOverplusDescriptionNumber, booklistOverplusNameNumber, contentTopLl,
                    titleTv);
        }
        // Reached only through a break. For example, if title_tv is absent, the nine earlier
        // lookups succeed and id still holds R.id.title_tv. The message then ends with that ID's
        // resource name in package:type/entry form. Only the first missing view is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
