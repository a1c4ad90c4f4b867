/*
 * Gathers the views of task_item_layout, a LinearLayout root with two image views and five text
 * views, into final fields. inflate builds the tree, optionally attaches it, and then calls bind.
 * bind finds each child by ID and builds the binding only when all seven are present. The
 * layoutSigninedItem field holds the root itself rather than a looked-up child, so it and rootView
 * refer to one object.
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

public final class TaskItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrayBottom;

  @NonNull
  public final LinearLayout layoutSigninedItem;

  @NonNull
  public final TextView taskItemReward;

  @NonNull
  public final ImageView taskItemRewardPic;

  @NonNull
  public final TextView tvClaim;

  @NonNull
  public final TextView tvDoneProgress;

  @NonNull
  public final TextView tvTaskDesc;

  @NonNull
  public final TextView tvTaskVouchers;

  public TaskItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivArrayBottom, @NonNull LinearLayout layoutSigninedItem,
      @NonNull TextView taskItemReward, @NonNull ImageView taskItemRewardPic,
      @NonNull TextView tvClaim, @NonNull TextView tvDoneProgress,
      @NonNull TextView tvTaskDesc, @NonNull TextView tvTaskVouchers) {
    this.rootView = rootView;
    this.ivArrayBottom = ivArrayBottom;
    this.layoutSigninedItem = layoutSigninedItem;
    this.taskItemReward = taskItemReward;
    this.taskItemRewardPic = taskItemRewardPic;
    this.tvClaim = tvClaim;
    this.tvDoneProgress = tvDoneProgress;
    this.tvTaskDesc = tvTaskDesc;
    this.tvTaskVouchers = tvTaskVouchers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent used only for layout params. addView below
    // attaches it and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.task_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskItemLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // Lookups run in this order: iv_array_bottom, task_item_reward, task_item_reward_pic,
    // tv_claim, tv_done_progress, tv_task_desc, tv_task_vouchers. id is updated before each one,
    // so a tree lacking tv_claim reports tv_claim after the first three succeed.
    missingId: {
      id = R.id.iv_array_bottom;
      ImageView ivArrayBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivArrayBottom == null) {
        break missingId;
      }

      // No lookup happens here; the root is cast directly. A root that is not a LinearLayout
      // throws ClassCastException at this point, before the remaining five lookups run.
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

      id = R.id.tv_done_progress;
      TextView tvDoneProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvDoneProgress == null) {
        break missingId;
      }

      id = R.id.tv_task_desc;
      TextView tvTaskDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDesc == null) {
        break missingId;
      }

      id = R.id.tv_task_vouchers;
      TextView tvTaskVouchers = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskVouchers == null) {
        break missingId;
      }

      // The root appears twice in the arguments, once as rootView and once as layoutSigninedItem.
      return new TaskItemLayoutBinding((LinearLayout) rootView, ivArrayBottom, layoutSigninedItem,
          taskItemReward, taskItemRewardPic, tvClaim, tvDoneProgress, tvTaskDesc, tvTaskVouchers);
    }
    // This point is reached only by a break. id still holds the first ID that was not found, and
    // its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
