/*
 * Shows a list of coupons in a RecyclerView. In select mode the list comes from the hosting
 * ActivityCoupon; otherwise it is fetched page by page through CouponPresenter. onCreate reads the
 * coupon type and select mode, and onViewCreated then wires the adapter callbacks and either seeds
 * the list from the host or requests the first page. The presenter reports back through setBusy on
 * failure and showCoupons on success, and both can switch to the empty view. Item clicks either
 * toggle a single selection that is reported to the host, or open a book or category page.
 */
package com.torbedor.read.kt.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager
import com.torbedor.iReader.nativeBookStore.activity.ActivityCoupon
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter
import com.torbedor.iReader.nativeBookStore.adapter.CouponAdapter
import com.torbedor.iReader.nativeBookStore.fragment.CategoryDetailFragment
import com.torbedor.iReader.nativeBookStore.fragment.CommonFragmentBase
import com.torbedor.iReader.nativeBookStore.model.CouponBean
import com.torbedor.read.R
import com.torbedor.read.kt.view.NoDataView
import contract.CouponView
import presenter.CouponPresenter
import navigation.FragmentNavigator as FragmentRouter

class CouponFragment : CommonFragmentBase(), CouponView {

    private var noDataView: NoDataView? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: CouponAdapter? = null
    private var couponType: Int = 0
    var selectMode = false
    private var couponActivity: ActivityCoupon? = null
    /**
     * The presenter is built with this fragment as the CouponView it calls back into.
     */
    var pager = CouponPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "type" argument becomes 0, and type 0 later picks the coupon_empty text in
        // place of no_data.
        couponType = arguments?.getInt("type") ?: 0
        // The hosting activity must be an ActivityCoupon, or this cast throws; select mode is
        // copied from its fromFee flag.
        val couponActivity = activity as ActivityCoupon
        this.couponActivity = couponActivity
        selectMode = couponActivity.fromFee
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.coupon_page_layout, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        noDataView = view.findViewById(R.id.no_data_view) as NoDataView?
        recyclerView = view.findViewById(R.id.coupon_recycler_view) as RecyclerView?
        adapter = CouponAdapter(this).apply {
            setLoadMoreListener(object : BaseRVLoadMoreAdapter.LoadMoreListener {
                override fun onLoadMore() {
                    // In select mode the list is fixed from the host, so paging and retry never
                    // hit the presenter.
                    if (selectMode) return
                    pager.requestCoupons(couponType)
                }

                override fun onItemClick(fromView: View) {
                    var bean = fromView.tag as CouponBean
                    handleCouponClick(bean)
                }

                override fun onRetry() {
                    if (selectMode) return
                    pager.requestCoupons(couponType)
                }
            })
        }
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter
        // Example: selectedPosition 2 with five coupons clears all flags, marks item 2, stores it
        // as selectedCoupon, adds the list, ends paging and scrolls to 2. With -1, every flag is
        // cleared and nothing is marked or scrolled. If the index is at or past the list size,
        // nothing is marked but the scroll is still attempted.
        if (selectMode) {
            val selectedIndex = couponActivity?.selectedPosition ?: 0
            couponActivity?.couponList?.apply {
                forEach {
                    it.isSelected = false
                }
                if (selectedIndex == -1) {
                    return@apply
                }
                if (size > selectedIndex) {
                    val couponBean = this[selectedIndex]
                    couponBean.isSelected = true
                    couponActivity?.selectedCoupon = couponBean
                }
            }
            adapter?.addData(couponActivity?.couponList)
            adapter?.markLoadEnd()
            if (selectedIndex > -1) {
                recyclerView?.smoothScrollToPosition(selectedIndex)
            }
        } else {
            pager.requestCoupons(couponType)
        }
    }


    override fun setBusy(isFirstPage: Boolean) {
        if (isActivityGone()) return

        // If the view has not been created yet, the failure is ignored.
        var noDataView = noDataView ?: return
        // A first-page failure ends paging and shows the no-data view, whose retry hides it and
        // asks again. A later-page failure only shows the adapter's load-error state.
        if (isFirstPage) {
            adapter?.markLoadEnd()
            noDataView.visibility = View.VISIBLE
            noDataView.setOnRetryClickListener { _ ->
                this@CouponFragment.noDataView?.visibility = View.GONE
                pager.requestCoupons(couponType)
            }
        } else {
            adapter?.showLoadError()
        }
    }

    override fun showCoupons(isFirstPage: Boolean, hasMore: Boolean, beanList: List<CouponBean>?) {
        if (isActivityGone()) return
        var adapter = adapter ?: return
        adapter.addData(beanList)
        // The empty view appears only when paging has ended and the adapter still holds no items
        // after this page was appended.
        if (!hasMore) {
            adapter.markLoadEnd()
            //无数据时
            if (adapter.itemCount <= 0) {
                var context = context ?: return
                noDataView?.visibility = View.VISIBLE
                noDataView?.apply {
                    val picRes = ContextCompat.getDrawable(context, R.drawable.default_icon_no_coin)!!
                    val text = APP.getString(if (couponType == 0) R.string.coupon_empty else R.string.no_data)
                    showNoData(picRes, text, 0.66f, null, false, null)
                }
            }
        }
    }

    private fun handleCouponClick(bean: CouponBean?) {
        if (selectMode) {
            // Clicking the selected coupon unselects it, and all other items are cleared, so at
            // most one stays selected. The host is told about the bean even when it has just been
            // unselected.
            bean?.isSelected = !bean!!.isSelected
            adapter?.apply {
                getData()?.forEach {
                    if (it != bean) {
                        it.isSelected = false
                    }
                }
                notifyDataSetChanged()
            }
            couponActivity?.onCouponSelected(bean)
            return
        }
        if (bean != null) {
            // Only coupons with status 0 react to a click outside select mode.
            if (bean.status != 0) return
            when (bean.voucherLimitType) {
                1 -> {
                    val voucherLimitValue = bean.voucherLimitValue
                    // For example, "x,123" gives the book id "123", while a value without a comma
                    // is used whole.
                    val bookId = if (voucherLimitValue.contains(",")) {
                        voucherLimitValue.split(",")[1]
                    } else {
                        voucherLimitValue
                    }
                    BookStoreFragmentManager.getInstance().openBookDetail(bookId, null, null, null, false, "Coupon", null)
                }
                2 -> {
                    val voucherLimitValue = bean.voucherLimitValue
                    val split = voucherLimitValue.split("_")
                    var result = 0
                    // Scans the underscore-separated parts from the last one back and keeps the
                    // first positive value, so "12_34_0" gives 34. If no part is positive, the
                    // result is the value of the first part.
                    for (i in split.indices.reversed()) {
                        result = split[i].toInt()
                        if (result > 0) break
                    }
                    val bundle = Bundle()
                    bundle.putInt("categoryId", result)
                    bundle.putBoolean("isFromCoupon", true)
                    bundle.putString("TITLE_NAME", resources.getString(R.string.fee_available_book_category))
                    bundle.putString("PrePageInfo", "CouponPage")
                    FragmentRouter.getInstance().startFragmentActivity(CategoryDetailFragment::class.java, bundle)
                }
                else -> {
                }
            }
            // Logged for every status-0 click, whatever the limit type, but never in select mode.
            BEvent.gaEvent("myaccount", "mycoupon", "click", null)
        }
    }

}
