/*
 * Turns a flat list of story covers into row groups and shows each group as one row view.
 * groupBeans cuts the list into blocks of ten, splits each block into groups of 2, 3, 3 and 2
 * covers, and types each group by where its covers sit in the block. getItemType returns that
 * type, createItemViewHolder builds a horizontal view for type 0 and a mixed view for types 1 and
 * 2, and bindItemViewHolder fills the view and opens the story detail on click, using the tag from
 * setPageTag. addBeans replaces the shown groups, while setBeans appends to them.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.nativeBookStore.model.StoryCoverItemBean;
import com.torbedor.iReader.nativeBookStore.model.StoryCoverUIBean;
import com.torbedor.iReader.nativeBookStore.ui.view.BaseStoryCoverView;
import com.torbedor.iReader.nativeBookStore.ui.view.StoryCoverHorGroupView;
import com.torbedor.iReader.nativeBookStore.ui.view.StoryCoverMixGroupView;

import hk.StoryBundleHelper;

import java.util.ArrayList;
import java.util.List;

public class StoryCoverAdapter extends BaseRVLoadMoreAdapter<StoryCoverUIBean> {
    /**
     * The sizes add up to ten, the block length groupBeans recurses on, and their order decides
     * which group gets which type.
     */
    public static final int[] GROUP_SIZES = {2, 3, 3, 2};
    public Activity activity;
    public String pageTag;

    public StoryCoverAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void bindItemViewHolder(BaseRVHolder viewHolder, int pos) {
        StoryCoverUIBean uiBean = getItems().get(pos);
        int curType = getItemType(pos);
        switch (curType) {
            case 0:
                StoryCoverHorGroupView storyCoverHorView = (StoryCoverHorGroupView) viewHolder.itemView;
                storyCoverHorView.setData(uiBean);
                storyCoverHorView.setItemClickLis(new BaseStoryCoverView.ItemClickListener() {
                    @Override
                    public void onItemClick(int index, View view) {
                        // The index comes from the group view and selects a cover within this
                        // group's own data list, not within the adapter's list.
                        StoryCoverItemBean itemBean = uiBean.getDatas().get(index);
                        if (itemBean != null) {
                            // The previous-page info is set on the cover before navigation and is
                            // built from a fixed prefix plus the cover's ID.
                            itemBean.setPrePageInfo("pp:chatstory_pt:pt_pi:" + itemBean.getId());
                        }
                        StoryBundleHelper.openStoryDetail(itemBean, view, pageTag);

                    }
                });
                break;
            case 1:
            case 2:
                StoryCoverMixGroupView storyCoverMixGroupView = ((StoryCoverMixGroupView) viewHolder.itemView);
                storyCoverMixGroupView.setData(uiBean);
                storyCoverMixGroupView.setItemClickLis(new BaseStoryCoverView.ItemClickListener() {
                    @Override
                    public void onItemClick(int index, View view) {
                        StoryCoverItemBean itemBean = uiBean.getDatas().get(index);
                        if (itemBean != null) {
                            itemBean.setPrePageInfo("pp:chatstory_pt:pt_pi:" + itemBean.getId());
                        }
                        StoryBundleHelper.openStoryDetail(itemBean, view, pageTag);
                    }
                });
                break;

        }

    }

    @Override
    public BaseRVHolder createItemViewHolder(ViewGroup viewGroup, int pos) {
        BaseRVHolder itemViewHolder = null;
        // The cases match the types 0, 1 and 2 that groupBeans assigns, and types 1 and 2 share
        // the mixed group view.
        switch (pos) {
            case 0:
                StoryCoverHorGroupView storyCoverView = new StoryCoverHorGroupView(activity);
                itemViewHolder = BaseRVHolder.create(activity, storyCoverView);
                break;
            case 1:
            case 2:
                StoryCoverMixGroupView storyCoverMixGroupView = new StoryCoverMixGroupView(activity);
                itemViewHolder = BaseRVHolder.create(activity, storyCoverMixGroupView);
                break;
        }
        return itemViewHolder;
    }

    @Override
    public StoryCoverUIBean createFooterItem() {
        return new StoryCoverUIBean();
    }

    /**
     * group 的size为10，超出部分递归分组
     */
    public final List<StoryCoverUIBean> groupBeans(List<StoryCoverItemBean> list, List<StoryCoverUIBean> groupBeans) {
        if (list == null) {
            return null;
        }
        // A null output list starts a fresh result; toCoverList always passes null.
        if (groupBeans == null) {
            groupBeans = new ArrayList<>();
        }
        StoryCoverUIBean coverBean;
        // listPosition indexes the current ten-cover block and starts at 0 on each recursive call,
        // because the sublist is indexed from 0.
        int listPosition = 0;
        for (int i = 0; i < GROUP_SIZES.length; i++) {
            if (listPosition >= list.size()) {
                break;
            }

            coverBean = new StoryCoverUIBean();
            groupBeans.add(coverBean);
            for (int u = 0; u < GROUP_SIZES[i]; u++, listPosition++) {
                if (listPosition >= list.size()) {
                    break;
                }
                coverBean.addData(list.get(listPosition));
                // The type follows the cover's index in the block: 0-1 give 0, 2-4 give 1, 5-7
                // give 2 and 8-9 give 0, which matches GROUP_SIZES so each group gets one type.
                // For 13 covers the first pass makes groups of 2, 3, 3 and 2, and the second pass
                // over the last 3 makes groups of 2 and 1, giving six groups typed 0, 1, 2, 0, 0,
                // 1.
                if (listPosition < 2) {
                    coverBean.setType(0);
                } else if (listPosition < 5) {
                    coverBean.setType(1);
                } else if (listPosition < 8) {
                    coverBean.setType(2);
                } else {
                    coverBean.setType(0);
                }
            }
        }

        // The recursive call receives the same output list, so groups from later blocks are
        // appended after earlier ones.
        if (list.size() > 10) {
            return groupBeans(list.subList(10, list.size()), groupBeans);
        }
        return groupBeans;
    }


    @Override
    public int getItemType(int position) {
        // The view type is the type stored on each grouped bean.
        return getItems().get(position).getType();
    }

    @Override
    public int getItemCount() {
        if (getItems() == null) {
            return 0;
        }
        return getItems().size();
    }

    public final List<StoryCoverUIBean> toCoverList(List<StoryCoverItemBean> list) {
        return groupBeans(list, null);
    }

    public void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }

    public void addBeans(List<StoryCoverItemBean> beans) {
        // A null or empty list leaves the current groups as they are rather than clearing them.
        if (beans == null || beans.size() == 0) {
            return;
        }
        List<StoryCoverUIBean> coverListBeans = toCoverList(beans);
        // Every earlier group is dropped, because the items are replaced rather than appended.
        setItems(coverListBeans);
        notifyDataSetChanged();
    }

    /**
     * A next page: its groups go after the shown ones; a null or empty page ends the list.
     */
    public void setBeans(List<StoryCoverItemBean> beans) {
        List<StoryCoverUIBean> coverListBeans = toCoverList(beans);
        addItems(coverListBeans);
    }
}
