/*
 * Renders the bookstore channel sections in a RecyclerView. getItemViewType turns each
 * BaseStoreItemBean's mStyle string into a view type. onCreateViewHolder builds the matching row:
 * nested horizontal lists, banners, dedicated holders or inflated grids. onBindViewHolder,
 * together with the bind helpers, fills each row from its bean. Each click path records an event
 * through EventTracker, using a BlockEventParam built from the section's rank ID, adapter position
 * and style, and then routes through BookStoreNavigator or BookOpenChecker. State shared across
 * calls includes vipMode, which picks the VIP click event in aggregate rows, and isScrolling,
 * which a scroll listener keeps current and which logChannelClick checks. Because activity is
 * lateinit, it must be assigned before any holder is created.
 */
package com.torbedor.read.kt.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import bq.EventTracker
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.adapter.StoreHomePageRVAdapter
import com.torbedor.iReader.nativeBookStore.model.BaseEntity
import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean
import com.torbedor.iReader.nativeBookStore.model.MenuItemsBean
import com.torbedor.iReader.nativeBookStore.model.NewUserReadTaskBean
import com.torbedor.iReader.nativeBookStore.model.NewUserSectionV2Bean
import com.torbedor.iReader.nativeBookStore.model.NewUserSignBean
import com.torbedor.iReader.nativeBookStore.model.SingleBookEntity
import com.torbedor.iReader.nativeBookStore.model.StoreADBean
import com.torbedor.iReader.nativeBookStore.model.StoreBookMulItemBean
import com.torbedor.iReader.nativeBookStore.model.StoreImageBean
import com.torbedor.iReader.nativeBookStore.model.StoreItemBarBean
import com.torbedor.iReader.nativeBookStore.model.StoreItemGridBean
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager
import com.torbedor.iReader.nativeBookStore.ui.view.BannerLayout
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.BookStoreItemGridMaxFourItemBinding
import com.torbedor.read.databinding.BookStoreItemSingleBookItemBinding
import com.torbedor.read.kt.bookstore.decoration.StoreItemDecoration
import com.torbedor.read.kt.bookstore.holder.BookStoreItemRankingHolder
import com.torbedor.read.kt.bookstore.holder.StoreNewUserReadTaskHolder
import com.torbedor.read.kt.bookstore.holder.StoreNewUserSignHolder
import com.torbedor.read.kt.bookstore.model.BookStoreItemAggregate
import com.torbedor.read.kt.bookstore.model.BookStoreItemRank
import com.torbedor.read.kt.bookstore.model.BookStoreItemSingleBookV
import com.torbedor.read.kt.bookstore.model.BookStoreListModel
import com.torbedor.read.kt.helper.LeftSnapHelper
import com.torbedor.read.kt.model.ActiveTimeBean
import com.torbedor.read.kt.model.BookCover
import com.torbedor.read.kt.model.TagsBean
import com.torbedor.read.kt.statistic.model.BlockEventParam
import com.torbedor.read.kt.statistic.model.ClickFreqContent
import com.torbedor.read.kt.statistic.model.ClickVipFreqContent
import com.torbedor.read.kt.statistic.model.ContentParam
import com.torbedor.read.kt.statistic.model.FromPageParam
import com.torbedor.read.kt.statistic.model.PageEventParam
import com.torbedor.read.kt.statistic.model.StyleTypeToEventType
import com.torbedor.read.kt.statistic.model.traceExposeGetFreqBlock
import com.torbedor.read.kt.view.CountDownView
import com.torbedor.read.kt.view.ZYHorRecyclerView
import hk.ImageLoader
import hk.BookStoreNavigator
import launcher.BookOpenChecker
import pm.StringUtil
import extensions.dpToPx
import cover.CoverLoader
import util.Throttle
import java.util.LinkedHashSet

/**
 * channelId is used only by the "more" actions of the aggregate and single-book-vertical sections.
 * Every other dispatch passes channelName. outAdapter is the enclosing home page adapter: it
 * receives banner layouts, binds count-down title bars and refreshes banners after each banner
 * bind.
 */
class StoreAdapterExtension(val channelId: String, private val outAdapter: StoreHomePageRVAdapter) :
    RecyclerView.Adapter<BaseRVHolder>() {

    /**
     * getItemViewType returns these values, and onCreateViewHolder and onBindViewHolder branch on
     * them. The single-book-vertical style uses the literal 2 instead of a constant, and unknown
     * styles return -1. onCreateViewHolder has no case for some of these types, so they fall to
     * its else branch and get an empty View. onBindViewHolder likewise skips them.
     */
    companion object {
        const val VIEW_TYPE_DOUBLE_ROW_VERTICAL = 36
        const val VIEW_TYPE_SINGLE_BOOK_HORIZON = 37
        const val VIEW_TYPE_SINGLE_ROW_HORIZON = 38
        const val VIEW_TYPE_POPULAR_LIST = 39 //排行榜单
        const val VIEW_TYPE_TAG = 40  //标签行展示样式
        const val VIEW_TYPE_AD_SMALL_IMG = 41
        const val VIEW_TYPE_AD_IMG_345_175 = 42
        const val VIEW_TYPE_SINGLE_BANNER_HORIZON = 43
        const val VIEW_TYPE_MORE_ROW_PIC_165_93 = 44
        const val VIEW_TYPE_MORE_ROW_PIC_165_165 = 45
        const val VIEW_TYPE_MORE_ROW_PIC_165_220 = 46
        const val VIEW_TYPE_CATEGORY = 47
        const val VIEW_TYPE_COUNT_DOWN = 48
        const val VIEW_TYPE_DIAMOND = 49
        const val VIEW_TYPE_AGGREGATE = 50 //聚合样式
        const val VIEW_TYPE_RANKING = 51   // 榜单
        const val VIEW_TYPE_RESERVED = 52
        const val VIEW_TYPE_NEW_USER_V2 = 53   // new User样式
        const val VIEW_TYPE_SIGN_IN = 54
        const val VIEW_TYPE_READ_TASK = 55
    }
    /**
     * Every branch of onCreateViewHolder reads this, so touching it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activity: FragmentActivity
    /**
     * Passed into every click event here and into the nested adapters and holders. The ranking,
     * sign-in and read-task holders receive it at creation and again on each bind, so a later
     * change reaches them on their next bind.
     */
    var fromPageParam: FromPageParam? = null
    var pageEventParam: PageEventParam? = null
    var layoutInflater: LayoutInflater? = null
    /**
     * Holds every ActiveTimeBean passed to bindActiveTime, in first-bound order. Being a set, it
     * keeps a bean bound twice only once, as decided by the bean's equality.
     */
    private val activeTimeBeans: MutableSet<ActiveTimeBean> = LinkedHashSet()
    /**
     * Subtracted from the display width before the aggregate grid divides it into four cell
     * widths.
     */
    private val horizontalPadding = 75.dpToPx()
    /**
     * True while the attached list's scroll state is anything other than idle. While it is true,
     * logChannelClick drops its event.
     */
    var isScrolling = false
    var isVipTabSelected = false
    /**
     * Only updateVipMode changes this. The aggregate click closures read it when a click happens,
     * not when the row is bound, so a change applies to rows that are already bound.
     */
    private var vipMode = false

    /**
     * The rows backing this adapter. With null or an empty list, getItemCount is 0 and
     * onBindViewHolder returns at once. The count-down finish handler removes entries from this
     * list in place.
     */
    var items: MutableList<BaseStoreItemBean>? = null
    /**
     * Set when the adapter is attached. Banner creation reads its measuredWidth to scale the
     * banner height, and falls back to a factor of 1 while it is null.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Given to nested adapters and holders when they are created, and used as the channel for most
     * navigator dispatches at click time.
     */
    var channelName: String = ""

    /**
     * Copied over the horizontal single-book adapter's channelName on every bind. That replaces
     * the channelName the adapter was given at creation.
     */
    var storeName = "书城"

    var sectionName: String = ""

    /**
     * Sends a channel click of type "moreclick" with location 0 and empty id and name. Like every
     * logChannelClick call, it is dropped while the list is scrolling.
     */
    fun onMoreClick(cellType: String?, cellStyle: String, showHot: Int) {
        logChannelClick("moreclick", cellType, cellStyle, showHot)
    }

    /**
     * The item at position is cast to ActiveTimeBean. The nullable cast only allows a null item,
     * and an item of another type throws ClassCastException. For a non-null bean, the bean is
     * recorded, the title bar is handed to outAdapter, and a countdown starts from the bean's
     * remaining time.
     */
    fun bindActiveTime(position: Int, holder: BaseRVHolder) {
        val bean = items?.get(position) as ActiveTimeBean?
        if (bean != null) {
            activeTimeBeans.add(bean)
            outAdapter.bindTitleBar(holder, position, bean)
            val countDownView: CountDownView = holder.getView(R.id.tv_store_item_active_time)
            countDownView.onTickListener = object : CountDownView.OnTickListener {
                override fun onFinish() {     //倒计时结束,删掉这两个item
                    items?.let {
                        // The count-down row and the row right after it are removed together, so
                        // both must exist. The check needs at least position + 2 items. The second
                        // removeAt uses the same index because the first removal shifts the next
                        // row down into it. The position is looked up from the bean when the
                        // countdown ends.
                        val pos = it.indexOfFirst { b -> b === bean }
                        if (pos >= 0 && it.size > pos + 1) {
                            it.removeAt(pos)
                            it.removeAt(pos)
                            // The removal is announced as one range of two, so the rows after it
                            // shift up by two. For example, with 6 rows and the bean at 3, rows 3
                            // and 4 go away and the old row 5 becomes row 3.
                            notifyItemRangeRemoved(pos, 2)
                        }
                    }
                }

                override fun onTick(interval: Long) {
                    // Storing the remaining time back on the bean means a later rebind calls
                    // startCountDown with the reduced value and resumes instead of starting over.
                    bean.time = bean.time - 1
                }
            }
            countDownView.startCountDown(bean.time)
        }
    }

    /**
     * Binds a grid of up to four books under a title bar. Three "more" targets share one closure.
     * The cell views after the Flow helper are then matched to the data count, filled, and
     * registered with the Flow in data order.
     */
    fun bindAggregateSection(holder: BaseRVHolder, bean: BookStoreListModel<BookStoreItemAggregate>, position: Int) {
        if (createInflater() == null) return
        val group = holder.itemView as ViewGroup
        group.findViewById<TextView>(R.id.tv_store_item_bar).text = bean.mRankName

        // The closure records the click, then builds a title-bar bean marked "aggregate". That
        // bean carries the first aggregate item when the list is non-empty and null otherwise, and
        // the closure dispatches it under channelId.
        val onclick: () -> Unit = {
            if (APP.isOnlyShowVip() && vipMode) {
                // The VIP event variant is used only when the app is in VIP-only mode and vipMode
                // is set. Both are read when the click happens.
                EventTracker.trackEvent(
                    ClickVipFreqContent.getClickFreqContent(
                        pageEventParam,
                        BlockEventParam(
                            bean.mRankID, position, StyleTypeToEventType(bean.mRankStyle),
                            StyleTypeToEventType(bean.mRankStyle) + "-" + bean.mRankName
                        ),
                        fromPageParam,
                        ContentParam("more", position, "more", "button")
                    )
                )
            } else {
                // In every other case the ordinary click event is recorded, with the same block
                // and "more" content values.
                EventTracker.trackEvent(
                    ClickFreqContent.getClickFreqContent(
                        pageEventParam,
                        BlockEventParam(
                            bean.mRankID, position, StyleTypeToEventType(bean.mRankStyle),
                            StyleTypeToEventType(bean.mRankStyle) + "-" + bean.mRankName
                        ),
                        fromPageParam,
                        ContentParam("more", position, "more", "button")
                    )
                )
            }
            val barBean = StoreItemBarBean()
            barBean.mStyle = "STYLE_BAR"
            barBean.mDataPosition = position
            barBean.mRankName = bean.mRankName
            barBean.mRankID = bean.mRankID
            barBean.mRankType = "aggregate"
            barBean.mRankStyle = "aggregate"
            barBean.setMore(true)
            barBean.mItemAggregate = bean.datas?.takeIf { it.size > 0 }?.get(0)
            BookStoreNavigator.dispatchStoreItem(channelId, "title_bar", barBean)
        }
        // The title, the text link and its image all run the same closure. Throttle.isFastClick
        // drops a repeated tap that comes too soon.
        group.findViewById<View>(R.id.tv_store_item_more_img).setOnClickListener {
            if (Throttle.isFastClick()) return@setOnClickListener
            onclick()
        }
        group.findViewById<View>(R.id.tv_store_item_more).setOnClickListener {
            if (Throttle.isFastClick()) return@setOnClickListener
            onclick()
        }
        group.findViewById<View>(R.id.tv_store_item_bar).setOnClickListener {
            if (Throttle.isFastClick()) return@setOnClickListener
            onclick()
        }

        // The book cells are the children that follow this Flow in the same parent. The Flow lays
        // out only the views whose IDs it references.
        val grouper = holder.getView<Flow>(R.id.flow_group)
        // Cells are counted and reached from fistIndex + 1. This depends on the Flow coming before
        // every cell, with nothing but cells after it.
        val fistIndex = group.indexOfChild(grouper)
        val itemsCount = bean.datas?.size ?: 0
        // For example, if the parent has 7 children and the Flow is at index 2, 4 cells already
        // exist.
        val existGroupCount = group.childCount - (fistIndex + 1)

        // Surplus cells are hidden rather than removed, so a later bind with more books can reuse
        // them. With 4 cells and 2 books in 7 children, the loop runs from 5 to 6 and hides the
        // last two.
        if (existGroupCount > itemsCount && existGroupCount > 0) {
            for (i in group.childCount - (existGroupCount - itemsCount) until group.childCount) {
                group.getChildAt(i).visibility = View.GONE
            }
        } else if (existGroupCount < itemsCount) {
            // Each new cell gets a quarter of the display width less the padding, using integer
            // division. At 1080 px and a 225 px padding, that is (1080 − 225) / 4 = 213 px.
            val parentWidth = (DeviceInfor.DisplayWidth() - horizontalPadding) / 4
            for (i in 0 until itemsCount - existGroupCount) {
                val itemView = BookStoreItemGridMaxFourItemBinding.inflate(createInflater()!!, group, false).root
                itemView.layoutParams.width = parentWidth
                // A generated ID is required because the Flow finds cells by ID, and inflated
                // cells share the layout's own root ID.
                itemView.id = View.generateViewId()
                group.addView(itemView)
            }
        }

        // Filled with the visible cells' IDs in data order. When datas is null, setReferencedIds
        // is not reached and the Flow keeps the IDs it had before.
        val ids = IntArray(itemsCount)
        bean.datas?.let { datas ->
            if (datas.isNotEmpty()) {
                datas.forEachIndexed { index, item ->
                    val child = group.getChildAt(index + fistIndex + 1) as ConstraintLayout
                    child.visibility = View.VISIBLE
                    ids[index] = child.id
                    // With no cover URL, the default cover is set explicitly, so a reused cell
                    // never keeps the previous book's image.
                    val picUrl = item.book?.picUrl
                    if (!picUrl.isNullOrEmpty()) {
                        CoverLoader.load(child.findViewById(R.id.iv_cover), picUrl, activity, true)
                    } else {
                        child.findViewById<ImageView>(R.id.iv_cover).setImageResource(R.drawable.store_item_book_default_cover)
                    }
                    child.findViewById<TextView>(R.id.tv_name).text = StringUtil.format(item.book?.bookName)
                    // Each cell click is filtered by Util.doubleClickFilter. It records a book
                    // event with the cell index and book ID, choosing the VIP variant by the same
                    // rule as the more closure. It then goes through BookOpenChecker with -1 as
                    // the second argument.
                    child.setOnClickListener {
                        if (Util.doubleClickFilter(0L)) return@setOnClickListener
                        item.book?.apply {
                            if (APP.isOnlyShowVip() && vipMode) {
                                EventTracker.trackEvent(
                                    ClickVipFreqContent.getClickFreqContent(
                                        pageEventParam,
                                        BlockEventParam(
                                            bean.mRankID, position, StyleTypeToEventType(bean.mRankStyle),
                                            StyleTypeToEventType(bean.mRankStyle) + "-" + bean.mRankName
                                        ),
                                        fromPageParam,
                                        ContentParam(bookName, index, bookId.toString(), "book")
                                    )
                                )
                            } else {
                                EventTracker.trackEvent(
                                    ClickFreqContent.getClickFreqContent(
                                        pageEventParam,
                                        BlockEventParam(
                                            bean.mRankID, position, StyleTypeToEventType(bean.mRankStyle),
                                            StyleTypeToEventType(bean.mRankStyle) + "-" + bean.mRankName
                                        ),
                                        fromPageParam,
                                        ContentParam(bookName, index, bookId.toString(), "book")
                                    )
                                )
                            }
                            BookOpenChecker.open(bookName, -1, mBookID) {
                                // A one-entry cover list is built from the book ID and cover URL,
                                // with an empty URL when none is set. It is passed along with the
                                // item and a source label made from the item's rank name.
                                val bookCovers = arrayListOf(BookCover(bookId.toString(), picUrl ?: ""))
                                BookStoreNavigator.openAggregateBook(
                                    bookCovers,
                                    item,
                                    "书城_书城推荐_" + item.mRankName,
                                    "channel"
                                )
                            }
                        }
                    }
                }
            }
            grouper.setReferencedIds(ids)
        }
    }

    /**
     * The inflater is built from the application context, not the activity. Views inflated through
     * it are therefore themed by the application context, while the paths that inflate with
     * activity use the activity's theme.
     */
    fun createInflater(): LayoutInflater? {
        return LayoutInflater.from(APP.getAppContext())
    }

    /**
     * Returns without binding for a null or empty list or a null item. Otherwise it branches on
     * the view type. Each cast relies on getItemViewType having mapped the style to the matching
     * bean class, and a mismatch throws ClassCastException. Types without a branch are left
     * unbound.
     */
    override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
        if (items.isNullOrEmpty()) {
            return
        }
        val bean = items?.get(position)
        val itemViewType = getItemViewType(position)
        if (bean == null) {
            return
        }
        when (itemViewType) {
            // 2 is what getItemViewType returns for the single-book-vertical style.
            2 -> {
                bindSingleBookVertical(holder, bean as BookStoreListModel<BookStoreItemSingleBookV>, position)
            }
            // Reuses the nested adapter built in onCreateViewHolder. The nested list is scrolled
            // back to the start so a recycled row does not keep the previous section's offset. The
            // new bean and event parameters are then pushed into that adapter.
            VIEW_TYPE_SINGLE_BOOK_HORIZON -> {
                var storeBookMulItemBean: StoreBookMulItemBean? = bean as StoreBookMulItemBean
                val view = holder.getView<ZYHorRecyclerView>(R.id.rv_store_item_single_row)
                // The nullable cast skips the adapter setup when the nested list has no adapter.
                // Before the bean is set, channelName and keyword are taken from storeName and
                // sectionName.
                val adapter = view.adapter as StoreItemHorVerScrollableAdapter?
                adapter?.channelName = storeName
                adapter?.keyword = sectionName
                view.layoutManager?.scrollToPosition(0)
                adapter?.let {
                    it.bookItem = storeBookMulItemBean
                    // This block parameter pattern recurs throughout. The style becomes an event
                    // type through StyleTypeToEventType, and the block name is that type plus "-"
                    // plus the rank name. For example, a type "T" and rank name "Hot" give
                    // "T-Hot".
                    it.blockEventParam =
                        BlockEventParam(
                            bean.mRankID, position, StyleTypeToEventType(bean.mRankStyle),
                            StyleTypeToEventType(bean.mRankStyle) + "-" + bean.mRankName
                        )
                    it.pageEventParam = pageEventParam
                    it.fromPageParam = fromPageParam
                }
                val titleBar = holder.getView<View>(R.id.store_item_title_bar_common)
                val titleView = titleBar.findViewById<TextView>(R.id.tv_store_item_bar)
                titleView.text = storeBookMulItemBean?.mRankName ?: ""
                // This title bar has no throttle and no VIP variant. It records the ordinary
                // "more" event and dispatches only when the bean carries a bar bean.
                titleBar.setOnClickListener {
                    EventTracker.trackEvent(
                        ClickFreqContent.getClickFreqContent(
                            pageEventParam, BlockEventParam(
                                bean.mRankID, position, StyleTypeToEventType(bean.mRankStyle),
                                StyleTypeToEventType(bean.mRankStyle) + "-" + bean.mRankName
                            ),
                            fromPageParam, ContentParam("more", position, "more", "button")
                        )
                    )
                    storeBookMulItemBean?.mBarBean?.let { barBean ->
                        BookStoreNavigator.dispatchStoreItem(channelName, "title_bar", barBean)
                    }
                }
            }
            VIEW_TYPE_TAG -> {
                bindTags(holder.itemView as ViewGroup, bean as TagsBean, position)
            }
            VIEW_TYPE_AD_SMALL_IMG, VIEW_TYPE_AD_IMG_345_175 -> {
                bindBanner(holder, position, bean)
            }
            // Same reuse pattern as the horizontal row. The nested category list is reset to its
            // start and then given the menu bean and event parameters.
            VIEW_TYPE_CATEGORY -> {
                val menuItemsBean = bean as MenuItemsBean
                val view = holder.getView<RecyclerView>(R.id.rv_store_item_category)
                val adapter = view.adapter as StoreItemCategoryScrollableAdapter?
                view.layoutManager?.scrollToPosition(0)
                adapter?.setMenuItems(menuItemsBean)
                adapter?.setBlockEventParam(
                    BlockEventParam(
                        menuItemsBean.mRankID, position, StyleTypeToEventType(menuItemsBean.mRankStyle),
                        StyleTypeToEventType(menuItemsBean.mRankStyle) + "-" + menuItemsBean.mRankName
                    )
                )
                adapter?.setPageParam(pageEventParam)
                adapter?.setFromPageParam(fromPageParam)
                // The title comes from the bar bean, not from the section, and is blank when there
                // is no bar bean.
                holder.setText(R.id.tv_store_item_bar, menuItemsBean.mBarBean?.mRankName ?: "")
                holder.getView<View>(R.id.ll_store_item_bar).setOnClickListener {
                    if (Throttle.isFastClick()) return@setOnClickListener
                    EventTracker.trackEvent(
                        ClickFreqContent.getClickFreqContent(
                            pageEventParam, BlockEventParam(
                                menuItemsBean.mRankID, position, StyleTypeToEventType(menuItemsBean.mRankStyle),
                                StyleTypeToEventType(menuItemsBean.mRankStyle) + "-" + menuItemsBean.mRankName
                            ),
                            fromPageParam, ContentParam("more", position, "more", "button")
                        )
                    )
                    menuItemsBean.mBarBean?.let { barBean ->
                        BookStoreNavigator.dispatchStoreItem(channelName, "title_bar", barBean)
                    }
                }
            }
            VIEW_TYPE_AGGREGATE -> {
                bindAggregateSection(holder, bean as BookStoreListModel<BookStoreItemAggregate>, position)
            }
            VIEW_TYPE_RANKING -> {
                val rankingHolder = holder as BookStoreItemRankingHolder
                // The VIP flag is pushed before binding so the holder uses it for this bind.
                rankingHolder.setVipTab(vipMode)
                rankingHolder.bindRankingView(
                    bean as BookStoreListModel<BookStoreItemRank>,
                    pageEventParam,
                    fromPageParam,
                    position
                )
            }
            // The new-user row follows the same pattern: scroll reset, then bean and event
            // parameters pushed into the nested adapter built at creation.
            VIEW_TYPE_NEW_USER_V2 -> {
                val sectionBean = bean as NewUserSectionV2Bean
                val view = holder.getView<ZYHorRecyclerView>(R.id.rv_store_item_new_user_v2)
                val adapter = view.adapter as StoreItemNewUserV2Adapter?
                view.layoutManager?.scrollToPosition(0)
                adapter?.let {
                    it.sectionBean = sectionBean
                    it.blockEventParam =
                        BlockEventParam(
                            sectionBean.mRankID,
                            position,
                            StyleTypeToEventType(sectionBean.mRankStyle),
                            StyleTypeToEventType(sectionBean.mRankStyle) + "-" + sectionBean.mRankName
                        )
                    it.pageEventParam = pageEventParam
                    it.fromPageParam = fromPageParam
                }
                val mBarBean = sectionBean.mBarBean
                holder.setText(R.id.tv_store_item_bar, mBarBean?.mRankName ?: "")
                holder.getView<View>(R.id.ll_store_item_bar).setOnClickListener {
                    // Throttled like the category title. The bar bean is dispatched on every click
                    // that passes the throttle.
                    if (Throttle.isFastClick()) return@setOnClickListener
                    EventTracker.trackEvent(
                        ClickFreqContent.getClickFreqContent(
                            pageEventParam, BlockEventParam(
                                sectionBean.mRankID, position, StyleTypeToEventType(sectionBean.mRankStyle),
                                StyleTypeToEventType(sectionBean.mRankStyle) + "-" + sectionBean.mRankName
                            ),
                            fromPageParam, ContentParam("more", position, "more", "button")
                        )
                    )
                    BookStoreNavigator.dispatchStoreItem(channelName, "title_bar", mBarBean)
                }
            }
            VIEW_TYPE_SIGN_IN -> {
                val signBean = bean as NewUserSignBean
                // The row is shown and bound only when the holder is the sign-in holder, and
                // otherwise it is hidden. The visibility is set on both paths, so a reused view
                // never keeps an earlier state.
                if (holder is StoreNewUserSignHolder) {
                    holder.itemView.visibility = View.VISIBLE
                    holder.bind(
                        signBean,
                        pageEventParam,
                        fromPageParam,
                        position
                    )
                } else {
                    holder.itemView.visibility = View.GONE
                }
            }
            VIEW_TYPE_READ_TASK -> {
                val taskBean = bean as NewUserReadTaskBean
                // Same show-or-hide rule as sign-in, applied to the read-task holder.
                if (holder is StoreNewUserReadTaskHolder) {
                    holder.itemView.visibility = View.VISIBLE
                    holder.bind(
                        taskBean,
                        pageEventParam,
                        fromPageParam,
                        position
                    )
                } else {
                    holder.itemView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Inflates the count-down row with the activity's inflater and wraps it in a BaseRVHolder.
     * onCreateViewHolder does not call this.
     */
    fun createActiveTimeHolder(parent: ViewGroup): BaseRVHolder {
        val itemView =
            activity.layoutInflater.inflate(
                R.layout.store_item_active_time_layout,
                parent,
                false
            ) as ViewGroup
        val countDownView: CountDownView = itemView.findViewById(R.id.tv_store_item_active_time)
        return BaseRVHolder.getRecyclerHolder(activity, itemView)
    }


    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return items?.size ?: 0
    }

    /**
     * Maps the row's mStyle string to a view type. For example, "ranking" gives 51 and "aggregate"
     * gives 50. A null list, a null style or any unlisted style gives -1. A position outside the
     * list makes get throw.
     */
    override fun getItemViewType(position: Int): Int {
        when (items?.get(position)?.mStyle) {
            "SECTION_STYLE_SINGLE_BOOK_VERTICAL_ROW" -> return 2
            "SECTION_STYLE_DOUBLE_ROW_VERTICAL" -> return VIEW_TYPE_DOUBLE_ROW_VERTICAL
            "SECTION_STYLE_SINGLE_BOOK_HORIZON_ROW" -> return VIEW_TYPE_SINGLE_BOOK_HORIZON
            "SECTION_STYLE_SINGLE_ROW_HORIZON" -> return VIEW_TYPE_SINGLE_ROW_HORIZON
            "SECTION_STYLE_POPULAR_LIST" -> return VIEW_TYPE_POPULAR_LIST
            "tag" -> return VIEW_TYPE_TAG
            "AD_STYLE_SMALL_IMG" -> return VIEW_TYPE_AD_SMALL_IMG
            "AD_STYLE_IMG_345_175" -> return VIEW_TYPE_AD_IMG_345_175
            "SECTION_STYLE_SINGLE_BANNER_HORIZON" -> return VIEW_TYPE_SINGLE_BANNER_HORIZON
            "SECTION_STYLE_MORE_ROW_PIC_165_93" -> return VIEW_TYPE_MORE_ROW_PIC_165_93
            "SECTION_STYLE_MORE_ROW_PIC_165_165" -> return VIEW_TYPE_MORE_ROW_PIC_165_165
            "SECTION_STYLE_MORE_ROW_PIC_165_220" -> return VIEW_TYPE_MORE_ROW_PIC_165_220
            "base_category" -> return VIEW_TYPE_CATEGORY
            "TITLE_TYPE_WITH_COUNT_DOWN" -> return VIEW_TYPE_COUNT_DOWN
            "diamond" -> return VIEW_TYPE_DIAMOND
            "aggregate" -> return VIEW_TYPE_AGGREGATE
            "ranking" -> return VIEW_TYPE_RANKING
            "newUserSectionV2" -> return VIEW_TYPE_NEW_USER_V2
            "signIn" -> return VIEW_TYPE_SIGN_IN
            "readTask" -> return VIEW_TYPE_READ_TASK
        }
        return -1
    }


    /**
     * Builds the view for each type. Nested horizontal lists get their layout manager, snap
     * helper, decoration and adapter once, here, so later binds only swap data into them.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        val holder: BaseRVHolder
        when (viewType) {
            // Inflated with the application-context inflater and cast to ViewGroup, because
            // bindSingleBookVertical treats the root as a group.
            2 -> {
                val itemView =
                    createInflater()?.inflate(
                        R.layout.book_store_item_single_book_v,
                        parent,
                        false
                    ) as ViewGroup
                holder = BaseRVHolder.getRecyclerHolder(activity, itemView)
            }
            VIEW_TYPE_SINGLE_BOOK_HORIZON -> {
                // Inflated with the activity. The root's layout params are replaced with full
                // width and content height.
                val itemView =
                    LayoutInflater.from(activity)
                        .inflate(R.layout.store_item_single_book_horizon_row, parent, false)
                        .apply {
                            val view: ZYHorRecyclerView =
                                findViewById(R.id.rv_store_item_single_row)
                            layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            view.layoutManager = ExceptionLinearLayoutManager(
                                activity, LinearLayoutManager.HORIZONTAL, false
                            )
                            // Each created row gets its own snap helper. This is attached only at
                            // creation, so recycling the row does not attach another.
                            LeftSnapHelper().attachToRecyclerView(view)
                            view.addItemDecoration(StoreItemDecoration(5, 0, 0, 0, 5, 5))

                            // The nested adapter keeps the channelName current at creation, plus a
                            // reference to this adapter.
                            view.adapter = StoreItemHorVerScrollableAdapter(
                                activity,
                                channelName,
                                this@StoreAdapterExtension
                            )
                        }

                holder = BaseRVHolder.getRecyclerHolder(activity, itemView)

            }
            VIEW_TYPE_CATEGORY -> {
                val itemView =
                    createInflater()?.inflate(
                        R.layout.store_item_category,
                        parent,
                        false
                    ) as ViewGroup
                // Same horizontal setup as the single-book row, but without a snap helper and with
                // its own decoration values.
                val view: RecyclerView = itemView.findViewById(R.id.rv_store_item_category)
                view.layoutManager = ExceptionLinearLayoutManager(
                    activity, LinearLayoutManager.HORIZONTAL, false
                )
                view.addItemDecoration(StoreItemDecoration(0, 0, 5, 0, 10, 10))
                view.adapter = StoreItemCategoryScrollableAdapter(activity, channelName)
                holder = BaseRVHolder.getRecyclerHolder(activity, itemView)
            }
            // Only the shell containing the Flow is inflated here. bindAggregateSection adds book
            // cells when it binds.
            VIEW_TYPE_AGGREGATE -> {
                val view = createInflater()?.inflate(
                    R.layout.book_store_item_grid_max_four,
                    parent,
                    false
                )
                holder = BaseRVHolder.getRecyclerHolder(activity, view)
            }
            // The holder gets the page parameters current at creation, and its source tag is set
            // to channelName.
            VIEW_TYPE_RANKING -> {
                val itemView =
                    BookStoreItemRankingHolder.create(
                        activity,
                        parent,
                        pageEventParam,
                        fromPageParam
                    )
                holder = itemView
                itemView.setSourceTag(channelName)
            }
            VIEW_TYPE_TAG -> {
                val itemView = createInflater()?.inflate(
                    R.layout.store_item_view_tags,
                    parent,
                    false
                )
                holder = BaseRVHolder.getRecyclerHolder(activity, itemView)
            }
            // The banner is built in code and registered with outAdapter, which later refreshes it
            // from bindBanner.
            VIEW_TYPE_AD_SMALL_IMG, VIEW_TYPE_AD_IMG_345_175 -> {
                val layout = BannerLayout(activity)
                outAdapter.addBannerLayout(layout)
                layout.setChannelID(channelName)

                // 适配不同分辨率的屏幕
                val factorWidth =
                    if (recyclerView != null) (recyclerView!!.measuredWidth - 30.dpToPx()) / activity.resources.getDimension(
                        R.dimen.store_top_ad_width
                    ) else 1f
                layout.setTag(R.id.store_item_hide_head_offset, true)
                val factorHeight = activity.resources.getDimension(R.dimen.store_top_ad_height_115)
                // Both ad types scale a dimension resource by factorWidth. That factor is the
                // list's measured width less 30 dp, divided by the ad-width dimension. The 345x175
                // type uses the 175 height resource, and the other type uses the 115 one.
                val adHeight =
                    if (viewType == VIEW_TYPE_AD_IMG_345_175) activity.resources.getDimension(R.dimen.store_top_ad_height_175)
                    else factorHeight
                // The height is truncated to an integer. For example, with a 1080 px list, 30 dp
                // as 90 px and a width dimension of 1000 px, the factor is 0.99, so a 500 px
                // height becomes 495. Before attachment the factor is 1 and the dimension is used
                // unchanged.
                val layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (adHeight * factorWidth).toInt()
                )
                layout.setTag(R.id.book_store_view_tag_not_need_start_offset, true)
                layout.setTag(R.id.book_store_view_tag_not_need_end_offset, true)
                holder = BaseRVHolder.getRecyclerHolder(activity, layout, layoutParams)

            }
            // Same horizontal setup as the single-book row, with its own decoration and adapter.
            // The root is tagged under the same two offset keys as the banner.
            VIEW_TYPE_NEW_USER_V2 -> {
                val itemView =
                    LayoutInflater.from(activity)
                        .inflate(R.layout.store_item_new_user_v2_rec, parent, false)
                        .apply {
                            val view: ZYHorRecyclerView =
                                findViewById(R.id.rv_store_item_new_user_v2)
                            view.layoutManager = ExceptionLinearLayoutManager(
                                activity, LinearLayoutManager.HORIZONTAL, false
                            )
                            LeftSnapHelper().attachToRecyclerView(view)
                            view.addItemDecoration(StoreItemDecoration(5, 0, 0, 0, 15, 15))

                            view.adapter =
                                    StoreItemNewUserV2Adapter(activity, channelName, this@StoreAdapterExtension)
                            // 设置当前不加载左右的padding
                            setTag(
                                R.id.book_store_view_tag_not_need_start_offset,
                                true
                            )
                            setTag(
                                R.id.book_store_view_tag_not_need_end_offset,
                                true
                            )
                        }
                holder = BaseRVHolder.getRecyclerHolder(activity, itemView)

            }
            // The sign-in holder's action is set to the channelName current at creation.
            VIEW_TYPE_SIGN_IN -> {
                val signHolder = StoreNewUserSignHolder.create(
                    activity, parent, pageEventParam, fromPageParam
                )
                holder = signHolder
                signHolder.action = channelName
            }
            VIEW_TYPE_READ_TASK -> {
                val taskHolder = StoreNewUserReadTaskHolder.create(
                    activity,
                    parent,
                    pageEventParam,
                    fromPageParam
                )
                holder = taskHolder
                taskHolder.action = channelName
            }
            else -> {
                // Any other type, including -1, gets a blank plain View, so an unknown style takes
                // up an empty row instead of failing.
                holder = BaseRVHolder.getRecyclerHolder(activity, View(activity))
            }
        }
        return holder
    }


    /**
     * 单本书竖排列表的绑定
     */
    fun bindSingleBookVertical(holder: BaseRVHolder, bean: BookStoreListModel<BookStoreItemSingleBookV>, position: Int) {
        // Unlike the aggregate grid, this method does not reuse cells. It clears the container and
        // inflates one view per book on every bind, so nothing carries over from a recycled row.
        if (createInflater() == null) return
        val group = holder.itemView as ViewGroup
        group.findViewById<TextView>(R.id.tv_store_item_bar).text = bean.mRankName
        // Follows the aggregate more closure, but marks the bar bean as "section" with this
        // section's style, always records the ordinary event, and attaches no item.
        val onclick: () -> Unit = {
            EventTracker.trackEvent(
                ClickFreqContent.getClickFreqContent(
                    pageEventParam,
                    BlockEventParam(
                        bean.mRankID, position, StyleTypeToEventType(bean.mRankStyle),
                        StyleTypeToEventType(bean.mRankStyle) + "-" + bean.mRankName
                    ),
                    fromPageParam,
                    ContentParam("more", position, "more", "button")
                )
            )
            val barBean = StoreItemBarBean()
            barBean.mStyle = "STYLE_BAR"
            barBean.mDataPosition = position
            barBean.mRankName = bean.mRankName
            barBean.mRankID = bean.mRankID
            barBean.mRankType = "section"
            barBean.mRankStyle = "SECTION_STYLE_SINGLE_BOOK_VERTICAL_ROW"
            barBean.setMore(true)
            BookStoreNavigator.dispatchStoreItem(channelId, "title_bar", barBean)
        }
        // Only the text link and its image open more here. The title itself gets no click
        // listener.
        group.findViewById<View>(R.id.tv_store_item_more_img).setOnClickListener {
            if (Throttle.isFastClick()) return@setOnClickListener
            onclick()
        }
        group.findViewById<View>(R.id.tv_store_item_more).setOnClickListener {
            if (Throttle.isFastClick()) return@setOnClickListener
            onclick()
        }
        val container = holder.getView<LinearLayoutCompat>(R.id.book_container)
        container.removeAllViews()
        bean.datas?.takeIf { it.isNotEmpty() }?.forEachIndexed { index, item ->
            val itemGroup = BookStoreItemSingleBookItemBinding.inflate(
                activity.layoutInflater,
                container,
                false
            )
            // A null cover URL skips loading. Since the item view is freshly inflated, it shows
            // whatever the layout sets by default.
            item.picUrl?.let {
                CoverLoader.loadWithDefault(
                    itemGroup.ivCover,
                    it,
                    activity,
                    R.drawable.store_item_book_default_cover
                )
            }
            itemGroup.bookName.text = item.bookName
            itemGroup.bookDes.text = item.description
            itemGroup.score.text = item.score
            itemGroup.author.text = item.author

            // A book click records an event with the book's index within the section and its ID.
            // No double-click filter is applied.
            itemGroup.root.setOnClickListener {
                EventTracker.trackEvent(
                    ClickFreqContent.getClickFreqContent(
                        pageEventParam,
                        BlockEventParam(
                            bean.mRankID, position, StyleTypeToEventType(bean.mRankStyle),
                            StyleTypeToEventType(bean.mRankStyle) + "-" + bean.mRankName
                        ),
                        fromPageParam, ContentParam(item.bookName, index, item.bookId.toString(), "book")
                    )
                )
                // The callback passed to BookOpenChecker.open is empty here, unlike the other open
                // calls that route to a book page.
                BookOpenChecker.open(item.bookName, item.bookType, item.bookId.toString()) {
                }
            }
            container.addView(itemGroup.root)
        }
    }

    /**
     * 多图网格的绑定
     */
    fun bindGridItems(parent: ViewGroup, bean: StoreItemGridBean, type: Int) {
        // Clears the parent first, so an empty or null item list leaves it with no children. The
        // layout is chosen by type, and any type other than the 93 and 220 variants gets the
        // 165x165 layout.
        parent.removeAllViews()
        val items = bean.getItems()
        if (items.isNullOrEmpty()) return
        val viewId = when (type) {
            VIEW_TYPE_MORE_ROW_PIC_165_93 -> R.layout.store_item_view_multi_item_165_93
            VIEW_TYPE_MORE_ROW_PIC_165_220 -> R.layout.store_item_view_multi_item_165_220
            else -> R.layout.store_item_view_multi_item_165_165
        }
        items.forEachIndexed { index, entity ->
            val view = createInflater()?.inflate(viewId, parent, false) as ImageView
            (parent as FlexboxLayout).apply {
                when (items.size) {
                    1 -> {
                        justifyContent = JustifyContent.FLEX_START
                        setPadding(APP.getResources().getDimensionPixelOffset(R.dimen.dp_15), 0, 0, 0)
                    }
                    else -> {
                        justifyContent = JustifyContent.SPACE_EVENLY
                        setPadding(0, 0, 0, 0)
                    }
                }
            }
            ImageLoader.load(view, entity.getCartoonImageUrl())
            view.setOnClickListener {
                if (Util.doubleClickFilter(0L)) return@setOnClickListener
                // Unlike the other rows, the block uses the bean's own mDataPosition and raw
                // mRankType instead of the adapter position and a converted style.
                EventTracker.trackEvent(
                    ClickFreqContent.getClickFreqContent(
                        pageEventParam, BlockEventParam(bean.mRankID, bean.mDataPosition, bean.mRankType, bean.mRankName),
                        fromPageParam, ContentParam(entity.getText(), index, entity.value, "book")
                    )
                )
                BookOpenChecker.open(entity.getText(), entity.ext.bookType, entity.value) {
                    BookStoreNavigator.openRecommendBook(bean.mBookCovers, entity)
                }
                logItemClick(bean.mRankType, bean.rankStyle, bean.mPopularCountShow, index + 1, entity.value, entity.text)
            }
            parent.addView(view)
            // The location is one-based, so the first image reports 1. This call, like
            // logItemClick, reaches an empty body.
            logItemShow(bean.mRankType, bean.rankStyle, bean.mPopularCountShow, index + 1, entity.value, entity.text)
        }
    }

    /**
     * Binds one book cell: the cover, a filtered click that records an event and opens through
     * BookOpenChecker, and the show log. The show and click logs both use the rank index plus one
     * as the location.
     */
    fun init(holder: BaseRVHolder, bookEntity: SingleBookEntity, position: Int) {

        CoverLoader.load(
            holder.getView<ImageView>(R.id.iv_cover),
            bookEntity.cartoonImageUrl,
            activity,
            true
        )
        holder.itemView.setOnClickListener {
            if (Util.doubleClickFilter(0L)) return@setOnClickListener
            EventTracker.trackEvent(
                ClickFreqContent.getClickFreqContent(
                    pageEventParam,
                    BlockEventParam(
                        bookEntity.mRankID, position, StyleTypeToEventType(bookEntity.mRankStyle),
                        StyleTypeToEventType(bookEntity.mRankStyle) + "-" + bookEntity.mRankName
                    ),
                    fromPageParam, ContentParam(bookEntity.getText(), position, bookEntity.bookID, "book")
                )
            )
            BookOpenChecker.open(bookEntity.text, bookEntity.ext.bookType, bookEntity.bookID) {
                BookStoreNavigator.openRecommendBook(bookEntity.mBookCovers, bookEntity)
            }
            logItemClick(bookEntity.mRankType, bookEntity.rankStyle, bookEntity.mPopularCountShow, bookEntity.mIndexInRank + 1, bookEntity.value, bookEntity.text)
        }
        logItemShow(bookEntity.mRankType, bookEntity.rankStyle, bookEntity.mPopularCountShow, bookEntity.mIndexInRank + 1, bookEntity.value, bookEntity.text)
    }

    /**
     * Keeps the list for banner sizing and adds a listener that keeps isScrolling current. Each
     * attach adds another listener to the new view.
     */
    override fun onAttachedToRecyclerView(newView: RecyclerView) {
        super.onAttachedToRecyclerView(newView)
        recyclerView = newView
        newView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE
            }
        })
    }


    /**
     * Sets vipMode to vipTab. Aggregate clicks pick up the change at once, and ranking rows on
     * their next bind.
     */
    fun updateVipMode(vipTab: Boolean) {
        if (vipTab) {
            vipMode = true
        } else {
            vipMode = false
        }
    }

    /**
     * 轮播的处理
     */
    fun bindBanner(holder: BaseRVHolder, position: Int, bean: BaseStoreItemBean) {
        // The cast requires an ad bean and a BannerLayout root, which onCreateViewHolder always
        // builds for the two ad types. The layout-params line throws if the params are not
        // RecyclerView.LayoutParams.
        val adBean = bean as StoreADBean<*>
        val itemView = holder.itemView as BannerLayout
        itemView.layoutParams = itemView.layoutParams as RecyclerView.LayoutParams
        // With items, the banner is shown with only its BannerItem entries and restored to the
        // recorded page.
        if (adBean.items != null && adBean.items.isNotEmpty()) {
            itemView.visibility = View.VISIBLE
            itemView.setDatasAndRestore(adBean.items.filterIsInstance<BannerLayout.BannerItem>(), adBean.mRecordPosition)
            itemView.setOnBannerItemClickListener { index ->
                val imageBean = adBean.items[index] as StoreImageBean
                EventTracker.trackEvent(
                    ClickFreqContent.getClickFreqContent(
                        pageEventParam, BlockEventParam(bean.mRankID, position, bean.mRankType, "ad"),
                        fromPageParam, ContentParam(imageBean.mRankName, index, imageBean.mId, "ad")
                    )
                )
                BookStoreNavigator.openByValueType(channelName, imageBean)
                logItemClick(imageBean.mRankType, imageBean.rankStyle, imageBean.mPopularCountShow, index + 1, imageBean.value, imageBean.text)
            }
            itemView.pager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(i: Int) {
                    // The selected page is written back to the bean so the next bind restores it
                    // through setDatasAndRestore.
                    adBean.mRecordPosition = i
                }
            })
        } else {
            // With no items, the banner is hidden and its click handler replaced with an empty
            // one, so a recycled banner cannot act on old data.
            itemView.visibility = View.GONE
            itemView.setOnBannerItemClickListener { }
        }
        // The exposure trace runs on every bind, including when the banner is hidden.
        traceExposeGetFreqBlock(holder.itemView, pageEventParam, BlockEventParam(bean.mRankID, position, "ad", "ad"), fromPageParam, null, null, null)
        outAdapter.refreshBanners()
    }


    /**
     * 标签行的处理方式 item 的点击事件
     */
    fun bindTags(parent: ViewGroup, tagsBean: TagsBean?, position: Int) {
        // Uses the same Flow reconciliation as the aggregate grid, but with tag TextViews. A null
        // bean or tag list counts as zero tags, which hides every existing tag view.
        val grouper = parent.findViewById<Flow>(R.id.tag_flow)
        val flowFistIndex = parent.indexOfChild(grouper)
        val itemsCount = tagsBean?.tagList?.size ?: 0

        val existGroupCount = parent.childCount - (flowFistIndex + 1)

        if (existGroupCount > itemsCount && existGroupCount > 0) {
            for (i in parent.childCount - (existGroupCount - itemsCount) until parent.childCount) {
                parent.getChildAt(i).visibility = View.GONE
            }
        } else if (existGroupCount < itemsCount) {
            // For example, 3 tags with 1 existing view inflates 2 more, each with a generated ID
            // so the Flow can reference it.
            val needAdd = itemsCount - existGroupCount
            for (i in 0 until needAdd) {
                val item =
                    createInflater()?.inflate(R.layout.store_item_view_tags_item, parent, false) as TextView
                item.id = View.generateViewId()
                parent.addView(item)
            }
        }

        // The title is always made visible, even when the rank name is null.
        val textString = tagsBean?.mRankName
        parent.findViewById<TextView>(R.id.tv_store_item_bar).apply {
            text = textString
            visibility = View.VISIBLE
        }

        val ids = IntArray(itemsCount)
        if (tagsBean != null) {
            tagsBean.tagList?.forEachIndexed { index, item ->
                val child: TextView = parent.getChildAt(flowFistIndex + 1 + index) as TextView
                child.text = item
                ids[index] = child.id
                child.visibility = View.VISIBLE
                child.setOnClickListener {
                    if (Util.doubleClickFilter(0L)) return@setOnClickListener
                    // The tap builds a bare entity carrying only the tag text, records the event
                    // with the tag as both name and ID, and dispatches it as "tag".
                    val entity = BaseEntity()
                    entity.setText(item)
                    EventTracker.trackEvent(
                        ClickFreqContent.getClickFreqContent(
                            pageEventParam,
                            BlockEventParam(
                                tagsBean.mRankID, position, StyleTypeToEventType(tagsBean.mRankStyle),
                                StyleTypeToEventType(tagsBean.mRankStyle) + "-" + tagsBean.mRankName
                            ),
                            fromPageParam, ContentParam(item, index, item, "button")
                        )
                    )
                    BookStoreNavigator.dispatchStoreItem(channelName, "tag", entity)
                }
            }
        }
        // Unlike the aggregate grid, this always runs, so a null bean clears the Flow's references
        // with an empty array.
        grouper.setReferencedIds(ids)
    }

    @Deprecated("切换埋点，firebase的埋点不需要用到了")
    fun logItemShow(
        cellType: String?,
        cellStyle: String,
        showHot: Int,
        location: Int,
        id: String = "",
        name: String = ""
    ) {
        // 埋点已切换，不再上报
    }

    @Deprecated("切换埋点，firebase的埋点不需要用到了")
    fun logItemClick(
        cellType: String?,
        cellStyle: String,
        showHot: Int,
        location: Int,
        id: String = "",
        name: String = ""
    ) {
        // 埋点已切换，不再上报
    }

    /** logItemShow and logItemClick under the names the row adapters call. */
    fun logClickEvent(cellType: String?, cellStyle: String, showHot: Int, location: Int, id: String = "", name: String = "") =
        logItemShow(cellType, cellStyle, showHot, location, id, name)

    /**
     * Both forwarding methods end in empty bodies, so calls made through them emit nothing.
     */
    fun logDeprecatedClick(cellType: String?, cellStyle: String, showHot: Int, location: Int, id: String = "", name: String = "") =
        logItemClick(cellType, cellStyle, showHot, location, id, name)

    /**
     * Sends one "channel_click" event through BEvent.firebaseEvent. A null cellType is sent as an
     * empty string. For example, onMoreClick("rank", "grid", 1) sends type=moreclick,
     * celltype=rank, cellstyle=grid, location=0, id and name empty, and showhot=1.
     */
    fun logChannelClick(
        type: String,
        cellType: String?,
        cellStyle: String,
        showHot: Int,
        location: Int = 0,
        id: String = "",
        name: String = ""
    ) {
        // Taps made while the list is still moving produce no event.
        if (isScrolling) return
        // A LinkedHashMap keeps the keys in insertion order, so the seven entries always go out in
        // the order they are put.
        val map = LinkedHashMap<String, String>().apply {
            put("type", type)
            put("celltype", cellType ?: "")
            put("cellstyle", cellStyle)
            put("location", location.toString())
            put("id", id)
            put("name", name)
            put("showhot", showHot.toString())
        }
        BEvent.firebaseEvent("channel_click", map)
    }
}
