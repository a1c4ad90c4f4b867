/*
 * Binds a LinearLayout root to the single TextView it holds under defualt_text. inflate builds the
 * view tree, optionally adds it to a parent and calls bind. bind resolves that one child or throws
 * a NullPointerException naming its id.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class DefaultTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView defualtText;

  public DefaultTextBinding(@NonNull LinearLayout rootView, @NonNull TextView defualtText) {
    this.rootView = rootView;
    this.defualtText = defualtText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container to build its layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. attachToParent true adds it through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.default_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultTextBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named.
    int id;
    missingId: {
      // There is only one lookup, so a failure always names defualt_text.
      id = R.id.defualt_text;
      TextView defualtText = ViewBindings.findChildViewById(rootView, id);
      if (defualtText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new DefaultTextBinding((LinearLayout) rootView, defualtText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
