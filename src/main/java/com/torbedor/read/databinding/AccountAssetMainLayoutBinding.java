/*
 * Binds the account_asset_main_layout, whose only bound view is the root FragmentFrameLayout
 * itself. bind does no child lookup: it checks rootView for null, casts it, and uses the same
 * object as both the root and the container field.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.FragmentFrameLayout;
import com.torbedor.read.R;

public final class AccountAssetMainLayoutBinding implements ViewBinding {
  @NonNull
  public final FragmentFrameLayout rootView;

  /**
   * Always the same object as rootView when built through bind.
   */
  @NonNull
  public final FragmentFrameLayout accountAssetMainContainer;

  public AccountAssetMainLayoutBinding(@NonNull FragmentFrameLayout rootView,
      @NonNull FragmentFrameLayout accountAssetMainContainer) {
    this.rootView = rootView;
    this.accountAssetMainContainer = accountAssetMainContainer;
  }

  @Override
  @NonNull
  public FragmentFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountAssetMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountAssetMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_asset_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountAssetMainLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups that can fail, this is the only explicit check; a null view is
    // reported as a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FragmentFrameLayout root = (FragmentFrameLayout) rootView;

    // The single cast view fills both constructor parameters.
    return new AccountAssetMainLayoutBinding(root, root);
  }
}
