/*
 * Exposes an ad container and two text views from read_interstitial_ad_layout. Inflate requires a
 * parent, adds the layout's views into it, and binds the parent itself as the root, so getRoot
 * returns the caller's own ViewGroup. Bind finds ad_view_root, tv_ad_watch_video and tv_default in
 * that order. It throws a NullPointerException naming the first one absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class ReadInterstitialAdLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayout adViewRoot;

  @NonNull
  public final TextView tvAdWatchVideo;

  @NonNull
  public final TextView tvDefault;

  public ReadInterstitialAdLayoutBinding(@NonNull View rootView,
      @NonNull LinearLayout adViewRoot, @NonNull TextView tvAdWatchVideo,
      @NonNull TextView tvDefault) {
    this.rootView = rootView;
    this.adViewRoot = adViewRoot;
    this.tvAdWatchVideo = tvAdWatchVideo;
    this.tvDefault = tvDefault;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadInterstitialAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is both the attach target and the root that bind searches and returns, so it is
    // rejected up front when null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is ignored. With a non-null root, the two-argument inflate attaches the
    // content to parent, and bind(parent) then reaches it among the descendants.
    inflater.inflate(R.layout.read_interstitial_ad_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ReadInterstitialAdLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ad_view_root;
      LinearLayout adViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (adViewRoot == null) {
        break missingId;
      }

      id = R.id.tv_ad_watch_video;
      TextView tvAdWatchVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvAdWatchVideo == null) {
        break missingId;
      }

      id = R.id.tv_default;
      TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      // The root is kept as the plain View passed in, with no cast, so bind cannot throw
      // ClassCastException.
      return new ReadInterstitialAdLayoutBinding(rootView, adViewRoot, tvAdWatchVideo, tvDefault);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
