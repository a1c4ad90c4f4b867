/*
 * Wraps the audio layout, a LinearLayout root with two TextViews, in an object whose fields reach
 * those views directly and need no repeated lookups. The inflate overloads build the layout and
 * pass its root to bind, and callers that already hold an inflated view can call bind directly.
 * bind finds each child once and fails with a NullPointerException that names the first ID it
 * cannot find.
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

public final class BookViewAudioLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bookViewAudioPlay;

  @NonNull
  public final TextView bookViewAudioStop;

  public BookViewAudioLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bookViewAudioPlay, @NonNull TextView bookViewAudioStop) {
    this.rootView = rootView;
    this.bookViewAudioPlay = bookViewAudioPlay;
    this.bookViewAudioStop = bookViewAudioStop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookViewAudioLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookViewAudioLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view. The explicit addView below attaches it, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.book_view_audio_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookViewAudioLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves the ID of the missing view in it. If
      // play is found but stop is not, the message names the stop ID.
      id = R.id.book_view_audio_play;
      TextView bookViewAudioPlay = ViewBindings.findChildViewById(rootView, id);
      if (bookViewAudioPlay == null) {
        break missingId;
      }

      id = R.id.book_view_audio_stop;
      TextView bookViewAudioStop = ViewBindings.findChildViewById(rootView, id);
      if (bookViewAudioStop == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new BookViewAudioLayoutBinding((LinearLayout) rootView, bookViewAudioPlay,
          bookViewAudioStop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
