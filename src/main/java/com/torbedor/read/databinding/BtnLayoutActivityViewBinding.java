/*
 * Binds btn_layout_activity_view, whose contents are inflated straight into a caller-supplied
 * parent, so the binding's root is that parent rather than a new view. inflate adds the layout
 * into the parent and then binds the parent. bind finds one image and two text views by id. It
 * throws a NullPointerException that names the first id it cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

import java.util.Objects;

/**
 * Class for holding `btn_layout_activity_view` layout view references with view binding.
 */
public final class BtnLayoutActivityViewBinding implements ViewBinding {
  /**
   * The parent container given to inflate, or whatever view is passed to bind. It is kept as a
   * plain View because any container may hold these children.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView ivFirst;

  @NonNull
  public final AppCompatTextView tvRecharegeFirst;

  @NonNull
  public final AppCompatTextView tvRecharegeName;

  /**
   * Stores the three references as given; bind does the existence checks.
   */
  public BtnLayoutActivityViewBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivFirst, @NonNull AppCompatTextView tvRecharegeFirst,
      @NonNull AppCompatTextView tvRecharegeName) {
    this.rootView = rootView;
    this.ivFirst = ivFirst;
    this.tvRecharegeFirst = tvRecharegeFirst;
    this.tvRecharegeName = tvRecharegeName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BtnLayoutActivityViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout has no standalone root of its own, so a parent is mandatory; a null parent fails
    // here with the message "parent".
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate with a non-null root attaches the inflated views to parent
    // immediately, which is why bind is given parent rather than a new root.
    inflater.inflate(R.layout.btn_layout_activity_view, parent);
    return bind(parent);
  }

  @NonNull
  public static BtnLayoutActivityViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; the first miss jumps to the throw with id naming that view.
    missingId: {
      id = R.id.iv_first;
      AppCompatImageView ivFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivFirst == null) {
        break missingId;
      }

      id = R.id.tv_recharege_first;
      AppCompatTextView tvRecharegeFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharegeFirst == null) {
        break missingId;
      }

      id = R.id.tv_recharege_name;
      AppCompatTextView tvRecharegeName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharegeName == null) {
        break missingId;
      }

      return new BtnLayoutActivityViewBinding(rootView, ivFirst, tvRecharegeFirst,
          tvRecharegeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
