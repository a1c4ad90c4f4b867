/*
 * Binds the popup_charge_questionnaire_listitem layout, a ConstraintLayout holding an arrow image
 * and a text view, to typed fields. inflate builds the tree, and bind finds question_arrow_id and
 * then question_txt_id, returning an instance only when both exist. The one-argument inflate
 * passes no parent, so the row comes back detached and without parent-derived layout params.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class PopupChargeQuestionnaireListitemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView questionArrowId;

  @NonNull
  public final TextView questionTxtId;

  public PopupChargeQuestionnaireListitemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView questionArrowId, @NonNull TextView questionTxtId) {
    this.rootView = rootView;
    this.questionArrowId = questionArrowId;
    this.questionTxtId = questionTxtId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupChargeQuestionnaireListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupChargeQuestionnaireListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps attachment out of the inflater; if attachToParent is true, the root is added as
    // the last child of parent, which must then be non-null.
    View root = inflater.inflate(R.layout.popup_charge_questionnaire_listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupChargeQuestionnaireListitemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.question_arrow_id;
      ImageView questionArrowId = ViewBindings.findChildViewById(rootView, id);
      if (questionArrowId == null) {
        break missingId;
      }

      id = R.id.question_txt_id;
      TextView questionTxtId = ViewBindings.findChildViewById(rootView, id);
      if (questionTxtId == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; the child lookups above
      // never check its type.
      return new PopupChargeQuestionnaireListitemBinding((ConstraintLayout) rootView,
          questionArrowId, questionTxtId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
