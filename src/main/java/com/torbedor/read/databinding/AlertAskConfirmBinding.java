/*
 * Binds the alert_ask_confirm layout to a holder for its ThemeLinearLayout root and seven
 * children: a GroupButtonUnSelected, two EditTexts, and title-bar views built from the project's
 * theme widget classes. The inflate overloads create the view tree and hand its root to bind. bind
 * resolves the children in a fixed order and fails on the first one it cannot find. The fields are
 * final and all are checked non-null before construction, so a built binding always holds every
 * view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.GroupButtonUnSelected;
import com.torbedor.iReader.ui.extension.view.ImageView_EX_TH;
import com.torbedor.iReader.ui.extension.view.ThemeLinearLayout;
import com.torbedor.iReader.ui.extension.view.ThemeRelativeLayout;
import com.torbedor.iReader.ui.extension.view.TitleTextView;
import com.torbedor.read.R;

public final class AlertAskConfirmBinding implements ViewBinding {
  @NonNull
  public final ThemeLinearLayout rootView;

  @NonNull
  public final GroupButtonUnSelected bottomUnselected;

  @NonNull
  public final EditText messagebox;

  @NonNull
  public final EditText phonenumbox;

  @NonNull
  public final ThemeRelativeLayout publicTitleLayoutID;

  @NonNull
  public final ImageView_EX_TH publicTopBtnL;

  @NonNull
  public final LinearLayout publicTopLeft;

  @NonNull
  public final TitleTextView publicTopTextId;

  public AlertAskConfirmBinding(@NonNull ThemeLinearLayout rootView,
      @NonNull GroupButtonUnSelected bottomUnselected, @NonNull EditText messagebox,
      @NonNull EditText phonenumbox, @NonNull ThemeRelativeLayout publicTitleLayoutID,
      @NonNull ImageView_EX_TH publicTopBtnL, @NonNull LinearLayout publicTopLeft,
      @NonNull TitleTextView publicTopTextId) {
    this.rootView = rootView;
    this.bottomUnselected = bottomUnselected;
    this.messagebox = messagebox;
    this.phonenumbox = phonenumbox;
    this.publicTitleLayoutID = publicTitleLayoutID;
    this.publicTopBtnL = publicTopBtnL;
    this.publicTopLeft = publicTopLeft;
    this.publicTopTextId = publicTopTextId;
  }

  @Override
  @NonNull
  public ThemeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertAskConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching. The caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertAskConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params matching that container. Attachment
    // happens on the next step, and only when attachToParent is true, in which case parent must
    // not be null.
    View root = inflater.inflate(R.layout.alert_ask_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertAskConfirmBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups run in field order, so an exception names the earliest missing view, not every
    // missing one. For example, if messagebox is absent, the message ends with messagebox even
    // when phonenumbox is also absent.
    missingId: {
      id = R.id.bottom_unselected;
      missingId = "bottomUnselected";
      GroupButtonUnSelected bottomUnselected = rootView.findViewById(id);
      if (bottomUnselected == null) {
        break missingId;
      }

      id = R.id.messagebox;
      missingId = "messagebox";
      EditText messagebox = rootView.findViewById(id);
      if (messagebox == null) {
        break missingId;
      }

      id = R.id.phonenumbox;
      missingId = "phonenumbox";
      EditText phonenumbox = rootView.findViewById(id);
      if (phonenumbox == null) {
        break missingId;
      }

      // The lookup uses the exact generated constants public_title_layout_ID and
      // public_top_text_Id, mixed case included.
      id = R.id.public_title_layout_ID;
      missingId = "publicTitleLayoutID";
      ThemeRelativeLayout publicTitleLayoutID = rootView.findViewById(id);
      if (publicTitleLayoutID == null) {
        break missingId;
      }

      id = R.id.public_top_btn_l;
      missingId = "publicTopBtnL";
      ImageView_EX_TH publicTopBtnL = rootView.findViewById(id);
      if (publicTopBtnL == null) {
        break missingId;
      }

      id = R.id.public_top_left;
      missingId = "publicTopLeft";
      LinearLayout publicTopLeft = rootView.findViewById(id);
      if (publicTopLeft == null) {
        break missingId;
      }

      id = R.id.public_top_text_Id;
      missingId = "publicTopTextId";
      TitleTextView publicTopTextId = rootView.findViewById(id);
      if (publicTopTextId == null) {
        break missingId;
      }

      // The root is cast to ThemeLinearLayout, so binding a view of another root type throws
      // ClassCastException.
      return new AlertAskConfirmBinding((ThemeLinearLayout) rootView, bottomUnselected,
          messagebox, phonenumbox, publicTitleLayoutID, publicTopBtnL, publicTopLeft,
          publicTopTextId);
    }
    // missingId holds the camel-case field name, not the resource id name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
