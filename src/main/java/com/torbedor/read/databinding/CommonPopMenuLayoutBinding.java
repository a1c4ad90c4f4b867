/*
 * Binds common_pop_menu_layout, a FrameLayout root wrapping a single ListView. inflate passes the
 * new tree to bind, which finds common_menu_list below the root or throws with that id's resource
 * name.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class CommonPopMenuLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Found among the root's descendants by common_menu_list. It must be a ListView or the typed
   * assignment in bind fails.
   */
  @NonNull
  public final ListView commonMenuList;

  public CommonPopMenuLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ListView commonMenuList) {
    this.rootView = rootView;
    this.commonMenuList = commonMenuList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonPopMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonPopMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the returned root is the layout's
    // own FrameLayout.
    View root = inflater.inflate(R.layout.common_pop_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonPopMenuLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.common_menu_list;
      ListView commonMenuList = ViewBindings.findChildViewById(rootView, id);
      if (commonMenuList == null) {
        break missingId;
      }

      return new CommonPopMenuLayoutBinding((FrameLayout) rootView, commonMenuList);
    }
    // Reached only when common_menu_list was not found, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
