/*
 * Binds the setting_default_title_text layout, a LinearLayout root with one TextView, and exposes
 * both through final fields. inflate creates the tree and passes its root to bind, which finds the
 * single child by id. bind either wraps the two views or throws a NullPointerException naming the
 * missing id.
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

import com.torbedor.read.R;

public final class SettingDefaultTitleTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView defualtText;

  public SettingDefaultTitleTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView defualtText) {
    this.rootView = rootView;
    this.defualtText = defualtText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingDefaultTitleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingDefaultTitleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_default_title_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingDefaultTitleTextBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that after the break it still names the lookup
    // that failed.
    int id;
    missingId: {
      id = R.id.defualt_text;
      TextView defualtText = ViewBindings.findChildViewById(rootView, id);
      if (defualtText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a root of another class throws ClassCastException here
      // even when defualt_text was found.
      return new SettingDefaultTitleTextBinding((LinearLayout) rootView, defualtText);
    }
    // getResourceName expands the numeric id into its full resource name, so the message points at
    // the view to look for in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
