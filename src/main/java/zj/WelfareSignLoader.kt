/*
 * Asks the server for the welfare card state and reduces the reply to exactly one of three
 * callback outcomes, checked in a fixed priority order. Every exit path first invokes one method
 * on the caller's WelfareCallback and then posts an EventNewUserHasSignData. The event carries
 * true when onSignTotal or onReadWelfare fired and false when onNoData fired. Construction also
 * calls HomeNewWelfareFragment.fetchRecBookSheet, separately from loadSignState.
 */
package zj

import com.torbedor.iReader.home.fragment.HomeNewWelfareFragment
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.EventNewUserHasSignData
import com.torbedor.read.kt.model.SignTotal
import com.torbedor.read.kt.model.StoreWelfareBean
import com.torbedor.read.kt.opt.readtime.ReadTaskList

import events.EventHelper

import app.api.SignApi

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 福利签到卡片加载器。
 * 调 fetchStoreWelfare → 解析返回数据 → 通过回调通知调用方执行业务动作。
 * 只暴露业务事件（无数据 / 累计签到 / 阅读福利），业务 UI 由调用方决定。
 */
class WelfareSignLoader() {
    /**
     * Runs once per instance at construction, so the fetchRecBookSheet call happens even if
     * loadSignState is never called.
     */
    init {
        HomeNewWelfareFragment.fetchRecBookSheet(true,null)
    }

    fun loadSignState(callback: WelfareCallback){
        // The request is enqueued asynchronously, so loadSignState returns before any callback
        // method runs.
        SignApi().fetchStoreWelfare().enqueue(object : Callback<Result<StoreWelfareBean>> {
            override fun onFailure(call: Call<Result<StoreWelfareBean>>, t: Throwable) {
                callback.onNoData()
                EventHelper.post(EventNewUserHasSignData(false))
            }

            override fun onResponse(
                call: Call<Result<StoreWelfareBean>>,
                response: Response<Result<StoreWelfareBean>>
            ) {
                // Retrofit's body() is null for non-2xx responses, so HTTP errors end up in
                // onNoData just like a missing payload.
                val welfareBean = response.body()?.body
                if (welfareBean == null) {
                    callback.onNoData()
                    EventHelper.post(EventNewUserHasSignData(false))
                    return
                }
                //非新用户
                if (welfareBean.isNewUser == false) {
                    // Only an explicit false ends here; a null isNewUser falls through and is
                    // treated like a new user.
                    callback.onNoData()
                    EventHelper.post(EventNewUserHasSignData(false))
                    return
                }

                // 优先级 1：累计签到
                welfareBean.sign_total?.takeIf { !it.isSign }?.let {
                    // Fires only when sign_total exists and isSign is false; an already signed
                    // total falls through to the read-welfare check.
                    callback.onSignTotal(it)
                    EventHelper.post(EventNewUserHasSignData(true))
                    return
                }

                // 优先级 2：阅读福利
                welfareBean.read_welfare_get?.let {
                    // A null readList counts as having no tasks, the same as an empty list.
                    val hasTasks = !it.readList.isNullOrEmpty()
                    // For example, a non-empty list that is fully rewarded skips onReadWelfare and
                    // falls through to onNoData.
                    if (hasTasks && !it.isAllRewarded()) {
                        callback.onReadWelfare(it)
                        EventHelper.post(EventNewUserHasSignData(true))
                        return
                    }
                }

                // 其余情况：无可领取福利
                callback.onNoData()
                EventHelper.post(EventNewUserHasSignData(false))
            }
        })
    }

    /** 业务事件回调。调用方实现后接收 onSignTotal / onReadWelfare / onNoData 三种分支。 */
    interface WelfareCallback {
        /** 累计签到可领取（优先级最高）。 */
        fun onSignTotal(signTotal: SignTotal)

        /** 阅读福利可领取。 */
        fun onReadWelfare(readWelfareGet: ReadTaskList)

        /** 无可领取福利（请求失败、无数据、非新用户或全部完成）。 */
        fun onNoData()
    }
}
