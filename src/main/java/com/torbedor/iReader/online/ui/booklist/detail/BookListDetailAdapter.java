/*
 * Binds each BookListBook of a book list into a booklist_detail_item row and wires the row's
 * clicks, in one of two modes chosen by isFromEdit. In edit mode the description is read-only text
 * or an editable field depending on editStatus, and the like-number view acts as a remove button.
 * In detail mode the row has an expandable description plus add-to-shelf and open-book buttons.
 * getView fills a ViewHolder, binds text and cover, then calls bindItemClicks, whose handlers lead
 * to trackBookView, openBook, addBookToShelf or confirmRemoveBook. Removal runs from
 * confirmRemoveBook through deleteBookNote's HTTP request to a MSG_DELETE_BOOK message on handler,
 * which drops the item and notifies ActivityDetailEdit; typed description edits sit in each bean's
 * editInfo until notifyDataSetChanged posts a pass that clears them on every item.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import BitmapCache.BitmapUtil;

import uk.BookListBaseAdapter;
import uk.BookBean;
import uk.BookListUtil;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import app.log.BookCoverDrawable;

import im.LoadingDialog;

import vm.HttpChannel;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import app.bookshelf.IntentRouter;

/**
 * 书单详情的书籍列表适配器
 */
public class BookListDetailAdapter extends BookListBaseAdapter
{
    /**
     * 编辑框文本变化监听
     */
    public interface OnTextChangedListener
    {
        /**
         * 文本有变化
         * @param view
         * @param charSequence
         */
        public void onTextChanged(View view, CharSequence charSequence);
    }

    /**
     * Caches a row's child views and its cover cache key so a recycled row is rebound without
     * findViewById; the setters are private, so only code in this adapter fills a holder, while
     * the getters are public.
     */
    public static class ViewHolder
    {
        public ImageView bookCoverIv;
        public TextView nameTv;
        public TextView authorTv;
        public TextView refereeTv;
        public ExpandableTextView intruduceTv;
        public TextView likeNumberTv;
        public TextView expandGatherTv;
        public TextView addToBooklistTv;
        public ViewEditText introduceEditText;
        public ViewCenterDrawableTV addToBookshelfTv;
        public LinearLayout addBookLayout;
        public LinearLayout bookLayout;
        /**
         * Local cache key of the cover last requested for this row; the download callback compares
         * against it so a late response for an earlier book is not drawn into a recycled row.
         */
        public String bookCoverUrl;

        public final ImageView getBookCoverIv()
        {
            return bookCoverIv;
        }

        private static void setBookCoverIv(ViewHolder holder, ImageView bookCoverIv)
        {
            holder.bookCoverIv = bookCoverIv;
        }

        public final TextView getAuthorTv()
        {
            return authorTv;
        }

        private static void setAuthorTv(ViewHolder holder, TextView authorTv)
        {
            holder.authorTv = authorTv;
        }

        public final TextView getNameTv()
        {
            return nameTv;
        }

        private static void setNameTv(ViewHolder holder, TextView nameTv)
        {
            holder.nameTv = nameTv;
        }

        public final TextView getRefereeTv()
        {
            return refereeTv;
        }

        private static void setRefereeTv(ViewHolder holder, TextView refereeTv)
        {
            holder.refereeTv = refereeTv;
        }

        public final ExpandableTextView getIntruduceTv()
        {
            return intruduceTv;
        }

        private static void setIntruduceTv(ViewHolder holder, ExpandableTextView intruduceTv)
        {
            holder.intruduceTv = intruduceTv;
        }

        public final TextView getLikeNumberTv()
        {
            return likeNumberTv;
        }

        private static void setLikeNumberTv(ViewHolder holder, TextView likeNumberTv)
        {
            holder.likeNumberTv = likeNumberTv;
        }

        public final TextView getAddToBooklistTv()
        {
            return addToBooklistTv;
        }

        private static void setAddToBooklistTv(ViewHolder holder, TextView addToBooklistTv)
        {
            holder.addToBooklistTv = addToBooklistTv;
        }

        public final ViewEditText getIntroduceEditText()
        {
            return introduceEditText;
        }

        private static void setIntroduceEditText(ViewHolder holder, ViewEditText introduceEditText)
        {
            holder.introduceEditText = introduceEditText;
        }

        public final ViewCenterDrawableTV getAddToBookshelfTv()
        {
            return addToBookshelfTv;
        }

        private static void setAddToBookshelfTv(ViewHolder holder, ViewCenterDrawableTV addToBookshelfTv)
        {
            holder.addToBookshelfTv = addToBookshelfTv;
        }

        public final LinearLayout getAddBookLayout()
        {
            return addBookLayout;
        }

        private static void setAddBookLayout(ViewHolder holder, LinearLayout addBookLayout)
        {
            holder.addBookLayout = addBookLayout;
        }

        public final LinearLayout getBookLayout()
        {
            return bookLayout;
        }

        private static void setBookLayout(ViewHolder holder, LinearLayout bookLayout)
        {
            holder.bookLayout = bookLayout;
        }

        public String getBookCoverUrl()
        {
            return bookCoverUrl;
        }

        private static void setBookCoverUrl(ViewHolder holder, String bookCoverUrl)
        {
            holder.bookCoverUrl = bookCoverUrl;
        }

        public TextView getExpandGatherTv()
        {
            return expandGatherTv;
        }

        private static void setExpandGatherTv(ViewHolder holder, TextView expandGatherTv)
        {
            holder.expandGatherTv = expandGatherTv;
        }

    }

    /**
     * 编辑中的状态
     */
    public ActivityDetailEdit.EditStatus editStatus = ActivityDetailEdit.EditStatus.STATUS_NORMAR;
    /**
     * 是否由booklist的编辑页面进入的
     */
    public boolean isFromEdit;
    /**
     * Host screen; when it is an ActivityDetailEdit, edit status, the book-view opener and removal
     * notifications are routed to it.
     */
    public Activity activity;

    /**
     * isFromEdit fixes which mode getView and bindItemClicks use; the activity is kept for the
     * loading dialog, host-type checks and the default cover load.
     */
    public BookListDetailAdapter(ArrayList<BookBean> detailBookBeanList, Activity activity, boolean isFromEdit, String listId)
    {
        super(activity, detailBookBeanList, listId);
        this.activity = activity;
        this.isFromEdit = isFromEdit;
        // Read once here; getView multiplies the add-to-shelf icon's intrinsic size by it when
        // setting bounds.
        density = APP.getAppContext().getResources().getDisplayMetrics().density;
    }

    public float density;
    /**
     * what-code of the message deleteBookNote sends to handler once the server accepts a removal.
     */
    public static final int MSG_DELETE_BOOK = 0;
    public static final int MARGIN_PX = Util.dipToPixel2(APP.getAppContext(), 13);

    /**
     * 进入编辑界面更新数据
     */
    public boolean updateData;
    /**
     * Single dialog shared by showLoadingDialog and dismissLoadingDialog; null or not showing
     * means the next show builds a new one.
     */
    public LoadingDialog loadingDialog;
    /**
     * getView hides the referee line when this is 1 and fills it for any other value; it is read
     * on later binds, so set it before a refresh for it to show.
     */
    public int listType;

    /**
     * 当进入编辑界面更新数据
     * @param b 是否更新
     */
    public void setUpdateData(boolean b)
    {

        // While true, every bind copies a pending editInfo text into the bean's description.
        updateData = b;
    }

    /**
     * 显示加载框
     */
    public final void showLoadingDialog(String message,
            DialogInterface.OnDismissListener onDismissListener)
    {
        // A dialog that is already visible only gets its message changed, so repeated calls do not
        // stack dialogs; otherwise a new dialog that ignores outside touches is shown.
        if (loadingDialog == null || !loadingDialog.isShowing())
        {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.setMessageText(message);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
        }
        else
        {
            loadingDialog.setMessageText(message);
        }
        // The dismiss listener is replaced on every call, so only the latest caller's listener
        // stays attached.
        loadingDialog.setOnDismissListener(onDismissListener);
    }

    /**
     * 取消加载框
     */
    public final void dismissLoadingDialog()
    {
        if (loadingDialog != null && loadingDialog.isShowing())
        {
            loadingDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next showLoadingDialog builds a
        // fresh one.
        loadingDialog = null;
    }

    /**
     * 弹出确认删除窗口
     *
     */
    public final void confirmRemoveBook(final BookListBook bean, final int posi)
    {
        // Deletion starts only from the dialog callback: event code 2 returns at once, and
        // otherwise a non-null Boolean true in data calls deleteBookNote with the bean and
        // position.
        APP.showConfirmDialog(APP.getString(R.string.public_remove_confirm), APP.getString(R.string.file_delete),
                new ListenerDialogEvent()
                {

                    @Override
                    public void onEvent(int eventCode, Object data, Object extra, int id)
                    {
                        if (eventCode == 2)
                        {
                            return;
                        }
                        if (data != null && (Boolean) data)
                        {
                            deleteBookNote(bean, posi);
                        }
                    }
                }, null);

    }

    /**
     * 打开书籍内页并打点
     */
    public final void trackBookView(BookListBook bean)
    {
        // Picks the opener by two tests, ISBN book or not and whether the host is an
        // ActivityDetailEdit, giving four BookListUtil calls; then logs a bookView event with
        // bklist, either ISBN or bid set to bookId, and ismine.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("bklist", listId);

        if (bean.isIsbnBook())
        {
            if (activity != null && activity instanceof ActivityDetailEdit)
            {
                BookListUtil.openBookViewClient3(bean.bookId);
            }
            else
            {
                BookListUtil.openIsbnBookView(bean.bookId);
            }
            params.put("ISBN", bean.bookId);
        }
        else
        {
            if (activity != null && activity instanceof ActivityDetailEdit)
            {
                BookListUtil.openBookViewClient1(bean.bookId);
            }
            else
            {
                BookListUtil.openBookView(bean.bookId);
            }
            params.put("bid", bean.bookId);
        }
        // ismine is 1 for every view logged here, whichever branch ran.
        params.put("ismine", "1");
        BEvent.event("bookView", params);
    }

    @Override
    public int getCount()
    {
        return super.getCount();
    }

    @Override
    public Object getItem(int position)
    {
        return super.getItem(position);
    }

    @Override
    public long getItemId(int position)
    {
        return super.getItemId(position);
    }

    @Override
    public View getView(final int posi, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder;
        // The first pass for a row inflates the layout, fills the holder and installs a
        // placeholder cover; later passes reuse the holder stored in the view's tag.
        if (convertView == null)
        {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.booklist_detail_item, null);
            ViewHolder.setBookCoverIv(viewHolder,
                    (ImageView) convertView.findViewById(R.id.book_cover_iv));
            ViewHolder.setNameTv(viewHolder,
                    (TextView) convertView.findViewById(R.id.book_name_tv));
            ViewHolder.setAuthorTv(viewHolder,
                    (TextView) convertView.findViewById(R.id.book_author_tv));
            ViewHolder.setRefereeTv(viewHolder,
                    (TextView) convertView.findViewById(R.id.book_referee_tv));
            ViewHolder.setLikeNumberTv(viewHolder,
                    (TextView) convertView.findViewById(R.id.book_like_number));
            ViewHolder.setIntruduceTv(viewHolder,
                    (ExpandableTextView) convertView.findViewById(R.id.book_intruduce_tv));
            ViewHolder.setExpandGatherTv(viewHolder,
                    (TextView) convertView.findViewById(R.id.expand_gather_tv));
            ViewHolder.setIntroduceEditText(viewHolder,
                    (ViewEditText) convertView.findViewById(R.id.book_intruduce_etv));
            ViewHolder.setAddToBookshelfTv(viewHolder, (ViewCenterDrawableTV) convertView
                    .findViewById(R.id.book_add_to_bookshelf_tv));
            ViewHolder.setAddToBooklistTv(viewHolder,
                    (TextView) convertView.findViewById(R.id.book_add_to_booklist_tv));
            ViewHolder.setAddBookLayout(viewHolder,
                    (LinearLayout) convertView.findViewById(R.id.add_book_ll));
            ViewHolder
                    .setBookLayout(viewHolder, (LinearLayout) convertView.findViewById(R.id.book_ll));

            // 添加默认封面
            Bitmap defaultImg = VolleyLoader.getInstance().get(activity,
                    R.drawable.booklist_channel_cover);
            // The placeholder BookCoverDrawable is installed only at inflation; the cover step
            // further down works only while the ImageView's drawable is a BookCoverDrawable, so
            // replacing it elsewhere stops cover updates for that row.
            BookCoverDrawable drawable = new BookCoverDrawable(
                    activity, null, defaultImg, null, -1);
            viewHolder.getBookCoverIv().setImageDrawable(drawable);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Items are cast to BookListBook, so this adapter expects only that type in items. A
        // null entry returns the view without rebinding it.
        final BookListBook bean = (BookListBook) items.get(posi);
        if (bean == null)
        {
            return convertView;
        }

        /* 进入编辑界面，使用新的简介的内容 */
        if (updateData)
        {
            // A pending edit (editInfo.included) is copied into description, so the normal-state
            // text shows the edited text; the copy stays on the bean.
            if (bean.editInfo.included)
            {
                bean.description = bean.editInfo.desc;
            }
        }

        viewHolder.getNameTv().setText(PATH.getBookNameNoQuotation(bean.bookName));

        String authorStr = String.format(APP.getString(R.string.booklist_author_format), bean.author);
        // The format resource is parsed as HTML, so markup in it styles the author line.
        viewHolder.getAuthorTv().setText(Html.fromHtml(authorStr));

        if (listType == 1)
        {
            viewHolder.getRefereeTv().setVisibility(View.GONE);
        }
        else
        {
            String tempStr = String.format(APP.getString(R.string.booklist_referee_format),
                    bean.referee);
            viewHolder.getRefereeTv().setText(Html.fromHtml(tempStr));
        }

        // Both editStatus branches below end with the add-book layout hidden and the like-number
        // view emptied and shown.
        if (isFromEdit())
        {
            // 编辑功能
            viewHolder.getIntruduceTv().setFromDeail(false);
            // editStatus is taken from the host's getStatus in notifyDataSetChanged; STATUS_NORMAR
            // shows the description as read-only text, any other status shows the editable field.
            if (editStatus == ActivityDetailEdit.EditStatus.STATUS_NORMAR)
            {
                // 正常状态
                viewHolder.getIntruduceTv().setVisibility(View.VISIBLE);
                viewHolder.getIntroduceEditText().setVisibility(View.GONE);
                String desc = bean.description;
                // An empty description shows the write-description prompt in the book_list_E8554D
                // color in place of the normal description color.
                if (TextUtils.isEmpty(desc))
                {
                    viewHolder.getIntruduceTv().setText(
                            APP.getString(R.string.booklist_detail_write_description));
                    viewHolder.getIntruduceTv()
                            .setTextColor(
                                    APP.getResources().getColor(
                                            R.color.book_list_E8554D));
                }
                else
                {
                    viewHolder.getIntruduceTv().setText(desc);
                    viewHolder.getIntruduceTv()
                            .setTextColor(
                                    APP.getResources().getColor(
                                            R.color.book_list_tag_and_user_name));
                }
            }
            else
            {
                // 编辑状态
                viewHolder.getAddBookLayout().setVisibility(View.GONE);
                viewHolder.getIntruduceTv().setVisibility(View.GONE);
                viewHolder.getIntroduceEditText().setVisibility(View.VISIBLE);
                String description = bean.description;

                String setText = "";
                // Pending edit text wins over the saved description whenever editInfo.included is
                // set, even if that text is empty. This is how a cleared description survives
                // rebinding. With no description and no change, the field stays empty.
                if (!TextUtils.isEmpty(description) || bean.editInfo.included)
                {
                    // Example: description "Good" with editInfo {included=true, desc=""} fills the
                    // field with "", while {included=false} fills it with "Good"; an empty
                    // description with included=false leaves "".
                    if (TextUtils.isEmpty(description) && bean.editInfo.included)
                    {
                        setText = bean.editInfo.desc;
                    }
                    else if (!TextUtils.isEmpty(description) && bean.editInfo.included)
                    {
                        setText = bean.editInfo.desc;
                    }
                    else if (!TextUtils.isEmpty(description))
                    {
                        setText = bean.description;
                    }
                }
                // 先移除监听再填充文本
                viewHolder.getIntroduceEditText().setListener(null);
                viewHolder.getIntroduceEditText().clearFocus();
                // The listener left from a recycled row's previous bean is detached before the new
                // text goes in, and a listener bound to this bean is attached only after the text
                // and cursor are set.
                viewHolder.getIntroduceEditText().setText(setText);
                // 按下时禁止父控件拦截触摸事件，抬起时恢复
                viewHolder.getIntroduceEditText().setOnTouchListener(new View.OnTouchListener()
                {

                    @Override
                    public boolean onTouch(android.view.View v,
                            android.view.MotionEvent event)
                    {
                        switch (event.getAction())
                        {
                            case MotionEvent.ACTION_DOWN:
                                v.getParent().requestDisallowInterceptTouchEvent(true);
                                break;
                            case MotionEvent.ACTION_UP:
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                                break;

                        }
                        // Returning false leaves the event unconsumed, so the EditText still
                        // handles cursor placement and scrolling itself.
                        return false;
                    }
                });

                // A Boolean true tag on the read-only description view moves the cursor to the end
                // of the refilled text; the tag is cleared right after, so it applies to one bind
                // only.
                if (null != viewHolder.getIntruduceTv().getTag()
                        && (Boolean) viewHolder.getIntruduceTv().getTag()
                        && viewHolder.getIntroduceEditText().getText() != null)
                {
                    String txt = viewHolder.getIntroduceEditText().getText().toString();
                    viewHolder.getIntroduceEditText().setSelection(txt.length());
                }

                viewHolder.getIntruduceTv().setTag(null);

                // Compares new text with the description captured at bind time: text equal to it,
                // or empty when it was empty, resets editInfo, and anything else stores the text
                // with included=true. Example: description "abc", typing "abcd" stores
                // included=true and desc "abcd"; deleting back to "abc" resets included=false and
                // desc "".
                viewHolder.getIntroduceEditText().setListener(
                        new OnTextChangedListener()
                        {

                            @Override
                            public void onTextChanged(View view, CharSequence charSequence)
                            {
                                if (TextUtils.isEmpty(description))
                                {
                                    // 原来内容为空
                                    if (TextUtils.isEmpty(charSequence))
                                    {
                                        // 不用改变
                                        bean.editInfo.included = false;
                                        bean.editInfo.desc = "";
                                    }
                                    else
                                    {
                                        bean.editInfo.included = true;
                                        bean.editInfo.desc = charSequence.toString();
                                    }

                                }
                                else
                                {
                                    if (description.contentEquals(charSequence))
                                    {
                                        // 复原成原文
                                        bean.editInfo.included = false;
                                        bean.editInfo.desc = "";
                                    }
                                    else
                                    {
                                        bean.editInfo.included = true;
                                        bean.editInfo.desc = charSequence.toString();
                                    }
                                }
                                // At 100 characters or more a toast naming the limit is shown,
                                // only while the field has focus; the text itself is not cut here.
                                if (charSequence.length() >= 100 && view.isFocused())
                                {
                                    APP.showSpannedToast(
                                            Html.fromHtml(String.format(
                                                    APP.getString(R.string.booklist_detail_add_most_number),
                                                            100)));
                                }

                            }
                        });
            }
            // 不需要加图书
            viewHolder.getAddBookLayout().setVisibility(View.GONE);
            // 编辑时清空文本并显示，用作删除按钮
            viewHolder.getLikeNumberTv().setText("");
            viewHolder.getLikeNumberTv().setVisibility(View.VISIBLE);
        }
        else
        {
            // 详情页面
            if (bean.description.length() >= 240)
            {
                // Truncation is written back to the bean, so later binds see the shortened text;
                // for example 300 characters become the first 240.
                bean.description = bean.description.substring(0, 240);
            }

            // CRLF pairs are removed after truncation and also written back, so the shown text can
            // be shorter than 240 characters.
            bean.description = bean.description.replace("\r\n", "");
            viewHolder.getIntruduceTv().setText(bean.description);
            viewHolder.getIntruduceTv().setPadding(0, 0, 0, 0);
            viewHolder.getIntruduceTv().setBackgroundColor(
                    APP.getResources().getColor(R.color.book_list_book_and_replenish_item_bg));

            // bean.expanded keeps the state per book, so a recycled row gets the right line limit
            // and the matching up or deploy label.
            if (bean.expanded)
            {
                viewHolder.getIntruduceTv().setMaxLines(ExpandableTextView.EXPAND_MAX_LINES);
                viewHolder.getExpandGatherTv().setText(
                        APP.getString(R.string.booklist_detail_up));
            }
            else
            {
                viewHolder.getIntruduceTv().setMaxLines(ExpandableTextView.DEFAULT_MAX_LINES);
                viewHolder.getExpandGatherTv().setText(
                        APP.getString(R.string.booklist_detail_deploy));
            }

            viewHolder.getIntruduceTv().setIsExpanded(bean.expanded);

            // The expand toggle is made visible only in detail mode; edit mode does not set its
            // visibility.
            viewHolder.getExpandGatherTv().setVisibility(View.VISIBLE);
            // 根据能否加入书架设置按钮样式
            if (!bean.canAddToBookshelf())
            {
                Bitmap unableimg = VolleyLoader.getInstance().get(APP.getAppContext(),
                        R.drawable.booklist_add_to_bookshelf_unable);
                BitmapDrawable drawable = new BitmapDrawable(unableimg);
                // Bounds are the intrinsic size times density; for example an intrinsic 20 px at
                // density 2.0 gives 40 by 40 bounds, which setCompoundDrawables uses as given.
                drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * density),
                        (int) (drawable.getIntrinsicHeight() * density));
                viewHolder.getAddToBookshelfTv().setTextColor(
                        APP.getResources().getColor(R.color.book_list_d8d8d8));
                viewHolder.getAddToBookshelfTv().setCompoundDrawables(drawable, null, null, null);
            }
            else
            {
                Bitmap addimg = VolleyLoader.getInstance().get(APP.getAppContext(),
                        R.drawable.booklist_add_to_bookshelf);
                BitmapDrawable drawable = new BitmapDrawable(addimg);
                drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * density),
                        (int) (drawable.getIntrinsicHeight() * density));
                viewHolder.getAddToBookshelfTv().setTextColor(
                        APP.getResources().getColor(R.color.book_list_tag_and_user_name));
                viewHolder.getAddToBookshelfTv().setCompoundDrawables(drawable, null, null, null);
            }

        }

        {
            // 先从本地获取图片
            ViewHolder.setBookCoverUrl(viewHolder,
                    PATH.getImageSaveDir() + MD5.md5(bean.bookName + bean.bookId));
            Bitmap bitmap = VolleyLoader.getInstance()
                    .getCachedBitmap(viewHolder.getBookCoverUrl());
            Drawable exist = viewHolder.getBookCoverIv().getDrawable();

            final ViewHolder finalHolder = viewHolder;
            // Cover updates need the BookCoverDrawable installed at inflation; with any other
            // drawable the cover step is skipped.
            if (exist instanceof BookCoverDrawable)
            {
                final BookCoverDrawable drawable = (BookCoverDrawable) exist;
                if (BitmapUtil.isNullOrRecycled(bitmap))
                {
                    // 本地获取不到，去请求下载一份
                    drawable.clearCover(viewHolder.getBookCoverIv());
                    // Downloads bean.cover to be stored under the row's key; the error callback
                    // does nothing, so the cleared cover stays.
                    VolleyLoader.getInstance().get(bean.cover, viewHolder.getBookCoverUrl(),
                            new ImageListener()
                            {

                                @Override
                                public void onErrorResponse(ErrorVolley error)
                                {
                                }

                                @Override
                                public void onResponse(ImageContainer response, boolean isImmediate)
                                {
                                    // The cacheKey check drops a response when the row has been
                                    // rebound to another book before the download finished.
                                    if (!BitmapUtil.isNullOrRecycled(response.bitmap)
                                            && response.cacheKey.equals(finalHolder
                                                    .getBookCoverUrl()))
                                    {
                                        drawable.setCoverWithAnimation(response.bitmap,
                                                finalHolder.getBookCoverIv());
                                        drawable.invalidateSelf();
                                    }
                                }
                            });
                }
                else
                {
                    // A locally cached bitmap is set directly, not through the animated setter
                    // used for downloads.
                    drawable.updateCover(bitmap);
                    drawable.invalidateSelf();
                }
            }
        }


        // Clicks are rebound on every bind, replacing the listeners set for the row's previous
        // bean.
        bindItemClicks(viewHolder, bean, posi);
        return convertView;
    }

    /**
     * 设置列表类型
     * @param type
     */
    public void setListType(int type)
    {
        listType = type;
    }

    /**
     * 打开书籍
     */
    public final void openBook(BookListBook bean)
    {
        // 打开书籍的打点统计
        HashMap<String, String> params = new HashMap<String, String>();
        // Logs bklistPlus_click with page 1, then opens the book by its ISBN id for ISBN books and
        // by bookId otherwise, each in a one-element array.
        params.put("page", "1");
        BEvent.event("bklistPlus_click", params);
        if (bean.isIsbnBook())
        {
            APP.openBooks(new String[]
            { bean.getIsbnId() }, null);
        }
        else
        {
            APP.openBooks(new String[]
            { String.valueOf(bean.bookId) }, null);
        }
    }

    /**
     * 标记是否从进入编辑界面
     * @return
     */
    public final boolean isFromEdit()
    {
        return isFromEdit;
    }

    @Override
    public void notifyDataSetChanged()
    {
        // editStatus is refreshed from the host before the base refresh, so the rows rebound
        // afterwards use the current state.
        if (activity != null && activity instanceof ActivityDetailEdit)
        {
            editStatus = ((ActivityDetailEdit) activity).getStatus();
        }
        super.notifyDataSetChanged();
        // The reset of every non-null item's editInfo is posted instead of run inline, so it
        // happens later on that handler's thread after this call returns; any binding before it
        // still sees the pending edits.
        IreaderApplication.getInstance().getHandler().post(new Runnable()
        {

            @Override
            public void run()
            {
                // 切换状态时清空所有项的编辑内容
                if (items != null)
                {
                    for (int i = 0; i < items.size(); i++)
                    {
                        BookListBook item = (BookListBook) items.get(i);
                        if (item != null)
                        {
                            item.editInfo.included = false;
                            item.editInfo.desc = "";
                        }
                    }
                }
            }
        });
    }

    /**
     * 加入到书架
     * @param bean
     */
    public final void addBookToShelf(final BookListBook bean)
    {// 加入书架统计
        // Logs bkshelfAdding with page 1 and shows the processing dialog, whose dismiss listener
        // does nothing, before the request is sent.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("page", String.valueOf(1));
        BEvent.event("bkshelfAdding", params);
        showLoadingDialog(APP.getAppContext().getResources()
                .getString(R.string.bksh_dialog_processing), new DialogInterface.OnDismissListener()
        {

            @Override
            public void onDismiss(DialogInterface dialog)
            {

            }
        });

        BookListRequest request = new BookListRequest();
        request.addToShelf(bean.bookId, new OnHttpEventListener()
        {

            @Override
            public void onHttpEvent(HttpChannel httpEventListener, int event, Object object)
            {
                // Event 0 shows the failure toast and closes the dialog, event 5 closes the dialog
                // and reads the reply, and any other event is ignored with the dialog still open.
                switch (event)
                {
                    case 0:
                    {
                        // 请求失败
                        APP.showToast(APP.getString(R.string.booklist_detail_add_shelf_fail));
                        dismissLoadingDialog();
                        break;
                    }
                    case 5:
                    {
                        // 请求成功
                        dismissLoadingDialog();
                        if (object != null)
                        {
                            try
                            {
                                // Expects a JSON string holding command.Data; a non-string object,
                                // a missing key or a parse error lands in the catch and shows the
                                // failure toast, while a null object closes the dialog with no
                                // toast.
                                JSONObject resp = new JSONObject((String) object)
                                        .getJSONObject("command").getJSONObject("Data");
                                IntentRouter.addBooksFromJson(resp.toString());
                            }
                            catch (Exception e)
                            {
                                APP.showToast(APP.getString(R.string.booklist_detail_add_shelf_fail));
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }

            }

        });
    }


    /**
     * Handles messages on the thread that built the adapter: for MSG_DELETE_BOOK it removes the
     * bean from items by equality, shows a success toast, and on an ActivityDetailEdit host sets
     * its static dataChanged and resultChanged flags and asks it to refresh.
     */
    public Handler handler = new Handler()
    {

        @Override
        public void handleMessage(Message msg)
        {
            if (msg.what == MSG_DELETE_BOOK)
            {
                final BookListBook bean = (BookListBook) msg.obj;
                items.remove(bean);
                APP.showToast(APP.getString(R.string.delete_bookNote_SUCC));
                if (activity != null && activity instanceof ActivityDetailEdit)
                {
                    ActivityDetailEdit.dataChanged = true;
                    ActivityDetailEdit.resultChanged = true;
                    ((ActivityDetailEdit) activity).notifyListChanged();
                }
            }
        }
    };

    /**
     * 移除一本书
     * @param bean
     * @param posi
     */
    public final void deleteBookNote(final BookListBook bean, final int posi)
    {
        // The server id is the ISBN id for ISBN books and bookId otherwise, the same choice
        // openBook makes.
        BookListRequest request = new BookListRequest();
        String bid;
        if (bean.isIsbnBook())
        {
            bid = bean.getIsbnId();
        }
        else
        {
            bid = bean.bookId;
        }
        request.deleteBook(listId, bid, new OnHttpEventListener()
        {

            @Override
            public void onHttpEvent(HttpChannel httpEventListener, int event, Object object)
            {
                switch (event)
                {
                    case 0:
                    {
                        // 请求失败
                        APP.showToast(APP.getString(R.string.booklist_detail_delete_fail));
                        break;
                    }
                    case 5:
                    {
                        // 请求成功
                        try
                        {
                            if (object != null)
                            {
                                JSONObject json = new JSONObject((String) object);

                                // A code of 0 queues MSG_DELETE_BOOK so the list change runs on
                                // the handler's thread; any other code shows the reply's msg, and
                                // a null reply or any parse error shows the delete-failure toast,
                                // as event 0 does.
                                int code = json.getInt("code");
                                if (code == 0)
                                {
                                    Message msg = Message.obtain();
                                    msg.what = MSG_DELETE_BOOK;
                                    msg.obj = bean;
                                    msg.arg1 = posi;
                                    handler.sendMessage(msg);
                                }
                                else
                                {
                                    // 删除失败时显示服务端返回的msg
                                    String msgStr = json.getString("msg");
                                    APP.showToast(msgStr);
                                }
                            }
                            else
                            {
                                APP.showToast(APP.getString(R.string.booklist_detail_delete_fail));
                            }
                        }
                        catch (Exception e)
                        {
                            APP.showToast(APP.getString(R.string.booklist_detail_delete_fail));
                        }

                        break;
                    }
                    default:
                        break;
                }

            }

        });
    }

    /**
     * 绑定列表项的点击事件
     * @param viewHolder
     * @param bean
     * @param posi
     */
    public final void bindItemClicks(final ViewHolder viewHolder, final BookListBook bean, final int posi)
    {
        // Edit mode wires the description tap to the host's edit window, the like-number view to
        // removal and the cover to the book view; detail mode wires the whole book layout,
        // add-to-shelf, open-book and the expand toggle.
        if (isFromEdit())
        {
            viewHolder.getIntruduceTv().setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    if (activity != null && activity instanceof ActivityDetailEdit)
                    {
                        ((ActivityDetailEdit) activity).showEditBookWindow(bean);
                    }
                }
            });

            // 编辑列表时的小红差
            viewHolder.getLikeNumberTv().setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View view)
                {
                    confirmRemoveBook(bean, posi);
                }
            });

            // 打开内页
            viewHolder.getBookCoverIv().setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    trackBookView(bean);
                }

            });

        }
        else
        {
            // 打开内页
            viewHolder.getBookLayout().setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    trackBookView(bean);
                }
            });

            // The button stays clickable for books that cannot be added, since getView only
            // changes its look; the check below turns such a click into a no-op.
            viewHolder.getAddToBookshelfTv().setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    // 只有可加入书架的书籍才处理
                    if (bean.canAddToBookshelf())
                    {
                        addBookToShelf(bean);
                    }
                }
            });

            // 打开书籍
            viewHolder.getAddToBooklistTv().setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)

                {
                    openBook(bean);
                }
            });

            viewHolder.getExpandGatherTv().setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    // The flag is read back from the view after toggling, so bean.expanded follows
                    // the view's own state; the tracking event sends tg 1 when expanded and tg 0
                    // when collapsed.
                    viewHolder.getIntruduceTv().toggleExpand();
                    bean.expanded = viewHolder.getIntruduceTv().isExpanded();
                    HashMap<String, String> param = new HashMap<String, String>();
                    if (bean.expanded)
                    {
                        viewHolder.getExpandGatherTv().setText(
                                APP.getString(R.string.booklist_detail_up));
                        param.put("tg", "1");
                    }
                    else
                    {
                        viewHolder.getExpandGatherTv().setText(
                                APP.getString(R.string.booklist_detail_deploy));
                        param.put("tg", "0");
                    }
                    BEvent.event("bklistRecom_click", param);
                }
            });
        }
    }
}
