/*
 * Binds the about_legalprovision layout, exposing its root and three child views (two text views
 * and a title bar) as typed fields. inflate inflates the layout and passes it to bind. bind finds
 * each child by id and throws a NullPointerException naming the first missing id. The root must be
 * a ZYShadowLinearLayout.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class AboutLegalprovisionBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final TextView legalprovision;

  @NonNull
  public final TextView legalprovision2;

  @NonNull
  public final ZYTitleBar publicTop;

  /**
   * Stores the arguments unchecked; bind calls it only after every lookup has returned a view.
   */
  public AboutLegalprovisionBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull TextView legalprovision, @NonNull TextView legalprovision2,
      @NonNull ZYTitleBar publicTop) {
    this.rootView = rootView;
    this.legalprovision = legalprovision;
    this.legalprovision2 = legalprovision2;
    this.publicTop = publicTop;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutLegalprovisionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutLegalprovisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the addView call below does it, so a true attachToParent
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.about_legalprovision, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutLegalprovisionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The lookup order is legalprovision, legalprovision2, then public_top, so when several are
    // missing the message names the earliest.
    missingId: {
      id = R.id.legalprovision;
      TextView legalprovision = ViewBindings.findChildViewById(rootView, id);
      if (legalprovision == null) {
        break missingId;
      }

      id = R.id.legalprovision2;
      TextView legalprovision2 = ViewBindings.findChildViewById(rootView, id);
      if (legalprovision2 == null) {
        break missingId;
      }

      id = R.id.public_top;
      ZYTitleBar publicTop = ViewBindings.findChildViewById(rootView, id);
      if (publicTop == null) {
        break missingId;
      }

      // The cast happens here, so a root of another type fails with ClassCastException even after
      // all lookups succeed.
      return new AboutLegalprovisionBinding((ZYShadowLinearLayout) rootView, legalprovision,
          legalprovision2, publicTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
