/*
 * List adapter for a book list that has received supplementary books. It shows each DetailBookBean
 * with a cover, name, author, source, like count and comment summary. Rows form a hot section
 * followed by a new section: setHotCount records how many leading items are hot, and
 * bindSectionTag puts a header on the first row of each section. Covers come from the VolleyLoader
 * cache or are fetched asynchronously; the holder's image path is used to drop responses for rows
 * that have since been reused. Tapping the like area sends a request through BookListRequest and
 * raises the shown count on success.
 */
package uk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.online.ui.booklist.detail.BookListRequest;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;
import app.log.BookCoverDrawable;
import BitmapCache.BitmapUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 空书单被补充后  的页面
 *
 */
public class ReplenishedBookAdapter extends BookListBaseAdapter {
    public String listName;
    public String canAdd;
    /**
     * Holds the same Context the base class stores. The cover placeholder and the
     * BookCoverDrawable are built from this field.
     */
    public Context context;
    public static int margin = Util.dipToPixel2(APP.getAppContext(), 20);
    public int displayWidth;
    /**
     * Number of leading items in the hot section. A value of 0 makes the whole list the new
     * section.
     */
    public int hotCount = 0;

    public ReplenishedBookAdapter(Context context,
                ArrayList<DetailBookBean> detailBookBeanList, String bookListId,
                String bookListName, String canAdd) {
        super(context, detailBookBeanList, bookListId);
        this.context = context;
        listName = bookListName;
        this.canAdd = canAdd;
        displayWidth = DeviceInfor.DisplayWidth();
    }

    /**
     * Row view cache kept in the row's tag. imagePath is the cache key of the cover this row
     * currently wants, and the async image callback checks it.
     */
    public static class ViewHolder {
        public TextView authorView, likeNumView, bookNameView, commentView, tagView;
        public TextView fromView;
        public ImageView coverView;
        public LinearLayout likeLayout, centerLayout;
        public String imagePath;

        public static TextView getBookNameView(ViewHolder holder) {
            return holder.bookNameView;
        }

        public static TextView getTagView(ViewHolder holder) {
            return holder.tagView;
        }

        public static void setTagView(ViewHolder holder, TextView tagView) {
            holder.tagView = tagView;
        }

        public static void setImagePath(ViewHolder holder, String imagePath) {
            holder.imagePath = imagePath;
        }

        public static void setAuthorView(ViewHolder holder, TextView authorView) {
            holder.authorView = authorView;
        }

        public static TextView getAuthorView(ViewHolder holder) {
            return holder.authorView;
        }

        public static String getImagePath(ViewHolder holder) {
            return holder.imagePath;
        }

        public static void setBookNameView(ViewHolder holder, TextView bookNameView) {
            holder.bookNameView = bookNameView;
        }
    }

    /**
     * Shows a section header only where a section starts. With hotCount 3, position 0 gets the
     * hottest label, position 3 gets the newest label, and all other rows hide the tag. With
     * hotCount 0, only position 0 gets the newest label.
     */
    public final void bindSectionTag(int position, final ViewHolder holder) {
        if (hotCount > 0) {
            if (position == 0) {
                ViewHolder.getTagView(holder).setText(
                        APP.getString(R.string.booklist_detail_replenish_hotest));
                ViewHolder.getTagView(holder).setVisibility(View.VISIBLE);
            } else if (position == hotCount) {
                ViewHolder.getTagView(holder).setText(
                        APP.getString(R.string.booklist_detail_replenish_newest));
                ViewHolder.getTagView(holder).setVisibility(View.VISIBLE);
            } else {
                // Each non-header row hides the tag explicitly because a recycled row may still
                // show the header from its previous position. GONE removes the header's space as
                // well.
                ViewHolder.getTagView(holder).setVisibility(View.GONE);
            }
        } else {
            if (position == 0) {
                ViewHolder.getTagView(holder).setText(
                        APP.getString(R.string.booklist_detail_replenish_newest));
                ViewHolder.getTagView(holder).setVisibility(View.VISIBLE);
            } else {
                ViewHolder.getTagView(holder).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row has its views looked up once, and its cover set to a BookCoverDrawable
        // wrapping the placeholder bitmap. Later binds only change that drawable's cover, so a
        // recycled row keeps the same drawable.
        if ((convertView == null)) {
            holder = new ViewHolder();
            convertView = inflater.inflate(
                    R.layout.booklist_detail_replenish_item2, null);
            ViewHolder.setTagView(holder, (TextView) convertView
                    .findViewById(R.id.tag_tv));
            holder.coverView = (ImageView) convertView
                    .findViewById(R.id.booklist_replenish_iv);
            holder.centerLayout = (LinearLayout) convertView
                    .findViewById(R.id.booklist_repelenish_center_ll);
            ViewHolder.setBookNameView(holder, (TextView) convertView
                    .findViewById(R.id.booklist_replenish_bookname));
            ViewHolder.setAuthorView(holder, (TextView) convertView
                    .findViewById(R.id.booklist_author_name));
            holder.fromView = (TextView) convertView
                    .findViewById(R.id.booklist_from_name);
            holder.commentView = (TextView) convertView
                    .findViewById(R.id.replenish_comment_tv);
            holder.likeNumView = (TextView) convertView
                    .findViewById(R.id.booklist_like_num_tv);
            holder.likeLayout = (LinearLayout) convertView
                    .findViewById(R.id.do_like_ll);

            Bitmap bt = VolleyLoader.getInstance()
                    .get(context, R.drawable.booklist_channel_cover);
            BookCoverDrawable drawer = new BookCoverDrawable(context, null,
                    bt, null, -1);
            holder.coverView.setImageDrawable(drawer);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // items is cast to DetailBookBean, so the list must hold that type. A null entry returns
        // the row without binding it.
        final DetailBookBean item = (DetailBookBean) items.get(position);
        if (item == null) {
            return convertView;
        }

        /*封面推荐状态*/
        bindSectionTag(position, holder);

        // The cache key is the image save dir plus the MD5 of bookName followed by bookId. Each
        // book therefore gets its own key, and the key identifies the book this row is showing.
        ViewHolder.setImagePath(holder,
                PATH.getImageSaveDir() + MD5.md5(item.bookName + item.bookId));
        Bitmap bitmap = VolleyLoader.getInstance()
                .getCachedBitmap(ViewHolder.getImagePath(holder));

        Drawable dr = holder.coverView.getDrawable();
        // Row views created above always hold a BookCoverDrawable. Any other drawable skips cover
        // binding.
        if (dr instanceof BookCoverDrawable) {
            final BookCoverDrawable drawer = (BookCoverDrawable) dr;
            // On a cache miss, clearCover runs before the load from coverUrl, which is keyed by
            // the same image path. On a hit, the cached bitmap is set at once.
            if (BitmapUtil.isNullOrRecycled(bitmap)) {
                drawer.clearCover(holder.coverView);

                VolleyLoader.getInstance().get(item.coverUrl,
                        ViewHolder.getImagePath(holder), new ImageListener() {

                            @Override
                            public void onResponse(ImageContainer response,
                                                   boolean isImmediate) {
                                // The bitmap is applied only if it is usable and its cacheKey
                                // still equals the holder's current path. If the row was rebound
                                // to another book in the meantime, the keys differ and the late
                                // response is dropped.
                                if ((!BitmapUtil
                                        .isNullOrRecycled(response.bitmap))
                                        && response.cacheKey.equals(ViewHolder
                                        .getImagePath(holder))) {
                                    drawer.setCoverWithAnimation(response.bitmap,
                                            holder.coverView);
                                    drawer.invalidateSelf();
                                }
                            }

                            // Errors are ignored, so the cover stays as clearCover left it.
                            @Override
                            public void onErrorResponse(ErrorVolley error) {

                            }

                        });

            } else {
                drawer.setBitmap(bitmap);
                drawer.invalidateSelf();
            }
        }

        ViewHolder.getBookNameView(holder).setText(PATH.getBookNameNoQuotation(item.bookName));
        ViewHolder.getAuthorView(holder).setText(
                APP.getString(R.string.book_detail_author) + item.author);
        holder.fromView.setText(APP.getString(R.string.booklist_detail_from)
                + item.fromName);
        // The int is turned into text by concatenation because setText(int) would treat it as a
        // string resource id.
        holder.likeNumView.setText(item.likeCount + "");
        // A missing comment or empty content still shows the label, with nothing after the colon.
        if (item.comment != null
                && !TextUtils.isEmpty(item.comment.content)) {
            holder.commentView.setText(APP.getString(R.string.booklist_detail_comment_reduce) + "：" + item.comment.content);
            holder.commentView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    HashMap<String, String> mData = new HashMap<String, String>();
                    mData.put("bklist", listId);
                    mData.put("bid", item.bookId);
                    BEvent.event("bkCommentView", mData);
                    launcher.BookListLauncher.startCommentDetail(APP.getCurrActivity(), listId, item.commentId, listName, canAdd, 65541);
                }
            });
        } else {
            holder.commentView.setText(APP.getString(R.string.booklist_detail_comment_reduce) + "：");
            // 复用的条目不能保留上一本书的评论点击
            holder.commentView.setOnClickListener(null);
        }

        // Same ID routing as the recommendation adapter. IDs containing "ISBN:" or "isbn:" open by
        // ISBN and are logged under ISBN; others open by book id and are logged under bid.
        holder.centerLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                HashMap<String, String> mData = new HashMap<String, String>();
                mData.put("bklist", listId);
                mData.put("ismine", "0");
                if (!(item.bookId.contains("ISBN:") || item.bookId
                        .contains("isbn:"))) {// 不含有ISBN:的，按书籍id打开
                    BookListUtil.openBookView(item.bookId);
                    mData.put("bid", item.bookId);
                } else // 含有ISBN:的，按ISBN打开
                {
                    BookListUtil.openIsbnBookView(item.bookId);
                    mData.put("ISBN", item.bookId);
                }
                BEvent.event("bookView", mData);
            }
        });

        holder.likeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 点赞
                BEvent.event("bookUP");
                // The like is sent as addBookToList with the list id and this item's resourceId.
                // Only event type 5 with a non-null payload is handled, and all other events are
                // ignored.
                new BookListRequest().addBookToList(listId, item.resourceId,
                        new OnHttpEventListener() {

                            @Override
                            public void onHttpEvent(vm.HttpChannel httpChannel,
                                                    int eventType, Object param) {
                                if (eventType == 5) {
                                    if (param != null) {
                                        String s = (String) param;
                                        try {
                                            JSONObject jsonData = new JSONObject(s);
                                            // A msg of OK in any letter case means success.
                                            // Otherwise a code of 31201 shows the already-liked
                                            // toast, and any other code shows nothing.
                                            if ("OK".equalsIgnoreCase(jsonData.getString("msg"))) {
                                                APP.showToast(APP.getString(R.string.booklist_detail_do_like_sucess));
                                                // The increment and text update are posted through
                                                // the count view, so they run on the UI thread. The
                                                // ++ also updates the bean, so later rebinds show
                                                // the new count.
                                                holder.likeNumView.post(new Runnable() {

                                                    @Override
                                                    public void run() {
                                                        holder.likeNumView.setText("" + (++item.likeCount));
                                                    }
                                                });
                                            } else if (jsonData
                                                    .getString("code").equalsIgnoreCase("31201")) {
                                                APP.showToast(APP.getString(R.string.booklist_detail_has_do_like));
                                            }
                                        } catch (Exception e) {
                                            // Malformed JSON, a missing "msg" or "code" key, or a
                                            // non-String payload all end here and show the
                                            // "could not like" toast.
                                            APP.showToast(APP.getString(R.string.booklist_detail_do_like_fail));
                                        }
                                    }
                                }
                            }
                        });
            }
        });
        return convertView;
    }

    /**
     * A change only affects rows bound afterwards, so callers refresh the adapter after setting
     * it. A value at or beyond the item count leaves the new section without a header.
     */
    public void setHotCount(int hotCount) {
        this.hotCount = hotCount;
    }

}
