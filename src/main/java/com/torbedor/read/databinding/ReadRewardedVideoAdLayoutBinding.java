/*
 * Holds typed references to the views of the read_rewarded_video_ad_layout layout. Both inflate
 * overloads build the tree from that layout resource and pass the root to bind; bind can also be
 * called on a tree inflated elsewhere. bind finds each required child by ID, casts it, and hands
 * all of them to the constructor. If any child is absent, bind throws a NullPointerException
 * naming that ID, so a binding is only returned with every field set.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class ReadRewardedVideoAdLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final Button btnNewWatchAdVideo;

  @NonNull
  public final ImageView imageClose;

  /**
   * Not a child lookup: bind fills this with the root view itself, so it and rootView refer to the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout layoutTime;

  @NonNull
  public final RelativeLayout rewardedLayout;

  @NonNull
  public final TextView textEarVourches;

  @NonNull
  public final TextView tvDelayWatchVideo;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvSecond;

  /**
   * bind passes the same root object as both the first argument and the layout argument.
   */
  public ReadRewardedVideoAdLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adLayout, @NonNull Button btnNewWatchAdVideo,
      @NonNull ImageView imageClose, @NonNull LinearLayout layout, @NonNull LinearLayout layoutTime,
      @NonNull RelativeLayout rewardedLayout, @NonNull TextView textEarVourches,
      @NonNull TextView tvDelayWatchVideo, @NonNull TextView tvHour, @NonNull TextView tvSecond) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.btnNewWatchAdVideo = btnNewWatchAdVideo;
    this.imageClose = imageClose;
    this.layout = layout;
    this.layoutTime = layoutTime;
    this.rewardedLayout = rewardedLayout;
    this.textEarVourches = textEarVourches;
    this.tvDelayWatchVideo = tvDelayWatchVideo;
    this.tvHour = tvHour;
    this.tvSecond = tvSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadRewardedVideoAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadRewardedVideoAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. A given parent only supplies layout params, and the root is
    // added by hand below, so the same root object reaches bind either way. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.read_rewarded_video_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadRewardedVideoAdLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so when a break leaves this block it still holds the ID of
    // the view that was not found.
    missingId: {
      id = R.id.ad_layout;
      LinearLayout adLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.btn_new_watch_ad_video;
      Button btnNewWatchAdVideo = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnNewWatchAdVideo == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout. Any other type fails this cast with a
      // ClassCastException instead of the missing-view error.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.layout_time;
      LinearLayout layoutTime = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.rewarded_layout;
      RelativeLayout rewardedLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rewardedLayout == null) {
        break missingId;
      }

      id = R.id.text_ear_vourches;
      TextView textEarVourches = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textEarVourches == null) {
        break missingId;
      }

      id = R.id.tv_delay_watch_video;
      TextView tvDelayWatchVideo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDelayWatchVideo == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView tvHour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      return new ReadRewardedVideoAdLayoutBinding((LinearLayout) rootView, adLayout,
          btnNewWatchAdVideo, imageClose, linearLayout, layoutTime, rewardedLayout,
          textEarVourches, tvDelayWatchVideo, tvHour, tvSecond);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name, in the form package:id/name, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
