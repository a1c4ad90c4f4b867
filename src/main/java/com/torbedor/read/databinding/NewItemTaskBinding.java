/*
 * Binds the new_item_task resource, a LinearLayout row with title, description, progress, reward,
 * claim and voucher views plus a divider. The inflate overloads inflate and delegate to bind. bind
 * finds seven descendants by id in field order and throws naming the first missing one. The root
 * is exposed both as rootView and as layoutSigninedItem.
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

public final class NewItemTaskBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Kept as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View divider2;

  @NonNull
  public final LinearLayout layoutSigninedItem;

  @NonNull
  public final TextView taskItemReward;

  @NonNull
  public final ImageView taskItemRewardPic;

  @NonNull
  public final TextView tvClaim;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDoneProgress;

  @NonNull
  public final TextView tvIvouchers;

  @NonNull
  public final TextView tvTitle;

  public NewItemTaskBinding(@NonNull LinearLayout rootView, @NonNull View divider2,
      @NonNull LinearLayout layoutSigninedItem, @NonNull TextView taskItemReward,
      @NonNull ImageView taskItemRewardPic, @NonNull TextView tvClaim, @NonNull TextView tvDesc,
      @NonNull TextView tvDoneProgress, @NonNull TextView tvIvouchers, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divider2 = divider2;
    this.layoutSigninedItem = layoutSigninedItem;
    this.taskItemReward = taskItemReward;
    this.taskItemRewardPic = taskItemRewardPic;
    this.tvClaim = tvClaim;
    this.tvDesc = tvDesc;
    this.tvDoneProgress = tvDoneProgress;
    this.tvIvouchers = tvIvouchers;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewItemTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent for layout params but not attached. addView below attaches
    // it when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.new_item_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewItemTaskBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is the single exit for failures: any null lookup breaks here with id set
    // to the view being sought.
    missingId: {
      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      // This view gets no lookup of its own because findChildViewById searches only below the
      // root. Casting rootView makes layoutSigninedItem the same object as rootView.
      LinearLayout layoutSigninedItem = (LinearLayout) rootView;

      id = R.id.task_item_reward;
      TextView taskItemReward = ViewBindings.findChildViewById(rootView, id);
      if (taskItemReward == null) {
        break missingId;
      }

      id = R.id.task_item_reward_pic;
      ImageView taskItemRewardPic = ViewBindings.findChildViewById(rootView, id);
      if (taskItemRewardPic == null) {
        break missingId;
      }

      id = R.id.tv_claim;
      TextView tvClaim = ViewBindings.findChildViewById(rootView, id);
      if (tvClaim == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_done_progress;
      TextView tvDoneProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvDoneProgress == null) {
        break missingId;
      }

      id = R.id.tv_ivouchers;
      TextView tvIvouchers = ViewBindings.findChildViewById(rootView, id);
      if (tvIvouchers == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; a non-LinearLayout root would already have
      // failed the cast above.
      return new NewItemTaskBinding((LinearLayout) rootView, divider2, layoutSigninedItem,
          taskItemReward, taskItemRewardPic, tvClaim, tvDesc, tvDoneProgress, tvIvouchers, tvTitle);
    }
    // For example, a row lacking tv_claim but holding the views checked before it reports
    // tv_claim's full resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
