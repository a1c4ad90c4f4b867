/*
 * Holds typed references to the views of the read_fee_guide_mask layout, so callers avoid repeated
 * id lookups. Either inflate overload creates the layout detached, optionally adds it to a parent,
 * and passes the new root to bind. Bind resolves each child by id and builds the instance. It
 * throws a NullPointerException naming the first id it cannot find, so a constructed binding has
 * every field set. The root ConstraintLayout is stored twice, as rootView and as
 * clReadFeeGuideMask.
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

public final class ReadFeeGuideMaskBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final AppCompatTextView appCompatTextView;

  @NonNull
  public final AppCompatTextView button2;

  @NonNull
  public final AppCompatTextView button3;

  /**
   * This is the same object as rootView. Bind fills it by casting the root rather than by an id
   * lookup, because the child search only looks below the root and never at the root itself.
   */
  @NonNull
  public final ConstraintLayout clReadFeeGuideMask;

  @NonNull
  public final AppCompatTextView textView10;

  @NonNull
  public final AppCompatImageView textView13;

  @NonNull
  public final AppCompatTextView textView14;

  @NonNull
  public final AppCompatTextView textView2;

  @NonNull
  public final AppCompatTextView textView9;

  /**
   * Takes views that bind has already resolved and stores them without checks, so a direct caller
   * must supply non-null views in this exact positional order.
   */
  public ReadFeeGuideMaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatTextView appCompatTextView,
      @NonNull AppCompatTextView button2, @NonNull AppCompatTextView button3,
      @NonNull ConstraintLayout clReadFeeGuideMask, @NonNull AppCompatTextView textView10,
      @NonNull AppCompatImageView textView13, @NonNull AppCompatTextView textView14,
      @NonNull AppCompatTextView textView2, @NonNull AppCompatTextView textView9) {
    this.rootView = rootView;
    this.appCompatImageView = appCompatImageView;
    this.appCompatTextView = appCompatTextView;
    this.button2 = button2;
    this.button3 = button3;
    this.clReadFeeGuideMask = clReadFeeGuideMask;
    this.textView10 = textView10;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView2 = textView2;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadFeeGuideMaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached binding: with no parent, the inflater gives the root no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadFeeGuideMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build layout params for the
    // root without adding it. The addView below does the attach, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.read_fee_guide_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadFeeGuideMaskBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so only the earliest absent id is
      // reported. For example, if button2 and textView9 are both missing, the error names button2.
      id = R.id.appCompatImageView;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.appCompatTextView;
      AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.button2;
      AppCompatTextView button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      AppCompatTextView button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      // The cast runs only after the first four ids are found. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout clReadFeeGuideMask = (ConstraintLayout) rootView;

      id = R.id.textView10;
      AppCompatTextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView13;
      AppCompatImageView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      AppCompatTextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView2;
      AppCompatTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView9;
      AppCompatTextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      return new ReadFeeGuideMaskBinding((ConstraintLayout) rootView, appCompatImageView,
          appCompatTextView, button2, button3, clReadFeeGuideMask, textView10, textView13, textView14,
          textView2, textView9);
    }
    // getResourceName turns the int id into the "package:type/entry" form. A missing button2 gives
    // "Missing required view with ID: <package>:id/button2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
