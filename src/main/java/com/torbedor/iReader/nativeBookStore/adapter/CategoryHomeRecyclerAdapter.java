/*
 * Binds category cards, each with a name, three book names and a cover image loaded through
 * VolleyLoader, and fades each one in once, with a stagger. Covers come from the memory cache when
 * present. Otherwise a request is started, and its result is applied only if the card still
 * carries the requested URL. Clicks go through one shared listener, built by
 * setCategoryClickListener, which reads the row position from the item view's tag. The data
 * setters swap lists without notifying, so the caller has to refresh the adapter.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.model.CategoryDetailBean;
import com.torbedor.iReader.nativeBookStore.ui.view.CategoryItemView;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import BitmapCache.BitmapUtil;

public class CategoryHomeRecyclerAdapter extends RecyclerView.Adapter<CategoryHomeRecyclerAdapter.CategoryViewHolder> {

    public static final int ANIMATION_DURATION = 400;

    public LayoutInflater inflater;
    /**
     * This is the highest position already faded in. Rows at or below it appear without animation,
     * so scrolling back does not replay the fade.
     */
    public int lastAnimatedPosition = -1;
    /**
     * Set to true when any fade finishes. From then on no further rows animate until setLocked
     * resets it.
     */
    public boolean locked;
    public boolean useStagger = true;
    public List<CategoryDetailBean> categories;
    public List<CategoryDetailBean> emptyList;
    public OnCategoryClickListener categoryClickListener;
    public View.OnClickListener itemClickListener;

    public CategoryHomeRecyclerAdapter(Context context, List<CategoryDetailBean> datas) {
        locked = false;
        inflater = LayoutInflater.from(context);
        emptyList = new ArrayList<CategoryDetailBean>();
        // A null list is replaced by the adapter's own empty list, so the count starts at zero.
        categories = datas != null ? datas : emptyList;
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder{
        public CategoryItemView categoryItemView;

        public CategoryViewHolder(View view) {
            super(view);
            this.categoryItemView = (CategoryItemView)view.findViewById(R.id.category_itemview);
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public void setCategories(List<CategoryDetailBean> categories) {
        this.categories = categories;
    }

    /**
     * Rows animate only while the adapter is unlocked and only when their position is past
     * lastAnimatedPosition. With stagger on, each start is delayed by position times 20 ms, so
     * position 5 waits 100 ms before its 400 ms fade.
     */
    public final void animateItem(View view, int position) {
        if (!locked) {
            if (position > lastAnimatedPosition) {
                lastAnimatedPosition = position;
                view.setAlpha(0);
                long startDelay = 0;
                if(useStagger){
                    startDelay = position*20;
                }
                view.animate().alpha(1).setStartDelay(startDelay).setInterpolator(new DecelerateInterpolator(0.8f)).setDuration(ANIMATION_DURATION).setListener(new AnimatorListenerAdapter()  {

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        locked = true;
                    }

                }).start();


            }
        }
    }

    @Override
    public void onBindViewHolder(final CategoryViewHolder holder, int position) {

        animateItem(holder.itemView,position);

        CategoryDetailBean bean = categories.get(position);

        holder.categoryItemView.setBookInfo(bean.getName(), bean.getFirstBookName(), bean.getSecondBookName(), bean.getThirdBookName());
        final CategoryItemView categoryView = holder.categoryItemView;
        // The URL tag records which image this recycled card now wants, and the load callback
        // compares the response against it.
        categoryView.setTag(bean.getImageUrl());
        String key = FileDownloadConfig.getDownloadFullIconPathHashCode(bean.getImageUrl());
        Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(key);
        // A cached bitmap that has been recycled is treated as missing and loaded again.
        if (!BitmapUtil.isNullOrRecycled(bitmap)) {
            categoryView.setBitmap(bitmap);
        } else {
            // Clearing the image first keeps a recycled card from showing the previous row's cover
            // while the request runs.
            categoryView.setBitmap(null);
            VolleyLoader.getInstance().get(bean.getImageUrl(), key, new ImageListener() {
                @Override
                public void onErrorResponse(ErrorVolley error) {

                }
    
                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    // Skips null or recycled bitmaps, and skips results for a card that has since
                    // been rebound to another URL. Load errors are ignored, which leaves the card
                    // without an image.
                    if (!BitmapUtil.isNullOrRecycled( response.bitmap) && categoryView.getTag().equals(response.getRequestUrl())){
                        categoryView.setBitmapWithAnimation(response.bitmap);
                    }
                }
            });
        }

        if(itemClickListener != null){
            // itemClickListener reads this boxed position tag. When no listener has been set,
            // neither the tag nor the click handler is applied.
            holder.itemView.setTag(Integer.valueOf(position));
            holder.itemView.setOnClickListener(itemClickListener);
        }
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.category_detail_item_layout, parent, false);
        CategoryViewHolder viewHolder = new CategoryViewHolder(itemView);
        return viewHolder;
    }

    /**
     * Call this before rows are bound, because onBindViewHolder attaches itemClickListener only
     * when it already exists.
     */
    public void setCategoryClickListener(OnCategoryClickListener onItemClickListener) {
        this.categoryClickListener = onItemClickListener;
        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = 0;
                try{
                    // A missing or non-Integer tag throws here, and the tap is then ignored.
                    position = (Integer) view.getTag();
                }catch(Exception e){
                    return;
                }
                categoryClickListener.onItemClick(view, position);
            }
        };
    }

    /**
     * Unlocking also resets the highest animated position, so the next bind of any row fades it in
     * again.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
        lastAnimatedPosition = -1;
    }

    public interface OnCategoryClickListener {
        void onItemClick(View view, int pos);
    }

    /**
     * Points at the shared empty list without notifying, so the caller has to refresh the view.
     */
    public void clearData(){
        categories = emptyList;
    }

}
