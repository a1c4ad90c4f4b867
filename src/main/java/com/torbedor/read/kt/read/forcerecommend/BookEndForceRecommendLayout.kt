/*
 * Shows an end-of-book card that recommends another book, styled to match the reader's current
 * settings. bindRecommendBook fills in the name, title, status and indented blurb. It then applies
 * the font size, colour, typeface and line spacing from the render config, and sets the read
 * button to call openRecommendBook. The blurb goes into both tvContent and its twin
 * tvContentMeasure. After each layout pass, updateMaxLines reads the twin's line positions to
 * limit tvContent to the lines that fit above the read button.
 */
package com.torbedor.read.kt.read.forcerecommend

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.model.RecommendBook
import com.torbedor.iReader.read.Config.ConfigChanger
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.LayoutBookEndForceRecommendBinding
import com.torbedor.read.kt.statistic.model.ClickNewBookLatpageEventModel
import bq.EventTracker
import app.bridge.FontManager
import kotlin.math.max
import language.LanguageUtil
import router.ReadJump

@SuppressLint("ViewConstructor")
class BookEndForceRecommendLayout @JvmOverloads constructor(
    val activityTxt: Activity_BookBrowser_TXT, attr: AttributeSet? = null, defStyleAttr: Int = 0
) :
    ConstraintLayout(activityTxt, attr, defStyleAttr) {

    lateinit var binding: LayoutBookEndForceRecommendBinding

    /**
     * Binding is lateinit, so it is inflated here first; any setter that ran before inflation
     * would throw.
     */
    init {
        inflateBinding()
    }

    fun openRecommendBook(recommendBook: RecommendBook) {
        ReadJump.isJumping.set(false)
        val isBookOnShelf = DBAdapter.getInstance().isBookOnShelf(recommendBook.bookId.toInt())
        ReadJump.openNativeUrl(
            "native://trialread?id=${recommendBook.bookId}&requestCode=12290${if (isBookOnShelf) "" else "&chapterid=1"}",
            "strongly_recommend_book_last_page"
        )
        EventTracker.trackEvent(ClickNewBookLatpageEventModel(recommendBook.bookId, "ahead"))
    }

    /**
     * indent：缩进字符个数(用 max 保护避免负值出错)
     */
    fun setContentWithIndent(recommendContent: String, indent: Float) {
        val text = SpannableStringBuilder(recommendContent)
        val actualIndent = max(indent, 0f)
        // The indent is counted in ideographic spaces. If one such space measures 30px, an indent
        // of 2 gives a 60px margin on the first line and 0 on the rest.
        val indentPx = (actualIndent * binding.tvContent.paint.measureText("　")).toInt()
        text.setSpan(LeadingMarginSpan.Standard(indentPx, 0), 0, recommendContent.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvContent.text = text
        // The twin gets identical text, so its layout holds every line even when tvContent is cut
        // short by maxLines.
        binding.tvContentMeasure.text = text
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Child tops and measured heights are only final after layout, so the line limit is worked
        // out here on each pass.
        updateMaxLines()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setIndent(indent: Float) {
        // The content is rebuilt from its plain text, so the old margin span is dropped and
        // replaced.
        setContentWithIndent(binding.tvContent.text.toString(), indent)
    }

    fun setLineSpace(lineSpace: Float) {
        // lineSpace is extra spacing as a fraction, e.g. 0.5 gives a 1.5x multiplier with no added
        // pixels.
        val spaceMultiply = lineSpace + 1
        binding.tvContent.setLineSpacing(0f, spaceMultiply)
        binding.tvContentMeasure.setLineSpacing(0f, spaceMultiply)
        binding.tvStatus.setLineSpacing(0f, spaceMultiply)
        binding.tvRecommendTitle.setLineSpacing(0f, spaceMultiply)
        binding.tvBookName.setLineSpacing(0f, spaceMultiply)
    }

    fun setTextColor(textColor: Int) {
        binding.tvContent.setTextColor(textColor)
        binding.tvStatus.setTextColor(textColor)
        binding.tvRecommendTitle.setTextColor(textColor)
        binding.tvBookName.setTextColor(textColor)
        binding.tvRead.setTextColor(textColor)

        binding.viewLine.setBackgroundColor(textColor)
        binding.ivArrow.setColorFilter(textColor)
    }

    fun setTextSize(textSize: Int) {
        binding.tvRecommendTitle.textSize
        // The render size is in pixels, while the textSize setter takes sp, so it is converted
        // first. The read button is set 2sp smaller than the other texts.
        val fontSize = Util.px2spF(context, textSize)
        binding.tvContent.textSize = fontSize
        binding.tvContentMeasure.textSize = fontSize
        binding.tvStatus.textSize = fontSize
        binding.tvRecommendTitle.textSize = fontSize
        binding.tvBookName.textSize = fontSize
        binding.tvRead.textSize = fontSize - 2
    }

    fun setTypeFace(fontName: String) {
        val typeFace: Typeface = FontManager.getInstance().getTypeface(fontName)
        binding.tvContent.setTypeface(typeFace, Typeface.NORMAL)
        binding.tvContentMeasure.setTypeface(typeFace, Typeface.NORMAL)
        binding.tvStatus.setTypeface(typeFace, Typeface.NORMAL)
        binding.tvRecommendTitle.setTypeface(typeFace, Typeface.NORMAL)
        binding.tvBookName.setTypeface(typeFace, Typeface.BOLD_ITALIC)
        binding.tvRead.setTypeface(typeFace, Typeface.NORMAL)
    }

    /**
     * 按测量用文本的行高，限制正文只显示到阅读按钮上方能放下的行数
     */
    fun updateMaxLines() {
        val parentBottom = binding.root.measuredHeight
        val contentViewTop = binding.tvContent.top
        val parentLP = binding.tvRead.layoutParams as LayoutParams
        val viewBottom = binding.tvRead.measuredHeight + parentLP.topMargin +
                resources.getDimension(R.dimen.dp_50)
        // Example: a 2000px root, content top at 300, and a 120px button with a 40px margin plus
        // 150px for dp_50 leave 2000-300-310=1390px.
        val allowMaxHeight = parentBottom - contentViewTop - viewBottom.toInt()

        // With no layout yet, the method returns and keeps the current maxLines.
        val layout = binding.tvContentMeasure.layout ?: return
        var lines = layout.lineCount
        // Line bottoms are measured from the top of the text. With 140px lines and 1390px allowed,
        // line index 9 ends at 1400, so 9 lines are kept. If every line fits, all of them are
        // kept.
        for (i in 0 until lines) {
            if (layout.getLineBottom(i) > allowMaxHeight) {
                lines = i
                break
            }
        }
        // The value is set only when it changes. Setting maxLines requests a new layout, and this
        // runs from inside onLayout.
        if (binding.tvContent.maxLines != lines) {
            binding.tvContent.maxLines = lines
        }
    }

    fun bindRecommendBook(
        isBookEnd: Boolean, recommendBook: RecommendBook, configChanger: ConfigChanger
    ) {
        binding.tvBookName.text = recommendBook.bookName
        binding.tvRecommendTitle.text = recommendBook.recommendTitle
        val recommendContent = recommendBook.recommendContent
        // The indent comes from the global read config, not from configChanger.
        val indent = ConfigMgr.getInstance().readConfig.mIndentLength
        setContentWithIndent(recommendContent, indent)
        binding.tvStatus.setText(
            APP.getString(if (isBookEnd) R.string.recommend_book_status_des_end else R.string.recommend_book_status_des_updating)
        )

        val render = configChanger.renderConfig
        setTextSize(render.fontSize)
        setTextColor(render.textColor)
        val current = LanguageUtil.currentLanguage()
        // Thai locales use fontFace, Spanish ones use fontEsFamily, and every other language uses
        // fontEnFamily.
        val fontName = if (current.startsWith("th-")) {
            render.fontFace
        } else if (current.startsWith("es-")) {
            render.fontEsFamily
        } else {
            render.fontEnFamily
        }
        setTypeFace(fontName)
        setLineSpace(render.lineSpace)

        // Each bind replaces the listener, so the click opens the book from the latest bind.
        binding.tvRead.setOnClickListener {
            openRecommendBook(recommendBook)
        }
    }

    fun inflateBinding() {
        binding = LayoutBookEndForceRecommendBinding.inflate(activityTxt.layoutInflater, this, true)
    }
}
