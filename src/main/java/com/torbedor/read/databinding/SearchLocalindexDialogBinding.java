/*
 * Gives typed access to the search_localindex_dialog layout, whose root is a ZYShadowLinearLayout
 * stored both as rootView and as llSearchBar. inflate builds the tree and passes the root to bind.
 * bind checks seven child IDs in a fixed order and stops at the first absent one, throwing with
 * its resource name; otherwise it returns all the views. Fields are final, so the binding stays
 * tied to one view tree.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.ImageView_EX_TH;
import com.torbedor.iReader.ui.extension.view.SearchTextView;
import com.torbedor.iReader.ui.extension.view.ThemeRelativeLayout;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.read.R;

public final class SearchLocalindexDialogBinding implements ViewBinding {
  
  @NonNull
  public final ZYShadowLinearLayout rootView;
  
  @NonNull
  public final Button btSearchToBookcity;
  
  @NonNull
  public final LinearLayout llNotResult;
  
  /**
   * Holds the same object as rootView, since bind fills it from the root by cast.
   */
  @NonNull
  public final ZYShadowLinearLayout llSearchBar;
  
  @NonNull
  public final ListView lvSearchBooks;
  
  @NonNull
  public final ThemeRelativeLayout publicTitleLayoutID;
  
  @NonNull
  public final ImageView_EX_TH publicTopBtnR;
  
  @NonNull
  public final LinearLayout publicTopRight;
  
  @NonNull
  public final RelativeLayout searchBookTopContent;
  
  @NonNull
  public final SearchTextView tvPrompt;
  
  public SearchLocalindexDialogBinding(@NonNull ZYShadowLinearLayout rootView, @NonNull Button btSearchToBookcity, @NonNull LinearLayout llNotResult, @NonNull ZYShadowLinearLayout llSearchBar, @NonNull ListView lvSearchBooks, @NonNull ThemeRelativeLayout publicTitleLayoutID, @NonNull ImageView_EX_TH publicTopBtnR, @NonNull LinearLayout publicTopRight, @NonNull RelativeLayout searchBookTopContent, @NonNull SearchTextView tvPrompt) {
    this.rootView = rootView;
    this.btSearchToBookcity = btSearchToBookcity;
    this.llNotResult = llNotResult;
    this.llSearchBar = llSearchBar;
    this.lvSearchBooks = lvSearchBooks;
    this.publicTitleLayoutID = publicTitleLayoutID;
    this.publicTopBtnR = publicTopBtnR;
    this.publicTopRight = publicTopRight;
    this.searchBookTopContent = searchBookTopContent;
    this.tvPrompt = tvPrompt;
  }
  
  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }
  
  @NonNull
  public static SearchLocalindexDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  /**
   * When attachToParent is true, parent must not be null. The root is inflated unattached and then
   * added with addView, so the returned root is the layout's own view.
   */
  @NonNull
  public static SearchLocalindexDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_localindex_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  
  @NonNull
  public static SearchLocalindexDialogBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the ID about to be searched. After a break, it names the
    // missing view: with llNotResult absent, the message names llNotResult and later IDs are
    // skipped.
    missingId: {
      id = R.id.bt_search_to_bookcity;
      Button btSearchToBookcity = ViewBindings.findChildViewById(rootView, R.id.bt_search_to_bookcity);
      if (btSearchToBookcity == null) {
        break missingId;
      }
      id = R.id.llNotResult;
      LinearLayout llNotResult = ViewBindings.findChildViewById(rootView, R.id.llNotResult);
      if (llNotResult == null) {
        break missingId;
      }
      // The cast happens between two lookups, so a root of the wrong type throws
      // ClassCastException before lv_search_books is checked. This happens even if no view is
      // missing.
      ZYShadowLinearLayout llSearchBar = (ZYShadowLinearLayout) rootView;
      id = R.id.lv_search_books;
      ListView lvSearchBooks = ViewBindings.findChildViewById(rootView, R.id.lv_search_books);
      if (lvSearchBooks == null) {
        break missingId;
      }
      // The resource ID public_title_layout_ID maps to the publicTitleLayoutID field.
      id = R.id.public_title_layout_ID;
      ThemeRelativeLayout publicTitleLayoutID = ViewBindings.findChildViewById(rootView, R.id.public_title_layout_ID);
      if (publicTitleLayoutID == null) {
        break missingId;
      }
      id = R.id.public_top_btn_r;
      ImageView_EX_TH publicTopBtnR = ViewBindings.findChildViewById(rootView, R.id.public_top_btn_r);
      if (publicTopBtnR == null) {
        break missingId;
      }
      id = R.id.public_top_right;
      LinearLayout publicTopRight = ViewBindings.findChildViewById(rootView, R.id.public_top_right);
      if (publicTopRight == null) {
        break missingId;
      }
      id = R.id.search_book_top_content;
      RelativeLayout searchBookTopContent = ViewBindings.findChildViewById(rootView, R.id.search_book_top_content);
      if (searchBookTopContent == null) {
        break missingId;
      }
      id = R.id.tv_prompt;
      SearchTextView tvPrompt = ViewBindings.findChildViewById(rootView, R.id.tv_prompt);
      if (tvPrompt == null) {
        break missingId;
      }
      // The root is cast a second time. The result is the same instance passed as llSearchBar, so
      // rootView and llSearchBar end up identical.
      return new SearchLocalindexDialogBinding((ZYShadowLinearLayout) rootView, btSearchToBookcity,
          llNotResult, llSearchBar, lvSearchBooks, publicTitleLayoutID, publicTopBtnR, publicTopRight,
          searchBookTopContent, tvPrompt);
    }
    // id is still the ID of the lookup that failed when control reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
