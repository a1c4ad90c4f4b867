/*
 * Handles the activity-and-prize request that PrizeCallback sends. When a received prize is
 * present, it wraps the prize in EventCompleteTask and posts it through EventHelper; failures are
 * only logged.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.kt.model.ActivityPrizeInfo;
import com.torbedor.read.kt.model.EventCompleteTask;

import events.EventHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetainCallback implements Callback<Result<ActivityPrizeInfo>> {

    public final PrizeCallback callback;

    public RetainCallback(final PrizeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<Result<ActivityPrizeInfo>> call, Throwable t) {
        LOG.E("getOnGoingActivity", "getActivityAndPrize getRetainTest onFailure");
    }

    @Override
    public void onResponse(Call<Result<ActivityPrizeInfo>> call, Response<Result<ActivityPrizeInfo>> response) {
        // Each level is checked, so a missing body, inner body or prize posts nothing and logs
        // nothing.
        if (response.body() != null && response.body().body != null && response.body().body.getReceivePrize() != null) {
            LOG.E("retain", "getReceivePrize() != null");
            EventHelper.post(new EventCompleteTask(response.body().body.getReceivePrize()));
        }
    }
}
