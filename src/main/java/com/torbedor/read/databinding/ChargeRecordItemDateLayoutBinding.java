/*
 * Binds the charge_record_item_date_layout layout, a LinearLayout root with one TextView. inflate
 * builds the tree and calls bind, which finds that text view by ID among the root's descendants
 * and either wraps both views or throws.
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

import com.torbedor.read.R;

public final class ChargeRecordItemDateLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvLabelRecoderDate;

  public ChargeRecordItemDateLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvLabelRecoderDate) {
    this.rootView = rootView;
    this.tvLabelRecoderDate = tvLabelRecoderDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChargeRecordItemDateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the root is returned detached and without layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChargeRecordItemDateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is invoked on it after
    // inflation.
    View root = inflater.inflate(R.layout.charge_record_item_date_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargeRecordItemDateLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.tv_label_recoder_date;
      TextView tvLabelRecoderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelRecoderDate == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other type throws ClassCastException
      // rather than the missing-view error below.
      return new ChargeRecordItemDateLayoutBinding((LinearLayout) rootView, tvLabelRecoderDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
    }
