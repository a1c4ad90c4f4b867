/*
 * Binds the read_jump_remind layout and exposes its root LinearLayout plus two TextViews and an
 * ImageView as final fields. Both inflate overloads end in bind. bind looks up the three children
 * by id in order, and a missing one raises a NullPointerException carrying its resource name.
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

public final class ReadJumpRemindBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView readChapCurrJump;

  @NonNull
  public final TextView readChapName;

  @NonNull
  public final ImageView readJumpReset;

  public ReadJumpRemindBinding(@NonNull LinearLayout rootView,
      @NonNull TextView readChapCurrJump, @NonNull TextView readChapName,
      @NonNull ImageView readJumpReset) {
    this.rootView = rootView;
    this.readChapCurrJump = readChapCurrJump;
    this.readChapName = readChapName;
    this.readJumpReset = readJumpReset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadJumpRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadJumpRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is left to the explicit addView
    // below. The returned view is therefore the layout's own root.
    View root = inflater.inflate(R.layout.read_jump_remind, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadJumpRemindBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order sets which id gets reported when more than one view is missing.
      id = R.id.read_chap_currJump;
      TextView readChapCurrJump = ViewBindings.findChildViewById(rootView, id);
      if (readChapCurrJump == null) {
        break missingId;
      }

      id = R.id.read_chap_Name;
      TextView readChapName = ViewBindings.findChildViewById(rootView, id);
      if (readChapName == null) {
        break missingId;
      }

      id = R.id.read_jump_reset;
      ImageView readJumpReset = ViewBindings.findChildViewById(rootView, id);
      if (readJumpReset == null) {
        break missingId;
      }

      // Every child is present at this point. A root that is not a LinearLayout fails this cast
      // with ClassCastException.
      return new ReadJumpRemindBinding((LinearLayout) rootView, readChapCurrJump, readChapName,
          readJumpReset);
    }
    // id names the first child that was not found. For example, if read_chap_Name alone is
    // missing, checking read_chap_currJump succeeds and the break happens with read_chap_Name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
