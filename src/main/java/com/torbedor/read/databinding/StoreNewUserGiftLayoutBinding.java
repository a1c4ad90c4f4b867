/*
 * Binds the views of the store_new_user_gift_layout resource to typed final fields, so callers
 * reach them without their own findViewById calls. The inflate methods create the view tree from
 * that layout and hand its root to bind. bind looks up eighteen child views by ID, stops at the
 * first one not found and throws, and otherwise casts the root to NewUserWelfareLayout and builds
 * the binding. Once built, the object only holds references and never looks views up again.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.home.view.NewUserWelfareLayout;
import com.torbedor.read.R;

public final class StoreNewUserGiftLayoutBinding implements ViewBinding {
  /**
   * Root of the layout, the very view that was passed to bind or produced by inflate, already cast
   * to NewUserWelfareLayout.
   */
  @NonNull
  public final NewUserWelfareLayout rootView;

  /**
   * Day one is covered by five views with the suffixes none, Desc, Got, Pic and Unget. Day two and
   * day three repeat the same suffixes, so per-day code can be written once over matching fields.
   */
  @NonNull
  public final ImageView newUserGiftDayOne;

  @NonNull
  public final TextView newUserGiftDayOneDesc;

  @NonNull
  public final ImageView newUserGiftDayOneGot;

  @NonNull
  public final ImageView newUserGiftDayOnePic;

  @NonNull
  public final TextView newUserGiftDayOneUnget;

  @NonNull
  public final ImageView newUserGiftDayThree;

  @NonNull
  public final TextView newUserGiftDayThreeDesc;

  @NonNull
  public final ImageView newUserGiftDayThreeGot;

  @NonNull
  public final ImageView newUserGiftDayThreePic;

  @NonNull
  public final TextView newUserGiftDayThreeUnget;

  @NonNull
  public final ImageView newUserGiftDayTwo;

  @NonNull
  public final TextView newUserGiftDayTwoDesc;

  @NonNull
  public final ImageView newUserGiftDayTwoGot;

  @NonNull
  public final ImageView newUserGiftDayTwoPic;

  @NonNull
  public final TextView newUserGiftDayTwoUnget;

  @NonNull
  public final ImageView newUserGiftDialogClose;

  /**
   * Content and title are looked up as LinearLayout; if the view with that ID is of another class,
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout newUserGiftDialogContent;

  @NonNull
  public final LinearLayout newUserGiftDialogTitle;

  public StoreNewUserGiftLayoutBinding(@NonNull NewUserWelfareLayout rootView,
      @NonNull ImageView newUserGiftDayOne, @NonNull TextView newUserGiftDayOneDesc,
      @NonNull ImageView newUserGiftDayOneGot, @NonNull ImageView newUserGiftDayOnePic,
      @NonNull TextView newUserGiftDayOneUnget, @NonNull ImageView newUserGiftDayThree,
      @NonNull TextView newUserGiftDayThreeDesc, @NonNull ImageView newUserGiftDayThreeGot,
      @NonNull ImageView newUserGiftDayThreePic, @NonNull TextView newUserGiftDayThreeUnget,
      @NonNull ImageView newUserGiftDayTwo, @NonNull TextView newUserGiftDayTwoDesc,
      @NonNull ImageView newUserGiftDayTwoGot, @NonNull ImageView newUserGiftDayTwoPic,
      @NonNull TextView newUserGiftDayTwoUnget, @NonNull ImageView newUserGiftDialogClose,
      @NonNull LinearLayout newUserGiftDialogContent, @NonNull LinearLayout newUserGiftDialogTitle) {
    this.rootView = rootView;
    this.newUserGiftDayOne = newUserGiftDayOne;
    this.newUserGiftDayOneDesc = newUserGiftDayOneDesc;
    this.newUserGiftDayOneGot = newUserGiftDayOneGot;
    this.newUserGiftDayOnePic = newUserGiftDayOnePic;
    this.newUserGiftDayOneUnget = newUserGiftDayOneUnget;
    this.newUserGiftDayThree = newUserGiftDayThree;
    this.newUserGiftDayThreeDesc = newUserGiftDayThreeDesc;
    this.newUserGiftDayThreeGot = newUserGiftDayThreeGot;
    this.newUserGiftDayThreePic = newUserGiftDayThreePic;
    this.newUserGiftDayThreeUnget = newUserGiftDayThreeUnget;
    this.newUserGiftDayTwo = newUserGiftDayTwo;
    this.newUserGiftDayTwoDesc = newUserGiftDayTwoDesc;
    this.newUserGiftDayTwoGot = newUserGiftDayTwoGot;
    this.newUserGiftDayTwoPic = newUserGiftDayTwoPic;
    this.newUserGiftDayTwoUnget = newUserGiftDayTwoUnget;
    this.newUserGiftDialogClose = newUserGiftDialogClose;
    this.newUserGiftDialogContent = newUserGiftDialogContent;
    this.newUserGiftDialogTitle = newUserGiftDialogTitle;
  }

  /**
   * Returns the stored root with its narrower NewUserWelfareLayout type, so callers need no cast
   * to reach that class's own methods.
   */
  @Override
  @NonNull
  public NewUserWelfareLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the views in a fixed order (day one, day three, day two, then close, content and
   * title) and builds the binding only if all are found. Each step writes id before its lookup, so
   * a break leaves id naming the missing view.
   */
  @NonNull
  public static StoreNewUserGiftLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the return and falls through to the error path
    // below.
    missingId: {
      id = R.id.new_user_gift_day_one;
      ImageView newUserGiftDayOne = ViewBindings.findChildViewById(rootView, id);
      if (newUserGiftDayOne == null) {
        break missingId;
      }

      id = R.id.new_user_gift_day_one_desc;
      TextView newUserGiftDayOneDesc = ViewBindings.findChildViewById(rootView, id);
      if (newUserGiftDayOneDesc == null) {
        break missingId;
      }

      id = R.id.new_user_gift_day_one_got;
      ImageView newUserGiftDayOneGot = ViewBindings.findChildViewById(rootView, id);
      if (newUserGiftDayOneGot == null) {
        break missingId;
      }

      id = R.id.new_user_gift_day_one_pic;
      ImageView newUserGiftDayOnePic = ViewBindings.findChildViewById(rootView, id);
      if (newUserGiftDayOnePic == null) {
        break missingId;
      }

      id = R.id.new_user_gift_day_one_unget;
      TextView newUserGiftDayOneUnget = ViewBindings.findChildViewById(rootView, id);
      if (newUserGiftDayOneUnget == null) {
        break missingId;
      }

      // Day three is checked before day two, so if both groups are absent the error names
      // new_user_gift_day_three rather than a day-two ID.
      id = R.id.new_user_gift_day_three;
      ImageView newUserGiftDayThree = ViewBindings.findChildViewById(rootView, id);
      if (newUserGiftDayThree == null) {
        break missingId;
      }

      id = R.id.new_user_gift_day_three_desc;
      TextView newUserGiftDayThreeDesc = ViewBindings.findChildViewById(rootView, id);
      if (newUserGiftDayThreeDesc == null) {
        break missingId;
      }

      id = R.id.new_user_gift_day_three_got;
      ImageView newUserGiftDayThreeGot = ViewBindings.findChildViewById(rootView, id);
      if (newUserGiftDayThreeGot == null) {
        break missingId;
      }

      id = R.id.new_user_gift_day_three_pic;
      ImageView newUserGiftDayThreePic = ViewBindings.findChildViewById(rootView, id);
      if (newUserGiftDayThreePic == null) {
        break missingId;
      }

      id = R.id.new_user_gift_day_three_unget;
      TextView newUserGiftDayThreeUnget = ViewBindings.findChildViewById(rootView, id);
      if (newUserGiftDayThreeUnget == null) {
        break missingId;
      }

      id = R.id.new_user_gift_day_two;
      ImageView newUserGiftDayTwo = ViewBindings.findChildViewById(rootView, id);
      if (newUserGiftDayTwo == null) {
        break missingId;
      }

      id = R.id.new_user_gift_day_two_desc;
      TextView newUserGiftDayTwoDesc = ViewBindings.findChildViewById(rootView, id);
      if (newUserGiftDayTwoDesc == null) {
        break missingId;
      }

      id = R.id.new_user_gift_day_two_got;
      ImageView newUserGiftDayTwoGot = ViewBindings.findChildViewById(rootView, id);
      if (newUserGiftDayTwoGot == null) {
        break missingId;
      }

      id = R.id.new_user_gift_day_two_pic;
      ImageView newUserGiftDayTwoPic = ViewBindings.findChildViewById(rootView, id);
      if (newUserGiftDayTwoPic == null) {
        break missingId;
      }

      id = R.id.new_user_gift_day_two_unget;
      TextView newUserGiftDayTwoUnget = ViewBindings.findChildViewById(rootView, id);
      if (newUserGiftDayTwoUnget == null) {
        break missingId;
      }

      id = R.id.new_user_gift_dialog_close;
      ImageView newUserGiftDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (newUserGiftDialogClose == null) {
        break missingId;
      }

      id = R.id.new_user_gift_dialog_content;
      LinearLayout newUserGiftDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (newUserGiftDialogContent == null) {
        break missingId;
      }

      id = R.id.new_user_gift_dialog_title;
      LinearLayout newUserGiftDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (newUserGiftDialogTitle == null) {
        break missingId;
      }

      // Every child was found, but this cast still throws ClassCastException if the root is not a
      // NewUserWelfareLayout.
      return new StoreNewUserGiftLayoutBinding((NewUserWelfareLayout) rootView, newUserGiftDayOne,
          newUserGiftDayOneDesc, newUserGiftDayOneGot, newUserGiftDayOnePic,
          newUserGiftDayOneUnget, newUserGiftDayThree, newUserGiftDayThreeDesc,
          newUserGiftDayThreeGot, newUserGiftDayThreePic, newUserGiftDayThreeUnget,
          newUserGiftDayTwo, newUserGiftDayTwoDesc, newUserGiftDayTwoGot, newUserGiftDayTwoPic,
          newUserGiftDayTwoUnget, newUserGiftDialogClose, newUserGiftDialogContent,
          newUserGiftDialogTitle);
    }
    // id still holds the failed lookup's ID; getResourceName turns it into a readable name such as
    // package:id/new_user_gift_day_two_desc for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * parent.
   */
  @NonNull
  public static StoreNewUserGiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreNewUserGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than the parent;
    // a non-null parent still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.store_new_user_gift_layout, parent, false);
    // Attaching is done by hand; with attachToParent true the parent must be non-null, since
    // addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Children are checked only here, after any attaching, so a missing view throws with the root
    // already added to the parent.
    return bind(root);
  }
}
