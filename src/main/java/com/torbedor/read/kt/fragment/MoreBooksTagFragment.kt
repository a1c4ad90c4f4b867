/*
 * Shows a tag-filtered book list. When the presenter delivers books with tags, showBooksWithTags
 * builds one chip per tag on the UI thread, and does this only once per fragment instance.
 * Checking a chip stores its id in selectedChipId, sets the presenter keyword to the chip text and
 * loads page 1. Unchecking is undone, so one chip stays selected. Item clicks look up the checked
 * chip through chipsById to label analytics and the book-open report. initViews must run first
 * because the lateinit views are bound there.
 */
package com.torbedor.read.kt.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.MoreListRecyclerAdapter
import com.torbedor.iReader.nativeBookStore.fragment.MoreListFragment
import com.torbedor.iReader.nativeBookStore.model.BookItemBean
import com.torbedor.read.R
import app.deeplink.AnalyticsHelper
import util.ClickReporter
import launcher.BookOpenChecker
import yj.MoreListView

class MoreBooksTagFragment : MoreListFragment(), MoreListView,
    MoreListRecyclerAdapter.OnItemClickListener {

    private lateinit var moreListRecyclerView: RecyclerView
    private lateinit var chipGroup: ChipGroup
    /**
     * Set once the chips are built. Later showBooksWithTags calls leave the chips as they are, so
     * the tag row comes only from the first tags list.
     */
    private var listShown = false
    private var selectedChipId = View.NO_ID
    /**
     * Maps generated chip ids to chips, so an id reported by ChipGroup can be turned back into a
     * tag text.
     */
    private val chipsById = mutableMapOf<Int, Chip>()

    companion object {
        const val TAG_INDEX_KEY = "ARGUMENTS_TAG_INDEX"

        private fun MoreBooksTagFragment.populateChips(tags: List<String>?) {
            // Returns when there is no host or the chips already exist, and on the next line when
            // the activity is finishing or the fragment is detached. listShown is set only after
            // both checks pass.
            if (host == null || listShown) return
            if (activity?.isFinishing == true || isDetached) return
            moreListRecyclerView.visibility = View.VISIBLE
            listShown = true
            chipGroup.removeAllViews()
            tags?.forEachIndexed { i, s ->
                val chip = layoutInflater.inflate(R.layout.more_book_tag_item, chipGroup, false) as Chip
                chip.text = s
                chip.id = View.generateViewId()
                if (i == 0) {
                    chip.isChecked = true
                    selectedChipId = chip.id
                }
                chipsById[chip.id] = chip
                chipGroup.addView(chip)
                // The listener is set again on each pass of the loop. Every instance has the same
                // body, and the last one set handles all chips.
                chipGroup.setOnCheckedChangeListener { group, checkedId ->
                    if (selectedChipId != View.NO_ID) {
                        // Don't allow deselecting, if deselected instead reselect valid chip
                        if (checkedId == View.NO_ID) {
                            // Re-checking the stored chip brings back the previous selection, and
                            // the listener then sees an id equal to selectedChipId.
                            chipGroup.check(selectedChipId)
                            return@setOnCheckedChangeListener
                        } else if (selectedChipId == checkedId) {
                            // A repeat of the stored id returns early, so the tag already shown is
                            // not reloaded.
                            return@setOnCheckedChangeListener
                        }
                    }
                    selectedChipId = checkedId
                    val curTag = chipsById[checkedId]?.text.toString()
                    moreListRecyclerView.scrollTo(0, 0)
                    if (curTag.isNotEmpty()) {
                        // The list is made visible again because showNoData hides it.
                        moreListRecyclerView.visibility = View.VISIBLE
                        presenter?.setKeyword(curTag)
                        presenter.loadPage(1)
                    }
                }
            }
            if (chipGroup.childCount > 0) {
                // Puts the first chip in the group's checked state. selectedChipId already holds
                // that id, so if the listener fires it treats the check as no change.
                chipGroup.check(chipGroup.getChildAt(0).id)
            }
        }
    }

    override fun initViews() {
        super.initViews()
        moreListRecyclerView = rootView.findViewById(R.id.more_list_recyclerview)
        chipGroup = rootView.findViewById(R.id.chip_group)
    }

    override fun showBooksWithTags(datas: List<BookItemBean>?, tags: MutableList<String>?) {
        super.showBooksWithTags(datas, tags)
        // The chips touch views, so they are built through APP.runOnUiThread.
        APP.runOnUiThread { populateChips(tags) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        keyName = KEY_KEYWORD
        arguments?.apply {
            keyword = getString(KEY_KEYWORD, "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A retained rootView is removed from its old parent and returned as it is. Only a fresh
        // inflate is passed through attachGuesture.
        if (rootView != null) {
            val parent = rootView?.parent
            if (parent is ViewGroup) {
                parent.removeView(rootView)
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_more_books_tag, container, false)
            return attachGuesture(rootView)
        }
        return rootView
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initRecyclerView()
        adapter.setListType("tag")
    }

    override fun getScreenName() = this::class.java.simpleName

    override fun onItemClick(fromView: View, position: Int) {
        val data: BookItemBean = fromView.tag as BookItemBean
        val chip = chipsById[chipGroup.checkedChipId]
        // Without a checked chip there is no tag to report, so the click is ignored.
        chip ?: return
        adapter?.apply {
            AnalyticsHelper.logEvent("标签_${chip.text}")
            // The ClickReporter call is handed to openBook as a callback, while logBookClick runs
            // right after openBook returns.
            BookOpenChecker.openBook(data.bookName, data.type, data.bookId) {
                ClickReporter.reportBookClick(
                    getPageSource(),
                    data.bookId,
                    chip.text.toString(),
                    "tag",
                    this@MoreBooksTagFragment.sectionName
                )
            }
            logBookClick(data, "tag", position)
        }
    }

    override fun showNoData() {
        super.showNoData()
        // With no data the list is hidden. Selecting another tag makes it visible again.
        moreListRecyclerView.visibility = View.GONE
    }
}
