/*
 * Shows a paged list of top-up vouchers filtered by a status taken from the fragment arguments,
 * and lets a voucher with status 0 open the recharge screen with its limit, id and discount.
 * onCreate reads the status, subscribes to pay-result events and registers a network-change
 * receiver; onDestroy undoes both. onCreateView inflates the binding, wires the RecyclerView,
 * swipe refresh and load-state listener, then collects the view model's paging flow into the
 * adapter. Load states drive the refresh spinner and an empty or retry view. A successful payment
 * only sets a flag, and the refresh happens in the next onResume.
 */
package com.torbedor.read.kt.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.Device
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase
import com.torbedor.read.R
import com.torbedor.read.databinding.TopUpCardListfragmentBinding
import com.torbedor.read.kt.model.EventPayResult
import com.torbedor.read.kt.model.TopUpCardItem
import com.torbedor.read.kt.viewmodel.TopUpCardViewModel
import events.EventHelper
import hk.RechargeLauncher
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe

class TopUpCardListFragment : BookStoreFragmentBase() {

    private val adapter: TopUpCardAdapter = TopUpCardAdapter()
    lateinit var binding: TopUpCardListfragmentBinding
    /**
     * Read from the "status" argument, or 0 when there are no arguments; it selects which vouchers
     * the view model loads and which empty-state variant is shown.
     */
    private var status = 0
    /**
     * Set by a successful pay event and cleared in onResume, so a payment made on another screen
     * triggers exactly one refresh when this fragment returns.
     */
    private var needsRefresh = false
    /**
     * The adapter is a field and outlives the view, so onCreateView can run again for the same
     * adapter; this flag stops each new view from adding another load-state listener.
     */
    private var loadStatesObserved = false
    private var viewModel = TopUpCardViewModel()

    /**
     * Inner so binding can reach the fragment's context and resources; items are diffed with the
     * companion's itemCallback.
     */
    inner class TopUpCardAdapter : PagingDataAdapter<TopUpCardItem, BaseRVHolder>(itemCallback) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.top_up_card_item_layout, parent, false)
            return BaseRVHolder.getRecyclerHolder(this@TopUpCardListFragment.context, view)
        }

        override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
            val item = getItem(position)
            if (item != null) {
                // The note is shown only on the first row, and only when that row has status 0.
                holder.getView<TextView>(R.id.tv_note_coupons).visibility = if (position == 0 && item.status == 0) View.VISIBLE else View.GONE
                val titleView = holder.getView<TextView>(R.id.tv_voucher_title)
                titleView.text = APP.getString(
                    if (item.grantType == 2) {
                        R.string.recharge_reward
                    } else {
                        R.string.activity_reward
                    }
                )
                // Every text in the row uses full opacity for status 0 and half opacity for any
                // other status.
                holder.getView<TextView>(R.id.tv_voucher_title).alpha = if (item.status == 0) 1.0f else 0.5f
                // An exception while converting or formatting the spend limit is swallowed, so the
                // rest of the row is still bound.
                try {
                    holder.getView<TextView>(R.id.tv_voucher_available_dollar).text =
                        String.format(APP.getString(R.string.available_for_more_then), item.voucherLimitValue.toFloat())
                    val dollarView = holder.getView<TextView>(R.id.tv_voucher_available_dollar)
                    dollarView.alpha = if (item.status == 0) 1.0f else 0.5f
                } catch (ignored: Exception) {
                }
                holder.getView<TextView>(R.id.tv_voucher_available_date).text =
                    APP.getString(R.string.voucher_get_time) + " " + item.grantTime
                holder.getView<TextView>(R.id.tv_voucher_available_date).alpha = if (item.status == 0) 1.0f else 0.5f
                holder.getView<TextView>(R.id.tv_task_unavailable_date).text =
                    APP.getString(R.string.voucher_expired_time) + " " + item.expireTime
                holder.getView<TextView>(R.id.tv_task_unavailable_date).alpha = if (item.status == 0) 1.0f else 0.5f
                // The discount is a fraction shown as a truncated percentage, e.g. 0.25 gives 25
                // and the text "+25%".
                holder.getView<TextView>(R.id.vouncher_value).text = String.format("+%d%%", (item.discount * 100).toInt())
                val valueView = holder.getView<TextView>(R.id.vouncher_value)
                valueView.alpha = if (item.status == 0) 1.0f else 0.5f
                // Status 0 shows the top-up action, 1 shows voucher_status_2, and any other value
                // shows the expiration text.
                holder.getView<TextView>(R.id.vouncher_to_use).text = when (item.status) {
                    0 -> resources.getString(R.string.top_up_now)
                    1 -> resources.getString(R.string.voucher_status_2)
                    else -> resources.getString(R.string.expiration)
                }
                val voucherButton = holder.getView<TextView>(R.id.vouncher_to_use)
                voucherButton.setTextColor(APP.getColor(if (item.status == 0) R.color.md_text_color else R.color.font_gray_999))
                holder.getView<TextView>(R.id.vouncher_to_use).alpha = if (item.status == 0) 1.0f else 0.5f
                if (item.status == 0) {
                    holder.getView<TextView>(R.id.vouncher_to_use).paint.isFakeBoldText = true
                    // Clicking launches recharge with source "topUpCard" and a bundle holding this
                    // voucher's limit, id and discount.
                    holder.itemView.setOnClickListener(View.OnClickListener {
                        val params = Bundle()
                        try {
                            params.putFloat("voucher_limit_value", item.voucherLimitValue.toFloat())
                            params.putInt("use_voucher_id", item.id)
                            params.putFloat("use_voucher_price", item.discount)
                        } catch (ignored: Exception) {
                        }
                        RechargeLauncher.open(this@TopUpCardListFragment.context, "topUpCard", params)
                    })
                } else {
                    // Holders are recycled, so a holder that served a status-0 row must have its
                    // click listener cleared.
                    holder.itemView.setOnClickListener(null)
                }
            }
        }
    }

    private fun observeLoadStates() {
        if (loadStatesObserved) return
        loadStatesObserved = true
        adapter.addLoadStateListener {
            // The empty view is hidden on every state change and then shown again only by the
            // cases below.
            binding.also { binding ->
                binding.noDataView.visibility = View.GONE
                when (it.refresh) {
                    is LoadState.NotLoading -> {
                        binding.swipeRefreshLayout.isRefreshing = false
                        // When loading finishes, the empty view is visible only if the adapter
                        // holds no items.
                        binding.noDataView.visibility =
                            if (adapter.itemCount >= 1) View.GONE else View.VISIBLE
                        // For status 0 the empty view offers a top-up button that opens recharge;
                        // other statuses get a plain "no data" message.
                        if (status == 0) {
                            binding.noDataView.showEmpty(
                                ContextCompat.getDrawable(requireContext(), R.drawable.default_icon_no_coin)!!,
                                resources.getString(R.string.you_dont_have_top_up_card),
                                0.4f,
                                resources.getString(R.string.top_up_now), false
                            ) {
                                RechargeLauncher.open(context, "topUpCard") }
                        } else {
                            binding.noDataView.showEmpty(
                                ContextCompat.getDrawable(requireContext(), R.drawable.default_icon_no_coin)!!,
                                resources.getString(R.string.no_data),
                                0.24f
                            )
                        }
                    }
                    is LoadState.Loading -> {
                        // 加载中显示加载动画
                        binding.swipeRefreshLayout.isRefreshing = true


                    }
                    is LoadState.Error -> {

                        binding.swipeRefreshLayout.isRefreshing = false
                        // On a refresh error the retry view appears only when the list is empty;
                        // items already shown stay in place.
                        if (adapter.itemCount < 1) {
                            binding.noDataView.visibility = View.VISIBLE
                            binding.noDataView.setRetryListener {
                                adapter.retry()
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        val TYPE_PRIMARY = 1
        val TYPE_SECONDARY = 2
        /**
         * Two items count as the same entry when their keys compare equal, and as unchanged when
         * they are equal as objects.
         */
        val itemCallback = object : DiffUtil.ItemCallback<TopUpCardItem>() {
            override fun areContentsTheSame(oldItem: TopUpCardItem, newItem: TopUpCardItem): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: TopUpCardItem, newItem: TopUpCardItem): Boolean {
                return oldItem.key.compareTo(newItem.key) == 0
            }
        }
    }

    /**
     * Registered in onCreate for the app's net-change action; it retries the paging load when
     * Device.getNetType() returns anything other than -1.
     */
    private val networkReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "com.torbedor.iReader.net.change") {
                if (-1 != Device.getNetType()) {
                    adapter.retry()
                }
            }
        }
    }

    private fun initViews() {
        binding.swipeRefreshLayout.setColorSchemeColors(APP.getColor(R.color.md_text_color))
        // The spinner is shown at once, before the first load state arrives.
        binding.swipeRefreshLayout.isRefreshing = true
        binding.swipeRefreshLayout.setOnRefreshListener {
            adapter.refresh()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        // Must run after the adapter is attached and binding is set, because the listener writes
        // to the binding's views.
        observeLoadStates()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Absent arguments give 0, the same value used by the status-0 empty state.
        status = if (arguments == null) 0 else requireArguments().getInt("status")
        EventHelper.register(this)
        val filter = IntentFilter()
        filter.addAction("com.torbedor.iReader.net.change")
        // From API level O onward the receiver is registered with the not-exported flag, so it
        // gets no broadcasts from other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity?.registerReceiver(networkReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            activity?.registerReceiver(networkReceiver, filter)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TopUpCardListfragmentBinding.inflate(inflater, container, false)
        initViews()
        // Collection is tied to the view's lifecycle, so it stops when the view is destroyed.
        // collectLatest cancels an unfinished submitData when a newer PagingData arrives. If the
        // view model returns null, nothing is submitted and the spinner set in initViews stays on.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getTopUpCardList(status)?.collectLatest { adapter.submitData(it) }
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registrations in onCreate; the receiver is unregistered through the
        // activity it was registered on.
        EventHelper.unregister(this)
        activity?.unregisterReceiver(networkReceiver)
    }

    /**
     * Called through EventHelper's subscription; it only records the need to refresh and does not
     * touch the adapter.
     */
    @Subscribe
    fun onRecallFeeTplEvent(payResult: EventPayResult) {
        if (payResult.isSuccess()) {
            needsRefresh = true
        }
    }

    override fun onResume() {
        super.onResume()
        // The refresh is deferred to onResume, so it runs once when the fragment is back in front,
        // however many success events arrived meanwhile.
        if (needsRefresh) {
            adapter.refresh()
            needsRefresh = false
        }
    }
}
