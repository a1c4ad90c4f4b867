/*
 * Binds the booklist_detail_pop_switch layout, which has a RelativeLayout root holding an icon, a
 * line view and two CompoundButton_EX_NoTheme views. The inflate overloads inflate the layout and
 * pass the root to bind, and callers with an inflated root can call bind directly. bind finds the
 * four children in a fixed order and builds the binding only when all exist. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.CompoundButton_EX_NoTheme;
import com.torbedor.read.R;

public final class BooklistDetailPopSwitchBinding implements ViewBinding {
  /**
   * The layout's RelativeLayout root as passed to bind, which getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * 图标
   */
  @NonNull
  public final ImageView iconIv;

  /**
   * Bound from the id line and typed as a plain View.
   */
  @NonNull
  public final View line;

  /**
   * Bound from switch_close_tv. It and switchOpenTv are separate required views.
   */
  @NonNull
  public final CompoundButton_EX_NoTheme switchCloseTv;

  /**
   * Bound from the id switch_open_tv.
   */
  @NonNull
  public final CompoundButton_EX_NoTheme switchOpenTv;

  /**
   * Stores the given views without checking them; bind makes sure each one is non-null first.
   */
  public BooklistDetailPopSwitchBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconIv, @NonNull View line,
      @NonNull CompoundButton_EX_NoTheme switchCloseTv,
      @NonNull CompoundButton_EX_NoTheme switchOpenTv) {
    this.rootView = rootView;
    this.iconIv = iconIv;
    this.line = line;
    this.switchCloseTv = switchCloseTv;
    this.switchOpenTv = switchOpenTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistDetailPopSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistDetailPopSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout's own root. When attachToParent
    // is true, parent must not be null.
    View root = inflater.inflate(R.layout.booklist_detail_pop_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistDetailPopSwitchBinding bind(@NonNull View rootView) {
    // The first child that is not found leaves the block with its id.
    int id;
    // Lookups run in the order icon_iv, line, switch_close_tv, switch_open_tv. Example: if both
    // switch views are missing, id holds R.id.switch_close_tv at the break, so only that id is
    // named.
    missingId: {
      id = R.id.icon_iv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.switch_close_tv;
      CompoundButton_EX_NoTheme switchCloseTv = ViewBindings.findChildViewById(rootView, id);
      if (switchCloseTv == null) {
        break missingId;
      }

      id = R.id.switch_open_tv;
      CompoundButton_EX_NoTheme switchOpenTv = ViewBindings.findChildViewById(rootView, id);
      if (switchOpenTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new BooklistDetailPopSwitchBinding((RelativeLayout) rootView, iconIv, line,
          switchCloseTv, switchOpenTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
