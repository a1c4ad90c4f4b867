/*
 * Binds google_charge_inread_layout: a LinearLayout root holding a ConstraintLayout list, a Flow
 * helper and a ViewStub for a loading-error view. inflate hands the new tree to bind, which
 * requires all three children and throws naming the first one it cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class GoogleChargeInreadLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout chargeList;

  @NonNull
  public final Flow flowGroup;

  @NonNull
  public final ViewStub loadingErrorViewStub;

  public GoogleChargeInreadLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout chargeList, @NonNull Flow flowGroup,
      @NonNull ViewStub loadingErrorViewStub) {
    this.rootView = rootView;
    this.chargeList = chargeList;
    this.flowGroup = flowGroup;
    this.loadingErrorViewStub = loadingErrorViewStub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoogleChargeInreadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoogleChargeInreadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then adds the view itself when asked, so bind always sees the
    // LinearLayout root; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.google_charge_inread_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoogleChargeInreadLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.charge_list;
      ConstraintLayout chargeList = ViewBindings.findChildViewById(rootView, id);
      if (chargeList == null) {
        break missingId;
      }

      id = R.id.flow_group;
      Flow flowGroup = ViewBindings.findChildViewById(rootView, id);
      if (flowGroup == null) {
        break missingId;
      }

      // Once the stub has been inflated and replaced in the tree, this lookup returns null, so
      // calling bind again on that same tree throws.
      id = R.id.loading_error_view_stub;
      ViewStub loadingErrorViewStub = ViewBindings.findChildViewById(rootView, id);
      if (loadingErrorViewStub == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when all three
      // children were found.
      return new GoogleChargeInreadLayoutBinding((LinearLayout) rootView, chargeList, flowGroup,
          loadingErrorViewStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
