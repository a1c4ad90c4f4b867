/*
 * Shows a bottom-anchored sheet with four sort rows, an optional item list and a close button, and
 * highlights the row that matches the mode stored in the read config. The host passes the items
 * and two listeners through the three-argument constructor. Each row or item tap dismisses the
 * sheet before forwarding to the host. The close button only records a tracking event and
 * dismisses.
 */
package com.torbedor.read.kt.window

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter

import androidx.fragment.app.DialogFragment

import bq.EventTracker

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.read.R
import com.torbedor.read.databinding.BottomListDialogItemLayoutBinding
import com.torbedor.read.databinding.BottomListDialogLayoutBinding
import com.torbedor.read.kt.statistic.model.ClickSortEventModel

import uq.ListItem

class BottomListDialog : DialogFragment {
    /**
     * Receives the tapped sort row's own view, so the host can tell the four rows apart by
     * identity; when null, sort taps only dismiss.
     */
    private var clickListener: View.OnClickListener? = null
    /**
     * Items shown in the list; when null, no adapter is set and the list stays empty.
     */
    private var listItem: MutableList<ListItem>? = null
    private var itemClickListener: AdapterView.OnItemClickListener? = null

    constructor() {
        // Not attached to a fragment manager yet, so a failure here is swallowed
        runCatching { dismiss() }
    }

    constructor(
        listItem: MutableList<ListItem>,
        onClick: View.OnClickListener,
        listener: AdapterView.OnItemClickListener?
    ) {
        clickListener = onClick
        this.listItem = listItem
        itemClickListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is built, for the untitled dimmed style
        // to apply.
        setStyle(STYLE_NO_TITLE, R.style.DialogYesDimEnabled)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The window is stretched to full width, wrapped in height, pinned to the bottom and
        // dimmed to 40 percent; if there is no dialog, this block is skipped.
        this.dialog?.window?.apply {
            // Clearing the decor padding lets the full-width layout reach both screen edges.
            decorView.setPadding(0, 0, 0, 0)
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            attributes.gravity = Gravity.BOTTOM
            attributes.dimAmount = 0.4f
            setBackgroundDrawableResource(R.drawable.shape_bg_top_corner_white)
            setWindowAnimations(R.style.dialog_style)
        }

        val viewBind =
            BottomListDialogLayoutBinding.inflate(inflater, container, false)

        listItem?.let {
            viewBind.listId.adapter = ItemAdapter(it)
        }
        viewBind.listId.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                //don't do any thing
            }
        // Dismisses first, then forwards only the position and id; the host receives null for
        // parent and view, so it must not rely on them.
        viewBind.listId.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                dismiss()
                itemClickListener?.onItemClick(null, null, position, id)
            }
        // Each sort row dismisses and then passes its own view, letting the host tell which row
        // was tapped.
        viewBind.layoutSortRead.setOnClickListener {
            dismiss()
            clickListener?.onClick(viewBind.layoutSortRead)
        }
        viewBind.layoutSortUpdate.setOnClickListener {
            dismiss()
            clickListener?.onClick(viewBind.layoutSortUpdate)
        }
        viewBind.layoutSortTime.setOnClickListener {
            dismiss()
            clickListener?.onClick(viewBind.layoutSortTime)
        }
        viewBind.layoutSortLetter.setOnClickListener {
            dismiss()
            clickListener?.onClick(viewBind.layoutSortLetter)
        }
        viewBind.imageDeleteId.setOnClickListener {
            // Closing records a tracking event labelled none and close, and forwards nothing to
            // the host.
            EventTracker.trackEvent(
                ClickSortEventModel(
                    "none",
                    "close"
                )
            )
            dismiss()
        }
        // All four icons are reset to unselected first, so at most one of them ends up selected.
        viewBind.ivSortRead.setImageResource(R.drawable.icon_bookshefl_sort_unselect)
        viewBind.ivSortUpdate.setImageResource(R.drawable.icon_bookshefl_sort_unselect)
        viewBind.ivSortTime.setImageResource(R.drawable.icon_bookshefl_sort_unselect)
        viewBind.ivSortLetter.setImageResource(R.drawable.icon_bookshefl_sort_unselect)
        //  获取配置信息
        when (ConfigMgr.getInstance().getReadConfig().mBookLordeTiaMode) {
            0x6 -> {
                viewBind.ivSortRead.setImageResource(R.drawable.icon_bookshefl_sort_select)
            }
            0x7 -> {
                viewBind.ivSortUpdate.setImageResource(R.drawable.icon_bookshefl_sort_select)
            }
            0x8 -> {
                viewBind.ivSortTime.setImageResource(R.drawable.icon_bookshefl_sort_select)
            }
            0x9 -> {
                viewBind.ivSortLetter.setImageResource(R.drawable.icon_bookshefl_sort_select)
            }
        }

        return viewBind.root
    }

    /**
     * Adapter over a fixed list; count, item and id all read through items(), and each row's id is
     * its item's itemId.
     */
    class ItemAdapter : BaseAdapter {
        private val listItem: List<ListItem>

        constructor(listItem: List<ListItem>) {
            this.listItem = listItem
        }

        override fun getItem(position: Int): ListItem = items().get(position)

        override fun getCount(): Int = items().size

        override fun getItemId(position: Int): Long = items()[position].itemId

        /**
         * Each call inflates a fresh row from the application context and fills its icon and text
         * from the item at that position.
         */
        override fun getView(postion: Int, view: View?, container: ViewGroup?): View {
            val process = BottomListDialogItemLayoutBinding.inflate(
                LayoutInflater.from(APP.getAppContext()),
                null,
                false
            )
            process.leftImageId.setImageDrawable(getItem(postion).LeftIcon)
            process.textId.setText(getItem(postion).text)
            return process.root
        }

        public fun items(): List<ListItem> {
            return listItem
        }

    }

    companion object Companion {
        const val TAG: String = "BottomListDialog"

    }

}
