package listadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.chaozh.iReader.ChatStory.R;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.ui.extension.view.PinnedSectionListView;

import java.util.ArrayList;
import java.util.List;

import logic.CommentPresenter;
import model.CommentAction;
import model.CommentListItem;
import model.CommentQuery;

/**
 * The rows of a comment page: comments, their replies and "more replies" rows, the header over all
 * comments, and a footer that tells whether more comments are loading, failed, or none are left.
 * A tap on a comment replies to it, on its like count likes it, on its delete mark deletes it.
 */
public class CommentListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
    public static final int FOOTER_NONE = 0;
    public static final int FOOTER_LOADING = 1;
    public static final int FOOTER_ERROR = 2;
    public static final int FOOTER_NO_MORE = 3;

    public Context context;
    public CommentPresenter presenter;
    public boolean showFooter;
    public boolean headerEnabled;
    public int footerState = FOOTER_NONE;
    public List<CommentListItem> items = new ArrayList<>();
    public CommentListItem footerItem = CommentListItem.ofType(CommentListItem.TYPE_FOOTER);

    public CommentListAdapter(Context context, CommentPresenter presenter) {
        this(context, presenter, true);
    }

    /** showFooter: whether the list pages through comments and so has a footer. */
    public CommentListAdapter(Context context, CommentPresenter presenter, boolean showFooter) {
        this.context = context;
        this.presenter = presenter;
        this.showFooter = showFooter;
    }

    public void release() {
        presenter = null;
        items.clear();
    }

    /** Whether the header over all comments stays pinned at the top while the list scrolls. */
    public void setHeaderEnabled(boolean enabled) {
        headerEnabled = enabled;
    }

    public void setFooterState(int state) {
        footerState = state;
        notifyDataSetChanged();
    }

    public void showNoMore() {
        setFooterState(FOOTER_NO_MORE);
    }

    public List<CommentListItem> getItems() {
        return items;
    }

    public void addItem(CommentListItem item) {
        items.add(item);
        notifyDataSetChanged();
    }

    /** Replaces the rows; null clears them. */
    public void setData(ArrayList<CommentListItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void appendData(List<CommentListItem> data) {
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            notifyDataSetChanged();
        }
    }

    /** Inserts replies of the comment at position after those already shown, before its "more replies" row. */
    public void insertReplies(List<CommentListItem> replies, int position) {
        int at = position + 1;
        while (at < items.size() && items.get(at).type == CommentListItem.TYPE_REPLY) {
            at++;
        }
        items.addAll(Math.min(at, items.size()), replies);
        notifyDataSetChanged();
    }

    public void updateItem(CommentAction action, int position) {
        if (position >= 0 && position < items.size() && items.get(position).comment != null) {
            items.get(position).comment.mAgree = action.agreeCount;
            notifyDataSetChanged();
        }
    }

    public boolean hasFooter() {
        return showFooter && !items.isEmpty() && footerState != FOOTER_NONE;
    }

    @Override
    public int getCount() {
        return items.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        return position < items.size() ? items.get(position) : footerItem;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return CommentListItem.TYPE_FOOTER + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return ((CommentListItem) getItem(position)).type;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return headerEnabled && viewType == CommentListItem.TYPE_ALL_HEADER;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentListItem item = (CommentListItem) getItem(position);
        switch (item.type) {
            case CommentListItem.TYPE_COMMENT:
                return commentView(item.comment, position, convertView);
            case CommentListItem.TYPE_REPLY:
                return replyView(item.reply, convertView);
            case CommentListItem.TYPE_QUERY:
                return queryView(item.query, position, convertView);
            case CommentListItem.TYPE_ALL_HEADER:
                TextView header = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
                int padding = (int) (context.getResources().getDisplayMetrics().density * 12);
                header.setPadding(padding, padding, padding, padding);
                header.setText(R.string.book_detail_all_comment);
                return header;
            default:
                return footerView(convertView);
        }
    }

    private View commentView(final CommentBean comment, final int position, View view) {
        if (view == null) {
            view = View.inflate(context, R.layout.book_detail_comment_item, null);
        }
        ((TextView) view.findViewById(R.id.comment_user_name)).setText(
                comment.mUserNick == null || comment.mUserNick.isEmpty() ? comment.mUserName : comment.mUserNick);
        ((TextView) view.findViewById(R.id.comment_text)).setText(
                comment.isDeleted() ? APP.getString(R.string.comment_is_deleted_text) : comment.mContent);
        ((TextView) view.findViewById(R.id.comment_status)).setText(comment.getShowTime());
        TextView zan = view.findViewById(R.id.comment_zan);
        zan.setText(String.valueOf(comment.mAgree));
        zan.setOnClickListener(v -> {
            if (presenter != null) {
                presenter.like(comment, position);
            }
        });
        View delete = view.findViewById(R.id.comment_delete);
        boolean mine = !comment.isDeleted() && comment.mUserName != null
                && comment.mUserName.equals(Account.getInstance().getUserName());
        delete.setVisibility(mine ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(v -> {
            if (presenter != null) {
                presenter.deleteComment(comment.mId, position);
            }
        });
        View reply = view.findViewById(R.id.comment_reply);
        if (reply != null) {
            reply.setVisibility(View.GONE);
        }
        view.setOnClickListener(v -> {
            if (presenter != null && !comment.isDeleted()) {
                presenter.showReplyInput(comment, position);
            }
        });
        return view;
    }

    private View replyView(CommentReplyBean reply, View view) {
        if (view == null) {
            view = View.inflate(context, R.layout.book_detail_comment_reply_item, null);
        }
        String name = reply.nickName == null || reply.nickName.isEmpty() ? reply.userName : reply.nickName;
        String content = "delete".equals(reply.status) ? APP.getString(R.string.comment_is_deleted_text) : reply.content;
        ((TextView) view.findViewById(R.id.reply_content_text)).setText(name + ": " + content);
        view.findViewById(R.id.comment_reply_delete).setVisibility(View.GONE);
        return view;
    }

    private View queryView(final CommentQuery query, final int position, View view) {
        if (view == null) {
            view = View.inflate(context, R.layout.book_detail_comment_more_reply_item, null);
        }
        TextView more = view.findViewById(R.id.more_reply_text);
        TextView collapse = view.findViewById(R.id.collapse_text);
        view.findViewById(R.id.comment_loading_layout).setVisibility(View.GONE);
        boolean allShown = query.expanded && query.offset >= query.total;
        more.setVisibility(allShown ? View.GONE : View.VISIBLE);
        more.setText(query.offset == 0 ? APP.getString(R.string.comment_show_more_reply) + " (" + query.total + ")"
                : APP.getString(R.string.comment_show_more_reply));
        more.setOnClickListener(v -> {
            if (presenter != null) {
                presenter.loadReplies(position - 1 - repliesAbove(position), query);
            }
        });
        collapse.setVisibility(query.expanded ? View.VISIBLE : View.GONE);
        collapse.setOnClickListener(v -> {
            if (presenter != null) {
                int comment = position - 1 - repliesAbove(position);
                for (int i = repliesAbove(position); i > 0; i--) {
                    items.remove(comment + 1);
                }
                query.page = 1;
                query.offset = 0;
                presenter.collapseReplies(comment);
            }
        });
        return view;
    }

    /** How many reply rows stand right above the row at position. */
    private int repliesAbove(int position) {
        int count = 0;
        for (int i = position - 1; i >= 0 && items.get(i).type == CommentListItem.TYPE_REPLY; i--) {
            count++;
        }
        return count;
    }

    private View footerView(View view) {
        if (view == null) {
            view = View.inflate(context, R.layout.book_detail_list_footer, null);
        }
        view.findViewById(R.id.loading_progress).setVisibility(footerState == FOOTER_LOADING ? View.VISIBLE : View.GONE);
        TextView text = view.findViewById(R.id.loading_net_error);
        text.setVisibility(footerState == FOOTER_LOADING ? View.GONE : View.VISIBLE);
        text.setText(footerState == FOOTER_ERROR ? APP.getString(R.string.chat_story_load_more_error)
                : APP.getString(R.string.comment_no_more_reply));
        view.setOnClickListener(footerState == FOOTER_ERROR ? v -> {
            if (presenter != null) {
                setFooterState(FOOTER_LOADING);
                presenter.reload();
            }
        } : null);
        return view;
    }
}
