/*
 * Lets the user pick a reader skin on top of ActivityPluginBase. onCreate runs the base setup,
 * then initSkinView adds the header and footer, binds SkinAdapter and calls refreshList.
 * refreshList shows type-2 entries already held by DownloadManager, or starts a DownloadListLoader
 * fetch when there are none. Fetched results go into DownloadManager on the UI thread, and the
 * adapter is then refilled from it. A row tap either applies a finished skin whose folder exists
 * or toggles its download; applying saves the name to the general config and restarts
 * HomeActivity.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import dialog.DialogListener;
import ni.DownloadInfo;
import download.DownloadListLoader;
import download.DownloadManager;
import BitmapCache.BitmapUtil;

/**
 * Skin list: a fixed header row for the built-in skin, then skins of type 2 from DownloadManager,
 * then a footer that reloads the list.
 */
public class ActivitySkin extends ActivityPluginBase {

    /**
     * Read in applySkin as the "pos" property of the skin_select event, with 0 when the extra is
     * absent.
     */
    public static final String SKIN_POS_EXTRA = "skin_pos";
    public SkinAdapter adapter;
    /**
     * Captured from config in initSkinView. Rows whose name equals it are marked current, and
     * refreshList scrolls to that row.
     */
    public String currentSkin;
    /**
     * Status 5 shows a list-over toast and adds the results, and status 0 shows a network-error
     * toast; both close the progress dialog. Any other status changes nothing, so the dialog stays
     * open.
     */
    public DownloadListLoader.Listener downloadListener = new DownloadListLoader.Listener() {
        @Override
        public void onResult(int status, ArrayList<DownloadInfo> result) {
            switch (status) {
                case 5:
                    APP.showToast(R.string.skin_list_over);
                    addSkins(result);
                    APP.hideProgressDialog();
                    break;
                case 0:
                    APP.showToast(R.string.tip_net_error);
                    APP.hideProgressDialog();
                    break;
            }
        }
    };
    public View.OnClickListener footerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadSkinList();
        }
    };


    public final void loadSkinList() {
        // Cancelling the dialog cancels whatever loader reader holds at that moment.
        APP.showProgressDialog(getString(R.string.dealing_tip), new DialogListener() {
            @Override
            public void onEvent(Object object) {
                if (reader != null) {
                    reader.cancel();
                }
            }
        }, null);
        // Each call creates a fresh loader and fetches type 2, the same type the adapter filters
        // on.
        reader = new DownloadListLoader(downloadListener);
        reader.fetchForType(2);

    }

    public final void addSkins(final ArrayList<DownloadInfo> result) {
        // Results are posted to the UI thread before they touch DownloadManager and the adapter. A
        // null result counts as empty.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int size = result == null ? 0 : result.size();
                for (int i = 0; i < size; ++i) {
                    DownloadManager.getInstance().putNovel(result.get(i));
                }
                // The adapter gets the whole filtered list from DownloadManager, not only the new
                // results, so entries added earlier stay visible.
                adapter.setItems(DownloadManager.getInstance().filterByType(2));
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void applySkin(String name) {
        // An empty name or the skin already in use returns early, so no event, task, config write
        // or restart happens.
        if (TextUtils.isEmpty(name)) {
            return;
        }

        if (ConfigMgr.getInstance().getGeneralConfig().mReaderSkin.equals(name))
            return;

        // 记录设定皮肤
        HashMap<String, String> pros = new HashMap<String, String>();
        pros.put("pos", String.valueOf(getIntent().getIntExtra(SKIN_POS_EXTRA, 0)));
        pros.put("val", name);
        BEvent.event("skin_select", pros);

        // The steps run in this order: event, feature task, config write, then a HomeActivity
        // start carrying apply_skin_flag.
        TaskMgr.getInstance().addFeatureTask(17);
        ConfigMgr.getInstance().getGeneralConfig().setReaderSkin(name);
        Intent intent = new Intent();
        intent.setClass(ActivitySkin.this, HomeActivity.class);
        intent.putExtra("apply_skin_flag", true);
        // CLEAR_TASK is added only when no HomeActivity is alive.
        if (!APP.isHomeActivityAlive)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // This activity finishes, with the base slide-out transition, before HomeActivity is
        // started.
        finish();
        safedkStartActivity(this, intent);
    }

    /**
     * When nothing is cached it starts a fetch and leaves the adapter as it was, and the scroll
     * loop below then finds no items. isAll false also scrolls to the current skin.
     */
    public final void refreshList(boolean isAll) {
        List<DownloadInfo> items = DownloadManager.getInstance().filterByType(2);
        if (items == null || items.isEmpty()) {
            loadSkinList();
        } else {
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }

        if (!isAll) {
            int size = items == null ? 0 : items.size();
            for (int i = 0; i < size; ++i) {
                DownloadInfo item = items.get(i);
                if (item.displayName.equals(currentSkin)) {
                    // ListView positions count the header row. For example, the third skin (i = 2)
                    // with one header goes to position 3.
                    listView.setSelection(i + listView.getHeaderViewsCount());
                    break;
                }
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSkinView();
    }

    @Override
    public void onDownloadUpdate(DownloadInfo item) {
        // Updates for file types other than 2 are ignored.
        if (item != null && item.fileType != 2)
            return;
        // Only the children currently visible are scanned, and the first row with a matching path
        // is refreshed. The footer has no tag, and the header holder has no item, so both are
        // skipped.
        int size = listView.getChildCount();
        View view;
        SkinHolder holder;
        for (int i = 0; i < size; ++i) {
            view = listView.getChildAt(i);
            if (view == null) {
                continue;
            }
            Object tag = view.getTag();
            if (tag != null) {
                // Every tagged child is a SkinHolder, because the header and the adapter rows set
                // one and the footer sets none.
                holder = (SkinHolder) tag;
            } else {
                continue;
            }
            if (holder.item != null && holder.item.fileInfo.path.equals(item.fileInfo.path)) {
                holder.refreshStatus();
                break;
            }
        }
    }

    public final void initSkinView() {
        setPageTitle(getString(R.string.title_skin));
        currentSkin = ConfigMgr.getInstance().getGeneralConfig().mReaderSkin;
        Context appContext = getApplicationContext();

        // A 10 dp gap between rows, converted to pixels.
        listView.setDividerHeight(Util.dipToPixel(appContext, 10));
        // The header reuses the row layout so the built-in skin looks like a downloaded one.
        View itemView = View.inflate(appContext, R.layout.skin_list_item_layout, null);

        View buttonView = View.inflate(ActivitySkin.this, R.layout.list_footer_load_more_layout, null);
        // Header and footer are added before setAdapter, which older Android versions require.
        listView.addHeaderView(itemView);
        listView.addFooterView(buttonView);
        buttonView.setOnClickListener(footerClickListener);
        adapter = new SkinAdapter();
        listView.setAdapter(adapter);

        SkinHolder holder = new SkinHolder();
        holder.findViews(itemView);
        // Shows the built-in skin with the same fixed name that defaultSkinClickListener applies,
        // no size text and status 4. The name comparison marks it current when it is the
        // configured skin.
        holder.render("\u7ecf\u5178\u6728\u7eb9", "", 0, 4);
        // render has just installed clickListener, which reads item. These lines replace it
        // because the header holder never has an item bound.
        holder.statusText.setOnClickListener(defaultSkinClickListener);
        holder.icon.setOnClickListener(defaultSkinClickListener);
        itemView.setTag(holder);
        // refreshList(false) both fills the list and scrolls to the current skin.
        refreshList(false);
    }

    /**
     * Logs the call, then skips a null intent.
     */
    public static void safedkStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * One holder per row view, stored as the view's tag. item is the last DownloadInfo bound, so
     * click and image callbacks see what the row shows now.
     */
    public class SkinHolder {
        public TextView nameText;
        public TextView sizeText;
        public UIDownloadStatuTextView statusText;
        public UIDownloadIconImageView icon;

        public DownloadInfo item;

        public final void findViews(View v) {
            nameText = (TextView) v.findViewById(R.id.download_item_Name);
            icon = (UIDownloadIconImageView) v.findViewById(R.id.download_item_icon);
            statusText = (UIDownloadStatuTextView) v.findViewById(R.id.download_item_Status);
            sizeText = (TextView) v.findViewById(R.id.download_item_Size);
            ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
            // The icon height becomes a third of the display width; the params are changed in
            // place before the row is laid out.
            layoutParams.height = DeviceInfor.DisplayWidth() / 3;

        }

        /**
         * A null item clears the holder's item and leaves the old text on screen.
         */
        public final void bind(DownloadInfo item) {
            this.item = item;
            if (item == null) {
                return;
            }
            sizeText.setVisibility(View.VISIBLE);
            String sizeText = getString(R.string.skin_list_skin_size) + item.showSize;
            double percent = zh.DownloadInfo.calcPercent(item.fileInfo.totalSize, item.fileInfo.currentSize);
            render(item.displayName, sizeText, percent, item.fileInfo.status);

            // The hashed icon path is the cache key that onResponse compares against.
            String name = FileDownloadConfig.getDownloadFullIconPathHashCode(item.fileName);
            VolleyLoader.getInstance().get(getApplicationContext(), R.drawable.software_skin_default);
            // On error the default drawable set by render stays in place.
            VolleyLoader.getInstance().get(item.iconUrl, name, new ImageListener() {

                @Override
                public void onErrorResponse(ErrorVolley error) {

                }

                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    // compare with the holder's current item, the view may have been reused
                    String name = FileDownloadConfig.getDownloadFullIconPathHashCode(SkinHolder.this.item.fileName);
                    // Null or recycled bitmaps are skipped.
                    if (!BitmapUtil.isNullOrRecycled(response.bitmap) && response.cacheKey.equals(name)) {
                        icon.setImageBitmap(response.bitmap);
                        icon.postInvalidate();
                    }
                }
            });
        }

        /**
         * Reuses the item already bound and updates only the status view, leaving name and size as
         * they are.
         */
        public final void refreshStatus() {
            double percent = zh.DownloadInfo.calcPercent(item.fileInfo.totalSize, item.fileInfo.currentSize);
            statusText.setDownloadStatus(item.fileInfo.status, percent, item.displayName.equals(currentSkin));
        }

        /**
         * Each call resets the icon to the default drawable and reattaches clickListener, so a
         * reused row does not keep the previous icon while its own image loads.
         */
        public final void render(String name, String showSize, double percent, int status) {
            nameText.setText(name);
            sizeText.setText(showSize);
            statusText.setDownloadStatus(status, percent, name.equals(currentSkin));
            icon.setBackgroundResource(R.drawable.software_skin_default);
            icon.setImageResource(R.drawable.software_skin_default);
            statusText.setOnClickListener(clickListener);
            icon.setOnClickListener(clickListener);
        }

        public View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a finished download whose skin folder exists is applied. Anything else,
                // including a finished skin with a missing folder, toggles the task for its path.
                if (item.fileInfo.status == 4 && FILE.isDirExist(FileDownloadConfig.getSkinFilePath(item.displayName))) {
                    applySkin(item.displayName);
                } else {
                    DownloadManager.getInstance().toggleTask(item.fileInfo.path);
                }
            }
        };

    }

    public View.OnClickListener defaultSkinClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            applySkin("\u7ecf\u5178\u6728\u7eb9");
        }
    };

    /**
     * Rows map to items by position, and getItemId returns that position.
     */
    public class SkinAdapter extends BaseAdapter {
        public List<DownloadInfo> items;

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null before setItems has been called.
            return items == null ? null : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView;
            SkinHolder holder;
            // Recycled views bring their SkinHolder in the tag; new views are inflated and tagged
            // here.
            if (convertView == null) {
                itemView = View.inflate(getApplicationContext(), R.layout.skin_list_item_layout, null);
                holder = new SkinHolder();
                holder.findViews(itemView);
                itemView.setTag(holder);
            } else {
                itemView = convertView;
                holder = (SkinHolder) itemView.getTag();
            }
            holder.bind((DownloadInfo) getItem(position));
            return itemView;
        }

        /**
         * Keeps the given reference; callers call notifyDataSetChanged afterwards.
         */
        public final void setItems(List<DownloadInfo> items) {
            this.items = items;
        }

    }

}
