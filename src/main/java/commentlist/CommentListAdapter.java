/*
 * Feeds a pinned-section comment list from one flat list of typed row beans: section headers,
 * comments, their replies, a "more replies" row, topic rows and a trailing loading footer.
 * getItemViewType and getView both switch on each bean's mType, and getView hands the row to one
 * builder per kind, each of which reuses a holder kept as the recycled view's tag. Several
 * builders style a row by looking at the next row, so replies and the more-reply row must sit
 * directly after their comment in items. Likes, replies, deletes and reply paging are passed to
 * the CommentPresenter, while the adapter edits items in place and calls notifyDataSetChanged.
 */
package commentlist;

import presenter.CommentPresenter;
import statistics.EventParams;
import hk.PopupFlags;
import hk.StoryBundleHelper;
import BitmapCache.BitmapUtil;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.vip.view.VipAvatarCircleImageView;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.model.CommentMoreReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTopicBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;
import com.torbedor.iReader.nativeBookStore.model.StoryCoverItemBean;
import com.torbedor.iReader.nativeBookStore.ui.view.AgreeView;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.PinnedSectionListView;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the pinned-section contract so that header rows stay stuck at the top while the list
 * scrolls under them.
 */
public class CommentListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter
{
    /**
     * These row-kind codes double as the view-type ids given to the ListView, so each must stay
     * between 0 and TYPE_COUNT - 1 for view recycling to work.
     */
    public static final int TYPE_COMMENT = 0; // 普通评论
    public static final int TYPE_REPLY = 1; // 回复条目
    public static final int TYPE_MORE_REPLY = 2; // 回复总入口，查看更多
    public static final int TYPE_HOT_HEADER = 3; // 热门评论HEADER
    public static final int TYPE_ALL_HEADER = 4; // 所有评论HEADER
    public static final int TYPE_FOOTER = 5; // 加载更多
    public static final int TYPE_TOPIC = 6; // 话题
    public static final int TYPE_TOPIC_REPLY = 7; // 话题回复

    /**
     * Must cover every code getItemViewType can return, since the ListView sizes its recycler by
     * this count and rejects larger view types.
     */
    public static final int TYPE_COUNT = 8;

    public CommentPresenter presenter;
    /**
     * The single source of rows, in on-screen order; when a footer is present it is the last
     * element, which setFooterStatus, removeFooter and addItemsBeforeFooter all check for.
     */
    public List<CommentTypeBean> items = new ArrayList<CommentTypeBean>();
    /**
     * Created even when no footer is shown at first, so replaceItems can always append it; its
     * mLoadingStatus drives the footer's spinner or error view.
     */
    public CommentTypeBean footerBean;

    /**
     * These sizes are converted from dp to pixels once, using the application context, when the
     * adapter is built.
     */
    public int avatarSize = Util.dipToPixel(APP.getAppContext(), 54);
    public int replyLinePadding = Util.dipToPixel(APP.getAppContext(), 16);
    public int replyBottomPadding = Util.dipToPixel(APP.getAppContext(), 15);
    public int itemBottomPadding = Util.dipToPixel(APP.getAppContext(), 9);
    public int itemBottomPaddingSmall = Util.dipToPixel(APP.getAppContext(), 5);
    public int topicCoverWidth = Util.dipToPixel(APP.getAppContext(), 50);

    /**
     * Read on every bind of comment and topic rows, so a change made through setHideRating shows
     * after the next notifyDataSetChanged.
     */
    public boolean hideRating = false;

    /**
     * Shows the loading footer by default.
     */
    public CommentListAdapter(CommentPresenter presenter)
    {
        this(presenter, true);
    }

    public void setHideRating(boolean hide)
    {
        hideRating = hide;
    }

    /**
     * Child views of a comment row, found once at inflation and stored as the row's tag so a
     * recycled row skips the findViewById calls.
     */
    public static class CommentHolder
    {
        public VipAvatarCircleImageView avatarView;
        public TextView userNameText;
        public TextView statusText;
        public TextView contentText;
        public TextView zanText;
        public RatingBar ratingBar;
        public AgreeView agreeView;
        public LinearLayout replyLayout;
        public TextView replyText;
        public BottomLineLinearLayout rootLayout;
        public View deleteView;
    }

    /**
     * Shared by topic and topic-reply rows; the topic-reply builder fills only the avatar, name,
     * status and content fields and leaves the rest null.
     */
    public static class CommentTopicHolder
    {
        public VipAvatarCircleImageView avatarView;
        public TextView userNameText;
        public TextView statusText;
        public TextView contentText;
        public TextView zanText;
        public RatingBar ratingBar;
        public AgreeView agreeView;

        public FrameLayout linkLayout;
        public ImageView coverView;
        public TextView nameText;
        public TextView authorText;
    }

    public static class ReplyHolder
    {
        public TextView contentText;
        public LinearLayout replyLayout;
        public BottomLineLinearLayout rootLayout;
        public ImageView deleteIcon;
    }

    /**
     * The more-reply text and the spinner swap places while a page of replies loads; the collapse
     * link sits beside the text.
     */
    public static class MoreReplyHolder
    {
        public TextView moreReplyText;
        public TextView collapseText;
        public MaterialProgressBar loadingBar;
    }

    public static class HeaderHolder
    {
        public TextView titleText;
    }

    /**
     * Acts only when the last row is the footer, so a list without a footer ignores the call; the
     * refresh runs only when the status really changes.
     */
    public void setFooterStatus(int status)
    {
        if (items.size() > 0)
        {
            CommentTypeBean bean = items.get(items.size() - 1);
            if (bean.mType == TYPE_FOOTER)
            {
                int oldStatus = bean.mLoadingStatus;
                bean.mLoadingStatus = status;
                if (oldStatus != status)
                {
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * With needLoadFooter false the footer bean still exists but keeps its default type and stays
     * out of items until replaceItems appends it.
     */
    public CommentListAdapter(CommentPresenter presenter, boolean needLoadFooter)
    {
        this.presenter = presenter;

        footerBean = new CommentTypeBean();
        if (needLoadFooter)
        {
            footerBean.mType = TYPE_FOOTER;
            items.add(footerBean);
        }
    }

    /**
     * Appends without notifying, so the caller must call notifyDataSetChanged; an append to a list
     * that has a footer puts the row below it.
     */
    public void addItem(CommentTypeBean bean)
    {
        items.add(bean);
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    /**
     * Ids are positions, so an item's id changes whenever rows before it are inserted or removed.
     */
    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public int getViewTypeCount()
    {
        return TYPE_COUNT;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType)
    {
        return viewType == TYPE_ALL_HEADER || viewType == TYPE_HOT_HEADER;
    }

    /**
     * Any mType outside the listed codes maps to TYPE_COMMENT, so the returned view type always
     * stays below TYPE_COUNT.
     */
    @Override
    public int getItemViewType(int position)
    {
        int type = items.get(position).mType;
        switch (type)
        {
        case TYPE_REPLY:
            return TYPE_REPLY;
        case TYPE_MORE_REPLY:
            return TYPE_MORE_REPLY;
        case TYPE_ALL_HEADER:
            return TYPE_ALL_HEADER;
        case TYPE_HOT_HEADER:
            return TYPE_HOT_HEADER;
        case TYPE_FOOTER:
            return TYPE_FOOTER;
        case TYPE_TOPIC:
            return TYPE_TOPIC;
        case TYPE_TOPIC_REPLY:
            return TYPE_TOPIC_REPLY;
        default:
            return TYPE_COMMENT;
        }
    }

    /**
     * Because getItemViewType returns the same code the switch uses, each builder only receives a
     * recycled view of its own kind, which is what keeps the holder casts valid.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        CommentTypeBean bean = items.get(position);
        switch (bean.mType)
        {
        case TYPE_ALL_HEADER:
        case TYPE_HOT_HEADER:
            return getHeaderView(convertView, bean);
        case TYPE_COMMENT:
            return getCommentView(convertView, position, bean.mCommentBean);
        case TYPE_REPLY:
            return getReplyView(convertView, position, bean.mCommentReplyBean);
        case TYPE_MORE_REPLY:
            return getMoreReplyView(convertView, position, bean.mCommentMoreReplyBean);
        // The footer is bound inline without a holder, so its two child views are looked up again
        // on every bind.
        case TYPE_FOOTER:
            if (convertView == null)
            {
                convertView = View.inflate(APP.getAppContext(), R.layout.book_detail_list_footer, null);
            }
            // status 2 means the load failed because of the network
            if (bean.mLoadingStatus == 2)
            {
                convertView.findViewById(R.id.loading_progress).setVisibility(View.GONE);
                convertView.findViewById(R.id.loading_net_error).setVisibility(View.VISIBLE);
            }
            else
            {
                convertView.findViewById(R.id.loading_progress).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.loading_net_error).setVisibility(View.GONE);
            }
            // Leaves the switch so the footer view is returned by the final statement.
            break;
        case TYPE_TOPIC:
            return getTopicView(convertView, bean.mCommentTopicBean);
        case TYPE_TOPIC_REPLY:
            return getTopicReplyView(convertView, bean.mCommentReplyBean);
        default:
            break;
        }
        return convertView;
    }

    /**
     * Replaces the contents without adding the footer; a null list leaves the adapter empty.
     */
    public void setItems(List<CommentTypeBean> items)
    {
        this.items.clear();
        if (items != null)
        {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Like setItems, but the shared footerBean is always appended at the end, so a null list
     * leaves only the footer.
     */
    public void replaceItems(List<CommentTypeBean> items)
    {
        this.items.clear();
        if (items != null)
        {
            this.items.addAll(items);
        }
        this.items.add(footerBean);
        notifyDataSetChanged();
    }

    /**
     * Only a trailing footer is removed; footerBean itself is kept so a later replaceItems can add
     * it back.
     */
    public void removeFooter()
    {
        if (items.size() > 0 && items.get(items.size() - 1).mType == TYPE_FOOTER)
        {
            items.remove(items.size() - 1);
            notifyDataSetChanged();
        }
    }

    /**
     * Inserting at size - 1 puts the new rows above the footer, e.g. [A, B, footer] with [C]
     * becomes [A, B, C, footer]; without a footer they are appended, and a null list changes
     * nothing and skips the refresh.
     */
    public void addItemsBeforeFooter(List<CommentTypeBean> list)
    {
        if (list != null)
        {
            if (!items.isEmpty() && items.get(items.size() - 1).mType == TYPE_FOOTER)
            {
                items.addAll(items.size() - 1, list);
            }
            else
            {
                items.addAll(list);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * The rows go directly after position, which must lie between -1 and size - 1 or addAll
     * throws.
     */
    public void insertItemsAfter(List<CommentTypeBean> list, int position)
    {
        items.addAll(position + 1, list);
        notifyDataSetChanged();
    }

    /**
     * Every later row moves up by one, so positions captured in click listeners stay out of date
     * until those rows are bound again.
     */
    public void removeItem(int position)
    {
        items.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Hands out the live list, so changes made through it need the caller to call
     * notifyDataSetChanged.
     */
    public List<CommentTypeBean> getItems()
    {
        return items;
    }

    /**
     * The title is set on every bind because a recycled header view may have been showing the
     * other header kind.
     */
    public final View getHeaderView(View convertView, CommentTypeBean bean)
    {
        HeaderHolder holder;
        if (convertView == null)
        {
            holder = new HeaderHolder();
            convertView = View.inflate(APP.getAppContext(), R.layout.comment_detail_header_item, null);
            holder.titleText = (TextView) convertView.findViewById(R.id.comment_header_title);
            convertView.setTag(holder);
        }
        else
        {
            holder = (HeaderHolder) convertView.getTag();
        }
        int type = bean.mType;
        if (type == TYPE_HOT_HEADER)
        {
            holder.titleText.setText(R.string.book_detail_hot_comment);
        }
        else if (type == TYPE_ALL_HEADER)
        {
            holder.titleText.setText(R.string.comment_detail_all_title);
        }
        return convertView;
    }

    /**
     * Binds a topic row: the comment's own fields plus a link card for the book or story the
     * comment is about.
     */
    public final View getTopicView(View convertView, final CommentTopicBean bean)
    {
        final CommentTopicHolder holder;
        if (convertView == null)
        {
            holder = new CommentTopicHolder();
            convertView = View.inflate(APP.getAppContext(), R.layout.comment_topic_item_layout, null);
            holder.avatarView = (VipAvatarCircleImageView) convertView.findViewById(R.id.comment_icon);
            holder.userNameText = (TextView) convertView.findViewById(R.id.comment_user_name);
            holder.statusText = (TextView) convertView.findViewById(R.id.comment_status);
            holder.contentText = (TextView) convertView.findViewById(R.id.comment_text);
            holder.zanText = (TextView) convertView.findViewById(R.id.comment_zan);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.comment_ratingbar);
            holder.agreeView = (AgreeView) convertView.findViewById(R.id.comment_agreeview);
            holder.linkLayout = (FrameLayout) convertView.findViewById(R.id.comment_topic_link_layout);
            holder.coverView = (ImageView) convertView.findViewById(R.id.comment_topic_cover);
            holder.nameText = (TextView) convertView.findViewById(R.id.comment_topic_name);
            holder.authorText = (TextView) convertView.findViewById(R.id.comment_topic_author);
            convertView.setTag(holder);
        }
        else
        {
            holder = (CommentTopicHolder) convertView.getTag();
        }

        final CommentBean comment = bean.mCommentBean;
        // The comment is kept as the agree view's tag and read back in onClick, so the listener
        // acts on whichever comment the recycled view currently shows.
        if (comment.mIsCanAgree)
        {
            holder.agreeView.setTag(comment);
            holder.agreeView.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {

                    CommentBean commentBean = (CommentBean) v.getTag();

                    // The count and state change locally before presenter.likeComment is called,
                    // and with mIsCanAgree false later binds of this comment show it as already
                    // liked.
                    commentBean.mAgree++;
                    commentBean.mIsCanAgree = false;
                    holder.agreeView.setClickable(false);
                    holder.zanText.setText(String.valueOf(commentBean.mAgree));
                    holder.zanText.setTextColor(APP.getResources().getColor(R.color.md_text_color));
                    holder.agreeView.startAgree();
                    presenter.likeComment(commentBean.mId);

                    BEvent.umEvent("book_detail_operation", EventParams.of("operation", "click_all_comment_like",
                            "comment_id", commentBean.mId, "book_id", presenter.getTopicIdForDisplay()));
                }
            });
        }

        // Applied on every bind so a recycled view shows this comment's like state and color
        // rather than the previous comment's.
        holder.agreeView.reset(comment.mIsCanAgree);
        holder.agreeView.setClickable(comment.mIsCanAgree);
        holder.zanText.setTextColor(APP.getResources().getColor(
                comment.mIsCanAgree ? R.color.book_detail_comment_text_def : R.color.md_text_color));

        holder.userNameText.setText(comment.mUserNick);
        holder.statusText.setText(comment.getShowTime());
        holder.contentText.setText(comment.isDeleted() ? APP.getString(R.string.comment_is_deleted_text)
                : comment.mContent);
        holder.zanText.setText(String.valueOf(comment.mAgree));
        if (hideRating)
        {
            holder.ratingBar.setVisibility(View.GONE);
        }
        else
        {
            holder.ratingBar.setVisibility(View.VISIBLE);
            holder.ratingBar.setRating(comment.mVote);
        }

        /*
         * set avatar
         */
        holder.avatarView.setVip(comment.mIsVip);
        // Placeholder and cleared tag come first, so a recycled row never shows the previous
        // user's avatar while loading, and a late response for the old avatar no longer matches
        // the tag.
        holder.avatarView.setImageResource(R.drawable.comment_item_user_icon);
        holder.avatarView.setTag(null);
        if (!TextUtils.isEmpty(comment.mUserAvatar))
        {
            final String filename = FileDownloadConfig.getDownloadFullIconPathHashCode(comment.mUserAvatar);
            holder.avatarView.setTag(filename);
            // The hashed filename is both the cache key of the request and the tag written just
            // above, which ties a response to this row.
            VolleyLoader.getInstance().get(comment.mUserAvatar, filename, new ImageListener()
            {
                // A failed load is ignored and the placeholder stays.
                @Override
                public void onErrorResponse(ErrorVolley error)
                {

                }

                @Override
                public void onResponse(ImageContainer response, boolean isImmediate)
                {
                    // The response must be for this request's key, and the view must still carry
                    // that key as its tag; if the row was rebound to another comment meanwhile the
                    // tag differs and the bitmap is dropped.
                    if (!BitmapUtil.isNullOrRecycled(response.bitmap) && response.cacheKey.equals(filename))
                    {
                        if (filename.equals(holder.avatarView.getTag()))
                        {
                            holder.avatarView.setImageBitmap(response.bitmap);
                        }
                    }
                }

            });
        }

        /*
         * set topic info
         */
        holder.nameText.setText(bean.name);
        holder.authorText.setText(bean.author);
        // The cover size is passed through keyed tags: width topicCoverWidth and height four
        // thirds of it with integer division, e.g. a width of 100 px gives 400 / 3 = 133 px.
        holder.coverView.setTag(R.id.book_detail_tag_width, topicCoverWidth);
        holder.coverView.setTag(R.id.book_detail_tag_height, topicCoverWidth * 4 / 3);
        holder.coverView.setTag(R.id.book_detail_tag_offset_left, 0);
        // Clears only the plain tag used for response matching; the keyed size tags set above
        // stay.
        holder.coverView.setTag(null);
        holder.coverView.setImageDrawable(null);
        if (!TextUtils.isEmpty(bean.cover))
        {
            final String filename = FileDownloadConfig.getDownloadFullIconPathHashCode(bean.cover);
            holder.coverView.setTag(filename);
            VolleyLoader.getInstance().get(bean.cover, filename, new ImageListener()
            {
                @Override
                public void onErrorResponse(ErrorVolley error)
                {

                }

                @Override
                public void onResponse(ImageContainer response, boolean isImmediate)
                {
                    if (!BitmapUtil.isNullOrRecycled(response.bitmap) && response.cacheKey.equals(filename))
                    {
                        if (filename.equals(holder.coverView.getTag()))
                        {
                            holder.coverView.setImageBitmap(response.bitmap);
                        }
                    }
                }

            });
        }

        // The listener is replaced on every bind so it captures this row's topic bean.
        holder.linkLayout.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // topic type 0 links to a book, anything else to a story
                if (bean.topicType == 0)
                {
                    BookStoreFragmentManager.getInstance().openBookDetail(bean.id, bean.cover, bean.name, bean.author,
                            bean.isKrForbid, holder.coverView);
                    BEvent.gaEvent("mycomment", "mycomment_book_link", "id_" + bean.id, null);
                }
                else
                {
                    // The story screen takes a StoryCoverItemBean, so one is assembled from the
                    // topic fields; the cover view is handed along to the opening screen too.
                    StoryCoverItemBean itemBean = new StoryCoverItemBean();
                    itemBean.setId(bean.id);
                    itemBean.setName(bean.name);
                    itemBean.setAuthor(bean.author);
                    itemBean.setDes(bean.desc);
                    itemBean.setNormalImageUrl(bean.cover);
                    StoryBundleHelper.openStoryDetail(itemBean, holder.coverView, "MsgComment");
                    BEvent.gaEvent("mycomment", "mycomment_chat_link", "id_" + bean.id, null);
                }
            }
        });

        return convertView;
    }

    /**
     * Binds a reply in the topic layout; it reuses CommentTopicHolder but fills only the avatar,
     * name, status and content views.
     */
    public final View getTopicReplyView(View convertView, final CommentReplyBean bean)
    {
        final CommentTopicHolder holder;
        if (convertView == null)
        {
            holder = new CommentTopicHolder();
            convertView = View.inflate(APP.getAppContext(), R.layout.comment_topic_reply_item_layout, null);
            holder.avatarView = (VipAvatarCircleImageView) convertView.findViewById(R.id.comment_icon);
            holder.userNameText = (TextView) convertView.findViewById(R.id.comment_user_name);
            holder.statusText = (TextView) convertView.findViewById(R.id.comment_status);
            holder.contentText = (TextView) convertView.findViewById(R.id.comment_text);
            convertView.setTag(holder);
        }
        else
        {
            holder = (CommentTopicHolder) convertView.getTag();
        }

        // A reply to another reply, whose parentId differs from its top comment's id, shows both
        // nicknames; they are HTML-escaped before Html.fromHtml so markup in a nickname shows as
        // text.
        if (bean.parentId != null && !bean.parentId.equals(bean.parentCommentId))
        {
            holder.userNameText.setText(Html.fromHtml(String.format(
                    APP.getString(R.string.comment_topic_reply_other_name), htmlEncode(bean.nickName),
                    htmlEncode(bean.repliedNickName))));
        }
        else
        {
            holder.userNameText.setText(bean.nickName);
        }
        holder.statusText.setText(bean.getShowTime());
        holder.contentText.setText(bean.isDeleted() ? APP.getString(R.string.comment_is_deleted_text) : bean.content);

        // After the login check the reply window opens with the top comment id, this reply's id
        // and bean, and position 0.
        convertView.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                if (PopupFlags.checkLogin(APP.getCurrActivity()))
                {
                    presenter.showReplyWindow(String.format(APP.getString(R.string.comment_reply_window_title),
                            bean.nickName), bean.parentCommentId, bean.id, bean, 0);

                    BEvent.gaEvent("mycomment", "mycomment_click", null, null);
                }
            }
        });

        /*
         * set avatar
         */
        holder.avatarView.setImageResource(R.drawable.comment_item_user_icon);
        // Cleared so a late response for the avatar this recycled row showed before no longer
        // matches.
        holder.avatarView.setTag(null);
        if (!TextUtils.isEmpty(bean.userAvatar))
        {
            final String filename = FileDownloadConfig.getDownloadFullIconPathHashCode(bean.userAvatar);
            holder.avatarView.setTag(filename);
            VolleyLoader.getInstance().get(bean.userAvatar, filename, new ImageListener()
            {
                @Override
                public void onErrorResponse(ErrorVolley error)
                {

                }

                @Override
                public void onResponse(ImageContainer response, boolean isImmediate)
                {
                    if (!BitmapUtil.isNullOrRecycled(response.bitmap) && response.cacheKey.equals(filename))
                    {
                        if (filename.equals(holder.avatarView.getTag()))
                        {
                            holder.avatarView.setImageBitmap(response.bitmap);
                        }
                    }
                }
            });
        }

        return convertView;
    }

    /**
     * Binds a regular comment; position serves both for styling against the next row and for the
     * reply and delete callbacks.
     */
    public final View getCommentView(View convertView, final int position, final CommentBean comment)
    {
        final CommentHolder holder;
        View view = null;
        if (convertView == null)
        {
            holder = new CommentHolder();
            view = View.inflate(APP.getAppContext(), R.layout.book_detail_comment_item, null);
            holder.rootLayout = (BottomLineLinearLayout) view.findViewById(R.id.comment_root_layout);
            holder.avatarView = (VipAvatarCircleImageView) view.findViewById(R.id.comment_icon);
            holder.userNameText = (TextView) view.findViewById(R.id.comment_user_name);
            holder.statusText = (TextView) view.findViewById(R.id.comment_status);
            holder.contentText = (TextView) view.findViewById(R.id.comment_text);
            holder.zanText = (TextView) view.findViewById(R.id.comment_zan);
            holder.ratingBar = (RatingBar) view.findViewById(R.id.comment_ratingbar);
            holder.agreeView = (AgreeView) view.findViewById(R.id.comment_agreeview);
            holder.replyLayout = (LinearLayout) view.findViewById(R.id.comment_reply);
            holder.replyText = (TextView) view.findViewById(R.id.comment_reply_text);
            holder.deleteView = view.findViewById(R.id.comment_delete);

            view.setTag(holder);
        }
        else
        {
            view = convertView;
            holder = (CommentHolder) convertView.getTag();
        }

        // If the next row is a reply or more-reply row, the bottom line is hidden and the smaller
        // padding joins the comment to its replies; e.g. [comment, reply] at position 0 takes
        // itemBottomPaddingSmall. Padding is reset only when it differs.
        if (items.size() > position + 1
                && (items.get(position + 1).mType == TYPE_REPLY || items.get(position + 1).mType == TYPE_MORE_REPLY))
        {
            holder.rootLayout.setLineEnable(false);
            if (holder.rootLayout.getPaddingBottom() != itemBottomPaddingSmall)
            {
                holder.rootLayout.setPadding(holder.rootLayout.getPaddingLeft(), holder.rootLayout.getPaddingTop(),
                        holder.rootLayout.getPaddingRight(), itemBottomPaddingSmall);
            }
        }
        else
        {
            holder.rootLayout.setLineEnable(true);
            if (holder.rootLayout.getPaddingBottom() != itemBottomPadding)
            {
                holder.rootLayout.setPadding(holder.rootLayout.getPaddingLeft(), holder.rootLayout.getPaddingTop(),
                        holder.rootLayout.getPaddingRight(), itemBottomPadding);
            }
        }

        // Unlike the topic row, this listener captures the comment directly rather than reading it
        // from a tag.
        if (comment.mIsCanAgree)
        {
            holder.agreeView.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    comment.mAgree++;
                    comment.mIsCanAgree = false;
                    holder.agreeView.setClickable(false);
                    holder.zanText.setText(String.valueOf(comment.mAgree));
                    holder.zanText.setTextColor(APP.getResources().getColor(R.color.md_text_color));
                    holder.agreeView.startAgree();
                    presenter.likeComment(comment.mId);
                }
            });
        }

        holder.agreeView.reset(comment.mIsCanAgree);
        holder.agreeView.setClickable(comment.mIsCanAgree);
        holder.zanText.setTextColor(APP.getResources().getColor(
                comment.mIsCanAgree ? R.color.book_detail_comment_text_def : R.color.md_text_color));

        holder.userNameText.setText(comment.mUserNick);
        holder.statusText.setText(comment.getShowTime());
        holder.contentText.setText(comment.isDeleted() ? APP.getString(R.string.comment_is_deleted_text)
                : comment.mContent);
        holder.zanText.setText(String.valueOf(comment.mAgree));
        if (hideRating)
        {
            holder.ratingBar.setVisibility(View.GONE);
        }
        else
        {
            holder.ratingBar.setVisibility(View.VISIBLE);
            holder.ratingBar.setRating(comment.mVote);
        }

        /*
         * set avatar
         */
        holder.avatarView.setImageResource(R.drawable.comment_item_user_icon);
        // The count comes from mReplyAll, which addReply increments when a new reply is inserted.
        holder.replyText.setText(String.valueOf(comment.mReplyAll));
        holder.replyLayout.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                if (PopupFlags.checkLogin(APP.getCurrActivity()))
                {
                    // For a reply to the comment itself both ids are the comment's id, no reply
                    // bean is passed, and position is the comment's own row.
                    presenter.showReplyWindow(String.format(APP.getString(R.string.comment_reply_window_title),
                            comment.mUserNick), comment.mId, comment.mId, null, position);

                    BEvent.umEvent(
                            "book_detail_operation",
                            EventParams.of("operation", "click_all_comment_reply", "repley_id",
                                    comment.mId, "book_id", presenter.getTopicIdForDisplay()));
                }
            }
        });
        // Delete shows only for the signed-in user's own comment that is not deleted; the null
        // check on mUserName comes first so equals is never called on null.
        if (!comment.isDeleted() && comment.mUserName != null && comment.mUserName.equals(Account.getInstance().getUserName()))
        {
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.deleteView.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    // The row position goes along so the presenter can identify the row to remove.
                    presenter.confirmDeleteComment(comment.mId, position);
                }
            });
        }
        else
        {
            holder.deleteView.setVisibility(View.GONE);
        }

        /*
         * set avatar
         */
        holder.avatarView.setVip(comment.mIsVip);
        if (!TextUtils.isEmpty(comment.mUserAvatar))
        {
            final String filename = FileDownloadConfig.getDownloadFullIconPathHashCode(comment.mUserAvatar);
            holder.avatarView.setTag(filename);
            VolleyLoader.getInstance().get(comment.mUserAvatar, filename, new ImageListener()
            {
                @Override
                public void onErrorResponse(ErrorVolley error)
                {

                }

                @Override
                public void onResponse(ImageContainer response, boolean isImmediate)
                {
                    if (!BitmapUtil.isNullOrRecycled(response.bitmap) && response.cacheKey.equals(filename))
                    {
                        if (filename.endsWith((String) holder.avatarView.getTag()))
                        {
                            holder.avatarView.setImageBitmap(response.bitmap);
                        }
                    }
                }

            });
        }

        return view;
    }

    /** A comment just posted: first under the "all comments" header, or first in a list without headers. */
    public void updateComment(CommentBean bean)
    {
        // With an all-comments header the comment goes right after it, even if a hot-comments
        // header comes first; without one it becomes row 0.
        for (int i = 0; i < items.size(); i++)
        {
            if (items.get(i).mType == TYPE_ALL_HEADER)
            {
                addCommentAfterAllHeader(bean);
                return;
            }
        }
        items.add(0, CommentTypeBean.create(bean));
        notifyDataSetChanged();
    }

    /**
     * Positions at or past the end are ignored; otherwise the row's reply count goes up by one,
     * the new reply is inserted directly under it, and long reply groups are folded.
     */
    public void addReply(CommentReplyBean reply, int position)
    {
        if (position >= items.size())
            return;

        if (items.get(position).mCommentBean != null)
        {
            items.get(position).mCommentBean.mReplyAll++;
        }

        // 加入到第一个
        CommentTypeBean bean = CommentTypeBean.create(reply);
        items.add(position + 1, bean);

        // 检查回复里是否有超过5个，如果有，折叠后面的
        int reCount = 0;
        // Counts replies from the new one down to the first row that is not a reply and acts once
        // there; e.g. a comment with five replies gets a sixth, reCount reaches 6, and the last
        // reply is swapped for a more-reply row, leaving five shown.
        for (int i = position + 1; i < items.size(); i++)
        {
            if (items.get(i).mCommentReplyBean != null)
            {
                reCount++;
                continue;
            }
            else if (items.get(i).mCommentMoreReplyBean != null)
            {
                // When a more-reply row already closes the group, the reply just above it is
                // dropped so the number of visible replies stays the same.
                if (i > position + 1)
                {
                    items.remove(i - 1);
                }
            }
            else if (reCount > 5)
            {
                // Here the row at position must hold a comment bean, whose id becomes the parent
                // id used to page the hidden replies.
                CommentMoreReplyBean mBean = new CommentMoreReplyBean();
                mBean.isLoadingMore = false;
                // Page 2 because the first five replies are treated as already loaded.
                mBean.page = 2;
                mBean.pageSize = 5;
                mBean.parentId = items.get(position).mCommentBean.mId;
                items.add(i, CommentTypeBean.create(mBean));
                items.remove(i - 1);
            }
            // Reached at the first row that is not a reply, so at most one fold or trim happens
            // per call; a group that runs to the end of the list is left as it is.
            break;
        }
        notifyDataSetChanged();
    }

    /**
     * Inserts right after the first all-comments header, appending when that header is the last
     * row; with no such header nothing changes and no refresh runs.
     */
    public void addCommentAfterAllHeader(CommentBean bean)
    {
        for (int i = 0; i < items.size(); i++)
        {
            if (items.get(i).mType == TYPE_ALL_HEADER)
            {
                CommentTypeBean comment = CommentTypeBean.create(bean);
                if (i + 1 < items.size())
                {
                    items.add(i + 1, comment);
                }
                else
                {
                    items.add(comment);
                }
                notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Binds a reply under a comment; position serves for styling against the next row, for delete,
     * and for finding the owning comment on tap.
     */
    public final View getReplyView(View convertView, final int position, final CommentReplyBean reply)
    {
        final ReplyHolder holder;
        if (convertView == null)
        {
            holder = new ReplyHolder();
            convertView = View.inflate(APP.getAppContext(), R.layout.book_detail_comment_reply_item, null);
            holder.rootLayout = (BottomLineLinearLayout) convertView.findViewById(R.id.reply_comment_root_layout);
            holder.replyLayout = (LinearLayout) convertView.findViewById(R.id.reply_comment_view_layout);
            holder.contentText = (TextView) convertView.findViewById(R.id.reply_content_text);
            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.comment_reply_delete);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ReplyHolder) convertView.getTag();
        }

        // When the next row exists and is neither a reply nor a more-reply row, this reply closes
        // its group, so its line runs to the right edge and bottom padding is added; in every
        // other case, including being the last row, the line is inset and padding is zero.
        if (items.size() > position + 1
                && items.get(position + 1).mType != TYPE_REPLY && items.get(position + 1).mType != TYPE_MORE_REPLY)
        {
            holder.rootLayout.setLinePaddingRight(0);
            if (holder.rootLayout.getPaddingBottom() != replyBottomPadding)
            {
                holder.rootLayout.setPadding(0, 0, 0, replyBottomPadding);
            }
        }
        else
        {
            holder.rootLayout.setLinePaddingRight(replyLinePadding);
            if (holder.rootLayout.getPaddingBottom() != 0)
            {
                holder.rootLayout.setPadding(0, 0, 0, 0);
            }
        }
        // Delete shows only for the signed-in user's own reply that is not deleted.
        if (!reply.isDeleted() && reply.userName != null && reply.userName.equals(Account.getInstance().getUserName()))
        {
            holder.deleteIcon.setVisibility(View.VISIBLE);
            holder.deleteIcon.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    presenter.confirmDeleteComment(reply.id, position);
                }
            });
        }
        else
        {
            holder.deleteIcon.setVisibility(View.GONE);
        }

        String replyContent;
        // A reply to the comment itself uses the two-name template, a reply to another reply the
        // one naming the replied user; user text is HTML-escaped because the result goes through
        // Html.fromHtml.
        if (reply.parentId == null || reply.parentId.equals(reply.parentCommentId))
        {
            replyContent = String.format(APP.getString(R.string.comment_reply_name), htmlEncode(reply.nickName),
                    reply.isDeleted() ? APP.getString(R.string.comment_is_deleted_text) : htmlEncode(reply.content));
        }
        else
        {
            replyContent = String.format(APP.getString(R.string.comment_reply_other_name), htmlEncode(reply.nickName),
                    htmlEncode(reply.repliedNickName), reply.isDeleted() ? APP.getString(R.string.comment_is_deleted_text)
                            : htmlEncode(reply.content));
        }
        holder.contentText.setText(Html.fromHtml(replyContent));

        holder.replyLayout.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Tapping one's own reply opens nothing.
                if (Account.getInstance().getUserName().equals(reply.userName))
                {
                    return;
                }

                // Walks upward to the owning comment row; that comment's position, not this
                // reply's, is passed on, and if no comment is found nothing happens and no event
                // is logged.
                int pos = position - 1;
                while (pos >= 0)
                {
                    if (items.get(pos).mType == TYPE_COMMENT)
                    {
                        break;
                    }
                    pos--;
                }
                if (pos >= 0)
                {
                    if (PopupFlags.checkLogin(APP.getCurrActivity()))
                    {
                        presenter.showReplyWindow(
                                String.format(APP.getString(R.string.comment_reply_window_title), reply.nickName),
                                reply.parentCommentId, reply.id, reply, pos);
                    }
                    // Logged whether or not the login check passed, but only once an owning
                    // comment was found.
                    BEvent.umEvent("book_detail_operation",
                            EventParams.of("operation", "click_all_comment_reply", "repley_id", reply.id,
                                    "book_id", presenter.getTopicIdForDisplay()));
                }
            }
        });

        return convertView;
    }

    /**
     * Null passes through unchanged rather than being escaped.
     */
    private static String htmlEncode(String text)
    {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    /**
     * commentPosition receives this more-reply row's own position, as passed by getView.
     */
    public final View getMoreReplyView(View view, final int commentPosition, CommentMoreReplyBean bean)
    {
        MoreReplyHolder holder = null;
        if (view == null)
        {
            holder = new MoreReplyHolder();
            view = View.inflate(APP.getAppContext(), R.layout.book_detail_comment_more_reply_item, null);
            holder.moreReplyText = (TextView) view.findViewById(R.id.more_reply_text);
            holder.collapseText = (TextView) view.findViewById(R.id.collapse_text);
            holder.loadingBar = (MaterialProgressBar) view.findViewById(R.id.comment_loading_bar);
            view.setTag(holder);
        }
        else
        {
            holder = (MoreReplyHolder) view.getTag();
        }

        // 设置正文
        if (bean.isLoadingMore)
        {
            // While a page loads only the spinner shows, and the click listener is removed so a
            // second request cannot start.
            holder.moreReplyText.setVisibility(View.GONE);
            holder.moreReplyText.setOnClickListener(null);
            holder.collapseText.setVisibility(View.GONE);
            holder.loadingBar.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.moreReplyText.setVisibility(View.VISIBLE);
            holder.loadingBar.setVisibility(View.GONE);
            // A negative pageCount leaves the total unknown, so "no more" shows only when a known
            // count has been passed; e.g. pageCount 3 and page 4 show it, pageCount -1 never does.
            if (bean.pageCount >= 0 && bean.page > bean.pageCount)
            {
                holder.moreReplyText.setText(R.string.comment_no_more_reply);
                holder.moreReplyText.setOnClickListener(null);
            }
            else
            {
                holder.moreReplyText.setText(R.string.comment_show_more_reply);
                holder.moreReplyText.setTag(bean);
                holder.moreReplyText.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // The flag is set and the list refreshed before the request so the spinner
                        // shows at once; the presenter gets the parent id, page, page size and the
                        // row just above this one.
                        CommentMoreReplyBean bean = (CommentMoreReplyBean) v.getTag();
                        bean.isLoadingMore = true;
                        notifyDataSetChanged();
                        presenter.loadMoreReplies(bean.parentId, bean.page, bean.pageSize, commentPosition - 1);
                    }
                });
            }

            // 设置收起按钮
            if (bean.page == 2)
            {
                // On page 2 only the first batch is shown, so there is nothing to collapse;
                // INVISIBLE keeps its space so the row layout does not shift.
                holder.collapseText.setVisibility(View.INVISIBLE);
            }
            else
            {
                holder.collapseText.setVisibility(View.VISIBLE);
                holder.collapseText.setTag(bean);
                holder.collapseText.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        CommentMoreReplyBean moreBean = (CommentMoreReplyBean) v.getTag();
                        // The search start skips back over the pages loaded beyond the first, then
                        // walks up to the owning comment; e.g. page 4, pageSize 5 and this row at
                        // 20 start at 20 - 2 * 5 = 10.
                        int pos = commentPosition - 1;
                        if (moreBean.page > 2 && moreBean.pageSize > 0)
                        {
                            pos = commentPosition - (moreBean.page - 2) * moreBean.pageSize;
                        }
                        while (pos >= 0)
                        {
                            if (items.get(pos).mType == TYPE_COMMENT)
                            {
                                break;
                            }
                            pos--;
                        }
                        if (pos >= 0)
                        {
                            // Removes everything between the first pageSize replies and this row,
                            // always at the same index because later rows shift up; e.g. comment
                            // at 5, pageSize 5, this row at 20: idx 11, nine removals, leaving
                            // replies 6 to 10 and this row at 11.
                            int idx = pos + moreBean.pageSize + 1;
                            for (int i = idx; i < commentPosition; i++)
                            {
                                items.remove(idx);
                            }

                            // The bean's paging state goes back through resetMoreReply before the
                            // list is redrawn.
                            moreBean.resetMoreReply();
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        }
        return view;
    }
}
