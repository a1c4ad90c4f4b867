/*
 * Binds mission_detail_gift_item_layout, a BottomLineLinearLayout root holding one ImageView and
 * two TextViews. inflate creates the tree and optionally adds it to a parent, then delegates to
 * bind. bind looks the three children up in the order image, status and text. It builds the
 * binding only when all three are found, so every field of a returned instance is non-null.
 * Otherwise it throws with the resource name of the first missing ID.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.read.R;

public final class MissionDetailGiftItemLayoutBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout root;

  @NonNull
  public final ImageView missionDetailGiftIv;

  @NonNull
  public final TextView missionDetailGiftStatus;

  @NonNull
  public final TextView missionDetailGiftText;

  public MissionDetailGiftItemLayoutBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull ImageView missionDetailGiftIv, @NonNull TextView missionDetailGiftStatus,
      @NonNull TextView missionDetailGiftText) {
    this.root = rootView;
    this.missionDetailGiftIv = missionDetailGiftIv;
    this.missionDetailGiftStatus = missionDetailGiftStatus;
    this.missionDetailGiftText = missionDetailGiftText;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MissionDetailGiftItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionDetailGiftItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent but attachToRoot false, the inflater sizes the root from the parent's layout
    // params while leaving attachment to the addView below.
    View root = inflater.inflate(R.layout.mission_detail_gift_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionDetailGiftItemLayoutBinding bind(@NonNull View rootView) {
    // id holds the first view ID that could not be found, for the error message.
    int id;
    // Every lookup sets id before searching, so a break reports the first absent view; for
    // example, if the image and status exist but mission_detail_gift_text is missing, id holds
    // mission_detail_gift_text when control leaves the block.
    missingId: {
      id = R.id.mission_detail_gift_iv;
      ImageView missionDetailGiftIv = ViewBindings.findChildViewById(rootView, id);
      if (missionDetailGiftIv == null) {
        break missingId;
      }

      id = R.id.mission_detail_gift_status;
      TextView missionDetailGiftStatus = ViewBindings.findChildViewById(rootView, id);
      if (missionDetailGiftStatus == null) {
        break missingId;
      }

      id = R.id.mission_detail_gift_text;
      TextView missionDetailGiftText = ViewBindings.findChildViewById(rootView, id);
      if (missionDetailGiftText == null) {
        break missingId;
      }

      // The cast needs a BottomLineLinearLayout at the top of the layout; another root type throws
      // ClassCastException here.
      return new MissionDetailGiftItemLayoutBinding((BottomLineLinearLayout) rootView,
          missionDetailGiftIv, missionDetailGiftStatus, missionDetailGiftText);
    }
    // Converts the failing numeric ID to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
