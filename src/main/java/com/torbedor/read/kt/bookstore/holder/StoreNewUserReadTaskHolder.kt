/*
 * Binds a store list item that shows a new user's daily reading task as a row of reward steps with
 * one action button. bind passes the task list to bindReadTasks, which scans the steps to choose
 * the button's state (go read or collect), gathers the steps waiting to be collected into
 * novelSteps, fills the labels and posts the progress view update. A tap on the header goes to
 * onRewardClick, which reads currentState as the last bind left it. In collect state it calls
 * requestReward with novelSteps, otherwise it opens the recommended book sheet screen, and in both
 * cases it logs a click event.
 */
package com.torbedor.read.kt.bookstore.holder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api.SignApi
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.home.fragment.HomeNewWelfareFragment
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.model.NewUserReadTaskBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.rewards.recommandbooksheet.ActivityRewardBookSheetRec
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.StoreItemNewUserReadTaskBinding
import com.torbedor.read.kt.model.EventNewUserRefreshData
import com.torbedor.read.kt.model.RecBookSheetBody
import com.torbedor.read.kt.opt.readtime.ReadTaskInSign
import com.torbedor.read.kt.opt.readtime.ReadTaskList
import com.torbedor.read.kt.opt.readtime.ReadTaskReceivePrize
import com.torbedor.read.kt.statistic.model.BlockEventParam
import com.torbedor.read.kt.statistic.model.ClickFreqContent
import com.torbedor.read.kt.statistic.model.ContentParam
import com.torbedor.read.kt.statistic.model.FromPageParam
import com.torbedor.read.kt.statistic.model.PageEventParam
import com.torbedor.read.kt.statistic.model.StyleTypeToEventType
import com.torbedor.read.kt.view.readingprogress.ReadTaskProgressView
import events.EventHelper
import app.util.ListUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import bq.EventTracker

class StoreNewUserReadTaskHolder(context: Context, binding: StoreItemNewUserReadTaskBinding) : BaseRVHolder(context, binding.root) {
    /**
     * The two button states. Each bind with steps resets currentState to stateGo, and it only
     * becomes stateGet when an unrewarded finished step is found.
     */
    private val stateGo = 0
    private val stateGet = 1
    private var currentState = stateGo
    /**
     * Comma-separated step numbers of finished but unrewarded steps, in list order, e.g. "2,3". It
     * is null when nothing is waiting, and then requestReward sends nothing.
     */
    private var novelSteps: String? = null
    private val bookstoreUrl = "native://bookstore"
    val binding = binding
    var action = ""


    companion object {
        fun create(
            context: Context,
            parent: ViewGroup,
            pageParam: PageEventParam?,
            fromPageParam: FromPageParam?
        ): StoreNewUserReadTaskHolder {
            val binding =
                StoreItemNewUserReadTaskBinding.inflate(LayoutInflater.from(context), parent, false)
            return StoreNewUserReadTaskHolder(context, binding)

        }

        /**
         * Runs on the UI thread from the post in bindReadTasks, and wraps the list in a fresh
         * ReadTaskAdapter on every call.
         */
        private fun updateProgressView(
            taskFragStore: StoreNewUserReadTaskHolder,
            readTimeList: ReadTaskList,
            scrollToIndex: Int
        ) {
            taskFragStore.binding.pvReadTimeProgress.setAdapter(
                ReadTaskAdapter(taskFragStore.context, readTimeList))
            taskFragStore.binding.pvReadTimeProgress.setTimeProgress(readTimeList.user_curr_min)
            taskFragStore.binding.pvReadTimeProgress.setTimeMax(readTimeList.max_curr_min)
            // The new adapter and times are set before refresh, and the scroll runs after it,
            // so it targets the rebuilt steps.
            taskFragStore.binding.pvReadTimeProgress.refresh()
            taskFragStore.binding.pvReadTimeProgress.scrollLater(scrollToIndex)
        }

        private fun onRewardClick(
            taskFragStore: StoreNewUserReadTaskHolder,
            readTimeList: ReadTaskList,
            pageParam: PageEventParam?,
            bean: NewUserReadTaskBean,
            position: Int,
            fromPageParam: FromPageParam?,
            it: View?
        ) {
            var action: String
            // The branch follows the state left by the last bindReadTasks, and the matching "get"
            // or "go" is also the action logged below.
            if (taskFragStore.currentState == taskFragStore.stateGet) {
                taskFragStore.requestReward(readTimeList) //领取奖励
                action = "get"
            } else {
                // The loaded sheet itself is ignored, and only the onLoaded callback opens the
                // screen. The holder's context is used when it is an Activity, otherwise the app's
                // current activity. Nothing opens if neither exists or if onEmpty is called.
                HomeNewWelfareFragment.fetchCachedRecBookSheet(object : HomeNewWelfareFragment.BookSheetCallback {
                    override fun onLoaded(d: RecBookSheetBody?) {
                        val activity = if (taskFragStore.context is Activity) taskFragStore.context as Activity else APP.getCurrActivity()
                        if (activity != null) {
                            activity.startActivity(Intent(activity, ActivityRewardBookSheetRec::class.java))
                            Util.overridePendingTransition(activity)
                        }
                    }

                    override fun onEmpty() {}
                })
                // Set at once, before the sheet load calls back, so the logged action does not
                // depend on whether the screen actually opens.
                action = "go"
            }

            // The content label embeds readTimeNow, today's minutes read, and the block's type
            // string joins the mapped rank type and the rank name with a dash.
            EventTracker.trackEvent(
                ClickFreqContent.getClickFreqContent(
                    pageParam,
                    BlockEventParam(
                        bean.mRankID,
                        position,
                        StyleTypeToEventType(bean.mRankType),
                        StyleTypeToEventType(bean.mRankType)
                                + "-" + bean.mRankName
                    ),
                    fromPageParam,
                    ContentParam(
                        "今日已阅读" + readTimeList.readTimeNow + "分钟",
                        0,
                        action, "task"
                    )
                )
            )
        }


    }

    /**
     * Exposes the task list to ReadTaskProgressView step by step. getCount and getItem assert that
     * readList and its items are non-null, which bindReadTasks has already checked before it posts
     * the update that creates this adapter.
     */
    internal class ReadTaskAdapter(var context: Context, val readTaskList: ReadTaskList) : ReadTaskProgressView.ReadingTaskAdapter() {
        override fun minutesAt(position: Int): Int {
            return readTaskList.getTimeQuota(position)
        }

        override fun getCount(): Int {
            return readTaskList.readList!!.size
        }

        // A rewarded step is locked: its reward cannot be taken again.
        override fun isLocked(position: Int): Boolean {
            return readTaskList.isRewarded(position)
        }

        override fun isCompleted(position: Int): Boolean {
            return readTaskList.isFinished(position)
        }

        override fun getItem(position: Int): ReadTaskInSign {
            return readTaskList.readList!![position]!!
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
            return null
        }
    }

    /**
     * Does nothing unless bindReadTasks set novelSteps and a list is given, and sends the activity
     * id with all waiting steps in one request.
     */
    private fun requestReward(readTaskList: ReadTaskList?) {
        val steps = novelSteps
        if (steps != null && readTaskList != null) {
            SignApi().receiveReadTaskPrize(readTaskList.actId, steps.toString())?.enqueue(object : Callback<Result<ReadTaskReceivePrize>> {
                override fun onResponse(call: Call<Result<ReadTaskReceivePrize>>, response: Response<Result<ReadTaskReceivePrize>>) {
                    // A missing body or a result that is not ok counts as a failure.
                    if (response.body() == null || !response.body()!!.isOk()) {
                        showRewardFailure()
                        return
                    }

                    // Takes the first component of the prize body; once the result is ok, the
                    // inner body is asserted non-null.
                    val (receiveStatus) = response.body()!!.body!!

                    // A status of 1 means the reward was taken. The posted event is the only
                    // effect, because this holder does not change its own views on success.
                    if (receiveStatus == 1) {
                        EventHelper.post(EventNewUserRefreshData())
                    } else {
                        showRewardFailure()
                    }
                }

                override fun onFailure(call: Call<Result<ReadTaskReceivePrize>>, t: Throwable) {
                    // A cancelled call stays silent, and any other failure shows the toast.
                    if (!call.isCanceled) {
                        showRewardFailure()
                    }
                }
            })
        }
    }

    /**
     * Shared failure path: it calls the app's progress-dialog hide and shows the reward failure
     * toast.
     */
    private fun showRewardFailure() {
        APP.hideProgressDialog()
        APP.showToast(R.string.mission_detail_gift_reward_failure)
    }


    fun bind(
        bean: NewUserReadTaskBean,
        pageParam: PageEventParam?,
        fromPageParam: FromPageParam?,
        position: Int
    ) {

        //标识当前的状态，是立即去获取，还是领取奖励
        val readTimeList = bean.readTaskList
        // When the bean has no task list, bind neither updates the views nor sets a listener.
        if (readTimeList != null) {
            bindReadTasks(readTimeList)
            // The listener captures this bind's list and position, but the state it reads is the
            // holder's current state at tap time.
            binding.clHeaderReadTime.setOnClickListener { onRewardClick(this, readTimeList, pageParam, bean, position, fromPageParam, it) }
        }

    }

    private fun bindReadTasks(readTimeList: ReadTaskList) {
        // Cleared first so that steps from an earlier bind of this reused holder are not sent
        // again.
        novelSteps = null
        var nextReadTask: ReadTaskInSign? = null
        //解决哪种情况会空指针
        val list = readTimeList.readList
        // An empty or missing list hides the whole item and returns before currentState is reset.
        if (list == null || list.isEmpty()) {
            //因为某种原因导致数据异常， 隐藏我
            binding.root.visibility = View.GONE
            return
        }
        binding.root.visibility = View.VISIBLE
        // The button stays hidden unless the loop meets an unrewarded step, so it never shows when
        // every step is rewarded.
        binding.btnReadTimeGet.visibility = View.GONE
        currentState = stateGo
        var scrollToIndex = ListUtil.findNextStepIndex(readTimeList.readList!!)
        //更新阅读任务进度
        for (i in 0 until readTimeList.readList!!.size) {
            val read: ReadTaskInSign = readTimeList.readList!![i]!!
            if (read.receiveStatus) {
                //取下一个step的时候
                ListUtil.findNextStepIndex(readTimeList.readList!!)
                continue
            }
            binding.btnReadTimeGet.visibility = View.VISIBLE
            //去做任务
            if (!readTimeList.isFinished(read)) {
                scrollToIndex = i
                nextReadTask = read
                // Collect takes priority: if an earlier step is waiting, the button keeps its
                // collect look and only the next target is recorded.
                if (currentState == stateGet) {
                    break
                }
                binding.btnReadTimeGet.setText(R.string.welfare_to_read)
                binding.btnReadTimeGet.setBackgroundResource(R.drawable.shape_bg_btn_store_welfare_go)
                binding.btnReadTimeGet.setTextColor(APP.getColor(R.color.font_white))
                currentState = stateGo
                break
            }
            //去领取
            if (currentState != stateGet) {
                binding.btnReadTimeGet.setText(R.string.welfare_get_text)
                binding.btnReadTimeGet.setBackgroundResource(R.drawable.shape_bg_btn_round_white)
                binding.btnReadTimeGet.setTextColor(APP.getColor(R.color.app_theme_color))
            }
            currentState = stateGet
            novelSteps = if (novelSteps == null) {
                read.step.toString()
            } else {
                "$novelSteps,${read.step}"
            }


        }

        // With no unfinished step left, the label shows the total minutes read. Otherwise it shows
        // the minutes still needed, e.g. a 30-minute step with 12 minutes read gives 18.
        val statusText: String = if (nextReadTask == null) {
            //描述具体的文案
            String.format(
                APP.getString(R.string.read_x_minutes),
                readTimeList.user_curr_min
            )
        } else {
            String.format(
                APP.getString(R.string.read_another_x_minutes),
                nextReadTask.readTimeConfig - readTimeList.user_curr_min
            )
        }
        binding.tvReadTimeLabel.text = statusText
        var rewardTxt = binding.tvReadTimeRewardLabel
        // The reward label shows the next step's amount and is hidden when no unfinished,
        // unrewarded step remains.
        if (nextReadTask != null) {
            rewardTxt.visibility = View.VISIBLE
            rewardTxt.text = String.format(
                APP.getString(R.string.to_get_x_iVouchers),
                nextReadTask.amount
            )
        } else {
            rewardTxt.visibility = View.GONE
        }

        // Deferred through the progress view's message queue, so the adapter and the scroll to the
        // scrollToIndex chosen above are applied on a later UI pass.
        binding.pvReadTimeProgress.post(Runnable { updateProgressView(this, readTimeList, scrollToIndex) })
    }
}
