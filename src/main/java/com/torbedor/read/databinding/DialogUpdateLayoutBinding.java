/*
 * Wraps the dialog_update_layout view tree in a holder exposing its close image, confirm text, and
 * the update image, title, subtitle and content texts. inflate builds the tree and passes it to
 * bind, which finds the six required children by id in order and either returns the holder or
 * throws, naming the first one missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

/**
 * Holds only references; the FrameLayout root reached through getRoot is the view a caller
 * attaches or shows.
 */
public final class DialogUpdateLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView updateContent;

  @NonNull
  public final ImageView updateImage;

  @NonNull
  public final TextView updateSubTitle;

  @NonNull
  public final TextView updateTitle;

  public DialogUpdateLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView close,
      @NonNull TextView confirm, @NonNull TextView updateContent, @NonNull ImageView updateImage,
      @NonNull TextView updateSubTitle, @NonNull TextView updateTitle) {
    this.rootView = rootView;
    this.close = close;
    this.confirm = confirm;
    this.updateContent = updateContent;
    this.updateImage = updateImage;
    this.updateSubTitle = updateSubTitle;
    this.updateTitle = updateTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching, when asked, is done by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_update_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Order runs close, confirm, update_content, update_image, update_sub_title, update_title; for
    // example, with close and confirm present but update_content absent, id holds
    // R.id.update_content when the block is left.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.update_content;
      TextView updateContent = ViewBindings.findChildViewById(rootView, id);
      if (updateContent == null) {
        break missingId;
      }

      id = R.id.update_image;
      ImageView updateImage = ViewBindings.findChildViewById(rootView, id);
      if (updateImage == null) {
        break missingId;
      }

      id = R.id.update_sub_title;
      TextView updateSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (updateSubTitle == null) {
        break missingId;
      }

      id = R.id.update_title;
      TextView updateTitle = ViewBindings.findChildViewById(rootView, id);
      if (updateTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every child was found, so a root of another
      // type raises ClassCastException rather than the missing-id error.
      return new DialogUpdateLayoutBinding((FrameLayout) rootView, close, confirm, updateContent,
          updateImage, updateSubTitle, updateTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name of the first absent view, from the id left by
    // the break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
