/*
 * Binds the my_booklist_item resource: a RelativeLayout root holding a list view, a no-network
 * layout, and an empty-state group of image and text. Both inflate overloads inflate the layout
 * and hand the root to bind. bind resolves five descendants by id and either returns a binding
 * with all of them set or throws naming the first absent one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class MyBooklistItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout booklistChannelNoNet;

  @NonNull
  public final ImageView myBooklistItemNoIv;

  @NonNull
  public final LinearLayout myBooklistItemNoLl;

  @NonNull
  public final TextView myBooklistItemNoTv;

  @NonNull
  public final ListView myBooklistListview;

  public MyBooklistItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout booklistChannelNoNet, @NonNull ImageView myBooklistItemNoIv,
      @NonNull LinearLayout myBooklistItemNoLl, @NonNull TextView myBooklistItemNoTv,
      @NonNull ListView myBooklistListview) {
    this.rootView = rootView;
    this.booklistChannelNoNet = booklistChannelNoNet;
    this.myBooklistItemNoIv = myBooklistItemNoIv;
    this.myBooklistItemNoLl = myBooklistItemNoLl;
    this.myBooklistItemNoTv = myBooklistItemNoTv;
    this.myBooklistListview = myBooklistListview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyBooklistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyBooklistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. The explicit addView below attaches the
    // root only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.my_booklist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyBooklistItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of this block with id keeping the id last tried. So
    // a missing my_booklist_listview is reported even when the four earlier views are present.
    missingId: {
      id = R.id.booklist_channel_no_net;
      RelativeLayout booklistChannelNoNet = ViewBindings.findChildViewById(rootView, id);
      if (booklistChannelNoNet == null) {
        break missingId;
      }

      id = R.id.my_booklist_item_no_iv;
      ImageView myBooklistItemNoIv = ViewBindings.findChildViewById(rootView, id);
      if (myBooklistItemNoIv == null) {
        break missingId;
      }

      id = R.id.my_booklist_item_no_ll;
      LinearLayout myBooklistItemNoLl = ViewBindings.findChildViewById(rootView, id);
      if (myBooklistItemNoLl == null) {
        break missingId;
      }

      id = R.id.my_booklist_item_no_tv;
      TextView myBooklistItemNoTv = ViewBindings.findChildViewById(rootView, id);
      if (myBooklistItemNoTv == null) {
        break missingId;
      }

      id = R.id.my_booklist_listview;
      ListView myBooklistListview = ViewBindings.findChildViewById(rootView, id);
      if (myBooklistListview == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new MyBooklistItemBinding((RelativeLayout) rootView, booklistChannelNoNet,
          myBooklistItemNoIv, myBooklistItemNoLl, myBooklistItemNoTv, myBooklistListview);
    }
    // Resource-name lookup happens only on the failure path, turning the numeric id into a
    // readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
