/*
 * Binds a dialog layout to typed fields: a close icon, a title text and a RechargePriceInfoView.
 * Callers either inflate the layout, optionally attaching it to a parent, or pass an already built
 * view to bind. bind resolves the three children by id and throws, naming the first missing one.
 * The root is cast to ConstraintLayout when the binding is built.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;
import com.torbedor.read.kt.topup.view.RechargePriceInfoView;

public final class RechargePriceInfoDialogViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeId;

  /**
   * The view found at recharge_view must be this custom class, or the assignment in bind fails
   * with a ClassCastException.
   */
  @NonNull
  public final RechargePriceInfoView rechargeView;

  @NonNull
  public final AppCompatTextView unlockChapterTitle;

  public RechargePriceInfoDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeId, @NonNull RechargePriceInfoView rechargeView,
      @NonNull AppCompatTextView unlockChapterTitle) {
    this.rootView = rootView;
    this.closeId = closeId;
    this.rechargeView = rechargeView;
    this.unlockChapterTitle = unlockChapterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargePriceInfoDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargePriceInfoDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached but with parent's layout params. It is added to parent only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.recharge_price_info_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargePriceInfoDialogViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, and id always holds the last id tried, so the error path below can
    // report exactly which one failed.
    missingId: {
      id = R.id.close_id;
      AppCompatImageView closeId = ViewBindings.findChildViewById(rootView, id);
      if (closeId == null) {
        break missingId;
      }

      id = R.id.recharge_view;
      RechargePriceInfoView rechargeView = ViewBindings.findChildViewById(rootView, id);
      if (rechargeView == null) {
        break missingId;
      }

      id = R.id.unlock_chapter_title;
      AppCompatTextView unlockChapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (unlockChapterTitle == null) {
        break missingId;
      }

      return new RechargePriceInfoDialogViewBinding((ConstraintLayout) rootView, closeId,
          rechargeView, unlockChapterTitle);
    }
    // Only the first missing view is reported, because the block is left at the first null lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
