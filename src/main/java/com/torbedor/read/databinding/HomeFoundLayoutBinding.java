/*
 * Wraps a view tree inflated from R.layout.home_found_layout in an object whose public final
 * fields hold twelve of its children: a title bar, a ZYSwitch, a Facebook icon and text, a nested
 * ZYShadowLinearLayout and seven BottomLineLinearLayout rows. Both inflate overloads build the
 * tree and hand its root to bind. bind can also be called directly on a tree inflated elsewhere.
 * It looks up every child by id and passes them, with the cast root, to the constructor, or throws
 * naming the first child it could not find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYSwitch;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

/**
 * Instances never change: every field is final and set once in the constructor.
 */
public final class HomeFoundLayoutBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final ImageView facebookItemIcon;

  @NonNull
  public final TextView facebookItemText;

  @NonNull
  public final BottomLineLinearLayout foundCloud;

  @NonNull
  public final BottomLineLinearLayout foundFacebook;

  @NonNull
  public final BottomLineLinearLayout foundGift;

  @NonNull
  public final ZYSwitch foundNight;

  @NonNull
  public final BottomLineLinearLayout foundPlugin;

  @NonNull
  public final BottomLineLinearLayout foundShare;

  @NonNull
  public final BottomLineLinearLayout foundSign;

  @NonNull
  public final BottomLineLinearLayout foundTask;

  @NonNull
  public final ZYTitleBar publicTitle;

  @NonNull
  public final ZYShadowLinearLayout settingAbroadRootLayout;

  /**
   * Public, and it stores its arguments as given without null checks, so the non-null guarantee on
   * the fields holds only for bindings built through bind.
   */
  public HomeFoundLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull ImageView facebookItemIcon, @NonNull TextView facebookItemText,
      @NonNull BottomLineLinearLayout foundCloud, @NonNull BottomLineLinearLayout foundFacebook,
      @NonNull BottomLineLinearLayout foundGift, @NonNull ZYSwitch foundNight,
      @NonNull BottomLineLinearLayout foundPlugin, @NonNull BottomLineLinearLayout foundShare,
      @NonNull BottomLineLinearLayout foundSign, @NonNull BottomLineLinearLayout foundTask,
      @NonNull ZYTitleBar publicTitle, @NonNull ZYShadowLinearLayout settingAbroadRootLayout) {
    this.rootView = rootView;
    this.facebookItemIcon = facebookItemIcon;
    this.facebookItemText = facebookItemText;
    this.foundCloud = foundCloud;
    this.foundFacebook = foundFacebook;
    this.foundGift = foundGift;
    this.foundNight = foundNight;
    this.foundPlugin = foundPlugin;
    this.foundShare = foundShare;
    this.foundSign = foundSign;
    this.foundTask = foundTask;
    this.publicTitle = publicTitle;
    this.settingAbroadRootLayout = settingAbroadRootLayout;
  }

  /**
   * Narrows the ViewBinding return type so callers get the ZYShadowLinearLayout without a cast.
   */
  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFoundLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout parameters are not resolved against a container and nothing
    // is attached, so the caller must place getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFoundLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here even when attaching is requested makes the inflater return the inflated
    // root rather than parent. parent then only supplies layout parameters, and the attach happens
    // explicitly below.
    View root = inflater.inflate(R.layout.home_found_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFoundLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by name.
    String missingId;
    // A failed check breaks out of this labeled block with missingId still holding the name set
    // just before. For example, if R.id.found_gift is absent, the first four lookups succeed and
    // the block exits with "foundGift". The throw then reports "Missing required view with ID:
    // foundGift", and later ids are never searched.
    missingId: {
      missingId = "facebookItemIcon";
      ImageView facebookItemIcon = (ImageView) rootView.findViewById(R.id.facebook_item_icon);
      if (facebookItemIcon == null) {
        break missingId;
      }

      missingId = "facebookItemText";
      TextView facebookItemText = (TextView) rootView.findViewById(R.id.facebook_item_text);
      if (facebookItemText == null) {
        break missingId;
      }

      missingId = "foundCloud";
      BottomLineLinearLayout foundCloud = (BottomLineLinearLayout) rootView.findViewById(R.id.found_cloud);
      if (foundCloud == null) {
        break missingId;
      }

      missingId = "foundFacebook";
      BottomLineLinearLayout foundFacebook = (BottomLineLinearLayout) rootView.findViewById(R.id.found_facebook);
      if (foundFacebook == null) {
        break missingId;
      }

      missingId = "foundGift";
      BottomLineLinearLayout foundGift = (BottomLineLinearLayout) rootView.findViewById(R.id.found_gift);
      if (foundGift == null) {
        break missingId;
      }

      missingId = "foundNight";
      ZYSwitch foundNight = (ZYSwitch) rootView.findViewById(R.id.found_night);
      if (foundNight == null) {
        break missingId;
      }

      missingId = "foundPlugin";
      BottomLineLinearLayout foundPlugin = (BottomLineLinearLayout) rootView.findViewById(R.id.found_plugin);
      if (foundPlugin == null) {
        break missingId;
      }

      missingId = "foundShare";
      BottomLineLinearLayout foundShare = (BottomLineLinearLayout) rootView.findViewById(R.id.found_share);
      if (foundShare == null) {
        break missingId;
      }

      missingId = "foundSign";
      BottomLineLinearLayout foundSign = (BottomLineLinearLayout) rootView.findViewById(R.id.found_sign);
      if (foundSign == null) {
        break missingId;
      }

      missingId = "foundTask";
      BottomLineLinearLayout foundTask = (BottomLineLinearLayout) rootView.findViewById(R.id.found_task);
      if (foundTask == null) {
        break missingId;
      }

      missingId = "publicTitle";
      ZYTitleBar publicTitle = (ZYTitleBar) rootView.findViewById(R.id.public_title);
      if (publicTitle == null) {
        break missingId;
      }

      missingId = "settingAbroadRootLayout";
      ZYShadowLinearLayout settingAbroadRootLayout = (ZYShadowLinearLayout) rootView.findViewById(R.id.setting_abroad_root_layout);
      if (settingAbroadRootLayout == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a
      // ZYShadowLinearLayout fails with ClassCastException rather than with the missing-view
      // message.
      return new HomeFoundLayoutBinding((ZYShadowLinearLayout) rootView, facebookItemIcon,
          facebookItemText, foundCloud, foundFacebook, foundGift, foundNight, foundPlugin,
          foundShare, foundSign, foundTask, publicTitle, settingAbroadRootLayout);
    }
    // This line is reached only through a break, so missingId is always set here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
