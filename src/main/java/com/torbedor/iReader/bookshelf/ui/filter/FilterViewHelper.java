/*
 * Drives the bookshelf filter panel: four horizontal option rows (type, progress, status and
 * category), each backed by a FilterItemAdapter over a list built here. The constructor finds the
 * views, sets up each RecyclerView, builds the default lists and only then creates the adapters,
 * because setupAdapters reads those lists. Every row selection leads to notifyFilterChanged, which
 * reads all four current selections, logs a tracking event and passes the four descriptor strings
 * to OnFilterListener; choosing the local-book type also disables the status and category rows.
 * show and hide slide the panel by animating its top padding between -panelOffset and 0 while
 * fading its alpha, and a plain hide puts every row back on its first option once the panel is
 * gone.
 */
package com.torbedor.iReader.bookshelf.ui.filter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bq.EventTracker;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.ClickBookshelfFilterEventModel;

import java.util.ArrayList;
import java.util.List;

public class FilterViewHelper
{
    /**
     * Container that the animations slide and fade; its top padding is the animated property.
     */
    public LinearLayout panelLayout;
    /**
     * Descriptor strings stored in FilterItem.filterItemDes; the code compares against them and
     * passes them to OnFilterListener, so they serve as filter keys, while display text comes from
     * string resources.
     */
    public  static final String filterLabel1    = "本地书";
    public  static final String filterLabel2    = "全部进度";
    public  static final String filterLabel3    = "阅读中";
    public  static final String filterLabel4    = "已读完";
    public  static final String filterLabel5    = "完结";
    public  static final String filterLabel6    = "全部状态";
    public  static final String filterLabel7    = "全部类型";
    public  static final String filterLabel8    = "连载";
    public  static final String filterLabel9    = "电子书";
    public  static final String filterLabel10   = "全部分类";
    /**
     * Set to true as soon as show starts, but cleared only when the hide animation ends, so it
     * stays true while the panel is hiding.
     */
    public  boolean            panelShown      = false;
    /**
     * Both durations are 300 ms; show uses the first and hide the second.
     */
    public  static final int   ANIMATION_DURATION_MS     = 300;
    public  static final int   ANIMATION_DURATION_MS_ALT = 300;
    /**
     * Pixel distance by which the panel's top padding is pulled up while it is hidden; it defaults
     * to 109 dp and is replaced by setPanelOffset.
     */
    public               int   panelOffset               = Util.dipToPixel(APP.getAppContext(), 109);
    // 过滤选项区域
    public RecyclerView typeRecycler;
    public RecyclerView progressRecycler;
    public RecyclerView statusRecycler;
    public RecyclerView categoryRecycler;

    // adapter
    public FilterItemAdapter typeAdapter;
    public FilterItemAdapter progressAdapter;
    public FilterItemAdapter statusAdapter;
    public FilterItemAdapter categoryAdapter;

    // 顶部过滤条数据
    public ArrayList<FilterItem> typeItems;
    public ArrayList<FilterItem> progressItems;
    public ArrayList<FilterItem> statusItems;
    public ArrayList<FilterItem> categoryItems;

    /**
     * Optional; when it is null, selection changes are only tracked and not reported.
     */
    public OnFilterListener      onFilterListener;
    
    /**
     * initFilterData must run before setupAdapters, which hands the built lists to the adapters;
     * parent must contain the panel and all four RecyclerViews.
     */
    public FilterViewHelper(ViewGroup parent)
    {
        panelLayout = parent.findViewById(R.id.ll_shelf_filter_panel);
        typeRecycler = parent.findViewById(R.id.rv_filter_src_type);
        progressRecycler = parent.findViewById(R.id.rv_filter_progress);
        statusRecycler = parent.findViewById(R.id.rv_filter_book_status);
        categoryRecycler = parent.findViewById(R.id.rv_filter_category);

        // 设置RecyclerView属性
        setupFilterRecycler(typeRecycler);
        setupFilterRecycler(progressRecycler);
        setupFilterRecycler(statusRecycler);
        setupFilterRecycler(categoryRecycler);
        // 初始化数据
        initFilterData();
        setupAdapters();
    }

    public void setPanelOffset(int writingEndPivotY)
    {
        // For example, if 167 dp comes to 501 px and writingEndPivotY is 100, the panel is hidden
        // by pulling its padding up 401 px.
        panelOffset = Util.dipToPixel(APP.getAppContext(), 167) - writingEndPivotY;
    }

    /**
     * A null or empty list leaves the current categories untouched; otherwise categoryItems is
     * rebuilt in place while the current choice is kept where possible.
     */
    public void setCategories(List<String> list)
    {
        if (list == null || list.isEmpty())
        {
            return;
        }
        // Read before the clear, because afterwards getSelectedItem would index the emptied list
        // the adapter shares.
        FilterItem currentSelected = categoryAdapter.getSelectedItem();
        categoryItems.clear();
        // The all-categories entry stays selected if it was selected before; otherwise the entry
        // whose name equals the old descriptor is flagged, and if no name matches, no item is
        // flagged and setItems sets selectedPosition to 0.
        boolean selected = currentSelected.filterItemDes.equals(filterLabel10) ? true : false;
        categoryItems.add(new FilterItem(0,filterLabel10,APP.getString(R.string.shelf_filter_category_all),selected));
        int i=0;
        for (String categoryStr : list)
        {
            // Ids continue from 1 after the all entry at 0, so the names A and B get ids 1 and 2;
            // duplicate names that match the old choice are all flagged, and setItems picks the
            // first of them.
            categoryItems.add(new FilterItem(i+1,categoryStr,categoryStr,selected?false:currentSelected.filterItemDes.equals(categoryStr)));
            i++;
        }
        // setItems recomputes selectedPosition from the flags set above and refreshes the whole
        // row.
        categoryAdapter.setItems(categoryItems);
    }


    public void setOnFilterListener(OnFilterListener listener)
    {
        this.onFilterListener = listener;
    }

    /**
     * 显示过滤面板
     */
    public void show(ValueAnimator.AnimatorUpdateListener updateListener, AnimatorListenerAdapter animatorListener)
    {
        panelLayout.setVisibility(View.VISIBLE);
        // Applies the hidden starting padding at once, because animateShow only sets padding
        // through posted runnables.
        panelLayout.setPadding(panelLayout.getPaddingLeft(), -panelOffset,panelLayout.getPaddingRight(),panelLayout.getPaddingBottom());
        panelShown = true;
        animateShow(updateListener,animatorListener);
    }

    public FilterItem getSelectedType() {
        return typeAdapter.getSelectedItem();
    }

    public FilterItem getSelectedProgress() {
        return progressAdapter.getSelectedItem();
    }

    public FilterItem getSelectedStatus() {
        return statusAdapter.getSelectedItem();
    }

    public FilterItem getSelectedCategory() {
        return categoryAdapter.getSelectedItem();
    }

    /**
     * 隐藏过滤面板
     */
    public void hide(ValueAnimator.AnimatorUpdateListener updateListener, AnimatorListenerAdapter animatorListener)
    {
        animateHide(false,updateListener, animatorListener);
    }

    /**
     * Passing true for keepSelected skips the reset of all rows after the panel is gone; hide
     * always passes false.
     */
    public void hideWithMode(boolean keepSelected,ValueAnimator.AnimatorUpdateListener updateListener, AnimatorListenerAdapter animatorListener)
    {
        animateHide(keepSelected,updateListener,animatorListener);
    }

    /**
     * 是否显示中
     */
    public boolean isPanelShown()
    {
        return panelShown;
    }

    /**
     * Rows scroll horizontally, and the decoration adds a 10 dp gap only before the first item and
     * after the last, with no gap between items.
     */
    public final void setupFilterRecycler(RecyclerView rvFilter) {
        rvFilter.setLayoutManager(new LinearLayoutManager(rvFilter.getContext(),LinearLayoutManager.HORIZONTAL,false));
        rvFilter.addItemDecoration(new RecyclerView.ItemDecoration()
        {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state)
            {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                // 设置左右间距为10dp（转换为像素）
                outRect.left = 0;
                outRect.right = 0;
                int spaceInPx = (int) APP.getResources().getDimension(R.dimen.dp_10);
                // 设置第一个item左侧间距
                if (position == 0) {
                    // With a single item only the left gap is applied, because the else-if for the
                    // last item is then skipped.
                    outRect.left =  spaceInPx;
                } else if (parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1) {
                    // 设置最后一个item右侧间距
                    outRect.right = spaceInPx;
                }
            }
        });
    }

    /**
     * Each list starts with an all option at index 0 marked selected, so every adapter starts at
     * position 0, the same index resetToDefault returns to.
     */
    public final void initFilterData()
    {
        typeItems = new ArrayList<>();
        typeItems.add(new FilterItem(0, filterLabel7,APP.getString(R.string.shelf_filter_type_all),true));
        typeItems.add(new FilterItem(1, filterLabel9,APP.getString(R.string.shelf_filter_type_ebooks),false));
        // This local-book option is the one the type listener and notifyFilterChanged look for
        // through filterLabel1.
        typeItems.add(new FilterItem(2, filterLabel1,APP.getString(R.string.shelf_filter_type_local),false));

        progressItems = new ArrayList<>();
        progressItems.add(new FilterItem(0, filterLabel2,APP.getString(R.string.shelf_filter_progress_all),true));
        progressItems.add(new FilterItem(1, filterLabel3,APP.getString(R.string.shelf_filter_progress_reading),false));
        progressItems.add(new FilterItem(2, filterLabel4,APP.getString(R.string.shelf_filter_progress_finished),false));

        statusItems = new ArrayList<>();
        statusItems.add(new FilterItem(0, filterLabel6,APP.getString(R.string.shelf_filter_status_all),true));
        statusItems.add(new FilterItem(1, filterLabel5,APP.getString(R.string.shelf_filter_status_completed),false));
        statusItems.add(new FilterItem(2, filterLabel8,APP.getString(R.string.shelf_filter_status_ongoing),false));

        categoryItems = new ArrayList<>();
        categoryItems.add(new FilterItem(0, filterLabel10,APP.getString(R.string.shelf_filter_category_all),true));
    }

    /**
     * The adapters hold the lists built by initFilterData by reference, which is why setCategories
     * can edit categoryItems and then pass the same list to setItems.
     */
    public final void setupAdapters() {
        typeAdapter = new FilterItemAdapter(panelLayout.getContext(), typeItems);
        typeRecycler.setAdapter(typeAdapter);
        progressAdapter = new FilterItemAdapter(panelLayout.getContext(), progressItems);
        progressRecycler.setAdapter(progressAdapter);
        statusAdapter = new FilterItemAdapter(panelLayout.getContext(), statusItems);
        statusRecycler.setAdapter(statusAdapter);
        categoryAdapter = new FilterItemAdapter(panelLayout.getContext(), categoryItems);
        categoryRecycler.setAdapter(categoryAdapter);

        typeAdapter.setOnItemSelectListener(new FilterItemAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                FilterItem item = typeAdapter.getItem(position);
                // Choosing local books disables status and category, which also resets them to
                // their first option; choosing any other type enables them again without changing
                // their selection.
                boolean onlyLocalBooks = item.filterItemDes.equals(filterLabel1);
                statusAdapter.setEnabled(!onlyLocalBooks);
                categoryAdapter.setEnabled(!onlyLocalBooks);
                // Runs after the enable changes, so the reported status and category already
                // reflect any reset.
                notifyFilterChanged();
            }
        });

        progressAdapter.setOnItemSelectListener(new FilterItemAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                notifyFilterChanged();
            }
        });

        statusAdapter.setOnItemSelectListener(new FilterItemAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                notifyFilterChanged();
            }
        });

        categoryAdapter.setOnItemSelectListener(new FilterItemAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                notifyFilterChanged();
            }
        });
    }

    /**
     * The tracked string joins the four descriptors with underscores; for local books the status
     * and category parts are replaced by none_none, while the listener still gets the real status
     * and category descriptors, which setEnabled(false) has reset to the first option.
     */
    public final void notifyFilterChanged() {
        String filterResult = null;
        FilterItem selectedType = typeAdapter.getSelectedItem();
        FilterItem selectedProgress = progressAdapter.getSelectedItem();
        FilterItem selectedStatus = statusAdapter.getSelectedItem();
        FilterItem selectedCategory = categoryAdapter.getSelectedItem();

        if (filterLabel1.equals(selectedType.filterItemDes)) {
            filterResult = selectedType.filterItemDes + "_" + selectedProgress.filterItemDes + "_" + "none_none";
        } else {
            filterResult = selectedType.filterItemDes + "_" + selectedProgress.filterItemDes + "_" + selectedStatus.filterItemDes + "_" + selectedCategory.filterItemDes;
        }

        EventTracker.trackEvent(new ClickBookshelfFilterEventModel(filterResult,"bookshelf_filter"));

        if (onFilterListener != null) {
            onFilterListener.onFilter(
                    selectedType.filterItemDes,
                    selectedProgress.filterItemDes,
                    selectedStatus.filterItemDes,
                    selectedCategory.filterItemDes
            );
        }
    }

    public final void animateShow(ValueAnimator.AnimatorUpdateListener updateListener, AnimatorListenerAdapter animatorListener)
    {
        // ObjectAnimator drives the wrapper's paddingTop from -panelOffset to 0, calling
        // setPaddingTop on each frame.
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(new PaddingTopWrapper(), "paddingTop", -panelOffset, 0).setDuration(ANIMATION_DURATION_MS);
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                float progress = animation.getAnimatedFraction();
                // Alpha rises from 0.2 to 1.0; for example, at fraction 0.5 it is 0.2 + 0.4 = 0.6.
                float transparency = 0.2f + progress * 0.8f;
                panelLayout.setAlpha(transparency);

                if(updateListener != null)
                {
                    // The caller's update listener runs on every frame, after the alpha change.
                    updateListener.onAnimationUpdate(animation);
                }
            }
        });
        objectAnimator.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                super.onAnimationEnd(animation);

                if(animatorListener != null)
                {
                    animatorListener.onAnimationEnd(animation);
                }

            }

            @Override
            public void onAnimationStart(Animator animation)
            {
                super.onAnimationStart(animation);

                if(animatorListener != null)
                {
                    animatorListener.onAnimationStart(animation);
                }
            }
        });
        objectAnimator.start();
    }

    public final void animateHide(boolean justHide,ValueAnimator.AnimatorUpdateListener updateListener, AnimatorListenerAdapter animatorListener)
    {
        // The reverse of animateShow: padding moves from 0 to -panelOffset.
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(new PaddingTopWrapper(), "paddingTop", 0, -panelOffset).setDuration(ANIMATION_DURATION_MS_ALT);
        objectAnimator.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {
                super.onAnimationStart(animation);

                if(animatorListener != null)
                {
                    animatorListener.onAnimationStart(animation);
                }

            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                super.onAnimationEnd(animation);
                // Visibility and panelShown change only at the end, so isPanelShown stays true for
                // the whole 300 ms hide.
                panelLayout.setVisibility(View.GONE);
                panelShown = false;
                // Each resetToDefault selects position 0 and re-enables a disabled row without
                // calling notifyFilterChanged, so the filter listener is not told about the reset.
                if(!justHide) {
                    // 重置所有选项
                    typeAdapter.resetToDefault();
                    progressAdapter.resetToDefault();
                    statusAdapter.resetToDefault();
                    categoryAdapter.resetToDefault();
                }
                // The caller's end callback runs last, after any reset, so it sees the default
                // selections.
                if(animatorListener != null)
                {
                    animatorListener.onAnimationEnd(animation);
                }
            }
        });

        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                float progress = animation.getAnimatedFraction();
                // Alpha falls from 1.0 to 0.2; for example, at fraction 0.25 it is 1.0 - 0.2 =
                // 0.8.
                float transparency = 1.0f - progress * 0.8f;

                panelLayout.setAlpha(transparency);

                if(updateListener != null)
                {
                    updateListener.onAnimationUpdate(animation);
                }
            }
        });
        objectAnimator.start();
    }

    // 过滤回调接口
    public interface OnFilterListener {
        void onFilter(String type, String progress, String status, String category);
    }

    @Keep
    public class PaddingTopWrapper
    {
        public int getPaddingTop()
        {
            // Returns 0 when there is no panel.
            return panelLayout == null ? 0 : panelLayout.getPaddingTop();
        }

        public void setPaddingTop(final int paddingTop)
        {
            if(panelLayout == null)
            {
                return;
            }

            // The padding is queued on the view's message queue instead of being set inside the
            // animator callback; values from successive frames are applied in the order they were
            // posted.
            panelLayout.post(new Runnable()
            {
                @Override
                public void run()
                {
                    panelLayout.setPadding(panelLayout.getPaddingLeft(),paddingTop,panelLayout.getPaddingRight(),panelLayout.getPaddingBottom());
                }
            });
        }
    }

}
