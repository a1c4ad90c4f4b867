/*
 * Builds a RecyclerView of mission-detail rows from a list of MissionDetailItemBean, where each
 * bean's type picks one of five layouts: progress bar, single gift, reward grid, tip text or
 * action button. During binding, gift and grid rows store their data and outer row position as
 * view tags. Shared click listeners read those tags back, decide whether a claim is possible and
 * only then report to the ActionListener. Progress, tip and button rows draw from the single
 * MissionRewardTaskBean given to the constructor, not from their own item. markGiftDrawn and
 * markGridGiftDrawn set is_drawed on the item beans and rebind the row, so the claimed state shows
 * and later clicks on it are ignored.
 */
package com.torbedor.iReader.active.welfare.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.torbedor.iReader.active.bean.MissionDetailBean;
import com.torbedor.iReader.active.bean.MissionDetailItemBean;
import com.torbedor.iReader.active.bean.MissionRewardTaskBean;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.MissionProgressView;
import com.torbedor.iReader.ui.general.LimitGridView;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MissionDetailListAdapter extends RecyclerView.Adapter<MissionDetailListAdapter.ViewHolder> {
    /**
     * These values serve both as MissionDetailItemBean.type and as RecyclerView view types;
     * getItemViewType passes matching values through unchanged.
     */
    public static final int TYPE_GIFT = 0;
    public static final int TYPE_PROGRESS = 1;
    public static final int TYPE_GRID = 2;
    public static final int TYPE_TIP = 3;
    public static final int TYPE_BUTTON = 4;

    /**
     * Row models in display order; an index here equals the adapter position that the click tags
     * and both mark methods use.
     */
    public List<MissionDetailItemBean> items;
    public ActionListener listener;

    /**
     * Shared by every gift row; the GiftItem and row position come from tags set in
     * onBindViewHolder, and a click is dropped when canDraw() is false or the gift is already
     * drawn.
     */
    public View.OnClickListener giftClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MissionDetailBean.GiftItem item = (MissionDetailBean.GiftItem) v.getTag();
            if (!item.canDraw())
                return;
            if (item.is_drawed == 1)
                return;
            int position = (int) v.getTag(R.id.mission_detail_item_position);
            if (listener != null) {
                listener.onGiftClick(position, item);
            }
        }
    };

    /**
     * Attached to each grid's LimitGridView; the clicked cell's gift list and the outer row
     * position come from tags that RewardGridAdapter.getView sets on the cell.
     */
    public AdapterView.OnItemClickListener gridItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            List<MissionDetailBean.GiftItem> items = (List<MissionDetailBean.GiftItem>) view.getTag(R.id.mission_detail_item_value);

            boolean allGet = true;

            // The click is forwarded only if at least one gift in the cell is both undrawn and
            // drawable; for example, gifts [drawn, not yet drawable] leave allGet true and the
            // click is ignored.
            for (MissionDetailBean.GiftItem item : items) {
                if (item.is_drawed != 1 && item.canDraw()) {
                    allGet = false;
                }
            }

            if (allGet)
                return;

            // This is the outer row position, while the position parameter is the cell index
            // inside the grid; markGridGiftDrawn takes both in that order.
            int pos = (int) view.getTag(R.id.mission_detail_item_position);

            if (listener != null) {
                listener.onGridItemClick(pos, position, items);
            }
        }
    };

    /**
     * Reads the listener at click time, so a listener set after the button was created still
     * receives clicks.
     */
    private void dispatchButtonClick(View v) {
        if (listener != null) {
            listener.onButtonClick(v);
        }
    }

    /**
     * Receives claim requests from gift and grid rows and presses of the action button; the
     * positions passed are the ones markGiftDrawn and markGridGiftDrawn accept.
     */
    public interface ActionListener {
        void onGiftClick(int pos, MissionDetailBean.GiftItem item);

        void onGridItemClick(int pos, int gridPosition, List<MissionDetailBean.GiftItem> items);

        void onButtonClick(View view);
    }

    /**
     * One task shared by all rows: the progress, tip and button rows read it instead of their own
     * item bean.
     */
    public MissionRewardTaskBean taskBean;

    /**
     * A null list is replaced with an empty one, so getItemCount works right after construction.
     */
    public MissionDetailListAdapter(List<MissionDetailItemBean> items, MissionRewardTaskBean taskBean) {
        this.taskBean = taskBean;
        this.items = items;
        if (items == null) {
            this.items = new ArrayList<>();
        }
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list reference and rebinds every row; unlike the constructor, it stores the
     * argument as given.
     */
    public void setItems(List<MissionDetailItemBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any type value outside the five constants falls back to RecyclerView's default view type
        // of 0, so such a row is created and bound as TYPE_GIFT.
        switch (items.get(position).type) {
            case TYPE_PROGRESS:
                return TYPE_PROGRESS;
            case TYPE_GIFT:
                return TYPE_GIFT;
            case TYPE_GRID:
                return TYPE_GRID;
            case TYPE_TIP:
                return TYPE_TIP;
            case TYPE_BUTTON:
                return TYPE_BUTTON;
        }
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View.inflate is called with no parent, so each branch sets RecyclerView.LayoutParams
        // itself to make the row span the list width.
        Context ctx = parent.getContext();
        View content = null;
        switch (viewType) {
            case TYPE_PROGRESS: {
                content = View.inflate(ctx, R.layout.mission_detail_progress_item_layout, null);
                ViewGroup.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                content.setLayoutParams(lp);
            }
            break;
            case TYPE_GIFT: {
                content = View.inflate(ctx, R.layout.mission_detail_gift_item_layout, null);
                ViewGroup.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                content.setLayoutParams(lp);
                // Only the listener is attached at creation; the GiftItem and position tags it
                // reads are refreshed on every bind.
                content.setOnClickListener(giftClickListener);
            }
            break;
            case TYPE_GRID: {
                content = View.inflate(ctx, R.layout.mission_detail_reward_gird_item_layout, null);
                ViewGroup.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                content.setLayoutParams(lp);
                // Each grid row gets its own RewardGridAdapter once; later binds only swap its
                // gift map. The grid lays out at most three cells per row over three fixed lines,
                // with 8dp spacing both ways.
                LimitGridView gridView = content.findViewById(R.id.mission_detail_reward_gird_view);
                gridView.setGridViewMode(1);
                gridView.setMaxChildCountPerRow(3);
                gridView.setFixedLineCount(3);
                gridView.setMinSpacingX(Util.dipToPixel(APP.getAppContext(), 8.0F));
                gridView.setMinSpacingY(Util.dipToPixel(APP.getAppContext(), 8.0F));
                gridView.setAdapter(new RewardGridAdapter());
                gridView.setItemClickListener(gridItemClickListener);
            }
            break;

            case TYPE_TIP: {
                content = View.inflate(ctx, R.layout.mission_detail_tip_item_layout, null);
                ViewGroup.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The size is copied into margin-capable params so that the 15dp side margins and
                // 20dp top margin can be applied.
                ViewGroup.MarginLayoutParams mlp = new RecyclerView.LayoutParams(lp);
                mlp.leftMargin = mlp.rightMargin = Util.dipToPixel(APP.getAppContext(), 15);
                mlp.topMargin = Util.dipToPixel(APP.getAppContext(), 20);
                content.setLayoutParams(mlp);
            }
            break;
            case TYPE_BUTTON: {
                // The button is built in code, not inflated, so the row's itemView is the
                // MaterialButton itself; onBindViewHolder relies on this when it casts.
                content = new MaterialButton(ctx);
                ViewGroup.MarginLayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dipToPixel(APP.getAppContext(), 56));
                lp.topMargin = lp.rightMargin = lp.leftMargin = Util.dipToPixel(APP.getAppContext(), 15);
                ((MaterialButton) content).setLayoutParams(lp);
                ((MaterialButton) content).setTextColor(Color.WHITE);
                ((MaterialButton) content).setTextSize(16);
                ((MaterialButton) content).setCornerRadius(Util.dipToPixel(APP.getAppContext(), 4));
                ((MaterialButton) content).setRippleColorResource(R.color.ripple_gray_2000);
                ((MaterialButton) content).setOnClickListener(v -> dispatchButtonClick(v));
            }
            break;

        }
        return new ViewHolder(content);
    }


    /**
     * Feeds one reward grid: one cell per key of the gift map, each showing the key as its value
     * and up to three gifts under it. keys is copied from the map's key set in setGiftMap, so cell
     * n is the map's n-th key in iteration order, the same order markGridGiftDrawn walks.
     */
    public static class RewardGridAdapter extends BaseAdapter {
        public List<Integer> keys;
        public Map<Integer, List<MissionDetailBean.GiftItem>> giftMap;
        /**
         * Set once setGiftMap has run; until then keys is null and getCount reports 0 cells.
         */
        public boolean loaded = false;


        @Override
        public int getCount() {
            if (keys == null)
                return 0;
            return keys.size();
        }

        @Override
        public Object getItem(int position) {
            return keys.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * The type_id values 284, 9047 and 530 each select a format string filled with the gift
         * amount; any other id yields empty text, leaving that line blank.
         */
        public final String getGiftText(MissionDetailBean.GiftItem gift) {
            switch (gift.type_id) {
                case 284:
                    return String.format(APP.getString(R.string.mission_detail_gift_icoin), gift.value.amount);
                case 9047:
                    return String.format(APP.getString(R.string.mission_detail_gift_voucher), gift.value.amount);
                case 530:
                    return String.format(APP.getString(R.string.mission_detail_gift_exp), gift.value.amount);

            }
            return "";
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells are reused as they are, and every child view is reset below, so
            // nothing from the key a cell showed before carries over.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.mission_detail_grid_item_layout, null);
            }
            TextView iconTv = convertView.findViewById(R.id.mission_detail_reward_icon_text);
            TextView valueTv = convertView.findViewById(R.id.mssion_detail_value);
            TextView giftOneTv = convertView.findViewById(R.id.reward_gird_gift_one);
            TextView giftTwoTv = convertView.findViewById(R.id.reward_gird_gift_two);
            TextView giftThreeTv = convertView.findViewById(R.id.reward_gird_gift_three);

            TextView gotTextTv = convertView.findViewById(R.id.reward_gird_get_tv);
            ImageView gotIconTv = convertView.findViewById(R.id.reward_gird_got_icon);


            iconTv.setText(R.string.mission_detail_reward_gird_icon_text);
            int key = keys.get(position);
            List<MissionDetailBean.GiftItem> items = giftMap.get(key);
            valueTv.setText(String.valueOf(key));

            // Lines are filled from the first three gifts and lines past the list size are hidden;
            // for example, two gifts show lines one and two and hide line three, and a fourth gift
            // is never shown.
            if (items.size() >= 3) {
                giftThreeTv.setVisibility(View.VISIBLE);
                giftThreeTv.setText(getGiftText(items.get(2)));
            } else {
                giftThreeTv.setVisibility(View.GONE);
            }

            if (items.size() >= 2) {
                giftTwoTv.setVisibility(View.VISIBLE);
                giftTwoTv.setText(getGiftText(items.get(1)));
            } else {
                giftTwoTv.setVisibility(View.GONE);
            }

            if (items.size() >= 1) {
                giftOneTv.setVisibility(View.VISIBLE);
                giftOneTv.setText(getGiftText(items.get(0)));
            } else {
                giftOneTv.setVisibility(View.GONE);
            }

            // canDraw means some undrawn gift can be claimed now; anyDrawn means some gift is
            // already claimed.
            boolean canDraw = false;

            boolean anyDrawn = false;
            //如果是网格类型的，处理下领取状态
            for (MissionDetailBean.GiftItem giftItem : items) {
                if (giftItem.is_drawed == 1) {
                    anyDrawn = true;
                } else {
                    if (giftItem.canDraw()) {
                        canDraw = true;
                    }
                }
            }

            // For example, [drawn, drawn] shows the got icon; [drawn, drawable] shows the claim
            // text in the active color; [undrawn, not drawable] shows the not-yet text greyed.
            if (anyDrawn && !canDraw) {
                //有已领取的，且没有可领取的
                gotIconTv.setVisibility(View.VISIBLE);
                gotTextTv.setVisibility(View.GONE);
            } else {
                //有可领取的，或者都未领取
                gotIconTv.setVisibility(View.GONE);
                gotTextTv.setVisibility(View.VISIBLE);
                if (canDraw) {
                    gotTextTv.setTextColor(ContextCompat.getColor(APP.getAppContext(), R.color.md_text_color));
                    gotTextTv.setText(R.string.mission_detail_gift_get);
                } else {
                    gotTextTv.setTextColor(Color.parseColor("#d3d3d3"));
                    gotTextTv.setText(R.string.mission_detail_gift_no_get);
                }
            }
            // gridItemClickListener reads these tags. The outer position is copied from the grid
            // view's tag, so that tag must be set before any cell is built.
            convertView.setTag(R.id.mission_detail_item_value, items);
            convertView.setTag(R.id.mission_detail_item_position, (int) parent.getTag(R.id.mission_detail_item_position));
            return convertView;
        }

        /**
         * Keeps the map reference itself, so gift items marked in markGridGiftDrawn show on the
         * next refresh; the key list is rebuilt on each call.
         */
        public void setGiftMap(Map<Integer, List<MissionDetailBean.GiftItem>> map) {
            this.giftMap = map;
            keys = new ArrayList<>();
            keys.addAll(giftMap.keySet());
            loaded = true;
        }

        public boolean isLoaded() {
            return loaded;
        }
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_PROGRESS:
                MissionProgressView progressView = holder.itemView.findViewById(R.id.mission_detail_progress);
                // Progress comes from the shared taskBean, using its progress key list and the
                // current value of its first target, so target_list needs at least one entry.
                List<Integer> keyList = taskBean.getProgressKeyList();
                int p = taskBean.target_list.get(0).current;
                progressView.setProgress(keyList, p);
                break;

            case TYPE_GIFT:
                MissionDetailItemBean bean = items.get(position);
                ImageView giftIv = holder.itemView.findViewById(R.id.mission_detail_gift_iv);
                TextView giftTv = holder.itemView.findViewById(R.id.mission_detail_gift_text);
                TextView giftStatusTv = holder.itemView.findViewById(R.id.mission_detail_gift_status);
                // The three known type_id values each set a matching icon and amount text; for any
                // other id this switch changes neither view.
                switch (bean.giftItem.type_id) {
                    case 284:
                        giftIv.setImageResource(R.drawable.mission_detail_gift_icoin_icon);
                        giftTv.setText(String.format(APP.getString(R.string.mission_detail_gift_icoin), bean.giftItem.value.amount));
                        break;
                    case 9047:
                        giftIv.setImageResource(R.drawable.mission_detail_gift_voucher_icon);
                        giftTv.setText(String.format(APP.getString(R.string.mission_detail_gift_voucher), bean.giftItem.value.amount));
                        break;
                    case 530:
                        giftIv.setImageResource(R.drawable.mission_detail_gift_exp_icon);
                        giftTv.setText(String.format(APP.getString(R.string.mission_detail_gift_exp), bean.giftItem.value.amount));
                        break;
                }
                // Drawn takes priority: a gift with is_drawed == 1 shows the got label even when
                // canDraw() is true.
                if (bean.giftItem.is_drawed == 1) {
                    giftStatusTv.setTextColor(Color.parseColor("#d0d0d0"));
                    giftStatusTv.setText(R.string.mission_detail_gift_got);
                } else {
                    if (bean.giftItem.canDraw()) {
                        giftStatusTv.setTextColor(ContextCompat.getColor(APP.getAppContext(), R.color.md_progress_color));
                        giftStatusTv.setText(R.string.mission_detail_gift_get);
                    } else {
                        giftStatusTv.setTextColor(Color.parseColor("#d0d0d0"));
                        giftStatusTv.setText(R.string.mission_detail_gift_no_get);
                    }
                }
                // The untagged slot holds the GiftItem and the keyed slot holds the position;
                // giftClickListener reads both back.
                holder.itemView.setTag(bean.giftItem);
                holder.itemView.setTag(R.id.mission_detail_item_position, position);
                break;
            case TYPE_GRID:
                bean = items.get(position);
                LimitGridView gridView = holder.itemView.findViewById(R.id.mission_detail_reward_gird_view);
                // This is set before the grid adapter is notified, because its getView copies this
                // tag into every cell.
                gridView.setTag(R.id.mission_detail_item_position, position);
                // The cast relies on onCreateViewHolder having installed a RewardGridAdapter on
                // this grid.
                RewardGridAdapter adapter = (RewardGridAdapter) gridView.getAdapter();
                adapter.setGiftMap(bean.girdGiftMap);
                adapter.notifyDataSetChanged();
                break;

            case TYPE_TIP:
                TextView tipView = holder.itemView.findViewById(R.id.mission_detail_tip_tv);
                tipView.setText(taskBean.description);
                break;
            case TYPE_BUTTON:
                // For this type the itemView is the MaterialButton built in onCreateViewHolder.
                MaterialButton button = (MaterialButton) holder.itemView;
                button.setText(taskBean.op_info.url_desc);
                break;


        }
    }

    /**
     * Marks the gift at an outer row position as claimed and rebinds that row; rows of another
     * type are left untouched. Since the bean itself changes, giftClickListener ignores further
     * clicks on it.
     */
    public void markGiftDrawn(int posistion) {
        MissionDetailItemBean bean = items.get(posistion);
        if (bean.type == TYPE_GIFT) {
            bean.giftItem.is_drawed = 1;
            notifyItemChanged(posistion);
        }
    }

    /**
     * Finds the gridPosistion-th key by walking the map's key set, the same order
     * RewardGridAdapter copied, then marks every gift under that key as claimed. With keys
     * iterated as 5, 10, 20 and gridPosistion 1, key 10 is chosen. If the index is past the last
     * key, key stays 0 and only a list stored under 0 would change; the row is refreshed either
     * way.
     */
    public void markGridGiftDrawn(int posistion, int gridPosistion) {
        MissionDetailItemBean bean = items.get(posistion);
        if (bean.type == TYPE_GRID) {
            int index = 0;
            int key = 0;
            for (Integer d : bean.girdGiftMap.keySet()) {
                if (index == gridPosistion) {
                    key = d;
                    break;
                }
                index++;
            }
            List<MissionDetailBean.GiftItem> items = bean.girdGiftMap.get(key);
            if (items != null) {
                for (MissionDetailBean.GiftItem item : items) {
                    item.is_drawed = 1;
                }
            }
            notifyItemChanged(posistion);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
