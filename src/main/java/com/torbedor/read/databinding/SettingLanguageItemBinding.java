/*
 * Binds the setting_language_item layout, a LinearLayout root holding a TextView and an
 * ImageView_EX_TH. Callers obtain an instance through inflate, or through bind on a view already
 * inflated from this layout. bind resolves the name view and then the tag view. It either returns
 * a binding holding all three views or throws a NullPointerException naming the first id it did
 * not find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.ImageView_EX_TH;
import com.torbedor.read.R;

public final class SettingLanguageItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView settingLanguageItemName;

  @NonNull
  public final ImageView_EX_TH settingLanguageItemTag;

  public SettingLanguageItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView settingLanguageItemName,
      @NonNull ImageView_EX_TH settingLanguageItemTag) {
    this.rootView = rootView;
    this.settingLanguageItemName = settingLanguageItemName;
    this.settingLanguageItemTag = settingLanguageItemTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingLanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingLanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the root receive LayoutParams from that parent
    // without being added to it. The later addView happens only when the caller asks for it, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.setting_language_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingLanguageItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The name view is resolved first, so when both children are missing the message reports
      // setting_language_item_name.
      id = R.id.setting_language_item_name;
      TextView settingLanguageItemName = ViewBindings.findChildViewById(rootView, id);
      if (settingLanguageItemName == null) {
        break missingId;
      }

      id = R.id.setting_language_item_tag;
      // The declared type ImageView_EX_TH fixes the expected class through the generic lookup, so
      // a different view class under this id throws ClassCastException.
      ImageView_EX_TH settingLanguageItemTag = ViewBindings.findChildViewById(rootView, id);
      if (settingLanguageItemTag == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; a root of any other class fails
      // here even after both children were found.
      return new SettingLanguageItemBinding((LinearLayout) rootView, settingLanguageItemName,
          settingLanguageItemTag);
    }
    // id still holds the lookup that broke out of the block, and getResourceName expands it into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
