/*
 * Binds the login_dialog_center_layout resource to a LinearLayout root and four ImageView
 * children, which are found by id and kept in final fields. inflate creates the tree and always
 * passes it through bind, so both ways in apply the same check. Both fail with a
 * NullPointerException that names the first absent child.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class LoginDialogCenterLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView loginDialogEmailBtn;

  @NonNull
  public final ImageView loginDialogFbBtn;

  @NonNull
  public final ImageView loginDialogGpBtn;

  @NonNull
  public final ImageView loginDialogLineBtn;

  /**
   * Takes views that were already found and checks nothing; only bind confirms that they exist.
   */
  public LoginDialogCenterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView loginDialogEmailBtn, @NonNull ImageView loginDialogFbBtn,
      @NonNull ImageView loginDialogGpBtn, @NonNull ImageView loginDialogLineBtn) {
    this.rootView = rootView;
    this.loginDialogEmailBtn = loginDialogEmailBtn;
    this.loginDialogFbBtn = loginDialogFbBtn;
    this.loginDialogGpBtn = loginDialogGpBtn;
    this.loginDialogLineBtn = loginDialogLineBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginDialogCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root is not attached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginDialogCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root, which bind needs,
    // rather than the parent.
    View root = inflater.inflate(R.layout.login_dialog_center_layout, parent, false);
    // parent must be non-null when attachToParent is true; the add happens only after inflation is
    // finished.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginDialogCenterLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Children are tried in the order email, fb, gp, line. If the fb and line buttons are both
    // absent, id stops at login_dialog_fb_btn and only that name is reported.
    missingId: {
      id = R.id.login_dialog_email_btn;
      ImageView loginDialogEmailBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginDialogEmailBtn == null) {
        break missingId;
      }

      id = R.id.login_dialog_fb_btn;
      ImageView loginDialogFbBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginDialogFbBtn == null) {
        break missingId;
      }

      id = R.id.login_dialog_gp_btn;
      ImageView loginDialogGpBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginDialogGpBtn == null) {
        break missingId;
      }

      id = R.id.login_dialog_line_btn;
      ImageView loginDialogLineBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginDialogLineBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast throws ClassCastException otherwise.
      return new LoginDialogCenterLayoutBinding((LinearLayout) rootView, loginDialogEmailBtn,
          loginDialogFbBtn, loginDialogGpBtn, loginDialogLineBtn);
    }
    // Only a break reaches this line, so id holds the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
