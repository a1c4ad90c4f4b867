/*
 * Binds recharge_way_ex_hor_scroll, a layout whose views are inflated into a caller's parent that
 * then acts as the root. Only two children are required: an arrow image and a LinearLayoutCompat
 * named paymentMethods. inflate attaches the views and binds the parent, while bind alone works on
 * any view containing both ids. If either id is missing, bind throws a NullPointerException naming
 * it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class RechargeWayExHorScrollBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView arrowShowMore;

  @NonNull
  public final LinearLayoutCompat paymentMethods;

  public RechargeWayExHorScrollBinding(@NonNull View rootView,
      @NonNull AppCompatImageView arrowShowMore,
      @NonNull LinearLayoutCompat paymentMethods) {
    this.rootView = rootView;
    this.arrowShowMore = arrowShowMore;
    this.paymentMethods = paymentMethods;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeWayExHorScrollBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with a clear message, since the @NonNull annotation is not checked at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches directly into parent; bind then searches that same parent for the two children.
    inflater.inflate(R.layout.recharge_way_ex_hor_scroll, parent);
    return bind(parent);
  }

  @NonNull
  public static RechargeWayExHorScrollBinding bind(@NonNull View rootView) {
    // Every required child must be present; the first missing one is reported by its id.
    int id;
    // If arrow_show_more is missing, id still equals R.id.arrow_show_more when the block exits, so
    // that name is the one reported.
    missingId: {
      id = R.id.arrow_show_more;
      AppCompatImageView arrowShowMore = ViewBindings.findChildViewById(rootView, id);
      if (arrowShowMore == null) {
        break missingId;
      }

      id = R.id.payment_methods;
      LinearLayoutCompat paymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethods == null) {
        break missingId;
      }

      return new RechargeWayExHorScrollBinding(rootView, arrowShowMore, paymentMethods);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
