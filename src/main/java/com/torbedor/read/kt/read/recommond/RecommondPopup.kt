/*
 * Builds the content view of a reading-screen recommendation popup from the gift_info entries in
 * its config, picking at construction either a ListView layout or a swipeable ViewPager2 of cover
 * cards. In list mode a RecommondListAdapter fills the list, and item clicks store the item's key
 * in tip, route its native_url and call trackCompleteClick. In pager mode
 * RecommondViewPager2Adapter supplies the cards, and a page-change callback keeps the name, title
 * and add-to-shelf button in step with the current entry. bindData copies the config's type, id
 * and title into the inherited tracking fields.
 */
package com.torbedor.read.kt.read.recommond

import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.button.MaterialButton
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.kt.model.PopupRecommondBookListConfig
import com.torbedor.read.kt.transformer.ScaleInTransformer

import popup.PopupWindowHelper
import popup.PopupBase

import bookopen.BookOpener

import adapter.RecommondListAdapter

import com.torbedor.iReader.tools.Util

import router.UrlRouter

class RecommondPopup(popup: PopupWindowHelper, val config: PopupRecommondBookListConfig) : PopupBase(popup){
    /**
     * Uses the pager's current index to pick the gift_info entry whose key, full name and book
     * type go to BookOpener; an exception anywhere in the block leaves the button text and enabled
     * state as they were.
     */
    private fun addToBookshelf(viewpage: ViewPager2, popup:RecommondPopup, button: MaterialButton, view: View) {
        try {
            val currentItem = viewpage.getCurrentItem()
            val key = popup.config.gift_info!![currentItem].key
            val resName =popup. config.gift_info!![currentItem].book_full_name
            BookOpener.getInstance().addToShelfWithLoading(key,resName,popup.config.gift_info!![currentItem].book_type,0,"")
            // This runs only once the call above returns, so the button reads as added from then on.
            view.setEnabled(false)
            button.setText(popup.host.activity.getString(R.string.added_to_bookshelf))
        } catch (e: Exception) {
        }
    }

    private fun onListCloseClick(popup:RecommondPopup ,view: View?) {
        popup.dismissByClose()
    }

    private fun onRefreshClick(adapter: RecommondListAdapter ,view: View?) {
        adapter.refresh()
    }

    private fun onItemClick(
        popup:RecommondPopup ,
        adapter: RecommondListAdapter ,
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // getItem may return null, in which case tip becomes the empty string and openUrl gets a
        // null url.
        popup.tip = adapter.getItem(position)?.key ?: ""
        UrlRouter.openUrl(adapter.getItem(position)?.native_url, "recommondbook")
        popup.trackCompleteClick()
    }

    /**
     * contentView is chosen once here, so popType decides the layout for the popup's whole life;
     * checkNotNull throws if a builder returns null, although both shown builders return their
     * inflated root.
     */
    init {
        windowType = config.popType.toString()
        frameId = config.popId
        // popType 11 shows the book list, any other type the card pager
        contentView = checkNotNull(
            if (11 == config.popType) createListView() else createViewPagerView()
        )
    }


    /**
     * tip is reset to empty on every bind, so a key stored by an earlier click does not carry
     * over.
     */
    public override fun bindData() {
        windowType = config.popType.toString()
        frameId = config.popId
        windowName = config.title
        position = "阅读器"
        tip = ""
    }

    private fun onPagerCloseClick(popup:RecommondPopup ,view: View?) {
        popup.dismissByClose()
    }

    /**
     * With margin 45dp and padding 35dp, the inner RecyclerView gets 80dp worth of pixels on each
     * side, and ScaleInTransformer is given 0.665 as its minimum scale.
     */
    fun createPageTransformer(viewPager2: ViewPager2): ViewPager2.PageTransformer? {

        val transformer = CompositePageTransformer()
        val margin = Util.dpToPx(45);
        transformer.addTransformer(MarginPageTransformer(margin))
        val minScale = 0.665f
        transformer.addTransformer(ScaleInTransformer(minScale))

        // Side padding without clipping keeps the neighbouring cards visible
        val recyclerView = viewPager2.getChildAt(0) as RecyclerView
        var padding = Util.dpToPx(35);
        recyclerView.setPadding((margin + padding).toInt(), 0, (margin + padding).toInt(), 0)
        recyclerView.setClipToPadding(false)
        return transformer
    }

    fun createListView(): ViewGroup? {
        val listRoot =
            View.inflate(host.activity, R.layout.popup_recommond_book_style_list, null) as ViewGroup
        // 列表
        val adapter = RecommondListAdapter(this)
        // The list is bound to the whole gift_info list, which may be null.
        adapter.bind(3, config.gift_info)
        val list = listRoot.findViewById<ListView>(R.id.recommond_book_list_id)
        list.setAdapter(adapter)
        listRoot.findViewById<TextView>(R.id.recommond_refresh_id).setOnClickListener { onRefreshClick(adapter,it) }
        listRoot.findViewById<ImageView>(R.id.recommond_close_id).setOnClickListener { onListCloseClick(this,it) }
        list.setOnItemClickListener {
                parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
            onItemClick(this,adapter, parent, view, position, id)
        }

        // The title comes from the first entry's content and is null when the list is empty or
        // null.
        listRoot.findViewById<TextView>(R.id.title_txt).setText(config.gift_info?.firstOrNull()?.content)
        return listRoot
    }

    fun createViewPagerView(): ViewGroup? {
        var viewpageRoot =
            View.inflate(host.activity, R.layout.popup_recommond_book_style_viewpager, null) as ViewGroup
        viewpageRoot.findViewById<ImageView>(R.id.recommond_close_id).setOnClickListener { onPagerCloseClick(this,it) }

        // With no entries, only the close button is wired: no adapter, add-to-shelf listener,
        // transformer or page callback is set up.
        if (config?.gift_info.isNullOrEmpty()) {
            return viewpageRoot;
        }

        val titleView = viewpageRoot.findViewById<TextView>(R.id.title_id)
        var viewpage = viewpageRoot.findViewById<ViewPager2>(R.id.recommond_book_viewpager_id)

        var viewAdapter = RecommondViewPager2Adapter(config.gift_info!!, APP.getAppContext())
        viewpage.adapter = viewAdapter
        viewAdapter.listener =
            object : RecommondViewPager2Adapter.OnCardClickListener {
                override fun onCardClick(view: View, position: Int) {
                    // Tapping a side card only scrolls it to the centre; only a tap on the
                    // already-centred card opens the book.
                    if (position != viewpage.getCurrentItem()) {
                        viewpage.setCurrentItem(position)
                        return;
                    }
                    // The adapter was built from config.gift_info, so this index finds the same
                    // entry in both lists.
                    tip = viewAdapter.items.get(position).key
                    UrlRouter.openUrl(config.gift_info!![position].native_url, "recommondbook")
                    trackCompleteClick()
                }
            }
        val button = viewpageRoot.findViewById<MaterialButton>(R.id.recommond_addtobookshelf_id)
        // The button is passed both as itself and as the clicked view, and addToBookshelf disables
        // the view and changes the button's text.
        button.setOnClickListener { view -> addToBookshelf(viewpage,this,button, view) }

        var pageTransformer = createPageTransformer(viewpage)
        viewpage.setPageTransformer(pageTransformer)

        viewpage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Show the book name without its 《》 brackets
                viewpageRoot.findViewById<TextView>(R.id.tv_name)
                    .setText(
                        config.gift_info!![position].book_full_name?.substringAfter("《")
                            ?.substringBefore("》")
                    )
                try {
                    // The button is enabled only when the database reports no book with this key;
                    // a null key is looked up as 0, and a non-numeric key throws, so the catch
                    // leaves the button and title from the previous page.
                    button.setEnabled(
                        !DBAdapter.getInstance()
                            .queryBookIDIsExistQuickLy(config.gift_info!![position].key?.toInt() ?: 0)
                    );
                    button.setText(if (button.isEnabled) button.getResources()
                        .getString(R.string.add_to_bookshelf) else button.getResources()
                        .getString(R.string.added_to_bookshelf))
                    titleView.text = config.gift_info!![position].content;
                } catch (e: Exception) {
                }
            }
        })
        return viewpageRoot
    }


}
