/*
 * Shows the user's recharge history as one list that is never paged. onCreate calls loadData,
 * which turns on the refresh spinner and requests the record list over HTTPS. The callback parses
 * the JSON, keeps only the items that are displayable and hands them to showRecords. showRecords
 * moves to the UI thread, fills the adapter made in initListView and shows the empty view when
 * nothing is left. Page start and end analytics follow onResume and onPause.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import statistics.EventParams;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import adapter.ChargeRecordAdapter;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.nativeBookStore.model.ChargeItemBean;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值记录
 */
public class ActivityChargeRecoder extends ZYBaseListActivity implements View.OnClickListener {
	/**
	 * Created in initListView and filled by showRecords with the filtered records.
	 */
	public ChargeRecordAdapter adapter;

	public static void start(Context context) {
		Intent intent = new Intent(context, ActivityChargeRecoder.class);
		startActivitySafely(context, intent);
	}

	@Override
	public void loadData() {
		refreshLayout.setRefreshing(true);

		String url = "https://api.bookstore.example/account/recharge/list";
		// Event type 0, and any server or parse error, lead to the empty view. Type 5 carries the
		// raw response string. Other event types fall through with no action.
		RequestUtil.onGetData(true, false, url, new OnHttpsEventCacheListener() {
			@Override
			public void onHttpEvent(boolean isCache, int eventType, Object object) {
				switch (eventType) {
					case 0:
						showNoDataView();
						break;
					case 5:
						if (object != null) {
							try {
								JSONObject json = new JSONObject((String) object);
								// A nonzero code sends the screen to the empty view; body.data is
								// read only when the code is 0. Example: data with three entries,
								// one of them not displayable, gives a two-item list.
								if (json.getInt("code") == 0) {
									JSONArray jsonArray = json.getJSONObject("body").getJSONArray("data");
									List<ChargeItemBean> list = new ArrayList<>();
									for (int i = 0; i < jsonArray.length(); i++) {
										ChargeItemBean item = ChargeItemBean.parse(jsonArray.getJSONObject(i));
										if (item.isDisplay()) {
											list.add(item);
										}
									}
									showRecords(list);
								} else {
									showNoDataView();
								}
							} catch (JSONException exception) {
								showNoDataView();
							}
						} else {
							showNoDataView();
						}
						break;
				}
			}
		});
	}

	@Override
	public void initListView() {
		super.initListView();
		adapter = new ChargeRecordAdapter(this);
		listView.setAdapter(adapter);
		BEvent.umEvent("page_show", EventParams.of("page_name", "me_account_rechargerecord_page"));
	}

	/**
	 * Returning false turns paging off, so the whole history comes from the single request in
	 * loadData.
	 */
	@Override
	public boolean hasLoadMore() {
		return false;
	}

	@Override
	public void onViewsInitialized() {
		titleBar.setTitleRes(R.string.account_detail_recharge_record);
	}

	@Override
	public void finish() {
		super.finish();
		Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
	}

	public final void showRecords(final List<ChargeItemBean> records) {
		// Posted with runOnUiThread so that the list and its views are changed on the UI thread,
		// whatever thread the HTTP callback runs on.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ActivityChargeRecoder.this.refreshLayout.setRefreshing(false);
				listView.setVisibility(View.VISIBLE);
				adapter.setData(records);
				// The count is read after setData, so a list filtered down to zero items (all
				// hidden by isDisplay) also shows the empty-record view. A null noDataView is
				// skipped.
				if (adapter.getCount() <= 0 && noDataView != null) {
					noDataView.setVisibility(View.VISIBLE);
					noDataView.showNoData(getDrawable(R.drawable.no_data_record), APP.getString(R.string.charge_empty), 0.66F, null, false, null);
				}
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadData();
		BEvent.firebaseScreenEvent("recharge_history");
	}

	@Override
	public void onPause() {
		super.onPause();
		BEvent.umOnPageEnd("me_account_rechargerecord_page");
		BEvent.umOnPagePause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		BEvent.umOnPageStart("me_account_rechargerecord_page");
		BEvent.umOnPageResume(this);
	}

	/**
	 * Returns without starting anything when the intent is null; the log line is written before
	 * that check.
	 */
	public static void startActivitySafely(Context context, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		context.startActivity(intent);
	}

}
