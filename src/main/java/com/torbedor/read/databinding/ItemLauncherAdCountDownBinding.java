/*
 * Wraps the item_launcher_ad_count_down layout, whose root is itself a single TextView, so bind
 * has no child lookups to do. The rootView and tvSkip fields refer to the same view object under
 * two names.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ItemLauncherAdCountDownBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tvSkip;

  public ItemLauncherAdCountDownBinding(@NonNull TextView rootView, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLauncherAdCountDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLauncherAdCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_launcher_ad_count_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLauncherAdCountDownBinding bind(@NonNull View rootView) {
    // Without a child lookup, nothing else would reject a null root first. A null root yields an
    // exception whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the skip view, so it is cast rather than searched for. A root that is not a
    // TextView throws ClassCastException here.
    TextView tvSkip = (TextView) rootView;

    return new ItemLauncherAdCountDownBinding((TextView) rootView, tvSkip);
  }
}
