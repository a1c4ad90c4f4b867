/*
 * Presents a top-anchored search dialog over a list of local file items. It narrows the list by
 * typed keyword, matched on name or pinyin, or by formats picked in a filter popup, and it opens,
 * imports, renames or deletes the items. Typing drives filterByKeyword through a TextWatcher and
 * the popup drives filterByFormats through KeywordListener; both rebuild the same filteredItems
 * list, reset the selection count and push the list into one lazily created adapter.
 * updateSelectedCount switches between the search bar and the edit bars through enterSearchMode
 * and exitSearchMode. Import and delete go through LocalFileManager, whose callbacks notify
 * callBack directly and post progress and toast work through handler. showProgress and
 * dismissProgress share the single progressDialog field, and the filters need the view fields that
 * onCreate fills.
 */
package localsearch;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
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

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.local.fileindex.FileIndexEditAdapter;
import com.torbedor.iReader.local.filelocal.LocalFileHelper;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_HTML;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.ui.extension.dialog.BaseDialog;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.extension.pop.ZYMenuPopWindow;
import com.torbedor.iReader.ui.extension.view.SearchTextView;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.read.R;

import action.ActionItem;
import layout.ViewInflater;
import listener.IActionListener;
import listener.OnDispatchTouchListener;
import im.LoadingDialog;
import office.ReaderManager;
import popup.FileFilterPopup;
import filter.FilterListener;
import localfile.FileItem;
import localfile.LocalFileManager;
import app.bookshelf.IntentRouter;
import app.log.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Search dialog over the local file index. It filters allItems by keyword or by format into
 * filteredItems, shown through a single FileIndexEditAdapter. A selection count above zero switches
 * the top and bottom bars into edit mode.
 */
public class SearchLocalIndexDialog extends BaseDialog {
    /**
     * Receives imports, deletions and renames; every use below checks it for null first, so
     * passing null is allowed.
     */
    public SearchCallback callBack;
    public Activity activity;
    /**
     * Posts progress-dialog and toast work from LocalFileManager callbacks, and is handed to each
     * FileIndexEditAdapter created here; it is used without a null check.
     */
    public Handler handler;
    /**
     * Source list that both filters only scan and never modify. The back button sets it to null,
     * and after that every filter yields an empty result.
     */
    public ArrayList<FileItem> allItems; // 所有本地文件列表
    /**
     * Created on the first filter and afterwards cleared in place, so the same instance stays
     * shared with the adapter. Deletions also remove entries from it directly.
     */
    public ArrayList<FileItem> filteredItems; // 过滤后的文件列表
    /**
     * Null until showKeyboard first runs; every hide path checks it before use.
     */
    public InputMethodManager imm;
    public FileIndexEditAdapter adapter;
    /**
     * Window height applied in onCreate; the width is always match-parent.
     */
    public int height;

    public View contentView;
    public ZYShadowLinearLayout shadowBar;
    public TextView addCountView;
    public RelativeLayout titleLayout;
    public EditText searchInput;
    public TextView addView;
    public ListView listView;
    public LinearLayout emptyView;
    public SearchTextView promptView;

    public ImageView clearButton;
    public Button searchButton;
    public View backButton;
    public View moreButton;
    public TextView checkAllView;
    public View deleteView;
    /**
     * Item last tapped or long-tapped. The item menu, pickFile and the single-item add or delete
     * all act on it, so a later tap changes their target.
     */
    public FileItem selectedItem;
    public LoadingDialog progressDialog;
    /**
     * Set true once a tap has handed an item to a reader, including when the office reader reports
     * failure.
     */
    public boolean itemOpened;
    /**
     * Inside this class it changes only through updateSelectedCount, which also refreshes the
     * label and the bar mode.
     */
    public int selectedCount; // 选中的图书数量
    public View unselectView;
    /**
     * True while the edit bars replace the search bar. enterSearchMode and exitSearchMode return
     * early when it already holds their target value.
     */
    public boolean searchMode;
    public View searchTopContent;
    public View editTopContent;
    public View editBottomContent;

    /**
     * onItemsImported and onItemsDeleted are called straight from LocalFileManager's onLoaded and onDone,
     * before the handler post. They run on whichever thread delivers that callback, not
     * necessarily the UI thread.
     */
    public interface SearchCallback {
        void onItemsImported(ArrayList<FileItem> fileIndexItems);
        void onItemsDeleted(ArrayList<FileItem> books);
        void onFileChosen(String file, String action);
    }

    /**
     * The layout is inflated here but attached only in onCreate, so the view fields stay null
     * until the dialog is created.
     */
    public SearchLocalIndexDialog(Activity activity, ArrayList<FileItem> allFiles, Handler handler,
            SearchCallback callBack, int height) {
        super(activity);
        this.activity = activity;
        this.handler = handler;
        allItems = allFiles;
        this.callBack = callBack;
        this.height = height;
        contentView = LayoutInflater.from(activity).inflate(R.layout.search_localindex_dialog, null);
    }

    /**
     * Same as the other constructor, but passes an explicit theme to BaseDialog.
     */
    public SearchLocalIndexDialog(Activity activity, int theme, ArrayList<FileItem> allFiles, Handler handler,
            SearchCallback callBack, int height) {
        super(activity, theme);
        this.activity = activity;
        this.handler = handler;
        allItems = allFiles;
        this.callBack = callBack;
        this.height = height;
        contentView = LayoutInflater.from(activity).inflate(R.layout.search_localindex_dialog, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.OPAQUE);
        setContentView(contentView);

        // Pins the window to the top edge at full width and the given height; setAttributes must
        // run afterwards for the changed params to apply.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = height;
        getWindow().setGravity(Gravity.TOP);
        getWindow().setAttributes(layoutParams);
        // bindViews must run before bindListeners, which dereferences the views it finds.
        // updateAddCount then writes the current count into the label.
        bindViews();
        bindListeners();
        updateAddCount();
    }

    public final void bindViews() {
        shadowBar = (ZYShadowLinearLayout) findViewById(R.id.ll_search_bar);
        titleLayout = (RelativeLayout) findViewById(R.id.public_title_layout_ID);
        backButton = findViewById(R.id.search_back);
        moreButton = findViewById(R.id.public_top_btn_r);
        clearButton = (ImageView) findViewById(R.id.ivDelete);
        // Starts hidden because the field starts empty; the TextWatcher shows it again once text
        // exists.
        clearButton.setVisibility(View.INVISIBLE);
        searchInput = (EditText) findViewById(R.id.et_search);
        listView = (ListView) findViewById(R.id.lv_search_books);
        emptyView = (LinearLayout) findViewById(R.id.llNotResult);
        promptView = (SearchTextView) findViewById(R.id.tv_prompt);
        searchButton = (Button) findViewById(R.id.bt_search_to_bookcity);
        checkAllView = (TextView) findViewById(R.id.local_book_check_all);
        deleteView = findViewById(R.id.local_book_delete);
        addView = (TextView) findViewById(R.id.local_book_add);
        addCountView = (TextView) findViewById(R.id.local_book_add_num);
        unselectView = findViewById(R.id.local_book_unselect);

        searchTopContent = findViewById(R.id.search_book_top_content);
        editTopContent = findViewById(R.id.search_edit_top_content);
        editBottomContent = findViewById(R.id.search_edit_bottom_content);
    }

    public final void bindListeners() {
        // 点击搜索框以外的区域时，隐藏键盘
        shadowBar.setDispatchTouchListener(new OnDispatchTouchListener() {
            @Override
            public void onDispatchTouch(MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    Rect rect = new Rect();
                    int[] location = new int[2];
                    searchInput.getLocationOnScreen(location);
                    // The input's bounds and the touch use the same screen coordinates. For
                    // example, an input at (40,100) sized 600x80 gives the rect
                    // (40,100)-(640,180), and a tap at (700,120) falls outside it and hides the
                    // keyboard.
                    rect.set(location[0], location[1], location[0] + searchInput.getWidth(), location[1] + searchInput.getHeight());
                    int clickX = (int) motionEvent.getRawX();
                    int clickY = (int) motionEvent.getRawY();

                    if (!rect.contains(clickX, clickY)) {
                        hideKeyboard();
                    }
                }
            }
        });

        // 监听输入的文字变化
        searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including setText("") from the clear button and from the
                // filter popup, so each of those also resets the selection and the list.
                if (s.toString().length() != 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.INVISIBLE);
                }
                filterByKeyword(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });

        // 监听键盘的搜索键
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key is consumed, and it just hides the keyboard, because
                // filtering already happened on each edit. Other actions return false and are left
                // to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Hides the keyboard using the clicked view's token, closes the dialog, then drops
                // both lists. If the dialog is shown again, the keyword filter finds nothing until
                // allItems is set again.
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                dismiss();
                filteredItems = null;
                allItems = null;
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                searchInput.setText("");
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    // Leaves local search: logs a search event tagged with this dialog's position
                    // and opens the search screen on the current activity. Any exception is
                    // printed and swallowed.
                    if (APP.getCurrActivity() != null) {
                        HashMap<String, String> hashMap = new HashMap<String, String>();
                        hashMap.put("pos", "dialog_file_index_search");
                        BEvent.event("search", hashMap);
                        PluginFactory.openSearch(APP.getCurrActivity());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The popup drops down from the title bar, shifted right by the bar's full width.
                // Formats chosen in it reach filterByFormats through KeywordListener.
                FileFilterPopup popupWindow = new FileFilterPopup(ViewInflater.inflate(IreaderApplication.getInstance(), R.layout.file_scan), false);
                popupWindow.setAnimationStyle(R.style.pop_top_in_animation);
                popupWindow.showAsDropDown(titleLayout, titleLayout.getWidth(), 0);
                popupWindow.setListener(new KeywordListener());
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                FileIndexEditAdapter adapter2 = (FileIndexEditAdapter) listView.getAdapter();
                selectedItem = adapter2.getItem(position);

                // Opening stops here with a toast when there is no SD card or too little free
                // space.
                if (checkStorage()) return;

                Class<?> cls = null;
                // Chooses how to open the item: kinds 10 or 2 use the HTML browser, kind 12 uses a
                // class loaded by name from the PDF plugin, kinds 13 to 21 go to the office reader
                // and return early, and everything else uses the TXT browser.
                if (selectedItem.isKind10() || selectedItem.isKind2()) {
                    cls = Activity_BookBrowser_HTML.class;
                } else if (selectedItem.isKind12()) {
                    // A missing PDF plugin shows the download prompt and opens nothing. Any
                    // Throwable while loading the plugin or its class is printed and also abandons
                    // the open.
                    if (!PluginManager.isInstall("pluginwebdiff_pdf")) {
                        LocalFileHelper.getInstance().confirmDownloadPdf(activity);
                        return;
                    }
                    try {
                        PluginManager.loadLastVersionDiffPlugin("pluginwebdiff_pdf");
                        cls = IreaderApplication.getInstance().getClassLoader().loadClass("com.torbedor.iReader.PDF2.ui.ActivityPDF2");
                    } catch (Throwable th) {
                        th.printStackTrace();
                        return;
                    }
                } else if (selectedItem.isKind13to21()) {
                    // Without the office plugin, only the install prompt appears. With it,
                    // ReaderManager opens the file itself, a failure toast shows if it returns
                    // false, and openBookOrFile below is never reached.
                    if (!PluginFactory.createPlugin("plugin_office").isInstall(0.0, false)) {
                        IntentRouter.promptOfficePluginInstall();
                        return;
                    } else {
                        if (!ReaderManager.openBook(selectedItem.filePath)) {
                            APP.showToast(R.string.tip_openbook_fail);
                        }
                        itemOpened = true;
                        return;
                    }
                } else {
                    cls = Activity_BookBrowser_TXT.class;
                }

                // The chosen class is cast unchecked to an Activity subclass; every branch that
                // reaches this line set it to an activity class or a class loaded by name.
                LocalFileHelper.getInstance().openBookOrFile(activity, selectedItem.type, selectedItem.filePath, (Class<? extends Activity>) cls);
                itemOpened = true;
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                FileIndexEditAdapter adapter2 = (FileIndexEditAdapter) listView.getAdapter();
                selectedItem = adapter2.getItem(position);

                // Header rows get no menu. The add entry is offered only when the item is neither
                // already added nor of display type 11. Returning true consumes the long press.
                if (selectedItem != null && !selectedItem.isHeader()) {
                    showItemMenu(view, (selectedItem.added || selectedItem.getDisplayType() == 11) ? false : true);
                }
                return true;
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Starting a drag or a fling hides the keyboard; a return to idle is ignored.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL || scrollState == SCROLL_STATE_FLING) {
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        // The four edit-bar actions share clickListener, which dispatches on view id.
        checkAllView.setOnClickListener(clickListener);
        deleteView.setOnClickListener(clickListener);
        addView.setOnClickListener(clickListener);
        unselectView.setOnClickListener(clickListener);
    }

    /**
     * Receives the format names chosen in the filter popup.
     */
    public class KeywordListener implements FilterListener {
        public KeywordListener() {
        }

        @Override
        public void onFilterSelected(String[] scans) {
            // A null or empty pick does nothing. Clearing the text first runs filterByKeyword("")
            // through the TextWatcher, which empties the list and makes it visible;
            // filterByFormats must come after it, or the cleared text would wipe the format
            // result.
            if (scans != null && scans.length != 0) {
                searchInput.setText("");
                filterByFormats(scans);
            }
        }
    }

    /**
     * Keeps each non-header item whose type matches any chosen format. For example, ["TXT","PDF"]
     * gives typeIds [4,12]: an item of type 12 is kept and one of type 10 is dropped. List and
     * empty-view visibility are left as they are.
     */
    public final void filterByFormats(String[] formats) {
        updateSelectedCount(0);
        if (adapter != null) {
            adapter.clearSelectionQuiet();
        }

        if (filteredItems == null) {
            filteredItems = new ArrayList<FileItem>();
        } else {
            filteredItems.clear();
        }

        // 将格式名称转换为文件类型
        int[] typeIds = new int[formats.length];
        // A name not among the seven listed keeps the array default 0 in its slot, which then
        // matches items whose type is 0.
        for (int i = 0; i < formats.length; i++) {
            if (formats[i].equals("EBK2")) {
                typeIds[i] = 8;
            } else if (formats[i].equals("EBK3")) {
                typeIds[i] = 11;
            } else if (formats[i].equals("TXT")) {
                typeIds[i] = 4;
            } else if (formats[i].equals("EPUB")) {
                typeIds[i] = 10;
            } else if (formats[i].equals("CHM")) {
                typeIds[i] = 2;
            } else if (formats[i].equals("UMD")) {
                typeIds[i] = 5;
            } else if (formats[i].equals("PDF")) {
                typeIds[i] = 12;
            }
        }

        if (allItems != null && allItems.size() > 0) {
            for (FileItem item : allItems) {
                if (!item.isHeader()) {
                    for (int j = 0; j < typeIds.length; j++) {
                        if (item.type == typeIds[j]) {
                            filteredItems.add(item);
                            // Stops at the first matching type, so an item is added only once even
                            // when a format appears twice.
                            break;
                        }
                    }
                }
            }
        }

        // The first filter of either kind creates the adapter around the shared list, with 1 as
        // its third argument. Later filters pass the list back through replaceItemsAndNotify.
        if (adapter == null) {
            adapter = new FileIndexEditAdapter(filteredItems, handler, 1);
            listView.setAdapter(adapter);
        } else {
            adapter.replaceItemsAndNotify(filteredItems);
        }
        updateAddCount();
    }

    /**
     * Keeps non-header items whose name contains the keyword (case-sensitive) or whose pinyin
     * contains the upper-cased keyword. For example, "shu" matches pinyin "SHU". An empty keyword
     * leaves the list empty but visible, with no empty panel.
     */
    public final void filterByKeyword(String keyword) {
        updateSelectedCount(0);
        if (adapter != null) {
            adapter.clearSelectionQuiet();
        }

        if (filteredItems == null) {
            filteredItems = new ArrayList<FileItem>();
        } else {
            filteredItems.clear();
        }
        if (!TextUtils.isEmpty(keyword) && allItems != null && allItems.size() > 0) {
            for (FileItem item : allItems) {
                // Items with an empty name are skipped even when their pinyin would match.
                if (!item.isHeader() && !TextUtils.isEmpty(item.name)) {
                    if (item.name.contains(keyword)) {
                        filteredItems.add(item);

                    } else if (!TextUtils.isEmpty(item.pinyin) && item.pinyin.contains(keyword.toUpperCase())) {
                        filteredItems.add(item);
                    }
                }
            }
        }

        if (adapter == null) {
            adapter = new FileIndexEditAdapter(filteredItems, handler, 1);
            listView.setAdapter(adapter);
        } else {
            adapter.replaceItemsAndNotify(filteredItems);
        }
        updateAddCount();

        // There are three outcomes: an empty keyword shows the empty list, any match shows the
        // list, and no match hides the list and shows the prompt panel.
        if (TextUtils.isEmpty(keyword)) {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else if (filteredItems != null && filteredItems.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            String text = APP.getString(R.string.search_keywords_null);
            // The keyword is wrapped in quotes, and that same quoted string is passed as the part
            // of the formatted prompt to highlight.
            String slot = "\"" + keyword + "\"";
            promptView.setHighlightText(String.format(text, slot), slot);
        }
    }

    /**
     * Returns true when opening must stop: no card gives the error toast, and a card with too
     * little space gives the space toast. It returns false only when both checks pass.
     */
    public final boolean checkStorage() {
        if (!SDCARD.hasSdcard()) {
            ToastUtil.showResId(R.string.tip_sdcard_error);
        } else {
            if (!SDCARD.hasEnoughSpace()) {
                ToastUtil.showResId(R.string.storage_not_min_freeSpcae);
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public void show() {
        // Each show resets the count to zero, which returns the bars to search mode, and then asks
        // for the keyboard.
        super.show();
        updateSelectedCount(0);
        showKeyboard();
    }

    @Override
    public void onBackPressed() {
        // In edit mode, back leaves edit mode and clears the adapter's selection without closing
        // the dialog. Otherwise the default back handling runs.
        if (searchMode) {
            exitSearchMode();
            adapter.clearSelectionQuiet();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void dismiss() {
        // The adapter is still null if no filter has run since creation.
        super.dismiss();
        if (adapter != null) {
            adapter.clearSelectionQuiet();
        }
    }

    public final void showKeyboard() {
        // Makes the input take focus, asks the window to show the keyboard with pan adjustment,
        // and caches imm, which the hide paths rely on.
        searchInput.setFocusableInTouchMode(true);
        searchInput.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchInput, 0);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public final void hideKeyboard() {
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        }
    }

    /**
     * Delegates renaming selectedItem to LocalFileManager. On update, callBack receives the item's
     * filePath as read before updateItemPath runs, along with the new path, and then the adapter
     * row is updated.
     */
    public final void pickFile() {
        LocalFileManager.getInstance().rename(activity, selectedItem, new LocalFileManager.OnPathUpdateListener() {
            public void onPathUpdated(FileItem fileIndexItem, String filePath) {
                if (callBack != null) {
                    callBack.onFileChosen(fileIndexItem.filePath, filePath);
                }
                if (null != adapter) {
                    adapter.updateItemPath(fileIndexItem, filePath);
                }
            }
        });
    }

    public final void updateAddCount() {
        // Fills the file_add_num format with selectedCount; for example, a count of 3 puts 3 in
        // its placeholder.
        addCountView.setText(String.format(getContext().getResources().getString(R.string.file_add_num), selectedCount));
    }

    /**
     * Shows the edit top and bottom bars and hides the search top bar.
     */
    public final void enterSearchMode() {
        if (searchMode) return;

        searchMode = true;

        editTopContent.setVisibility(View.VISIBLE);
        editBottomContent.setVisibility(View.VISIBLE);

        searchTopContent.setVisibility(View.GONE);
    }

    /**
     * Any count above zero enters edit mode; zero or below leaves it. Each filter and each show
     * call this with 0.
     */
    public void updateSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
        updateAddCount();
        if (this.selectedCount > 0) {
            enterSearchMode();
        } else {
            exitSearchMode();
        }
    }

    /**
     * Shows the confirmation dialog with Boolean.FALSE as its data. The single-item menu passes
     * replaceShelf true, and the bulk add actions pass false.
     */
    public final void confirmImportDir(final ArrayList<FileItem> items, final boolean replaceShelf) {
        // 导入前弹出确认提示
        ListenerDialogEvent listener = new ListenerDialogEvent() {
            public void onEvent(int buttonId, Object tag, Object obj, int progress) {
                // Only button 1 with a true tag imports. obj is the dialog data (FALSE: files are kept) that
                // decides whether files are deleted, and it is logged as 1 or 0.
                if (buttonId == 1 && (Boolean) tag) {
                    boolean isDelete = (Boolean) obj;
                    if (isDelete) {
                        BEvent.event("loadin_dir", 1);
                    } else {
                        BEvent.event("loadin_dir", 0);
                    }

                    // items and replaceShelf are captured when the prompt opens, so the import
                    // uses that list object as it stands when the user confirms.
                    importDir(items, replaceShelf, isDelete);
                }
            }
        };

        APP.showDialog(APP.getString(R.string.tanks_tip), APP.getString(R.string.import_dir_content),
                R.array.alert_btn_d, listener, Boolean.FALSE);
    }

    /**
     * Hands the items and both flags to addToShelf; the progress dialog opens on onStart and
     * closes on onLoaded.
     */
    public final void importDir(ArrayList<FileItem> items, boolean replaceShelf, boolean deleteFile) {
        // onStart and onLoaded may arrive off the UI thread, so dialog and toast work is posted
        // through handler.
        LocalFileManager.getInstance().addToShelf(items, new LocalFileManager.ShelfAddCallback() {

            @Override
            public void onStart() {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        showProgress(APP.getString(R.string.add_book_shelf));
                    }
                });
            }

            @Override
            public void onLoaded(final ArrayList<FileItem> items,
                                 final int totalImportSize) {
                // callBack runs before the post, so it sees the imported items before the progress
                // dialog closes.
                if (callBack != null) {
                    callBack.onItemsImported(items);
                }
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        dismissProgress();
                        // The HTML-formatted tip receives the imported total; for example, 5 fills
                        // its placeholder with 5.
                        APP.showSpannedToast(Html.fromHtml(String.format(APP.getString(R.string.file_tip_add2shelf), totalImportSize)));
                        if (adapter != null) {
                            adapter.recountSelected();
                        }
                    }
                });
            }
        }, replaceShelf, deleteFile);
    }

    /**
     * Builds the local item menu, with isAdd deciding whether the add entry appears. Each entry is
     * matched by its fixed item id, and every action checks selectedItem for null before acting on
     * it.
     */
    public final void showItemMenu(View view, boolean isAdd) {
        ZYMenuPopWindow menu = new ZYMenuPopWindow();
        menu.setMenus(IMenu.initAliquotMenuLocal(isAdd));
        AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (id == 2131821771L) {
                    // 添加到书架
                    if (selectedItem != null) {
                        ArrayList<FileItem> items = new ArrayList<FileItem>();
                        items.add(selectedItem);
                        // A single-item add uses the same confirmation as the bulk add, but with
                        // replaceShelf true.
                        confirmImportDir(items, true);
                    }
                } else if (id == 2131821773L) {
                    if (selectedItem != null) {
                        pickFile();
                    }
                } else if (id == 2131821772L) {
                    // 删除
                    if (selectedItem != null) {
                        ArrayList<FileItem> items = new ArrayList<FileItem>();
                        items.add(selectedItem);
                        // A single-item delete asks for confirmation (true), while the bulk delete
                        // actions pass false.
                        deleteItems(items, true);
                    }
                }
            }
        };
        menu.setOnItemClick(itemClickListener);
        menu.show(view);
    }

    /**
     * Starts the delete through confirmDelete, passing the showDialog flag; the progress dialog
     * opens on onStart.
     */
    public final void deleteItems(ArrayList<FileItem> items, boolean showDialog) {
        LocalFileManager.getInstance().confirmDelete(activity, items, new LocalFileManager.TaskCallback() {

            public void onStart() {
                handler.post(new Runnable() {

                    public void run() {
                        showProgress(APP.getString(R.string.delete_book));
                    }
                });
            }

            public void onDone(final ArrayList<FileItem> items, final int totalSize) {
                if (null != filteredItems) {
                    // Deleted items leave the shared list on the callback thread, before the post,
                    // so the list is already trimmed when notifyDataSetChanged runs.
                    filteredItems.removeAll(items);
                }
                if (callBack != null) {
                    callBack.onItemsDeleted(items);
                }
                handler.post(new Runnable() {

                    public void run() {
                        dismissProgress();
                        APP.showToast(APP.getString(R.string.file_tip_delete));
                        // Lowers the adapter's selection count by totalSize before the list is
                        // redrawn.
                        adapter.decrementSelectedCount(totalSize);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }, showDialog);
    }

    /**
     * Delete and add both pass the adapter's full item list. Delete passes false, so confirmDelete
     * gets no dialog flag from this path.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.local_book_check_all) {
                adapter.selectAll();
            } else if (v.getId() == R.id.local_book_delete) {
                deleteItems(adapter.getItems(), false);
            } else if (v.getId() == R.id.local_book_add) {
                confirmImportDir(adapter.getItems(), false);
            } else if (v.getId() == R.id.local_book_unselect) {
                adapter.deselectAll();
            }
        }
    };

    /**
     * Type 3 toggles: when the selectable count equals selectedCount, everything is deselected;
     * otherwise everything is selected. For example, 5 selectable with 5 selected deselects all,
     * and 5 with 3 selected selects all.
     */
    public IActionListener actionListener = new IActionListener() {

        @Override
        public void onAction(View page, ActionItem chapter) {
            // 1：删除，3：全选或取消全选，4：加入书架
            switch (chapter.type) {
                case 1:
                    deleteItems(adapter.getItems(), false);
                    break;
                case 3:
                    if (adapter.countSelectable() == selectedCount) {
                        adapter.deselectAll();
                    } else {
                        adapter.selectAll();
                    }
                    break;
                case 4:
                    confirmImportDir(adapter.getItems(), false);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Mirrors enterSearchMode: hides both edit bars and restores the search top bar.
     */
    public void exitSearchMode() {
        if (!searchMode) return;

        searchMode = false;

        editTopContent.setVisibility(View.GONE);
        editBottomContent.setVisibility(View.GONE);

        searchTopContent.setVisibility(View.VISIBLE);
    }

    public boolean isSearchMode() {
        return searchMode;
    }

    /**
     * Reuses a single LoadingDialog, updates its message, and calls show only when it is not
     * already visible. The dismiss listener is set again on every call.
     */
    public final void showProgress(String text) {
        if (null == progressDialog) {
            progressDialog = new LoadingDialog(activity);
            progressDialog.setMessageText(text);
        } else {
            progressDialog.setMessageText(text);
        }

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        // Whichever way the loading dialog closes, both LocalFileManager busy flags are cleared.
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                LocalFileManager.getInstance().pathRunning = false;
                LocalFileManager.getInstance().readingRunning = false;
            }
        });
    }

    /**
     * Clearing the field makes the next showProgress build a fresh dialog. Dismissing a visible
     * dialog fires its listener, which resets the busy flags.
     */
    public final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
