/*
 * Binds mission_detail_grid_item_layout, a LinearLayout root with six TextViews and one ImageView,
 * each found by its own ID. inflate builds the tree and passes it to bind. bind checks the seven
 * IDs one after another. Only if all seven resolve does it construct the binding, and the
 * constructor stores them under matching fields. A missing child makes bind throw with that
 * child's resource name, so no instance ever has a null field.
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

import com.torbedor.read.R;

public final class MissionDetailGridItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView missionDetailRewardIconText;

  /**
   * Field and ID keep the spelling mssion_detail_value exactly as the layout declares it; renaming
   * one without the other breaks the lookup.
   */
  @NonNull
  public final TextView mssionDetailValue;

  @NonNull
  public final TextView rewardGirdGetTv;

  @NonNull
  public final TextView rewardGirdGiftOne;

  @NonNull
  public final TextView rewardGirdGiftThree;

  @NonNull
  public final TextView rewardGirdGiftTwo;

  @NonNull
  public final ImageView rewardGirdGotIcon;

  /**
   * Parameter order here is the order bind passes the views, which puts gift three before gift
   * two.
   */
  public MissionDetailGridItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView missionDetailRewardIconText, @NonNull TextView mssionDetailValue,
      @NonNull TextView rewardGirdGetTv, @NonNull TextView rewardGirdGiftOne,
      @NonNull TextView rewardGirdGiftThree, @NonNull TextView rewardGirdGiftTwo,
      @NonNull ImageView rewardGirdGotIcon) {
    this.root = rootView;
    this.missionDetailRewardIconText = missionDetailRewardIconText;
    this.mssionDetailValue = mssionDetailValue;
    this.rewardGirdGetTv = rewardGirdGetTv;
    this.rewardGirdGiftOne = rewardGirdGiftOne;
    this.rewardGirdGiftThree = rewardGirdGiftThree;
    this.rewardGirdGiftTwo = rewardGirdGiftTwo;
    this.rewardGirdGotIcon = rewardGirdGotIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MissionDetailGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionDetailGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; actual attachment is the addView below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mission_detail_grid_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionDetailGridItemLayoutBinding bind(@NonNull View rootView) {
    // id holds the first view ID that could not be found, for the error message.
    int id;
    // Lookups run in the order shown, not the order of any reward numbering, and id is updated
    // before each one; if both reward_gird_gift_two and reward_gird_got_icon are missing, the
    // check on reward_gird_gift_two fails first, so the message names it.
    missingId: {
      id = R.id.mission_detail_reward_icon_text;
      TextView missionDetailRewardIconText = ViewBindings.findChildViewById(rootView, id);
      if (missionDetailRewardIconText == null) {
        break missingId;
      }

      id = R.id.mssion_detail_value;
      TextView mssionDetailValue = ViewBindings.findChildViewById(rootView, id);
      if (mssionDetailValue == null) {
        break missingId;
      }

      id = R.id.reward_gird_get_tv;
      TextView rewardGirdGetTv = ViewBindings.findChildViewById(rootView, id);
      if (rewardGirdGetTv == null) {
        break missingId;
      }

      id = R.id.reward_gird_gift_one;
      TextView rewardGirdGiftOne = ViewBindings.findChildViewById(rootView, id);
      if (rewardGirdGiftOne == null) {
        break missingId;
      }

      // reward_gird_gift_three is checked before reward_gird_gift_two, so when both are absent the
      // error reports gift three.
      id = R.id.reward_gird_gift_three;
      TextView rewardGirdGiftThree = ViewBindings.findChildViewById(rootView, id);
      if (rewardGirdGiftThree == null) {
        break missingId;
      }

      id = R.id.reward_gird_gift_two;
      TextView rewardGirdGiftTwo = ViewBindings.findChildViewById(rootView, id);
      if (rewardGirdGiftTwo == null) {
        break missingId;
      }

      id = R.id.reward_gird_got_icon;
      ImageView rewardGirdGotIcon = ViewBindings.findChildViewById(rootView, id);
      if (rewardGirdGotIcon == null) {
        break missingId;
      }

      // The cast requires a LinearLayout as the layout's top view, or this line throws
      // ClassCastException.
      return new MissionDetailGridItemLayoutBinding((LinearLayout) rootView,
          missionDetailRewardIconText, mssionDetailValue, rewardGirdGetTv, rewardGirdGiftOne,
          rewardGirdGiftThree, rewardGirdGiftTwo, rewardGirdGotIcon);
    }
    // getResourceName turns the ID left in id into its package:type/entry form, making the message
    // identify which of the seven views was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
