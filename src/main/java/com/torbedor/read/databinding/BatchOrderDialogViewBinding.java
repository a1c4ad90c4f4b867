/*
 * Inflates the batch order dialog layout and keeps typed references to its ConstraintLayout root,
 * a BatchBuyView, a close image and a chapter title text. Both inflate overloads and book end in
 * bind, which looks up each child by id and throws before any binding exists if one is absent.
 * book, getReading and getRead return the same objects as inflate, batchBuyView and closeId.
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
import com.torbedor.read.kt.batchBuyView.BatchBuyView;

public final class BatchOrderDialogViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BatchBuyView batchBuyView;

  @NonNull
  public final AppCompatImageView closeId;

  @NonNull
  public final AppCompatTextView unlockChapterTitle;

  public BatchOrderDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BatchBuyView batchBuyView, @NonNull AppCompatImageView closeId,
      @NonNull AppCompatTextView unlockChapterTitle) {
    this.rootView = rootView;
    this.batchBuyView = batchBuyView;
    this.closeId = closeId;
    this.unlockChapterTitle = unlockChapterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatchOrderDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's layout attributes
    // against, and the root is never attached.
    return inflate(inflater, null, false);
  }

  /** inflate, batchBuyView and closeId under the names the batch-buy dialog uses. */
  @NonNull
  public static BatchOrderDialogViewBinding book(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent);
  }

  @NonNull
  public BatchBuyView getReading() {
    return batchBuyView;
  }

  @NonNull
  public AppCompatImageView getRead() {
    return closeId;
  }

  @NonNull
  public static BatchOrderDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout parameters; attaching is done
    // separately below, so bind always receives the layout's own root whichever way the flag is
    // set.
    View root = inflater.inflate(R.layout.batch_order_dialog_view, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatchOrderDialogViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    // Each step sets id before its lookup, so breaking out leaves id on the first view not found;
    // with both close_id and unlock_chapter_title absent, only close_id is reported.
    missingId: {
      id = R.id.batch_buy_view;
      BatchBuyView batchBuyView = ViewBindings.findChildViewById(rootView, R.id.batch_buy_view);
      if (batchBuyView == null) {
        break missingId;
      }

      id = R.id.close_id;
      AppCompatImageView closeId = ViewBindings.findChildViewById(rootView, R.id.close_id);
      if (closeId == null) {
        break missingId;
      }

      id = R.id.unlock_chapter_title;
      AppCompatTextView unlockChapterTitle = ViewBindings.findChildViewById(rootView, R.id.unlock_chapter_title);
      if (unlockChapterTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new BatchOrderDialogViewBinding((ConstraintLayout) rootView, batchBuyView, closeId,
          unlockChapterTitle);
    }
    // getResourceName turns the numeric id into its full resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
