/*
 * Binds the recharge_way_drop_dialog layout by inflating its views straight into a caller-supplied
 * parent, which then serves as the binding's root. inflate adds the layout's children to parent
 * and then calls bind on that parent, so the five required children are looked up inside it. bind
 * can also be used on its own for any view that already contains them. It throws a
 * NullPointerException naming the first id it cannot find.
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

public final class RechargeWayDropDialogBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView downArrow;

  @NonNull
  public final AppCompatImageView topUpIcon;

  @NonNull
  public final AppCompatTextView topUpName;

  @NonNull
  public final AppCompatTextView tvTag;

  @NonNull
  public final View vBg;

  public RechargeWayDropDialogBinding(@NonNull View rootView,
      @NonNull AppCompatImageView downArrow, @NonNull AppCompatImageView topUpIcon,
      @NonNull AppCompatTextView topUpName, @NonNull AppCompatTextView tvTag,
      @NonNull View vBg) {
    this.rootView = rootView;
    this.downArrow = downArrow;
    this.topUpIcon = topUpIcon;
    this.topUpName = topUpName;
    this.tvTag = tvTag;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeWayDropDialogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check makes a null parent fail with a plain
    // message before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so no addView follows; the
    // return value is ignored because bind works on parent itself.
    inflater.inflate(R.layout.recharge_way_drop_dialog, parent);
    return bind(parent);
  }

  @NonNull
  public static RechargeWayDropDialogBinding bind(@NonNull View rootView) {
    // Every required child must be present; the first missing one is reported by its id.
    int id;
    // Lookups run in a fixed order, and id always holds the last id tried, which is the one
    // reported if that lookup returns null.
    missingId: {
      id = R.id.down_arrow;
      AppCompatImageView downArrow = ViewBindings.findChildViewById(rootView, id);
      if (downArrow == null) {
        break missingId;
      }

      id = R.id.top_up_icon;
      AppCompatImageView topUpIcon = ViewBindings.findChildViewById(rootView, id);
      if (topUpIcon == null) {
        break missingId;
      }

      id = R.id.top_up_name;
      AppCompatTextView topUpName = ViewBindings.findChildViewById(rootView, id);
      if (topUpName == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      AppCompatTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      return new RechargeWayDropDialogBinding(rootView, downArrow, topUpIcon, topUpName, tvTag,
          vBg);
    }
    // The message carries the resource name, not the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
