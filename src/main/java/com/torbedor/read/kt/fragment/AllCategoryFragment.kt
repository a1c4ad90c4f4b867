/*
 * Shows all genres in a two-column grid fed by an activity-scoped AllCategoryViewModel. start
 * opens the fragment in its own activity with an optional config id, which onViewCreated copies
 * into viewModel.keyword before it observes getCategories. A null emission shows a retry view. A
 * list replaces the adapter and reports the category names as an exposure event. Tapping a cell
 * opens that category, passing the config id or, when it is null, the item's id.
 */
package com.torbedor.read.kt.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.deeplink.AnalyticsHelper

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.ui.ItemDecoration.ItemSpaceDecor
import com.torbedor.iReader.ui.extension.view.ZYTitleBar
import com.torbedor.read.R
import com.torbedor.read.kt.model.CategoryItemBean
import com.torbedor.read.kt.view.NoDataView
import com.torbedor.read.kt.viewmodel.AllCategoryViewModel

import navigation.FragmentNavigator

import org.json.JSONArray
import org.json.JSONObject

import hk.BookStoreNavigator
import hk.ImageLoader

class AllCategoryFragment : BaseSingleFragment() {
    /**
     * Scoped to the activity, so the fragment shares the model and keyword with its host activity.
     */
    val viewModel by viewModels<AllCategoryViewModel>({ requireActivity() })
    lateinit var recyclerView: RecyclerView
    var emptyView: NoDataView? = null

    private fun onEmptyRetryClick(view: View) {
        viewModel.getCategories()
    }

    private fun onCategoriesLoaded(categories: List<CategoryItemBean>?) {
        if (categories == null) {
            showEmptyState()
        } else {
            emptyView?.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            // Each emission builds a new adapter, and viewModel.keyword becomes the adapter's
            // configId.
            recyclerView.adapter = AllCategoryAdapter(recyclerView.context, categories, viewModel.keyword)
            reportCategoryExposure(categories)
        }
    }

    fun reportCategoryExposure(datas: List<CategoryItemBean>) {
        // Null names become empty strings, so the array keeps one entry per category; for example,
        // names "A" and null give ["A",""].
        val categoryList = ArrayList<String>().apply {
            datas.forEach {
                add(it.name ?: "")
            }
        }
        AnalyticsHelper.trackEvent("category_list_expose", JSONObject().apply {
            put("category_list", JSONArray(categoryList))
        })
    }

    fun showEmptyState() {
        emptyView?.let {
            it.visibility = View.VISIBLE
            // The retry listener is set again each time the empty state is shown.
            it.setOnRetryClickListener { view -> onEmptyRetryClick(view) }
        }
        recyclerView.visibility = View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_all_category, container, false)
        emptyView = rootView.findViewById(R.id.no_data_view)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // recyclerView is lateinit and assigned here, before the observer is registered, so
        // onCategoriesLoaded never sees it unset.
        recyclerView = view.findViewById(R.id.rv_container)
        view.findViewById<ZYTitleBar>(R.id.zy_title)?.apply {
            adjustForStatusBar()
            titleView.textSize = 17f
            titleView.setTextColor(APP.getColor(R.color.font_black))
            setTitleRes(R.string.all_genre)
            leftIconView.setImageResource(R.drawable.icon_back)
        }
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 2)
        recyclerView.addItemDecoration(ItemSpaceDecor())
        // Must be set before getCategories is observed, since the loaded adapter takes its
        // configId from keyword.
        viewModel.keyword = arguments?.getString("KEY_ALL_CATEGORIES_CONFIG_ID")
        // Observing with viewLifecycleOwner stops callbacks once the view is destroyed.
        viewModel.getCategories().observe(viewLifecycleOwner) {
            onCategoriesLoaded(it)
        }
    }

    class AllCategoryAdapter(
        val context: Context,
        val datas: List<CategoryItemBean>?,
        val configId: String?,
    ) : RecyclerView.Adapter<BaseRVHolder>() {

        override fun getItemCount(): Int = datas?.size ?: 0

        override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
            // Skips positions past the end of the list.
            if (datas != null && datas.size > position) {
                val item = datas[position]
                holder.setText(R.id.tv_title, item.name)
                // The title text is set, but the view is hidden, so only the cover image shows.
                holder.getView<TextView>(R.id.tv_title).apply {
                    visibility = View.GONE
                }
                ImageLoader.load(holder.getView<ImageView>(R.id.iv_cover), item.big_pic_url)
                holder.itemView.apply {
                    setTag(
                        R.id.store_home_page_position, when (position) {
                            0 -> 1
                            1 -> 7
                            else -> {
                                if (position % 2 == 0)
                                    5
                                else 6
                            }
                        }
                    )
                    setOnClickListener {
                        // A non-null configId takes precedence over the item's own id.
                        BookStoreNavigator.openCategoryFragment(configId ?: item.id.toString(), item.category_ids, item.name, null)
                        AnalyticsHelper.trackPairs("category_list_click", "category_name", item.name ?: "")
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
            return LayoutInflater.from(context).inflate(R.layout.item_all_category, parent, false).apply {
                // Every cell carries the same position-type tag, 7.
                setTag(R.id.store_home_page_position_type, 7)
            }.let { BaseRVHolder.getRecyclerHolder(context, it) }
        }
    }

    companion object {
        @JvmStatic
        fun start(id: String?) {
            // The id goes into the arguments and is read back in onViewCreated; it may be null.
            FragmentNavigator.getInstance().startFragmentActivity(AllCategoryFragment::class.java, Bundle().apply {
                putString("KEY_ALL_CATEGORIES_CONFIG_ID", id)
            })
        }
    }
}
