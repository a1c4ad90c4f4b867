/*
 * Binds recharge_way_layout, whose views are inflated into a caller's parent that then becomes the
 * binding's root. It requires three children: a TextView with id payment_method_title, a
 * LinearLayoutCompat with id payment_methods and a HorizontalScrollView with id
 * payment_tab_layout. inflate attaches the views and then binds the parent, while bind alone works
 * on any view holding these ids. bind throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class RechargeWayLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView paymentMethodTitle;

  @NonNull
  public final LinearLayoutCompat paymentMethods;

  @NonNull
  public final HorizontalScrollView paymentTabLayout;

  public RechargeWayLayoutBinding(@NonNull View rootView, @NonNull TextView paymentMethodTitle,
      @NonNull LinearLayoutCompat paymentMethods,
      @NonNull HorizontalScrollView paymentTabLayout) {
    this.rootView = rootView;
    this.paymentMethodTitle = paymentMethodTitle;
    this.paymentMethods = paymentMethods;
    this.paymentTabLayout = paymentTabLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeWayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Reports a null parent with its own message before inflating, since @NonNull is not enforced
    // at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument call attaches the inflated views to parent, so bind can find them there.
    inflater.inflate(R.layout.recharge_way_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RechargeWayLayoutBinding bind(@NonNull View rootView) {
    // Every required child must be present; the first missing one is reported by its id.
    int id;
    // Lookups go title, then methods, then tab layout, and the first null stops the chain with id
    // still set to the failing one.
    missingId: {
      id = R.id.payment_method_title;
      TextView paymentMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodTitle == null) {
        break missingId;
      }

      id = R.id.payment_methods;
      LinearLayoutCompat paymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethods == null) {
        break missingId;
      }

      id = R.id.payment_tab_layout;
      HorizontalScrollView paymentTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentTabLayout == null) {
        break missingId;
      }

      return new RechargeWayLayoutBinding(rootView, paymentMethodTitle, paymentMethods,
          paymentTabLayout);
    }
    // Builds the readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
