/*
 * Gives typed access to the fourteen views of the search_localbook_dialog layout, with the root
 * held both as rootView and as llSearchBar. inflate creates the tree and bind collects the
 * children. bind checks them in a fixed order and stops at the first one absent, reporting its
 * resource name. Callers reach every view through the public final fields once construction
 * succeeds.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.ImageView_EX_TH;
import com.torbedor.iReader.ui.extension.view.ThemeLinearLayout;
import com.torbedor.iReader.ui.extension.view.ThemeRelativeLayout;
import com.torbedor.read.R;

public final class SearchLocalbookDialogBinding implements ViewBinding {
  
  @NonNull
  public final LinearLayout rootView;
  
  @NonNull
  public final Button btDismiss;
  
  @NonNull
  public final Button btSearchToBookcity;
  
  @NonNull
  public final EditText etSearch;
  
  @NonNull
  public final ImageView_EX_TH ibtnBack;
  
  @NonNull
  public final ImageView ibtnScan;
  
  @NonNull
  public final ImageView ibtnSearchIcon;
  
  @NonNull
  public final View line;
  
  /**
   * The same object as rootView: bind assigns the cast root here instead of looking up a child.
   */
  @NonNull
  public final LinearLayout llSearchBar;
  
  @NonNull
  public final ListView lvSearchBooks;
  
  @NonNull
  public final RelativeLayout rlSearchNomatch;
  
  @NonNull
  public final ThemeRelativeLayout searchBgLayout;
  
  @NonNull
  public final ThemeLinearLayout titlebar;
  
  @NonNull
  public final TextView promptText;
  
  public SearchLocalbookDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btDismiss, @NonNull Button btSearchToBookcity, @NonNull EditText etSearch, @NonNull ImageView_EX_TH ibtnBack, @NonNull ImageView ibtnScan, @NonNull ImageView ibtnSearchIcon, @NonNull View line, @NonNull LinearLayout llSearchBar, @NonNull ListView lvSearchBooks, @NonNull RelativeLayout rlSearchNomatch, @NonNull ThemeRelativeLayout searchBgLayout, @NonNull ThemeLinearLayout titlebar, @NonNull TextView promptText) {
    this.rootView = rootView;
    this.btDismiss = btDismiss;
    this.btSearchToBookcity = btSearchToBookcity;
    this.etSearch = etSearch;
    this.ibtnBack = ibtnBack;
    this.ibtnScan = ibtnScan;
    this.ibtnSearchIcon = ibtnSearchIcon;
    this.line = line;
    this.llSearchBar = llSearchBar;
    this.lvSearchBooks = lvSearchBooks;
    this.rlSearchNomatch = rlSearchNomatch;
    this.searchBgLayout = searchBgLayout;
    this.titlebar = titlebar;
    this.promptText = promptText;
  }
  
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
  
  @NonNull
  public static SearchLocalbookDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it with
   * addView.
   */
  @NonNull
  public static SearchLocalbookDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from the parent's
    // LayoutParams type while still returning the layout's root for bind.
    View root = inflater.inflate(R.layout.search_localbook_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  
  @NonNull
  public static SearchLocalbookDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment precedes its lookup, so a break leaves id naming the view that was
    // missing. For example, a tree lacking et_search but holding bt_dismiss and
    // bt_search_to_bookcity reports et_search, and nothing after it is checked.
    missingId: {
      id = R.id.bt_dismiss;
      Button btDismiss = ViewBindings.findChildViewById(rootView, R.id.bt_dismiss);
      if (btDismiss == null) {
        break missingId;
      }
      id = R.id.bt_search_to_bookcity;
      Button btSearchToBookcity = ViewBindings.findChildViewById(rootView, R.id.bt_search_to_bookcity);
      if (btSearchToBookcity == null) {
        break missingId;
      }
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, R.id.et_search);
      if (etSearch == null) {
        break missingId;
      }
      id = R.id.ibtn_back;
      ImageView_EX_TH ibtnBack = ViewBindings.findChildViewById(rootView, R.id.ibtn_back);
      if (ibtnBack == null) {
        break missingId;
      }
      id = R.id.ibtn_scan;
      ImageView ibtnScan = ViewBindings.findChildViewById(rootView, R.id.ibtn_scan);
      if (ibtnScan == null) {
        break missingId;
      }
      id = R.id.ibtn_search_icon;
      ImageView ibtnSearchIcon = ViewBindings.findChildViewById(rootView, R.id.ibtn_search_icon);
      if (ibtnSearchIcon == null) {
        break missingId;
      }
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, R.id.line);
      if (line == null) {
        break missingId;
      }
      // Taken from the root by cast rather than by a findChildViewById lookup, so it has no
      // missing-view check. A root that is not a LinearLayout throws ClassCastException here,
      // before the remaining lookups.
      LinearLayout llSearchBar = (LinearLayout) rootView;
      id = R.id.lv_search_books;
      ListView lvSearchBooks = ViewBindings.findChildViewById(rootView, R.id.lv_search_books);
      if (lvSearchBooks == null) {
        break missingId;
      }
      id = R.id.rl_search_nomatch;
      RelativeLayout rlSearchNomatch = ViewBindings.findChildViewById(rootView, R.id.rl_search_nomatch);
      if (rlSearchNomatch == null) {
        break missingId;
      }
      // The field is named searchBgLayout, but the lookup uses the search_bg_ID resource.
      id = R.id.search_bg_ID;
      ThemeRelativeLayout searchBgLayout = ViewBindings.findChildViewById(rootView, R.id.search_bg_ID);
      if (searchBgLayout == null) {
        break missingId;
      }
      // Bound to the titlebar field through the search_titlebar ID.
      id = R.id.search_titlebar;
      ThemeLinearLayout titlebar = ViewBindings.findChildViewById(rootView, R.id.search_titlebar);
      if (titlebar == null) {
        break missingId;
      }
      id = R.id.tv_prompt;
      TextView promptText = ViewBindings.findChildViewById(rootView, R.id.tv_prompt);
      if (promptText == null) {
        break missingId;
      }
      // rootView is cast again here; this is the same object already held in llSearchBar.
      return new SearchLocalbookDialogBinding((LinearLayout) rootView, btDismiss, btSearchToBookcity,
          etSearch, ibtnBack, ibtnScan, ibtnSearchIcon, line, llSearchBar, lvSearchBooks,
          rlSearchNomatch, searchBgLayout, titlebar, promptText);
    }
    // Reached only through a break, so id is always the ID of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
