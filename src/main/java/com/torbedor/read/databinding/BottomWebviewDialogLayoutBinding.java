/*
 * Binds the bottom web view dialog layout to four typed views under a ConstraintLayout root: a
 * divider, an image, a ProgressWebView and a title text view. inflate builds the tree and passes
 * it to bind, which looks up each id under the root in order. bind then returns a fully populated
 * binding or throws naming the first missing id.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.online.ui.ProgressWebView;
import com.torbedor.read.R;

public final class BottomWebviewDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divideLine;

  @NonNull
  public final ImageView imageDeleteId;

  /**
   * Typed as ProgressWebView; bind assigns whatever view carries text_view_id to this type, so a
   * view of another type there throws ClassCastException.
   */
  @NonNull
  public final ProgressWebView textViewId;

  @NonNull
  public final AppCompatTextView titleId;

  public BottomWebviewDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divideLine, @NonNull ImageView imageDeleteId,
      @NonNull ProgressWebView textViewId, @NonNull AppCompatTextView titleId) {
    this.rootView = rootView;
    this.divideLine = divideLine;
    this.imageDeleteId = imageDeleteId;
    this.textViewId = textViewId;
    this.titleId = titleId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomWebviewDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomWebviewDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off keeps the returned view the layout root; a true attachToParent
    // then adds it to parent, which must not be null in that case.
    View root = inflater.inflate(R.layout.bottom_webview_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomWebviewDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // divide_line is bound as a plain View, so a view of any type with that id passes; the later
      // lookups are cast to their declared types at assignment.
      id = R.id.divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.image_delete_id;
      ImageView imageDeleteId = ViewBindings.findChildViewById(rootView, id);
      if (imageDeleteId == null) {
        break missingId;
      }

      id = R.id.text_view_id;
      ProgressWebView textViewId = ViewBindings.findChildViewById(rootView, id);
      if (textViewId == null) {
        break missingId;
      }

      id = R.id.title_id;
      AppCompatTextView titleId = ViewBindings.findChildViewById(rootView, id);
      if (titleId == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout throws ClassCastException when bind is given a root
      // of another type, but only after all four children were found.
      return new BottomWebviewDialogLayoutBinding((ConstraintLayout) rootView, divideLine,
          imageDeleteId, textViewId, titleId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
