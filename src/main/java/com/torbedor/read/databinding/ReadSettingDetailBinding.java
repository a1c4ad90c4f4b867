/*
 * Holds typed references to every view that code needs from the read_setting_detail layout. The
 * inflate overloads create the tree from that resource and delegate to bind, which can also wrap a
 * tree inflated elsewhere. bind looks up each required child by ID in a fixed order, casts it to
 * the field's type and stops at the first one missing, throwing a NullPointerException that names
 * it. On success, bind passes the root twice plus every child to the constructor, which only
 * stores them in final fields. A returned binding therefore never has a null field.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

public final class ReadSettingDetailBinding implements ViewBinding {
  /**
   * getRoot returns this field, filled from the constructor's first parameter. The separate
   * rootView field below comes from the rootView2 parameter. bind passes the same root object for
   * both, so for bindings it builds the two fields are one view.
   */
  @NonNull
  public final LinearLayout rootView_;

  @NonNull
  public final ImageView ivAutoRead;

  @NonNull
  public final ImageView ivFontAdd;

  @NonNull
  public final ImageView ivFontMinus;

  @NonNull
  public final ImageView ivLightAdd;

  @NonNull
  public final ImageView ivLightMinus;

  @NonNull
  public final ImageView ivLineSpaceAdd;

  @NonNull
  public final ImageView ivLineSpaceBlock;

  @NonNull
  public final ImageView ivLineSpaceDefault;

  @NonNull
  public final ImageView ivLineSpaceMinus;

  @NonNull
  public final ImageView ivMoreSetting;

  @NonNull
  public final ImageView ivReadPageMode;

  @NonNull
  public final ImageView ivSettingButtomDirectory;

  @NonNull
  public final ImageView ivSettingButtomNight;

  @NonNull
  public final ImageView ivSettingButtomSetting;

  @NonNull
  public final ImageView ivSysFont;

  @NonNull
  public final LinearLayout layoutAuto;

  @NonNull
  public final LinearLayout layoutFont;

  @NonNull
  public final LinearLayout layoutFontCharge;

  @NonNull
  public final LinearLayout layoutMore;

  @NonNull
  public final LinearLayout layoutPage;

  @NonNull
  public final FrameLayout layoutSpace;

  /**
   * Typed as plain View, so bind stores whatever view carries the line ID without any cast; any
   * widget type is accepted there.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llLineSpaceAdd;

  @NonNull
  public final LinearLayout llLineSpaceDefault;

  @NonNull
  public final LinearLayout llLineSpaceMinus;

  /**
   * The six radio buttons are kept as separate fields alongside the radioGroupReadBgSelect group.
   * bind only checks that each ID is present somewhere under the root and does not check that the
   * buttons sit inside that group.
   */
  @NonNull
  public final RadioButton radioButtonFive;

  @NonNull
  public final RadioButton radioButtonFour;

  @NonNull
  public final RadioButton radioButtonOne;

  @NonNull
  public final RadioButton radioButtonSix;

  @NonNull
  public final RadioButton radioButtonThree;

  @NonNull
  public final RadioButton radioButtonTwo;

  @NonNull
  public final RadioGroup radioGroupReadBgSelect;

  /**
   * Set from rootView2. bind fills it with the same LinearLayout as rootView_, so code may use
   * either.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Slider comes from the project's own extension view package. The slide_light view must be that
   * type or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final Slider slideLight;

  @NonNull
  public final TextView tvAutoRead;

  @NonNull
  public final TextView tvFontSize;

  @NonNull
  public final TextView tvMoreSetting;

  @NonNull
  public final TextView tvReadPageMode;

  @NonNull
  public final TextView tvSysFont;

  /**
   * Parameter order must match the argument list in bind exactly. Many neighbouring parameters
   * share a type, so a swapped pair still compiles but silently binds views to the wrong fields.
   * The first parameter becomes rootView_, and rootView2 becomes rootView.
   */
  public ReadSettingDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAutoRead,
      @NonNull ImageView ivFontAdd, @NonNull ImageView ivFontMinus, @NonNull ImageView ivLightAdd,
      @NonNull ImageView ivLightMinus, @NonNull ImageView ivLineSpaceAdd,
      @NonNull ImageView ivLineSpaceBlock, @NonNull ImageView ivLineSpaceDefault,
      @NonNull ImageView ivLineSpaceMinus, @NonNull ImageView ivMoreSetting,
      @NonNull ImageView ivReadPageMode, @NonNull ImageView ivSettingButtomDirectory,
      @NonNull ImageView ivSettingButtomNight, @NonNull ImageView ivSettingButtomSetting,
      @NonNull ImageView ivSysFont, @NonNull LinearLayout layoutAuto,
      @NonNull LinearLayout layoutFont, @NonNull LinearLayout layoutFontCharge,
      @NonNull LinearLayout layoutMore, @NonNull LinearLayout layoutPage,
      @NonNull FrameLayout layoutSpace, @NonNull View line, @NonNull LinearLayout llLineSpaceAdd,
      @NonNull LinearLayout llLineSpaceDefault, @NonNull LinearLayout llLineSpaceMinus,
      @NonNull RadioButton radioButtonFive, @NonNull RadioButton radioButtonFour,
      @NonNull RadioButton radioButtonOne, @NonNull RadioButton radioButtonSix,
      @NonNull RadioButton radioButtonThree, @NonNull RadioButton radioButtonTwo,
      @NonNull RadioGroup radioGroupReadBgSelect, @NonNull LinearLayout rootView2,
      @NonNull Slider slideLight, @NonNull TextView tvAutoRead, @NonNull TextView tvFontSize,
      @NonNull TextView tvMoreSetting, @NonNull TextView tvReadPageMode,
      @NonNull TextView tvSysFont) {
    this.rootView_ = rootView;
    this.ivAutoRead = ivAutoRead;
    this.ivFontAdd = ivFontAdd;
    this.ivFontMinus = ivFontMinus;
    this.ivLightAdd = ivLightAdd;
    this.ivLightMinus = ivLightMinus;
    this.ivLineSpaceAdd = ivLineSpaceAdd;
    this.ivLineSpaceBlock = ivLineSpaceBlock;
    this.ivLineSpaceDefault = ivLineSpaceDefault;
    this.ivLineSpaceMinus = ivLineSpaceMinus;
    this.ivMoreSetting = ivMoreSetting;
    this.ivReadPageMode = ivReadPageMode;
    this.ivSettingButtomDirectory = ivSettingButtomDirectory;
    this.ivSettingButtomNight = ivSettingButtomNight;
    this.ivSettingButtomSetting = ivSettingButtomSetting;
    this.ivSysFont = ivSysFont;
    this.layoutAuto = layoutAuto;
    this.layoutFont = layoutFont;
    this.layoutFontCharge = layoutFontCharge;
    this.layoutMore = layoutMore;
    this.layoutPage = layoutPage;
    this.layoutSpace = layoutSpace;
    this.line = line;
    this.llLineSpaceAdd = llLineSpaceAdd;
    this.llLineSpaceDefault = llLineSpaceDefault;
    this.llLineSpaceMinus = llLineSpaceMinus;
    this.radioButtonFive = radioButtonFive;
    this.radioButtonFour = radioButtonFour;
    this.radioButtonOne = radioButtonOne;
    this.radioButtonSix = radioButtonSix;
    this.radioButtonThree = radioButtonThree;
    this.radioButtonTwo = radioButtonTwo;
    this.radioGroupReadBgSelect = radioGroupReadBgSelect;
    this.rootView = rootView2;
    this.slideLight = slideLight;
    this.tvAutoRead = tvAutoRead;
    this.tvFontSize = tvFontSize;
    this.tvMoreSetting = tvMoreSetting;
    this.tvReadPageMode = tvReadPageMode;
    this.tvSysFont = tvSysFont;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns rootView_, the constructor's first argument. It is the same object as the rootView
    // field only when both were given the same view, as bind does.
    return rootView_;
  }

  @NonNull
  public static ReadSettingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument overload with a null parent and no attachment. The
    // root then has no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadSettingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only to produce layout params during inflation; attachment is
    // never done by the inflater here. That keeps the inflated root, not the parent, as the view
    // handed to bind.
    View root = inflater.inflate(R.layout.read_setting_detail, parent, false);
    if (attachToParent) {
      // Only reached when the caller asked to attach, and parent must then be non-null or addView
      // throws.
      parent.addView(root);
    }
    // Whether attached or not, the freshly inflated tree goes through the same required-view
    // checks in bind.
    return bind(root);
  }

  @NonNull
  public static ReadSettingDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it, skipping
    // the constructor call. Each step assigns id first, so after a break, id names the view that
    // was missing.
    missingId: {
      id = R.id.iv_auto_read;
      // findChildViewById searches the views under rootView for the ID. Only a null result
      // triggers the break; a view of the wrong type throws ClassCastException at the cast
      // instead.
      ImageView ivAutoRead = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAutoRead == null) {
        break missingId;
      }

      id = R.id.iv_font_add;
      ImageView ivFontAdd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFontAdd == null) {
        break missingId;
      }

      id = R.id.iv_font_minus;
      ImageView ivFontMinus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFontMinus == null) {
        break missingId;
      }

      id = R.id.iv_light_add;
      ImageView ivLightAdd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLightAdd == null) {
        break missingId;
      }

      id = R.id.iv_light_minus;
      ImageView ivLightMinus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLightMinus == null) {
        break missingId;
      }

      id = R.id.iv_line_space_add;
      ImageView ivLineSpaceAdd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLineSpaceAdd == null) {
        break missingId;
      }

      id = R.id.iv_line_space_block;
      ImageView ivLineSpaceBlock = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLineSpaceBlock == null) {
        break missingId;
      }

      id = R.id.iv_line_space_default;
      ImageView ivLineSpaceDefault = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLineSpaceDefault == null) {
        break missingId;
      }

      id = R.id.iv_line_space_minus;
      ImageView ivLineSpaceMinus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLineSpaceMinus == null) {
        break missingId;
      }

      id = R.id.iv_more_setting;
      ImageView ivMoreSetting = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMoreSetting == null) {
        break missingId;
      }

      id = R.id.iv_read_page_mode;
      ImageView ivReadPageMode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivReadPageMode == null) {
        break missingId;
      }

      // Lookups run in the order written here, which is alphabetical by ID name. When several
      // views are absent, only the first in this order is reported: if iv_setting_buttom_directory
      // and tv_sys_font are both missing, the message names iv_setting_buttom_directory.
      id = R.id.iv_setting_buttom_directory;
      ImageView ivSettingButtomDirectory = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSettingButtomDirectory == null) {
        break missingId;
      }

      id = R.id.iv_setting_buttom_night;
      ImageView ivSettingButtomNight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSettingButtomNight == null) {
        break missingId;
      }

      id = R.id.iv_setting_buttom_setting;
      ImageView ivSettingButtomSetting = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSettingButtomSetting == null) {
        break missingId;
      }

      id = R.id.iv_sys_font;
      ImageView ivSysFont = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSysFont == null) {
        break missingId;
      }

      id = R.id.layout_auto;
      LinearLayout layoutAuto = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAuto == null) {
        break missingId;
      }

      id = R.id.layout_font;
      LinearLayout layoutFont = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFont == null) {
        break missingId;
      }

      id = R.id.layout_font_charge;
      LinearLayout layoutFontCharge = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFontCharge == null) {
        break missingId;
      }

      id = R.id.layout_more;
      LinearLayout layoutMore = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutMore == null) {
        break missingId;
      }

      id = R.id.layout_page;
      LinearLayout layoutPage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPage == null) {
        break missingId;
      }

      id = R.id.layout_space;
      // The only FrameLayout among the fields; a LinearLayout with this ID would fail the cast
      // even though it is a ViewGroup too.
      FrameLayout layoutSpace = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSpace == null) {
        break missingId;
      }

      id = R.id.line;
      // No cast, unlike every other lookup, so the null check is the only requirement on this
      // view.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_line_space_add;
      LinearLayout llLineSpaceAdd = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLineSpaceAdd == null) {
        break missingId;
      }

      id = R.id.ll_line_space_default;
      LinearLayout llLineSpaceDefault = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLineSpaceDefault == null) {
        break missingId;
      }

      id = R.id.ll_line_space_minus;
      LinearLayout llLineSpaceMinus = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLineSpaceMinus == null) {
        break missingId;
      }

      // The radio buttons are looked up by name order (five, four, one, six, three, two), not
      // numeric order. That order only matters for which ID the error message reports.
      id = R.id.radio_button_five;
      RadioButton radioButtonFive = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButtonFive == null) {
        break missingId;
      }

      id = R.id.radio_button_four;
      RadioButton radioButtonFour = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButtonFour == null) {
        break missingId;
      }

      id = R.id.radio_button_one;
      RadioButton radioButtonOne = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButtonOne == null) {
        break missingId;
      }

      id = R.id.radio_button_six;
      RadioButton radioButtonSix = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButtonSix == null) {
        break missingId;
      }

      id = R.id.radio_button_three;
      RadioButton radioButtonThree = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButtonThree == null) {
        break missingId;
      }

      id = R.id.radio_button_two;
      RadioButton radioButtonTwo = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButtonTwo == null) {
        break missingId;
      }

      id = R.id.radio_group_read_bg_select;
      // Cast to RadioGroup, so a plain container under this ID would throw ClassCastException
      // rather than reach the null check.
      RadioGroup radioGroupReadBgSelect = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroupReadBgSelect == null) {
        break missingId;
      }

      // No null check is needed here because rootView is taken as non-null. This cast gives the
      // value later passed as rootView2, and a root that is not a LinearLayout throws
      // ClassCastException at this point.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.slide_light;
      // The remaining lookups follow the same pattern; the first missing one ends the block before
      // the later ones are tried.
      Slider slideLight = (Slider) ViewBindings.findChildViewById(rootView, id);
      if (slideLight == null) {
        break missingId;
      }

      id = R.id.tv_auto_read;
      TextView tvAutoRead = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAutoRead == null) {
        break missingId;
      }

      id = R.id.tv_font_size;
      TextView tvFontSize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFontSize == null) {
        break missingId;
      }

      id = R.id.tv_more_setting;
      TextView tvMoreSetting = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMoreSetting == null) {
        break missingId;
      }

      id = R.id.tv_read_page_mode;
      TextView tvReadPageMode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReadPageMode == null) {
        break missingId;
      }

      id = R.id.tv_sys_font;
      TextView tvSysFont = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSysFont == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The root is cast again for the first
      // argument, and linearLayout, the same object, fills the rootView2 slot.
      return new ReadSettingDetailBinding((LinearLayout) rootView, ivAutoRead, ivFontAdd,
          ivFontMinus, ivLightAdd, ivLightMinus, ivLineSpaceAdd, ivLineSpaceBlock,
          ivLineSpaceDefault, ivLineSpaceMinus, ivMoreSetting, ivReadPageMode,
          ivSettingButtomDirectory, ivSettingButtomNight, ivSettingButtomSetting, ivSysFont,
          layoutAuto, layoutFont, layoutFontCharge, layoutMore, layoutPage, layoutSpace, line,
          llLineSpaceAdd, llLineSpaceDefault, llLineSpaceMinus, radioButtonFive, radioButtonFour,
          radioButtonOne, radioButtonSix, radioButtonThree, radioButtonTwo, radioGroupReadBgSelect,
          linearLayout, slideLight, tvAutoRead, tvFontSize, tvMoreSetting, tvReadPageMode,
          tvSysFont);
    }
    // Only reached through a break. getResourceName converts the saved numeric id into its full
    // resource name, in the form package:id/name, so the message identifies the first missing view
    // by name rather than number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
