/*
 * Builds a pop-up menu whose rows come from string resource ids, shown in a ListView fed by an
 * adapter over the menuItems list. The constructor inflates the layout and creates the adapter,
 * then setMenus fills the list and refreshes the adapter. show places the window at the anchor's
 * on-screen position through the base class's posted showAtLocation, turns off gestures of the
 * current ActivityBase and fades the menu in. Selecting a row calls the registered listener and
 * then dismiss, which fades out before closing the window and turning gestures back on. Style
 * setters only store values that getView reads, so they take effect the next time rows are drawn.
 */
package com.torbedor.iReader.ui.extension.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

public class ZYMenuPopWindow extends BasePopupWindow {
    public BaseAdapter adapter;

    public Context context;//上下文

    public List<MenuItem> menuItems = new ArrayList<MenuItem>();//菜单集合

    public ListView listView;

    public View contentView;

    /**
     * The four style fields use -1 to mean "not set". getView applies each one only when it
     * differs from -1, so unset values keep the item layout's defaults.
     */
    public int textColor = -1;

    public int gravity = -1;

    public int itemHeight = -1;//单位dp

    public int textSize = -1;//单位sp

    public ZYMenuPopWindow() {
        this(null, null);
    }

    public ZYMenuPopWindow(int... stringId) {
        this(null, stringId);
    }

    /**
     * A null context falls back to the application instance. initView must run before setMenus,
     * because setMenus calls notifyDataSetChanged on the adapter that initView creates.
     */
    public ZYMenuPopWindow(Context context, int... stringId) {
        if (context == null) {
            this.context = IreaderApplication.getInstance();
        } else {
            this.context = context;
        }
        // setAttachedInDecor exists only from API 22 (LOLLIPOP_MR1), hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            this.setAttachedInDecor(false);
        }
        initView();
        setMenus(stringId);
    }

    public final void initView() {
        //设置layout
        contentView = LayoutInflater.from(context).inflate(R.layout.common_pop_menu_layout,
                null);
        //设置listview的缓存背景色为透明
        listView = (ListView) contentView.findViewById(R.id.common_menu_list);
        listView.setCacheColorHint(0);
        //设置适配器
        adapter = createAdapter();
        //设置大小
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        listView.setAdapter(adapter);
        if (Build.VERSION.SDK_INT < 20) {
            //默认透明，如非透明时加边框，透明时去边框
            this.setBackgroundDrawable(APP.getAppContext().getResources().getDrawable(R.drawable.bg_btn_gray_shape));
            int padding = Util.dipToPixel(context, 1);
            contentView.setPadding(padding, padding, padding, padding);//已背景的宽度为边框
        } else {
            this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        this.setContentView(contentView);
    }

    public final BaseAdapter createAdapter() {
        return new BaseAdapter() {
            @Override
            public int getCount() {
                return menuItems.size();
            }

            @Override
            public Object getItem(int position) {
                return menuItems.get(position);
            }

            // Item ids are the string resource ids given to setMenus, so the id passed to
            // onItemClick can be compared directly with R.string values.
            @Override
            public long getItemId(int position) {
                return menuItems.get(position).id;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.common_menu_item_layout, null);
                    convertView.setTag(new ViewHolder(convertView));
                }
                ViewHolder viewHolder = (ViewHolder) convertView.getTag();
                viewHolder.textView.setText(menuItems.get(position).text);
                // Rows are recycled, so the previous item's description is cleared first. The
                // checks below set a description only for known menu strings, and other ids leave
                // it null.
                convertView.setContentDescription(null);
                if (menuItems.get(position).id == R.string.notes_rename)
                    Util.setContentDesc(convertView, "edit_note");
                if (menuItems.get(position).id == R.string.notes_delete)
                    Util.setContentDesc(convertView, "delete_note");
                if (menuItems.get(position).id == R.string.notes_clear)
                    Util.setContentDesc(convertView, "clear_notes");
                if (menuItems.get(position).id == R.string.mark_delete)
                    Util.setContentDesc(convertView, "delete_bookmarks");
                if (menuItems.get(position).id == R.string.mark_clear)
                    Util.setContentDesc(convertView, "clear_bookmarks");
                if (menuItems.get(position).id == R.string.cartoon_download_all_start)
                    Util.setContentDesc(convertView, "all_start");
                if (menuItems.get(position).id == R.string.cartoon_download_all_pause)
                    Util.setContentDesc(convertView, "all_pause");
                if (menuItems.get(position).id == R.string.cartoon_download_all_clear)
                    Util.setContentDesc(convertView, "clear_all_download_section");
                if (menuItems.get(position).id == R.string.local_item_addshelf)
                    Util.setContentDesc(convertView, "add_to_bookshelf");
                if (menuItems.get(position).id == R.string.local_item_rename)
                    Util.setContentDesc(convertView, "rename");
                if (menuItems.get(position).id == R.string.local_item_delete)
                    Util.setContentDesc(convertView, "delete");

                if (textColor != -1) {
                    viewHolder.textView.setTextColor(textColor);
                }
                if (itemHeight != -1) {
                    // Padding is zeroed so the fixed height, converted from dp, alone decides the
                    // row size. A row without LayoutParams gets new ones with MATCH_PARENT width.
                    viewHolder.textView.setPadding(0, 0, 0, 0);
                    AbsListView.LayoutParams lp = (AbsListView.LayoutParams) viewHolder.textView
                            .getLayoutParams();
                    if (lp == null) {
                        lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    lp.height = Util.dipToPixel(APP.getAppContext(), itemHeight);
                    viewHolder.textView.setLayoutParams(lp);
                }
                if (gravity != -1) {
                    viewHolder.textView.setGravity(gravity);
                }
                if (textSize != -1) {
                    // TextView.setTextSize(float) reads the value as sp.
                    viewHolder.textView.setTextSize(textSize);
                }
                return convertView;
            }
        };
    }

    /**
     * The caller's listener runs before dismiss starts the fade-out.
     */
    private void invokeItemClick(final AdapterView.OnItemClickListener listener, AdapterView<?> parent, View view,
                                 int position, long id) {
        listener.onItemClick(parent, view, position, id);
        dismiss();
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    /**
     * The argument is treated as dp and converted to pixels for the list's width.
     */
    public void setListWidth(int popWidthsp) {
        if (listView != null) {
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.width = Util.dipToPixel(APP.getAppContext(), popWidthsp);
            listView.setLayoutParams(params);
        }
    }

    /**
     * Takes a color resource id, which is resolved through the application resources, not a raw
     * ARGB value.
     */
    public void setListBackgroundColor(int backgroundColor) {
        if (listView != null) {
            listView.setBackgroundColor(APP.getAppContext().getResources().getColor(backgroundColor));
        }
    }

    public void setItemHeight(int popheight) {
        itemHeight = popheight;
    }

    public void setTextSize(int testSize) {
        textSize = testSize;
    }

    public void setGravity(int textGravity) {
        gravity = textGravity;
    }

    /**
     * Null leaves the current items as they are, and the no-argument constructor relies on this;
     * an empty array clears the list. For example, setMenus(R.string.mark_delete,
     * R.string.mark_clear) yields two rows whose item ids are those two resource ids.
     */
    public void setMenus(int... stringIds) {
        if (stringIds == null) {
            return;
        }
        menuItems.clear();
        for (int id : stringIds) {
            menuItems.add(new MenuItem(id, context.getResources().getString(id)));
        }
        adapter.notifyDataSetChanged();
    }

    public void setOnItemClick(final AdapterView.OnItemClickListener onItemClick) {
        // Wraps the listener so every row click also dismisses the popup.
        listView.setOnItemClickListener(
                (parent, view, position, id) -> invokeItemClick(onItemClick, parent, view, position, id));
    }

    public void show(View view) {
        // Defaults to top-left gravity with a 14 dp horizontal margin and no vertical margin.
        show(view, Gravity.LEFT | Gravity.TOP, 14, 0);
    }

    public void show(View view, int showPopMarginx, int showPopMarginy) {
        show(view, Gravity.LEFT | Gravity.TOP, showPopMarginx, showPopMarginy);
    }

    public void show(View view, int gravitys) {
        show(view, gravitys, 14, 0);
    }

    public void show(View view, int gravitys, int showPopMarginx, int showPopMarginy) {
        // Gestures stay off while the menu is open; finishDismiss in dismiss turns them back on.
        Activity currActivity = APP.getCurrActivity();
        if (currActivity instanceof ActivityBase) {
            ((ActivityBase) currActivity).setGuestureEnable(false);
        }
        Rect rect = new Rect();
        // The anchor's visible rectangle in screen coordinates gives the starting point, and
        // margins are added after conversion from dp. For example, an anchor at left 100 with a
        // margin that Util.dipToPixel turns into 28 pixels gives x = 128.
        view.getGlobalVisibleRect(rect);

        int x = rect.left;
        int y = rect.top;
        x += Util.dipToPixel(context, showPopMarginx);
        y += Util.dipToPixel(context, showPopMarginy);

        // This goes through BasePopupWindow, so the window appears only once the root view's
        // queued runnable runs. The fade-in below starts at once on the content view.
        super.showAtLocation(view.getRootView(), gravitys, x, y);

        final AlphaAnimation an = new AlphaAnimation(0, 1);
        an.setDuration(200);
        getContentView().startAnimation(an);
    }

    @Override
    public void dismiss() {
        // Stops any running fade-in so the 200 ms fade-out replaces it.
        getContentView().clearAnimation();
        AlphaAnimation aa = new AlphaAnimation(1, 0);
        aa.setDuration(200);
        aa.setAnimationListener(new Animation.AnimationListener() {
            private void finishDismiss() {
                // The window is dismissed and gestures are turned back on only while a current
                // Activity exists and is not finishing.
                if (APP.getCurrActivity() != null && !APP.getCurrActivity().isFinishing()) {
                    ZYMenuPopWindow.super.dismiss();
                    Activity currActivity = APP.getCurrActivity();
                    if (currActivity instanceof ActivityBase) {
                        ((ActivityBase) currActivity).setGuestureEnable(true);
                    }
                }
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting moves the real dismissal out of the animation callback to a later
                // message on the application handler.
                IreaderApplication.getInstance().getHandler().post(() -> finishDismiss());
            }
        });

        getContentView().startAnimation(aa);
    }

    /**
     * Keeps the row's TextView in the view's tag so recycled rows skip findViewById.
     */
    public static class ViewHolder {

        public TextView textView;

        public ViewHolder(View view) {
            this.textView = (TextView) view.findViewById(R.id.tv_menu_item);
        }
    }

    /**
     * Pairs a string resource id with its resolved text; the id also serves as the adapter's item
     * id.
     */
    public static class MenuItem {
        public int id;
        public String text;

        public MenuItem(int id, String text) {
            this.id = id;
            this.text = text;
        }
    }
}
