/*
 * Binds the recharge_way_drop_dialog_v2 layout with the same five child ids as
 * RechargeWayDropDialogBinding, but from a separate layout resource. inflate places that layout's
 * views into the caller's parent and then binds the parent itself as the root. bind checks each
 * child in turn and throws a NullPointerException that names the first missing one. Because both
 * drop-dialog bindings share ids, either bind could succeed on a parent built from the other's
 * layout.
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

public final class RechargeWayDropDialogV2Binding implements ViewBinding {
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

  public RechargeWayDropDialogV2Binding(@NonNull View rootView,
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
  public static RechargeWayDropDialogV2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards against a null parent at run time, where the @NonNull annotation has no effect.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's children to parent; a second call on the same parent would add a
    // second set of children.
    inflater.inflate(R.layout.recharge_way_drop_dialog_v2, parent);
    return bind(parent);
  }

  @NonNull
  public static RechargeWayDropDialogV2Binding bind(@NonNull View rootView) {
    // Every required child must be present; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out with id still set to the id that failed, so the error path
    // needs no extra bookkeeping.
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

      return new RechargeWayDropDialogV2Binding(rootView, downArrow, topUpIcon, topUpName, tvTag,
          vBg);
    }
    // Looks up the readable name of the failing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
