/*
 * Shows the details of one reading mission as a list of typed rows that the view model delivers
 * through LiveData. The fragment reads a mission id from its arguments, asks the view model for
 * the detail rows and, on each emission, puts them into a single reused adapter. If the emission
 * is null, it shows a dialog and closes the host activity. The inner adapter maps each row's
 * itemType (1 to 8) to a layout and a binder. The progress rows have a claim button whose state
 * machine is kept in setButtonStatus and advanced by the view model's claimGift result.
 */
package com.torbedor.read.kt.fragment

import android.app.Activity
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import util.ImageLoader

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase
import com.torbedor.iReader.nativeBookStore.ui.view.ShadowBookCoverImageView
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.SimpleMsgDialogUtil
import com.torbedor.iReader.tools.Util
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange
import com.torbedor.read.R
import com.torbedor.read.kt.model.BaseReadMissionDetailItem
import com.torbedor.read.kt.model.ReadMissionDetailBooksTop
import com.torbedor.read.kt.model.ReadMissionDetailProcessInfo
import com.torbedor.read.kt.model.ReadMissionDetailText
import com.torbedor.read.kt.model.ReadMissionDetailThreeBooks
import com.torbedor.read.kt.model.ReadMissionDetailTop
import com.torbedor.read.kt.viewmodel.ReadMissionViewModel

class ReadMissionDetailFragment : BookStoreFragmentBase() {

    /**
     * Created in onViewCreated and scoped to this fragment; the load-more listener and the claim
     * button both call into it later.
     */
    private lateinit var viewModel: ReadMissionViewModel
    /**
     * Mission id taken from the "id" argument, or an empty string when it is absent; it is
     * lateinit, so it must not be read before onViewCreated has run.
     */
    private lateinit var id: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated layout has no parent, so the base class's wrapContentView supplies the
        // returned root view.
        return wrapContentView(View.inflate(context, R.layout.fragment_read_mission_detail, null))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        id = arguments?.getString("id") ?: ""
        // The progress dialog is hidden only inside the observer, so it stays visible until the
        // view model emits once.
        APP.showDefaultProgressDialog()
        viewModel = ViewModelProvider(this).get(ReadMissionViewModel::class.java)
        // Observing with viewLifecycleOwner ties this observer to the view, so emissions after
        // onDestroyView are not delivered to a view that no longer exists.
        viewModel.getMissionDetails(id).observe(viewLifecycleOwner, object : Observer<List<BaseReadMissionDetailItem>?>{
            override fun onChanged(missionList: List<BaseReadMissionDetailItem>?) {
                APP.hideProgressDialog()
                // A null list is handled as a finished activity; the host activity is finished
                // from the dialog's callback, not at once.
                if (missionList == null) {
                    //活动已经结束
                    SimpleMsgDialogUtil.showMsgOkDialog(context, APP.getString(R.string.tanks_tip), APP.getString(R.string.activity_is_finish),
                        Listener_CompoundChange { _, _, _, _ -> getHostActivity()?.finish() })
                }  else {
                    // Each emission runs this branch again, so the layout manager and adapter are
                    // created only on the first pass and reused afterwards.
                    if (requireView().findViewById<RecyclerView>(R.id.rv_container).layoutManager == null) {
                        requireView().findViewById<RecyclerView>(R.id.rv_container).layoutManager =
                            LinearLayoutManager(context)
                    }
                    // Reuses the adapter that is already attached when it is this Adapter type;
                    // otherwise a new one is built for the host activity.
                    val adapter: Adapter = requireView().findViewById<RecyclerView>(R.id.rv_container).adapter as? Adapter
                        ?: Adapter(getHostActivity())
                    if (requireView().findViewById<RecyclerView>(R.id.rv_container).adapter == null) {
                        requireView().findViewById<RecyclerView>(R.id.rv_container).adapter = adapter
                    }

                    // In this branch missionList is already non-null, so the check only tells a
                    // non-empty list from an empty one. An empty list leaves the old rows in place
                    // and only switches the footer to the empty state.
                    if (!missionList.isNullOrEmpty()) {
                        // The old rows are cleared before the new ones are added, so a repeated
                        // emission replaces the list instead of adding to it.
                        adapter.clearData()
                        adapter.addData(missionList)
                        adapter.setLoadComplete()
                    }
                    else {
                        adapter.setLoadEmpty()
                    }

                    // The listener is set again on every emission; the load-more callback asks the
                    // view model for the same mission id.
                    adapter.setOnLoadMoreListener(object: BaseRVLoadMoreAdapter.OnLoadMoreListener {
                        override fun onLoadMore() {
                            viewModel.getMissionDetails(id)
                        }

                        override fun onFooterClick(view: View?) {
                        }

                        override fun onLoadFinished() {
                        }

                    })
                }
            }

        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getPageName(): String {
        // Name reported for this page by the base class.
        return "ReadActivityDescFragment"
    }

    /**
     * Inner class, so it can reach the fragment's viewModel and id and use the fragment as the
     * lifecycle owner for claim results.
     */
    inner class Adapter(activity: Activity?) : BaseRVLoadMoreAdapter<BaseReadMissionDetailItem>(activity) {
        /**
         * The row's itemType is used directly as the view type. An empty list or a null row gives
         * 0, which onCreateItemViewHolder turns into an empty View.
         */
        override fun getDataViewType(position: Int): Int {
            if (dataList.isNullOrEmpty())
                return 0
            return (dataList[position])?.itemType ?: 0
        }

        /**
         * A fresh params object is built for each holder, so the margins set for one view type do
         * not carry over to another.
         */
        private fun createLayoutParams(): RecyclerView.LayoutParams {
            return RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        /**
         * Types 1, 4, 5 and 8 get extra spacing: type 1 has 15dp above and 20dp below, and types
         * 4, 5 and 8 have 20dp below. Types 2, 3, 6 and 7 sit flush, so 2 to 4 and 6 to 8 stack
         * into joined blocks.
         */
        override fun onCreateItemViewHolder(parent: ViewGroup?, viewType: Int): BaseRVHolder {
            val p = createLayoutParams()
            return when (viewType) {
                1 -> {
                    p.topMargin = Util.dipToPixel(activity, 15);
                    p.bottomMargin = Util.dipToPixel(activity, 20)
                    BaseRVHolder.getRecyclerHolder(activity, View.inflate(activity, R.layout.item_read_mission_top, null), p
                    )
                }

                2 -> {
                    BaseRVHolder.getRecyclerHolder(activity, View.inflate(activity, R.layout.item_read_mission_task_top, null), p
                    )
                }

                3 -> {
                    BaseRVHolder.getRecyclerHolder(activity, View.inflate(activity, R.layout.item_read_mission_task_middle, null), p
                    )
                }

                4 -> {
                    p.bottomMargin = Util.dipToPixel(activity, 20)
                    BaseRVHolder.getRecyclerHolder(activity, View.inflate(activity, R.layout.item_read_mission_task_bottom, null), p
                    )
                }

                5 -> {
                    p.bottomMargin = Util.dipToPixel(activity, 20)
                    BaseRVHolder.getRecyclerHolder(activity, View.inflate(activity, R.layout.item_read_mission_text, null), p
                    )
                }
                6 -> {
                    BaseRVHolder.getRecyclerHolder(activity, View.inflate(activity, R.layout.item_read_mission_books_top, null), p
                    )
                }
                7 -> {
                    BaseRVHolder.getRecyclerHolder(activity, View.inflate(activity, R.layout.item_read_mission_books_middle, null), p
                    )
                }
                8 -> {
                    p.bottomMargin = Util.dipToPixel(activity, 20)
                    BaseRVHolder.getRecyclerHolder(activity, View.inflate(activity, R.layout.item_read_mission_books_bottom, null), p
                    )
                }

                else -> {
                    // Any unknown type becomes an empty placeholder view with no layout params, so
                    // an unexpected itemType does not crash.
                    BaseRVHolder.getRecyclerHolder(activity, View(activity))
                }
            }
        }

        /**
         * Footer row for the base load-more adapter, marked by mLoadStatus = 1.
         */
        override fun createLoadMoreItem(): BaseReadMissionDetailItem {
            var item = BaseReadMissionDetailItem()
            item.mLoadStatus = 1
            return item
        }

        /**
         * Each cast must match the row's itemType. A row whose type and class disagree throws a
         * ClassCastException here.
         */
        override fun onBindItemViewHolder(holder: BaseRVHolder?, position: Int) {
            if (dataList.isNullOrEmpty()) return
            var item = (dataList[position])
            holder?.let {
                when (item.itemType) {
                    1 -> {
                        bindTop(holder, item as ReadMissionDetailTop)
                    }

                    // Task top, middle and bottom rows carry the same process data and differ only
                    // in layout, so one binder serves all three.
                    2,
                    3,
                    4 -> {
                        bindProcessInfo(holder, item as ReadMissionDetailProcessInfo)
                    }

                    5 -> {
                        bindText(holder, item as ReadMissionDetailText)
                    }

                    6 -> {
                        holder.setText(
                            com.torbedor.read.storytube.R.id.tv_title,
                            ((item) as ReadMissionDetailBooksTop).book_title.replace("·","")
                        )
                    }

                    7 -> {
                        bindThreeBooks(holder, item as ReadMissionDetailThreeBooks)
                    }
                    8 -> {
                        // The books-bottom row has no data to bind; only its layout and 20dp
                        // bottom margin matter.
                        LOG.debug("onBindHoler books bottom")
                    }
                    else -> {}
                }
            }

        }

        /**
         * Binds the books by position: index 0 goes to iv_cover1, index 1 to iv_cover2, and index
         * 2 and any later index all go to iv_cover3, so a later book overwrites the third cover. A
         * null books list binds nothing.
         */
        private fun bindThreeBooks(holder: BaseRVHolder, item: ReadMissionDetailThreeBooks) {
            item.books?.forEachIndexed { index, b ->
                val v = when(index) {
                    0 -> holder.getView(R.id.iv_cover1) as ShadowBookCoverImageView
                    1 -> holder.getView(R.id.iv_cover2) as ShadowBookCoverImageView
                    else -> holder.getView(R.id.iv_cover3) as ShadowBookCoverImageView
                }
                // A book with a blank book_id hides its cover, but its image load and click
                // listener are still set.
                v.setVisibility(if(b.book_id.isBlank()) View.GONE else View.VISIBLE)
                ImageLoader.loadImage(v, b.pic_url)

                v.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Logs the click with the book id before opening that book's detail page.
                        BEvent.iEvent("click", "read_mission_activity", mapOf("type" to "book", "bookId" to b.book_id))
                        BookStoreFragmentManager.getInstance().openBookDetail(b.book_id, b.pic_url, true)
                    }
                })
            }
        }

        private fun bindText(holder: BaseRVHolder, item: ReadMissionDetailText) {
            // Any "·" characters are removed from the rule title, the same way as the books title.
            holder?.setText(com.torbedor.read.storytube.R.id.tv_sub_title, item.rule.replace("·",""))
            holder?.setText(com.torbedor.read.storytube.R.id.tv_sub_desc, item.rule_info)
        }

        private fun bindProcessInfo(holder: BaseRVHolder, item: ReadMissionDetailProcessInfo) {
            ImageLoader.loadImage(holder?.getView(com.torbedor.read.storytube.R.id.iv_cover) as ImageView, item.pic_url)
            holder?.setText(R.id.tv_name, item.content)

            // The button text and look come from setButtonStatus, and only status 2 gets a click
            // listener. A recycled view may keep an older listener, but every other status
            // disables the button, so that listener cannot fire.
            val view = holder?.getView(com.torbedor.read.storytube.R.id.tv_action) as TextView
            val status = item.status
            setButtonStatus(status, view)
            if (item.status == 2) {
                view.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        BEvent.iEvent("click", "read_mission_activity",  mapOf("type" to "get_gift"))
                        // Each tap adds a new observer on the claim result, with the fragment (not
                        // its view) as the lifecycle owner. A true result moves the row to status
                        // 3, and the button is redrawn either way.
                        viewModel.claimGift(id, item.process_id.toString()).observe(this@ReadMissionDetailFragment, object : Observer<Boolean> {
                            override fun onChanged(it: Boolean) {
                                if (it) {
                                    // The row object itself is changed, so status 3 stays in place
                                    // when this row is bound again after scrolling.
                                    item.status = 3
                                }
                                val status = item.status
                                setButtonStatus(status, view)
                            }
                        })
                    }

                })
            }
        }

        /**
         * Maps a claim status to the button's enabled state, text and look. The colour filter is
         * cleared first because a recycled view may still carry the grey filter from status 3.
         */
        private fun setButtonStatus(status: Int, view: TextView) {
            view.background.mutate().clearColorFilter()
            when (status) {
                // Statuses 0 and 1 mean the reward cannot be claimed yet. The button shows the
                // claim text, is disabled, and its background is drawn at alpha 128 of 255.
                0, 1 -> {
                    view.isEnabled = false
                    // mutate() gives this view its own copy of the drawable state, so the alpha
                    // change does not spread to other views that share the same background
                    // resource.
                    val drawable: Drawable = view.background.mutate()
                    drawable.alpha = 128
                    view.text = APP.getString(R.string.claim)
                    view.setTextColor(Color.parseColor("#77800000"))
                }

                // Status 2 is the only state where the button is enabled and the background is
                // fully opaque.
                2 -> {
                    view.isEnabled = true
                    val drawable: Drawable = view.background.mutate()
                    drawable.alpha = 255
                    view.text = APP.getString(R.string.claim)
                    view.setTextColor(Color.parseColor("#FF800000"))
                }

                // Status 3 means the reward is claimed. A SRC_OVER filter covers the background
                // with flat grey, and the text becomes the claimed label.
                3 -> {
                    view.isEnabled = false
                    val drawable: Drawable = view.background.mutate()
                    drawable.setColorFilter(
                        PorterDuffColorFilter(
                            Color.parseColor("#dddddd"),
                            PorterDuff.Mode.SRC_OVER
                        )
                    )
                    view.text = APP.getString(R.string.claimed)
                    view.setTextColor(Color.parseColor("#FFFFFFFF"))
                }

                else -> {
                    view.isEnabled = false
                    // An unknown status replaces the background itself with a grey colour
                    // resource, so later calls work on that new drawable.
                    view.setBackgroundResource(R.color.gray_dddddd)
                    view.text = APP.getString(R.string.claim)
                    view.setTextColor(Color.parseColor("#FFFFFFFF"))
                }
            }
        }

        private fun bindTop(holder: BaseRVHolder, item: ReadMissionDetailTop) {
            // count_down is treated as seconds. Any positive value picks countdown_title, and zero
            // or a negative value picks end_title.
            val count_down = item.count_down.toInt()
            holder?.setText(
                R.id.tv_end,
                if (count_down > 0) item.countdown_title else item.end_title
            )
            holder?.setText(R.id.tv_read, item.process_title)
            holder?.setText(R.id.tv_books, item.finished_target)
            // Example: 93784 gives day 1, hour 7384 / 3600 = 2 and minute 184 / 60 = 3, so the two
            // slots read 1 day and 2 hours. With 3700, day is 0, hour is 1 and minute is 1, so the
            // slots read 1 hour and 1 minute. A negative count gives negative parts that fail
            // every > 0 test, so both slots show 0.
            var day: Int = count_down / 86400
            var hour: Int = count_down % 86400 / 3600
            var minute: Int = count_down % 3600 / 60

            // Show the two largest non-zero units of the remaining time
            var unitDay: String = resources.getQuantityString(R.plurals.unit_day, 2)
            // Default labels use quantity 2 with the day and hour plurals. A slot that no branch
            // fills shows "0" with these labels; for example, 86400 shows 1 day and 0 hours.
            var unitHours: String = resources.getQuantityString(R.plurals.unit_hour, 2)
            var dayStr = 0.toString()
            var hourStr = 0.toString()
            if (day > 0) {
                dayStr = day.toString()
                unitDay = resources.getQuantityString(R.plurals.unit_day, day)
                if (hour > 0) {
                    hourStr = hour.toString()
                    unitHours = resources.getQuantityString(R.plurals.unit_hour, hour)
                } else if (minute > 0) {
                    hourStr = minute.toString()
                    unitHours = resources.getQuantityString(R.plurals.unit_minute, minute)
                }
            } else {
                if (hour > 0) {
                    dayStr = hour.toString()
                    unitDay = resources.getQuantityString(R.plurals.unit_hour, hour)
                    if (minute > 0) {
                        hourStr = minute.toString()
                        unitHours = resources.getQuantityString(R.plurals.unit_minute, minute)
                    }
                } else {
                    if (minute > 0) {
                        dayStr = minute.toString()
                        unitDay = resources.getQuantityString(R.plurals.unit_minute, minute)
                    }
                }
            }

            // The four views are fixed slots: tv_day and tv_label_day hold the larger unit, and
            // tv_hour and tv_label_hours hold the smaller one, whatever units were chosen above.
            val dayView = holder?.getView(R.id.tv_day) as TextView
            val labelDayView = holder?.getView(R.id.tv_label_day) as TextView
            val hourView = holder?.getView(R.id.tv_hour) as TextView
            val labelMinuteView = holder?.getView(R.id.tv_label_hours) as TextView
            // A slot is hidden only when its resolved unit text is blank.
            if (unitDay.isNotBlank()) {
                dayView.visibility = View.VISIBLE
                dayView.text = dayStr
                labelDayView.visibility = View.VISIBLE
                labelDayView.text = unitDay
            } else {
                dayView.visibility = View.GONE
                labelDayView.visibility = View.GONE
            }

            if (unitHours.isNotBlank()) {
                hourView.visibility = View.VISIBLE
                hourView.text = hourStr
                labelMinuteView.visibility = View.VISIBLE
                labelMinuteView.text = unitHours
            }
            else {
                hourView.visibility = View.GONE
                labelMinuteView.visibility = View.GONE
            }
        }
    }
}
