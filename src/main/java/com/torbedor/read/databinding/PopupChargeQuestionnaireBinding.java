/*
 * Gives typed access to nine child views of the popup_charge_questionnaire layout under a
 * ConstraintLayout root: two image views, a text input, four text views, a list view and a
 * Material button. inflate creates the tree and passes it to bind, which resolves each id in turn
 * and builds the instance only once every view is present; otherwise it throws, naming the first
 * id it could not find. The fields are final and set once in the constructor, so the binding
 * reflects exactly the tree it was bound to.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

public final class PopupChargeQuestionnaireBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backId;

  @NonNull
  public final ImageView closeId;

  @NonNull
  public final EditText feedBackInputId;

  @NonNull
  public final TextView questionItemTitleId;

  @NonNull
  public final ListView questionListId;

  @NonNull
  public final TextView subTitleId;

  @NonNull
  public final MaterialButton submitBtnId;

  @NonNull
  public final TextView textLimitTipId;

  @NonNull
  public final TextView titleId;

  public PopupChargeQuestionnaireBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backId, @NonNull ImageView closeId, @NonNull EditText feedBackInputId,
      @NonNull TextView questionItemTitleId, @NonNull ListView questionListId,
      @NonNull TextView subTitleId, @NonNull MaterialButton submitBtnId,
      @NonNull TextView textLimitTipId, @NonNull TextView titleId) {
    this.rootView = rootView;
    this.backId = backId;
    this.closeId = closeId;
    this.feedBackInputId = feedBackInputId;
    this.questionItemTitleId = questionItemTitleId;
    this.questionListId = questionListId;
    this.subTitleId = subTitleId;
    this.submitBtnId = submitBtnId;
    this.textLimitTipId = textLimitTipId;
    this.titleId = titleId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupChargeQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupChargeQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the inflater keeps parent's layout params without attaching. The
    // explicit addView then attaches only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_charge_questionnaire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupChargeQuestionnaireBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks run in field order, so that order decides which id is reported: if back_id and
    // title_id are both absent, the block is left at back_id and only back_id is named.
    missingId: {
      id = R.id.back_id;
      // findChildViewById searches the children of rootView, and its generic result is cast to
      // ImageView at this assignment. A view with this id but of another class therefore throws
      // ClassCastException before the null check is reached.
      ImageView backId = ViewBindings.findChildViewById(rootView, id);
      if (backId == null) {
        break missingId;
      }

      id = R.id.close_id;
      ImageView closeId = ViewBindings.findChildViewById(rootView, id);
      if (closeId == null) {
        break missingId;
      }

      id = R.id.feed_back_input_id;
      EditText feedBackInputId = ViewBindings.findChildViewById(rootView, id);
      if (feedBackInputId == null) {
        break missingId;
      }

      id = R.id.question_item_title_id;
      TextView questionItemTitleId = ViewBindings.findChildViewById(rootView, id);
      if (questionItemTitleId == null) {
        break missingId;
      }

      id = R.id.question_list_id;
      ListView questionListId = ViewBindings.findChildViewById(rootView, id);
      if (questionListId == null) {
        break missingId;
      }

      id = R.id.sub_title_id;
      TextView subTitleId = ViewBindings.findChildViewById(rootView, id);
      if (subTitleId == null) {
        break missingId;
      }

      id = R.id.submit_btn_id;
      MaterialButton submitBtnId = ViewBindings.findChildViewById(rootView, id);
      if (submitBtnId == null) {
        break missingId;
      }

      id = R.id.text_limit_tip_id;
      TextView textLimitTipId = ViewBindings.findChildViewById(rootView, id);
      if (textLimitTipId == null) {
        break missingId;
      }

      id = R.id.title_id;
      TextView titleId = ViewBindings.findChildViewById(rootView, id);
      if (titleId == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout here, so a root of another type throws
      // ClassCastException even when every child was found.
      return new PopupChargeQuestionnaireBinding((ConstraintLayout) rootView, backId, closeId,
          feedBackInputId, questionItemTitleId, questionListId, subTitleId, submitBtnId,
          textLimitTipId, titleId);
    }
    // Reached only by a break; getResourceName turns the numeric id into its resource name, so the
    // message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
