/*
 * Binds item_read_mission_task_bottom, exposing under a ConstraintLayout root a CircleImageView
 * avatar, action and name TextViews, and a dash View. The inflate overloads build the tree and
 * pass its root to bind. bind resolves the four children in a fixed order and either constructs
 * the binding or throws for the first one absent. Every field is final and set once, so a binding
 * stays tied to one inflated tree.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.read.R;

public final class ItemReadMissionTaskBottomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView action;

  @NonNull
  public final TextView name;

  /**
   * Held as a plain View, so a widget of any class with R.id.v_dash satisfies the lookup.
   */
  @NonNull
  public final View dash;

  public ItemReadMissionTaskBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull TextView action, @NonNull TextView name,
      @NonNull View dash) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.action = action;
    this.name = name;
    this.dash = dash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReadMissionTaskBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReadMissionTaskBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below so the returned binding wraps the inflated root; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_read_mission_task_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReadMissionTaskBottomBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by name.
    String missingId;
    missingId: {
      // The avatar field is reported as "ivCover", after its id, so error messages do not match
      // the field names.
      missingId = "ivCover";
      // The cover and action ids come from com.torbedor.read.storytube.R, while name and dash use
      // this module's R.
      CircleImageView avatar = (CircleImageView) rootView.findViewById(com.torbedor.read.storytube.R.id.iv_cover);
      if (avatar == null) {
        break missingId;
      }

      missingId = "tvAction";
      TextView action = (TextView) rootView.findViewById(com.torbedor.read.storytube.R.id.tv_action);
      if (action == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView name = (TextView) rootView.findViewById(R.id.tv_name);
      if (name == null) {
        break missingId;
      }

      missingId = "vDash";
      // With no cast on this lookup, it can fail only by returning null.
      View dash = rootView.findViewById(R.id.v_dash);
      if (dash == null) {
        break missingId;
      }

      return new ItemReadMissionTaskBottomBinding((ConstraintLayout) rootView, avatar, action, name,
          dash);
    }
    // missingId is reassigned before every lookup, so this message names exactly the one that
    // returned null, for example "vDash" when only the dash is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
