/*
 * Holds typed references to the views of the dialog_sign_rec_book_sheet layout. Both inflate
 * methods inflate that layout and delegate to bind, which resolves each child id in turn and
 * throws naming the first one it cannot find. It passes fourteen views to the constructor. The
 * LinearLayout root is stored twice, as rootView and as llBookSheetRoot, because bind uses the
 * root itself for the sheet-root view instead of looking it up.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.torbedor.read.R;

public final class DialogSignRecBookSheetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flSheetHeader;

  @NonNull
  public final ImageView imageClose;

  /**
   * Always the same object as rootView, so changes to either affect both.
   */
  @NonNull
  public final LinearLayout llBookSheetRoot;

  @NonNull
  public final LinearLayout llBookSheetBottom;

  @NonNull
  public final LinearLayout llBookSheetBtn;

  @NonNull
  public final LinearLayout llBookSheetTop;

  @NonNull
  public final AppCompatTextView tvContinuousSignLabel;

  @NonNull
  public final AppCompatTextView tvRecBookName;

  @NonNull
  public final AppCompatTextView tvSheetBookDesc;

  @NonNull
  public final AppCompatTextView tvSheetBookHot;

  /**
   * These two fields drop the tv prefix of their constructor parameters, and bookSheetPager
   * receives the parameter vpBookSheet.
   */
  @NonNull
  public final AppCompatTextView sheetBtnDesc;

  @NonNull
  public final AppCompatTextView sheetHeaderTitle;

  /**
   * Nothing in this class sets an adapter on this pager.
   */
  @NonNull
  public final ViewPager2 bookSheetPager;

  /**
   * Assigns each argument to its field without checks; bind is the path that guarantees none is
   * missing, and arguments are matched by position.
   */
  public DialogSignRecBookSheetBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flSheetHeader, @NonNull ImageView imageClose,
      @NonNull LinearLayout llBookSheetRoot, @NonNull LinearLayout llBookSheetBottom,
      @NonNull LinearLayout llBookSheetBtn, @NonNull LinearLayout llBookSheetTop,
      @NonNull AppCompatTextView tvContinuousSignLabel, @NonNull AppCompatTextView tvRecBookName,
      @NonNull AppCompatTextView tvSheetBookDesc, @NonNull AppCompatTextView tvSheetBookHot,
      @NonNull AppCompatTextView tvSheetBtnDesc, @NonNull AppCompatTextView tvSheetHeaderTitle,
      @NonNull ViewPager2 vpBookSheet) {
    this.rootView = rootView;
    this.flSheetHeader = flSheetHeader;
    this.imageClose = imageClose;
    this.llBookSheetRoot = llBookSheetRoot;
    this.llBookSheetBottom = llBookSheetBottom;
    this.llBookSheetBtn = llBookSheetBtn;
    this.llBookSheetTop = llBookSheetTop;
    this.tvContinuousSignLabel = tvContinuousSignLabel;
    this.tvRecBookName = tvRecBookName;
    this.tvSheetBookDesc = tvSheetBookDesc;
    this.tvSheetBookHot = tvSheetBookHot;
    this.sheetBtnDesc = tvSheetBtnDesc;
    this.sheetHeaderTitle = tvSheetHeaderTitle;
    this.bookSheetPager = vpBookSheet;
  }

  /**
   * Returns rootView typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignRecBookSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignRecBookSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root; a given parent only
    // supplies layout params until the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_sign_rec_book_sheet, parent, false);
    // addView runs on parent, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignRecBookSheetBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that after a break it names the missing id.
    int id;
    // Labeled block: a failed lookup breaks to the throw after it, and success returns from
    // inside.
    missingId: {
      id = R.id.fl_sheet_header;
      // The cast assumes the layout declares this id as a FrameLayout, otherwise
      // ClassCastException.
      FrameLayout flSheetHeader = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flSheetHeader == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      // This step takes the root itself, so it has no id and cannot fail; id still holds
      // image_close here, which is harmless because no break can occur on this step.
      LinearLayout llBookSheetRoot = (LinearLayout) rootView;

      id = R.id.ll_book_sheet_bottom;
      LinearLayout llBookSheetBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBookSheetBottom == null) {
        break missingId;
      }

      id = R.id.ll_book_sheet_btn;
      LinearLayout llBookSheetBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBookSheetBtn == null) {
        break missingId;
      }

      id = R.id.ll_book_sheet_top;
      LinearLayout llBookSheetTop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBookSheetTop == null) {
        break missingId;
      }

      // Lookups run in id order, so with both tv_continuous_sign_label and tv_sheet_book_hot
      // absent, the exception names tv_continuous_sign_label.
      id = R.id.tv_continuous_sign_label;
      AppCompatTextView tvContinuousSignLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContinuousSignLabel == null) {
        break missingId;
      }

      id = R.id.tv_rec_book_name;
      AppCompatTextView tvRecBookName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecBookName == null) {
        break missingId;
      }

      id = R.id.tv_sheet_book_desc;
      AppCompatTextView tvSheetBookDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSheetBookDesc == null) {
        break missingId;
      }

      id = R.id.tv_sheet_book_hot;
      AppCompatTextView tvSheetBookHot = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSheetBookHot == null) {
        break missingId;
      }

      id = R.id.tv_sheet_btn_desc;
      AppCompatTextView tvSheetBtnDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSheetBtnDesc == null) {
        break missingId;
      }

      id = R.id.tv_sheet_header_title;
      AppCompatTextView tvSheetHeaderTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSheetHeaderTitle == null) {
        break missingId;
      }

      id = R.id.vp_book_sheet;
      ViewPager2 vpBookSheet = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (vpBookSheet == null) {
        break missingId;
      }

      // The root is passed twice in effect: once cast here and once as llBookSheetRoot.
      return new DialogSignRecBookSheetBinding((LinearLayout) rootView, flSheetHeader, imageClose,
          llBookSheetRoot, llBookSheetBottom, llBookSheetBtn, llBookSheetTop, tvContinuousSignLabel,
          tvRecBookName, tvSheetBookDesc, tvSheetBookHot, tvSheetBtnDesc, tvSheetHeaderTitle,
          vpBookSheet);
    }
    // getResourceName gives a package:type/entry string, such as
    // com.torbedor.read:id/vp_book_sheet, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no catch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
