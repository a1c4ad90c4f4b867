/*
 * Binds voucher_record_item_date_layout, a FrameLayout root with one TextView. inflate builds the
 * tree and bind looks up that single view. The result is either a binding holding both views or a
 * NullPointerException naming tv_voucher_record_date.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class VoucherRecordItemDateLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The only child exposed by name; any other view must be reached from getRoot().
   */
  @NonNull
  public final TextView tvVoucherRecordDate;

  public VoucherRecordItemDateLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvVoucherRecordDate) {
    this.rootView = rootView;
    this.tvVoucherRecordDate = tvVoucherRecordDate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherRecordItemDateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherRecordItemDateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, the parent only shapes the root's layout params here; attaching happens on the
    // next lines.
    View root = inflater.inflate(R.layout.voucher_record_item_date_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherRecordItemDateLayoutBinding bind(@NonNull View rootView) {
    // The id is recorded before the lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_voucher_record_date;
      TextView tvVoucherRecordDate = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherRecordDate == null) {
        break missingId;
      }

      // With a single lookup, the break path can only report tv_voucher_record_date. A root that
      // is not a FrameLayout fails here with ClassCastException instead.
      return new VoucherRecordItemDateLayoutBinding((FrameLayout) rootView, tvVoucherRecordDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
