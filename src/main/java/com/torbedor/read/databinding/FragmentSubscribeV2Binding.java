/*
 * Gives typed, non-null references to fifteen views of the fragment_subscribe_v2 layout, which sit
 * below a FrameLayout root. The inflate overloads inflate that layout and pass its root to bind.
 * bind resolves each required id in a fixed order, from barrier to v_pad_top. It either builds the
 * binding or throws a NullPointerException naming the first id it could not find. All fields are
 * final, and getRoot returns the root that bind received.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class FragmentSubscribeV2Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * A ConstraintLayout Barrier takes its position from the outermost edge of the views it
   * references. Views constrained to it therefore move when those views change size.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final FrameLayout flTitleContainer;

  /**
   * Setting this Group's visibility applies the same visibility to each view it references.
   */
  @NonNull
  public final Group gpTop;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final NestedScrollView nsvContainer;

  @NonNull
  public final AppCompatTextView tvDescDiscountTop;

  @NonNull
  public final AppCompatTextView tvDescNotes;

  @NonNull
  public final AppCompatTextView labelNoteText;

  @NonNull
  public final TextView netErrorText;

  @NonNull
  public final AppCompatTextView nickText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final View topPadView;

  /**
   * Five fields are named differently from their parameters: labelNoteText, netErrorText,
   * nickText, titleText and topPadView hold tv_label_note, tv_net_error, tv_nick, tv_title and
   * v_pad_top.
   */
  public FragmentSubscribeV2Binding(@NonNull FrameLayout rootView, @NonNull Barrier barrier,
      @NonNull ConstraintLayout clContainer, @NonNull FrameLayout flTitleContainer,
      @NonNull Group gpTop, @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivIcon,
      @NonNull LinearLayout llContainer, @NonNull NestedScrollView nsvContainer,
      @NonNull AppCompatTextView tvDescDiscountTop, @NonNull AppCompatTextView tvDescNotes,
      @NonNull AppCompatTextView tvLabelNote, @NonNull TextView tvNetError,
      @NonNull AppCompatTextView tvNick, @NonNull AppCompatTextView tvTitle, @NonNull View vPadTop) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.clContainer = clContainer;
    this.flTitleContainer = flTitleContainer;
    this.gpTop = gpTop;
    this.ivBack = ivBack;
    this.ivIcon = ivIcon;
    this.llContainer = llContainer;
    this.nsvContainer = nsvContainer;
    this.tvDescDiscountTop = tvDescDiscountTop;
    this.tvDescNotes = tvDescNotes;
    this.labelNoteText = tvLabelNote;
    this.netErrorText = tvNetError;
    this.nickText = tvNick;
    this.titleText = tvTitle;
    this.topPadView = vPadTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscribeV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscribeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build fitting layout params and never attaches. The manual
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_subscribe_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscribeV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it still holds the id that came back null.
    // Success returns from inside this block, so reaching the code after it means some lookup
    // failed.
    missingId: {
      id = R.id.barrier;
      // Assigning the lookup result to a typed local casts it. A view with this id but of another
      // class therefore throws ClassCastException instead of being reported as missing.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.fl_title_container;
      FrameLayout flTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (flTitleContainer == null) {
        break missingId;
      }

      id = R.id.gp_top;
      Group gpTop = ViewBindings.findChildViewById(rootView, id);
      if (gpTop == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.nsv_container;
      NestedScrollView nsvContainer = ViewBindings.findChildViewById(rootView, id);
      if (nsvContainer == null) {
        break missingId;
      }

      id = R.id.tv_desc_discount_top;
      AppCompatTextView tvDescDiscountTop = ViewBindings.findChildViewById(rootView, id);
      if (tvDescDiscountTop == null) {
        break missingId;
      }

      id = R.id.tv_desc_notes;
      AppCompatTextView tvDescNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvDescNotes == null) {
        break missingId;
      }

      id = R.id.tv_label_note;
      AppCompatTextView tvLabelNote = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelNote == null) {
        break missingId;
      }

      id = R.id.tv_net_error;
      // Declared as TextView, so a view with this id passes as long as it is any TextView
      // subclass.
      TextView tvNetError = ViewBindings.findChildViewById(rootView, id);
      if (tvNetError == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      AppCompatTextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_pad_top;
      // Typed as plain View, so any view with id v_pad_top passes.
      View vPadTop = ViewBindings.findChildViewById(rootView, id);
      if (vPadTop == null) {
        break missingId;
      }

      // Casting rootView requires the layout root to be a FrameLayout. The fifteen looked-up views
      // are passed in constructor order.
      return new FragmentSubscribeV2Binding((FrameLayout) rootView, barrier, clContainer,
          flTitleContainer, gpTop, ivBack, ivIcon, llContainer, nsvContainer, tvDescDiscountTop,
          tvDescNotes, tvLabelNote, tvNetError, tvNick, tvTitle, vPadTop);
    }
    // Turns the failing numeric id into its package:id/entry name, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
