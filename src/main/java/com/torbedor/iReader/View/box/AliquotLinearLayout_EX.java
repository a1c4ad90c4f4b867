/*
 * Builds a horizontal row of equal-width CompoundButton_EX children from a list of ModuleItem
 * entries, each button tagged with its item. initModules creates and styles the buttons, and
 * bindModule applies an item's background, checked state, text and icon. Clicks are only passed on
 * to the listener, so a selection change needs an explicit checkModule call. The enable, disable,
 * hide and update methods walk the children by position and match items by id. Shelf events go
 * straight to onStateChanged, which toggles the items marked requiresSelection.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torbedor.iReader.ui.extension.view.CompoundButton_EX;
import com.torbedor.iReader.ui.extension.view.ThemeLinearLayout;
import com.torbedor.read.R;

import callback.OnModuleClickListener;

import menu.ModuleItem;

import java.util.List;

import observer.StateObserver;
import km.ShelfObserver;

/**
 * 只适用于均分，且均分的控件只有单一控件
 */
public class AliquotLinearLayout_EX extends ThemeLinearLayout implements StateObserver, ShelfObserver
{

    public AliquotLinearLayout_EX(Context context)
    {
        super(context);
    }

    public AliquotLinearLayout_EX(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /** The module at the given position of the list initModules was given. */
    public ModuleItem getModule(int position)
    {
        // Throws if initModules never received a list or if position is out of range; null entries
        // count as positions here even though they have no button.
        return modules.get(position);
    }

    /** Shelf-edit events carry the selected count, handled as a state change. */
    @Override
    public void onShelfChanged(Object event)
    {
        onStateChanged(event);
    }

    /**
     * Searches the modules list, not the children, and returns the first item with this id, or
     * null when the list is null or nothing matches.
     */
    public ModuleItem findModule(int value)
    {
        int length = modules == null ? 0 : modules.size();
        for (int i = 0; i < length; i++)
        {
            ModuleItem module = modules.get(i);
            if (value == module.id)
            {
                return module;
            }
        }
        return null;
    }

    public final void bindModule(ModuleItem modul, CompoundButton_EX groupCursor)
    {

        // A background is applied only for a non-zero backgroundId, so an item with 0 keeps
        // whatever background the button already has.
        if (modul.backgroundId != 0)
            groupCursor.setBackgroundResourceId(modul.backgroundId);
        groupCursor.setChecked(modul.checked);
        groupCursor.setTag(modul);
        if (modul.text != null && !modul.text.equals(""))
        {
            groupCursor.setText(modul.text);
        }
        // Both menuType and iconId must be non-zero; menuType 17 sets the icon as the button
        // drawable, and any other value is handed to setCompoundDrawable.
        if ((modul.menuType != 0) && (modul.iconId != 0))
        {
            if (modul.menuType == 17)
                groupCursor.setButtonDrawable(modul.iconId);
            else
                groupCursor.setCompoundDrawable(modul.menuType, modul.iconId);
        }
    }

    public OnModuleClickListener listener;
    public float           textSize;

    /**
     * Only used by later initModules calls, in pixels; 0 means the medium font dimension is used.
     */
    public void setTextSize(float textSize)
    {

        this.textSize = textSize;
    }

    /**
     * @param modules
     *            菜单内容
     * @param bgId
     *            背景图片
     * @param hasMargin
     *            是否有边距
     */
    public void initModules(List<ModuleItem> modules, int bgId, boolean hasMargin)
    {
        // bgId 0 keeps the current background. Each call appends buttons to any already present,
        // and a null or empty list adds none.
        if (bgId != 0)
            setBackgroundID(bgId);
        this.modules = modules;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        if (this.modules == null)
            return;
        int size = modules.size();
        if (size <= 0)
            return;

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        // The same dimension serves as top and bottom margin, and also as left and right margin
        // when hasMargin is set. One params object is shared by every button, and each gets weight
        // 1 of the width.
        int topPadding = (int) getResources().getDimension(R.dimen.paddingGroupTop);
        layoutParams.topMargin = topPadding;
        layoutParams.bottomMargin = topPadding;
        if (hasMargin)
        {
            layoutParams.leftMargin = layoutParams.topMargin;
            layoutParams.rightMargin = layoutParams.topMargin;
        }

        layoutParams.gravity = Gravity.CENTER;
        Context mContext = getContext();
        for (int j = 0; j < size; j++)
        {
            ModuleItem modul = modules.get(j);
            // Skipping null entries makes child positions differ from list positions whenever one
            // is present.
            if (modul == null)
            {
                continue;
            }
            CompoundButton_EX groupCursor = new CompoundButton_EX(mContext);
            groupCursor.setGravity(Gravity.CENTER);
            if (modul.text != null && !modul.text.equals(""))
            {
                // The first item with text fixes textSize if it is still 0, and later items reuse
                // that value.
                if (textSize == 0)
                    textSize = getResources().getDimension(R.dimen.font_size_medium);
                groupCursor.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                groupCursor.setTextColor(getResources().getColor(
                        R.color.color_font_box_Subject));
                groupCursor.setSingleLine();
                // Long labels are cut in the middle so they fit on one line.
                groupCursor.setEllipsize(TextUtils.TruncateAt.valueOf("MIDDLE"));

            }
            groupCursor.setOnClickListener(clickListener);
            bindModule(modul, groupCursor);
            addView(groupCursor, layoutParams);
        }
    }

    public OnClickListener clickListener = new OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            // The checked state is not changed here; a listener that wants single selection must
            // call checkModule itself.
            if (listener != null)
            {
                listener.onModuleClick(v, (ModuleItem) v.getTag());
            }
        }
    };

    /**
     * Single selection by id. Every child must be a CompoundButton_EX tagged with a ModuleItem, or
     * a cast fails.
     */
    public void checkModule(int id)
    {

        int count = getChildCount();
        for (int i = 0; i < count; i++)
        {
            CompoundButton_EX groupCursor = (CompoundButton_EX) getChildAt(i);
            ModuleItem modul = (ModuleItem) groupCursor.getTag();

            // An unknown id unchecks every button; if several items share the id, all of them are
            // checked.
            modul.checked = modul.id == id;
            groupCursor.setChecked(modul.checked);
        }
    }

    /**
     * 启用或禁用会员项
     *
     * @param state
     *            大于0时启用，否则禁用
     */
    @Override
    public synchronized void onStateChanged(Object state)
    {
        if (state == null)
            return;
        // The state must be an Integer or the cast fails. For requiresSelection items, a value
        // above zero enables them, and zero or less sets isMember true and disables them; a count
        // of 1 enables, 0 disables.
        int style = (Integer) state;
        int count = getChildCount();
        boolean isMember = style > 0 ? false : true;

        for (int i = 0; i < count; i++)
        {
            CompoundButton_EX groupCursor = (CompoundButton_EX) getChildAt(i);
            ModuleItem modul = (ModuleItem) groupCursor.getTag();
            if (modul.requiresSelection)
            {
                if (!isMember)
                {
                    groupCursor.setEnabled(true);
                } else
                {
                    groupCursor.setEnabled(false);
                }
            }
        }
    }

    /**
     * 禁用一项
     *
     * @param style
     *            模块 id
     */
    public void disableModule(int style)
    {
        int count = getChildCount();
        for (int i = 0; i < count; i++)
        {
            CompoundButton_EX groupCursor = (CompoundButton_EX) getChildAt(i);
            ModuleItem modul = (ModuleItem) groupCursor.getTag();
            // Stops at the first matching child.
            if (modul.id == style)
            {
                if (groupCursor.isEnabled())
                    groupCursor.setEnabled(false);
                break;
            }
        }
    }

    /**
     * 恢复可点击，由禁用状态恢复
     *
     * @param style
     *            模块 id
     */
    public void enableModule(int style)
    {
        int count = getChildCount();
        for (int i = 0; i < count; i++)
        {
            CompoundButton_EX groupCursor = (CompoundButton_EX) getChildAt(i);
            ModuleItem modul = (ModuleItem) groupCursor.getTag();
            if (modul.id == style)
            {
                if (!groupCursor.isEnabled())
                    groupCursor.setEnabled(true);
                break;
            }
        }
    }

    /**
     * 隐藏当前模块的
     *
     * @param style
     *            模块 id
     */
    public void hideModule(int style)
    {

        int count = getChildCount();
        for (int i = 0; i < count; i++)
        {
            CompoundButton_EX groupCursor = (CompoundButton_EX) getChildAt(i);
            ModuleItem modul = (ModuleItem) groupCursor.getTag();
            if (modul.id == style)
            {
                // GONE takes the button out of layout, so the remaining weighted buttons share the
                // freed width.
                groupCursor.setVisibility(View.GONE);
                break;
            }
        }
    }

    public void setListener_Module(OnModuleClickListener l)
    {

        listener = l;
    }

    public List<ModuleItem> modules = null;

    public void updateModule(ModuleItem modul)
    {
        int count = getChildCount();
        for (int i = 0; i < count; i++)
        {
            CompoundButton_EX groupCursor = (CompoundButton_EX) getChildAt(i);
            ModuleItem tagModul = (ModuleItem) groupCursor.getTag();
            // Matched by id; only text and backgroundId are copied. Because bindModule skips a
            // zero backgroundId, setting it to 0 leaves the old background in place.
            if (tagModul.id != modul.id)
            {
                continue;
            }
            tagModul.id = modul.id;
            tagModul.text = modul.text;
            tagModul.backgroundId = modul.backgroundId;
            bindModule(tagModul, groupCursor);
            break;
        }
    }

}
