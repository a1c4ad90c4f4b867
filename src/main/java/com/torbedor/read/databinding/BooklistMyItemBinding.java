/*
 * Holds references to the nine child views of the booklist_my_item layout under a LinearLayout
 * root. The inflate methods build the tree and pass its root to bind. bind looks up each view by
 * id in a fixed order and throws a NullPointerException naming the first one that is absent. The
 * constructor is called only after every lookup returns a view, and the final fields keep those
 * references for the life of the binding.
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

public final class BooklistMyItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView booklistCount;

  @NonNull
  public final TextView booklistDraft;

  @NonNull
  public final TextView booklistMsgCount;

  @NonNull
  public final TextView booklistName;

  @NonNull
  public final ImageView booklistPic;

  @NonNull
  public final ImageView booklistQiuIcon;

  @NonNull
  public final TextView booklistScCount;

  @NonNull
  public final TextView booklistTime;

  @NonNull
  public final TextView booklistZanCount;

  /**
   * Assigns the references without checking them; only bind guarantees that none is null.
   */
  public BooklistMyItemBinding(@NonNull LinearLayout rootView, @NonNull TextView booklistCount,
      @NonNull TextView booklistDraft, @NonNull TextView booklistMsgCount,
      @NonNull TextView booklistName, @NonNull ImageView booklistPic,
      @NonNull ImageView booklistQiuIcon, @NonNull TextView booklistScCount,
      @NonNull TextView booklistTime, @NonNull TextView booklistZanCount) {
    this.rootView = rootView;
    this.booklistCount = booklistCount;
    this.booklistDraft = booklistDraft;
    this.booklistMsgCount = booklistMsgCount;
    this.booklistName = booklistName;
    this.booklistPic = booklistPic;
    this.booklistQiuIcon = booklistQiuIcon;
    this.booklistScCount = booklistScCount;
    this.booklistTime = booklistTime;
    this.booklistZanCount = booklistZanCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistMyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistMyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, with parent used only for layout parameters; if attachToParent is
    // true, addView then attaches the root, so parent must be non-null.
    View root = inflater.inflate(R.layout.booklist_my_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistMyItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    // Each step overwrites id before its lookup; if booklist_count is found but booklist_draft is
    // not, the break leaves id at R.id.booklist_draft, and the seven remaining lookups are
    // skipped.
    missingId: {
      id = R.id.booklist_count;
      TextView booklistCount = ViewBindings.findChildViewById(rootView, id);
      if (booklistCount == null) {
        break missingId;
      }

      id = R.id.booklist_draft;
      TextView booklistDraft = ViewBindings.findChildViewById(rootView, id);
      if (booklistDraft == null) {
        break missingId;
      }

      id = R.id.booklist_msg_count;
      TextView booklistMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (booklistMsgCount == null) {
        break missingId;
      }

      id = R.id.booklist_name;
      TextView booklistName = ViewBindings.findChildViewById(rootView, id);
      if (booklistName == null) {
        break missingId;
      }

      id = R.id.booklist_pic;
      ImageView booklistPic = ViewBindings.findChildViewById(rootView, id);
      if (booklistPic == null) {
        break missingId;
      }

      id = R.id.booklist_qiu_icon;
      // The lookup result is cast to ImageView when assigned, so a view of another type under this
      // id throws ClassCastException instead of reaching the null check.
      ImageView booklistQiuIcon = ViewBindings.findChildViewById(rootView, id);
      if (booklistQiuIcon == null) {
        break missingId;
      }

      id = R.id.booklist_sc_count;
      TextView booklistScCount = ViewBindings.findChildViewById(rootView, id);
      if (booklistScCount == null) {
        break missingId;
      }

      id = R.id.booklist_time;
      TextView booklistTime = ViewBindings.findChildViewById(rootView, id);
      if (booklistTime == null) {
        break missingId;
      }

      id = R.id.booklist_zan_count;
      TextView booklistZanCount = ViewBindings.findChildViewById(rootView, id);
      if (booklistZanCount == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, otherwise the cast throws.
      return new BooklistMyItemBinding((LinearLayout) rootView, booklistCount, booklistDraft,
          booklistMsgCount, booklistName, booklistPic, booklistQiuIcon, booklistScCount,
          booklistTime, booklistZanCount);
    }
    // In the case above, the message ends with id/booklist_draft, the full resource name of the id
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
