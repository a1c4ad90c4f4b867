/*
 * Binds one item of the book list channel: a LinearLayout root holding eight required children,
 * among them title views, a picture with its background image, an item text view and a bottom
 * container. inflate creates the tree, typically under a list parent for layout params, and hands
 * the root to bind. bind resolves the children in declaration order, stores them through the
 * constructor, and throws a NullPointerException naming the first ID it cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.online.ui.booklist.BookListChannelIconView;
import com.torbedor.iReader.online.ui.booklist.BookListItemTextView;
import com.torbedor.read.R;

public final class BooklistChannelItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout booklistBottomLl;

  /**
   * Declared as a plain View, so any view type with the booklist_channel_title_bg ID satisfies the
   * lookup, and no cast is made for it.
   */
  @NonNull
  public final View booklistChannelTitleBg;

  @NonNull
  public final BookListItemTextView booklistItemTextview;

  /**
   * BookListChannelIconView is kept apart from booklistPicBg below; the two are separate views
   * found by separate IDs.
   */
  @NonNull
  public final BookListChannelIconView booklistPic;

  @NonNull
  public final ImageView booklistPicBg;

  @NonNull
  public final LinearLayout booklistTitleLl;

  @NonNull
  public final TextView booklistTitleMore;

  @NonNull
  public final TextView booklistTitleName;

  /**
   * The constructor only stores references; it does no lookup and no run-time null check, so bind
   * is the path that guarantees all eight are present.
   */
  public BooklistChannelItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout booklistBottomLl, @NonNull View booklistChannelTitleBg,
      @NonNull BookListItemTextView booklistItemTextview, @NonNull BookListChannelIconView booklistPic,
      @NonNull ImageView booklistPicBg, @NonNull LinearLayout booklistTitleLl,
      @NonNull TextView booklistTitleMore, @NonNull TextView booklistTitleName) {
    this.rootView = rootView;
    this.booklistBottomLl = booklistBottomLl;
    this.booklistChannelTitleBg = booklistChannelTitleBg;
    this.booklistItemTextview = booklistItemTextview;
    this.booklistPic = booklistPic;
    this.booklistPicBg = booklistPicBg;
    this.booklistTitleLl = booklistTitleLl;
    this.booklistTitleMore = booklistTitleMore;
    this.booklistTitleName = booklistTitleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout params of the item root are not applied and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // For list items the parent is normally passed with attachParent false, so params match the
    // container while the list itself adds the row; attachToParent true calls addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.booklist_channel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistChannelItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // Order matters for error reporting: if booklist_bottom_ll and booklist_pic are both absent,
      // only booklist_bottom_ll is reported, because its break skips every later lookup.
      id = R.id.booklist_bottom_ll;
      LinearLayout booklistBottomLl = ViewBindings.findChildViewById(rootView, id);
      if (booklistBottomLl == null) {
        break missingId;
      }

      id = R.id.booklist_channel_title_bg;
      View booklistChannelTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (booklistChannelTitleBg == null) {
        break missingId;
      }

      id = R.id.booklist_item_textview;
      BookListItemTextView booklistItemTextview = ViewBindings.findChildViewById(rootView, id);
      if (booklistItemTextview == null) {
        break missingId;
      }

      // When the three lookups before it succeed and this one fails, id holds R.id.booklist_pic at
      // the break, so the message names booklist_pic.
      id = R.id.booklist_pic;
      BookListChannelIconView booklistPic = ViewBindings.findChildViewById(rootView, id);
      if (booklistPic == null) {
        break missingId;
      }

      id = R.id.booklist_pic_bg;
      ImageView booklistPicBg = ViewBindings.findChildViewById(rootView, id);
      if (booklistPicBg == null) {
        break missingId;
      }

      id = R.id.booklist_title_ll;
      LinearLayout booklistTitleLl = ViewBindings.findChildViewById(rootView, id);
      if (booklistTitleLl == null) {
        break missingId;
      }

      id = R.id.booklist_title_more;
      TextView booklistTitleMore = ViewBindings.findChildViewById(rootView, id);
      if (booklistTitleMore == null) {
        break missingId;
      }

      id = R.id.booklist_title_name;
      TextView booklistTitleName = ViewBindings.findChildViewById(rootView, id);
      if (booklistTitleName == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires a LinearLayout root and
      // throws ClassCastException otherwise.
      return new BooklistChannelItemBinding((LinearLayout) rootView, booklistBottomLl,
          booklistChannelTitleBg, booklistItemTextview, booklistPic, booklistPicBg,
          booklistTitleLl, booklistTitleMore, booklistTitleName);
    }
    // The ID left in id is the one whose lookup failed, since id is assigned before each search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
