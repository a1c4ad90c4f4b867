/*
 * Lets a user pick reading-preference tags from a flex layout of coloured tag views and then leave
 * through Skip or Start. Each tag view reports its checked state to onTagChecked, which updates an
 * ordered set and dims the Start button while the set is empty. finish() sends any chosen tags to
 * the server as one comma-joined field. It then opens HomeActivity unless the screen came from
 * home, and returns result code 16 with the tags map. The back key is consumed, so only Skip or
 * Start closes the screen.
 */
package com.torbedor.read.kt

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.SystemBarUtil
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.home.HomeActivity
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.RequestUtil
import com.torbedor.read.R
import com.torbedor.read.databinding.ActUserPreferenceBinding
import com.torbedor.read.kt.view.PreferenceTagView

/**
 * 选择阅读喜好的界面
 */
class ActivityUserPreference : FragmentActivityBase() {

    /**
     * Tag backgrounds, picked by the same index as the tag in the book_tags array.
     */
    private val btnBgColors = arrayOf(
        "#FFF7ECF0",
        "#FFEEEFFF",
        "#FFFFF8EA",
        "#FFEBF7EA",
        "#FFF2EDFC",
        "#FFF8E6E6",
        "#FFEDF6F5",
        "#FFFCF1EA",
        "#FFF6F1F0",
        "#FFE5F2FC"
    )

    /**
     * Tag text colours, paired by index with btnBgColors.
     */
    private val textColors = arrayOf(
        "#FFCF6490",
        "#FF5865FF",
        "#FFFFBF30",
        "#FF5BD64D",
        "#FFA16DFF",
        "#FFDA2424",
        "#FF68BDAF",
        "#FFFF924F",
        "#FFC49A8E",
        "#FF1E9EFF"
    )

    private var isFromHome = false

    /**
     * Keeps selection order and ignores duplicates, so the joined string lists tags in the order
     * they were picked.
     */
    private val selectedTags = linkedSetOf<String>()

    private lateinit var viewBinding: ActUserPreferenceBinding

    private fun addTagViews() {
        val tags = resources.getStringArray(R.array.book_tags)
        // A "-" entry is skipped but still uses up its index, so later tags keep the colours at
        // their own array positions.
        for ((index, tag) in tags.withIndex()) {
            if (tag == "-") {
                continue
            }
            val ptv = PreferenceTagView(this)
            // The back reference lets the tag view call onTagChecked.
            ptv.activityUserPreference = this
            ptv.text = tag
            ptv.textColor = Color.parseColor(textColors[index])
            ptv.btnBgColor = Color.parseColor(btnBgColors[index])
            viewBinding.flexContainer.addView(ptv)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBarUtil.initMainStatusBar(this);
        viewBinding = ActUserPreferenceBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        setGuestureEnable(false)
        isFromHome = intent.getBooleanExtra("isFromHome", false)
        LOG.log("isFromHome : $isFromHome")
        viewBinding.tvSkip.setOnClickListener {
            // Clearing first means finish posts nothing and sends an empty map.
            selectedTags.clear()
            finish()
        }
        viewBinding.btnStart.setOnClickListener {
            // Start does nothing until at least one tag is chosen; the alpha set in onTagChecked
            // is only a visual cue.
            if (selectedTags.isEmpty()) return@setOnClickListener
            finish()
        }

        addTagViews()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true swallows the back press.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * [checked]: 是否选中
     * [text]: 标签名
     */
    fun onTagChecked(checked: Boolean, text: String) {
        if (checked) {
            selectedTags.add(text)
        } else {
            selectedTags.remove(text)
        }
        val enabled = selectedTags.isNotEmpty()
        if (enabled) {
            viewBinding.btnStart.alpha = 1.0f
        } else {
            viewBinding.btnStart.alpha = 0.5f
        }

    }

    override fun finish() {
        APP.hideProgressDialog()

        // Sent in the result even when empty; it carries a "tags" entry only after a selection.
        val bundle = HashMap<String, String>()
        if (selectedTags.isNotEmpty()) {
            // Example: picking "A" and then "B" sends "A,B".
            bundle["tags"] = selectedTags.joinToString(",")
            val url = "https://api.bookstore.example/store/prefer_tags/set"
            RequestUtil.onPostData(url, bundle, null)
        }

        val intent = Intent()
        intent.putExtra("isFromUserPreference", true)
        intent.putExtra("newUserSelectedParams", bundle)
        intent.putExtra("shake_to_book_store", true)
        // When the screen was opened from home, no activity is started, and the caller gets only
        // the result below.
        if (!isFromHome) {
            intent.setClass(this, HomeActivity::class.java)
            startActivity(intent)
        }

        setResult(16, intent)

        try {
            super.finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
