/*
 * Shows a book's comments as a horizontal strip of cards, followed by two marker items: a
 * pulled-arrow view and a narrow divider at the very end. Assigning comments redraws the whole
 * list, and cards are bound through bindComment. Clicks on a card or its like button go to the
 * fragment's itemViewModel. A touch listener on the RecyclerView watches which item is last
 * visible: while the finger moves, it feeds the arrow's progress, and when the finger lifts with
 * the divider in view, it asks the view model to view all comments.
 */
package com.torbedor.read.kt.bookdetail.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.account.vip.view.VipAvatarCircleImageView
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.cache.VolleyLoader
import com.torbedor.iReader.fileDownload.FileDownloadConfig
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.model.CommentBean
import com.torbedor.iReader.nativeBookStore.ui.view.AgreeView
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.bookdetail.fragment.BookDetailItemFragment
import com.torbedor.read.kt.bookdetail.model.BookModelItemComment
import com.torbedor.read.kt.view.PulledArrowView

class BookDetailItemCommentsAdapter(rv: RecyclerView, val context: Context, val fragment: BookDetailItemFragment) : RecyclerView.Adapter<BaseRVHolder>(){

    /**
     * Any assignment, null included, triggers a full notifyDataSetChanged.
     */
    var comments: MutableList<BookModelItemComment>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * These hold the most recently created divider and arrow views; the touch listener reads the
     * divider's position and sets the arrow's progress.
     */
    private var divider: View? = null
    private var pullArrow: PulledArrowView? = null

    /**
     * The like count's colours as the card's layout gives them, kept from the first card bound: no
     * like comes before a bind.
     */
    private var zanNumColors: ColorStateList? = null

    init {
        setupTouchListener(rv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        return when (viewType) {
            TYPE_PULL_ARROW -> {
                //这一项要滑到右边，代表可以切换下一页
                pullArrow = PulledArrowView(context)
                BaseRVHolder.createWithParams(context, pullArrow!!, RecyclerView.LayoutParams(Util.dpToPx(20), MATCH_PARENT).apply {
                    marginStart = Util.dpToPx(5)
                    marginEnd = Util.dpToPx(10)
                })
            }

            TYPE_DIVIDER -> {
                divider = View(context)
                BaseRVHolder.createWithParams(context, divider!!, RecyclerView.LayoutParams(Util.dpToPx(15), MATCH_PARENT))
            }

            else -> {
                val v = LayoutInflater.from(context).inflate(R.layout.book_detail_item_comment_item, parent, false).apply {
                    layoutParams = (layoutParams as RecyclerView.LayoutParams).apply {
                        // Each card is the display width less 45dp and fills the list's height.
                        width = DeviceInfor.DisplayWidth() - Util.dpToPx(45)
                        height = MATCH_PARENT
                        bottomMargin = 0
                    }
                }
                BaseRVHolder.create(context, v)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setupTouchListener(rv: RecyclerView) {
        rv.apply {
            // Returning false at the end leaves the event to the RecyclerView, so the list still
            // scrolls normally.
            setOnTouchListener(View.OnTouchListener { v, event ->
                val layoutManager = layoutManager as LinearLayoutManager
                when (event.action) {
                    // Lifting the finger while the divider is the last visible item counts as
                    // pulling past the end.
                    MotionEvent.ACTION_UP -> {
                        val position = this@BookDetailItemCommentsAdapter.getItemViewType(layoutManager.findLastVisibleItemPosition())
                        if (position == TYPE_DIVIDER) {
                            fragment.itemViewModel.viewAllComments()//触发自动切换下一页
                            pullArrow?.resetWithAnimation()
                        }
                    }
                    //先简单处理，有问题再说，就赞字的位置表示进度，挪到右边就表示快切下一页了
                    MotionEvent.ACTION_MOVE -> {
                        val adapter = adapter
                        if (adapter != null) {
                            // The value 0.5 stays only when neither marker is the last visible
                            // item; the cases below overwrite it.
                            pullArrow?.progress = 0.5f
                            val position = adapter.getItemViewType(layoutManager.findLastVisibleItemPosition())
                            when (position) {
                                TYPE_PULL_ARROW -> {
                                    pullArrow?.progress = 0f//游离到tracksize就触发切章
                                }

                                TYPE_DIVIDER -> {
                                    val left = divider?.left ?: 0
                                    val width = divider?.width ?: 0
                                    // This is the fraction of the divider that has come into view:
                                    // with divider.left at 1000, rv.right at 1030 and a 45px
                                    // width, progress is 30/45, about 0.67.
                                    pullArrow?.progress = (rv.right - left).toFloat() / width//游离到tracksize就触发切章
                                }
                            }
                        }
                    }
                }
                false
            })
        }
    }

    //尾部两个标识项
    override fun getItemCount()= (comments?.size ?: 0) + 2

    /**
     * Positions are counted from itemCount. With 3 comments (itemCount 5), positions 0 to 2 are
     * cards, 3 is the arrow and 4 is the divider. With null comments, the list still has the arrow
     * at 0 and the divider at 1.
     */
    override fun getItemViewType(position: Int) = when (position) {
        itemCount - 1 -> TYPE_DIVIDER
        itemCount - 2 -> TYPE_PULL_ARROW
        else -> 0
    }

    override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
        // Nothing is bound while comments is null.
        comments?.run {
            when(getItemViewType(position)){
                TYPE_PULL_ARROW,TYPE_DIVIDER -> {}
                else ->bindComment(holder,this[position],position)
            }
        }

    }

    fun bindComment(holder: BaseRVHolder, comment: BookModelItemComment,position: Int){
        // Rebinding the same comment (by equals) skips everything after the margin, including
        // listeners.
        comments?.let {
            holder.itemView.layoutParams = (holder.itemView.layoutParams as RecyclerView.LayoutParams).apply {
                // Only the last comment card gets a 15dp end margin; this runs before the tag
                // check so that a reused holder's margin follows its new position.
                marginEnd = if (position == it.size -1) Util.dpToPx(15) else 0
            }
        }

        if(holder.itemView.tag == comment)return
        holder.itemView.tag = comment

        // The nick is shown when non-empty, otherwise the name; a missing user leaves name null.
        val name = comment.user?.let {
            if (TextUtils.isEmpty(it.nick)) it.name else it.nick
        }
        holder.setText(R.id.tv_username, name)
        holder.setText(R.id.tv_date, Util.getYMD(comment.create_time))
        holder.setText(R.id.tv_content, comment.content)

        val avatar = holder.getView(R.id.civ_avatar) as VipAvatarCircleImageView
        if (!TextUtils.isEmpty(comment.user?.avatar)) {
            // The hashed icon path becomes the key given to AvatarImageListener, which drops
            // responses whose cacheKey differs.
            val url = FileDownloadConfig.getDownloadFullIconPathHashCode(comment.user?.avatar)
            VolleyLoader.getInstance().get(comment.user?.avatar, url, AvatarImageListener(url, avatar))
        } else {
            // Clearing the image keeps a recycled card from showing the previous user's avatar.
            avatar.setImageDrawable(null)
        }
        val tvCommentText = holder.getView(R.id.tv_zan_num) as TextView
        tvCommentText.text = comment.agree.toString()
        // A card that showed a like on an earlier comment shows this one unliked.
        tvCommentText.setTextColor(zanNumColors ?: tvCommentText.textColors.also { zanNumColors = it })
        val agreeView = holder.getView(R.id.av_agree) as AgreeView
        agreeView.reset(true)

        // Listeners are reset on every bind so they capture this comment; setting one makes the
        // like clickable again.
        agreeView.setOnClickListener {it->
            onAgreeClick(agreeView, tvCommentText, comment,this@BookDetailItemCommentsAdapter,it)
        }

        holder.itemView.setOnClickListener {it->
            onCommentClick(this@BookDetailItemCommentsAdapter, comment,it)
        }
    }

    /**
     * Marker types are negative so they never clash with the card type 0.
     */
    companion object{
        /**
         * 更多评论---连朝右端---切下一页
         */
        const val TYPE_PULL_ARROW = -2
        const val TYPE_DIVIDER = -1

        /**
         * Opens the comment through the view model and records an analytics event for the click.
         */
        private fun onCommentClick(adapter: BookDetailItemCommentsAdapter, comment: BookModelItemComment, v: View) {
            adapter.fragment.itemViewModel.openComment(CommentBean.parse(comment))
            BEvent.firebaseEvent("book_detail_click", "click_comment")

        }

        /**
         * Updates the card at once, before any reply. The like button stays unclickable until the
         * card is bound to a different comment. The count shows agree plus one (7 becomes "8"),
         * the text takes the liked colour, and the like is sent by comment id.
         */
        private fun onAgreeClick(
            agreeView: AgreeView,
            tvCommentText: TextView,
            comment: BookModelItemComment,
            adapter: BookDetailItemCommentsAdapter,
            v: View,
        ) {
            agreeView.isClickable = false
            tvCommentText.text = "${comment.agree+1}"
            tvCommentText.setTextColor(APP.getColor(R.color.md_text_color))
            agreeView.startAgree()
            adapter.fragment.itemViewModel.likeComment(comment.id)
        }
    }
}
