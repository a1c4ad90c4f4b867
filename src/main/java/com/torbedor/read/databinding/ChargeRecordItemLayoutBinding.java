/*
 * Gives typed access to the charge_record_item_layout views: a BottomLineLinearLayout root with
 * two TextViews and a CustomFontTextView. Both inflate overloads end in bind. bind looks up the
 * three children by ID in order and returns the binding, or throws when one is absent.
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
import com.torbedor.iReader.ui.extension.view.CustomFontTextView;
import com.torbedor.read.R;

public final class ChargeRecordItemLayoutBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final TextView tvChargeDate;

  @NonNull
  public final TextView tvChargeName;

  @NonNull
  public final CustomFontTextView tvChargeValue;

  public ChargeRecordItemLayoutBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull TextView tvChargeDate, @NonNull TextView tvChargeName,
      @NonNull CustomFontTextView tvChargeValue) {
    this.rootView = rootView;
    this.tvChargeDate = tvChargeDate;
    this.tvChargeName = tvChargeName;
    this.tvChargeValue = tvChargeValue;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChargeRecordItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChargeRecordItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach off gives the root the parent's layout parameters. addView
    // runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.charge_record_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargeRecordItemLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.tv_charge_date;
      // findChildViewById searches the root's descendants and casts to the declared type. A view
      // with this ID but another class therefore throws ClassCastException instead of returning
      // null.
      TextView tvChargeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeDate == null) {
        break missingId;
      }

      id = R.id.tv_charge_name;
      TextView tvChargeName = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeName == null) {
        break missingId;
      }

      // tv_charge_value must be a CustomFontTextView; a plain TextView with this ID would fail the
      // cast at assignment.
      id = R.id.tv_charge_value;
      CustomFontTextView tvChargeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeValue == null) {
        break missingId;
      }

      // The root itself is not looked up. Its cast to BottomLineLinearLayout fails with
      // ClassCastException for any other root type.
      return new ChargeRecordItemLayoutBinding((BottomLineLinearLayout) rootView, tvChargeDate,
          tvChargeName, tvChargeValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
    }
