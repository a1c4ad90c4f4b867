package com.torbedor.iReader.active.welfare;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torbedor.iReader.active.bean.MissionDetailBean;
import com.torbedor.iReader.active.bean.MissionDetailItemBean;
import com.torbedor.iReader.active.bean.MissionRewardTaskBean;
import com.torbedor.iReader.active.welfare.adapter.MissionDetailListAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import java.util.List;

import errorview.LoadErrorView;

import presenter.MissionRewardPresenter;

import router.PageRouter;

import ui.MissionDetailView;

/**
 * 任务详情: one task of the mission reward tab ("task_info" extra) with its gifts, which the user
 * claims one by one or a grid cell at a time. The result tells the tab whether to reload
 * ("is_need_refresh").
 */
public class ActivityMissionDetail extends ActivityBase implements MissionDetailView, MissionDetailListAdapter.ActionListener {
    public MissionRewardTaskBean task;
    public MissionRewardPresenter presenter;
    public MissionDetailListAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    public LoadErrorView errorView;
    public boolean needRefresh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mission_detail_layout);
        task = (MissionRewardTaskBean) getIntent().getSerializableExtra("task_info");
        ZYTitleBar titleBar = findViewById(R.id.public_title);
        titleBar.setTitleText(task == null ? null : task.display_name);
        titleBar.getLeftIconView().setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.mission_detail_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MissionDetailListAdapter(null, task);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        refreshLayout = findViewById(R.id.mission_detail_swipe_refresh_layout);
        refreshLayout.setOnRefreshListener(this::loadTask);
        errorView = LoadErrorView.create((ViewStub) findViewById(R.id.loading_error_view_stub), v -> loadTask());
        presenter = new MissionRewardPresenter(this, task);
        if (task == null) {
            errorView.show();
        } else {
            loadTask();
        }
    }

    public void loadTask() {
        if (task == null) {
            onLoadError();
            return;
        }
        refreshLayout.setRefreshing(true);
        presenter.loadTask(String.valueOf(task.id));
    }

    @Override
    public void onTaskLoaded(MissionRewardTaskBean task) {
        this.task = task;
        presenter.task = task;
        adapter.taskBean = task;
        presenter.loadDetail(String.valueOf(task.id));
    }

    @Override
    public void onTaskLoadFailed() {
        onLoadError();
    }

    @Override
    public void onLoadError() {
        refreshLayout.setRefreshing(false);
        errorView.show();
    }

    @Override
    public void onDetailLoaded(List<MissionDetailItemBean> items) {
        refreshLayout.setRefreshing(false);
        errorView.hide();
        adapter.setItems(items);
    }

    @Override
    public void onGiftClick(int pos, MissionDetailBean.GiftItem item) {
        presenter.receiveGift(pos, item);
    }

    @Override
    public void onGridItemClick(int pos, int gridPosition, List<MissionDetailBean.GiftItem> items) {
        presenter.receiveAllGifts(pos, gridPosition, items);
    }

    @Override
    public void onButtonClick(View view) {
        if (task != null && task.op_info != null && !TextUtils.isEmpty(task.op_info.url)) {
            PageRouter.open(task.op_info.url, null);
        }
    }

    @Override
    public void onGiftReceived(int position) {
        needRefresh = true;
        adapter.markGiftDrawn(position);
        APP.showToast(R.string.mission_detail_gift_reward_success);
    }

    @Override
    public void onGiftReceiveFailed(int position) {
        APP.showToast(R.string.mission_detail_gift_reward_failure);
    }

    /** Called on the presenter's worker thread; type is the grid row, groupIndex its cell. */
    @Override
    public void onAllGiftsReceived(int type, int groupIndex, int success, int total) {
        runOnUiThread(() -> {
            if (success > 0) {
                needRefresh = true;
                adapter.markGridGiftDrawn(type, groupIndex);
            }
            APP.showToast(success == total ? R.string.mission_detail_gift_reward_success : R.string.mission_detail_gift_reward_failure);
        });
    }

    @Override
    public void finish() {
        setResult(RESULT_OK, new Intent().putExtra("is_need_refresh", needRefresh));
        super.finish();
    }

    @Override
    public void onDestroy() {
        presenter.detach();
        super.onDestroy();
    }
}
