/*
 * Binds the pop_read_distance_custom layout to typed fields: inflate loads the layout and passes
 * its root to bind, which looks up four Slider children by ID and keeps them with the root in one
 * holder of final fields. Lookups run in a fixed order and stop at the first missing view, which
 * is reported by its resource name in a NullPointerException.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

public final class PopReadDistanceCustomBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Slider readDuan;

  @NonNull
  public final Slider readLine;

  @NonNull
  public final Slider readLr;

  @NonNull
  public final Slider readUd;

  /**
   * Stores the given views as they are without checking them, so only bind guarantees that they
   * are children of the same root.
   */
  public PopReadDistanceCustomBinding(@NonNull LinearLayout rootView, @NonNull Slider readDuan,
      @NonNull Slider readLine, @NonNull Slider readLr, @NonNull Slider readUd) {
    this.rootView = rootView;
    this.readDuan = readDuan;
    this.readLine = readLine;
    this.readLr = readLr;
    this.readUd = readUd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopReadDistanceCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReadDistanceCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view; attachment happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.pop_read_distance_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReadDistanceCustomBinding bind(@NonNull View rootView) {
    // Set before every lookup, so a break out of the labeled block leaves id at the ID that was
    // not found.
    int id;
    missingId: {
      id = R.id.read_duan;
      Slider readDuan = ViewBindings.findChildViewById(rootView, R.id.read_duan);
      if (readDuan == null) {
        break missingId;
      }

      id = R.id.read_line;
      Slider readLine = ViewBindings.findChildViewById(rootView, R.id.read_line);
      if (readLine == null) {
        break missingId;
      }

      id = R.id.read_lr;
      Slider readLr = ViewBindings.findChildViewById(rootView, R.id.read_lr);
      if (readLr == null) {
        break missingId;
      }

      id = R.id.read_ud;
      Slider readUd = ViewBindings.findChildViewById(rootView, R.id.read_ud);
      if (readUd == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root fails here with
      // ClassCastException instead of the missing-view error.
      return new PopReadDistanceCustomBinding((LinearLayout) rootView, readDuan, readLine, readLr,
          readUd);
    }
    // Example: if read_line is absent, id is still R.id.read_line and the message ends with its
    // resource name, of the form package:id/read_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
