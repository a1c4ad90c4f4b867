/*
 * Shows a pull-to-refresh list of reward tasks supplied by a presenter, and opens a detail screen
 * when a task is tapped. loadData is the one entry for every load: view creation, swipe,
 * error-view retry, a returning detail screen and loadDataIfNeeded all go through it. It sets
 * refreshPending, shows the spinner, then asks the presenter. The presenter answers through
 * showRewardData or onLoadError, and both clear the flag and stop the spinner. The presenter is
 * built in onCreate, so it already exists when the views are created.
 */
package com.torbedor.iReader.active.welfare.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.active.bean.MissionRewardBean;
import com.torbedor.iReader.active.bean.MissionRewardItemBean;
import com.torbedor.iReader.active.bean.MissionRewardTaskBean;
import com.torbedor.iReader.active.welfare.ActivityMissionDetail;
import com.torbedor.iReader.active.welfare.adapter.MissionRewardListAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.List;

import errorview.LoadErrorView;

import missionview.MissionRewardView;

import statistics.EventParams;

import presenter.MissionRewardPresenter;

/**
 * 任务中心_领奖tab
 */
public class MissionRewardFragment extends BookStoreFragmentBase implements MissionRewardView {
	public SwipeRefreshLayout refreshLayout;
	public RecyclerView recyclerView;
	public MissionRewardListAdapter adapter;
	public LoadErrorView loadingErrorHelper;
	public MissionRewardPresenter presenter;
	/**
	 * Request code for the task detail screen; onActivityResult reacts only to this code together
	 * with RESULT_OK.
	 */
	public static final int REQUEST_CODE_DETAIL = 103;
	public static final int REQUEST_CODE_SECONDARY = 104;

	/**
	 * Last bean passed to showRewardData; null until the first successful load.
	 */
	public MissionRewardBean rewardBean;

	/**
	 * Set only by loadDataIfNeeded; the load started from onViewCreated does not set it, so the
	 * first loadDataIfNeeded call still loads once more.
	 */
	public boolean loaded = false;
	/**
	 * True from loadData until a result arrives; the delayed spinner task reads it so that a fast
	 * result keeps the spinner off.
	 */
	public boolean refreshPending = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before onCreateView, so the presenter null check in loadData passes once the
		// views exist.
		presenter = new MissionRewardPresenter(this);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		setShowTitleBar(false);
		// rootView must be assigned before initViews, which looks up every child through it.
		rootView = inflater.inflate(R.layout.mission_reward_layout, container, false);
		initViews();
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The first load waits until the view hierarchy has been returned.
		loadData();
	}

	private void initViews() {
		refreshLayout = rootView.findViewById(R.id.mission_swipe_refresh_layout);
		refreshLayout.setColorSchemeColors(ContextCompat.getColor(APP.getAppContext(), R.color.app_theme_color));
		recyclerView = rootView.findViewById(R.id.mission_recycler_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
		adapter = new MissionRewardListAdapter(getHostActivity());
		recyclerView.setAdapter(adapter);
		adapter.setTaskClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The adapter is expected to tag each clicked view with its MissionRewardTaskBean;
				// the cast and the later field reads depend on it.
				MissionRewardTaskBean taskInfo = (MissionRewardTaskBean) v.getTag();
				Intent intent = new Intent(v.getContext(), ActivityMissionDetail.class);
				intent.putExtra("task_info", taskInfo);
				// The result comes back to onActivityResult under REQUEST_CODE_DETAIL.
				startActivityForResult(intent, REQUEST_CODE_DETAIL);
				Util.overridePendingTransition(getHostActivity(), R.anim.push_left_in, R.anim.push_left_out);
				BEvent.umEvent("activity_operation", EventParams.of("operation",
								"click_task_item",
								"activity_id",
								String.valueOf(taskInfo.id),
								"activity_name",
								taskInfo.name
						)
				);
			}
		});
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				loadData();
			}
		});

		//加载错误
		loadingErrorHelper = LoadErrorView.create((ViewStub) rootView.findViewById(com.torbedor.read.storytube.R.id.loading_error_view_stub), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Retry from the error view reloads through the same path as a swipe.
				loadData();
			}
		});

		// Logged each time the view is built, because initViews runs from onCreateView.
		BEvent.umEvent("page_show", EventParams.of("page_name", "welfare_task_page"));
	}

	private void loadData() {
		// Loads are ignored once the fragment is destroyed.
		if (!isFragmentDestroyed()) {
			// refreshLayout is null before the view is created, so early calls do nothing.
			if (refreshLayout != null && presenter != null) {
				refreshPending = true;
				// If the result arrives within the 50 ms delay, refreshPending is already false
				// and the posted task leaves the spinner off. With no handler, the load still runs
				// but no spinner is shown.
				if (refreshLayout.getHandler() == null) {
					// 控件尚未attach时延迟显示刷新状态
					if (handler != null) {
						handler.postDelayed(() -> {
							if (refreshPending) {
								refreshLayout.setRefreshing(true);
							}
						}, 50);
					}
				} else {
					refreshLayout.setRefreshing(true);
				}
				// 开始加载数据
				presenter.loadMissions();
			}
		}
	}

	/**
	 * Loads at most once per instance through this path, no matter how often it is called.
	 */
	public void loadDataIfNeeded() {
		if (!loaded) {
			loaded = true;
			loadData();
		}
	}

	@Override
	public void showRewardData(final MissionRewardBean rewardBean, List<MissionRewardItemBean> pageItems) {
		// Cleared before the spinner stops, so a still-pending delayed task cannot turn it back
		// on.
		refreshPending = false;
		refreshLayout.setRefreshing(false);
		loadingErrorHelper.hide();
		this.rewardBean = rewardBean;
		adapter.setItems(pageItems);
	}

	@Override
	public void onLoadError() {
		refreshPending = false;
		refreshLayout.setRefreshing(false);
		loadingErrorHelper.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads only when the detail screen finished with RESULT_OK and set is_need_refresh to
		// true.
		if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_DETAIL) {
			boolean needRefresh = data.getBooleanExtra("is_need_refresh", false);
			if (needRefresh) {
				loadData();
			}
		}
	}

	@Override
	public String getPageName() {
		return "welfare_task_detail_page";
	}

}
