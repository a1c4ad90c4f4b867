/*
 * Shows a grid of icon menu items in rows of column cells, added row by row to WindowBase's bottom
 * area. menus must be set before build, with no null entries, because build reads its size and
 * sets an id on each cell. A click closes the window first and then gives the listener the cell's
 * MenuItem and view. createMenuItemView inflates a cell, hides its text, shows the item's icon and
 * adds a content description chosen by the icon.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.iReader.ui.extension.view.ImageView_TH;
import com.torbedor.read.R;

import java.util.ArrayList;

import windowmenu.WindowMenuListener;

/**
 * 菜单选项弹出框
 *
 */
public class WindowMenu extends WindowBase {

    public WindowMenu(Context context) {
        super(context);
    }

    public WindowMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ArrayList<MenuItem> menus; //菜单选项集合
    /**
     * Must be positive before build, because build divides by it.
     */
    public int column = 4;

    public WindowMenuListener listener;

    public void setIWindowMenu(WindowMenuListener listener) {
        this.listener = listener;
    }

    public void setCol(int col) {
        column = col;
    }

    public void setMenus(ArrayList<MenuItem> menus) {
        this.menus = menus;
    }

    @Override
    public void build(int id) {
        super.build(id);
        enableAnimation();
        LinearLayout.LayoutParams params;
        LinearLayout line;
        int gap = Util.dipToPixel(getContext(), 5);
        int size = menus.size();
        // Row count is a ceiling division. For example, 10 items in 4 columns gives 2 rows with
        // remainder 2, so 3 rows, and the last row holds items 8 and 9.
        int line_len = menus.size() / column;
        int len = menus.size() % column;
        if (len != 0) {
            line_len++;
        }
        for (int i = 0; i < line_len; i++) {
            line = new LinearLayout(getContext());
            // One 80dp, weight-1 parameter object serves both the row and each of its cells.
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.dipToPixel(getContext(), 80));
            params.weight = 1;
            line.setLayoutParams(params);
            line.setOrientation(LinearLayout.HORIZONTAL);
            // Each row gets a top gap, and only the last row also gets a bottom gap.
            line.setPadding(0, gap, 0, i == (line_len - 1) ? gap : 0);

            for (int j = column * i; j < column * (i + 1) && j < size; j++) {
                View view = createMenuItemView(menus.get(j));
                // The cell's id is its index in menus.
                view.setId(j);
                view.setOnClickListener(clickListener);
                line.addView(view, params);
            }

            // Passes the row index along with the row.
            addButtom(line, i);
        }
    }

    public OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tag holds the MenuItem set in createMenuItemView.
            MenuItem item = (MenuItem) v.getTag();
            close();
            if (listener != null) {
                listener.onItemClick(item, v);
            }
        }
    };

    public final View createMenuItemView(MenuItem item) {
        if (item == null) return null;
        LinearLayout view = (LinearLayout) mInflater.inflate(R.layout.menu_item_html, null);
        TextView name = (TextView) view.findViewById(R.id.menu_item_text);
        ImageView_TH image = (ImageView_TH) view.findViewById(R.id.menu_item_image);
        name.setText(item.mName);
        name.setVisibility(View.GONE);

        image.setBackgroundResource(item.mImageId);
        view.setTag(item);
        // mVISIBLE is passed straight to setVisibility.
        view.setVisibility(item.mVISIBLE);

        // The content description is chosen by the item's icon resource. Icons not listed get
        // none.
        if (item.mImageId == R.drawable.icon_html_home) {
            Util.setContentDesc(view, "back_home_button");
        } else if (item.mImageId == R.drawable.icon_html_pre) {
            Util.setContentDesc(view, "pre_chapter_button");
        } else if (item.mImageId == R.drawable.icon_html_next) {
            Util.setContentDesc(view, "next_chapter_button");
        } else if (item.mImageId == R.drawable.icon_html_zoom) {
            Util.setContentDesc(view, "scale_button");
        } else if (item.mImageId == R.drawable.icon_item_directory_old) {
            Util.setContentDesc(view, "catalogue_button");
        } else if (item.mImageId == R.drawable.icon_adjust_bright_large) {
            Util.setContentDesc(view, "brightness_button");
        } else if (item.mImageId == R.drawable.icon_item_horizontal_screen) {
            Util.setContentDesc(view, "hor_screen_button");
        } else if (item.mImageId == R.drawable.icon_item_vertical_screen) {
            Util.setContentDesc(view, "ver_screen_button");
        } else if (item.mImageId == R.drawable.icon_bookshelf_set_up_old) {
            Util.setContentDesc(view, "settings_button");
        }

        return view;
    }
}
