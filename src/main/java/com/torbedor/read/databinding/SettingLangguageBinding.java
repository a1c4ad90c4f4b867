/*
 * Binds the setting_langguage layout, a ZYShadowLinearLayout root holding a ZYTitleBar and a
 * ListView. inflate builds the tree and always hands the root to bind. bind looks up the title bar
 * and then the list, and it constructs the binding only when both exist. Otherwise it throws a
 * NullPointerException carrying the resource name of the first id that was absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class SettingLangguageBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final ZYTitleBar publicTop;

  @NonNull
  public final ListView settingLangguageListview;

  public SettingLangguageBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull ZYTitleBar publicTop, @NonNull ListView settingLangguageListview) {
    this.rootView = rootView;
    this.publicTop = publicTop;
    this.settingLangguageListview = settingLangguageListview;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingLangguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingLangguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so the inflater only uses it for
    // LayoutParams. When attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.setting_langguage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingLangguageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.public_top;
      ZYTitleBar publicTop = ViewBindings.findChildViewById(rootView, id);
      if (publicTop == null) {
        break missingId;
      }

      // This lookup runs only after public_top was found, so when both views are missing the
      // exception names public_top.
      id = R.id.setting_langguage_listview;
      // The ListView type comes from the local's declaration through the generic lookup; a view of
      // another class under this id throws ClassCastException.
      ListView settingLangguageListview = ViewBindings.findChildViewById(rootView, id);
      if (settingLangguageListview == null) {
        break missingId;
      }

      // The root is cast to ZYShadowLinearLayout, which is the only root class this binding can
      // hold.
      return new SettingLangguageBinding((ZYShadowLinearLayout) rootView, publicTop,
          settingLangguageListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
