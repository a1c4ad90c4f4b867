/*
 * Binds the diagnose_net_error layout, whose root must be a ScrollView, to a holder with one
 * required Button. inflate builds the tree and passes its root to bind, which looks up
 * bt_net_error and throws, naming that id, when it is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class DiagnoseNetErrorBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button btNetError;

  public DiagnoseNetErrorBinding(@NonNull ScrollView rootView, @NonNull Button btNetError) {
    this.rootView = rootView;
    this.btNetError = btNetError;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DiagnoseNetErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiagnoseNetErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching happens through addView only when
    // requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.diagnose_net_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiagnoseNetErrorBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.bt_net_error;
      // This is the only lookup, so a missing bt_net_error is the only way this method reaches the
      // error path.
      Button btNetError = ViewBindings.findChildViewById(rootView, id);
      if (btNetError == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ScrollView; any other root type throws
      // ClassCastException even when the button is found.
      return new DiagnoseNetErrorBinding((ScrollView) rootView, btNetError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
