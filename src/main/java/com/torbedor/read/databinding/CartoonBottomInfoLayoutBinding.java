/*
 * Binds cartoon_bottom_info_layout, whose views are inflated directly into a caller-supplied
 * parent, so the binding's root is that parent. inflate adds the layout's children to the parent
 * and then binds the parent. bind finds a BatteryView and three text views by id, checking them in
 * a fixed order. Any missing view ends in a NullPointerException that names its id. The
 * constructor only stores what bind found.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.cartoon.view.BatteryView;
import com.torbedor.read.R;

import java.util.Objects;

/**
 * Class for holding `cartoon_bottom_info_layout` layout view references with view binding.
 */
public final class CartoonBottomInfoLayoutBinding implements ViewBinding {
  /**
   * The parent container the layout was inflated into, kept as a plain View since bind accepts any
   * view.
   */
  @NonNull
  public final View rootView;

  /**
   * The BatteryView found under id cartoon_bottom_info_battery.
   */
  @NonNull
  public final BatteryView cartoonBottomInfoBattery;

  @NonNull
  public final TextView cartoonBottomInfoChapterTv;

  @NonNull
  public final TextView cartoonBottomInfoNetworkTv;

  @NonNull
  public final TextView cartoonBottomInfoTimeTv;

  public CartoonBottomInfoLayoutBinding(@NonNull View rootView,
      @NonNull BatteryView cartoonBottomInfoBattery,
      @NonNull TextView cartoonBottomInfoChapterTv, @NonNull TextView cartoonBottomInfoNetworkTv,
      @NonNull TextView cartoonBottomInfoTimeTv) {
    this.rootView = rootView;
    this.cartoonBottomInfoBattery = cartoonBottomInfoBattery;
    this.cartoonBottomInfoChapterTv = cartoonBottomInfoChapterTv;
    this.cartoonBottomInfoNetworkTv = cartoonBottomInfoNetworkTv;
    this.cartoonBottomInfoTimeTv = cartoonBottomInfoTimeTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonBottomInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory because the layout's children are placed straight into it; null fails
    // here with the message "parent".
    Objects.requireNonNull(parent, "parent");
    // Passing a non-null root to the two-argument inflate attaches the children to parent at once,
    // so parent is what gets bound next.
    inflater.inflate(R.layout.cartoon_bottom_info_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static CartoonBottomInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out to the throw, leaving id set to that view's id. For
    // example, if the battery is present but the chapter text view is missing, the message names
    // cartoon_bottom_info_chapter_tv.
    missingId: {
      id = R.id.cartoon_bottom_info_battery;
      BatteryView cartoonBottomInfoBattery = ViewBindings.findChildViewById(rootView, id);
      if (cartoonBottomInfoBattery == null) {
        break missingId;
      }

      id = R.id.cartoon_bottom_info_chapter_tv;
      TextView cartoonBottomInfoChapterTv = ViewBindings.findChildViewById(rootView, id);
      if (cartoonBottomInfoChapterTv == null) {
        break missingId;
      }

      id = R.id.cartoon_bottom_info_network_tv;
      TextView cartoonBottomInfoNetworkTv = ViewBindings.findChildViewById(rootView, id);
      if (cartoonBottomInfoNetworkTv == null) {
        break missingId;
      }

      id = R.id.cartoon_bottom_info_time_tv;
      TextView cartoonBottomInfoTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (cartoonBottomInfoTimeTv == null) {
        break missingId;
      }

      return new CartoonBottomInfoLayoutBinding(rootView, cartoonBottomInfoBattery,
          cartoonBottomInfoChapterTv, cartoonBottomInfoNetworkTv, cartoonBottomInfoTimeTv);
    }
    // getResourceName resolves the numeric id into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
