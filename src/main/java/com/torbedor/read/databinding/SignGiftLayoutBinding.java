/*
 * Binds the views of the sign_gift_layout resource to typed fields so callers can use them without
 * calling findViewById. Either inflate overload builds the view tree and then hands its root to
 * bind, which looks up 33 children by id and passes them, with the root, to the constructor. A
 * layout lacking any one of these ids makes bind throw instead of returning a partly filled
 * binding. Every field is final and set once, so a binding instance always refers to the one view
 * tree it was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

/**
 * 签到礼物布局 sign_gift_layout 的ViewBinding
 */
public final class SignGiftLayoutBinding implements ViewBinding {

  /**
   * The inflated layout root itself, cast to LinearLayout in bind and returned by getRoot; every
   * other field is a view found somewhere beneath it.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The three LinearLayout containers come from ids sign_item_content_one, sign_item_content_two
   * and signed_item_content; this class only holds them and gives them no behaviour.
   */
  @NonNull
  public final LinearLayout signItemContentOne;

  @NonNull
  public final LinearLayout signItemContentTwo;

  @NonNull
  public final LinearLayout signedItemContent;

  /**
   * Six FrameLayouts: one with no suffix and five with suffixes, each found by the id that matches
   * its field name.
   */
  @NonNull
  public final FrameLayout signinItemMidLayout;

  @NonNull
  public final FrameLayout signinItemMidLayoutFive;

  @NonNull
  public final FrameLayout signinItemMidLayoutOne;

  @NonNull
  public final FrameLayout signinItemMidLayoutSix;

  @NonNull
  public final FrameLayout signinItemMidLayoutThree;

  @NonNull
  public final FrameLayout signinItemMidLayoutTwo;

  /**
   * Six state TextViews, one for each suffix from one to six.
   */
  @NonNull
  public final TextView tvSignItemStateFive;

  @NonNull
  public final TextView tvSignItemStateFour;

  @NonNull
  public final TextView tvSignItemStateOne;

  @NonNull
  public final TextView tvSignItemStateSix;

  @NonNull
  public final TextView tvSignItemStateThree;

  @NonNull
  public final TextView tvSignItemStateTwo;

  /**
   * Six day-label TextViews: one with no suffix plus the suffixed ones, each bound by its own id.
   */
  @NonNull
  public final TextView tvSigninItemDay;

  @NonNull
  public final TextView tvSigninItemDayFive;

  @NonNull
  public final TextView tvSigninItemDayFour;

  @NonNull
  public final TextView tvSigninItemDayOne;

  @NonNull
  public final TextView tvSigninItemDaySix;

  @NonNull
  public final TextView tvSigninItemDayThree;

  /**
   * Despite the tv prefix, these six fields hold ShapeableImageView instances, not TextViews.
   */
  @NonNull
  public final ShapeableImageView tvSigninItemMidImage;

  @NonNull
  public final ShapeableImageView tvSigninItemMidImageFive;

  @NonNull
  public final ShapeableImageView tvSigninItemMidImageOne;

  @NonNull
  public final ShapeableImageView tvSigninItemMidImageSix;

  @NonNull
  public final ShapeableImageView tvSigninItemMidImageThree;

  @NonNull
  public final ShapeableImageView tvSigninItemMidImageTwo;

  /**
   * Six number TextViews, suffixed one to six.
   */
  @NonNull
  public final TextView tvSigninItemMidNumberFive;

  @NonNull
  public final TextView tvSigninItemMidNumberFour;

  @NonNull
  public final TextView tvSigninItemMidNumberOne;

  @NonNull
  public final TextView tvSigninItemMidNumberSix;

  @NonNull
  public final TextView tvSigninItemMidNumberThree;

  @NonNull
  public final TextView tvSigninItemMidNumberTwo;

  /**
   * Stores the references with no checks of its own, so the non-null promise holds only when the
   * views come through bind; a direct caller must pass the matching views itself.
   */
  public SignGiftLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout signItemContentOne, @NonNull LinearLayout signItemContentTwo,
      @NonNull LinearLayout signedItemContent, @NonNull FrameLayout signinItemMidLayout,
      @NonNull FrameLayout signinItemMidLayoutFive, @NonNull FrameLayout signinItemMidLayoutOne,
      @NonNull FrameLayout signinItemMidLayoutSix, @NonNull FrameLayout signinItemMidLayoutThree,
      @NonNull FrameLayout signinItemMidLayoutTwo, @NonNull TextView tvSignItemStateFive,
      @NonNull TextView tvSignItemStateFour, @NonNull TextView tvSignItemStateOne,
      @NonNull TextView tvSignItemStateSix, @NonNull TextView tvSignItemStateThree,
      @NonNull TextView tvSignItemStateTwo, @NonNull TextView tvSigninItemDay,
      @NonNull TextView tvSigninItemDayFive, @NonNull TextView tvSigninItemDayFour,
      @NonNull TextView tvSigninItemDayOne, @NonNull TextView tvSigninItemDaySix,
      @NonNull TextView tvSigninItemDayThree, @NonNull ShapeableImageView tvSigninItemMidImage,
      @NonNull ShapeableImageView tvSigninItemMidImageFive,
      @NonNull ShapeableImageView tvSigninItemMidImageOne,
      @NonNull ShapeableImageView tvSigninItemMidImageSix,
      @NonNull ShapeableImageView tvSigninItemMidImageThree,
      @NonNull ShapeableImageView tvSigninItemMidImageTwo,
      @NonNull TextView tvSigninItemMidNumberFive, @NonNull TextView tvSigninItemMidNumberFour,
      @NonNull TextView tvSigninItemMidNumberOne, @NonNull TextView tvSigninItemMidNumberSix,
      @NonNull TextView tvSigninItemMidNumberThree, @NonNull TextView tvSigninItemMidNumberTwo) {
    this.rootView = rootView;
    this.signItemContentOne = signItemContentOne;
    this.signItemContentTwo = signItemContentTwo;
    this.signedItemContent = signedItemContent;
    this.signinItemMidLayout = signinItemMidLayout;
    this.signinItemMidLayoutFive = signinItemMidLayoutFive;
    this.signinItemMidLayoutOne = signinItemMidLayoutOne;
    this.signinItemMidLayoutSix = signinItemMidLayoutSix;
    this.signinItemMidLayoutThree = signinItemMidLayoutThree;
    this.signinItemMidLayoutTwo = signinItemMidLayoutTwo;
    this.tvSignItemStateFive = tvSignItemStateFive;
    this.tvSignItemStateFour = tvSignItemStateFour;
    this.tvSignItemStateOne = tvSignItemStateOne;
    this.tvSignItemStateSix = tvSignItemStateSix;
    this.tvSignItemStateThree = tvSignItemStateThree;
    this.tvSignItemStateTwo = tvSignItemStateTwo;
    this.tvSigninItemDay = tvSigninItemDay;
    this.tvSigninItemDayFive = tvSigninItemDayFive;
    this.tvSigninItemDayFour = tvSigninItemDayFour;
    this.tvSigninItemDayOne = tvSigninItemDayOne;
    this.tvSigninItemDaySix = tvSigninItemDaySix;
    this.tvSigninItemDayThree = tvSigninItemDayThree;
    this.tvSigninItemMidImage = tvSigninItemMidImage;
    this.tvSigninItemMidImageFive = tvSigninItemMidImageFive;
    this.tvSigninItemMidImageOne = tvSigninItemMidImageOne;
    this.tvSigninItemMidImageSix = tvSigninItemMidImageSix;
    this.tvSigninItemMidImageThree = tvSigninItemMidImageThree;
    this.tvSigninItemMidImageTwo = tvSigninItemMidImageTwo;
    this.tvSigninItemMidNumberFive = tvSigninItemMidNumberFive;
    this.tvSigninItemMidNumberFour = tvSigninItemMidNumberFour;
    this.tvSigninItemMidNumberOne = tvSigninItemMidNumberOne;
    this.tvSigninItemMidNumberSix = tvSigninItemMidNumberSix;
    this.tvSigninItemMidNumberThree = tvSigninItemMidNumberThree;
    this.tvSigninItemMidNumberTwo = tvSigninItemMidNumberTwo;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the concrete root type
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build the root's layout params from, so
   * layout_* attributes on the root element do not take effect.
   */
  @NonNull
  public static SignGiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create suitable layout params, while false
    // keeps the inflater from attaching; attaching happens below when requested.
    View root = inflater.inflate(R.layout.sign_gift_layout, parent, false);
    // Passing true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout without one of the required ids makes this call throw, so inflate never returns a
    // partial binding.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout; a root that is not a LinearLayout fails
   * with ClassCastException at the constructor call, and a missing child fails with
   * NullPointerException.
   */
  @NonNull
  public static SignGiftLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // id always holds the last id tried, so a break skips the return and reaches the throw with
    // exactly the id that was not found.
    missingId: {
      // The order of lookups matters only when several ids are absent, because only the first one
      // found missing is reported.
      id = R.id.sign_item_content_one;
      LinearLayout signItemContentOne = ViewBindings.findChildViewById(rootView, id);
      if (signItemContentOne == null) {
        break missingId;
      }

      id = R.id.sign_item_content_two;
      LinearLayout signItemContentTwo = ViewBindings.findChildViewById(rootView, id);
      if (signItemContentTwo == null) {
        break missingId;
      }

      id = R.id.signed_item_content;
      LinearLayout signedItemContent = ViewBindings.findChildViewById(rootView, id);
      if (signedItemContent == null) {
        break missingId;
      }

      // findChildViewById is generic, so the variable's declared type decides the cast; if a view
      // of another class carries this id, the assignment throws ClassCastException instead of
      // returning null.
      id = R.id.signin_item_mid_layout;
      FrameLayout signinItemMidLayout = ViewBindings.findChildViewById(rootView, id);
      if (signinItemMidLayout == null) {
        break missingId;
      }

      id = R.id.signin_item_mid_layout_five;
      FrameLayout signinItemMidLayoutFive = ViewBindings.findChildViewById(rootView, id);
      if (signinItemMidLayoutFive == null) {
        break missingId;
      }

      id = R.id.signin_item_mid_layout_one;
      FrameLayout signinItemMidLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (signinItemMidLayoutOne == null) {
        break missingId;
      }

      id = R.id.signin_item_mid_layout_six;
      FrameLayout signinItemMidLayoutSix = ViewBindings.findChildViewById(rootView, id);
      if (signinItemMidLayoutSix == null) {
        break missingId;
      }

      id = R.id.signin_item_mid_layout_three;
      FrameLayout signinItemMidLayoutThree = ViewBindings.findChildViewById(rootView, id);
      if (signinItemMidLayoutThree == null) {
        break missingId;
      }

      id = R.id.signin_item_mid_layout_two;
      FrameLayout signinItemMidLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (signinItemMidLayoutTwo == null) {
        break missingId;
      }

      id = R.id.tv_sign_item_state_five;
      TextView tvSignItemStateFive = ViewBindings.findChildViewById(rootView, id);
      if (tvSignItemStateFive == null) {
        break missingId;
      }

      id = R.id.tv_sign_item_state_four;
      TextView tvSignItemStateFour = ViewBindings.findChildViewById(rootView, id);
      if (tvSignItemStateFour == null) {
        break missingId;
      }

      id = R.id.tv_sign_item_state_one;
      TextView tvSignItemStateOne = ViewBindings.findChildViewById(rootView, id);
      if (tvSignItemStateOne == null) {
        break missingId;
      }

      id = R.id.tv_sign_item_state_six;
      TextView tvSignItemStateSix = ViewBindings.findChildViewById(rootView, id);
      if (tvSignItemStateSix == null) {
        break missingId;
      }

      id = R.id.tv_sign_item_state_three;
      TextView tvSignItemStateThree = ViewBindings.findChildViewById(rootView, id);
      if (tvSignItemStateThree == null) {
        break missingId;
      }

      id = R.id.tv_sign_item_state_two;
      TextView tvSignItemStateTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvSignItemStateTwo == null) {
        break missingId;
      }

      id = R.id.tv_signin_item_day;
      TextView tvSigninItemDay = ViewBindings.findChildViewById(rootView, id);
      if (tvSigninItemDay == null) {
        break missingId;
      }

      id = R.id.tv_signin_item_day_five;
      TextView tvSigninItemDayFive = ViewBindings.findChildViewById(rootView, id);
      if (tvSigninItemDayFive == null) {
        break missingId;
      }

      id = R.id.tv_signin_item_day_four;
      TextView tvSigninItemDayFour = ViewBindings.findChildViewById(rootView, id);
      if (tvSigninItemDayFour == null) {
        break missingId;
      }

      id = R.id.tv_signin_item_day_one;
      TextView tvSigninItemDayOne = ViewBindings.findChildViewById(rootView, id);
      if (tvSigninItemDayOne == null) {
        break missingId;
      }

      id = R.id.tv_signin_item_day_six;
      TextView tvSigninItemDaySix = ViewBindings.findChildViewById(rootView, id);
      if (tvSigninItemDaySix == null) {
        break missingId;
      }

      id = R.id.tv_signin_item_day_three;
      TextView tvSigninItemDayThree = ViewBindings.findChildViewById(rootView, id);
      if (tvSigninItemDayThree == null) {
        break missingId;
      }

      // Like the fields, these locals have a tv prefix but are typed ShapeableImageView, so the
      // view under each mid_image id must be that class or a subclass of it.
      id = R.id.tv_signin_item_mid_image;
      ShapeableImageView tvSigninItemMidImage = ViewBindings.findChildViewById(rootView, id);
      if (tvSigninItemMidImage == null) {
        break missingId;
      }

      id = R.id.tv_signin_item_mid_image_five;
      ShapeableImageView tvSigninItemMidImageFive = ViewBindings.findChildViewById(rootView, id);
      if (tvSigninItemMidImageFive == null) {
        break missingId;
      }

      id = R.id.tv_signin_item_mid_image_one;
      ShapeableImageView tvSigninItemMidImageOne = ViewBindings.findChildViewById(rootView, id);
      if (tvSigninItemMidImageOne == null) {
        break missingId;
      }

      id = R.id.tv_signin_item_mid_image_six;
      ShapeableImageView tvSigninItemMidImageSix = ViewBindings.findChildViewById(rootView, id);
      if (tvSigninItemMidImageSix == null) {
        break missingId;
      }

      id = R.id.tv_signin_item_mid_image_three;
      ShapeableImageView tvSigninItemMidImageThree = ViewBindings.findChildViewById(rootView, id);
      if (tvSigninItemMidImageThree == null) {
        break missingId;
      }

      id = R.id.tv_signin_item_mid_image_two;
      ShapeableImageView tvSigninItemMidImageTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvSigninItemMidImageTwo == null) {
        break missingId;
      }

      // The six number lookups run last, so they are checked only after every container, state,
      // day and image view has been found.
      id = R.id.tv_signin_item_mid_number_five;
      TextView tvSigninItemMidNumberFive = ViewBindings.findChildViewById(rootView, id);
      if (tvSigninItemMidNumberFive == null) {
        break missingId;
      }

      id = R.id.tv_signin_item_mid_number_four;
      TextView tvSigninItemMidNumberFour = ViewBindings.findChildViewById(rootView, id);
      if (tvSigninItemMidNumberFour == null) {
        break missingId;
      }

      id = R.id.tv_signin_item_mid_number_one;
      TextView tvSigninItemMidNumberOne = ViewBindings.findChildViewById(rootView, id);
      if (tvSigninItemMidNumberOne == null) {
        break missingId;
      }

      id = R.id.tv_signin_item_mid_number_six;
      TextView tvSigninItemMidNumberSix = ViewBindings.findChildViewById(rootView, id);
      if (tvSigninItemMidNumberSix == null) {
        break missingId;
      }

      id = R.id.tv_signin_item_mid_number_three;
      TextView tvSigninItemMidNumberThree = ViewBindings.findChildViewById(rootView, id);
      if (tvSigninItemMidNumberThree == null) {
        break missingId;
      }

      id = R.id.tv_signin_item_mid_number_two;
      TextView tvSigninItemMidNumberTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvSigninItemMidNumberTwo == null) {
        break missingId;
      }

      // Reached only after all 33 lookups return non-null, so every constructor argument is
      // non-null as its annotation requires.
      return new SignGiftLayoutBinding((LinearLayout) rootView, signItemContentOne,
          signItemContentTwo, signedItemContent, signinItemMidLayout, signinItemMidLayoutFive,
          signinItemMidLayoutOne, signinItemMidLayoutSix, signinItemMidLayoutThree,
          signinItemMidLayoutTwo, tvSignItemStateFive, tvSignItemStateFour, tvSignItemStateOne,
          tvSignItemStateSix, tvSignItemStateThree, tvSignItemStateTwo, tvSigninItemDay,
          tvSigninItemDayFive, tvSigninItemDayFour, tvSigninItemDayOne, tvSigninItemDaySix,
          tvSigninItemDayThree, tvSigninItemMidImage, tvSigninItemMidImageFive,
          tvSigninItemMidImageOne, tvSigninItemMidImageSix, tvSigninItemMidImageThree,
          tvSigninItemMidImageTwo, tvSigninItemMidNumberFive, tvSigninItemMidNumberFour,
          tvSigninItemMidNumberOne, tvSigninItemMidNumberSix, tvSigninItemMidNumberThree,
          tvSigninItemMidNumberTwo);
    }
    // For example, if only tv_sign_item_state_two is absent, id equals R.id.tv_sign_item_state_two
    // and the message names that resource in the package:id/tv_sign_item_state_two form.
    String missingId = rootView.getResources().getResourceName(id);
    // It is thrown as a NullPointerException and is not caught here, so it also escapes from both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
