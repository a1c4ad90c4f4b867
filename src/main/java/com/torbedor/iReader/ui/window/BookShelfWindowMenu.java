/*
 * A bookshelf grid menu that lays out the MenuItem list from setMenus in rows of columns cells in
 * the bottom area of WindowBase. Tiled one-pixel divider images sit between cells, and one sits
 * below the second row. Tapping a cell closes the menu and then hands its MenuItem to the
 * MenuItemListener. The enter and close animations run on the bottom area and also open or close
 * an optional BookShelfMenuView; while the animating flag is set, either animation returns early.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.iReader.ui.extension.view.BookShelfMenuView;
import com.torbedor.iReader.ui.extension.view.ImageView_TH;
import com.torbedor.read.R;

import java.util.ArrayList;

import nm.MenuItemListener;

public class BookShelfWindowMenu extends WindowBase {
    public MenuItemListener listener;
    public BookShelfMenuView menuOpenView;
    public ArrayList<MenuItem> menuItems;
    public boolean animating = false;
    public int columns = 4;// 每一行的栏目个数
    /**
     * Computed once when the class loads, from 80 dp through the application context; it is the
     * height of every row and cell.
     */
    public static final int menuItemHeight = Util.dipToPixel(APP.getAppContext(), 80);

    public BookShelfWindowMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BookShelfWindowMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookShelfWindowMenu(Context context) {
        super(context);
    }

    @Override
    public void build(int id) {
        super.build(id);
        enableAnimation();
        // One params object is shared by rows and cells, giving each row this height and each cell
        // an equal weight.
        android.widget.LinearLayout.LayoutParams contentParams = new
                LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, menuItemHeight);
        contentParams.weight = 1;
        // Rows are the item count divided by columns, rounded up: six items in four columns give 1
        // plus 1 for the remainder, so two rows, the first holding items 0 to 3 and the second
        // items 4 and 5. menuItems must be set before build, and columns must be positive.
        int menusize = menuItems.size();
        // 计算行数
        int lines = menuItems.size() / columns + (menuItems.size() % columns != 0 ? 1 : 0);
        View menuView;
        int lineCount = 0;
        for (lineCount = 0; lineCount < lines; lineCount++) {
            LinearLayout lay = new LinearLayout(getContext());
            lay.setLayoutParams(contentParams);
            lay.setOrientation(LinearLayout.HORIZONTAL);
            for (int j = lineCount * columns; j < (lineCount + 1) * columns && j < menusize; j++) {
                menuView = createItemView(menuItems.get(j));
                // The view id is the item's index in menuItems.
                menuView.setId(j);
                menuView.setOnClickListener(itemClickListener);
                lay.addView(menuView, contentParams);
                // The test uses the full row's last slot, not the item count. With four columns,
                // row 0 gets dividers after items 0, 1 and 2, and a short second row holding items
                // 4 and 5 gets one after each, including after item 5.
                if (j < (lineCount + 1) * columns - 1) {//添加垂直line
                    Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.menu_bookshelf_v_line);
                    BitmapDrawable mBmpDrawable = new BitmapDrawable(b);
                    mBmpDrawable.setTileModeY(Shader.TileMode.REPEAT);
                    mBmpDrawable.setDither(true);
                    android.widget.LinearLayout.LayoutParams lineparams = new LinearLayout.LayoutParams(1, LayoutParams.MATCH_PARENT);
                    View view = new View(getContext());
                    view.setBackgroundDrawable(mBmpDrawable);
                    lay.addView(view, lineparams);
                }
            }//for
            addButtom(lay, lineCount);
            // Only the row at index 1 is followed by a horizontal divider, so a one-row menu has
            // none and a three-row menu gets it between rows two and three.
            if (lineCount == 1) {//添加水平line
                Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.menu_bookshelf_h_line);
                BitmapDrawable mBmpDrawable = new BitmapDrawable(b);
                mBmpDrawable.setTileModeX(Shader.TileMode.REPEAT);
                mBmpDrawable.setDither(true);
                android.widget.LinearLayout.LayoutParams lineparams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
                View view = new View(getContext());
                view.setBackgroundDrawable(mBmpDrawable);
                view.setLayoutParams(lineparams);
                addButtom(view, lineCount);
            }
        }//for
    }

    public final View createItemView(MenuItem item) {
        if (item == null) {
            return null;
        }
        TextView textView;
        ImageView_TH imageView;
        LinearLayout convertView = (LinearLayout) mInflater.inflate(R.layout.bookshelf_menu_item, null);
        textView = (TextView) convertView.findViewById(R.id.menu_item_text);
        imageView = (ImageView_TH) convertView.findViewById(R.id.menu_item_image);
        textView.setText(item.mName);
        // The eye-protection entry is recognised by its display name. When eye protection is on in
        // the read config, it shows the on icon and the selected text colour instead of the item's
        // own image.
        if ((APP.getString(R.string.menu_bookshelf_eyes)).equals(item.mName) && ConfigMgr.getInstance().getReadConfig().mProtectEyes) {
            imageView.setBackgroundResource(R.drawable.menu_icon_eye_on);
            textView.setTextColor(getResources().getColor(R.color.color_font_box_Subject_select));
        } else {
            imageView.setBackgroundResource(item.mImageId);
            textView.setTextColor(getResources().getColor(R.color.color_font_box_Subject));
        }
        // The tag is what itemClickListener reads back to find the clicked item.
        convertView.setTag(item);
        convertView.setVisibility(item.mVISIBLE);
        return convertView;
    }


    @Override
    public void onCloseAnimation() {
        if (animating) {
            return;
        } else {
            animating = true;
        }
        // Close uses the options_panel_exit animation for 250 ms with an overshoot of 1.5, handed
        // to onCloseButtomAnimation.
        Animation a = AnimationUtils.loadAnimation(getContext(), R.anim.options_panel_exit);
        a.setInterpolator(new OvershootInterpolator(1.5f));
        a.setDuration(250);

        onCloseButtomAnimation(a);
        if (menuOpenView != null) {
            menuOpenView.close();
        }
    }

    @Override
    public void onEnterAnimation() {
        if (animating) {
            return;
        } else {
            animating = true;
        }

        Animation a = AnimationUtils.loadAnimation(getContext() , R.anim.anim_bookshelf_menu_enter);
        a.setInterpolator(new OvershootInterpolator(1.5f));
        a.setDuration(250);
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only the end of the enter animation clears animating.
                animating = false;
            }

        });

        onStartButtomAnimation(a);
        if (menuOpenView != null) {
            menuOpenView.open();
        }
    }

    public OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            MenuItem item = (MenuItem) v.getTag();
            // The menu is closed before the listener runs, so the item callback sees a menu
            // already closing.
            BookShelfWindowMenu.this.close();
            if (listener != null) {
                listener.onItemClick(item, v);
            }
        }
    };

    public void setIWindowMenu(MenuItemListener iListener) {
        listener = iListener;
    }

    /**
     * Left empty, so background requests for the bottom area have no effect on this menu.
     */
    @Override
    public void setButtomBackground(int id) {
    }

    public void setMenuIpenIv(BookShelfMenuView menuIv) {
        menuOpenView = menuIv;
    }

    public void setMenus(ArrayList<MenuItem> items) {
        menuItems = items;
    }

    /**
     * Takes effect on the next build only; zero would make the row count divide by zero.
     */
    public void setCol(int col) {
        columns = col;

    }
}
