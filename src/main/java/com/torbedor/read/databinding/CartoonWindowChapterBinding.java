/*
 * Connects the cartoon_window_chapter layout to fields for its title bar, a ZYTabView, a chapter
 * IreaderViewPager and a divider image. inflate creates the LinearLayout root and passes it to
 * bind. bind finds four children by id and takes the fifth field from the root itself, throwing
 * with the name of the first id it cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.View.box.IreaderViewPager;
import com.torbedor.iReader.View.box.ZYTabView;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class CartoonWindowChapterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ZYTabView aliquotEx;

  @NonNull
  public final LinearLayout cartoonQuataNexGroup;

  @NonNull
  public final IreaderViewPager cartoonChapterViewpager;

  @NonNull
  public final ImageView quataNexDiv;

  @NonNull
  public final ZYTitleBar publicTitle;

  public CartoonWindowChapterBinding(@NonNull LinearLayout rootView,
      @NonNull ZYTabView aliquotEx, @NonNull LinearLayout cartoonQuataNexGroup,
      @NonNull IreaderViewPager cartoonChapterViewpager, @NonNull ImageView quataNexDiv,
      @NonNull ZYTitleBar publicTitle) {
    this.rootView = rootView;
    this.aliquotEx = aliquotEx;
    this.cartoonQuataNexGroup = cartoonQuataNexGroup;
    this.cartoonChapterViewpager = cartoonChapterViewpager;
    this.quataNexDiv = quataNexDiv;
    this.publicTitle = publicTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonWindowChapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent: the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartoonWindowChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; the manual addView below does it when asked.
    View root = inflater.inflate(R.layout.cartoon_window_chapter, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonWindowChapterBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported below.
    int id;
    // The labeled block turns every failed lookup into a jump to the throw; finding all views
    // returns from inside it.
    missingId: {
      // If aliquot_ex is missing, the block exits before the root is cast, so the error names
      // aliquot_ex rather than a cast failure.
      id = R.id.aliquot_ex;
      ZYTabView aliquotEx = ViewBindings.findChildViewById(rootView, R.id.aliquot_ex);
      if (aliquotEx == null) {
        break missingId;
      }

      // The chapter list group is the root view itself.
      LinearLayout cartoonQuataNexGroup = (LinearLayout) rootView;

      id = R.id.cartoon_chapter_viewpager;
      IreaderViewPager cartoonChapterViewpager = ViewBindings.findChildViewById(rootView, R.id.cartoon_chapter_viewpager);
      if (cartoonChapterViewpager == null) {
        break missingId;
      }

      // The view is searched by chap_list_div, so if it is absent that name appears in the error
      // even though the field is quataNexDiv.
      id = R.id.chap_list_div;
      ImageView quataNexDiv = ViewBindings.findChildViewById(rootView, R.id.chap_list_div);
      if (quataNexDiv == null) {
        break missingId;
      }

      id = R.id.public_title;
      ZYTitleBar publicTitle = ViewBindings.findChildViewById(rootView, R.id.public_title);
      if (publicTitle == null) {
        break missingId;
      }

      // cartoonQuataNexGroup and rootView refer to one view, so a change made through either field
      // affects both.
      return new CartoonWindowChapterBinding((LinearLayout) rootView, aliquotEx,
          cartoonQuataNexGroup, cartoonChapterViewpager, quataNexDiv, publicTitle);
    }
    // getResourceName maps id to a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
