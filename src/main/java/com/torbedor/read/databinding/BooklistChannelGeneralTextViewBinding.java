/*
 * Binds a layout with a FrameLayout root and a single TextView. With only one child, bind checks
 * it directly, with no labeled block. A missing TextView throws a NullPointerException naming its
 * ID, and the cast requires the root to be a FrameLayout.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class BooklistChannelGeneralTextViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView searchGeneralTextViewText;

  public BooklistChannelGeneralTextViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView searchGeneralTextViewText) {
    this.rootView = rootView;
    this.searchGeneralTextViewText = searchGeneralTextViewText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistChannelGeneralTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attachment; the caller adds
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistChannelGeneralTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attachToRoot is false; the addView below attaches only
    // on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.booklist_channel_general_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistChannelGeneralTextViewBinding bind(@NonNull View rootView) {
    // The ID is used as it stands, so a renamed ID in the layout makes this lookup return null and
    // leads to the exception below.
    TextView searchGeneralTextViewText =
        ViewBindings.findChildViewById(rootView, R.id.search_general__text_view_text);
    if (searchGeneralTextViewText == null) {
      // The same ID constant is looked up again for the message, since there is no id variable as
      // in the multi-view bindings.
      String missingId =
          rootView.getResources().getResourceName(R.id.search_general__text_view_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only when the text view exists; a root that is not a FrameLayout throws
    // ClassCastException.
    return new BooklistChannelGeneralTextViewBinding((FrameLayout) rootView,
        searchGeneralTextViewText);
  }
}
