/*
 * Inflates or binds the shake_dialog_conent layout and gathers its switch and text view into one
 * object of typed, final references. Both inflate overloads end in bind, and bind only builds the
 * object once every required child has been found, so a missing child throws instead of leaving a
 * null field.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.read.R;

public final class ShakeDialogConentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Line_SwitchButton shakeSwitch;

  @NonNull
  public final TextView shakeTv;

  public ShakeDialogConentBinding(@NonNull LinearLayout rootView,
      @NonNull Line_SwitchButton shakeSwitch, @NonNull TextView shakeTv) {
    this.rootView = rootView;
    this.shakeSwitch = shakeSwitch;
    this.shakeTv = shakeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShakeDialogConentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShakeDialogConentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when a parent is given, because with true the inflater
    // returns the parent rather than the layout's own root, which bind needs; the parent still
    // supplies layout params, and the view is added to it afterwards only when asked.
    View root = inflater.inflate(R.layout.shake_dialog_conent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShakeDialogConentBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.shake_switch;
      Line_SwitchButton shakeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (shakeSwitch == null) {
        break missingId;
      }

      id = R.id.shake_tv;
      TextView shakeTv = ViewBindings.findChildViewById(rootView, id);
      if (shakeTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind must receive this layout's root or another
      // LinearLayout; any other root type throws ClassCastException here.
      return new ShakeDialogConentBinding((LinearLayout) rootView, shakeSwitch, shakeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
