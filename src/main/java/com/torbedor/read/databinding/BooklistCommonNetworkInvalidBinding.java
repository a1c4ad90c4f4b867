/*
 * Binds the booklist_common_network_invalid layout. Its RelativeLayout root is exposed twice, as
 * rootView and as booklistChannelNoNet, next to a single text view. `bind` needs only default_tv
 * to be present beneath the root, and `inflate` creates the tree and delegates to `bind`.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class BooklistCommonNetworkInvalidBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout booklistChannelNoNet;

  @NonNull
  public final TextView defaultTv;

  public BooklistCommonNetworkInvalidBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout booklistChannelNoNet, @NonNull TextView defaultTv) {
    this.rootView = rootView;
    this.booklistChannelNoNet = booklistChannelNoNet;
    this.defaultTv = defaultTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistCommonNetworkInvalidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistCommonNetworkInvalidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. With attachToParent true it must be non-null,
    // because `addView` is called on it.
    View root = inflater.inflate(R.layout.booklist_common_network_invalid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistCommonNetworkInvalidBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Taken from the root by a cast, not a lookup, so no id is checked for it. A root that is
      // not a RelativeLayout throws ClassCastException here.
      RelativeLayout booklistChannelNoNet = (RelativeLayout) rootView;

      id = R.id.default_tv;
      // This is the only lookup; if it fails, id already holds R.id.default_tv for the error
      // message.
      TextView defaultTv = ViewBindings.findChildViewById(rootView, id);
      if (defaultTv == null) {
        break missingId;
      }

      return new BooklistCommonNetworkInvalidBinding((RelativeLayout) rootView,
          booklistChannelNoNet, defaultTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
