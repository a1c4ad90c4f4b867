/*
 * Inflates the mail-binding status layout and keeps typed references to its ZYShadowLinearLayout
 * root, a confirm Button and a tip TextView. The inflate overloads lead to bind, which looks up
 * both children and throws a NullPointerException naming the first one absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.read.R;

public final class BindMailStatusLayoutBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final Button bindStatusConfirm;

  @NonNull
  public final TextView bindStatusTip1;

  public BindMailStatusLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull Button bindStatusConfirm, @NonNull TextView bindStatusTip1) {
    this.rootView = rootView;
    this.bindStatusConfirm = bindStatusConfirm;
    this.bindStatusTip1 = bindStatusTip1;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindMailStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root takes no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindMailStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled below rather than by the inflater, so the root is what bind receives
    // whether or not it is attached.
    View root = inflater.inflate(R.layout.bind_mail_status_layout, parent, false);
    // A null parent with attachToParent set to true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindMailStatusLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    // Setting id before each lookup lets the break report the missing view; bind_status_confirm is
    // checked first, so it is the name reported when both are absent.
    missingId: {
      id = R.id.bind_status_confirm;
      Button bindStatusConfirm = ViewBindings.findChildViewById(rootView, R.id.bind_status_confirm);
      if (bindStatusConfirm == null) {
        break missingId;
      }

      id = R.id.bind_status_tip1;
      TextView bindStatusTip1 = ViewBindings.findChildViewById(rootView, R.id.bind_status_tip1);
      if (bindStatusTip1 == null) {
        break missingId;
      }

      // The cast requires the root to be a ZYShadowLinearLayout; another root type throws
      // ClassCastException.
      return new BindMailStatusLayoutBinding((ZYShadowLinearLayout) rootView, bindStatusConfirm,
          bindStatusTip1);
    }
    // The numeric id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
