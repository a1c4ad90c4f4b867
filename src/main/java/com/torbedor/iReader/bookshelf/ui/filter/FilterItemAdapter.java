/*
 * Shows a list of FilterItem options as a single-choice row in a RecyclerView, tracking the chosen
 * index in selectedPosition alongside each item's isSelected flag. A click goes through
 * selectItem, which clears the old item's flag, sets the new one and redraws both rows, then
 * reports the new position to the listener. An adapter-wide enabled flag and each item's isEnable
 * together decide whether a row is dimmed and enabled, and switching the adapter off moves the
 * selection back to position 0. The item list is the caller's own list, held by reference.
 */
package com.torbedor.iReader.bookshelf.ui.filter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;
import com.torbedor.read.databinding.ItemShelfFilterCommonBinding;

import java.util.List;

public class FilterItemAdapter extends RecyclerView.Adapter<FilterItemAdapter.FilterItemHolder>
{

    /**
     * Index of the selected row; it starts at 0 and must be a valid index into items whenever
     * selectItem or getSelectedItem runs.
     */
    public int                  selectedPosition   = 0;
    /**
     * Stays null when the constructor gets null; getItemCount then returns 0 and getItem returns
     * null.
     */
    public List<FilterItem>     items              = null;
    public OnItemSelectListener onItemSelectListener;
    public Context              context;
    /**
     * Adapter-wide switch: when false, every row is drawn unhighlighted and dimmed, whatever each
     * item's own flags say.
     */
    public boolean              enabled            = true;


    public FilterItemAdapter(Context context, List<FilterItem> data)
    {
        this.context = context;
        if (data != null)
        {
            // The caller's list is kept, not copied, so later edits to it show up here after a
            // notify call.
            items = data;
        }
    }

    /**
     * Position 0 is rejected along with out-of-range positions, so the first item can never be
     * disabled here; an unchanged flag skips the redraw.
     */
    public void setItemEnabled(int position, boolean isEnable)
    {
        if (items == null || position <= 0 || position >= items.size())
        {
            return;
        }
        FilterItem item = items.get(position);
        if (item.isEnable == isEnable)
        {
            return;
        }
        item.isEnable = isEnable;
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount()
    {
        int itemCount = 0;
        if (items != null)
        {
            itemCount = items.size();
        }
        return itemCount;
    }

    /**
     * 处理按钮选中状态变化
     *
     * @param clickPosition 点击的 position
     */
    public void selectItem(int clickPosition)
    {
        // 重置前一个按钮
        getItem(selectedPosition).isSelected = false;
        // Both the old and the new row are redrawn; when clickPosition equals selectedPosition,
        // the flag is cleared and then set again, so that item stays selected.
        notifyItemChanged(selectedPosition);
        // 设置当前点击的按钮为选中状态
        getItem(clickPosition).isSelected = true;
        notifyItemChanged(clickPosition);
        // 记录当前选中位置
        selectedPosition = clickPosition;
    }

    // 添加监听器方法
    public void setOnItemSelectListener(OnItemSelectListener listener)
    {
        this.onItemSelectListener = listener;
    }

    @NonNull
    @Override
    public FilterItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                                  .inflate(R.layout.item_shelf_filter_common, parent, false);
        return new FilterItemHolder(view);
    }

    /**
     * Indexes items with selectedPosition, which setItems and selectItem keep up to date; returns
     * null when items is null.
     */
    public FilterItem getSelectedItem()
    {
        return getItem(selectedPosition);
    }

    @Override
    public void onBindViewHolder(@NonNull FilterItemHolder holder, final int position)
    {
        FilterItem item = getItem(position);
        if (item != null)
        {
            holder.binding.tvFilterItem.setText(item.filterItemName);
            // The bold theme-colored look needs both the item's flag and the adapter being
            // enabled, so a disabled adapter shows no highlighted row.
            if (item.isSelected && enabled)
            {
                // 选中状态样式
                holder.binding.tvFilterItem.setTextColor(APP.getResColor(R.color.app_theme_color));
                holder.binding.tvFilterItem.setTypeface(Typeface.DEFAULT_BOLD); // 添加加粗样式
            }
            else
            {
                // 默认状态样式
                holder.binding.tvFilterItem.setTextColor(APP.getResColor(R.color.font_gray_666));
                holder.binding.tvFilterItem.setTypeface(Typeface.DEFAULT); // 恢复默认样式
            }
            // The row is dimmed to 30% alpha and its view disabled when either the adapter or this
            // item is switched off.
            boolean isEnabled = enabled && item.isEnable;
            if (isEnabled)
            {
                holder.binding.tvFilterItem.setAlpha(1.0f);
            }
            else
            {
                holder.binding.tvFilterItem.setAlpha(0.3f);
            }
            holder.itemView.setEnabled(isEnabled);
            // 设置点击事件
            holder.itemView.setOnClickListener(
                    new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            // The position is read from the holder at click time rather than taken
                            // from the bind argument, since rows may have moved since binding;
                            // NO_POSITION means the holder is no longer bound.
                            int position = holder.getAbsoluteAdapterPosition();
                            if (position == RecyclerView.NO_POSITION)
                            {
                                return;
                            }
                            selectItem(position);
                            if (onItemSelectListener != null)
                            {
                                // The listener receives selectedPosition, which selectItem has
                                // just set to the clicked position.
                                onItemSelectListener.onItemSelected(selectedPosition);
                            }
                        }
                    });
        }
    }

    public FilterItem getItem(int position)
    {
        if (items != null)
        {
            return items.get(position);
        }
        else
        {
            return null;
        }
    }

    public void setItems(List<FilterItem> info)
    {
        // The list is kept by reference and selectedPosition is taken from its isSelected flags,
        // falling back to 0.
        this.items = info;
        selectedPosition = 0;
        if (info != null)
        {
            for (int i = 0; i < info.size(); i++)
            {
                if (info.get(i).isSelected)
                {
                    selectedPosition = i;
                    // The break keeps the first flagged item when several are flagged; for
                    // example, flags false, true, true give selectedPosition 1.
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setEnabled(boolean newEnabled)
    {
        // Returns early when there are no items or no change, so repeated calls cause no redraw.
        if (items == null || newEnabled == enabled)
        {
            return;
        }
        enabled = newEnabled;
        if (enabled == false)
        {
            //重置选择
            selectItem(0);
        }
        // A full refresh is needed because enabled changes the style and alpha of every row.
        notifyDataSetChanged();
    }

    /**
     * Selects item 0 even if it is already selected; the full refresh runs only when the adapter
     * was disabled, since selectItem already redraws the two affected rows.
     */
    public void resetToDefault()
    {
        selectItem(0);
        if (!enabled)
        {
            enabled = true; // 重置为启用状态
            notifyDataSetChanged();
        }
    }

    public interface OnItemSelectListener
    {
        void onItemSelected(int position);
    }

    /**
     * Binds the inflated row once, so onBindViewHolder can reach tvFilterItem without looking it
     * up again.
     */
    public class FilterItemHolder extends RecyclerView.ViewHolder
    {

        public ItemShelfFilterCommonBinding binding;

        public FilterItemHolder(View itemView)
        {
            super(itemView);
            binding = ItemShelfFilterCommonBinding.bind(itemView);
        }

    }

}
