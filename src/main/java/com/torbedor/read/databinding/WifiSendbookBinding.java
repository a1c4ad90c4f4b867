/*
 * Gives typed access to the views of R.layout.wifi_sendbook under a LinearLayout root. The inflate
 * overloads inflate the layout and delegate to bind. bind looks up three children by ID, in the
 * order the fields are declared, and reuses the root itself as linWifiConnect. If any lookup
 * fails, bind throws a NullPointerException naming the missing ID instead of returning a partly
 * filled binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.wifi.SingleLineTextViewEx;
import com.torbedor.read.R;

public final class WifiSendbookBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SingleLineTextViewEx bookShelfWifiTransferWindowUploadSuccess;

  @NonNull
  public final Button btnCancelOne;

  @NonNull
  public final TextView httpip;

  /**
   * Holds the same LinearLayout as rootView; bind casts the root into it rather than searching for
   * an ID.
   */
  @NonNull
  public final LinearLayout linWifiConnect;

  public WifiSendbookBinding(@NonNull LinearLayout rootView,
      @NonNull SingleLineTextViewEx bookShelfWifiTransferWindowUploadSuccess,
      @NonNull Button btnCancelOne, @NonNull TextView httpip,
      @NonNull LinearLayout linWifiConnect) {
    this.rootView = rootView;
    this.bookShelfWifiTransferWindowUploadSuccess = bookShelfWifiTransferWindowUploadSuccess;
    this.btnCancelOne = btnCancelOne;
    this.httpip = httpip;
    this.linWifiConnect = linWifiConnect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiSendbookBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, and
    // the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiSendbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView keeps the return value as the
    // inflated root. A null parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.wifi_sendbook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiSendbookBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so breaking out of this block leaves it set to the view
    // that was not found.
    missingId: {
      id = R.id.book_shelf__wifi_transfer_window__upload_success;
      // findChildViewById is generic, so the cast to SingleLineTextViewEx happens at this
      // assignment; a view of another type under this ID throws ClassCastException rather than
      // returning null.
      SingleLineTextViewEx bookShelfWifiTransferWindowUploadSuccess =
          ViewBindings.findChildViewById(rootView, id);
      if (bookShelfWifiTransferWindowUploadSuccess == null) {
        break missingId;
      }

      id = R.id.btnCancelOne;
      Button btnCancelOne = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelOne == null) {
        break missingId;
      }

      id = R.id.httpip;
      TextView httpip = ViewBindings.findChildViewById(rootView, id);
      if (httpip == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException after the three
      // lookups have passed.
      LinearLayout linWifiConnect = (LinearLayout) rootView;

      return new WifiSendbookBinding((LinearLayout) rootView,
          bookShelfWifiTransferWindowUploadSuccess, btnCancelOne, httpip, linWifiConnect);
    }
    // Reached only through a break, and the ID is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
