/*
 * Menu dialog built on ButtonDialog. Every constructor styles the title bar and then installs a
 * single cancel button row whose compound listener dismisses the dialog on any selection. The show
 * methods build a text menu (MenuVerticals) or an icon menu (MenuVerticals_IMG) from a list of
 * Aliquot items. They set a non-blank title on the bar, place the menu full width in the centre
 * area and show the dialog at once. Item clicks go to the ListenerSlideText or
 * OnAliquotClickListener passed in.
 */
package com.torbedor.iReader.ui.extension.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.MenuVerticals;
import com.torbedor.iReader.View.box.MenuVerticals_IMG;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;

import listener.OnAliquotClickListener;

import im.ButtonDialog;

import java.util.ArrayList;

import pm.StringUtil;

public class ZYContextMenu extends ButtonDialog {

    public ZYContextMenu(Context context, int theme, int anim) {
        super(context, theme, anim);
        // Each constructor styles the title before setting up the buttons.
        styleTitle();
        setupButtons();
    }

    public ZYContextMenu(Context context, int theme, int anim, int gravity) {
        super(context, theme, anim, gravity);
        styleTitle();
        setupButtons();
    }

    public ZYContextMenu(Context context) {
        super(context, R.style.DialogYesDimEnabled);
        styleTitle();
        setupButtons();
    }

    public ZYContextMenu(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener,
        int layoutId) {
        super(context, cancelable, cancelListener, layoutId);
        styleTitle();
        setupButtons();
    }

    public void showMenuWithPadding(ArrayList<Aliquot> items, int btnGravity, int drawablePadding,ListenerSlideText listenerSlideText) {
        // An empty title is passed, so the bar keeps whatever text it already has.
        showVerticalMenu("", items, btnGravity, drawablePadding,listenerSlideText);
    }

    public void build(ArrayList<Aliquot> items, int btnGravity,ListenerSlideText listenerSlideText) {
        showVerticalMenu("", items, btnGravity, 0,listenerSlideText);
    }

    public void showImageMenu(ArrayList<Aliquot> items, int btnGravity,OnAliquotClickListener listenerAliquot) {
        showImageMenuWithTitle("", items, btnGravity,listenerAliquot);
    }

    public final void setTitleText(String title) {
        setTipText(title);
    }

    public void setupButtons() {
        super.setupButtons();
        // Builds the button row from the R.array.cancel text array with one Boolean flag and three
        // colours.
        setButtons(R.array.cancel, new Boolean[]{ Boolean.valueOf(true) },
            getContext().getResources().getColor(R.color.color_font_default_title_dialog),
            APP.getResources().getColor(R.color.color_font_default_hint_dialog),
            APP.getResources().getColor(R.color.color_font_default_hint_dialog));
        setCompoundListener(new Listener_CompoundChange() {

            @Override
            public void onCompoundChangeListener(View group, CharSequence itemText, int index, Object itemValue) {
                // Any button selection, whatever its index, only dismisses the dialog.
                dismiss();
            }
        });
    }

    public void showVerticalMenu(String title, ArrayList<Aliquot> item, int btnGravity,int drawablePadding,ListenerSlideText listenerSlideText) {
        // A blank title leaves the bar text unchanged rather than clearing it.
        if (!StringUtil.isBlank(title)) {
            setBarText(title);
        }
        MenuVerticals menus = new MenuVerticals(getContext());
        menus.setListenerSlideText(listenerSlideText);
        menus.setDrawablePadding(drawablePadding);
        // Spacing is given in dp and converted to pixels through Util.dipToPixel.
        menus.setPaddingSpace(Util.dipToPixel(getContext(), 24));
        menus.populate(item, btnGravity);
        setCenterViewFullWidth(menus);
        show();
    }

    public void showImageMenuWithTitle(String title, ArrayList<Aliquot> items, int btnGravity, OnAliquotClickListener listener) {
        if (!StringUtil.isBlank(title)) {
            setBarText(title);
        }
        MenuVerticals_IMG img = new MenuVerticals_IMG(getContext());
        img.setListenerAliquot(listener);
        img.setSpace(Util.dipToPixel(getContext(), 10));
        // Icons are aligned left and centred vertically whatever btnGravity the caller passes.
        img.populate(items, Gravity.LEFT | Gravity.CENTER_VERTICAL);
        setCenterViewFullWidth(img);
        super.show();
    }

    public final void styleTitle() {
        // Skipped when barLayout is null; otherwise its first child must be a TextView with
        // MarginLayoutParams.
        if (this.barLayout != null) {
            TextView barText = (TextView) barLayout.getChildAt(0);
            barText.setPadding(0, 0, 0, Util.dipToPixel(APP.getAppContext(), 8));
            barText.setTextColor(getContext().getResources().getColor(R.color.setting_dialog_title_text_color));
            // getDimension already returns pixels, so the size is set in px to avoid scaling it a
            // second time.
            barText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.font_size_larger));
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) barText.getLayoutParams();
            // A wrap-content height lets the title grow with the larger font and the added bottom
            // padding.
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            barText.setLayoutParams(params);
        }
    }

    public final void setTitleRes(int resId) {
        setTitle(resId);
    }
}
