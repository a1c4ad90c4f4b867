/*
 * Binds recharge_way_hor_scroll, whose views are added to a caller-supplied parent that becomes
 * the binding's root. It requires a LinearLayoutCompat with id payment_methods and a
 * HorizontalScrollView with id payment_tab_scroll. inflate attaches the views and binds the
 * parent, and bind can also be called on its own. bind throws a NullPointerException naming the
 * first of the two ids that it cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class RechargeWayHorScrollBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayoutCompat paymentMethods;

  @NonNull
  public final HorizontalScrollView paymentTabScroll;

  public RechargeWayHorScrollBinding(@NonNull View rootView,
      @NonNull LinearLayoutCompat paymentMethods,
      @NonNull HorizontalScrollView paymentTabScroll) {
    this.rootView = rootView;
    this.paymentMethods = paymentMethods;
    this.paymentTabScroll = paymentTabScroll;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeWayHorScrollBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Makes a null parent fail before inflating, because @NonNull does nothing at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating into parent attaches the views at once; the returned view is not needed because
    // the parent is what gets bound.
    inflater.inflate(R.layout.recharge_way_hor_scroll, parent);
    return bind(parent);
  }

  @NonNull
  public static RechargeWayHorScrollBinding bind(@NonNull View rootView) {
    // Every required child must be present; the first missing one is reported by its id.
    int id;
    // payment_methods is checked before payment_tab_scroll, so when both are missing only
    // payment_methods is reported.
    missingId: {
      id = R.id.payment_methods;
      LinearLayoutCompat paymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethods == null) {
        break missingId;
      }

      id = R.id.payment_tab_scroll;
      HorizontalScrollView paymentTabScroll = ViewBindings.findChildViewById(rootView, id);
      if (paymentTabScroll == null) {
        break missingId;
      }

      return new RechargeWayHorScrollBinding(rootView, paymentMethods, paymentTabScroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
