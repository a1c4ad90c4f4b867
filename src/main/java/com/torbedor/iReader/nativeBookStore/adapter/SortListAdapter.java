/*
 * Adapter for a drag-to-reorder list of store tabs, each with a switch that shows or hides the
 * tab. It keeps the caller's list itself, so swaps and setIsShow changes go straight into that
 * list. A touch down on an item's handle passes the holder to DragStartListener, and onItemMove
 * swaps the entries. orderChanged records whether any move or switch toggle happened, and the
 * caller reads it through isOrderChanged. Tabs whose isTop flag is set show a lock icon and a
 * hidden switch.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.nativeBookStore.model.StoreTabBean;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import itemtouch.DragStartListener;
import itemtouch.ItemTouchAdapter;
import itemtouch.ItemTouchViewHolder;

public class SortListAdapter extends RecyclerView.Adapter<SortListAdapter.ItemViewHolder> implements ItemTouchAdapter {
    private List<StoreTabBean> items = new ArrayList<>();
    private final DragStartListener dragStartListener;
    /**
     * Set to true by any move or any switch toggle and never reset. Turning a switch on and then
     * off again still counts as a change.
     */
    private boolean orderChanged = false;

    public SortListAdapter(DragStartListener dragStartListener, List<StoreTabBean> items) {
        this.dragStartListener = dragStartListener;
        // The list is kept by reference, so the caller sees the new order and show flags without
        // copying anything back.
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        final StoreTabBean tabBean = items.get(position);
        holder.itemView.setTag(tabBean.isTop());
        holder.titleView.setText(tabBean.getName());
        holder.handleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                    dragStartListener.bindViewHolder(holder);
                }
                // Returns false so the touch is not consumed and the handle's normal touch
                // handling still runs.
                return false;
            }
        });
        // For top tabs no switch listener is attached, but the handle touch listener set above
        // still reports drag starts.
        if (tabBean.isTop()) {
            holder.switchView.setVisibility(View.INVISIBLE);
            holder.handleView.setImageDrawable(IreaderApplication.getInstance().getResources().getDrawable(R.drawable.icon_store_sort_lock));
        } else {
            holder.switchView.setVisibility(View.VISIBLE);
            // The old listener is removed before setChecked, so restoring the state of a recycled
            // holder neither marks the order as changed nor sends an event.
            holder.switchView.setOnCheckedChangeListener(null);
            holder.switchView.setChecked(tabBean.isShow());
            holder.switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    orderChanged = true;
                    tabBean.setIsShow(isChecked);
                    if (isChecked) {
                        BEvent.gaEvent("NativeStoreActivity", "turnOnStoreLabel", tabBean.getId(), null);
                    } else {
                        BEvent.gaEvent("NativeStoreActivity", "turnOffStoreLabel", tabBean.getId(), null);
                    }

                }
            });
            holder.handleView.setImageDrawable(IreaderApplication.getInstance().getResources().getDrawable(R.drawable.icon_store_sort_drag));
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.store_sort_item_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Swaps the two entries in the shared list. For adjacent positions, as in a step-by-step
        // drag, this is the same as a move: moving [A,B,C] from 0 to 1 gives [B,A,C].
        Collections.swap(items, fromPosition, toPosition);
        orderChanged = true;
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {

    }

    /**
     * During a drag, onItemSelected and onItemClear switch the row between the pressed colour and
     * the normal item background.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {
        public final TextView titleView;
        public final ImageView handleView;
        public final SwitchCompat switchView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.text);
            handleView = (ImageView) itemView.findViewById(R.id.handle);
            switchView = (SwitchCompat) itemView.findViewById(R.id.store_switch);
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(APP.getResources().getColor(R.color.click_press_bg));
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundResource(R.drawable.bg_store_common_item);
        }
    }

    public boolean isOrderChanged() {
        return orderChanged;
    }
}
