/*
 * Binds item_read_mission_books_middle, resolving three ShadowBookCoverImageView children of a
 * ConstraintLayout root into cover1, cover2 and cover3. The inflate overloads build the tree and
 * pass its root to bind. bind finds the covers in order and either builds the binding or throws,
 * naming the first id it could not find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.ShadowBookCoverImageView;
import com.torbedor.read.R;

public final class ItemReadMissionBooksMiddleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShadowBookCoverImageView cover1;

  @NonNull
  public final ShadowBookCoverImageView cover2;

  @NonNull
  public final ShadowBookCoverImageView cover3;

  public ItemReadMissionBooksMiddleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShadowBookCoverImageView cover1, @NonNull ShadowBookCoverImageView cover2,
      @NonNull ShadowBookCoverImageView cover3) {
    this.rootView = rootView;
    this.cover1 = cover1;
    this.cover2 = cover2;
    this.cover3 = cover3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReadMissionBooksMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReadMissionBooksMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters, and attaching happens explicitly below. So with
    // attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_read_mission_books_middle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReadMissionBooksMiddleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by name.
    String missingId;
    // Reported names follow the ids, not the fields. If R.id.iv_cover2 is absent, cover1 is found
    // and the block is left with "ivCover2". The message reads "Missing required view with ID:
    // ivCover2", and iv_cover3 is never searched.
    missingId: {
      missingId = "ivCover1";
      ShadowBookCoverImageView cover1 = (ShadowBookCoverImageView) rootView.findViewById(R.id.iv_cover1);
      if (cover1 == null) {
        break missingId;
      }

      missingId = "ivCover2";
      ShadowBookCoverImageView cover2 = (ShadowBookCoverImageView) rootView.findViewById(R.id.iv_cover2);
      if (cover2 == null) {
        break missingId;
      }

      missingId = "ivCover3";
      ShadowBookCoverImageView cover3 = (ShadowBookCoverImageView) rootView.findViewById(R.id.iv_cover3);
      if (cover3 == null) {
        break missingId;
      }

      // The root is cast only after all three covers are found. So a root that is not a
      // ConstraintLayout throws ClassCastException only when the covers are present.
      return new ItemReadMissionBooksMiddleBinding((ConstraintLayout) rootView, cover1, cover2,
          cover3);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
