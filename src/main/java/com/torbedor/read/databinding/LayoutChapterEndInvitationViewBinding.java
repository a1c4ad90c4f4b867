/*
 * Gives typed access to the chapter-end invitation layout: a FrameLayout root with a
 * ConstraintLayout bar, two image views and a text view. Both inflate overloads inflate the layout
 * resource and pass the root to bind. bind can also be called on an existing view tree. It finds
 * each child by id in a fixed order and throws, naming the first id it cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class LayoutChapterEndInvitationViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clCashInviterBar;

  @NonNull
  public final AppCompatImageView ivCashDollar;

  @NonNull
  public final AppCompatImageView ivCashInviteArrow;

  @NonNull
  public final AppCompatTextView tvCashInviteTitle;

  public LayoutChapterEndInvitationViewBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clCashInviterBar, @NonNull AppCompatImageView ivCashDollar,
      @NonNull AppCompatImageView ivCashInviteArrow, @NonNull AppCompatTextView tvCashInviteTitle) {
    this.rootView = rootView;
    this.clCashInviterBar = clCashInviterBar;
    this.ivCashDollar = ivCashDollar;
    this.ivCashInviteArrow = ivCashInviteArrow;
    this.tvCashInviteTitle = tvCashInviteTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChapterEndInvitationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChapterEndInvitationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root, and attaching happens in the next step,
    // so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_chapter_end_invitation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChapterEndInvitationViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labeled block and skips the constructor, with id still
    // holding the failed id; if iv_cash_dollar is absent, the message names it.
    missingId: {
      id = R.id.cl_cash_inviter_bar;
      ConstraintLayout clCashInviterBar = ViewBindings.findChildViewById(rootView, id);
      if (clCashInviterBar == null) {
        break missingId;
      }

      id = R.id.iv_cash_dollar;
      AppCompatImageView ivCashDollar = ViewBindings.findChildViewById(rootView, id);
      if (ivCashDollar == null) {
        break missingId;
      }

      id = R.id.iv_cash_invite_arrow;
      AppCompatImageView ivCashInviteArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCashInviteArrow == null) {
        break missingId;
      }

      id = R.id.tv_cash_invite_title;
      AppCompatTextView tvCashInviteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCashInviteTitle == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a FrameLayout.
      return new LayoutChapterEndInvitationViewBinding((FrameLayout) rootView, clCashInviterBar,
          ivCashDollar, ivCashInviteArrow, tvCashInviteTitle);
    }
    // Reached only through a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
