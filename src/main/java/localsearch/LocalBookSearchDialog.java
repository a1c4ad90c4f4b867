/*
 * Shows a full-width search panel that filters local books as the user types and reports taps on
 * results through OpenBookListener. onCreate sets the inflated layout, sizes the window, binds
 * views and listeners and adds a footer, in that order because each step needs fields from the one
 * before. Every text change runs LocalBookSearch.getInstance().search and switches between the
 * result list, a no-match panel with the query highlighted, and hidden results. show first makes
 * sure the pinyin data has been built once, tracked by the "QuanPinUpdate" flag in SPHelperTemp;
 * dismiss clears the query, the adapter and the listener.
 */
package localsearch;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gh.BookHolder;
import gh.DownloadState;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.JNI.parser.Positon;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.bookshelf.search.SearchLocalBookUtil;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.ui.extension.view.ImageView_EX_TH;
import com.torbedor.iReader.ui.extension.view.ThemeLinearLayout;
import com.torbedor.iReader.ui.extension.view.ThemeRelativeLayout;
import com.torbedor.read.R;

import convert.NumberConverter;

public class LocalBookSearchDialog extends Dialog {

    /**
     * Shows a barcode icon while the input is empty and a delete icon once it holds text. Its
     * click only clears the input, and only when hasQuery is set.
     */
    public ImageView           scanButton;
    /**
     * A transparent button that closes the dialog. It is visible while the input is empty or blank
     * and gone while a real query is shown.
     */
    public Button              dismissButton;
    public View                divider;
    /**
     * True whenever the input holds any character, spaces included, so a blank query still shows
     * the delete icon.
     */
    public boolean             hasQuery;
    /**
     * Created on the first query that has results, and set back to null by clearSearch.
     */
    public SearchResultAdapter adapter;
    /**
     * Shared by the title-bar button and the list footer button. It returns early while
     * bookListView is unbound, and failures while opening search are only printed.
     */
    public View.OnClickListener      bookCityClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            try {
                if (bookListView == null) {
                    return;
                }
                BEvent.event("search01");
                PluginFactory.openSearch(APP.getCurrActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    public View.OnClickListener      clearClickListener    = new View.OnClickListener() {
        public void onClick(View v) {
            // 输入框有内容时点击清空查询条件
            if (hasQuery) {
                searchInput.setText("");
            }
        }
    };
    public TextWatcher               textWatcher           = new TextWatcher() {
        public void afterTextChanged(Editable s) {
            // Inputs of ten or more characters only raise a toast; the text is still searched
            // below.
            if (s.length() >= 10) {
                APP.showToast(R.string.search_input_limit);
            }
            // Shown first on every change, and hidden again only when the query has non-space
            // characters.
            dismissButton.setVisibility(View.VISIBLE);
            if (s.toString().length() != 0) {
                hasQuery = true;
                scanButton.setImageResource(R.drawable.search_delete_icon);
                divider.setVisibility(View.INVISIBLE);
            } else {
                hasQuery = false;
                scanButton.setImageResource(R.drawable.barcode);
                divider.setVisibility(View.VISIBLE);
            }
            // A query counts as real only if it has a character other than whitespace. Blank input
            // hides the list and the no-match panel instead of searching.
            if (!"".equals(s.toString()) && s.toString().trim().length() != 0) {
                dismissButton.setVisibility(View.GONE);
                bookListView.setBackgroundColor(APP.getResources().getColor(R.color.color_list_bg));
                LocalBookSearch.getInstance().search(s.toString());
                // A null cursor and an empty cursor both lead to the no-match panel.
                if (LocalBookSearch.getInstance().getBookCursor() == null || LocalBookSearch.getInstance().getBookCursor().getCount() <= 0) {
                    promptText.setText(APP.getString(R.string.search_no_data) + s.toString() + APP.getString(R.string.search_no_data_other));
                    SpannableStringBuilder spanString = new SpannableStringBuilder(promptText.getText().toString());
                    ForegroundColorSpan fcspan = new ForegroundColorSpan(Color.parseColor("#e8554d"));
                    // The span starts right after the no-data prefix and is as long as the query,
                    // so only the typed text is coloured. With a 5-character prefix and the query
                    // "abc", characters 5, 6 and 7 are coloured.
                    spanString.setSpan(fcspan, APP.getString(R.string.search_no_data).length(), s.toString().length() + APP.getString(R.string.search_no_data).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    promptText.setText(spanString);
                    bookListView.setVisibility(View.GONE);
                    noMatchLayout.setVisibility(View.VISIBLE);
                } else {
                    bookListView.setVisibility(View.VISIBLE);
                    noMatchLayout.setVisibility(View.GONE);
                    // The adapter reads the shared search results on every call, so after the
                    // first query notifyDataSetChanged is enough to show new matches.
                    if (adapter == null) {
                        adapter = new SearchResultAdapter(appContext);
                        bookListView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
            } else {
                bookListView.setBackgroundColor(APP.getResources().getColor(R.color.search_harf_transparent_bg));
                hideResults();
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    };
    public EditText                  searchInput;
    public Button                    bookCityButton;
    public ImageView_EX_TH           backButton;
    public ListView             bookListView;
    public RelativeLayout            noMatchLayout;
    public TextView              promptText;
    public ThemeRelativeLayout       backgroundLayout;
    public ThemeLinearLayout         titleBar;
    public InputMethodManager   inputMethodManager;
    public OpenBookListener          openBookListener;
    public Context                   appContext;
    public WindowManager             windowManager;
    public View                 contentView;
    public PinyinUpdateThread   pinyinUpdateThread;
    /**
     * Receives the message sent 200 ms after the pinyin update ends. The handler is bound to the
     * thread that builds the dialog, so the progress dialog and keyboard are handled there, not on
     * the update thread. The keyboard opens only if the dialog is still showing.
     */
    public Handler               handler               = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            APP.hideProgressDialog();
            if (isShowing()) {
                // 拼音更新完毕后弹出输入法
                showKeyboard();
            }
        }
    };
    /**
     * Keeps the tapped row so fillReadStatus can fall back to it when called without a view. It
     * then hands the row's BookHolder to the listener, if one is set.
     */
    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            clickedView = view;
            BookHolder bookHolder = (BookHolder) parent.getItemAtPosition(position);

            if (openBookListener != null) {
                openBookListener.onOpenBook(bookHolder);
            }
        }
    };
    /**
     * Reset to null only at the end of fillReadStatus's progress branch. The downloading and
     * paused branches return first and leave it set.
     */
    public View                clickedView;

    /**
     * Sets neither appContext nor contentView. onCreate passes contentView to setContentView and
     * the adapter is built from appContext, so only the (Context, int) constructor prepares both.
     */
    public LocalBookSearchDialog(Context context) {
        super(context);
    }

    public LocalBookSearchDialog(Context context, int theme) {
        super(context, theme);
        appContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.search_localbook_dialog, null);
        contentView = v;

    }

    public LocalBookSearchDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Needs an adapter to exist. With results it just redraws; with none it shows the generic
     * no-data prompt instead of the query-specific one.
     */
    public void refreshResults() {
        int resultCount = adapter.getCount();
        if (resultCount != 0) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
            promptText.setText(APP.getString(R.string.search_no_data_prompt));
            bookListView.setVisibility(View.GONE);
            noMatchLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Must follow setupWindow, which sets the windowManager used below for the dismiss button's
     * height.
     */
    public void bindViews() {
        bookListView = ( ListView ) findViewById(R.id.lv_search_books);
        backgroundLayout = ( ThemeRelativeLayout ) findViewById(R.id.search_bg_ID);
        titleBar = ( ThemeLinearLayout ) findViewById(R.id.search_titlebar);
        searchInput = ( EditText ) findViewById(R.id.et_search);
        scanButton = ( ImageView ) findViewById(R.id.ibtn_scan);
        dismissButton = ( Button ) findViewById(R.id.bt_dismiss);
        divider = findViewById(R.id.line);
        noMatchLayout = ( RelativeLayout ) findViewById(R.id.rl_search_nomatch);
        promptText = ( TextView ) findViewById(R.id.tv_prompt);
        backButton = ( ImageView_EX_TH ) findViewById(R.id.ibtn_back);
        bookCityButton = ( Button ) findViewById(R.id.bt_search_to_bookcity);

        dismissButton.setBackgroundColor(APP.getResources().getColor(R.color.transparent));
        // Sized to the full display height, so the transparent button fills the panel while it is
        // visible.
        dismissButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, windowManager.getDefaultDisplay().getHeight()));

        backButton.setScaleType(ImageView.ScaleType.CENTER);
    }

    public void addFooter() {
        // 设置footer view
        View footer = View.inflate(appContext, R.layout.search_localbook_foot, null);
        Button bt = ( Button ) footer.findViewById(R.id.bt_go_city);
        bt.setOnClickListener(bookCityClickListener);
        bookListView.addFooterView(footer);
    }

    /**
     * Sizes the window to the display width and to the display height minus IMenu.MENU_HEAD_HEI,
     * anchored to the top. On a display 1920 pixels tall with a head height of 100, the window is
     * 1820 pixels tall.
     */
    public void setupWindow() {
        windowManager = ( WindowManager ) appContext.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = windowManager.getDefaultDisplay().getWidth();
        lp.height = windowManager.getDefaultDisplay().getHeight() - IMenu.MENU_HEAD_HEI;
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.TOP);
    }

    /**
     * Clearing the input fires textWatcher with empty text, which resets the icon and hasQuery
     * before the adapter is dropped. The listener is removed, so the next showing needs a new one
     * set.
     */
    @Override
    public void dismiss() {
        // 清除数据
        hideResults();
        clearSearch();
        this.setOpenBookListener(null);
        super.dismiss();
    }

    /**
     * Until the pinyin update has finished, every back key event, press or release, closes the
     * dialog at once and is consumed. After that, back keys get the normal dialog handling.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        if (!SPHelperTemp.getInstance().getBoolean("QuanPinUpdate",false) && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    public void bindListeners() {
        bookCityButton.setOnClickListener(bookCityClickListener);
        scanButton.setOnClickListener(clearClickListener);
        searchInput.addTextChangedListener(textWatcher);
        bookListView.setOnItemClickListener(itemClickListener);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 隐藏软键盘
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                dismiss();
            }
        });
        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        bookListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // 滚动时隐藏软键盘
                    case SCROLL_STATE_FLING:
                    case SCROLL_STATE_TOUCH_SCROLL:
                        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

    }

    /**
     * setText fires textWatcher, which hides the results. The adapter is then detached and
     * dropped, so the next real query creates a new one.
     */
    public void clearSearch() {
        searchInput.setText("");
        bookListView.setAdapter(null);
        adapter = null;
    }

    //刷新书籍阅读状态
    public void refreshBookView(String mBookPathName, boolean ischange) {
        // A null or empty path does nothing. Otherwise only the rows now on screen are scanned,
        // using the BookHolder tag SearchResultAdapter set on each row, and only the first row
        // whose file path matches is updated.
        if (mBookPathName == null || mBookPathName.equals("")) {
            return;
        }
        final int childCount = bookListView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = bookListView.getChildAt(i);
            if (child == null) {
                continue;
            }
            final BookHolder bookHolder = (BookHolder) child.getTag(R.id.search_book_holder_tag);
            if (bookHolder == null) {
                continue;
            }
            //找到对应的书
            if (bookHolder.filePath.equals(mBookPathName)) {
                //重新设置阅读状态
                DownloadState bookProgress = LocalBookSearch.getInstance().getBookCursor().getProgress(bookHolder.filePath);
                // Progress and status are copied into the holder's existing state object, which is
                // the same object held in the search results.
                bookHolder.downloadState.progress = bookProgress.progress;
                bookHolder.downloadState.status = bookProgress.status;

                // A missing cover path is filled from the book path, the same way loadBooks does
                // it.
                if (TextUtils.isEmpty(bookHolder.coverPath)) {
                    bookHolder.coverPath = PATH.getCoverJpgPath(mBookPathName);
                }
                fillReadStatus((LinearLayout) child, bookHolder);
                break;
            }
        }
    }

    /**
     * Does nothing unless there are search results. Otherwise it reloads the read percent and
     * position from DBAdapter into translator and tags, the fields loadBooks filled, and rewrites
     * the row's progress text. When item is null it works on the last tapped row.
     */
    public void fillReadStatus(View item, BookHolder bookHolder) {
        if (adapter == null || adapter.getResults() == null || adapter.getResults().size() == 0)
            return;
        String strLce = "";
        BookItem book = DBAdapter.getInstance().queryBook(bookHolder.filePath);
        bookHolder.translator = book.mReadPercent + strLce;
        bookHolder.tags = book.mReadPosition;

        TextView percentText;
        if (item == null) {
            percentText = (( TextView ) (( LinearLayout ) clickedView).findViewById(R.id.tv_book_readpercent));
        } else {
            percentText = (( TextView ) (( LinearLayout ) item).findViewById(R.id.tv_book_readpercent));
        }
        int state = bookHolder.downloadState.status;
        if (state == 1) {
            percentText.setText(APP.getString(R.string.search_downloading));
            return;
        } else if (state == 2) {
            percentText.setText(APP.getString(R.string.search_pausing));
            return;
        } else {
            // 按书籍类型显示阅读进度
            switch (bookHolder.type) {
                // Only these types get text here; any other type, such as 11, 13 or 14, keeps
                // whatever text the row already had.
                case 1:
                case 2:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    percentText.setText(APP.getString(R.string.search_read) + SearchLocalBookUtil.formatPercent(Float.valueOf(NumberConverter.toNumber(bookHolder.translator))) + "%");
                    break;
                case 3:
                    percentText.setText("");
                    break;
                case 10:
                    // The stored chapter index counts from zero, so index 4 reads as chapter 5.
                    Positon pos = Positon.createFromString(bookHolder.tags);
                    int currentChapter = pos.mChapIndex;
                    percentText.setText(APP.getString(R.string.search_read_to) + (currentChapter + 1) + APP.getString(R.string.search_chapter));
                    break;
                case 12:
                    // The stored number is shown plus one as the page: a stored 9 reads as page
                    // 10.
                    percentText.setText(APP.getString(R.string.search_read_to) + SearchLocalBookUtil.formatInteger(Float.valueOf(NumberConverter.toNumber(bookHolder.translator) + 1.0F)) + APP.getString(R.string.search_pager));
                    break;
            }
        }
        clickedView = null;
    }

    /**
     * Each step depends on the one before it: the layout must be set before views are found, and
     * bindViews reads the windowManager that setupWindow assigns.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        setupWindow();
        bindViews();
        bindListeners();
        addFooter();
    }

    public void show() {
        super.show();
        // 设置透明背景
        bookListView.setBackgroundColor(APP.getResources().getColor(R.color.search_harf_transparent_bg));

        applyTheme();
        // If the pinyin data is already built, the keyboard opens at once. Otherwise the update
        // runs at most once per dialog, behind a progress dialog that the handler hides when the
        // update ends.
        if (SPHelperTemp.getInstance().getBoolean("QuanPinUpdate",false)) {
            showKeyboard();
        } else {
            if (pinyinUpdateThread == null) {
                APP.showProgress(APP.getString(R.string.search_quanpin_init), null, null);
                pinyinUpdateThread = new PinyinUpdateThread();
                pinyinUpdateThread.setCallback(new PinyinUpdateListener() {
                    @Override
                    public void onUpdateFinished() {
                        // Called on the update thread, so the UI work is posted to handler, 200 ms
                        // later.
                        handler.sendEmptyMessageDelayed(0, 200);
                    }
                });
                pinyinUpdateThread.startUpdate();
            }
        }
    }

    public void setOpenBookListener(OpenBookListener listener) {
        openBookListener = listener;
    }

    public void hideResults() {
        bookListView.setVisibility(View.GONE);
        noMatchLayout.setVisibility(View.GONE);
    }

    public void applyTheme() {
        backgroundLayout.applyBackground();
        titleBar.applyBackground();
        backButton.refresh();
    }

    /**
     * The only place inputMethodManager is assigned, so the back button and the scroll listener
     * rely on this having run. The window is asked to show the keyboard, then showSoftInput and
     * toggleSoftInput are called in turn.
     */
    public void showKeyboard() {
        // 默认弹出输入法
        searchInput.setFocusableInTouchMode(true);
        searchInput.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        inputMethodManager = ( InputMethodManager ) appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(searchInput, 0);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
