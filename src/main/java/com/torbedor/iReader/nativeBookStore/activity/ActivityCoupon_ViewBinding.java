/*
 * Binds ActivityCoupon's views. The constructor finds mbtn_ok, stores it in target.mBtnOk as a
 * MaterialButton, and routes its debounced clicks to onOkClicked. unbind clears the field and the
 * listener.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

public class ActivityCoupon_ViewBinding implements Unbinder {
  public ActivityCoupon target;

  public View okButtonView;

  @UiThread
  public ActivityCoupon_ViewBinding(ActivityCoupon target) {
    // Uses the window's decor view as the view to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityCoupon_ViewBinding(final ActivityCoupon target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mbtn_ok, "field 'mBtnOk' and method 'onOkClicked'");
    target.mBtnOk = Utils.castView(view, R.id.mbtn_ok, "field 'mBtnOk'", MaterialButton.class);
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCoupon target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnOk = null;

    okButtonView.setOnClickListener(null);
    okButtonView = null;
  }
}
