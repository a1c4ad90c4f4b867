/*
 * Binds the catch_gift_layout layout, whose RelativeLayout root holds a camera preview view, a
 * catch view, a count TextView, a FrameLayout button and two plain Views. Both inflate paths end
 * in bind. bind checks all six children in declaration order and builds the binding only when
 * every one is present. Otherwise it throws a NullPointerException that names the first missing
 * field.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.catchGift.CameraSurfaceView;
import com.torbedor.iReader.catchGift.CatchGiftView;
import com.torbedor.read.R;

public final class CatchGiftLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed as the app's CameraSurfaceView, so the view found under camera_surface_view must be that
   * class or a subclass for the assignment in bind to hold.
   */
  @NonNull
  public final CameraSurfaceView cameraSurfaceView;

  @NonNull
  public final TextView catchRemainCountTip;

  /**
   * Declared as a plain View, so any widget type under close_catch_btn satisfies this binding.
   */
  @NonNull
  public final View closeCatchBtn;

  @NonNull
  public final CatchGiftView redPacketBirdLayout;

  @NonNull
  public final FrameLayout redPacketCatchBtn;

  /**
   * Also a plain View; bind requires only that v_bg exists, not that it has any particular type.
   */
  @NonNull
  public final View vBg;

  public CatchGiftLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CameraSurfaceView cameraSurfaceView, @NonNull TextView catchRemainCountTip,
      @NonNull View closeCatchBtn, @NonNull CatchGiftView redPacketBirdLayout,
      @NonNull FrameLayout redPacketCatchBtn, @NonNull View vBg) {
    this.rootView = rootView;
    this.cameraSurfaceView = cameraSurfaceView;
    this.catchRemainCountTip = catchRemainCountTip;
    this.closeCatchBtn = closeCatchBtn;
    this.redPacketBirdLayout = redPacketBirdLayout;
    this.redPacketCatchBtn = redPacketCatchBtn;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatchGiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CatchGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root layout params from parent and
    // still returns the RelativeLayout root that bind needs.
    View root = inflater.inflate(R.layout.catch_gift_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, since addView is called on parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatchGiftLayoutBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookup and its field name goes into the error message.
    String missingId;
    missingId: {
      // findViewById assigns to the declared subtype with no explicit cast, so a view of another
      // class under this ID surfaces as a ClassCastException rather than the missing-view error.
      CameraSurfaceView cameraSurfaceView = rootView.findViewById(R.id.camera_surface_view);
      if (cameraSurfaceView == null) {
        missingId = "cameraSurfaceView";
        break missingId;
      }

      TextView catchRemainCountTip = rootView.findViewById(R.id.catch_remain_count_tip);
      if (catchRemainCountTip == null) {
        missingId = "catchRemainCountTip";
        break missingId;
      }

      // No cast is needed for closeCatchBtn, because View accepts whatever sits under this ID.
      View closeCatchBtn = rootView.findViewById(R.id.close_catch_btn);
      if (closeCatchBtn == null) {
        missingId = "closeCatchBtn";
        break missingId;
      }

      CatchGiftView redPacketBirdLayout = rootView.findViewById(R.id.red_packet_bird_layout);
      if (redPacketBirdLayout == null) {
        missingId = "redPacketBirdLayout";
        break missingId;
      }

      FrameLayout redPacketCatchBtn = rootView.findViewById(R.id.red_packet_catch_btn);
      if (redPacketCatchBtn == null) {
        missingId = "redPacketCatchBtn";
        break missingId;
      }

      // vBg is checked last, so it is named only when all five earlier views were found.
      View vBg = rootView.findViewById(R.id.v_bg);
      if (vBg == null) {
        missingId = "vBg";
        break missingId;
      }

      // The RelativeLayout cast is the final requirement: rootView must be that class, or bind
      // throws ClassCastException after every child check has passed.
      return new CatchGiftLayoutBinding((RelativeLayout) rootView, cameraSurfaceView,
          catchRemainCountTip, closeCatchBtn, redPacketBirdLayout, redPacketCatchBtn, vBg);
    }
    // Example: if red_packet_catch_btn is absent the message ends in "redPacketCatchBtn", and v_bg
    // is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
