/*
 * Gives typed access to the views of the booklist_detail_edit_head layout, whose root must be a
 * LinearLayout. inflate creates the tree and hands it to bind. bind looks up thirteen children by
 * ID in a fixed order and passes them to the constructor, which keeps each one in a public final
 * field. The name and the introduction each have both an EditText and a TextView, bound from
 * separate IDs, so each field refers to its own view. If any child is missing, bind throws instead
 * of returning.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class BooklistDetailEditHeadBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button addBook;

    @NonNull
    public final TextView askBooklistTv;

    @NonNull
    public final TextView collectNumTv;

    @NonNull
    public final TextView commentNumTv;

    @NonNull
    public final EditText intruduceEtv;

    @NonNull
    public final TextView intruduceTv;

    @NonNull
    public final TextView likeNumTv;

    @NonNull
    public final EditText nameEtv;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final ImageView switchIv;

    /**
     * Filled from the booklist_tag_tv ID. The field name differs from the ID, so searching for
     * tagText in the layout finds nothing.
     */
    @NonNull
    public final TextView tagText;

    /**
     * Filled from the booklist_time_tv ID. The field name does not follow the ID.
     */
    @NonNull
    public final TextView timeText;

    /**
     * Filled from the ll_comment ID, a LinearLayout inside the root.
     */
    @NonNull
    public final LinearLayout commentLayout;

    /**
     * The parameters follow the order in which bind performs its lookups, which is not the order
     * of the fields. The booklist prefix is dropped when storing, and three views are renamed:
     * booklistTagTv becomes tagText, booklistTimeTv becomes timeText, and llComment becomes
     * commentLayout. No null checks are done here.
     */
    public BooklistDetailEditHeadBinding(@NonNull LinearLayout rootView, @NonNull Button addBook,
            @NonNull TextView askBooklistTv, @NonNull TextView booklistCollectNumTv,
            @NonNull TextView booklistCommentNumTv, @NonNull EditText booklistIntruduceEtv,
            @NonNull TextView booklistIntruduceTv, @NonNull TextView booklistLikeNumTv,
            @NonNull EditText booklistNameEtv, @NonNull TextView booklistNameTv, @NonNull ImageView booklistSwitchIv,
            @NonNull TextView booklistTagTv, @NonNull TextView booklistTimeTv, @NonNull LinearLayout llComment) {
        this.rootView = rootView;
        this.addBook = addBook;
        this.askBooklistTv = askBooklistTv;
        this.collectNumTv = booklistCollectNumTv;
        this.commentNumTv = booklistCommentNumTv;
        this.intruduceEtv = booklistIntruduceEtv;
        this.intruduceTv = booklistIntruduceTv;
        this.likeNumTv = booklistLikeNumTv;
        this.nameEtv = booklistNameEtv;
        this.nameTv = booklistNameTv;
        this.switchIv = booklistSwitchIv;
        this.tagText = booklistTagTv;
        this.timeText = booklistTimeTv;
        this.commentLayout = llComment;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BooklistDetailEditHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BooklistDetailEditHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is never asked to attach. The addView call below does that, and it requires
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.booklist_detail_edit_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BooklistDetailEditHeadBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the ID that was not found.
        int id;
        missingId: {
            id = R.id.add_book;
            // Lookups run in constructor-parameter order. If several views are missing, only the
            // earliest one in this sequence is reported.
            Button addBook = ViewBindings.findChildViewById(rootView, id);
            if (addBook == null) {
                break missingId;
            }

            id = R.id.ask_booklist_tv;
            TextView askBooklistTv = ViewBindings.findChildViewById(rootView, id);
            if (askBooklistTv == null) {
                break missingId;
            }

            id = R.id.booklist_collect_num_tv;
            TextView booklistCollectNumTv = ViewBindings.findChildViewById(rootView, id);
            if (booklistCollectNumTv == null) {
                break missingId;
            }

            id = R.id.booklist_comment_num_tv;
            TextView booklistCommentNumTv = ViewBindings.findChildViewById(rootView, id);
            if (booklistCommentNumTv == null) {
                break missingId;
            }

            id = R.id.booklist_intruduce_etv;
            EditText booklistIntruduceEtv = ViewBindings.findChildViewById(rootView, id);
            if (booklistIntruduceEtv == null) {
                break missingId;
            }

            id = R.id.booklist_intruduce_tv;
            TextView booklistIntruduceTv = ViewBindings.findChildViewById(rootView, id);
            if (booklistIntruduceTv == null) {
                break missingId;
            }

            id = R.id.booklist_like_num_tv;
            TextView booklistLikeNumTv = ViewBindings.findChildViewById(rootView, id);
            if (booklistLikeNumTv == null) {
                break missingId;
            }

            id = R.id.booklist_name_etv;
            EditText booklistNameEtv = ViewBindings.findChildViewById(rootView, id);
            if (booklistNameEtv == null) {
                break missingId;
            }

            id = R.id.booklist_name_tv;
            TextView booklistNameTv = ViewBindings.findChildViewById(rootView, id);
            if (booklistNameTv == null) {
                break missingId;
            }

            id = R.id.booklist_switch_iv;
            ImageView booklistSwitchIv = ViewBindings.findChildViewById(rootView, id);
            if (booklistSwitchIv == null) {
                break missingId;
            }

            id = R.id.booklist_tag_tv;
            TextView booklistTagTv = ViewBindings.findChildViewById(rootView, id);
            if (booklistTagTv == null) {
                break missingId;
            }

            id = R.id.booklist_time_tv;
            TextView booklistTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (booklistTimeTv == null) {
                break missingId;
            }

            id = R.id.ll_comment;
            LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
            if (llComment == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout. Any other root type throws
            // ClassCastException here rather than the missing-view exception.
            return new BooklistDetailEditHeadBinding((LinearLayout) rootView, addBook, askBooklistTv,
                    booklistCollectNumTv, booklistCommentNumTv, booklistIntruduceEtv, booklistIntruduceTv,
                    booklistLikeNumTv, booklistNameEtv, booklistNameTv, booklistSwitchIv, booklistTagTv,
                    booklistTimeTv, llComment);
        }
        // Reached only through a break. For example, if ll_comment is absent, the twelve earlier
        // lookups succeed, id still holds R.id.ll_comment, and the message ends with that ID's
        // resource name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
