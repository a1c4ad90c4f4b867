/*
 * Binds the jump adjustment pop-up layout, which holds a seek bar, a Slider and two chapter text
 * views under a LinearLayout root. The two inflate overloads build a new root, attach it on
 * request, then hand it to bind. bind looks up the four children in a fixed order and turns the
 * first missing one into a NullPointerException naming that id.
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

public final class PopAdjustJump2Binding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final SeekBar disableSkbProgress;

  @NonNull public final Slider readJumpGroupId;

  @NonNull public final TextView readNextChap;

  @NonNull public final TextView readPreChap;

  public PopAdjustJump2Binding(@NonNull LinearLayout rootView,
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
  public static PopAdjustJump2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAdjustJump2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so this call returns the root itself; when attachToParent is
    // set, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.pop_adjust_jump2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAdjustJump2Binding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // The order of checks decides which id is reported when several are missing:
      // disable_skbProgress first, read_pre_Chap last.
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

      // All four lookups succeeded; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new PopAdjustJump2Binding((LinearLayout) rootView, disableSkbProgress, readJumpGroupId,
          readNextChap, readPreChap);
    }
    // Example: if only read_pre_Chap is absent, the first three checks pass, id holds
    // read_pre_Chap, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
