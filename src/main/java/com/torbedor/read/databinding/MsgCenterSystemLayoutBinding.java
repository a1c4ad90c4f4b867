/*
 * Gives typed access to the description and time text views of the msg_center_system_layout
 * resource. The inflate overloads inflate the layout and delegate to bind, and bind can also wrap
 * a root inflated elsewhere. bind searches the root's descendants for both views and throws
 * instead of returning a binding with a missing view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.read.R;

public final class MsgCenterSystemLayoutBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final TextView msgContentDesc;

  @NonNull
  public final TextView msgContentTime;

  public MsgCenterSystemLayoutBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull TextView msgContentDesc, @NonNull TextView msgContentTime) {
    this.rootView = rootView;
    this.msgContentDesc = msgContentDesc;
    this.msgContentTime = msgContentTime;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgCenterSystemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgCenterSystemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because the root is added to it only
    // after inflation and not by the inflater.
    View root = inflater.inflate(R.layout.msg_center_system_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgCenterSystemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.msg_content_desc;
      TextView msgContentDesc = ViewBindings.findChildViewById(rootView, id);
      if (msgContentDesc == null) {
        break missingId;
      }

      id = R.id.msg_content_time;
      TextView msgContentTime = ViewBindings.findChildViewById(rootView, id);
      if (msgContentTime == null) {
        break missingId;
      }

      // Reached only when both lookups found a view; the cast fails if the root is not a
      // BottomLineLinearLayout.
      return new MsgCenterSystemLayoutBinding((BottomLineLinearLayout) rootView, msgContentDesc,
          msgContentTime);
    }
    // For example, if only msg_content_time is absent, id holds R.id.msg_content_time here and the
    // message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
