/*
 * Decides whether to place a chapter-end invitation banner into a page view of the TXT book
 * reader, and tracks for each book which data source it was shown for. On construction it loads a
 * JSON record from SPHelperTemp preferences and starts an asynchronous fetch of the inviter. Until
 * that fetch returns a prize amount above zero, showInvitation does nothing. showInvitation runs a
 * chain of early returns and then lays the banner over the ad rectangle. Only on the chapter tail
 * page of the matching data source does it report a show event and save the book's record, which
 * markShown can later flag so the book is skipped.
 */
package invitation

import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.ViewGroup
import android.widget.FrameLayout
import api.InviterApi
import click.ClickGuard
import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.Entrance.Online
import com.torbedor.iReader.JNI.controler.PageView
import com.torbedor.iReader.JNI.ui.JNIAdItem
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.LayoutChapterEndInvitationViewBinding
import com.torbedor.read.kt.model.Inviter
import com.torbedor.read.kt.statistic.model.ClickChapterEndActEvent
import com.torbedor.read.kt.statistic.model.ShowChapterEndActEvent
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import bq.EventTracker
import pm.StringUtil

class ChapterEndInvitationManager(private val mActivity: Activity_BookBrowser_TXT) {

    /**
     * Holds version, date and two objects keyed by book id: data source type and shown flag;
     * loadRecords in init makes it non-null after construction.
     */
    private var records: JSONObject? = null
    /**
     * Binding of the most recently inflated banner, replaced on each inflation and read by
     * isViewAttached.
     */
    private var binding: LayoutChapterEndInvitationViewBinding? = null
    /**
     * Set only from the network callback; null until the fetch succeeds and again after any
     * failure.
     */
    var inviter: Inviter? = null
        private set

    init {
        // Records are loaded first because recordRead and markShown dereference them with !!.
        loadRecords()
        fetchInviter()
    }

    fun showInvitation(pageView: PageView, item: JNIAdItem) {
        if (!hasInvitation()) {
            return
        }

        if (mActivity.mBook.book.isLocalBook) {
            return
        }

        if (isShown(mActivity.bookId2.toString())) {
            return
        }

        // A recorded book only shows the invitation again for the recorded data source
        if (hasRecord(mActivity.bookId2.toString())) {
            // A book recorded with source type 1 and an item of type 2 returns here.
            if (!isChapterRecorded(mActivity.bookId2.toString(), item.adDataSourceType)) {
                return
            }
        }

        // A page view that already has children is left untouched, so the banner is not added
        // twice.
        if (pageView.childCount > 0) {
            return
        }

        pageView.removeAllViews()

        val config = ConfigMgr.getInstance().getReadConfig().buildRenderConfig()
        val height = Util.dipToPixel2(mActivity, 100)
        // Needs room below the ad top: with a view height of 1920, top 1700 and an info bar of 60,
        // 160 px remain, which is too little if 100 dp converts to 300 px.
        if (mActivity.bookView.height * 1f - item.adRect.top - config.infoBarHeight <= height) {
            return
        }

        binding = LayoutChapterEndInvitationViewBinding.inflate(mActivity.layoutInflater, pageView, false)
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        params.leftMargin = item.adRect.left.toInt()
        // The right margin mirrors the ad's right edge, e.g. a width of 1080 and a right edge of
        // 1040 give 40.
        params.rightMargin = (mActivity.bookView.width - item.adRect.right).toInt()
        params.topMargin = item.adRect.top.toInt()
        pageView.addView(binding!!.root, params)

        val text = APP.getString(R.string.invitation_chapter_end, (inviter?.prizeAmount ?: 0).toString())
        val str = SpannableStringBuilder(text)
        // Bold from the '$' marker to the end of the title
        str.setSpan(StyleSpan(Typeface.BOLD), text.indexOf('$'), text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding!!.title.text = str
        binding!!.title.setTextColor(config.textColor)
        binding!!.icon.drawable.setTint(config.textColor)

        binding!!.invitationContainer.setOnClickListener {
            // Clicks that ClickGuard reports as blocked are dropped before reporting or opening
            // the link.
            if (ClickGuard.isBlocked()) {
                return@setOnClickListener
            }

            reportClickEvent()
            Online.openUrl(mActivity, inviter!!.linkUrl, -1, "", false)
        }

        // Outside the chapter tail page, or for another data source, the banner is laid out
        // without being counted or recorded.
        if (mActivity.layoutCore.isChapTailPageCur() && mActivity.mBook.dataSourceType == item.adDataSourceType) {
            mActivity.isAdPending = true
            reportShowEvent()
            recordRead(mActivity.bookId2.toString(), item.adDataSourceType)
        }
    }

    fun isViewAttached(): Boolean {
        return binding?.root?.isAttachedToWindow ?: false
    }

    val current: Activity_BookBrowser_TXT get() = mActivity

    fun hasInvitation(): Boolean {
        return inviter != null
                && inviter!!.canInvite
                && inviter!!.prizeAmount > 0
    }

    fun hasRecord(bookId: String): Boolean {
        // True whenever the key exists, whatever source type is stored.
        return records?.optJSONObject(KEY_RECORD_BOOKS)?.has(bookId) ?: false
    }

    fun isChapterRecorded(bookId: String, dataSourceType: Int): Boolean {
        val chapterRecords = records?.optJSONObject(KEY_RECORD_BOOKS) ?: return false
        // A missing book yields -1, which matches only a dataSourceType of -1.
        return chapterRecords.optInt(bookId, -1) == dataSourceType
    }

    fun isShown(bookId: String): Boolean {
        // optBoolean gives false for a missing book.
        return records?.optJSONObject(KEY_RECORD_BOOKS_IS_SHOWN)?.optBoolean(bookId) ?: false
    }

    /**
     * Stores the source type, resets the shown flag and stamps today's date before writing the
     * whole record back. That date is what lets isRecordToday and the next loadRecords keep it.
     */
    fun recordRead(bookId: String, dataSourceType: Int) {
        records?.optJSONObject(KEY_RECORD_BOOKS)?.put(bookId, dataSourceType)
        records?.optJSONObject(KEY_RECORD_BOOKS_IS_SHOWN)?.put(bookId, false)
        records!!.put(KEY_DATE, Util.getCurrDate())
        SPHelperTemp.getInstance().setString(KEY_CHAPTER_END_ACT_INVITATION, records?.toString() ?: "")
    }

    /**
     * Acts only on today's record for a book that recordRead already stored.
     */
    fun markShown(bookId: String) {
        if (!isRecordToday()) {
            return
        }

        if (!hasRecord(bookId)) {
            return
        }

        records?.optJSONObject(KEY_RECORD_BOOKS_IS_SHOWN)?.put(bookId, true)
        records!!.put(KEY_DATE, Util.getCurrDate())
        SPHelperTemp.getInstance().setString(KEY_CHAPTER_END_ACT_INVITATION, records?.toString() ?: "")
    }

    fun isRecordToday(): Boolean {
        // Requires an exact version match, while loadRecords also keeps newer versions.
        return records != null
                && records!!.optInt(KEY_VERSION) == CURRENT_VERSION
                && Util.isToday(records!!.optInt(KEY_DATE, 0))
    }

    fun loadRecords() {
        val recordStr = SPHelperTemp.getInstance().getString(KEY_CHAPTER_END_ACT_INVITATION, "")
        records = if (StringUtil.isNullWord(recordStr)) JSONObject() else JSONObject(recordStr)
        // A version-2 record dated today is kept; a version-1 or older-dated one is reset with
        // date 0, so isRecordToday stays false until recordRead stamps a date.
        if (records!!.optInt(KEY_VERSION) >= CURRENT_VERSION && Util.isToday(records!!.optInt(KEY_DATE, 0))) {
            return
        }

        // Records from another day or an older version start over
        records!!.put(KEY_DATE, 0)
        records!!.put(KEY_VERSION, CURRENT_VERSION)
        records!!.put(KEY_RECORD_BOOKS, JSONObject())
        records!!.put(KEY_RECORD_BOOKS_IS_SHOWN, JSONObject())
    }

    fun fetchInviter() {
        // The callback runs later, so pages shown before it completes get no banner.
        InviterApi().fetchInviter().enqueue(object : Callback<Result<Inviter>> {
            override fun onFailure(call: Call<Result<Inviter>>, t: Throwable) {
                inviter = null
            }

            override fun onResponse(call: Call<Result<Inviter>>, response: Response<Result<Inviter>>) {
                // A missing body, a not-ok result or an empty payload all clear the inviter.
                if (response.body() == null || !response.body()!!.isOk || response.body()!!.body == null) {
                    inviter = null
                    return
                }

                inviter = response.body()!!.body
            }
        })
    }

    fun reportShowEvent() {
        if (inviter == null || current == null) {
            return
        }

        val text = APP.getString(R.string.invitation_chapter_end, (inviter?.prizeAmount ?: 0).toString())
        // actId comes from the link's query, e.g. "?actId=12" gives "12"; a blank link or a
        // missing parameter gives "none".
        val actId = if (!StringUtil.isBlank(inviter!!.linkUrl)) (Uri.parse(inviter!!.linkUrl).getQueryParameter("actId") ?: "none") else "none"
        EventTracker.trackEvent(ShowChapterEndActEvent(text,
                mActivity.bookId2.toString(),
                mActivity.currentChapterNumber.toString(),
                mActivity.mBook.currReadPostion,
                actId
        ))
    }

    /**
     * Sends the same fields as reportShowEvent, wrapped as a click event.
     */
    fun reportClickEvent() {
        if (inviter == null || current == null) {
            return
        }

        val text = APP.getString(R.string.invitation_chapter_end, (inviter?.prizeAmount ?: 0).toString())
        val actId = if (!StringUtil.isBlank(inviter!!.linkUrl)) (Uri.parse(inviter!!.linkUrl).getQueryParameter("actId") ?: "none") else "none"
        EventTracker.trackEvent(ClickChapterEndActEvent(text,
                mActivity.bookId2.toString(),
                mActivity.currentChapterNumber.toString(),
                mActivity.mBook.currReadPostion,
                actId
        ))
    }

    companion object {
        const val KEY_CHAPTER_END_ACT_INVITATION = "chapter_end_act_invitation"
        const val KEY_VERSION = "version"
        const val KEY_RECORD_BOOKS = "recordBooks"
        const val KEY_RECORD_BOOKS_IS_SHOWN = "recordBooksIsShown"
        const val KEY_DATE = "date"
        /**
         * Stored records with a lower version are discarded by loadRecords.
         */
        const val CURRENT_VERSION = 2
    }
}
