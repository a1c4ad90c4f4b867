/*
 * Binds the vip_unsubscribe_right_view layout, a LinearLayout root with a ShapeableImageView icon
 * and a TextView, to typed fields. inflate builds the tree and defers to bind. Bind resolves both
 * children by id before calling the constructor, so a binding it returns never lacks a child.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class VipUnsubscribeRightViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivRightIcon;

  @NonNull
  public final TextView tvRightContent;

  public VipUnsubscribeRightViewBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivRightIcon, @NonNull TextView tvRightContent) {
    this.rootView = rootView;
    this.ivRightIcon = ivRightIcon;
    this.tvRightContent = tvRightContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipUnsubscribeRightViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes produce no layout params, so whatever later
    // adds getRoot() to a container supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipUnsubscribeRightViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vip_unsubscribe_right_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipUnsubscribeRightViewBinding bind(@NonNull View rootView) {
    // The id is recorded before each lookup so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and the first null breaks out. If both the icon and the text
    // are absent, only iv_right_icon is reported.
    missingId: {
      id = R.id.iv_right_icon;
      ShapeableImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.tv_right_content;
      TextView tvRightContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRightContent == null) {
        break missingId;
      }

      // The cast to LinearLayout comes last, so a missing child is reported before a wrong root
      // type would raise ClassCastException.
      return new VipUnsubscribeRightViewBinding((LinearLayout) rootView, ivRightIcon,
          tvRightContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
