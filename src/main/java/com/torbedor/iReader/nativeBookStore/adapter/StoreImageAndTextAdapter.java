/*
 * Shows a horizontal row of fixed-size image tiles for one store page section, each tile with text
 * drawn over its centre. The owner calls setData with the entities, a page key and a click
 * position, which replaces the list and redraws it. onBindViewHolder fills each tile from its
 * entity, tags the tile's place in the row and sets a click handler that logs an analytics event
 * and then dispatches the entity through BookStoreNavigator.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.nativeBookStore.model.BaseEntity;
import com.torbedor.iReader.nativeBookStore.ui.view.CenterTextImageView;
import com.torbedor.read.R;

import hk.ImageLoader;
import hk.BookStoreNavigator;

import java.util.List;

public class StoreImageAndTextAdapter extends RecyclerView.Adapter<BaseRVHolder>
{
    public List<BaseEntity> items;
    public FragmentActivity activity;
    public String pageKey;
    public int clickPosition;

    public StoreImageAndTextAdapter(FragmentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public BaseRVHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {

        // Every tile takes its width and height from the same two dimension resources and carries
        // a type tag of 3. getItemViewType is not overridden, so one holder shape serves every
        // item.
        ImageView view = new CenterTextImageView(activity);
        view.setLayoutParams(
                new RecyclerView.LayoutParams(activity.getResources().getDimensionPixelSize(R.dimen.store_mul_text_image_width), activity.getResources().getDimensionPixelSize(R.dimen.store_mul_text_image_height)));
        view.setTag(R.id.store_home_page_position_type, 3);
        return BaseRVHolder.create(activity, view);
    }

    @Override
    public void onBindViewHolder(BaseRVHolder holder, int position)
    {
        BaseEntity entity = items.get(position);
        CenterTextImageView itemView = (CenterTextImageView) holder.itemView;
        // 标记位置：最后一个为2，第一个为1，其余为0
        if (position == items.size() - 1)
        {
            holder.itemView.setTag(R.id.store_home_page_position, 2);
        } else if (position == 0)
        {
            holder.itemView.setTag(R.id.store_home_page_position, 1);
        } else
        {
            holder.itemView.setTag(R.id.store_home_page_position, 0);
        }
        itemView.setText(entity.getText());
        itemView.setOnClickListener(new StoreHomePageRVAdapter.PositionClickListener(pageKey, clickPosition)
        {
            @Override
            public void onItemClick(View v)
            {

                // For a page key of "abc" and a rank ID of 7, the action is "home_1_abc" and the
                // label is "home_1_abc_ad_7".
                String pageEventName = "home_1_" + pageKey;
                BEvent.gaEvent("NativeStoreActivity", pageEventName, pageEventName + "_ad_" + entity.mRankID, null);

                BookStoreNavigator.dispatchStoreItem(pageKey, entity.getValueType(), entity);
            }
        });
        ImageLoader.displayImage(itemView, entity.getImage());
    }

    @Override
    public int getItemCount()
    {
        // A null list, as before the first setData call, counts as empty instead of throwing.
        return items != null ? items.size() : 0;
    }

    public void setData(List<BaseEntity> beans, String pageKey, int clickPosition)
    {
        this.items = beans;
        this.pageKey = pageKey;
        this.clickPosition = clickPosition;

        // The old and new items are not compared, so every visible tile is rebound.
        notifyDataSetChanged();
    }
}
