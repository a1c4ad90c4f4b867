/*
 * Binds the views of the home_shelf_layout resource to typed final fields, so callers can reach
 * each one without a findViewById call of their own. Both inflate overloads lead to bind. bind
 * looks up 51 required child ids under the root in a fixed order. It stops at the first id it
 * cannot find and reports that id by its resource name. Otherwise it casts the root to
 * BookShelf_EX and builds one instance holding every view. The fields are set once in the
 * constructor and never reassigned, so a binding always reflects the single view tree it was built
 * from.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.PullToRefresh.BookShelfPullLayout;
import com.torbedor.iReader.bookshelf.ui.BookShelf_EX;
import com.torbedor.iReader.bookshelf.ui.ViewGridBookShelf;
import com.torbedor.read.R;
import com.torbedor.read.kt.floatviewandbanner.view.ImageWithDelete;

/**
 * Holds one reference per required view plus the root. Get instances from inflate or bind rather
 * than the constructor, because only bind checks that each view exists and has the expected class.
 */
public final class HomeShelfLayoutBinding implements ViewBinding {
  /**
   * The top element of the layout, narrowed to BookShelf_EX by the cast in bind. getRoot returns
   * it.
   */
  @NonNull
  public final com.torbedor.iReader.bookshelf.ui.BookShelf_EX rootView;

  @NonNull
  public final ViewGridBookShelf bookShelfGridShelfID;

  @NonNull
  public final TextView bookShelfHeadCenterID;

  @NonNull
  public final RelativeLayout bookShelfHeadID;

  /**
   * A ViewStub is removed from its parent once inflated. This field therefore keeps pointing at
   * the stub, not at the inflated content, and bind has to run while the stub is still in the
   * tree.
   */
  @NonNull
  public final ViewStub bookshelfEmpty;

  @NonNull
  public final ImageView bookshelfHeadAddIcon;

  @NonNull
  public final ImageView bookshelfHeadBookdetailIcon;

  @NonNull
  public final ImageView bookshelfHeadDeleteIcon;

  @NonNull
  public final ImageView bookshelfHeadHistoryIcon;

  @NonNull
  public final FrameLayout bookshelfHeadHourGlassxRoot;

  @NonNull
  public final ImageView bookshelfHeadHourglassxIcon;

  @NonNull
  public final ImageView bookshelfHeadHourglassxRedPoint;

  @NonNull
  public final ImageView bookshelfHeadMovetoIcon;

  @NonNull
  public final ImageView bookshelfHeadSearchIcon;

  @NonNull
  public final ImageView bookshelfHeadShareIcon;

  @NonNull
  public final BookShelfPullLayout bookshelfPullLayout;

  @NonNull
  public final View divBetweenEditFilter;

  @NonNull
  public final FrameLayout flSubBarContainer;

  @NonNull
  public final FrameLayout flTitleBarFilter;

  @NonNull
  public final FrameLayout flleft;

  /**
   * Declared with the custom ImageWithDelete type. The lookup in bind assigns to this type, so the
   * layout element with this id must be that class or a subclass.
   */
  @NonNull
  public final ImageWithDelete floatImageViewId;

  @NonNull
  public final ImageView ivFloatLimitClose;

  @NonNull
  public final ImageView ivFloatLimitTag;

  @NonNull
  public final ImageView ivLimitBallBg;

  @NonNull
  public final TextView ivLimitFloatCountdown;

  @NonNull
  public final ImageView ivRetainFloatClose;

  @NonNull
  public final TextView ivRetainFloatCountdown;

  @NonNull
  public final TextView ivRetainFloatText;

  @NonNull
  public final FrameLayout layoutLimitFloatView;

  @NonNull
  public final FrameLayout layoutRetainFloatView;

  @NonNull
  public final LinearLayout layoutVipEnter;

  @NonNull
  public final LinearLayout layoutWelfareEnter;

  @NonNull
  public final LinearLayout llShelfFilterPanel;

  @NonNull
  public final LinearLayout llTopRightIcons;

  @NonNull
  public final RelativeLayout rlShelfEditTopBar;

  @NonNull
  public final RelativeLayout rlShelfSubBar;

  @NonNull
  public final RecyclerView rvFilterBookStatus;

  @NonNull
  public final RecyclerView rvFilterCategory;

  @NonNull
  public final RecyclerView rvFilterProgress;

  @NonNull
  public final RecyclerView rvFilterSrcType;

  @NonNull
  public final FrameLayout topGenresId;

  @NonNull
  public final TextView tvEnterVoucher;

  @NonNull
  public final TextView tvLimitFloatTextTop;

  /**
   * Declared as ImageView despite its prefix. Code that treats it as a TextView would not compile
   * against this field.
   */
  @NonNull
  public final ImageView tvRightFinish;

  @NonNull
  public final AppCompatTextView tvShelfEditDone;

  @NonNull
  public final AppCompatTextView tvShelfEditSelectAll;

  @NonNull
  public final AppCompatTextView tvShelfEditSelection;

  @NonNull
  public final AppCompatTextView tvShelfTopEdit;

  @NonNull
  public final AppCompatTextView tvShelfTopExitFilter;

  @NonNull
  public final AppCompatTextView tvShelfTopFilter;

  @NonNull
  public final TextView tvVipSubscribePrice;

  @NonNull
  public final View vTopStatusBarView;

  /**
   * Stores each argument as given, with no null checks of its own; bind supplies only non-null
   * views. Arguments are positional, and many neighbours share a type (ImageView, TextView,
   * AppCompatTextView). Swapping two of them in the call in bind would still compile but would
   * wire the wrong views to the fields, so parameter order must match field order.
   */
  public HomeShelfLayoutBinding(@NonNull com.torbedor.iReader.bookshelf.ui.BookShelf_EX rootView,
      @NonNull ViewGridBookShelf bookShelfGridShelfID,
      @NonNull TextView bookShelfHeadCenterID, @NonNull RelativeLayout bookShelfHeadID,
      @NonNull ViewStub bookshelfEmpty, @NonNull ImageView bookshelfHeadAddIcon,
      @NonNull ImageView bookshelfHeadBookdetailIcon, @NonNull ImageView bookshelfHeadDeleteIcon,
      @NonNull ImageView bookshelfHeadHistoryIcon,
      @NonNull FrameLayout bookshelfHeadHourGlassxRoot,
      @NonNull ImageView bookshelfHeadHourglassxIcon,
      @NonNull ImageView bookshelfHeadHourglassxRedPoint,
      @NonNull ImageView bookshelfHeadMovetoIcon, @NonNull ImageView bookshelfHeadSearchIcon,
      @NonNull ImageView bookshelfHeadShareIcon,
      @NonNull BookShelfPullLayout bookshelfPullLayout, @NonNull View divBetweenEditFilter,
      @NonNull FrameLayout flSubBarContainer, @NonNull FrameLayout flTitleBarFilter,
      @NonNull FrameLayout flleft, @NonNull ImageWithDelete floatImageViewId,
      @NonNull ImageView ivFloatLimitClose, @NonNull ImageView ivFloatLimitTag,
      @NonNull ImageView ivLimitBallBg, @NonNull TextView ivLimitFloatCountdown,
      @NonNull ImageView ivRetainFloatClose, @NonNull TextView ivRetainFloatCountdown,
      @NonNull TextView ivRetainFloatText, @NonNull FrameLayout layoutLimitFloatView,
      @NonNull FrameLayout layoutRetainFloatView, @NonNull LinearLayout layoutVipEnter,
      @NonNull LinearLayout layoutWelfareEnter, @NonNull LinearLayout llShelfFilterPanel,
      @NonNull LinearLayout llTopRightIcons, @NonNull RelativeLayout rlShelfEditTopBar,
      @NonNull RelativeLayout rlShelfSubBar, @NonNull RecyclerView rvFilterBookStatus,
      @NonNull RecyclerView rvFilterCategory, @NonNull RecyclerView rvFilterProgress,
      @NonNull RecyclerView rvFilterSrcType, @NonNull FrameLayout topGenresId,
      @NonNull TextView tvEnterVoucher, @NonNull TextView tvLimitFloatTextTop,
      @NonNull ImageView tvRightFinish, @NonNull AppCompatTextView tvShelfEditDone,
      @NonNull AppCompatTextView tvShelfEditSelectAll,
      @NonNull AppCompatTextView tvShelfEditSelection,
      @NonNull AppCompatTextView tvShelfTopEdit,
      @NonNull AppCompatTextView tvShelfTopExitFilter,
      @NonNull AppCompatTextView tvShelfTopFilter, @NonNull TextView tvVipSubscribePrice,
      @NonNull View vTopStatusBarView) {
    this.rootView = rootView;
    this.bookShelfGridShelfID = bookShelfGridShelfID;
    this.bookShelfHeadCenterID = bookShelfHeadCenterID;
    this.bookShelfHeadID = bookShelfHeadID;
    this.bookshelfEmpty = bookshelfEmpty;
    this.bookshelfHeadAddIcon = bookshelfHeadAddIcon;
    this.bookshelfHeadBookdetailIcon = bookshelfHeadBookdetailIcon;
    this.bookshelfHeadDeleteIcon = bookshelfHeadDeleteIcon;
    this.bookshelfHeadHistoryIcon = bookshelfHeadHistoryIcon;
    this.bookshelfHeadHourGlassxRoot = bookshelfHeadHourGlassxRoot;
    this.bookshelfHeadHourglassxIcon = bookshelfHeadHourglassxIcon;
    this.bookshelfHeadHourglassxRedPoint = bookshelfHeadHourglassxRedPoint;
    this.bookshelfHeadMovetoIcon = bookshelfHeadMovetoIcon;
    this.bookshelfHeadSearchIcon = bookshelfHeadSearchIcon;
    this.bookshelfHeadShareIcon = bookshelfHeadShareIcon;
    this.bookshelfPullLayout = bookshelfPullLayout;
    this.divBetweenEditFilter = divBetweenEditFilter;
    this.flSubBarContainer = flSubBarContainer;
    this.flTitleBarFilter = flTitleBarFilter;
    this.flleft = flleft;
    this.floatImageViewId = floatImageViewId;
    this.ivFloatLimitClose = ivFloatLimitClose;
    this.ivFloatLimitTag = ivFloatLimitTag;
    this.ivLimitBallBg = ivLimitBallBg;
    this.ivLimitFloatCountdown = ivLimitFloatCountdown;
    this.ivRetainFloatClose = ivRetainFloatClose;
    this.ivRetainFloatCountdown = ivRetainFloatCountdown;
    this.ivRetainFloatText = ivRetainFloatText;
    this.layoutLimitFloatView = layoutLimitFloatView;
    this.layoutRetainFloatView = layoutRetainFloatView;
    this.layoutVipEnter = layoutVipEnter;
    this.layoutWelfareEnter = layoutWelfareEnter;
    this.llShelfFilterPanel = llShelfFilterPanel;
    this.llTopRightIcons = llTopRightIcons;
    this.rlShelfEditTopBar = rlShelfEditTopBar;
    this.rlShelfSubBar = rlShelfSubBar;
    this.rvFilterBookStatus = rvFilterBookStatus;
    this.rvFilterCategory = rvFilterCategory;
    this.rvFilterProgress = rvFilterProgress;
    this.rvFilterSrcType = rvFilterSrcType;
    this.topGenresId = topGenresId;
    this.tvEnterVoucher = tvEnterVoucher;
    this.tvLimitFloatTextTop = tvLimitFloatTextTop;
    this.tvRightFinish = tvRightFinish;
    this.tvShelfEditDone = tvShelfEditDone;
    this.tvShelfEditSelectAll = tvShelfEditSelectAll;
    this.tvShelfEditSelection = tvShelfEditSelection;
    this.tvShelfTopEdit = tvShelfTopEdit;
    this.tvShelfTopExitFilter = tvShelfTopExitFilter;
    this.tvShelfTopFilter = tvShelfTopFilter;
    this.tvVipSubscribePrice = tvVipSubscribePrice;
    this.vTopStatusBarView = vTopStatusBarView;
  }

  /**
   * The return type is narrowed from the ViewBinding interface's View to BookShelf_EX. Callers get
   * the shelf root's own methods without casting.
   */
  @Override
  @NonNull
  public com.torbedor.iReader.bookshelf.ui.BookShelf_EX getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. LayoutInflater then has no parent to build
   * layout params from, so the root element's layout attributes are not applied until the caller
   * adds the view somewhere.
   */
  @NonNull
  public static HomeShelfLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. When a parent is given, the inflater
   * uses it to create layout params for the root even though attaching is left to the code below.
   */
  @NonNull
  public static HomeShelfLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, so inflate returns the inflated root itself rather than
    // the parent. bind needs that root, because it looks up the children beneath it and casts it
    // to BookShelf_EX.
    View root = inflater.inflate(R.layout.home_shelf_layout, parent, false);
    // With attachToParent true and a null parent, the addView call below throws a
    // NullPointerException before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional addView, so a missing view still throws after the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Finds each required child by id under rootView and returns a fully populated binding, or
   * throws. It never returns null.
   */
  @NonNull
  public static HomeShelfLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // The labelled block gives every lookup one exit: break missingId jumps past the return to the
    // error path with id still holding the failed lookup. The block only completes normally
    // through the return statement.
    missingId: {
      id = R.id.bookShelf_GridShelf_ID;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment. An absent id gives null and leads to the break. A view with this id but an
      // incompatible class throws ClassCastException here instead of reaching the missing-id
      // message.
      ViewGridBookShelf bookShelfGridShelfID = ViewBindings.findChildViewById(rootView, id);
      // Each lookup is followed by the same check. When several ids are absent, only the first one
      // in this order is reported.
      if (bookShelfGridShelfID == null) {
        break missingId;
      }

      id = R.id.bookShelf_head_Center_ID;
      TextView bookShelfHeadCenterID = ViewBindings.findChildViewById(rootView, id);
      if (bookShelfHeadCenterID == null) {
        break missingId;
      }

      id = R.id.bookShelf_head_ID;
      RelativeLayout bookShelfHeadID = ViewBindings.findChildViewById(rootView, id);
      if (bookShelfHeadID == null) {
        break missingId;
      }

      id = R.id.bookshelf_empty;
      // Finding the stub depends on the stub still being in the tree. After inflation it is gone
      // from its parent, and this check would break out with this id.
      ViewStub bookshelfEmpty = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfEmpty == null) {
        break missingId;
      }

      id = R.id.bookshelf_head_add_icon;
      ImageView bookshelfHeadAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfHeadAddIcon == null) {
        break missingId;
      }

      id = R.id.bookshelf_head_bookdetail_icon;
      ImageView bookshelfHeadBookdetailIcon = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfHeadBookdetailIcon == null) {
        break missingId;
      }

      id = R.id.bookshelf_head_delete_icon;
      ImageView bookshelfHeadDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfHeadDeleteIcon == null) {
        break missingId;
      }

      id = R.id.bookshelf_head_history_icon;
      ImageView bookshelfHeadHistoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfHeadHistoryIcon == null) {
        break missingId;
      }

      id = R.id.bookshelf_head_hour_glassx_root;
      // Three lookups in a row fill the hour-glass root and the two ImageViews listed after it.
      // Each is checked separately, so any one of them being absent stops the binding.
      FrameLayout bookshelfHeadHourGlassxRoot = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfHeadHourGlassxRoot == null) {
        break missingId;
      }

      id = R.id.bookshelf_head_hourglassx_icon;
      ImageView bookshelfHeadHourglassxIcon = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfHeadHourglassxIcon == null) {
        break missingId;
      }

      id = R.id.bookshelf_head_hourglassx_red_point;
      ImageView bookshelfHeadHourglassxRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfHeadHourglassxRedPoint == null) {
        break missingId;
      }

      id = R.id.bookshelf_head_moveto_icon;
      ImageView bookshelfHeadMovetoIcon = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfHeadMovetoIcon == null) {
        break missingId;
      }

      id = R.id.bookshelf_head_search_icon;
      ImageView bookshelfHeadSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfHeadSearchIcon == null) {
        break missingId;
      }

      id = R.id.bookshelf_head_share_icon;
      ImageView bookshelfHeadShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfHeadShareIcon == null) {
        break missingId;
      }

      id = R.id.bookshelf_pull_layout;
      // Typed as the custom BookShelfPullLayout. As with every lookup here, a view of another
      // class under this id fails with ClassCastException, not with the missing-id error.
      BookShelfPullLayout bookshelfPullLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfPullLayout == null) {
        break missingId;
      }

      id = R.id.div_between_edit_filter;
      View divBetweenEditFilter = ViewBindings.findChildViewById(rootView, id);
      if (divBetweenEditFilter == null) {
        break missingId;
      }

      id = R.id.fl_sub_bar_container;
      FrameLayout flSubBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (flSubBarContainer == null) {
        break missingId;
      }

      id = R.id.fl_title_bar_filter;
      FrameLayout flTitleBarFilter = ViewBindings.findChildViewById(rootView, id);
      if (flTitleBarFilter == null) {
        break missingId;
      }

      id = R.id.flleft;
      FrameLayout flleft = ViewBindings.findChildViewById(rootView, id);
      if (flleft == null) {
        break missingId;
      }

      id = R.id.float_image_view_id;
      // The target type is the custom ImageWithDelete, so a plain ImageView under this id would
      // fail the cast at this assignment.
      ImageWithDelete floatImageViewId = ViewBindings.findChildViewById(rootView, id);
      if (floatImageViewId == null) {
        break missingId;
      }

      id = R.id.iv_float_limit_close;
      ImageView ivFloatLimitClose = ViewBindings.findChildViewById(rootView, id);
      if (ivFloatLimitClose == null) {
        break missingId;
      }

      id = R.id.iv_float_limit_tag;
      ImageView ivFloatLimitTag = ViewBindings.findChildViewById(rootView, id);
      if (ivFloatLimitTag == null) {
        break missingId;
      }

      id = R.id.iv_limit_ball_bg;
      ImageView ivLimitBallBg = ViewBindings.findChildViewById(rootView, id);
      if (ivLimitBallBg == null) {
        break missingId;
      }

      id = R.id.iv_limit_float_countdown;
      TextView ivLimitFloatCountdown = ViewBindings.findChildViewById(rootView, id);
      if (ivLimitFloatCountdown == null) {
        break missingId;
      }

      id = R.id.iv_retain_float_close;
      ImageView ivRetainFloatClose = ViewBindings.findChildViewById(rootView, id);
      if (ivRetainFloatClose == null) {
        break missingId;
      }

      id = R.id.iv_retain_float_countdown;
      TextView ivRetainFloatCountdown = ViewBindings.findChildViewById(rootView, id);
      if (ivRetainFloatCountdown == null) {
        break missingId;
      }

      id = R.id.iv_retain_float_text;
      TextView ivRetainFloatText = ViewBindings.findChildViewById(rootView, id);
      if (ivRetainFloatText == null) {
        break missingId;
      }

      id = R.id.layout_limit_float_view;
      FrameLayout layoutLimitFloatView = ViewBindings.findChildViewById(rootView, id);
      if (layoutLimitFloatView == null) {
        break missingId;
      }

      id = R.id.layout_retain_float_view;
      FrameLayout layoutRetainFloatView = ViewBindings.findChildViewById(rootView, id);
      if (layoutRetainFloatView == null) {
        break missingId;
      }

      id = R.id.layout_vip_enter;
      LinearLayout layoutVipEnter = ViewBindings.findChildViewById(rootView, id);
      if (layoutVipEnter == null) {
        break missingId;
      }

      id = R.id.layout_welfare_enter;
      LinearLayout layoutWelfareEnter = ViewBindings.findChildViewById(rootView, id);
      if (layoutWelfareEnter == null) {
        break missingId;
      }

      id = R.id.ll_shelf_filter_panel;
      LinearLayout llShelfFilterPanel = ViewBindings.findChildViewById(rootView, id);
      if (llShelfFilterPanel == null) {
        break missingId;
      }

      id = R.id.ll_top_right_icons;
      LinearLayout llTopRightIcons = ViewBindings.findChildViewById(rootView, id);
      if (llTopRightIcons == null) {
        break missingId;
      }

      id = R.id.rl_shelf_edit_top_bar;
      RelativeLayout rlShelfEditTopBar = ViewBindings.findChildViewById(rootView, id);
      if (rlShelfEditTopBar == null) {
        break missingId;
      }

      id = R.id.rl_shelf_sub_bar;
      RelativeLayout rlShelfSubBar = ViewBindings.findChildViewById(rootView, id);
      if (rlShelfSubBar == null) {
        break missingId;
      }

      // The four filter RecyclerViews are looked up one after another. The binding only exposes
      // them; any adapter or layout manager has to be attached by the code that uses this binding.
      id = R.id.rv_filter_book_status;
      RecyclerView rvFilterBookStatus = ViewBindings.findChildViewById(rootView, id);
      if (rvFilterBookStatus == null) {
        break missingId;
      }

      id = R.id.rv_filter_category;
      RecyclerView rvFilterCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvFilterCategory == null) {
        break missingId;
      }

      id = R.id.rv_filter_progress;
      RecyclerView rvFilterProgress = ViewBindings.findChildViewById(rootView, id);
      if (rvFilterProgress == null) {
        break missingId;
      }

      id = R.id.rv_filter_src_type;
      RecyclerView rvFilterSrcType = ViewBindings.findChildViewById(rootView, id);
      if (rvFilterSrcType == null) {
        break missingId;
      }

      id = R.id.top_genres_id;
      FrameLayout topGenresId = ViewBindings.findChildViewById(rootView, id);
      if (topGenresId == null) {
        break missingId;
      }

      id = R.id.tv_enter_voucher;
      TextView tvEnterVoucher = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterVoucher == null) {
        break missingId;
      }

      id = R.id.tv_limit_float_text_top;
      TextView tvLimitFloatTextTop = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitFloatTextTop == null) {
        break missingId;
      }

      // Bound as an ImageView, matching the field type, even though the id and field name use a
      // text-view style prefix.
      id = R.id.tvRightFinish;
      ImageView tvRightFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvRightFinish == null) {
        break missingId;
      }

      id = R.id.tv_shelf_edit_done;
      AppCompatTextView tvShelfEditDone = ViewBindings.findChildViewById(rootView, id);
      if (tvShelfEditDone == null) {
        break missingId;
      }

      id = R.id.tv_shelf_edit_select_all;
      AppCompatTextView tvShelfEditSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvShelfEditSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_shelf_edit_selection;
      AppCompatTextView tvShelfEditSelection = ViewBindings.findChildViewById(rootView, id);
      if (tvShelfEditSelection == null) {
        break missingId;
      }

      id = R.id.tv_shelf_top_edit;
      AppCompatTextView tvShelfTopEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvShelfTopEdit == null) {
        break missingId;
      }

      id = R.id.tv_shelf_top_exit_filter;
      AppCompatTextView tvShelfTopExitFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvShelfTopExitFilter == null) {
        break missingId;
      }

      id = R.id.tv_shelf_top_filter;
      AppCompatTextView tvShelfTopFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvShelfTopFilter == null) {
        break missingId;
      }

      id = R.id.tv_vip_subscribe_price;
      TextView tvVipSubscribePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVipSubscribePrice == null) {
        break missingId;
      }

      // This is the last of the 51 lookups. Passing its check means every required view was found
      // and has a compatible class.
      id = R.id.v_top_status_bar_view;
      View vTopStatusBarView = ViewBindings.findChildViewById(rootView, id);
      if (vTopStatusBarView == null) {
        break missingId;
      }

      // The root cast runs only after all lookups succeed. A layout whose root is not a
      // BookShelf_EX therefore throws ClassCastException here, but a missing child is still
      // reported first by the break path. Example: a wrong root type with tv_enter_voucher absent
      // ends with the missing-view error for tv_enter_voucher, not a cast error.
      return new HomeShelfLayoutBinding((BookShelf_EX) rootView, bookShelfGridShelfID,
          bookShelfHeadCenterID, bookShelfHeadID, bookshelfEmpty, bookshelfHeadAddIcon,
          bookshelfHeadBookdetailIcon, bookshelfHeadDeleteIcon, bookshelfHeadHistoryIcon,
          bookshelfHeadHourGlassxRoot, bookshelfHeadHourglassxIcon, bookshelfHeadHourglassxRedPoint,
          bookshelfHeadMovetoIcon, bookshelfHeadSearchIcon, bookshelfHeadShareIcon,
          bookshelfPullLayout, divBetweenEditFilter, flSubBarContainer, flTitleBarFilter, flleft,
          floatImageViewId, ivFloatLimitClose, ivFloatLimitTag, ivLimitBallBg, ivLimitFloatCountdown,
          ivRetainFloatClose, ivRetainFloatCountdown, ivRetainFloatText, layoutLimitFloatView,
          layoutRetainFloatView, layoutVipEnter, layoutWelfareEnter, llShelfFilterPanel,
          llTopRightIcons, rlShelfEditTopBar, rlShelfSubBar, rvFilterBookStatus, rvFilterCategory,
          rvFilterProgress, rvFilterSrcType, topGenresId, tvEnterVoucher, tvLimitFloatTextTop,
          tvRightFinish, tvShelfEditDone, tvShelfEditSelectAll, tvShelfEditSelection, tvShelfTopEdit,
          tvShelfTopExitFilter, tvShelfTopFilter, tvVipSubscribePrice, vTopStatusBarView);
    }
    // Reached only through a break, so id is the first id that was not found. getResourceName
    // turns it into the "package:type/entry" form. For example, a missing tv_enter_voucher becomes
    // a name ending in "id/tv_enter_voucher", which names the entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning a partial binding. Callers can rely on
    // every field of a returned binding being non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
