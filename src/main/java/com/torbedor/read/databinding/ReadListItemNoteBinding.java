/*
 * Binds the read_list_item_note layout and exposes nine children plus the root LinearLayout as
 * final fields. These are a colour ImageView, a divider View, an inner LinearLayout and six
 * TextViews, two of which are item_note_edit and item_note_remark. The inflate overloads build the
 * tree and pass it to bind. bind looks up each child by id in a fixed order and constructs the
 * binding only if none is missing. Otherwise it throws a NullPointerException naming the first
 * absent id.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class ReadListItemNoteBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgColor;

  /**
   * Held as a plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View itemDiv;

  /**
   * item_note_edit is bound as a TextView, so its XML view must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView itemNoteEdit;

  @NonNull
  public final TextView itemNoteRemark;

  @NonNull
  public final LinearLayout layoutReadNote;

  @NonNull
  public final TextView texChapname;

  @NonNull
  public final TextView texNote;

  @NonNull
  public final TextView texNoteSrc;

  @NonNull
  public final TextView texTime;

  public ReadListItemNoteBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgColor,
      @NonNull View itemDiv, @NonNull TextView itemNoteEdit, @NonNull TextView itemNoteRemark,
      @NonNull LinearLayout layoutReadNote, @NonNull TextView texChapname,
      @NonNull TextView texNote, @NonNull TextView texNoteSrc, @NonNull TextView texTime) {
    this.rootView = rootView;
    this.imgColor = imgColor;
    this.itemDiv = itemDiv;
    this.itemNoteEdit = itemNoteEdit;
    this.itemNoteRemark = itemNoteRemark;
    this.layoutReadNote = layoutReadNote;
    this.texChapname = texChapname;
    this.texNote = texNote;
    this.texNoteSrc = texNoteSrc;
    this.texTime = texTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadListItemNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadListItemNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attachToRoot stays false. Attaching is a
    // separate addView step, so the result is always the layout's own root.
    View root = inflater.inflate(R.layout.read_list_item_note, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadListItemNoteBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_color;
      ImageView imgColor = ViewBindings.findChildViewById(rootView, id);
      if (imgColor == null) {
        break missingId;
      }

      id = R.id.item_div;
      View itemDiv = ViewBindings.findChildViewById(rootView, id);
      if (itemDiv == null) {
        break missingId;
      }

      // item_note_edit and item_note_remark are checked after item_div and before
      // layout_read_note. A missing item_note_edit is therefore reported even if later views are
      // absent too.
      id = R.id.item_note_edit;
      TextView itemNoteEdit = ViewBindings.findChildViewById(rootView, id);
      if (itemNoteEdit == null) {
        break missingId;
      }

      id = R.id.item_note_remark;
      TextView itemNoteRemark = ViewBindings.findChildViewById(rootView, id);
      if (itemNoteRemark == null) {
        break missingId;
      }

      id = R.id.layout_read_note;
      LinearLayout layoutReadNote = ViewBindings.findChildViewById(rootView, id);
      if (layoutReadNote == null) {
        break missingId;
      }

      id = R.id.tex_chapname;
      TextView texChapname = ViewBindings.findChildViewById(rootView, id);
      if (texChapname == null) {
        break missingId;
      }

      id = R.id.tex_note;
      TextView texNote = ViewBindings.findChildViewById(rootView, id);
      if (texNote == null) {
        break missingId;
      }

      id = R.id.tex_note_src;
      TextView texNoteSrc = ViewBindings.findChildViewById(rootView, id);
      if (texNoteSrc == null) {
        break missingId;
      }

      id = R.id.tex_time;
      TextView texTime = ViewBindings.findChildViewById(rootView, id);
      if (texTime == null) {
        break missingId;
      }

      // This line is reached only after all nine lookups succeed. A root that is not a
      // LinearLayout throws ClassCastException here.
      return new ReadListItemNoteBinding((LinearLayout) rootView, imgColor, itemDiv, itemNoteEdit,
          itemNoteRemark, layoutReadNote, texChapname, texNote, texNoteSrc, texTime);
    }
    // id is left at the first failed lookup. For example, if item_note_remark and tex_time are
    // both missing, the exception names item_note_remark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
