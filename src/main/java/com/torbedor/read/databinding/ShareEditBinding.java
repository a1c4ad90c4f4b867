/*
 * Resolves the share_edit layout into one object holding its FrameLayout root and thirteen typed
 * child views. The inflate overloads build the view tree and hand its root to bind, which looks
 * the ids up in a fixed sequence and constructs the binding only after all of them succeed, so
 * every public field is non-null afterwards. The fields are final, so a binding stays tied to the
 * one tree it was bound to; a fresh inflation needs a fresh binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.GroupButtonUnSelected;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class ShareEditBinding implements ViewBinding {
  /**
   * The layout's own top view, returned by getRoot; this is what a caller places in a window or
   * container, while the other fields are views inside it.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final GroupButtonUnSelected buttomUnselected;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout editLayoutSummary;

  @NonNull
  public final TextView shareEditContent;

  @NonNull
  public final EditText shareEditNote;

  @NonNull
  public final TextView shareEditSummary;

  @NonNull
  public final TextView shareNoteTv;

  @NonNull
  public final TextView shareOutBookName;

  @NonNull
  public final ImageView shareOutContentImage;

  @NonNull
  public final ImageView shareOutImage;

  @NonNull
  public final FrameLayout shareOutScroll;

  @NonNull
  public final TextView shareSpeakTv;

  @NonNull
  public final ZYTitleBar shareTitleBar;

  /**
   * Only stores the given references and checks nothing, so calling it directly skips the id
   * lookups that bind performs.
   */
  public ShareEditBinding(@NonNull FrameLayout rootView,
      @NonNull GroupButtonUnSelected buttomUnselected, @NonNull LinearLayout content,
      @NonNull LinearLayout editLayoutSummary, @NonNull TextView shareEditContent,
      @NonNull EditText shareEditNote, @NonNull TextView shareEditSummary,
      @NonNull TextView shareNoteTv, @NonNull TextView shareOutBookName,
      @NonNull ImageView shareOutContentImage, @NonNull ImageView shareOutImage,
      @NonNull FrameLayout shareOutScroll, @NonNull TextView shareSpeakTv,
      @NonNull ZYTitleBar shareTitleBar) {
    this.rootView = rootView;
    this.buttomUnselected = buttomUnselected;
    this.content = content;
    this.editLayoutSummary = editLayoutSummary;
    this.shareEditContent = shareEditContent;
    this.shareEditNote = shareEditNote;
    this.shareEditSummary = shareEditSummary;
    this.shareNoteTv = shareNoteTv;
    this.shareOutBookName = shareOutBookName;
    this.shareOutContentImage = shareOutContentImage;
    this.shareOutImage = shareOutImage;
    this.shareOutScroll = shareOutScroll;
    this.shareSpeakTv = shareSpeakTv;
    this.shareTitleBar = shareTitleBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere; the
    // caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's root; with true the inflater would return
    // the parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.share_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareEditBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // id is reassigned before each lookup so that after a break it still holds the one that
    // failed; for example, if the first seven views are found but share_out_bookName is not, the
    // exception names share_out_bookName and the later ids are never searched.
    missingId: {
      id = R.id.buttom_unselected;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, so an id set on the root element would not match here.
      GroupButtonUnSelected buttomUnselected = ViewBindings.findChildViewById(rootView, id);
      if (buttomUnselected == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.edit_layout_summary;
      LinearLayout editLayoutSummary = ViewBindings.findChildViewById(rootView, id);
      if (editLayoutSummary == null) {
        break missingId;
      }

      id = R.id.share_edit_content;
      TextView shareEditContent = ViewBindings.findChildViewById(rootView, id);
      if (shareEditContent == null) {
        break missingId;
      }

      id = R.id.share_edit_note;
      // findChildViewById is generic, so if the view under this id is not an EditText the
      // assignment throws ClassCastException instead of returning null.
      EditText shareEditNote = ViewBindings.findChildViewById(rootView, id);
      if (shareEditNote == null) {
        break missingId;
      }

      id = R.id.share_edit_summary;
      TextView shareEditSummary = ViewBindings.findChildViewById(rootView, id);
      if (shareEditSummary == null) {
        break missingId;
      }

      id = R.id.share_note_tv;
      TextView shareNoteTv = ViewBindings.findChildViewById(rootView, id);
      if (shareNoteTv == null) {
        break missingId;
      }

      id = R.id.share_out_bookName;
      TextView shareOutBookName = ViewBindings.findChildViewById(rootView, id);
      if (shareOutBookName == null) {
        break missingId;
      }

      id = R.id.share_out_Content_Image;
      ImageView shareOutContentImage = ViewBindings.findChildViewById(rootView, id);
      if (shareOutContentImage == null) {
        break missingId;
      }

      id = R.id.share_out_image;
      ImageView shareOutImage = ViewBindings.findChildViewById(rootView, id);
      if (shareOutImage == null) {
        break missingId;
      }

      id = R.id.share_out_scroll;
      FrameLayout shareOutScroll = ViewBindings.findChildViewById(rootView, id);
      if (shareOutScroll == null) {
        break missingId;
      }

      id = R.id.share_speak_tv;
      TextView shareSpeakTv = ViewBindings.findChildViewById(rootView, id);
      if (shareSpeakTv == null) {
        break missingId;
      }

      id = R.id.share_titleBar;
      ZYTitleBar shareTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (shareTitleBar == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so bind must receive this layout's root or another
      // FrameLayout; any other root type throws ClassCastException.
      return new ShareEditBinding((FrameLayout) rootView, buttomUnselected, content,
          editLayoutSummary, shareEditContent, shareEditNote, shareEditSummary, shareNoteTv,
          shareOutBookName, shareOutContentImage, shareOutImage, shareOutScroll, shareSpeakTv,
          shareTitleBar);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message; the
    // exception type is NullPointerException, so a handler for that type also catches a missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
