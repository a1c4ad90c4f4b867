/*
 * Binds the read_highlight_menu layout, whose root is a DictHighlightLinearLayout, to fields for
 * its dictionary scroll area, colour image views and text actions. Inflate creates the root
 * detached, optionally adds it to a parent, and passes it to bind. Bind looks up each child id in
 * a fixed order and throws a NullPointerException naming the first one it cannot find. The root is
 * held twice, as rootView and as layoutReadHightMid. Three field names drop the tex prefix that
 * their ids and constructor parameters carry, so the mapping is by position.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.guide.DictHighlightLinearLayout;
import com.torbedor.read.R;

public final class ReadHighlightMenuBinding implements ViewBinding {
  @NonNull
  public final DictHighlightLinearLayout rootView;

  @NonNull
  public final ScrollView dictScroll;

  @NonNull
  public final ImageView imgReadHighlightClear;

  @NonNull
  public final LinearLayout layoutDict;

  /**
   * This is the same DictHighlightLinearLayout as rootView. Bind sets it by casting the root,
   * because the child search never examines the root itself.
   */
  @NonNull
  public final DictHighlightLinearLayout layoutReadHightMid;

  @NonNull
  public final ImageView texReadHighlightBlue;

  @NonNull
  public final TextView texReadHighlightCopy;

  @NonNull
  public final TextView texReadHighlightCorrect;

  @NonNull
  public final TextView texReadHighlightGoogle;

  @NonNull
  public final ImageView texReadHighlightGreen;

  @NonNull
  public final TextView texReadHighlightNote;

  /**
   * Holds the view found under id tex_read_highlight_orange, received through constructor
   * parameter texReadHighlightOrange.
   */
  @NonNull
  public final ImageView highlightOrange;

  /**
   * Filled from id tex_read_highlight_purple through parameter texReadHighlightPurple.
   */
  @NonNull
  public final ImageView highlightPurple;

  /**
   * Filled from id tex_read_highlight_share through parameter texReadHighlightShare.
   */
  @NonNull
  public final TextView highlightShare;

  /**
   * Arguments match fields purely by position, so this order must agree with the call at the end
   * of bind. Swapping the same-typed texReadHighlightCopy and texReadHighlightCorrect arguments
   * would still compile but would cross the two fields.
   */
  public ReadHighlightMenuBinding(@NonNull DictHighlightLinearLayout rootView,
      @NonNull ScrollView dictScroll, @NonNull ImageView imgReadHighlightClear,
      @NonNull LinearLayout layoutDict, @NonNull DictHighlightLinearLayout layoutReadHightMid,
      @NonNull ImageView texReadHighlightBlue, @NonNull TextView texReadHighlightCopy,
      @NonNull TextView texReadHighlightCorrect, @NonNull TextView texReadHighlightGoogle,
      @NonNull ImageView texReadHighlightGreen, @NonNull TextView texReadHighlightNote,
      @NonNull ImageView texReadHighlightOrange, @NonNull ImageView texReadHighlightPurple,
      @NonNull TextView texReadHighlightShare) {
    this.rootView = rootView;
    this.dictScroll = dictScroll;
    this.imgReadHighlightClear = imgReadHighlightClear;
    this.layoutDict = layoutDict;
    this.layoutReadHightMid = layoutReadHightMid;
    this.texReadHighlightBlue = texReadHighlightBlue;
    this.texReadHighlightCopy = texReadHighlightCopy;
    this.texReadHighlightCorrect = texReadHighlightCorrect;
    this.texReadHighlightGoogle = texReadHighlightGoogle;
    this.texReadHighlightGreen = texReadHighlightGreen;
    this.texReadHighlightNote = texReadHighlightNote;
    this.highlightOrange = texReadHighlightOrange;
    this.highlightPurple = texReadHighlightPurple;
    this.highlightShare = texReadHighlightShare;
  }

  @Override
  @NonNull
  public DictHighlightLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadHighlightMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: the root gets no parent and no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadHighlightMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here, and addView below performs the attach.
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.read_highlight_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadHighlightMenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The order of these lookups decides which id the error names. If dict_scroll and
      // tex_read_highlight_note are both absent, only dict_scroll is reported.
      id = R.id.dict_scroll;
      ScrollView dictScroll = ViewBindings.findChildViewById(rootView, id);
      if (dictScroll == null) {
        break missingId;
      }

      id = R.id.img_read_highlight_clear;
      ImageView imgReadHighlightClear = ViewBindings.findChildViewById(rootView, id);
      if (imgReadHighlightClear == null) {
        break missingId;
      }

      id = R.id.layout_dict;
      LinearLayout layoutDict = ViewBindings.findChildViewById(rootView, id);
      if (layoutDict == null) {
        break missingId;
      }

      // This cast runs only after dict_scroll, img_read_highlight_clear and layout_dict are found.
      // If one of those is absent, the missing id is still reported first even when the root has
      // the wrong type; otherwise a non-DictHighlightLinearLayout root throws ClassCastException
      // here.
      DictHighlightLinearLayout layoutReadHightMid = (DictHighlightLinearLayout) rootView;

      id = R.id.tex_read_highlight_blue;
      ImageView texReadHighlightBlue = ViewBindings.findChildViewById(rootView, id);
      if (texReadHighlightBlue == null) {
        break missingId;
      }

      id = R.id.tex_read_highlight_copy;
      TextView texReadHighlightCopy = ViewBindings.findChildViewById(rootView, id);
      if (texReadHighlightCopy == null) {
        break missingId;
      }

      id = R.id.tex_read_highlight_correct;
      TextView texReadHighlightCorrect = ViewBindings.findChildViewById(rootView, id);
      if (texReadHighlightCorrect == null) {
        break missingId;
      }

      id = R.id.tex_read_highlight_google;
      TextView texReadHighlightGoogle = ViewBindings.findChildViewById(rootView, id);
      if (texReadHighlightGoogle == null) {
        break missingId;
      }

      id = R.id.tex_read_highlight_green;
      ImageView texReadHighlightGreen = ViewBindings.findChildViewById(rootView, id);
      if (texReadHighlightGreen == null) {
        break missingId;
      }

      id = R.id.tex_read_highlight_note;
      TextView texReadHighlightNote = ViewBindings.findChildViewById(rootView, id);
      if (texReadHighlightNote == null) {
        break missingId;
      }

      // The local is named highlightOrange to match its field, while the id keeps the tex_ prefix.
      // The purple and share lookups below follow the same pattern.
      id = R.id.tex_read_highlight_orange;
      ImageView highlightOrange = ViewBindings.findChildViewById(rootView, id);
      if (highlightOrange == null) {
        break missingId;
      }

      id = R.id.tex_read_highlight_purple;
      ImageView highlightPurple = ViewBindings.findChildViewById(rootView, id);
      if (highlightPurple == null) {
        break missingId;
      }

      id = R.id.tex_read_highlight_share;
      TextView highlightShare = ViewBindings.findChildViewById(rootView, id);
      if (highlightShare == null) {
        break missingId;
      }

      // The fourth and fifth arguments are the same root object: once through the cast to
      // rootView's type, and once as the layoutReadHightMid local.
      return new ReadHighlightMenuBinding((DictHighlightLinearLayout) rootView, dictScroll,
          imgReadHighlightClear, layoutDict, layoutReadHightMid, texReadHighlightBlue,
          texReadHighlightCopy, texReadHighlightCorrect, texReadHighlightGoogle, texReadHighlightGreen, texReadHighlightNote,
          highlightOrange, highlightPurple, highlightShare);
    }
    // A missing share action, for example, yields "Missing required view with ID:
    // <package>:id/tex_read_highlight_share".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
