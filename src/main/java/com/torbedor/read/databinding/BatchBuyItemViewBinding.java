/*
 * Inflates the batch_buy_item_view layout and binds its ConstraintLayout root and four children:
 * two AppCompatTextViews, a plain View and a TextView. The inflate overloads create a detached
 * root and pass it to bind. bind looks the four ids up in order and throws a NullPointerException
 * naming the first one it cannot find. getReadButton and getRoot return the same root instance.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class BatchBuyItemViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView chapterTxt;

  /**
   * Typed as a plain View, so any widget under mask_id satisfies the lookup.
   */
  @NonNull
  public final View maskId;

  @NonNull
  public final AppCompatTextView nextChapterCount;

  @NonNull
  public final TextView tvTag;

  public BatchBuyItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView chapterTxt, @NonNull View maskId,
      @NonNull AppCompatTextView nextChapterCount, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.chapterTxt = chapterTxt;
    this.maskId = maskId;
    this.nextChapterCount = nextChapterCount;
    this.tvTag = tvTag;
  }

  /** The item itself is the tap target the batch-buy view calls readButton. */
  @NonNull
  public ConstraintLayout getReadButton() {
    return rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatchBuyItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatchBuyItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the return value is the item root rather than the parent. The add
    // below is done by hand and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.batch_buy_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatchBuyItemViewBinding bind(@NonNull View rootView) {
    // The checks run in the order chapter_txt, mask_id, next_chapter_count, tv_tag. If mask_id is
    // absent, the break happens on the second lookup, and the error names mask_id even if tv_tag
    // is also missing.
    int id;
    missingId: {
      id = R.id.chapter_txt;
      AppCompatTextView chapterTxt = ViewBindings.findChildViewById(rootView, id);
      if (chapterTxt == null) {
        break missingId;
      }

      id = R.id.mask_id;
      View maskId = ViewBindings.findChildViewById(rootView, id);
      if (maskId == null) {
        break missingId;
      }

      id = R.id.next_chapter_count;
      AppCompatTextView nextChapterCount = ViewBindings.findChildViewById(rootView, id);
      if (nextChapterCount == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view is not a ConstraintLayout; it runs
      // only after all four children are found.
      return new BatchBuyItemViewBinding((ConstraintLayout) rootView, chapterTxt, maskId,
          nextChapterCount, tvTag);
    }
    // id is set before each lookup, so it names whichever lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
