/*
 * Lists app download tasks in an expandable list with up to two groups, "downloading" and
 * "downloaded", and handles actions on each row. loadDownloadTasks reads tasks from
 * DownloadManager and files each one into a group by whether its status is 4. DownloadAdapter
 * keeps the groups ordered by id and the items newest first; it creates a group when its first
 * item arrives and drops groups that become empty. ViewHolder binds the rows and handles taps: a
 * finished item is opened, installed or reset, and any other item has its task toggled. Progress
 * updates refresh only the visible rows. When a row reaches status 4, updateItemStatus moves it to
 * the downloaded group, and updateEmptyState expands the non-empty groups or shows the empty view.
 * Each user action logs a BEvent with the app name and a fixed position string.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import ni.DownloadInfo;
import download.DownloadManager;


import BitmapCache.BitmapUtil;
import pm.AppUtil;

public class ActivityDownload extends ActivityPluginBase {

    /**
     * Child rows carry a ViewHolder tag, which refreshItemViews and onDownloadUpdate read back.
     */
    public ExpandableListView listView2;

    public DownloadAdapter adapter;

    @Override
    public void onCancelDownload(View v, DownloadInfo item) {
        if (item == null)
            return;
        // statuses 0-3: download not finished yet
        if (item.fileInfo.status == 0 ||
                item.fileInfo.status == 1 ||
                item.fileInfo.status == 2 ||
                item.fileInfo.status == 3) {
            DownloadManager.getInstance().setCancelled(item.getLocalPath(), true);

            // Removing the row can also drop a group that is left empty, so updateEmptyState runs
            // afterwards to re-expand groups and toggle the empty view.
            adapter.removeItemFromGroups(item);
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("app_name", item.displayName);
            // The same fixed position string goes with every event logged in this activity.
            map.put("pos", "\u4e0b\u8f7d\u7ba1\u7406/\u6e38\u620f\u4e2d\u5fc3");
            BEvent.event("cancel_down", map);
            updateEmptyState();
        }
    }

    @Override
    public void finish() {
        Intent it = new Intent();
        super.finish();
    }

    public void refreshItemViews() {
        // Only rows currently attached to the list are visited; off-screen rows get their state
        // when getChildView binds them next.
        int count = listView2.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = listView2.getChildAt(i);
            // Group header views are never tagged, so the null check skips them.
            Object obj = v.getTag();
            if (obj != null) {
                ViewHolder holder = (ViewHolder) obj;
                holder.refreshStatus();
            }
        }
    }

    public class ViewHolder {
        public ImageView iconView;
        public TextView nameView;
        public UIDownloadStatuTextView statusView;
        public TextView sizeView;

        /**
         * The row's current item. The listeners read it at event time, so after a rebind they act
         * on the new item.
         */
        public DownloadInfo item;

        /**
         * Called from every getChildView, so the listeners and default icon are reapplied on each
         * bind, including for recycled rows.
         */
        public final void initViews(View v) {
            iconView = (ImageView) v.findViewById(R.id.download_item_Icon);
            nameView = (TextView) v.findViewById(R.id.download_item_Name);
            statusView = (UIDownloadStatuTextView) v
                    .findViewById(R.id.download_item_Status);
            sizeView = (TextView) v.findViewById(R.id.download_item_Size);

            iconView.setBackgroundResource(R.drawable.download_defult_icon);
            iconView.setImageResource(R.drawable.download_defult_icon);

            statusView.setOnClickListener(clickListener);
            v.setOnClickListener(clickListener);
            v.setOnLongClickListener(longClickListener);

        }

        public final void bindItem(DownloadInfo item) {
            this.item = item;
            if (item == null)
                return;
            sizeView.setVisibility(View.VISIBLE);

            String installed = item.showSize;
            // The icon is requested with a cache path built from the item's fileName.
            String savePath = FileDownloadConfig.getPackageFilePath(this.item.fileName);
            nameView.setText(this.item.displayName);
            sizeView.setText(installed);
            VolleyLoader.getInstance().get(item.iconUrl,
                    savePath, new ImageListener() {

                        @Override
                        public void onResponse(ImageContainer response,
                                               boolean isImmediate) {
                            String path = FileDownloadConfig.getPackageFilePath(
                                    ViewHolder.this.item.fileName);
                            // The load is asynchronous and the row may have been rebound in the
                            // meantime. Comparing the response's cachePath with the current item's
                            // path stops a stale icon from showing on a recycled row.
                            if (!BitmapUtil.isNullOrRecycled(response.bitmap)
                                    && response.cachePath.equals(
                                    path)) {
                                iconView.setImageBitmap(response.bitmap);
                                iconView.postInvalidate();
                            }
                        }

                        @Override
                        public void onErrorResponse(ErrorVolley error) {

                        }
                    });

            // pv is derived from the total and current sizes and passed with the status to the
            // status view.
            double pv = zh.DownloadInfo.calcPercent(item.fileInfo.totalSize,
                    item.fileInfo.currentSize);
            int s = item.fileInfo.status;
            // a finished download whose app is already installed is shown with status 6
            if (s == 4 && item.callbackParams != null &&
                    AppUtil.isInstalledWithVersion(getApplicationContext(),
                            item.callbackParams.getPackageName(),
                            item.callbackParams.getVersionCode())) {
                s = 6;
            }
            statusView.setDownloadStatus(s, pv, false);
        }

        /**
         * Unlike bindItem, this passes the raw status with no installed check. At status 4 it
         * calls updateItemStatus, which moves the item to the downloaded group and, through
         * updateEmptyState, triggers notifyDataSetChanged so the rows rebind.
         */
        public final void refreshStatus() {
            double pv = zh.DownloadInfo.calcPercent(item.fileInfo.totalSize,
                    item.fileInfo.currentSize);
            statusView.setDownloadStatus(item.fileInfo.status, pv, false);
            if (item.fileInfo.status == 4) {
                updateItemStatus(item);
            }
        }

        public View.OnLongClickListener longClickListener = new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("app_name", item.displayName);
                map.put("pos", "\u4e0b\u8f7d\u7ba1\u7406/\u6e38\u620f\u4e2d\u5fc3");
                BEvent.event("press_app", map);
                // Returning true consumes the long press, so no click follows it.
                showItemActions(v, item);
                return true;
            }
        };

        public View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A finished download (status 4) is opened if the installed version matches,
                // installed if the package check passes, or reset otherwise. Nothing happens when
                // callbackParams is null.
                if (item.fileInfo.status == 4) {
                    Context context = getApplicationContext();
                    if (item.callbackParams != null) {
                        String pkgName = item.callbackParams
                                .getPackageName();
                        if (AppUtil.isInstalledWithVersion(context, pkgName,
                                item.callbackParams
                                        .getVersionCode())) {
                            // 已经安装
                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("app_name", item.displayName);
                            map.put("pos", "\u4e0b\u8f7d\u7ba1\u7406/\u6e38\u620f\u4e2d\u5fc3");
                            BEvent.event("open_app", map);
                            AppUtil.launchPackage(context, pkgName);
                        } else {
                            // 未安装
                            if (AppUtil.isInstalled(getApplicationContext(),
                                    item.fileInfo.path)) {
                                HashMap<String, String> map = new HashMap<String, String>();
                                map.put("app_name", item.displayName);
                                map.put("pos", "\u4e0b\u8f7d\u7ba1\u7406/\u6e38\u620f\u4e2d\u5fc3");
                                BEvent.event("install_app", map);
                                AppUtil.install(getApplicationContext(),
                                        item.fileInfo.path);
                            } else {
                                // 下载文件不完整
                                item.fileInfo.clearProgress();
                                DownloadManager.getInstance().stopNovel(item.fileInfo.path);
                                updateItemStatus(item);
                                adapter.notifyDataSetChanged();
                                APP.showToast(R.string.market_install_file_error);
                            }
                        }
                    }

                } else {
                    // The event name is chosen from the status before toggleTask changes it:
                    // status 1 logs suspend_down_app and any other unfinished status logs
                    // continue_down_app.
                    String action = item.fileInfo.status != 1 ? "continue_down_app"
                            : "suspend_down_app";
                    DownloadManager.getInstance().toggleTask(
                            item.fileInfo.path);
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("app_name", item.displayName);
                    map.put("pos", "\u4e0b\u8f7d\u7ba1\u7406/\u6e38\u620f\u4e2d\u5fc3");
                    BEvent.event(action, map);
                }

            }
        };
    }

    public final void updateEmptyState() {
        // findGroupIndex returns -1 for a group that is absent, and getChildrenCount turns that
        // into 0, so a missing group counts as empty.
        int gdSize = adapter.getChildrenCount(adapter.findGroupIndex(DownloadGroup.GROUP_DOWNLOADED));
        int gingSize = adapter.getChildrenCount(adapter.findGroupIndex(DownloadGroup.GROUP_DOWNLOADING));
        // Only non-empty groups are expanded. For example, 2 downloading and 0 downloaded expands
        // only the downloading group.
        if (gingSize != 0 && gdSize != 0) {
            listView2.expandGroup(adapter.findGroupIndex(DownloadGroup.GROUP_DOWNLOADING));
            listView2.expandGroup(adapter.findGroupIndex(DownloadGroup.GROUP_DOWNLOADED));
        } else if (gingSize != 0 && gdSize == 0) {
            listView2.expandGroup(adapter.findGroupIndex(DownloadGroup.GROUP_DOWNLOADING));
        } else if (gingSize == 0 && gdSize != 0) {
            listView2.expandGroup(adapter.findGroupIndex(DownloadGroup.GROUP_DOWNLOADED));
        }
        if (gdSize == 0 && gingSize == 0) {
            findViewById(R.id.download_task_is_none).setVisibility(View.VISIBLE);
            listView2.setVisibility(View.GONE);
        } else {
            findViewById(R.id.download_task_is_none).setVisibility(View.GONE);
            listView2.setVisibility(View.VISIBLE);
            // The adapter is notified only when the list is shown; with no tasks the list is
            // hidden and the empty view appears.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plugin_list_apk_download_manager);
        initViews();

        listView2 = (ExpandableListView) findViewById(R.id.apkList);
        adapter = new DownloadAdapter();
        listView2.setAdapter(adapter);
        setPageTitle(getString(R.string.market_manage));
        // Runs after the adapter is attached, because adding items and updateEmptyState both use
        // adapter and listView2.
        loadDownloadTasks();
    }

    public class DownloadGroup {
        public int groupId;
        /**
         * Group ids are also sort keys: addGroup orders groups by ascending id, so downloading (1)
         * appears above downloaded (2).
         */
        public static final int GROUP_DOWNLOADING = 1;
        public static final int GROUP_DOWNLOADED = 2;
        public ArrayList<DownloadInfo> items;
        public String groupName;

        public DownloadGroup(String groupName, int groupId) {
            this.groupId = groupId;
            this.groupName = groupName;
            items = new ArrayList<DownloadInfo>();
        }

        public final void addItem(DownloadInfo item) {
            items.add(item);
            // The list is re-sorted by createTime, descending, after every insert, so the newest
            // is first; for example, times 5 then 9 end up as 9, 5.
            if (items != null && items.size() > 1) {
                Collections.sort(items, new Comparator<DownloadInfo>() {
                    @Override
                    public int compare(DownloadInfo lhs, DownloadInfo rhs) {
                        return lhs.createTime < rhs.createTime ? 1 : -1;
                    }

                });
            }
        }

        public final boolean removeItem(DownloadInfo item) {
            boolean result = false;
            int index = -1;
            int count = items.size();
            for (int i = 0; i < count; i++) {
                // Items match by file path, not by identity, so a different DownloadInfo object
                // for the same file is still removed. Only the first match is taken.
                if (items.get(i).fileInfo.path.equals(item.fileInfo.path)) {
                    index = i;
                    break;
                }
            }
            // Returns true only when a match was actually removed; removeItemFromGroups stops
            // scanning groups at the first true.
            if (index != -1 && items.remove(index) != null) {
                result = true;
            }
            return result;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Download state may have changed while the activity was in the background, so the visible
        // rows are refreshed.
        refreshItemViews();
    }

    public class DownloadAdapter extends BaseExpandableListAdapter {

        /**
         * Kept ordered by groupId through addGroup; list positions index into it.
         */
        public ArrayList<DownloadGroup> groups = null;

        public DownloadAdapter() {
            groups = new ArrayList<DownloadGroup>();
        }

        public final void addGroup(DownloadGroup group) {
            groups.add(group);
            Collections.sort(groups, new Comparator<DownloadGroup>() {
                @Override
                public int compare(DownloadGroup lhs, DownloadGroup rhs) {
                    return lhs.groupId > rhs.groupId ? 1 : -1;
                }
            });
        }

        @Override
        public Object getGroup(int groupPosition) {
            // Returns null for an out-of-range position instead of throwing.
            if (groupPosition >= getGroupCount()) {
                return null;
            }
            return groups.get(groupPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are just positions, which matches hasStableIds returning false.
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            // A new row gets a new ViewHolder and a recycled row reuses its tag; the tag is set
            // again either way before binding.
            if (convertView == null) {
                convertView = View.inflate(getApplicationContext(),
                        R.layout.download_list_status_item_layout, null);
                holder = new ViewHolder();
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            convertView.setTag(holder);
            holder.initViews(convertView);
            DownloadInfo item = (DownloadInfo) getChild(groupPosition,
                    childPosition);
            if (item != null) {
                holder.bindItem(item);
            }
            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            int result = 0;
            // An index of -1 or one past the end (for example from findGroupIndex) is caught here
            // and yields 0.
            try {
                ArrayList a = groups.get(groupPosition).items;
                if (a != null) {
                    result = a.size();
                }
            } catch (IndexOutOfBoundsException e) {

            }
            return result;
        }

        public final void removeGroupAt(int position) {
            if (position >= getGroupCount()) {
                return;
            }
            groups.remove(position);
        }

        /**
         * Works in two passes. First it removes the item from the first group holding its path.
         * Then it collects the positions of groups with no children and removes them. For example,
         * removing the only downloading item drops the downloading group, and a later addItem
         * recreates it.
         */
        public final void removeItemFromGroups(DownloadInfo item) {
            int count = getGroupCount();
            int i;
            for (i = 0; i < count; i++) {
                DownloadGroup group = (DownloadGroup) getGroup(i);
                if (group.removeItem(item)) {
                    break;
                }
            }
            ArrayList<Integer> removeCandidate = new ArrayList<Integer>();
            for (i = 0; i < count; i++) {
                if (getChildrenCount(i) == 0) {
                    int groupId = i;
                    removeCandidate.add(groupId);
                }
            }
            i = 0;
            int len = removeCandidate.size();
            while (i < len) {
                removeGroupAt(removeCandidate.get(i));
                i++;
            }
        }

        /**
         * Removing first keeps an item in only one group, which is how a row moves from
         * downloading to downloaded. The target group is created on first use with the given name.
         */
        public final void addItem(int groupId, String groupName, DownloadInfo item) {
            removeItemFromGroups(item);
            int index = findGroupIndex(groupId);
            DownloadGroup group = null;

            if (index == -1) {
                group = new DownloadGroup(groupName, groupId);
                addGroup(group);
            } else {
                group = (DownloadGroup) getGroup(index);
            }
            group.addItem(item);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(getApplicationContext(),
                        R.layout.plugin_download_apk_list_group, null);
            }
            TextView titleView = (TextView) convertView
                    .findViewById(R.id.apk_download_tv);
            DownloadGroup group = (DownloadGroup) getGroup(groupPosition);
            if (group != null) {
                titleView.setText(group.groupName);
            }
            return convertView;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Stays null when either index is out of range; getChildView then skips binding.
            Object result = null;

            try {
                ArrayList<DownloadInfo> items = groups.get(groupPosition).items;
                if (items != null) {
                    result = items.get(childPosition);
                }
            } catch (IndexOutOfBoundsException e) {

            }
            return result;
        }

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * Returns -1 when no group has that id; addItem uses this to decide whether to create the
         * group.
         */
        public final int findGroupIndex(int groupId) {
            int index = -1;
            int len = getGroupCount();
            for (int i = 0; i < len; i++) {
                DownloadGroup group = groups.get(i);
                if (groupId == group.groupId) {
                    index = i;
                    break;
                }

            }
            return index;
        }

    }

    @Override
    public void onDownloadUpdate(DownloadInfo item) {
        // Stops at the first visible row whose item has the same file path; nothing is refreshed
        // when item is null or its row is off screen.
        int count = listView2.getChildCount();

        for (int i = 0; i < count; i++) {
            View v = listView2.getChildAt(i);
            Object obj = v.getTag();
            if (obj != null) {
                ViewHolder holder = (ViewHolder) obj;
                if (item != null && item.fileInfo.path.equals(holder.item.fileInfo.path)) {
                    holder.refreshStatus();
                    break;
                }
            }
        }
    }

    public final void loadDownloadTasks() {
        ArrayList<DownloadInfo> result = DownloadManager.getInstance().listByStatus(6);
        // A null result is treated as an empty list.
        int len = result == null ? 0 : result.size();
        for (int i = 0; i < len; i++) {
            DownloadInfo item = result.get(i);
            // status 4: download finished
            if (item.fileInfo.status == 4) {
                adapter.addItem(DownloadGroup.GROUP_DOWNLOADED, getString(R.string.download_text_downloaded), item);
            } else {
                adapter.addItem(DownloadGroup.GROUP_DOWNLOADING, getString(R.string.download_text_downloading), item);
            }
        }
        updateEmptyState();
    }

    @Override
    public void onDeleteClick(View v, DownloadInfo item) {
        if (item == null)
            return;
        // Only items with fileType 6 are handled; others are ignored.
        if (item.fileType == 6) {
            DownloadManager.getInstance().setCancelled(item.getLocalPath(), true);
            FILE.delete(item.getLocalPath());
            adapter.removeItemFromGroups(item);
            updateEmptyState();
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("app_name", item.displayName);
            map.put("pos", "\u4e0b\u8f7d\u7ba1\u7406/\u6e38\u620f\u4e2d\u5fc3");
            BEvent.event("delete_file", map);
        }
    }

    public final void updateItemStatus(DownloadInfo item) {
        if (item == null)
            return;
        // Only the move to the downloaded group refreshes the empty state. The other branch
        // regroups silently, so a caller must notify the adapter itself, as the click handler
        // does.
        if (item.fileInfo.status == 4) {
            adapter.addItem(DownloadGroup.GROUP_DOWNLOADED, getString(R.string.download_text_downloaded), item);
            updateEmptyState();
        } else {
            adapter.addItem(DownloadGroup.GROUP_DOWNLOADING, getString(R.string.download_text_downloading), item);
        }
    }

}
