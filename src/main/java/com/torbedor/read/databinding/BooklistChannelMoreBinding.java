/*
 * Binds the "more" screen of the book list channel, a LinearLayout root with a ListView, a
 * RelativeLayout no-network view and a ZYTitleBar title. Both inflate overloads end in bind, which
 * can also wrap a view inflated elsewhere. bind finds the three children in a fixed order, list
 * first and title last. The first one missing ends binding with a NullPointerException naming its
 * resource ID.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class BooklistChannelMoreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ListView booklistChannelMoreListview;

  /**
   * This view uses the same ID name, booklist_channel_no_net, as the field of the same name in the
   * channel binding; each binding finds it only within its own root.
   */
  @NonNull
  public final RelativeLayout booklistChannelNoNet;

  @NonNull
  public final ZYTitleBar publicTitle;

  public BooklistChannelMoreBinding(@NonNull LinearLayout rootView,
      @NonNull ListView booklistChannelMoreListview, @NonNull RelativeLayout booklistChannelNoNet,
      @NonNull ZYTitleBar publicTitle) {
    this.rootView = rootView;
    this.booklistChannelMoreListview = booklistChannelMoreListview;
    this.booklistChannelNoNet = booklistChannelNoNet;
    this.publicTitle = publicTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistChannelMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the layout params of the root are not applied and the view stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistChannelMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attachment happens below, and attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.booklist_channel_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistChannelMoreBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.booklist_channel_more_listview;
      ListView booklistChannelMoreListview = ViewBindings.findChildViewById(rootView, id);
      if (booklistChannelMoreListview == null) {
        break missingId;
      }

      id = R.id.booklist_channel_no_net;
      RelativeLayout booklistChannelNoNet = ViewBindings.findChildViewById(rootView, id);
      if (booklistChannelNoNet == null) {
        break missingId;
      }

      // public_title is searched last, so it is reported only when both earlier views were found.
      id = R.id.public_title;
      ZYTitleBar publicTitle = ViewBindings.findChildViewById(rootView, id);
      if (publicTitle == null) {
        break missingId;
      }

      // Every lookup succeeded by this point; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new BooklistChannelMoreBinding((LinearLayout) rootView, booklistChannelMoreListview,
          booklistChannelNoNet, publicTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
