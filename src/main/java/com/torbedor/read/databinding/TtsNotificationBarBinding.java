/*
 * Gives typed access to a layout whose RelativeLayout root holds two ImageButtons, an ImageView, a
 * LinearLayout and two TextViews. inflate creates the tree with the inflater and hands it to bind,
 * and bind can also be called on a tree inflated elsewhere. bind looks up all six children by id
 * in a fixed order. The first one absent stops the search and raises a NullPointerException naming
 * it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class TtsNotificationBarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnNotificationExit;

  @NonNull
  public final ImageButton btnNotificationPlay;

  @NonNull
  public final ImageView imgNotificationCover;

  @NonNull
  public final LinearLayout layoutNotificationBtn;

  @NonNull
  public final TextView texNotificationMsg;

  @NonNull
  public final TextView texNotificationTitile;

  public TtsNotificationBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnNotificationExit, @NonNull ImageButton btnNotificationPlay,
      @NonNull ImageView imgNotificationCover, @NonNull LinearLayout layoutNotificationBtn,
      @NonNull TextView texNotificationMsg, @NonNull TextView texNotificationTitile) {
    this.rootView = rootView;
    this.btnNotificationExit = btnNotificationExit;
    this.btnNotificationPlay = btnNotificationPlay;
    this.imgNotificationCover = imgNotificationCover;
    this.layoutNotificationBtn = layoutNotificationBtn;
    this.texNotificationMsg = texNotificationMsg;
    this.texNotificationTitile = texNotificationTitile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TtsNotificationBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TtsNotificationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params, and false keeps the view
    // unattached so the addView below decides. attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.tts_notification_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TtsNotificationBarBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a missing view can be reported by name.
    int id;
    // id is reassigned before every lookup, so a break leaves it naming the view that was not
    // found. Example: if btn_notification_play is absent, the exit button is found, the second
    // lookup breaks, and the four later ids are never looked up.
    missingId: {
      id = R.id.btn_notification_exit;
      ImageButton btnNotificationExit = ViewBindings.findChildViewById(rootView, id);
      if (btnNotificationExit == null) {
        break missingId;
      }

      id = R.id.btn_notification_play;
      ImageButton btnNotificationPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnNotificationPlay == null) {
        break missingId;
      }

      id = R.id.img_notification_cover;
      ImageView imgNotificationCover = ViewBindings.findChildViewById(rootView, id);
      if (imgNotificationCover == null) {
        break missingId;
      }

      id = R.id.layout_notification_btn;
      // findChildViewById returns its result cast to the variable's type. A view with this id but
      // of another class therefore surfaces as a ClassCastException rather than null.
      LinearLayout layoutNotificationBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotificationBtn == null) {
        break missingId;
      }

      id = R.id.tex_notification_msg;
      TextView texNotificationMsg = ViewBindings.findChildViewById(rootView, id);
      if (texNotificationMsg == null) {
        break missingId;
      }

      id = R.id.tex_notification_titile;
      TextView texNotificationTitile = ViewBindings.findChildViewById(rootView, id);
      if (texNotificationTitile == null) {
        break missingId;
      }

      return new TtsNotificationBarBinding((RelativeLayout) rootView, btnNotificationExit,
          btnNotificationPlay, imgNotificationCover, layoutNotificationBtn, texNotificationMsg,
          texNotificationTitile);
    }
    // getResourceName turns the int into its package:type/entry resource name, giving a readable
    // id in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
