/*
 * Binds a store list item that shows a new user who has not yet signed in the sign-in reward
 * amount and invites them to sign in. bind shows and fills the header only for an unsigned total,
 * announces this through an event and wires the header to onSignClick. onSignClick logs the click
 * and, when the host is the home screen, switches to the welfare tab.
 */
package com.torbedor.read.kt.bookstore.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.home.HomeActivity
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.model.NewUserSignBean
import com.torbedor.read.R
import com.torbedor.read.databinding.StoreItemNewUserSignBinding
import com.torbedor.read.kt.model.EventNewUserHasSignData
import com.torbedor.read.kt.model.SignTotal
import com.torbedor.read.kt.statistic.model.BlockEventParam
import com.torbedor.read.kt.statistic.model.ClickFreqContent
import com.torbedor.read.kt.statistic.model.ContentParam
import com.torbedor.read.kt.statistic.model.FromPageParam
import com.torbedor.read.kt.statistic.model.PageEventParam
import com.torbedor.read.kt.statistic.model.StyleTypeToEventType
import events.EventHelper
import util.Throttle
import bq.EventTracker

class StoreNewUserSignHolder(context: Context, binding: StoreItemNewUserSignBinding) : BaseRVHolder(context, binding.root) {
    var action = ""
    val binding = binding

    companion object {
        fun create(
            context: Context,
            parent: ViewGroup,
            pageParam: PageEventParam?,
            fromPageParam: FromPageParam?
        ): StoreNewUserSignHolder {
            val binding =
                StoreItemNewUserSignBinding.inflate(LayoutInflater.from(context), parent, false)
            return StoreNewUserSignHolder(context, binding)
        }

        private fun onSignClick(
            pageParam: PageEventParam?,
            bean: NewUserSignBean,
            position: Int,
            fromPageParam: FromPageParam?,
            signTotal: SignTotal,
            signFragStore: StoreNewUserSignHolder,
            it: View
        ) {
            // Rapid repeat taps are dropped before anything is logged or any tab changes.
            if (Throttle.isFastClick()) return
            // Both the content text and the action of the logged event carry the sign-in reward
            // amount.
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
                        signTotal.signTotalAmount.toString(),
                        0,
                        signTotal.signTotalAmount.toString(), "signIn"
                    )
                )
            )
            val context = signFragStore.context
            // Only a HomeActivity host sets popupHandled and changes tabs. In any other context
            // the tap is only logged.
            if (context is HomeActivity) {
                context.popupHandled = true
                context.selectTab(R.id.home_welfare)
            }
        }
    }

    fun bind(bean: NewUserSignBean, pageParam: PageEventParam?, fromPageParam: FromPageParam?, position: Int) {
        //需要显示, 根据是否已经签到， 更新界面
        bean.signTotal?.let { signTotal ->
            if (!signTotal.isSign) {
                binding.clHeaderSign.visibility = View.VISIBLE
                binding.tvCheckRewards.setText( String.format(APP.getString(R.string.get_x_iVouchers), signTotal.signTotalAmount))
                //立即去签到
                EventHelper.post(EventNewUserHasSignData(true))
                // The listener keeps this bind's total and position for the logged event.
                binding.clHeaderSign.setOnClickListener { onSignClick(pageParam, bean, position, fromPageParam, signTotal, this, it) }
            }

        }
    }
}
