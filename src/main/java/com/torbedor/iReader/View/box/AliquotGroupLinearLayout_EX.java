/*
 * Builds a horizontal row of equal-width cells from a list of ModuleItem entries. Each cell is a
 * plain LinearLayout wrapping one CompoundButton_EX, and the item is stored as the tag of both.
 * initModules creates the cells, and bindModule copies an item's checked state, text and icon onto
 * its button. A click on a cell first makes that item the only checked one through checkModule,
 * then reports it to the listener. The other methods walk the children by position, reading each
 * wrapper's first child and its tag, to enable, disable, hide or update one item, and
 * onStateChanged toggles the items marked requiresSelection.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.extension.view.CompoundButton_EX;
import com.torbedor.iReader.ui.extension.view.ThemeLinearLayout;
import com.torbedor.read.R;

import callback.OnModuleClickListener;

import menu.ModuleItem;

import java.util.List;

import observer.StateObserver;

/**
 * 只适用于均分，且均分的控件只有单一控件
 */
public class AliquotGroupLinearLayout_EX extends ThemeLinearLayout implements StateObserver
{

    /**
     * Searches the list given to initModules, not the child views; returns the first item with
     * that id, or null when the list is null or nothing matches.
     */
    public ModuleItem findModule(int value)
    {

        int length = modules == null ? 0 : modules.size();
        for (int i = 0; i < length; i++)
        {
            ModuleItem modul = modules.get(i);
            if (value == modul.id)
            {
                return modul;
            }
        }
        return null;
    }

    public final void bindModule(ModuleItem modul, CompoundButton_EX groupCursor)
    {

        // Tagging with modul itself means the child views and the modules list share the same
        // objects.
        groupCursor.setChecked(modul.checked);
        groupCursor.setTag(modul);
        // Null or empty text leaves the button's existing text unchanged.
        if (modul.text != null && !modul.text.equals(""))
        {
            groupCursor.setText(modul.text);
        }
        // Icons need both a non-zero menuType and a non-zero iconId. menuType 17 uses the icon as
        // the whole button background, preferring the theme's drawable and falling back to the
        // plain resource; any other menuType is passed to setCompoundDrawable.
        if ((modul.menuType != 0) && (modul.iconId != 0))
        {
            groupCursor.setBackgroundResource(modul.iconId);
            if (modul.menuType == 17)
            {
                Drawable drawable = APP.mITheme.loadDrawable(modul.iconId);
                if (drawable != null)
                {
                    groupCursor.setBackgroundDrawable(drawable);
                } else
                {
                    groupCursor.setBackgroundResource(modul.iconId);
                }
            } else
            {
                groupCursor.setCompoundDrawable(modul.menuType, modul.iconId);
            }
        }
    }

    public OnModuleClickListener listener;
    public float           textSize;

    public AliquotGroupLinearLayout_EX(Context context)
    {
        super(context);
    }

    public AliquotGroupLinearLayout_EX(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Each call appends cells to any already present, and bgId 0 keeps the current background. A
     * null or empty list sets orientation and gravity but adds no cells.
     */
    public void initModules(List<ModuleItem> modules, int bgId)
    {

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

        // Width MATCH_PARENT with weight 1 splits the row evenly; this single params object is
        // shared by every cell.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        layoutParams.gravity = Gravity.CENTER;

        Context mContext = getContext();
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        for (int j = 0; j < size; j++)
        {
            ModuleItem modul = modules.get(j);
            // Null entries are skipped, so child positions can differ from list positions.
            if (modul == null)
            {
                continue;
            }

            LinearLayout LL = new LinearLayout(getContext());
            CompoundButton_EX groupCursor = new CompoundButton_EX(mContext);
            groupCursor.setGravity(Gravity.CENTER);
            if (modul.text != null && !modul.text.equals(""))
            {
                // A zero textSize is replaced once by the medium font dimension and kept for later
                // items; it is applied in pixels.
                if (textSize == 0)
                    textSize = getResources().getDimension(R.dimen.font_size_medium);
                groupCursor.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                groupCursor.setTextColor(APP.mITheme
                        .loadColor(R.color.color_font_box_Subject));
                groupCursor.setSingleLine();
            }
            bindModule(modul, groupCursor);
            // Clicks go to the wrapper, which also carries the tag, not to the button.
            LL.setOnClickListener(clickListener);
            if (modul.backgroundId != 0)
                LL.setBackgroundResource(modul.backgroundId);
            LL.setTag(modul);
            LL.setGravity(Gravity.CENTER);
            LL.setLayoutParams(params);
            LL.addView(groupCursor);
            addView(LL, layoutParams);

        }
    }

    public OnClickListener clickListener = new OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            // With no listener set, a click does nothing, not even checking the item. Checking
            // happens first so the listener sees the new checked state.
            if (listener != null)
            {
                checkModule(((ModuleItem) v.getTag()).id);
                listener.onModuleClick(v, (ModuleItem) v.getTag());
            }
        }
    };

    /**
     * Single selection: a module is checked only if its id equals id. Each child must be a
     * LinearLayout whose first child is a CompoundButton_EX tagged with a ModuleItem, or a cast
     * fails.
     */
    public void checkModule(int id)
    {

        int count = getChildCount();
        for (int i = 0; i < count; i++)
        {
            LinearLayout LL = (LinearLayout) getChildAt(i);
            CompoundButton_EX groupCursor = (CompoundButton_EX) LL.getChildAt(0);
            ModuleItem modul = (ModuleItem) groupCursor.getTag();

            // An id that matches no item unchecks them all; if several items share the id, all of
            // them are checked.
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
        // A state that is not an Integer fails this cast. Only items with requiresSelection
        // change: a value above zero enables them, while zero or less sets isMember true and
        // disables them, so 2 enables and 0 disables.
        int style = (Integer) state;
        int count = getChildCount();
        boolean isMember = style > 0 ? false : true;

        for (int i = 0; i < count; i++)
        {
            LinearLayout LL = (LinearLayout) getChildAt(i);
            CompoundButton_EX groupCursor = (CompoundButton_EX) LL.getChildAt(0);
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
            LinearLayout LL = (LinearLayout) getChildAt(i);
            CompoundButton_EX groupCursor = (CompoundButton_EX) LL.getChildAt(0);
            ModuleItem modul = (ModuleItem) groupCursor.getTag();
            // Only the first child whose item has this id is changed.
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
            LinearLayout LL = (LinearLayout) getChildAt(i);
            CompoundButton_EX groupCursor = (CompoundButton_EX) LL.getChildAt(0);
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
            LinearLayout LL = (LinearLayout) getChildAt(i);
            CompoundButton_EX groupCursor = (CompoundButton_EX) LL.getChildAt(0);
            ModuleItem modul = (ModuleItem) groupCursor.getTag();
            if (modul.id == style)
            {
                // Only the button is hidden; its wrapper cell stays, still takes its share of the
                // width and still receives clicks.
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
            LinearLayout LL = (LinearLayout) getChildAt(i);
            CompoundButton_EX groupCursor = (CompoundButton_EX) LL.getChildAt(0);
            ModuleItem tagModul = (ModuleItem) groupCursor.getTag();
            // Matching is by id, so modul can be a separate object. Only its text and backgroundId
            // are copied, and the stored item's checked state, icon and menuType are applied again
            // unchanged.
            if (tagModul.id != modul.id)
            {
                continue;
            }
            tagModul.id = modul.id;
            tagModul.text = modul.text;
            tagModul.backgroundId = modul.backgroundId;
            // A backgroundId of 0 removes the cell background.
            LL.setBackgroundResource(tagModul.backgroundId);
            bindModule(tagModul, groupCursor);
            break;
        }
    }

    /**
     * Affects only cells created by later initModules calls.
     */
    public void setTextSize(float textSize)
    {
        this.textSize = textSize;
    }

}
