/*
 * Binds comments on a book list into list rows and wires each row's taps to server requests.
 * getView fills a recycled row with the author's nick, formatted time, content, reply count and
 * like count, then starts an avatar load and re-binds the click listeners. Tapping the header or
 * the reply count opens the comment detail screen. Tapping the like count sends a like request
 * whose LikeListener raises the count on the UI thread. A long press by the comment's own author
 * opens a menu whose delete entry calls deleteBook, which removes the item after the server
 * returns code 0.
 */
package bookcomment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.online.ui.booklist.Comment.ActivityComment;
import com.torbedor.iReader.online.ui.booklist.detail.BookListRequest;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import comment.DetailComment;
import uk.BookListBaseAdapter;
import common.CommentUtil;
import vm.HttpChannel;
import BitmapCache.BitmapUtil;
import launcher.BookListLauncher;

/**
 * Rows are backed by the base adapter's items list, which addItems and deleteBook change in place.
 */
public class BookListCommentAdapter extends BookListBaseAdapter<DetailComment> {

    /**
     * 17 dip turned into pixels once, when the adapter is built, using the app context.
     */
    public int padding = Util.dipToPixel2(APP.getAppContext(), 17);
    public ActivityComment activity;
    public String bookListName;
    /**
     * Holds the action string given to the constructor and passes it on unchanged when the comment
     * detail screen is opened.
     */
    public String canAdd;

    /**
     * The id is handed to the base adapter, and the activity is kept so that a delete can call
     * back into it.
     */
    public BookListCommentAdapter(ActivityComment activity, ArrayList<DetailComment> items, String id,
                   String bookListName, String action) {
        super(activity, items, id);
        this.bookListName = bookListName;
        this.canAdd = action;
        this.activity = activity;
    }

    @Override
    public void addItems(ArrayList<DetailComment> detailBookList) {
        if (detailBookList == null || detailBookList.isEmpty()) {
            return;
        }
        if (items == null) {
            items = new ArrayList<DetailComment>();
        }
        for (int i = 0; i < detailBookList.size(); i++) {
            DetailComment item = detailBookList.get(i);
            if (item != null && !items.contains(item))
                items.add(item);
        }
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public Object getItem(int location) {
        return super.getItem(location);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row looks up its views once and stores them in a ViewHolder as the view's tag. A
        // reused row reads the holder back from that tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.booklist_comment_item, null);
            ViewHolder.setAvatar(holder, (CircleImageView) convertView.findViewById(R.id.comment_avatar_iv));
            ViewHolder.setName(holder, (TextView) convertView.findViewById(R.id.comment_name_tv));
            ViewHolder.setTime(holder, (TextView) convertView.findViewById(R.id.comment_time_tv));
            ViewHolder.setContent(holder, (TextView) convertView.findViewById(R.id.comment_content_tv));
            ViewHolder.setCommentNum(holder, (TextView) convertView.findViewById(R.id.comment_num_tv));
            ViewHolder.setLikeNum(holder, (TextView) convertView.findViewById(R.id.comment_like_num_tv));
            ViewHolder.setDetailHeadLl(holder, (LinearLayout) convertView.findViewById(R.id.comment_detail_head_ll));
            ViewHolder.setDetailHeadTopLl(holder, (LinearLayout) convertView.findViewById(R.id.comment_detail_head_top_ll));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final DetailComment item = items.get(position);
        // A null item returns the row without any rebinding, so a reused row keeps the text it had
        // before.
        if (item == null) return convertView;
        ViewHolder.getName(holder).setText(item.userNick);
        ViewHolder.getTime(holder).setText(CommentUtil.formatTime(item.time));
        ViewHolder.getContent(holder).setText(item.getContent());
        ViewHolder.getCommentNum(holder).setText("" + item.replyCount);
        ViewHolder.getLikeNum(holder).setText("" + item.agreeCount);
        // Tags the like view with the bound item. LikeListener compares against this tag so that
        // it only writes the count into a row that still shows that comment.
        ViewHolder.getLikeNum(holder).setTag(item);
        // Resets to the default picture first, so a reused row does not show the previous
        // comment's avatar while the new one loads.
        ViewHolder.getAvatar(holder).setImageResource(R.drawable.profile_default_avatar);
        final String cachePath = PATH.getCacheFilePath(item.avatar);
        // The requested cache path becomes the row's tag, and the callback checks it. If the row
        // is rebound before a slow load finishes, the tag no longer matches and the late bitmap is
        // dropped.
        ViewHolder.getAvatar(holder).setTag(cachePath);
        final ViewHolder holderRef = holder;
        ImageListener listener = new ImageListener() {
            @Override
            public void onResponse(ImageContainer response, boolean isImmediate) {
                // Only a bitmap that is not recycled and whose cache key equals the path requested
                // in this bind, while the row still shows that path, is shown.
                if (!BitmapUtil.isNullOrRecycled(response.bitmap) && response.cacheKey.equals(cachePath)
                        && cachePath.equals(ViewHolder.getAvatar(holderRef).getTag()))
                    ViewHolder.getAvatar(holderRef).setImageBitmap(response.bitmap);
            }

            // A failed avatar load leaves the default picture in place.
            @Override
            public void onErrorResponse(ErrorVolley error) {

            }
        };
        // Loads the avatar URL, using the cache path as the cache key that the callback compares.
        VolleyLoader.getInstance().get(item.avatar, cachePath, listener);
        bindClickListeners(holder, item, position);
        return convertView;
    }

    /**
     * Runs on every bind, so each new listener replaces the one set for the row's previous comment
     * and captures the current item and position.
     */
    public final void bindClickListeners(final ViewHolder holder, final DetailComment item, final int position) {
        ViewHolder.getDetailHeadTopLl(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startBookDetail(item);
            }
        });
        ViewHolder.getCommentNum(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startBookDetail(item);
            }
        });
        ViewHolder.getLikeNum(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                likeBook(holder, item);
            }
        });
        // Only the comment's author gets the menu. The handler returns true in every case, so the
        // long press is consumed even when no menu appears.
        ViewHolder.getDetailHeadTopLl(holder).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (CommentUtil.isSameUser(item.userName, Account.getInstance().getUserName()))
                    showContextMenu(item, position);

                return true;
            }
        });
    }

    public ArrayList<DetailComment> getItems() {
        return items;
    }
    // 删除评论
    public void deleteBook(final DetailComment item, final int position) {
        BookListRequest detailBook = new BookListRequest();
        detailBook.deleteComment(listId, item.id, new OnHttpEventListener() {

            @Override
            public void onHttpEvent(HttpChannel task, int event,
                                    Object data) {
                if (event == 0) {
                    APP.showToast(APP.getString(R.string.booklist_detail_delete_fail));
                }
                else if (event == 5) {
                    if (data != null) {
                        try {
                            JSONObject json = new JSONObject((String) data);
                            int code = json.getInt("code");
                            if (code == 0) {
                                APP.showToast(APP.getString(R.string.booklist_detail_delete_sucess));
                                // The list change and the refresh are posted to the current
                                // handler, so they run on the UI thread and not on the thread that
                                // delivered the HTTP event.
                                APP.getCurrHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        activity.onCommentRemoved();
                                        // Removes the deleted item itself, not the position
                                        // captured when the menu was opened.
                                        items.remove(item);
                                        notifyDataSetChanged();
                                    }
                                });
                            } else {
                                APP.showToast(json.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            APP.showToast(APP.getString(R.string.booklist_detail_delete_fail));
                        }
                    } else {
                        APP.showToast(APP.getString(R.string.booklist_detail_delete_fail));
                    }
                }
            }
        });
    }

    /**
     * The listener is given the holder and item so that it can update the row once the server
     * answers.
     */
    public final void likeBook(final ViewHolder holder, final DetailComment item) {
        BookListRequest detailBook = new BookListRequest();
        detailBook.likeComment(listId, item.id, new LikeListener(this, holder, item));
    }

    public void showContextMenu(final DetailComment bookItem, final int position) {
        final ZYContextMenu menu = new ZYContextMenu(activity);
        // Only the entry whose Aliquot id is 1 deletes the comment. Every other entry just closes
        // the menu.
        menu.build(IMenu.initAliquotMenuBookListComment(), 19,
                new ListenerSlideText() {
                    @Override
                    public void onSlideClick(View v) {
                        // Each menu view carries its Aliquot as its tag, and that Aliquot
                        // identifies the chosen entry.
                        Aliquot aliquot = (Aliquot) v.getTag();
                        menu.dismiss();
                        if (aliquot.mAliquotId == 1) {
                            deleteBook(bookItem, position);
                        }
                    }
                });
        menu.show();
    }

    public final void startBookDetail(DetailComment item) {
        // Opens the detail screen from APP's current activity rather than from the adapter's
        // activity field.
        BookListLauncher.startCommentDetail(APP.getCurrActivity(), listId, item.id, bookListName, canAdd, 65540);
    }

    /**
     * Caches a row's views. The static getters and setters only read and write the matching
     * fields.
     */
    public static class ViewHolder {
        public CircleImageView avatar;
        public TextView name;
        public TextView time;
        public TextView content;
        public TextView commentNum;
        public TextView likeNum;
        public LinearLayout detailHeadLl;
        public LinearLayout detailHeadTopLl;

        public static CircleImageView getAvatar(ViewHolder holder) {
            return holder.avatar;
        }

        public static void setAvatar(ViewHolder holder, CircleImageView avatar) {
            holder.avatar = avatar;
        }

        public static TextView getName(ViewHolder holder) {
            return holder.name;
        }

        public static void setName(ViewHolder holder, TextView name) {
            holder.name = name;
        }

        public static TextView getTime(ViewHolder holder) {
            return holder.time;
        }

        public static void setTime(ViewHolder holder, TextView time) {
            holder.time = time;
        }

        public static TextView getContent(ViewHolder holder) {
            return holder.content;
        }

        public static void setContent(ViewHolder holder, TextView content) {
            holder.content = content;
        }

        public static TextView getCommentNum(ViewHolder holder) {
            return holder.commentNum;
        }

        public static void setCommentNum(ViewHolder holder, TextView commentNum) {
            holder.commentNum = commentNum;
        }

        public static TextView getLikeNum(ViewHolder holder) {
            return holder.likeNum;
        }

        public static void setLikeNum(ViewHolder holder, TextView likeNum) {
            holder.likeNum = likeNum;
        }

        public static void setDetailHeadLl(ViewHolder holder, LinearLayout detailHeadLl) {
            holder.detailHeadLl = detailHeadLl;
        }

        public static LinearLayout getDetailHeadTopLl(ViewHolder holder) {
            return holder.detailHeadTopLl;
        }

        public static void setDetailHeadTopLl(ViewHolder holder, LinearLayout detailHeadTopLl) {
            holder.detailHeadTopLl = detailHeadTopLl;
        }
    }

    /**
     * A static class, so it keeps only the holder and item it is given; the adapter argument is
     * not stored.
     */
    public static class LikeListener implements OnHttpEventListener {

        public final ViewHolder holder;

        public final DetailComment item;

        public LikeListener(BookListCommentAdapter adapter, ViewHolder holder, DetailComment item) {
            this.holder = holder;
            this.item = item;
        }

        @Override
        public void onHttpEvent(HttpChannel task, int event, Object data) {
            // Only event 5 that carries data is handled. Every other event passes without any
            // message.
            if (event == 5 && data != null) {
                String json = (String) data;
                try {
                    JSONObject object = new JSONObject(json);
                    String msg = object.getString("msg");
                    // A msg of "OK", in any letter case, counts as success. Otherwise the code
                    // field is read as a string, and only 31201 shows the already-liked message.
                    if ("OK".equalsIgnoreCase(msg)) {
                        APP.showToast(APP.getString(R.string.booklist_detail_do_like_sucess));
                        // Posting to the like view runs the update on the UI thread.
                        ViewHolder.getLikeNum(holder).post(
                        new Runnable() {
                            @Override
                            public void run() {
                                // Adds one to the model whether or not the row still shows it, for
                                // example 4 becomes 5. The raised count then appears when this
                                // comment is bound again.
                                item.agreeCount = ++item.agreeCount;
                                // Reference equality with the tag set in getView tells whether the
                                // holder has since been rebound to another comment.
                                if (ViewHolder.getLikeNum(holder).getTag() == item)
                                    ViewHolder.getLikeNum(holder).setText("" + item.agreeCount);
                            }
                        });
                    } else {
                        String code = object.getString("code");
                        if (code.equalsIgnoreCase("31201")) {
                            APP.showToast(APP.getString(R.string.booklist_detail_has_do_like));
                        }
                    }
                } catch (Exception e) {
                    // Any exception, including a missing msg or code field, shows the like-failed
                    // message.
                    APP.showToast(APP.getString(R.string.booklist_detail_do_like_fail));
                }
            }
        }
    }
}
