/*
 * Lets the user reorder store tabs by dragging rows. The tab list arrives as the "sort_data" extra
 * and is shown through SortListAdapter, with an ItemTouchHelper that starts drags when
 * bindViewHolder asks. On finish, if the adapter reports a changed order, the list is returned as
 * the activity result and saved through StoreTabSaver. A tip stays visible until it is closed or
 * the first drag happens, and the key_sort_tip preference remembers that.
 */
package com.torbedor.iReader.nativeBookStore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.nativeBookStore.adapter.SortListAdapter;
import com.torbedor.iReader.nativeBookStore.helper.SimpleItemTouchHelperCallback;
import com.torbedor.iReader.nativeBookStore.model.StoreTabBean;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import hk.StoreTabSaver;

import java.io.Serializable;
import java.util.List;

import itemtouch.DragStartListener;

public class SortTabActivity extends ActivityBase implements View.OnClickListener, DragStartListener {
    public RecyclerView recyclerView;
    public SortListAdapter adapter;
    public ItemTouchHelper itemTouchHelper;
    public List<StoreTabBean> initialTabs;
    public View tipView;
    public View closeButton;

    /**
     * The same list object is handed to the adapter, and it is what saveResult returns and saves.
     */
    public List<StoreTabBean> sortData;    //排序后的数据

    public final void saveResult() {
        // When the order did not change, no result is set, so the caller receives the default
        // cancelled result.
        if (adapter != null && adapter.isOrderChanged()) { //如果进行了排序
            Intent intent = new Intent();
            intent.putExtra("sort_data", (Serializable) sortData);
            setResult(Activity.RESULT_OK, intent);
            StoreTabSaver.saveSortData(sortData);
        }
    }

    @Override
    public void finish() {
        // The result has to be set before super.finish() for the caller to receive it.
        saveResult();
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_iv_back) {
            finish();
        } else if (v.getId() == R.id.store_tip_close) {
            tipView.setVisibility(View.GONE);
            // Storing the flag keeps the tip hidden on later visits as well.
            SPHelper.getInstance().setBoolean("key_sort_tip", true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_tab_sort_layout);
        recyclerView = findViewById(R.id.store_tab_list_recycleview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new ExceptionLinearLayoutManager(this));


        ZYTitleBar zyTitleBar = ((ZYTitleBar) findViewById(R.id.public_title));
        tipView = findViewById(R.id.store_tab_tip);
        closeButton = findViewById(R.id.store_tip_close);
        closeButton.setOnClickListener(this);
        zyTitleBar.setTitleRes(R.string.store_tab_sort_title);
        zyTitleBar.getLeftIconView().setOnClickListener(this);

        // Any failure during setup, such as a failed cast of the extra, ends the activity.
        // saveResult's null check on adapter covers that early finish.
        try {
            if (!SPHelper.getInstance().getBoolean("key_sort_tip", false)) {
                tipView.setVisibility(View.VISIBLE);
            }
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // With no extras, sortData stays null and is passed to the adapter as it is.
                sortData = (List<StoreTabBean>) bundle.getSerializable("sort_data");
            }
            adapter = new SortListAdapter(this, sortData);
            recyclerView.setAdapter(adapter);


            ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(adapter, new SimpleItemTouchHelperCallback.DragListener() {
                @Override
                public void onDrag() {
                    // The preference is written only if the tip was actually showing. The view is
                    // hidden either way.
                    if (tipView.isShown()) {
                        SPHelper.getInstance().setBoolean("key_sort_tip", true);
                    }
                    tipView.setVisibility(View.GONE);
                }
            });
            itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(recyclerView);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }

    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        // Depends on onCreate having created itemTouchHelper, which does not happen if setup
        // threw.
        itemTouchHelper.startDrag(holder);
    }
}
