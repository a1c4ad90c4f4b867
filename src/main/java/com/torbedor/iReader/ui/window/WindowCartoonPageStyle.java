/*
 * Holds the page-style panel of the comic reader. build inflates the layout, finds the
 * screen-adjust and page-mode rows with their checkboxes, wires the two click listeners and adds
 * the layout to the window. Callers set both listeners first, then call build. After that,
 * updateStyle can run on any change of orientation or read type to show or hide the page row and
 * set both checkboxes.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.read.R;

public class WindowCartoonPageStyle extends WindowBase {

    public WindowCartoonPageStyle(Context context) {
        super(context);
    }

    public WindowCartoonPageStyle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowCartoonPageStyle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Read only once, in build, so a listener assigned after build does not reach the row that is
     * already wired.
     */
    public View.OnClickListener pageStyleClickListener;

    public View.OnClickListener screenClickListener;

    public View menuPageView;
    public CheckBox menuPageCheck;

    public View adjustScreenView;
    public CheckBox adjustScreenCheck;

    /**
     * Shows and enables the page row only when the orientation's flag is set in readType: flag 1
     * in portrait, flag 4 in landscape. For example, portrait with flag 1 absent disables the row
     * and sets it to GONE. The screen checkbox is checked only in landscape, and the page checkbox
     * is checked when getReadType yields 1 or 4.
     */
    public void updateStyle(boolean isPortrait, int readType) {
        if ((isPortrait && CartoonHelper.hasReadModeFlag(readType, 1)) || (!isPortrait && CartoonHelper.hasReadModeFlag(readType, 4))) {
            menuPageView.setEnabled(true);
            menuPageView.setVisibility(View.VISIBLE);
        } else {
            menuPageView.setEnabled(false);
            menuPageView.setVisibility(View.GONE);
        }
        if (isPortrait)
            adjustScreenCheck.setChecked(false);
        else
            adjustScreenCheck.setChecked(true);

        setPageItemSelector(1 == CartoonHelper.getReadType(readType) || 4 == CartoonHelper.getReadType(readType));
    }

    @Override
    public void build(int startFlagType) {
        super.build(startFlagType);
        enableAnimation();
        ViewGroup layout = (ViewGroup) mInflater.inflate(R.layout.cartoon_read_page_style, null);
        adjustScreenView = layout.findViewById(R.id.adjust_screen_rl);
        adjustScreenCheck = (CheckBox) layout.findViewById(R.id.adjust_screen_check);
        // screenClickListener must already be set, because its value at this moment is the one
        // attached.
        adjustScreenView.setOnClickListener(screenClickListener);
        menuPageView = layout.findViewById(R.id.cartoon_menu_page_h);
        menuPageCheck = (CheckBox) layout.findViewById(R.id.cartoon_menu_page_check);
        menuPageView.setOnClickListener(pageStyleClickListener);
        addButtom(layout);
    }

    public void setOnPageStyleClickListener(View.OnClickListener listener) {
        pageStyleClickListener = listener;
    }

    public void setOnScreenClickListener(View.OnClickListener listener) {
        screenClickListener = listener;
    }

    public void setPageItemSelector(boolean isSelected) {
        if (isSelected)
            menuPageCheck.setChecked(true);
        else
            menuPageCheck.setChecked(false);
    }
}
