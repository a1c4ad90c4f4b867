/*
 * Builds a vertical single-choice list in which each Aliquot item becomes one row: a FrameLayout
 * holding a ToogleAbleRadioButton. populate creates the rows and sets each button's text, checked
 * state, content description, tag and id. Checking any button calls setExclusiveChecked, which
 * clears every other row. Every checked change is then passed to slideListener. paddingSpace and
 * slideListener are fields that the rows use. paddingSpace is read while populate builds them, so
 * set it first; slideListener is read on each change.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;

public class MenuVerticals extends LinearLayout
{

    public MenuVerticals(Context context)
    {
        this(context, null);
    }

    public MenuVerticals(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public int drawablePadding = 0;
    /**
     * Called from every row's checked-change listener, for both checking and unchecking; while
     * null, changes only update the rows.
     */
    public ListenerSlideText slideListener;
    /**
     * Left padding in pixels for each row frame; populate reads it once per row, so changing it
     * later leaves existing rows as they are.
     */
    public int paddingSpace;

    /**
     * Walks every row, unchecks all buttons except v and reinstalls the given listener on each, so
     * at most one row stays checked after a tap.
     */
    public final void setExclusiveChecked(View v, CompoundButton.OnCheckedChangeListener listener)
    {
        try
        {
            for(int i = 0; i < getChildCount(); i++)
            {
                // Expects each child to be a ViewGroup whose first child is the radio button, as
                // populate builds it; any other child throws ClassCastException, which ends the
                // loop at that row and is only printed.
                AppCompatRadioButton toogleAbleRadioButton = ((AppCompatRadioButton) ((ViewGroup)getChildAt(i)).getChildAt(0));
                // The listener is removed first so that setChecked(false) below does not re-enter
                // onCheckedChanged and report every cleared row to slideListener.
                toogleAbleRadioButton.setOnCheckedChangeListener(null);
                if(toogleAbleRadioButton != v)
                {
                    toogleAbleRadioButton.setChecked(false);
                }
                // After any check, every row holds the listener instance of the button that was
                // checked; behaviour does not change, because each such listener only calls
                // methods of this layout.
                toogleAbleRadioButton.setOnCheckedChangeListener(listener);
            }
        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Appends one row per item without removing rows already present; a null or empty list adds
     * nothing, and every row is centered horizontally.
     */
    public void populate(ArrayList<Aliquot> items, int gravity)
    {
        int size = items == null ? 0 : items.size();
        setOrientation(VERTICAL);
        for(int i = 0; i < size; i++)
        {
            Aliquot it = items.get(i);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;

            FrameLayout content = new FrameLayout(APP.getAppContext());
            // The frame's drawable state takes in the button's states, so the selector background
            // set on the frame follows the button's pressed and checked states.
            content.setAddStatesFromChildren(true);
            Context appContext = APP.getCurrentContext();
            ToogleAbleRadioButton tv = new ToogleAbleRadioButton(appContext);

            Drawable drawable = APP.getResources().getDrawable(R.drawable.bg_list_selector);
            content.setBackground(drawable);
            content.setPadding(paddingSpace, 0, 0, 0);
            // With the button's own background removed, only the frame's selector is visible
            // behind the row.
            tv.setBackgroundDrawable(null);

            // Left 8, top 13, right 24 and bottom 13 dp are converted to pixels for the button's
            // padding.
            tv.setPadding(Util.dipToPixel(appContext, 8), Util.dipToPixel(appContext, 13), Util.dipToPixel(appContext, 24), Util.dipToPixel(appContext, 13));
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, and getDimension already returns pixels, so
            // the dimension is applied without being scaled a second time.
            tv.setTextSize(0, getResources().getDimension(R.dimen.cloud_note_null));
            tv.setTextColor(getResources().getColor(R.color.setting_dialog_title_text_color));
            tv.setText(it.mContent);

            // A row starts checked only when its right drawable id is switch_on; any other id
            // leaves it unchecked.
            if(it.mSrcRightDrawableId == R.drawable.switch_on)
            {
                tv.setChecked(true);

                // Each branch compares mContent with one string resource and gives the button a
                // content description that names that option with an "/on" suffix; when nothing
                // matches, no description is set.
                if(it.mContent == APP.getString(R.string.pageturn_effect_null))
                {
                    //开-无效果
                    Util.setContentDesc(tv, "paging_effect_none/on");

                } else if(it.mContent == APP.getString(R.string.pageturn_effect_page))
                {
                    //开-仿真

                    Util.setContentDesc(tv, "paging_effect_real/on");
                } else if(it.mContent == APP.getString(R.string.pageturn_effect_full))
                {
                    //开-覆盖

                    Util.setContentDesc(tv, "paging_effect_override/on");
                } else if(it.mContent == APP.getString(R.string.pageturn_effect_scroll))
                {
                    //开-滑屏

                    Util.setContentDesc(tv, "paging_effect_slide/on");
                } else if(it.mContent == APP.getString(R.string.Sleep_45m))
                {
                    //开-45分钟

                    Util.setContentDesc(tv, "45_minites/on");
                } else if(it.mContent == APP.getString(R.string.Sleep_90m))
                {
                    //开-90分钟

                    Util.setContentDesc(tv, "90_minites/on");
                } else if(it.mContent == APP.getString(R.string.Sleep_120m))
                {
                    //开-120分钟

                    Util.setContentDesc(tv, "120_minites/on");
                } else if(it.mContent == APP.getString(R.string.Sleep_close))
                {
                    //开-关闭
                    Util.setContentDesc(tv, "reminder_off/on");

                } else if(it.mContent == APP.getString(R.string.Light_Sys))
                {
                    //开-跟随系统

                    Util.setContentDesc(tv, "system/on");
                } else if(it.mContent == APP.getString(R.string.Light_5m))
                {
                    //开-5分钟

                    Util.setContentDesc(tv, "5_minites/on");
                } else if(it.mContent == APP.getString(R.string.Light_15m))
                {
                    //开-15分钟

                    Util.setContentDesc(tv, "15_minites/on");
                } else if(it.mContent == APP.getString(R.string.Light_Continus))
                {
                    //开-长亮

                    Util.setContentDesc(tv, "always_on/on");
                } else if(it.mContent == APP.getString(R.string.bookshelf_sort_by_time))
                {
                    //开-按阅读时间排序

                    Util.setContentDesc(tv, "sort_by_time/on");
                } else if(it.mContent == APP.getString(R.string.bookshelf_sort_by_size))
                {
                    //开-按文件大小排序

                    Util.setContentDesc(tv, "sort_by_size/on");
                } else if(it.mContent == APP.getString(R.string.bookshelf_sort_by_name))
                {
                    //开-按文件名排序

                    Util.setContentDesc(tv, "sort_by_name/on");
                } else if(it.mContent == APP.getString(R.string.bookshelf_sort_by_folder))
                {
                    //开-文件夹优先

                    Util.setContentDesc(tv, "sort_folder_priority/on");
                } else if(it.mContent == APP.getString(R.string.bookshelf_sort_by_local))
                {
                    //开-本地导入优先

                    Util.setContentDesc(tv, "sort_import_priority/on");
                } else if(it.mContent == APP.getString(R.string.settings_shake_sort_book_mode_color))
                {
                    //开-按颜色排序

                    Util.setContentDesc(tv, "sort_by_color/on");
                } else if(it.mContent == APP.getString(R.string.settings_shake_sort_book_mode_type))
                {
                    //开-按类型排序
                    Util.setContentDesc(tv, "sort_by_type/on");
                } else if(it.mContent == APP.getString(R.string.settings_shake_sort_book_mode_time))
                {
                    //开-按时间排序
                    Util.setContentDesc(tv, "sort_by_time/on");
                }
            } else
            {
                // Same chain as the checked branch but with an "/off" suffix. Only this branch
                // also has the two export entries, whose descriptions carry no suffix.
                tv.setChecked(false);

                if(it.mContent == APP.getString(R.string.pageturn_effect_null))
                {
                    //关-无效果

                    Util.setContentDesc(tv, "paging_effect_none/off");
                } else if(it.mContent == APP.getString(R.string.pageturn_effect_page))
                {
                    //关-仿真

                    Util.setContentDesc(tv, "paging_effect_real/off");
                } else if(it.mContent == APP.getString(R.string.pageturn_effect_full))
                {
                    //关-覆盖

                    Util.setContentDesc(tv, "paging_effect_override/off");
                } else if(it.mContent == APP.getString(R.string.pageturn_effect_scroll))
                {
                    //关-滑屏

                    Util.setContentDesc(tv, "paging_effect_slide/off");
                } else if(it.mContent == APP.getString(R.string.Sleep_45m))
                {
                    //关-45分钟

                    Util.setContentDesc(tv, "45_minites/off");
                } else if(it.mContent == APP.getString(R.string.Sleep_90m))
                {
                    //关-90分钟

                    Util.setContentDesc(tv, "90_minites/off");
                } else if(it.mContent == APP.getString(R.string.Sleep_120m))
                {
                    //关-120分钟

                    Util.setContentDesc(tv, "120_minites/off");
                } else if(it.mContent == APP.getString(R.string.Sleep_close))
                {
                    //关-关闭

                    Util.setContentDesc(tv, "reminder_off/off");
                } else if(it.mContent == APP.getString(R.string.Light_Sys))
                {
                    //关-跟随系统

                    Util.setContentDesc(tv, "system/off");
                } else if(it.mContent == APP.getString(R.string.Light_5m))
                {
                    //关-5分钟

                    Util.setContentDesc(tv, "5_minites/off");
                } else if(it.mContent == APP.getString(R.string.Light_15m))
                {
                    //关-15分钟

                    Util.setContentDesc(tv, "15_minites/off");
                } else if(it.mContent == APP.getString(R.string.Light_Continus))
                {
                    //关-长亮

                    Util.setContentDesc(tv, "always_on/off");
                } else if(it.mContent == APP.getString(R.string.bookshelf_sort_by_time))
                {
                    //关-按阅读时间排序

                    Util.setContentDesc(tv, "sort_by_time/off");
                } else if(it.mContent == APP.getString(R.string.bookshelf_sort_by_name))
                {
                    //关-按文件名排序

                    Util.setContentDesc(tv, "sort_by_name/off");
                } else if(it.mContent == APP.getString(R.string.bookshelf_sort_by_size))
                {
                    //关-按文件大小排序

                    Util.setContentDesc(tv, "sort_by_size/off");
                } else if(it.mContent == APP.getString(R.string.bookshelf_sort_by_folder))
                {
                    //关-文件夹优先

                    Util.setContentDesc(tv, "sort_folder_priority/off");
                } else if(it.mContent == APP.getString(R.string.bookshelf_sort_by_local))
                {
                    //关-本地导入优先

                    Util.setContentDesc(tv, "sort_import_priority/off");
                } else if(it.mContent == APP.getString(R.string.settings_shake_sort_book_mode_color))
                {
                    //关-按颜色排序

                    Util.setContentDesc(tv, "sort_by_color/off");
                } else if(it.mContent == APP.getString(R.string.settings_shake_sort_book_mode_type))
                {
                    //关-按类型排序

                    Util.setContentDesc(tv, "sort_by_type/off");
                } else if(it.mContent == APP.getString(R.string.settings_shake_sort_book_mode_time))
                {
                    //关-按时间排序

                    Util.setContentDesc(tv, "sort_by_time/off");
                } else if(it.mContent == APP.getString(R.string.cloud_my_notebook_daochu_local))
                {
                    // 本地导出

                    Util.setContentDesc(tv, "export_to_local");
                } else if(it.mContent == APP.getString(R.string.cloud_my_notebook_daochu_other))
                {
                    // 第三方导出

                    Util.setContentDesc(tv, "export_by_other_ways");
                }
            }

            // Each button reports to slideListener on every change, including unchecking, which
            // ToogleAbleRadioButton allows when a checked button is tapped again.
            tv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                {
                    if(isChecked)
                    {
                        // this is the anonymous listener itself, so it is the instance reinstalled
                        // on every row.
                        setExclusiveChecked(buttonView, this);
                    }
                    if(slideListener != null)
                    {
                        slideListener.onSlideClick(buttonView);
                    }
                }
            });

            // The tag lets any code holding the clicked view, such as slideListener, read its
            // Aliquot back with getTag; the id comes from mAliquotId.
            tv.setTag(it);
            tv.setId(it.mAliquotId);

            content.addView(tv);

            // The frame, not the button, is the direct child with the layout params;
            // setExclusiveChecked depends on this nesting.
            addView(content, params);
        }
    }

    public void setDrawablePadding(int padding)
    {
        drawablePadding = padding;
    }


    public void setListenerSlideText(ListenerSlideText slideText)
    {
        slideListener = slideText;
    }

    /**
     * Affects only rows that populate builds after this call.
     */
    public void setPaddingSpace(int paddingSpace)
    {
        this.paddingSpace = paddingSpace;
    }
}
