/*
 * Binds the bottom ad close window layout: a LinearLayout root with a reward Button and a
 * TextView. inflate turns the layout resource into a view tree and passes it to bind. bind looks
 * up both children by id and throws with the resource name of whichever is missing first.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class LayoutReadBottomAdCloseWindowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnWatchReward;

  @NonNull
  public final TextView tvWatchReward;

  public LayoutReadBottomAdCloseWindowBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnWatchReward, @NonNull TextView tvWatchReward) {
    this.rootView = rootView;
    this.btnWatchReward = btnWatchReward;
    this.tvWatchReward = tvWatchReward;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReadBottomAdCloseWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReadBottomAdCloseWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards keeps parent layout params while
    // leaving the add under the caller's flag.
    View root = inflater.inflate(R.layout.layout_read_bottom_ad_close_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReadBottomAdCloseWindowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The button is checked before the text, so a layout missing both reports btn_watch_reward.
    missingId: {
      id = R.id.btn_watch_reward;
      Button btnWatchReward = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchReward == null) {
        break missingId;
      }

      id = R.id.tv_watch_reward;
      TextView tvWatchReward = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchReward == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new LayoutReadBottomAdCloseWindowBinding((LinearLayout) rootView, btnWatchReward,
          tvWatchReward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
