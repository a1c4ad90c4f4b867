/*
 * Lists reward tasks and routes their buttons. A claimable task calls TaskViewModel.claimReward
 * with the row's current position. A task with a non-empty op_info url opens that url through
 * PageRouter. updateRewardState marks a row's status and rebinds it, and a row bound as rewarded
 * deletes itself from items 100 ms later. Both the setter and that delayed removal act on the same
 * items list, so every position used here is relative to its current contents.
 */
package com.torbedor.read.kt.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.model.TaskItemBean
import com.torbedor.read.kt.viewmodel.TaskViewModel
import com.torbedor.read.storytube.R as StoryTubeR
import events.EventHelper
import pm.StringUtil
import router.PageRouter

class TaskAdapter(val context: Context, private val viewModel: TaskViewModel) :
    RecyclerView.Adapter<BaseRVHolder>() {

    /**
     * A null list shows zero rows. Each assignment redraws every row.
     */
    var items: List<TaskItemBean>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * EventHelper.notifyChange runs even when i is out of range; an out-of-range i changes nothing
     * else.
     */
    fun updateRewardState(i: Int) {
        EventHelper.notifyChange()
        items?.let { list ->
            if (list.size > i) {
                // 更新领取状态
                (list[i].target_info?.let { info ->
                    // current目标完成数，quota目标总数
                    info.mode == 0 || ((info.mode == 1) && (info.current > 0 && info.current == info.quota))
                } ?: false).let { att ->
                    list[i].status?.apply {
                        // Example: mode 1 with current 3 and quota 3 gives true, current 2 and
                        // quota 3 gives false, mode 0 gives true, and a null target_info gives
                        // false. can_draw is cleared in every case, so the claim button cannot be
                        // offered again.
                        is_rewarded = att
                        can_draw = false
                    }
                }
                // Rebinding a row with is_rewarded true starts its delayed removal. Otherwise the
                // button falls through to the op_info branch or becomes invisible.
                notifyItemChanged(i)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        return BaseRVHolder.getRecyclerHolder(
            context,
            LayoutInflater.from(context)
                .inflate(R.layout.item_task, parent, false)
        )
    }

    override fun onBindViewHolder(holder: BaseRVHolder, i: Int) {
        items?.let {
            // A null element leaves the holder with whatever a previous bind set.
            it[i]?.let { bean ->
                holder.setText(StoryTubeR.id.tv_title, bean.display_name)
                holder.setText(StoryTubeR.id.tv_desc, bean.description)
                // Shows the voucher count followed by the localized voucher word, for example 5
                // and that word.
                holder.setText(R.id.tv_ivouchers, "${bean.iVouchers} ${APP.getString(R.string.voucher)}")
                (holder.getView(R.id.tv_done_progress) as TextView).let { tv ->
                    if (bean.target_info != null && bean.target_info.mode == 1) {
                        tv.text = APP.formatString(
                            R.string.task_done_progress,
                            bean.target_info.current,
                            bean.target_info.quota
                        )
                        tv.visibility = View.VISIBLE
                    } else {
                        tv.visibility = View.GONE
                    }
                }
                (holder.getView(StoryTubeR.id.tv_claim) as TextView).let { tv ->
                    bean.status?.apply {
                        // The checks run in priority order: rewarded first, then claimable, then a
                        // task with a url to open.
                        if (is_rewarded) {
                            tv.setBackgroundResource(R.drawable.bg_btn_selector_task_item)
                            tv.isEnabled = false
                            tv.text = APP.getString(R.string.claimed)
                            tv.setTextColor(APP.getAppColor(R.color.public_white))
                            // A rewarded row shows "claimed" for 100 ms and is then removed. The
                            // item is looked up again when the removal runs. The cast needs items
                            // to be a mutable list at runtime.
                            APP.postDelayed(100) {
                                items?.let {
                                    // Matches by identity, because earlier removals may have
                                    // shifted the row since binding. A row already removed gives
                                    // -1 and is skipped.
                                    val pos = it.indexOfFirst { item -> item === bean }
                                    if (pos >= 0) {
                                        (it as MutableList).removeAt(pos)
                                        notifyItemRemoved(pos)
                                    }
                                }
                            }
                        } else if (can_draw) {
                            tv.visibility = View.VISIBLE
                            tv.setBackgroundResource(R.drawable.bg_btn_selector_task_item)
                            tv.isEnabled = true
                            tv.text = APP.getString(R.string.claim)
                            tv.setTextColor(APP.getAppColor(R.color.public_white))
                            tv.setOnClickListener {
                                if (Util.doubleClickFilter(0L)) return@setOnClickListener
                                // The position is read at tap time, not at bind time, since
                                // removals shift later rows. A holder being detached reports
                                // NO_POSITION and the tap is dropped.
                                val pos = holder.adapterPosition
                                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                                viewModel.claimReward(bean.id, pos)
                                BEvent.firebaseEvent("earn_rewards_click", "claim")
                            }
                        } else if ((bean.op_info != null && !StringUtil.isEmpty(bean.op_info?.url))) {
                            tv.visibility = View.VISIBLE
                            tv.setBackgroundResource(R.drawable.bg_btn_selector_task_item_default)
                            tv.isEnabled = true
                            tv.text = APP.getString(R.string.claim)
                            tv.setTextColor(APP.getAppColor(R.color.color_ff5050))
                            tv.setOnClickListener {
                                // At bind time op_info was non-null with a non-empty url.
                                PageRouter.open(bean.op_info!!.url, null)
                                BEvent.firebaseEvent("earn_rewards_click", "to_complete")
                            }
                        } else {
                            // INVISIBLE keeps the row layout stable. The claim and to-complete
                            // branches set the button VISIBLE again.
                            tv.visibility = View.INVISIBLE
                        }
                    }
                }
            }
        }
    }
}
