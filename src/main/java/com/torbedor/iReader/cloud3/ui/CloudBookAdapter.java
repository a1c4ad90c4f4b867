/*
 * Base list adapter for the cloud bookshelf that builds and recycles two kinds of rows: book rows,
 * showing cover, author, purchase date and a download-status button, and label rows. getBookView
 * inflates a row once and caches its child views in a BookHolder under R.id.tag_key. It stores the
 * bound CloudBook in the row's plain tag, which the long-click, status-click and label-click
 * handlers read back. A long press copies that book into the shared book field and shows a
 * one-item remove menu. confirmDelete then starts a BookInfoFetcher whose deleteCallback reports
 * the result and broadcasts the removed book id.
 */
package com.torbedor.iReader.cloud3.ui;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import bi.BookDownloader;

import bq.EventTracker;

import app.log.BookCoverDrawable;

import cloudbook.CloudBook;
import cloudbook.ICloudBookStatus;

import th.BookInfoFetcher;

import dialog.DialogEventListener;

import filelist.LabelClickListener;

import zh.DownloadTask;

import BitmapCache.BitmapUtil;
import pm.StringUtil;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.ZYMenuPopWindow;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.ClickMyyhistoryContent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import ph.CartoonBookHelper;

/**
 * 云书架适配器基类
 */
public abstract class CloudBookAdapter extends BaseAdapter {
    public Context context;
    public ActivityCloud.BookClickListener listener = null;
    /**
     * Horizontal inset in pixels, computed once from 10 dip in the constructor and applied to both
     * sides of every row background.
     */
    public int padding;
    /**
     * The formatter and this single Date are reused for every row in bindView, which calls
     * date.setTime before each format. SimpleDateFormat is not thread-safe, so binding must stay
     * on one thread.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public Date date = new Date();
    public ICloudBookStatus statusListener;
    /**
     * Book chosen by the most recent long press. confirmDelete and deleteCallback read this field
     * rather than a parameter, so each works on whatever book it holds at that moment.
     */
    public CloudBook book;
    public LabelClickListener labelCallback;
    /**
     * Holds the current delete request so that the progress dialog's confirm action can cancel it.
     */
    public BookInfoFetcher downloader;

    /**
     * Always hides the progress dialog first. For err 0 it shows the network-error toast. For err
     * 5 it shows success and posts message 70000 through APP.sendMessage, carrying the selected
     * book's id, or null if none is selected. Any other code only hides the dialog.
     */
    public BookInfoFetcher.Callback deleteCallback = new BookInfoFetcher.Callback() {
        @Override
        public void onResult(int err, String[] ids) {
            APP.hideProgressDialog();
            if (err == 0) {
                APP.showToast(R.string.tip_net_error);
            } else if (err == 5) {
                APP.showToast(R.string.cloud_book_delete_success);
                Message msg = new Message();
                msg.obj = (book == null ? null : book.bookId);
                msg.what = 70000;
                APP.sendMessage(msg);
            }
        }
    };

    public CloudBookAdapter(Context c) {
        this.context = c;
        padding = Util.dipToPixel2(context, 10);
    }

    public void release() {
    }

    /**
     * 长按删除
     */
    public void showMenu(View view) {
        // Builds a popup with a single remove entry, styled with fixed sizes and colours, and
        // anchors it to the pressed row.
        ZYMenuPopWindow mMenuPopWindow = new ZYMenuPopWindow();
        mMenuPopWindow.setMenus(R.string.public_remove);
        mMenuPopWindow.setTextColor(APP.getAppContext().getResources().getColor(R.color.color_black_87));
        mMenuPopWindow.setGravity(Gravity.CENTER);
        mMenuPopWindow.setItemHeight(36);
        mMenuPopWindow.setListWidth(115);
        mMenuPopWindow.setTextSize(16);
        mMenuPopWindow.setListBackgroundColor(R.color.pop_window_background);
        mMenuPopWindow.setOnItemClick(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 移除菜单项
                if (id == 2131822210L) {
                    // Only the remove entry's id reaches here. confirmDelete runs before the null
                    // check, so with no selected book it shows its own toast and the tracking
                    // event is skipped.
                    confirmDelete();//确认是否删除
                    if (book == null) {
                        return;
                    }
                    EventTracker.trackEvent(new ClickMyyhistoryContent("delete", book.bookId + "", 0));
                }
            }
        });
        mMenuPopWindow.show(view, 68, 70);
    }

    /**
     * 显示删除提示
     */
    public final void confirmDelete() {
        // When Device.getNetType() returns -1 or no book is selected, the method only shows the
        // network-error toast and starts no request.
        if (Device.getNetType() == -1 || book == null) {
            APP.showToast(R.string.tip_net_error);
            return;
        }
        String tips = APP.getString(R.string.cloud_book_delete);
        // The dialog's confirm action cancels whichever fetcher downloader holds when the user
        // confirms. By that time, that is the one created just below.
        APP.showProgressDialog(tips, new DialogEventListener() {
            @Override
            public void onConfirm(Object msg) {
                if (downloader != null) {
                    downloader.cancel();
                }
            }
        }, null);
        // Replaces any earlier fetcher. The result arrives in deleteCallback, which also closes
        // this dialog.
        downloader = new BookInfoFetcher(String.valueOf(book.bookId));
        downloader.start(deleteCallback);
    }

    /**
     * Subclasses reload their rows from a cursor and/or a list. The search dialog passes (null,
     * null) to clear the rows and (null, list) to show results.
     */
    public abstract void updateData(Cursor c, List summary);

    /**
     * 返回补充的条目类型
     */
    public abstract int getItemType(String key);

    /**
     * 设置点击按钮状态监听器
     */
    public void setStatusListener(ICloudBookStatus l) {
        statusListener = l;
    }

    /**
     * 设置点击监听器
     */
    public void setListener(ActivityCloud.BookClickListener l) {
        listener = l;
    }

    /**
     * 返回书籍页面
     *
     * @param book 书籍
     * @param view 复用页面
     * @return 新的页面
     */
    public View getBookView(CloudBook book, View view) {
        BookHolder holder;
        // A fresh row gets the pressed/normal background and a BookHolder under R.id.tag_key. The
        // untagged slot is left free for the bound CloudBook, which is set at the end.
        if (view == null) {
            view = View.inflate(context, R.layout.cloud_store_item, null);
            view.setBackgroundDrawable(getItemBackground());
            holder = new BookHolder();
            holder.authorText = (TextView) view.findViewById(R.id.cloudBookAuthor);
            holder.nameText = (TextView) view.findViewById(R.id.cloudBookName);
            holder.noteIcon = (ImageView) view.findViewById(R.id.cloud_book_shelf__item_view__clound_note);
            holder.statusText = (TextView) view.findViewById(R.id.cloudBookStatus);
            holder.timeText = (TextView) view.findViewById(R.id.cloudBookTime);
            holder.cover = (ImageView) view.findViewById(R.id.cloudBookCover);

            // The placeholder BookCoverDrawable is created once per row. bindView only updates covers
            // whose drawable is a BookCoverDrawable.
            final Bitmap bmp = VolleyLoader.getInstance().get(context, R.drawable.booklist_channel_cover);
            BookCoverDrawable drawable = new BookCoverDrawable(context, null, bmp, null, -1);
            holder.cover.setImageDrawable(drawable);
            view.setTag(R.id.tag_key, holder);
        } else {
            holder = (BookHolder) view.getTag(R.id.tag_key);
        }
        // With a null book, the view is returned without binding, so a recycled row keeps its
        // previous contents and listeners.
        if (book == null) {
            return view;
        }
        bindView(holder, book);
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Reads the book from the row's tag instead of the captured parameter, so the
                // listener follows the row's latest binding.
                CloudBookAdapter.this.book = (CloudBook) v.getTag();
                try {
                    // A book with an active download task cannot be deleted; the toast is shown
                    // and the press is consumed. A NumberFormatException from the lookup is
                    // swallowed and the menu is shown anyway.
                    if (BookDownloader.getInstance().getTask(CloudBookAdapter.this.book.getPath()) != null) {
                        APP.showToast(R.string.cloud_book_delete_tips);
                        return true;
                    }
                } catch (NumberFormatException e) {
                }
                showMenu(v);
                return true;
            }
        });
        // The long-click handler depends on this tag.
        view.setTag(book);
        return view;
    }

    /**
     * Fills author and name, formats data.time as yyyy-MM-dd into the purchase-time string,
     * refreshes the status button, then resolves the cover from the cache or the network.
     */
    public void bindView(final BookHolder holder, CloudBook data) {
        holder.authorText.setText(data.author);
        holder.nameText.setText(PATH.getBookNameNoQuotation(data.getBookName()));
        String infoFormat = context.getResources().getString(R.string.cloud_buyBookTime);
        date.setTime(data.time);
        String time = dateFormat.format(date);
        holder.timeText.setText(String.format(infoFormat, time));
        updateStatusText(holder.statusText, data);
        // coverKey records which book the row currently shows. Asynchronous cover responses
        // compare against it, so a recycled row does not receive another book's cover.
        holder.coverKey = PATH.getCoverJpgPath(data.getPath());
        Bitmap cur = VolleyLoader.getInstance().getCachedBitmap(holder.coverKey);
        Drawable drawable = holder.cover.getDrawable();
        // Only the BookCoverDrawable placeholder installed in getBookView is updated; any other
        // drawable leaves the cover as it is.
        if (drawable instanceof BookCoverDrawable) {
            final BookCoverDrawable coverDrawable = (BookCoverDrawable) drawable;
            // On a cache miss, the old cover is cleared first so a recycled row does not show the
            // previous book. The cover is then requested by book id and cached under coverKey.
            if (BitmapUtil.isNullOrRecycled(cur)) {
                coverDrawable.clearCover(holder.cover);
                String bookId = String.valueOf(data.bookId);
                if (!StringUtil.isBlank(bookId)) {
                    String url = URL.buildUrl("https://api.coverhost.example/store/book/cover_pic?book_id=" + bookId);
                    VolleyLoader.getInstance().get(url, holder.coverKey, new ImageListener() {

                        @Override
                        public void onErrorResponse(ErrorVolley volleyError) {
                        }

                        @Override
                        public void onResponse(ImageContainer response, boolean isImmediate) {
                            // Ignores responses that carry no usable bitmap or whose key no longer
                            // matches the row, which happens when the row was rebound while the
                            // request was pending.
                            if (BitmapUtil.isNullOrRecycled(response.bitmap) ||
                                    !response.cacheKey.equals(holder.coverKey))
                                return;
                            coverDrawable.setCoverWithAnimation(response.bitmap, holder.cover);
                            coverDrawable.invalidateSelf();
                        }
                    });
                }
            } else {
                // On a cache hit, the cover is set directly without the fade-in animation.
                coverDrawable.updateCover(cur);
                coverDrawable.invalidateSelf();
            }
        }
        // The status button carries its own book tag, so itemClickListener can handle it
        // separately from the row's long press.
        holder.statusText.setTag(data);
        holder.statusText.setOnClickListener(itemClickListener);
        holder.noteIcon.setVisibility(View.GONE);
    }


    /**
     * Shared by status buttons and label rows. A book with itemType 1 is forwarded to
     * labelCallback; any other book notifies statusListener and then redraws the button's text.
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            CloudBook book = (CloudBook) v.getTag();
            if (book == null)
                return;
            else if (book.itemType == 1) {
                if (labelCallback != null)
                    labelCallback.onLabelClick();
            }

            else {

                if (statusListener != null)
                    statusListener.onStatusClick(book);
                // For any itemType other than 1, the clicked view is cast to TextView, so only
                // status buttons may carry such books.
                updateStatusText((TextView) v, book);
            }
        }
    };

    /**
     * 更新书籍状态提示文字
     *
     * @param tView view = (TextView)
     * @param book  CloudBook
     */
    public void updateStatusText(TextView tView, CloudBook book) {
        // Status 0 is resolved here. If the file exists on disk, the status becomes 4; otherwise a
        // live download task's status is copied. Either result is written back to the book, so
        // later binds skip the lookup. If neither applies, the status stays 0.
        int bookStatus = book.downloadStatus;
        if (bookStatus == 0) {
            String path = book.getPath();
            if (FILE.isExist(path)) {
                bookStatus = 4;
                book.downloadStatus = bookStatus;
            } else {
                // 下载任务存在时沿用其状态
                DownloadTask curBook = BookDownloader.getInstance().getTask(path);
                if (curBook != null) {
                    bookStatus = curBook.info.status;
                    book.downloadStatus = bookStatus;
                }
            }
        }
        int color;
        String text;
        // Books for which CartoonBookHelper.isTypeTwo is true always show the open label in black,
        // whatever their download status.
        if (CartoonBookHelper.isTypeTwo(book.bookType)) {
            text = APP.getString(R.string.plugin_open);
            color = context.getResources().getColor(com.ralnevan.applog.R.color.black);
            Util.setContentDesc(tView, "book_status/open");
        } else {
            // Statuses 1 and 3 show the downloading text, and 4 shows open in black. Every other
            // value, including an unresolved 0, falls to download. The downloading case sets no
            // content description, so the view keeps its previous one.
            switch (bookStatus) {
                case 1:
                case 3:
                    text = context.getString(R.string.cloud_down_ing);
                    color = context.getResources().getColor(R.color.cloud_download_color);
                    break;
                case 4:
                    text = APP.getString(R.string.plugin_open);
                    color = context.getResources().getColor(com.ralnevan.applog.R.color.black);
                    Util.setContentDesc(tView, "book_status/open");
                    break;
                default: {
                    text = context.getString(R.string.plugin_down);
                    color = context.getResources().getColor(R.color.cloud_download_color);
                    Util.setContentDesc(tView, "book_status/download");
                }
            }
        }
        tView.setText(text);
        tView.setTextColor(color);
    }

    /**
     * View cache for one book row, stored under R.id.tag_key. coverKey is the cover cache key of
     * the book last bound.
     */
    public class BookHolder {
        public TextView authorText;
        public TextView nameText;
        public ImageView noteIcon;
        public TextView statusText;
        public TextView timeText;
        public ImageView cover;
        public String coverKey;
    }

    /**
     * 返回每行Item的背景
     */
    public Drawable getItemBackground() {
        // The pressed state draws a flat colour and every other state draws the shelf background,
        // both inset by padding on the left and right. The empty state set must be added last,
        // because StateListDrawable picks the first matching entry and an empty set matches
        // everything.
        StateListDrawable bg = new StateListDrawable();
        int[] sateSelf = {android.R.attr.state_pressed};
        ColorDrawable color = new ColorDrawable(context.getResources().getColor(R.color.cloud_line_v_color));
        bg.addState(sateSelf, new InsetDrawable(color, padding, 0, padding, 0));
        int[] state = new int[0];

        Drawable bgDrawable = context.getResources().getDrawable(R.drawable.coludshelf_bg);
        bg.addState(state, new InsetDrawable(bgDrawable, padding, 0, padding, 0));
        return bg;
    }

    public class LabelHolder {
        public TextView labelText;
    }


    public void setLabelCallback(LabelClickListener listLabelCall) {
        this.labelCallback = listLabelCall;
    }

    /**
     * 书架标签
     *
     * @param book CloudBook
     * @param view View
     * @return TextView
     */
    public View getLabelView(CloudBook book, View view) {
        // Label rows reuse itemClickListener. The book tag set here, rather than the view type,
        // decides whether a click goes to labelCallback.
        LabelHolder holder;
        if (view == null) {
            holder = new LabelHolder();
            view = View.inflate(context, R.layout.file_browser_label_layout, null);
            holder.labelText = (TextView) view.findViewById(R.id.file_list_label_text);
            view.setBackgroundResource(R.color.public_white);
            view.setTag(R.id.tag_key, holder);
        } else {
            holder = (LabelHolder) view.getTag(R.id.tag_key);
        }
        view.setTag(book);

        holder.labelText.setText(book.labelName);
        view.setOnClickListener(itemClickListener);
        return view;
    }
}
