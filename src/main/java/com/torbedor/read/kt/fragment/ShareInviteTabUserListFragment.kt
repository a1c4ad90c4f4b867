/*
 * Shows the users invited through a share invite for one book id, which comes from the fragment
 * arguments. onViewCreated finds the views, builds its own load-more adapter and observes the
 * LiveData that ShareInviteViewModel.loadInvites returns. Each result first calls onLoadComplete,
 * then the fragment shows a failure, the empty text or the list. updateAdapter appends or replaces
 * rows based on the view model's hasMorePages flag. Pull to refresh, load more and retry all go
 * back through loadInvites.
 */
package com.torbedor.read.kt.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter
import com.torbedor.iReader.nativeBookStore.fragment.BaseListFragment
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager
import com.torbedor.iReader.nativeBookStore.ui.view.SlowSwipeRefresh
import com.torbedor.iReader.tools.Util
import com.torbedor.iReader.ui.extension.view.CircleImageView
import com.torbedor.read.R
import com.torbedor.read.kt.model.InviteUserBean
import com.torbedor.read.kt.viewmodel.ShareInviteViewModel
import hk.ImageLoader

/*
    分享邀请有礼，被邀请人列表包裹的fragment
 */
class ShareInviteTabUserListFragment : BaseListFragment() {

    lateinit var refreshLayout2: SlowSwipeRefresh
    lateinit var rvContainer: RecyclerView
    lateinit var noDataView: TextView
    /**
     * updateAdapter writes to this instance, the one attached to rvContainer, not to the instance
     * createAdapter returns.
     */
    var adapter: ShareInviteTabUserListRvAdapter? = null

    val viewModel: ShareInviteViewModel by viewModels()

    override fun createAdapter(): BaseRVLoadMoreAdapter<*> {
        // Falls back to the app's current activity when the fragment has no activity.
        val activity = activity ?: APP.getCurrActivity()
        return ShareInviteTabUserListRvAdapter(activity)
    }

    override fun loadData() {
        // The same hasMorePages flag goes to both calls, so the loading state and the request
        // agree on whether this is a later page.
        onLoadStart(viewModel.hasMorePages)
        viewModel.loadInvites(viewModel.hasMorePages)
    }

    fun updateAdapter(invites: List<InviteUserBean>) {
        adapter?.let { a ->
            if (viewModel.hasMorePages) {
                a.addItems(invites)
            } else {
                a.setItems(invites)
            }
            // The footer is marked as ended only when the view model reports the last page.
            if (viewModel.isLastPage) {
                a.markLoadEnd()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle or key gives book id 0. It is set here because the first load runs
        // later, in onViewCreated.
        viewModel.bookId = arguments?.getInt("key_parameter_id", 0) ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.fragment_share_invite_user_list, container, false)
        return rootView!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        refreshLayout2 = view.findViewById(R.id.home_pull_loading)
        rvContainer = view.findViewById<RecyclerView>(R.id.rv_container)
        noDataView = view.findViewById<TextView>(R.id.tv_no_data)

        // Also stored in the inherited refreshLayout field, while refreshLayout2 keeps the typed
        // reference.
        refreshLayout = refreshLayout2
        refreshLayout2.setColorSchemeColors(APP.getResColor(R.color.app_theme_color))

        refreshLayout2.setOnRefreshListener {
            viewModel.loadInvites()
        }

        // Converts -80dp and 100dp to pixels for the spinner's start and end offsets; false leaves
        // the spinner unscaled.
        refreshLayout2.setProgressViewOffset(
            false,
            -Util.dipToPixel(refreshLayout2.context, 80),
            Util.dipToPixel(refreshLayout2.context, 100)
        )

        adapter = ShareInviteTabUserListRvAdapter(activity ?: APP.getCurrActivity())
        adapter?.setLoadMoreListener(object : BaseRVLoadMoreAdapter.LoadMoreListener {
            override fun onLoadMore() {
                viewModel.loadInvites(true)
            }

            // A retry resets the loading state as a first load, then calls loadInvites with no
            // argument, unlike onLoadMore, which passes true.
            override fun onRetry() {
                onLoadStart(false)
                viewModel.loadInvites()
            }

            override fun onItemClick(fromView: View?) {
                // no-op
            }
        })

        // Stored in the inherited recyclerView field too.
        recyclerView = rvContainer
        rvContainer.let {
            it.layoutManager = ExceptionLinearLayoutManager(
                it.context, RecyclerView.VERTICAL, false
            )
            it.adapter = adapter;
        }

        onLoadStart(false)

        // A null result counts as a failure and hides both views. An empty list shows tv_no_data.
        // A non-empty list shows the RecyclerView and passes the rows to updateAdapter.
        viewModel.loadInvites().observe(viewLifecycleOwner) { data ->
            onLoadComplete()
            if (data == null) {
                noDataView.visibility = View.GONE
                rvContainer.visibility = View.GONE
                onLoadFailed(viewModel.hasMorePages)
            } else if (data.isEmpty()) {
                noDataView.visibility = View.VISIBLE
                rvContainer.visibility = View.GONE
                onEmpty()
            } else {
                noDataView.visibility = View.GONE
                rvContainer.visibility = View.VISIBLE
                onEmpty()
                updateAdapter(data)
            }
        }
    }

    class ShareInviteTabUserListRvAdapter(activity: Activity) :
        BaseRVLoadMoreAdapter<InviteUserBean>(activity) {
        override fun bindItemViewHolder(holder: BaseRVHolder?, position: Int) {
            // Skips positions outside 0 until itemCount.
            if (position in 0 until itemCount) {
                val itemData: InviteUserBean? = getItems()?.get(position)
                if (itemData != null) {
                    holder?.setText(R.id.tv_name, itemData.nick)
                    holder?.setText(R.id.tv_date, itemData.create_time)
                    val ivAvatar: CircleImageView? =
                        holder?.getView<CircleImageView>(R.id.iv_avatar)
                    ImageLoader.load(
                        ivAvatar,
                        itemData.avatar,
                        R.drawable.user_profile_default_avatar
                    )
                    // Hides the divider on the last row only; with 3 items, the row at position 2
                    // has none.
                    holder?.getView<View>(R.id.v_divider)
                        ?.setVisibility(if (position == itemCount - 1) View.GONE else View.VISIBLE)
                }
            }
        }

        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
            return BaseRVHolder.getRecyclerHolder(
                activity, LayoutInflater.from(
                    activity
                ).inflate(
                    R.layout.invite_friend_item, parent, false
                )
            )
        }

        override fun getItemCount(): Int {
            // Null items count as zero rows.
            return if (getItems() == null) 0 else getItems()!!.size
        }

        override fun createLoadMoreItem(): InviteUserBean {
            // Placeholder item with empty strings and zero numbers, built when the adapter needs a
            // load-more row.
            return InviteUserBean("", "", "", 0, "", 0)
        }

        override fun getItemType(position: Int): Int {
            // Every position reports view type 1.
            return 1
        }
    }
}
