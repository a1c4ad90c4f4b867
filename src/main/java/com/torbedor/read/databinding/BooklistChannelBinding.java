/*
 * Binds the book list channel layout: a LinearLayout root whose nine required children include a
 * title bar, a BookListChannelLayout, a ListView, a search area with a tags row, loading views and
 * two no-network views. inflate creates the hierarchy and always ends in bind, and bind can also
 * wrap a root that was inflated elsewhere. bind resolves the children in a fixed order and passes
 * them all to the constructor. The first child that is absent stops the run and becomes the ID
 * named in the thrown NullPointerException.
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

import com.torbedor.iReader.online.ui.booklist.BookListChannelLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class BooklistChannelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ListView booklistChannelListview;

  /**
   * This is a different view from booklistSearchNoNet below: a RelativeLayout bound by
   * booklist_channel_no_net, whereas that one is a TextView.
   */
  @NonNull
  public final RelativeLayout booklistChannelNoNet;

  @NonNull
  public final LinearLayout booklistChannelSearchLl;

  @NonNull
  public final LinearLayout booklistChannelSearchTagsLl;

  /**
   * The container for the search loading state; booklistSearchLoaddingIv is looked up separately
   * by its own ID, not through this container.
   */
  @NonNull
  public final LinearLayout booklistSearchLoadding;

  @NonNull
  public final ImageView booklistSearchLoaddingIv;

  @NonNull
  public final TextView booklistSearchNoNet;

  @NonNull
  public final BookListChannelLayout channelLayout;

  @NonNull
  public final ZYTitleBar publicTitle;

  public BooklistChannelBinding(@NonNull LinearLayout rootView,
      @NonNull ListView booklistChannelListview, @NonNull RelativeLayout booklistChannelNoNet,
      @NonNull LinearLayout booklistChannelSearchLl,
      @NonNull LinearLayout booklistChannelSearchTagsLl,
      @NonNull LinearLayout booklistSearchLoadding, @NonNull ImageView booklistSearchLoaddingIv,
      @NonNull TextView booklistSearchNoNet, @NonNull BookListChannelLayout channelLayout,
      @NonNull ZYTitleBar publicTitle) {
    this.rootView = rootView;
    this.booklistChannelListview = booklistChannelListview;
    this.booklistChannelNoNet = booklistChannelNoNet;
    this.booklistChannelSearchLl = booklistChannelSearchLl;
    this.booklistChannelSearchTagsLl = booklistChannelSearchTagsLl;
    this.booklistSearchLoadding = booklistSearchLoadding;
    this.booklistSearchLoaddingIv = booklistSearchLoaddingIv;
    this.booklistSearchNoNet = booklistSearchNoNet;
    this.channelLayout = channelLayout;
    this.publicTitle = publicTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params of the root element are not applied and nothing is
    // attached, so the caller places getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false; the addView below then
    // attaches the view only when asked, and a null parent with attachToParent true throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.booklist_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistChannelBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // The lookup order below decides which ID is reported when several are missing: if the list
      // view and channel_layout are both absent, only booklist_channel_listview is named, because
      // the first break skips every later lookup.
      id = R.id.booklist_channel_listview;
      ListView booklistChannelListview = ViewBindings.findChildViewById(rootView, id);
      if (booklistChannelListview == null) {
        break missingId;
      }

      id = R.id.booklist_channel_no_net;
      RelativeLayout booklistChannelNoNet = ViewBindings.findChildViewById(rootView, id);
      if (booklistChannelNoNet == null) {
        break missingId;
      }

      id = R.id.booklist_channel_search_ll;
      LinearLayout booklistChannelSearchLl = ViewBindings.findChildViewById(rootView, id);
      if (booklistChannelSearchLl == null) {
        break missingId;
      }

      id = R.id.booklist_channel_search_tags_ll;
      LinearLayout booklistChannelSearchTagsLl = ViewBindings.findChildViewById(rootView, id);
      if (booklistChannelSearchTagsLl == null) {
        break missingId;
      }

      id = R.id.booklist_search_loadding;
      LinearLayout booklistSearchLoadding = ViewBindings.findChildViewById(rootView, id);
      if (booklistSearchLoadding == null) {
        break missingId;
      }

      id = R.id.booklist_search_loadding_iv;
      ImageView booklistSearchLoaddingIv = ViewBindings.findChildViewById(rootView, id);
      if (booklistSearchLoaddingIv == null) {
        break missingId;
      }

      id = R.id.booklist_search_no_net;
      TextView booklistSearchNoNet = ViewBindings.findChildViewById(rootView, id);
      if (booklistSearchNoNet == null) {
        break missingId;
      }

      // If every lookup up to this one succeeds and channel_layout is absent, id still holds
      // R.id.channel_layout at the break, and public_title is never searched.
      id = R.id.channel_layout;
      BookListChannelLayout channelLayout = ViewBindings.findChildViewById(rootView, id);
      if (channelLayout == null) {
        break missingId;
      }

      id = R.id.public_title;
      ZYTitleBar publicTitle = ViewBindings.findChildViewById(rootView, id);
      if (publicTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups found their views; the root must be a LinearLayout or
      // the cast throws ClassCastException.
      return new BooklistChannelBinding((LinearLayout) rootView, booklistChannelListview,
          booklistChannelNoNet, booklistChannelSearchLl, booklistChannelSearchTagsLl,
          booklistSearchLoadding, booklistSearchLoaddingIv, booklistSearchNoNet, channelLayout,
          publicTitle);
    }
    // id holds the last ID tried, which is the missing one, because each step assigns id before it
    // searches.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
