/*
 * Base for download-list screens. onCreate calls initActivity, which sets the plugin_list_manager
 * layout, reads display density and the optional "downloads" string-array extra, then runs
 * initViews to wire the title bar and find the list view. onHandleMessage passes each non-null
 * download status payload to the abstract onDownloadUpdate that subclasses implement. A tap on an
 * item goes through showItemActions: an item not in status 4 gets a one-entry cancel menu, and one
 * in status 4 gets a menu chosen by file type. The menus lead to the onCancelDownload and
 * onDeleteClick hooks, which do nothing here.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.MSG;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.ZYMenuPopWindow;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import ni.DownloadInfo;
import download.DownloadListLoader;

public abstract class ActivityPluginBase extends ActivityBase {

    public ZYTitleBar titleBar;
    public ListView listView;
    public float density;
    /**
     * Subclasses create and replace this loader; ActivitySkin makes a new one on each list load
     * and cancels it from its progress dialog.
     */
    public DownloadListLoader reader;
    public String[] downloads;//下载列表

    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    /**
     * The entries depend on fileType: type 17 gets an uninstall entry and type 6 a delete-file
     * entry. Any other type falls through the switch with no entries set.
     */
    public final void showPopMenu(View v, final DownloadInfo item) {
        ZYMenuPopWindow menu = new ZYMenuPopWindow();
        switch (item.fileType) {
            case 17:
                menu.setMenus(R.string.plugin_uninstall);
                break;
            case 6:
                menu.setMenus(R.string.market_delete_file);
                break;
        }
        AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a clicked id equal to this fixed constant reaches onDeleteClick; every
                // other id is ignored.
                if (id == 2131822178L) {
                    onDeleteClick(view, item);
                }
            }
        };
        menu.setOnItemClick(listener);
        menu.show(v);
    }

    /**
     * A null item shows no menu. The file status picks which menu opens, anchored at v.
     */
    public void showItemActions(View v, DownloadInfo item) {
        if (item == null) {
            return;
        }
        // 4: download finished
        if (item.fileInfo.status != 4) {
            showCancelMenu(v, item);
        } else {
            showPopMenu(v, item);
        }
    }

    public void initTitleBar() {
        titleBar = (ZYTitleBar) findViewById(R.id.public_title);
        titleBar.setIconOnClickListener(backClickListener);
    }

    /**
     * When there is no intent or no extra, downloads stays null. initViews has to run after
     * setContentView because it looks up views in this layout.
     */
    public void initActivity() {
        setContentView(R.layout.plugin_list_manager);
        density = DeviceInfor.displayDensity(getApplicationContext());
        Intent intent = getIntent();
        if (intent != null) {
            downloads = intent.getStringArrayExtra("downloads");
        }
        initViews();
    }

    public void initViews() {
        initTitleBar();
        listView = (ListView) findViewById(R.id.plugin_main_list);
    }

    @Override
    public void finish() {
        super.finish();
        // The slide-right transition is set after super.finish, and backClickListener goes through
        // this method too.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * Needs initTitleBar to have run first, otherwise titleBar is still null.
     */
    public void setPageTitle(String title) {
        titleBar.setTitleText(title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout and views are ready once super.onCreate returns, which subclasses such as
        // ActivitySkin depend on for their own setup.
        initActivity();
    }

    public final void showCancelMenu(View v, final DownloadInfo item) {
        int[] menuResId = new int[]{R.string.cancel_download};
        ZYMenuPopWindow menu = new ZYMenuPopWindow(menuResId);
        AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cancel hook runs only when the reported id equals the cancel_download string
                // resource.
                if (id == R.string.cancel_download) {
                    onCancelDownload(view, item);
                }
            }
        };
        menu.setOnItemClick(listener);
        menu.show(v);
    }

    /**
     * Gets the DownloadInfo carried by a MSG_FILE_DOWNLOAD_STATUS message, and never null.
     */
    public abstract void onDownloadUpdate(DownloadInfo item);

    public void onDeleteClick(View v, DownloadInfo item) {
    }

    public void onCancelDownload(View view, DownloadInfo item) {
    }

    /**
     * 处理刷新完成信息 <br/>
     */
    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // MSG_FILE_DOWNLOAD_STATUS carries a DownloadInfo. A null payload is dropped instead of being
        // passed to onDownloadUpdate.
        switch (msg.what) {
            case MSG.MSG_FILE_DOWNLOAD_STATUS:
                if (msg.obj != null) {
                    onDownloadUpdate((DownloadInfo) msg.obj);
                }
                break;
        }
    }
}
