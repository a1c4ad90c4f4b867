/*
 * Binds R.layout.welfare_item_layout, a FrameLayout root with a LinearLayout, an ImageView and
 * three TextView children, to typed final fields. Either inflate overload inflates the layout and
 * calls bind. bind fetches the five children by id in declared order and throws a
 * NullPointerException naming the first missing one. Otherwise it builds the binding, whose
 * constructor stores the references without checks.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class WelfareItemLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView headTv1;

  @NonNull
  public final TextView headTv2;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tag;

  public WelfareItemLayoutBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout content,
      @NonNull TextView headTv1, @NonNull TextView headTv2, @NonNull ImageView iv,
      @NonNull TextView tag) {
    this.rootView = rootView;
    this.content = content;
    this.headTv1 = headTv1;
    this.headTv2 = headTv2;
    this.iv = iv;
    this.tag = tag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelfareItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root's layout attributes are not applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelfareItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.welfare_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelfareItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // The labeled block lets every failed lookup share the one throw below: break skips the
    // return, and id keeps the failing lookup's id. For example, it holds R.id.head_tv_2 when
    // content and head_tv_1 were found.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.head_tv_1;
      TextView headTv1 = ViewBindings.findChildViewById(rootView, id);
      if (headTv1 == null) {
        break missingId;
      }

      id = R.id.head_tv_2;
      TextView headTv2 = ViewBindings.findChildViewById(rootView, id);
      if (headTv2 == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      return new WelfareItemLayoutBinding((FrameLayout) rootView, content, headTv1, headTv2, iv,
          tag);
    }
    // getResourceName throws Resources.NotFoundException if the id has no resource name, so that
    // exception replaces the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
