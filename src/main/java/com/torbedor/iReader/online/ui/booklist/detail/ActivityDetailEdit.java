/*
 * Shows a book list the user owns in edit mode and lets them change it. fetchBookListDetail sends
 * the detail request, and httpListener runs parseDetail and then bindDetail, which fills a header
 * view placed above a load-more list. Renaming, description changes and book descriptions go
 * through submitEdit. The add-book and visibility switches go through showSwitchPopup and
 * updateBookList. In both cases the shown views change only after the server reply. The static
 * flags dataChanged and resultChanged record edits, and finish turns resultChanged into a result
 * for the caller. Edit windows are shown through mControl under one fixed id.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.online.ui.booklist.ActivityBookListAddBook;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.window.WindowBookListEdit;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import launcher.BookListLauncher;
import uk.BookBean;
import uk.BookListUtil;
import util.Throttle;
import vm.HttpChannel;
import android.widget.PopupWindow;

/**
 * 书单编辑界面
 */
public class ActivityDetailEdit extends AbsActivityDetail {

    /**
     * Computed once, when the class is loaded, from the application context with Util.dipToPixel2.
     */
    public static final int DEFAULT_WIDTH = Util.dipToPixel2(APP.getAppContext(), 100);
    public static final String EDIT_DETAIL_SHOW_KEY = "editDetailShow";

    /**
     * Within this class only switchToNormalMode writes this field, always setting STATUS_NORMAR.
     * getStatus exposes it to other code.
     */
    public EditStatus status = EditStatus.STATUS_NORMAR;// 默认为浏览模式

    // 标题栏
    public ZYTitleBar titleBar;
    /**
     * Enabled or greyed out through setAddBookEnabled. A click opens the add-book screen.
     */
    public TextView addBookButton;
    /**
     * Created in initTitleBar and kept hidden. A click on it falls into an empty branch of
     * onViewClick.
     */
    public TextView completeButton;

    /**
     * Inflated from the header layout. switchToNormalMode hides both edit fields and shows tagTv
     * and commentTv instead.
     */
    public EditText nameEdit;
    public EditText introduceEdit;
    public ImageView switchIcon;
    /**
     * Read from the "bookListName" intent extra in onCreate. The "more" page only opens when it is
     * non-empty.
     */
    public String bookListName;
    // 书单分享
    public ImageView shareIcon;

    /**
     * Counters in the header, filled from the booklist counts in bindDetail.
     */
    public TextView commentNumText;
    public TextView likeNumText;
    public TextView collectNumText;
    /**
     * Clicking it opens the comments page for this list.
     */
    public LinearLayout commentLayout;

    /**
     * Static, so the value is shared by every instance and outlives the activity. dataChanged is
     * set after each successful edit. resultChanged is cleared in onCreate and set after returning
     * from add-book.
     */
    public static boolean dataChanged = false;
    public static boolean resultChanged = false;

    /**
     * 数据订阅器
     */
    public OnHttpEventListener httpListener = new OnHttpEventListener() {

        @Override
        public void onHttpEvent(HttpChannel task, int msgType, Object rs) {
            if (msgType == 5) {
                if (rs != null) {
                    String data = (String) rs;
                    parseDetail(data);
                    bindDetail();
                }
            }

        }
    };

    /**
     * When it is showing, dispatchKeyEvent uses the back key to dismiss it instead of leaving the
     * screen.
     */
    public PopupWindow popupDialog;

    /**
     * Marks the current add-book choice in the popup. A null or non-"yes" value highlights the
     * open view.
     */
    public final void selectReplenishOption(BookSwitchPopup popup) {
        // The add option reads canAdd, which holds "yes" or "no" as set by the switch popup.
        if ("yes".equals(booklist.listInfo.canAdd)) {
            popup.highlightClose();
        } else {
            popup.highlightOpen();
        }
    }

    /**
     * An empty or null intro shows a prompt string in the accent colour in place of text. After
     * the next layout pass, text longer than three lines is cut to three.
     */
    public final void setIntroduceText(String intro) {
        if (TextUtils.isEmpty(intro)) {
            commentTv.setText(APP.getString(R.string.booklist_detail_add_description));
            commentTv.setTextColor(APP.getResources().getColor(R.color.book_list_E8554D));
        } else {
            commentTv.setText(intro);
            commentTv.setTextColor(APP.getResources().getColor(R.color.book_list_name_and_introduce));
        }
        commentTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so it runs only once. The setText below
                // triggers another layout, which would otherwise call it again.
                commentTv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int lcount = commentTv.getLineCount();
                // Example: text that wraps to five lines gives getLineEnd(2), the index after the
                // third line, say 90. The text is then cut to characters 0 to 88 plus "...",
                // dropping the third line's last character. Three lines or fewer are left as they
                // are.
                if (lcount > 3) {
                    int end = commentTv.getLayout().getLineEnd(2);
                    CharSequence text = commentTv.getText().subSequence(0, end - 1) + "...";
                    commentTv.setText(text);
                }
            }
        });
    }

    /**
     * The comparison with "public" is case-sensitive here. Any other value, including null,
     * highlights the open view.
     */
    public final void selectVisibilityOption(BookSwitchPopup popup) {
        if ("public".equals(booklist.listInfo.items)) {
            popup.highlightClose();
        } else {
            popup.highlightOpen();
        }
    }

    /**
     * Does nothing before the detail has loaded. Otherwise the share icon follows listInfo.items,
     * compared without case.
     */
    public final void updateShareIconVisibility() {
        if (booklist != null) {
            if ("public".equalsIgnoreCase(booklist.listInfo.items)) {
                shareIcon.setVisibility(View.VISIBLE);
            } else {
                shareIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Blocks overlapping saves in submitEdit. It is set before the request and cleared when a
     * reply of type 0 or 5 is handled.
     */
    public boolean updating = false;

    /**
     * Runs on the UI thread after a successful save. The adapter's update flag is set before
     * switchToNormalMode refreshes the list, and the posted Runnable clears it on a later pass of
     * the message loop. The new description is stored in listInfo.listId, the field bindDetail and
     * the name window also read it from.
     */
    public final void onEditSaved(String name, String intro) {
        // 视图更新
        dataChanged = true;
        setLoadingState(true);
        switchToNormalMode();
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                setLoadingState(false);
            }
        });

        booklist.listInfo.name = name;
        booklist.listInfo.listId = intro;
        tagTv.setText(name);
        setIntroduceText(intro);
        APP.showToast(APP.getString(R.string.booklist_detail_update_sucess));

    }


    /**
     * Puts the paging counters back to their first-page values. The footer is re-initialised only
     * if removeFooterView reports that it was attached. The listener and adapter are cleared, so
     * no load-more can fire until bindDetail installs them again.
     */
    public final void resetBookList() {
        pageIndex = 1;
        loading = false;
        loadedCount = 0;
        totalCount = 0;
        loading = false;
        if (loadMoreListView.removeFooterView(footerView)) {
            loadMoreListView.initFooter();
        }
        loadMoreListView.setILoadMoreListener(null);
        loadMoreListView.setAdapter(null);

    }

    /**
     * 设置是否开放添加书籍按钮
     *
     * @param isEnable
     */
    public final void setAddBookEnabled(boolean isEnable) {
        // The enabled state pairs the accent text colour with a selector background. The disabled
        // state uses grey text and a static background.
        if (isEnable) {
            addBookButton.setEnabled(true);
            addBookButton.setTextColor(APP.getResources().getColor(R.color.book_list_E8554D));
            addBookButton.setBackgroundResource(R.drawable.booklist_add_book_selector);
        } else {
            addBookButton.setEnabled(false);
            addBookButton.setTextColor(APP.getResources().getColor(R.color.book_list_d8d8d8));
            addBookButton.setBackgroundResource(R.drawable.booklist_add_book_unalbe);
        }

    }

    public final void bindDetail() {
        // Called from the network callback, so all view work is posted to the UI thread. A null
        // booklist only shows the empty view and leaves the rest untouched.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (booklist == null) {
                    emptyView.setVisibility(View.VISIBLE);
                    return;
                } else {
                    emptyView.setVisibility(View.GONE);
                }
                // A bookCount of 2 shows shareTv and 1 hides it. Any other count leaves its
                // visibility unchanged.
                int minBookLen = booklist.bookCount;
                if (2 == minBookLen) {
                    shareTv.setVisibility(View.VISIBLE);
                } else if (1 == minBookLen) {
                    shareTv.setVisibility(View.GONE);
                }

                // Advances on every bind, even when no books came back. On the first load a
                // pageIndex of 1 becomes 2, and resetBookList sets it back to 1.
                pageIndex++;
                ArrayList<BookBean> books = booklist.hotBooks;
                if (books != null && books.size() > 0) {
                    onPageLoaded(booklist.hotBooks.size());
                    // 填充书列表
                    loadMoreListView.setVisibility(View.VISIBLE);
                    // Each bind builds a new adapter over hotBooks with the editable flag true.
                    // The load-more listener is installed only here, so paging starts once a first
                    // page is shown.
                    replenishAdapter = new BookListDetailAdapter(booklist.hotBooks, ActivityDetailEdit.this, true, booklistId);
                    replenishAdapter.setListType(booklist.bookCount);
                    loadMoreListView.setILoadMoreListener(loadMoreListener);
                    loadMoreListView.setAdapter(replenishAdapter);
                    replenishAdapter.notifyDataSetChanged();
                } else {
                    // An empty or missing book list still reports a page, with zero books.
                    onPageLoaded(0);
                }

                // updateTime is turned into a string and formatted by BookListUtil before it is
                // shown.
                String like = "" + booklist.updateTime;
                likeTv.setText(BookListUtil.formatDate(like));

                authorTv.setText(APP.getString(R.string.booklist_detail_tag) + booklist.tags);
                collectNumText.setText("" + booklist.collectCount);
                commentNumText.setText("" + booklist.commentCount);
                likeNumText.setText("" + booklist.likeCount);
                tagTv.setText(booklist.listInfo.name);
                setIntroduceText(booklist.listInfo.listId);

                // "yes" in any case shows the open icon. Any other value, including null, shows
                // the closed icon.
                if ("yes".equalsIgnoreCase(booklist.listInfo.canAdd)) {
                    setTagIcon(R.drawable.booklist_replenish_open);
                } else {
                    setTagIcon(R.drawable.booklist_replenish_close);
                }

                // "public" in any case shows the share icon and the visible switch image. Anything
                // else hides sharing.
                if ("public".equalsIgnoreCase(booklist.listInfo.items)) {
                    shareIcon.setVisibility(View.VISIBLE);
                    switchIcon.setImageResource(R.drawable.booklist_switch_icon_visible);
                } else {
                    shareIcon.setVisibility(View.GONE);
                    switchIcon.setImageResource(R.drawable.booklist_switch_icon_invisible);
                }

            }
        });

    }

    /**
     * 按钮的图片
     *
     * @param id
     */
    public final void setTagIcon(int id) {

        // The bitmap is looked up by resource id through VolleyLoader. setCompoundDrawables draws
        // a drawable only within its bounds, so the 20 dp square bounds must be set before the
        // call. The icon sits above three spaces of text.
        Bitmap bitmap = VolleyLoader.getInstance().get(APP.getAppContext(), id);
        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        int i = Util.dipToPixel2(getApplicationContext(), 20);
        drawable.setBounds(0, 0, i, i);
        rightContentTv.setGravity(Gravity.CENTER_VERTICAL);
        rightContentTv.setText("   ");
        rightContentTv.setCompoundDrawables(null, drawable, null, null);
    }


    /**
     * Inflates the header and binds its views, then adds it to the list before any adapter is set.
     * bindListeners relies on shareIcon and completeButton, which initTitleBar creates here.
     */
    @Override
    public void initViews() {
        super.initViews();
        placeholderView = View.inflate(APP.getAppContext(), R.layout.booklist_detail_edit_head, null);

        emptyView = (ViewCenterDrawableTV) placeholderView.findViewById(R.id.replenish_default_tv);
        collectNumText = (TextView) placeholderView.findViewById(R.id.booklist_collect_num_tv);
        commentLayout = (LinearLayout) placeholderView.findViewById(R.id.ll_comment);
        commentNumText = (TextView) placeholderView.findViewById(R.id.booklist_comment_num_tv);
        likeNumText = (TextView) placeholderView.findViewById(R.id.booklist_like_num_tv);

        authorTv = (TextView) placeholderView.findViewById(R.id.booklist_tag_tv);
        descTv = (TextView) placeholderView.findViewById(R.id.booklist_username_tv);
        timeTv = (TextView) placeholderView.findViewById(R.id.booklist_user_level_tv);
        tagTv = (TextView) placeholderView.findViewById(R.id.booklist_name_tv);
        commentTv = (TextView) placeholderView.findViewById(R.id.booklist_intruduce_tv);
        shareTv = (TextView) placeholderView.findViewById(R.id.ask_booklist_tv);
        likeTv = (TextView) placeholderView.findViewById(R.id.booklist_time_tv);

        addBookButton = (TextView) placeholderView.findViewById(R.id.add_book);
        switchIcon = (ImageView) placeholderView.findViewById(R.id.booklist_switch_iv);
        nameEdit = (EditText) placeholderView.findViewById(R.id.booklist_name_etv);
        introduceEdit = (EditText) placeholderView.findViewById(R.id.booklist_intruduce_etv);
        loadMoreListView.addHeaderView(placeholderView);
        // Shows the closed add-book icon until bindDetail knows the real setting.
        setTagIcon(R.drawable.booklist_replenish_close);
        initTitleBar();
        // A null adapter leaves only the header visible until the first page is bound.
        loadMoreListView.setAdapter(null);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the back key is intercepted, and only while the popup is showing. The event is
        // consumed, so handleBack does not also run.
        if (popupDialog != null && popupDialog.isShowing()
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            popupDialog.dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void finish() {
        // A result code is set only when add-book returned during this session. Otherwise the
        // caller gets the default result.
        if (resultChanged) {
            setResult(65543);
        }
        super.finish();
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.booklist_detail_edit);

        try {
            // The decor child is given a white background after the layout is set. Any failure
            // here is ignored and leaves the layout as it is.
            ViewGroup decor = (ViewGroup) getWindow().getDecorView();
            View decorChild = decor.getChildAt(0);
            decorChild.setBackgroundColor(getResources().getColor(R.color.public_white));
        } catch (Throwable e) {
        }
    }

    @Override
    public void onViewClick(View v) {
        // Dispatches on the clicked view's identity. Each branch that needs loaded data first
        // checks booklist and shows a network-error toast when it is missing.
        if (v == loadMoreLayout) {// 更多
            if (booklist == null || TextUtils.isEmpty(booklistId)
                    || TextUtils.isEmpty(bookListName)) {
                APP.showToast(R.string.tip_net_error);
                return;
            }
            // pageNum holds the "total" of addition_books taken from the detail response in
            // parseDetail.
            BookListLauncher.openReplenishMore(APP.getCurrActivity(), booklist.listInfo.pageNum, booklistId, bookListName,
                    booklist.listInfo.canAdd);
        } else if (v == tagTv || v == commentTv) {// 弹出书单编辑窗口
            showBookListNameWindow();
        } else if (v == shareIcon) {// 分享
            share();
        } else if (v == commentLayout) {
            if (booklist == null || TextUtils.isEmpty(booklistId)) {
                APP.showToast(R.string.tip_net_error);
                return;
            }
            // The analytics event is sent before the comments page opens.
            HashMap<String, String> parms = new HashMap<String, String>();
            parms.put("bklist", booklistId);
            BEvent.event("bkAdd_clickMore", parms);
            BookListLauncher.openComments(ActivityDetailEdit.this, booklistId, booklist.listInfo.name,
                    booklist.listInfo.canAdd);
        } else if (v == emptyView) {// 重新联网
            // A network type of -1 is treated as no network. Otherwise the detail request is sent
            // again.
            if (DeviceInfor.getNetType(APP.getAppContext()) == -1) {
                APP.showToast(R.string.booklist_nonet_toast);
                return;
            }
            fetchBookListDetail();
        } else if (v == completeButton) {
            // 完成按钮不做处理
        } else if (v == titleBar.getLeftIconView()) {// 退出
            handleBack();

        } else if (v == switchIcon) {// 设置书单可见范围
            // The x offset passed here is replaced inside showSwitchPopup by a value based on the
            // popup width, so only the y offset of -6 dp takes effect.
            showSwitchPopup(switchIcon, -Util.dipToPixel2(APP.getAppContext(), 60),
                    -Util.dipToPixel2(APP.getAppContext(), (6)),
                    APP.getString(R.string.booklist_detail_for_self), APP
                            .getString(R.string.booklist_detail_for_all));
        } else if (v == rightContentTv) {// 是否允许加书

            showSwitchPopup(rightContentTv, -Util.dipToPixel2(APP.getAppContext(), 56),
                    0 - Util.dipToPixel2(APP.getAppContext(), 13),
                    APP.getString(R.string.booklist_detail_close),
                    APP.getString(R.string.booklist_detail_open));
        } else if (v == addBookButton) {// 添加书籍
            // The event is logged before the throttle and null checks, so taps that are then
            // ignored are still counted.
            HashMap<String, String> parms = new HashMap<>();
            parms.put("page", "2");
            BEvent.event("bookAdding", parms);
            if (Throttle.isFastClick()) {
                return;
            }
            if (booklist == null) {
                APP.showToast(R.string.tip_net_error);
                return;
            }

            Intent intent = new Intent(this, ActivityBookListAddBook.class);
            // A non-numeric booklistId is sent as id 0.
            int bkId = 0;
            try {
                bkId = Integer.parseInt(booklistId);
            } catch (Exception e) {

            }
            intent.putExtra("BOOK_LIST_ID", bkId);// 书单的id
            intent.putExtra("FROM_SOURCE", 2);
            intent.putExtra("BOOK_LIST_NAME", booklist.listInfo.name);
            // The request code 65542 is the one onActivityResult checks before reloading the list.
            startActivityForResultSafely(ActivityDetailEdit.this, intent, 65542);
            Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);

        }
    }

    /**
     * Does nothing until bindDetail has created an adapter.
     */
    public final void setLoadingState(boolean flag) {
        if (replenishAdapter != null) {
            replenishAdapter.setUpdateData(flag);
        }
    }

    public final void handleBack() {
        // The back key and the title bar's left icon both come here. An open edit window is closed
        // first, and only a later back press finishes the activity.
        if (mControl != null && mControl.isShowing(900000010)) {
            dismissControlWindowAsync();
        } else {
            finish();
        }
    }

    @Override
    public void bindListeners() {
        // Every listed view shares clickListener, so all of these clicks reach the same dispatch
        // in onViewClick.
        super.bindListeners();
        commentLayout.setOnClickListener(clickListener);
        tagTv.setOnClickListener(clickListener);
        commentTv.setOnClickListener(clickListener);
        shareIcon.setOnClickListener(clickListener);
        completeButton.setOnClickListener(clickListener);
        rightContentTv.setOnClickListener(clickListener);
        switchIcon.setOnClickListener(clickListener);
        titleBar.setIconOnClickListener(clickListener);
        addBookButton.setOnClickListener(clickListener);
        nameEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The toast shows on every change once the name reaches 15 characters. The focus
                // check keeps text set from code from triggering it.
                if (s.length() >= 15 && nameEdit.isFocused()) {
                    // 当达到功能阈值时弹出气泡提示字数上限
                    Spanned content = Html.fromHtml(String.format(APP
                            .getString(R.string.booklist_detail_add_most_number), 15));
                    APP.showSpannedToast(content);
                }

            }
        });
        commentTv.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // commentTv also receives text from setIntroduceText. The isFocused check keeps
                // those programmatic updates from showing the 1000-character toast.
                if (s.length() >= 1000 && commentTv.isFocused()) {
                    // 当达到功能阈值时弹出气泡提示字数上限
                    Spanned content = Html.fromHtml(String.format(APP
                            .getString(R.string.booklist_detail_add_most_number), 1000));
                    APP.showSpannedToast(content);
                }

            }
        });
        introduceEdit.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // On touch down the parent list is asked not to steal the gesture, so the
                        // description field can scroll its own text. On touch up the list gets it
                        // back. Returning false leaves normal EditText touch handling in place.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }

        });
        loadMoreListView.setIOnScrollIdleListener(new ViewLoadMore.ScrollIdleListener() {

            @Override
            public void onScrollIdle() {
                // The soft keyboard is hidden whenever the list stops scrolling.
                UiUtil.hideVirtualKeyboard(APP.getAppContext(), loadMoreListView);
            }
        });
    }


    @Override
    public void onHandleMessage(Message msg) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }


    /**
     * A null intent is ignored after the log line is written. Otherwise the activity is started
     * for a result with the given code.
     */
    public static void startActivityForResultSafely(FragmentActivityBase activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/ui/FragmentActivityBase;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the add-book request is handled. Both change flags are set whatever the result
        // code, and the base reset reloads the list.
        if (requestCode == 65542) {
            dataChanged = true;
            resultChanged = true;
            reset();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both flags are static, so resultChanged must be cleared for each new instance. The
        // intent extras are stored before super.onCreate runs.
        resultChanged = false;
        Intent intent = getIntent();
        booklistId = intent.getStringExtra("bookListId");
        bookListName = intent.getStringExtra("bookListName");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is always consumed and routed to handleBack. All other keys keep their default
        // handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                handleBack();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * 切换至浏览模式
     */
    public void switchToNormalMode() {
        status = EditStatus.STATUS_NORMAR;
        setAddBookEnabled(true);
        tagTv.setVisibility(View.VISIBLE);
        nameEdit.setVisibility(View.GONE);
        commentTv.setVisibility(View.VISIBLE);
        introduceEdit.setVisibility(View.GONE);
        completeButton.setVisibility(View.GONE);
        updateShareIconVisibility();
        titleBar.setTitleText(APP.getString(R.string.booklist_detail_edit));
        notifyListChanged();
    }

    /**
     * Network callbacks call this, so the work is posted to the UI thread. Gestures are enabled
     * again before the edit window closes.
     */
    public final void dismissControlWindowAsync() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                getGuestureLayout().setEnableGesture(true);
                mControl.dissmiss(900000010);
            }
        });
    }

    @Override
    public void fetchBookListDetail() {
        if (bookApi == null) {
            bookApi = new BookListRequest();
        }
        // The "true" flag matches isEditable. bookApi is created lazily and reused for reloads.
        bookApi.loadBookListFirstPage(booklistId, "true", httpListener);// 获取书单详情
    }

    @Override
    public String isEditable() {
        return "true";
    }

    /**
     * 显示编辑框弹出框
     *
     * @param item 编辑项item
     */
    public void showEditBookWindow(final BookListBook item) {
        getGuestureLayout().setEnableGesture(false);
        final WindowBookListEdit window = new WindowBookListEdit(this);
        window.setIntruduce(item.intro);
        window.setCurrentType(2);
        window.setIBookListClickListener(new WindowBookListEdit.BookListClickListener() {
            @Override
            public void onSubmit(WindowBookListEdit.ListEditResult content) {
                if (window.getCurrentType() == 2) {
                    for (BookBean h : booklist.hotBooks) {
                        if (item.bookId.equals(h.bookId)) {
                            item.editInfo.included = true;
                            item.editInfo.desc = content.description;//编辑后的推荐语赋值
                        }
                    }

                    submitEdit(booklist.listInfo.name, booklist.listInfo.listId);
                }

            }

            @Override
            public void onCancel() {
                dismissControlWindow();
            }
        });
        mControl.show(900000010, window);
    }

    /**
     * 显示编辑书单名称弹出框
     */
    public final void showBookListNameWindow() {
        if (booklist == null) {
            return;
        }
        getGuestureLayout().setEnableGesture(false);
        final WindowBookListEdit window = new WindowBookListEdit(this);
        window.setCurrentType(1);
        if (tagTv.getText() != null) {
            window.setBookListName(tagTv.getText().toString());
        }
        String temp = booklist.listInfo.listId;
        if (TextUtils.isEmpty(temp)) {
            window.setIntruduce("");
        } else {
            window.setIntruduce(temp);
        }

        window.setIBookListClickListener(new WindowBookListEdit.BookListClickListener() {
            @Override
            public void onSubmit(WindowBookListEdit.ListEditResult content) {
                if (window.getCurrentType() == 1) {
                    WindowBookListEdit.BookListEditResult nameContent = (WindowBookListEdit.BookListEditResult) content;
                    // A name made only of spaces is rejected with a toast, and the window stays
                    // open.
                    if (TextUtils.isEmpty(nameContent.name.trim())) {
                        APP.showToast(APP.getString(R.string.booklist_detail_name_is_empty));
                        return;
                    }
                    submitEdit(nameContent.name, nameContent.description);
                }

            }

            @Override
            public void onCancel() {
                dismissControlWindow();
            }
        });
        mControl.show(900000010, window);
    }

    /**
     * Used from the window's cancel callbacks, which run on the UI thread. Network replies use
     * dismissControlWindowAsync instead.
     */
    public final void dismissControlWindow() {
        getGuestureLayout().setEnableGesture(true);
        mControl.dissmiss(900000010);
    }

    /**
     * 提交修改
     *
     * @param listName 书单名称
     * @param listid   推荐语
     */
    public final void submitEdit(final String listName, final String listid) {
        if (updating) {
            return;
        }
        if (Throttle.isFastClick()) {
            return;
        }
        if (booklist == null) {
            APP.showToast(R.string.tip_net_error);
            return;
        }
        updating = true;
        BookListRequest bk = new BookListRequest();
        // listInfo.name is dereferenced here, so it must be non-null by the time a save is made.
        String title = booklist.listInfo.name.equals(listName) ? null : listName;
        String intro = TextUtils.equals(booklist.listInfo.listId, listid) ? null : listid;
        bk
                .saveBookList(title, intro, booklist, new OnHttpEventListener() {

                    @Override
                    public void onHttpEvent(HttpChannel task, int msgType, Object rs) {

                        if (msgType == 0) {
                            updating = false;
                            APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                        } else if (msgType == 5) {
                            try {
                                if (rs != null) {
                                    String d = (String) rs;
                                    JSONObject jojo = new JSONObject(d);
                                    final int code = jojo.getInt("code");
                                    // A non-zero code puts the server message into the edit
                                    // window's prompt views for the codes handled below, or into a
                                    // toast for any other code. The return skips the final
                                    // dismiss, so the window stays open to show the prompt.
                                    if (code != 0) {
                                        final String msg = jojo.getString("msg");
                                        updating = false;

                                        final WindowBookListEdit window =
                                                (WindowBookListEdit) mControl.getWindow(900000010);
                                        runOnUiThread(new Runnable() {

                                            @Override
                                            public void run() {
                                                if (code == 31213) {
                                                    // 标题敏感
                                                    window.getTitlefilterPromptTv().setVisibility(View.VISIBLE);
                                                    window.getTitlefilterPromptTv().setText(msg);
                                                } else if (code == 31214) {// 推荐语敏感
                                                    window.getContentfilterPromptTv().setVisibility(View.VISIBLE);
                                                    window.getContentfilterPromptTv().setText(msg);
                                                } else if (code == 31215) {// 标题，推荐语都敏感
                                                    window.getContentfilterPromptTv().setVisibility(View.VISIBLE);
                                                    window.getTitlefilterPromptTv().setVisibility(View.VISIBLE);
                                                    window.getContentfilterPromptTv().setText(msg);
                                                    window.getTitlefilterPromptTv().setText(msg);
                                                } else if (code == 31216) {
                                                    window.getContentfilterPromptTv().setVisibility(View.VISIBLE);
                                                    window.getContentfilterPromptTv().setText(msg);
                                                } else {

                                                    APP.showToast(msg);
                                                }
                                            }
                                        });
                                        return;
                                    } else {
                                        // On code 0 the views are updated and updating is cleared
                                        // together on the UI thread. Execution then continues to
                                        // the final dismiss.
                                        runOnUiThread(new Runnable() {

                                            @Override
                                            public void run() {
                                                onEditSaved(listName, listid);
                                                updating = false;
                                            }
                                        });

                                    }

                                } else {
                                    updating = false;
                                    APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                                }
                            } catch (Exception e) {
                                dismissControlWindowAsync();
                                updating = false;
                                APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                            }
                        }
                        // Reached for msgType 0, a successful save, a null body and a parse
                        // exception, and for any other msgType. Only server error codes skip it.
                        dismissControlWindowAsync();
                    }
                });

    }

    public enum EditStatus {
        STATUS_EDIT, STATUS_NORMAR
    }

    public EditStatus getStatus() {
        return status;
    }

    /**
     * The right side of the title bar is a centred row holding the share icon and the hidden
     * complete button, each with a 10 dp right margin.
     */
    public final void initTitleBar() {
        titleBar = (ZYTitleBar) findViewById(R.id.public_title);
        titleBar.setTitleText(APP.getString(R.string.booklist_detail_edit));
        LinearLayout group = new LinearLayout(getApplicationContext());
        group.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = Util.dipToPixel2(getApplicationContext(), 10);
        shareIcon = new ImageView(getApplicationContext());
        shareIcon.setImageResource(R.drawable.booklist_top_right_share);
        group.addView(shareIcon, params);
        completeButton = new TextView(getApplicationContext());
        completeButton.setText(APP.getString(R.string.booklist_detail_complete));
        completeButton.setTextSize(20.0F);
        completeButton.setTextColor(APP.getResources().getColor(R.color.book_list_E8554D));
        group.addView(completeButton, params);
        completeButton.setVisibility(View.GONE);
        titleBar.setRightView(group);
    }

    public void notifyListChanged() {
        if (replenishAdapter != null)
            replenishAdapter.notifyDataSetChanged();
    }

    /**
     * A missing "books" or "addition_books" entry throws a JSONException. A missing "total" inside
     * addition_books gives a pageNum of 0 through optInt.
     */
    public final void parseDetail(String data) {
        // booklist is cleared before parsing. If msg is not "OK" or the JSON is malformed, it is
        // left null, so bindDetail shows the empty view. If parseBooklist returns null, it
        // stays null and bindDetail shows the empty view. A JSONException part way through keeps
        // whatever was filled in before it.
        booklist = null;
        try {
            JSONObject jo = new JSONObject(data);
            String msg = jo.getString("msg");
            if ("OK".equalsIgnoreCase(msg)) {
                JSONObject body = jo.getJSONObject("body");
                booklist = BookListParser.parseBookListDetail(body);
                if (booklist == null) {
                    return;
                }
                // totalCount comes from listInfo.pageSize of the parsed detail.
                totalCount = booklist.listInfo.pageSize;
                JSONArray ja = body.getJSONArray("books");
                booklist.hotBooks = BookListParser.parseBookListBooks(ja);
                JSONObject mJSONObjectAddBooks = body.getJSONObject("addition_books");
                booklist.listInfo.pageNum = mJSONObjectAddBooks.optInt("total");
                JSONArray addBooks = mJSONObjectAddBooks.getJSONArray("addition_books");
                booklist.newBooks = BookListParser.parseBooksWithLikes(addBooks);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public final void showSwitchPopup(final View anchor, int x, int y,
                                      String textTop, String textBottom) {
        // Both labels are measured at a paint text size of 12. Example: widths 24 and 36 give 36 +
        // 40 = 76, which is passed through dipToPixel2. x becomes minus that width plus 19 dp, so
        // the popup's right edge lands 19 dp right of the anchor's left edge.
        Paint paint = new Paint();
        paint.setTextSize(12);
        float widthTop = paint.measureText(textTop);
        float widthBottom = paint.measureText(textBottom);
        float width = Math.max(widthTop, widthBottom) + 40;
        width = Util.dipToPixel2(APP.getAppContext(), (int) width);
        x = (int) -width + Util.dipToPixel2(APP.getAppContext(), 19);
        View view = View.inflate(IreaderApplication.getInstance(),
                R.layout.booklist_detail_pop_switch, null);
        final BookSwitchPopup popup = new BookSwitchPopup(view, (int) width, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setCloseText(textTop);
        popup.setOpenText(textBottom);
        // The current choice is highlighted only once the detail has loaded. The anchor decides
        // which setting is shown.
        if (booklist != null) {
            if (rightContentTv == anchor) {
                selectReplenishOption(popup);
            } else if (switchIcon == anchor) {
                selectVisibilityOption(popup);
            }
        }
        popup.setClickListener(new BookSwitchPopup.OnSwitchClickListener() {

            @Override
            public void onClick(View v) {
                // The popup closes before the click is handled, so a throttled or rejected tap
                // still dismisses it.
                popup.dismiss();
                if (v == popup.getOpenView()) {
                    if (Throttle.isFastClick()) {
                        return;
                    }
                    if (anchor == rightContentTv) {
                        // 是否需要加书
                        if (booklist == null) {
                            APP.showToast(R.string.tip_net_error);
                            return;
                        }
                        // The local flag is changed before the request, and updateBookList is
                        // given the whole booklist, so the request carries the new value. The
                        // icon changes only after the server answers "ok".
                        booklist.listInfo.canAdd = "yes";
                        selectReplenishOption(popup);
                        BookListRequest bk = new BookListRequest();
                        bk.updateBookList(booklist, new OnHttpEventListener() {

                            @Override
                            public void onHttpEvent(HttpChannel task, int msgType,
                                                    Object rs) {
                                // msgType 0 is treated as a failed request. Only a "msg" of "ok",
                                // compared without case, counts as success.
                                if (msgType == 0) {
                                    APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                                } else if (msgType == 5) {
                                    try {
                                        if (rs != null) {
                                            String data = (String) rs;
                                            JSONObject jo = new JSONObject(data);
                                            String msg = jo.getString("msg");
                                            if ("ok".equalsIgnoreCase(msg)) {
                                                dataChanged = true;
                                                APP.showToast(APP.getString(R.string.booklist_detail_name_can_add));
                                                runOnUiThread(new Runnable() {

                                                    @Override
                                                    public void run() {
                                                        setTagIcon(R.drawable.booklist_replenish_open);
                                                    }
                                                });

                                            }
                                        } else {
                                            APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                                        }

                                    } catch (Exception e) {
                                        APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                                    }
                                }

                            }
                        });
                    } else if (anchor == switchIcon) {
                        if (booklist == null) {
                            APP.showToast(R.string.tip_net_error);
                            return;
                        }
                        // Visibility is kept in listInfo.items as "public" or "private". Share
                        // icon visibility and the switch icon both follow that value.
                        booklist.listInfo.items = "public";
                        selectVisibilityOption(popup);
                        BookListRequest bk = new BookListRequest();
                        bk.updateBookList(booklist, new OnHttpEventListener() {

                            @Override
                            public void onHttpEvent(HttpChannel task, int msgType,
                                                    Object rs) {
                                if (msgType == 0) {
                                    APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                                } else if (msgType == 5) {
                                    try {
                                        if (rs != null) {
                                            String data = (String) rs;
                                            JSONObject jo = new JSONObject(data);
                                            String msg = jo.getString("msg");
                                            if ("ok".equalsIgnoreCase(msg)) {
                                                dataChanged = true;
                                                APP.showToast(APP.getString(R.string.booklist_detail_name_all_see));
                                                runOnUiThread(new Runnable() {

                                                    @Override
                                                    public void run() {

                                                        shareIcon.setVisibility(View.VISIBLE);
                                                        switchIcon.setImageResource(R.drawable.booklist_switch_icon_visible);
                                                    }
                                                });

                                            }
                                        } else {
                                            APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                                        }

                                    } catch (Exception e) {
                                        APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                                    }
                                }

                            }
                        });

                    }
                } else if (v == popup.getCloseView()) {
                    if (Throttle.isFastClick()) {
                        return;
                    }
                    if (anchor == rightContentTv) {
                        // 是否需要加书
                        if (booklist == null) {
                            APP.showToast(R.string.tip_net_error);
                            return;
                        }
                        // Same flow as the open branch, with "no" sent. The closed icon is set
                        // only after an "ok" reply.
                        booklist.listInfo.canAdd = "no";
                        selectReplenishOption(popup);
                        BookListRequest bk = new BookListRequest();
                        bk.updateBookList(booklist, new OnHttpEventListener() {

                            @Override
                            public void onHttpEvent(HttpChannel task, int msgType,
                                                    Object rs) {
                                if (msgType == 0) {
                                    APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                                } else if (msgType == 5) {
                                    try {
                                        if (rs != null) {
                                            String data = (String) rs;
                                            JSONObject jo = new JSONObject(data);
                                            String msg = jo.getString("msg");
                                            if ("ok".equalsIgnoreCase(msg)) {
                                                dataChanged = true;
                                                APP.showToast(APP.getString(R.string.booklist_detail_name_can_not_add));
                                                runOnUiThread(new Runnable() {

                                                    @Override
                                                    public void run() {
                                                        setTagIcon(R.drawable.booklist_replenish_close);
                                                    }
                                                });

                                            }
                                        } else {
                                            APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                                        }

                                    } catch (Exception e) {
                                        APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                                    }
                                }

                            }
                        });
                    } else if (anchor == switchIcon) {
                        if (booklist == null) {
                            APP.showToast(R.string.tip_net_error);
                            return;
                        }
                        // Same flow as the public branch. After an "ok" reply the share icon is
                        // hidden and the invisible switch image is shown.
                        booklist.listInfo.items = "private";
                        selectVisibilityOption(popup);
                        BookListRequest bk = new BookListRequest();
                        bk.updateBookList(booklist, new OnHttpEventListener() {

                            @Override
                            public void onHttpEvent(HttpChannel task, int msgType,
                                                    Object rs) {
                                if (msgType == 0) {
                                    APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                                } else if (msgType == 5) {
                                    try {
                                        if (rs != null) {
                                            String data = (String) rs;
                                            JSONObject jo = new JSONObject(data);
                                            String msg = jo.getString("msg");
                                            if ("ok".equalsIgnoreCase(msg)) {
                                                dataChanged = true;
                                                APP.showToast(APP.getString(R.string.booklist_detail_name_self_see));
                                                runOnUiThread(new Runnable() {

                                                    @Override
                                                    public void run() {
                                                        shareIcon.setVisibility(View.GONE);
                                                        switchIcon.setImageResource(R.drawable.booklist_switch_icon_invisible);
                                                    }
                                                });

                                            }
                                        } else {
                                            APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                                        }

                                    } catch (Exception e) {
                                        APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                                    }
                                }

                            }
                        });

                    }

                }
            }

        });
        // Any exception from showing the popup is swallowed, and the tap then shows nothing.
        try {
            popup.showAsDropDown(anchor, x, y);
        } catch (Exception e) {

        }
    }
}
