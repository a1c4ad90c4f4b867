/*
 * Binds the cartoon_pop_adjust_view resource: under a LinearLayout root it finds a SeekBar, a
 * Slider and two TextViews by id. Both inflate overloads end in bind. bind checks the four ids in
 * order and throws a NullPointerException naming the first one not found; otherwise each field
 * points at a view from the root's tree.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

public final class CartoonPopAdjustViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SeekBar disableSkbProgress;

  /**
   * Typed as the app's Slider class, so bind needs the view under this id to be of that class.
   */
  @NonNull
  public final Slider readJumpGroupId;

  /**
   * The resource id read_next_Chap keeps its capital letter, while the field uses camel case.
   */
  @NonNull
  public final TextView readNextChap;

  @NonNull
  public final TextView readPreChap;

  public CartoonPopAdjustViewBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar disableSkbProgress, @NonNull Slider readJumpGroupId,
      @NonNull TextView readNextChap, @NonNull TextView readPreChap) {
    this.rootView = rootView;
    this.disableSkbProgress = disableSkbProgress;
    this.readJumpGroupId = readJumpGroupId;
    this.readNextChap = readNextChap;
    this.readPreChap = readPreChap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonPopAdjustViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartoonPopAdjustViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a true attachToParent then calls addView on parent, which must
    // not be null.
    View root = inflater.inflate(R.layout.cartoon_pop_adjust_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonPopAdjustViewBinding bind(@NonNull View rootView) {
    // Shared by all the lookups so the exception can report whichever id failed.
    int id;
    missingId: {
      id = R.id.disable_skbProgress;
      SeekBar disableSkbProgress = ViewBindings.findChildViewById(rootView, id);
      if (disableSkbProgress == null) {
        break missingId;
      }

      id = R.id.read_jump_group_id;
      Slider readJumpGroupId = ViewBindings.findChildViewById(rootView, id);
      if (readJumpGroupId == null) {
        break missingId;
      }

      id = R.id.read_next_Chap;
      TextView readNextChap = ViewBindings.findChildViewById(rootView, id);
      if (readNextChap == null) {
        break missingId;
      }

      id = R.id.read_pre_Chap;
      TextView readPreChap = ViewBindings.findChildViewById(rootView, id);
      if (readPreChap == null) {
        break missingId;
      }

      // The root is cast only after all four children are found. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new CartoonPopAdjustViewBinding((LinearLayout) rootView, disableSkbProgress,
          readJumpGroupId, readNextChap, readPreChap);
    }
    // Example: if disable_skbProgress is missing, the first check breaks out and the message names
    // it even when the other three exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
