/*
 * Binds a dialog content layout, a LinearLayout root with a check box and a text view, so dialog
 * code can read the check box state and set the tip text through fields.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class PermissionTipDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox notRemind;

  @NonNull
  public final TextView tipText;

  public PermissionTipDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox notRemind, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.notRemind = notRemind;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionTipDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. The caller, for example a dialog, attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionTipDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached. When attachToParent is true, the root is then added with
    // addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.permission_tip_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionTipDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.not_remind;
      // A view under this ID that is not an AppCompatCheckBox fails with ClassCastException
      // instead of the missing-ID message.
      AppCompatCheckBox notRemind = ViewBindings.findChildViewById(rootView, id);
      if (notRemind == null) {
        break missingId;
      }

      id = R.id.tip_text;
      // This lookup runs only after not_remind has been found, so a layout missing both IDs
      // reports not_remind.
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new PermissionTipDialogLayoutBinding((LinearLayout) rootView, notRemind, tipText);
    }
    // id still holds whichever of the two IDs failed, because each ID is assigned just before its
    // own lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
