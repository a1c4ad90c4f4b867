/*
 * Screen with three modes chosen by the CreateType extra: typing a name to create an empty book
 * list, creating a list from a local folder's books, or requesting a new list with a name and
 * description. Every create goes through createBookList, which refuses new sends while submitting
 * is set and hands a CreateCallback to BookListManager. That callback later either finishes the
 * screen or routes the error back to the listener that started it. Codes 31213 to 31220 inclusive
 * are shown inline and others as toasts, and the static helpers expose fields and methods to the
 * separate callback and adapter classes.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import qk.BookListManager;

/**
 * 书单创建、书单申请窗口
 */
public class ActivityBookListCreater extends ActivityBase
{

    /**
     * TYPE_CREATE shows the create and folder views, TYPE_REQUEST shows the request form, and any
     * other value finishes the screen once setup is done.
     */
    public static final String CREATE_TYPE_EXTRA = "CreateType";
    public static final int TYPE_CREATE = 0;
    public static final int TYPE_REQUEST = 1;

    public int createType;

    public ZYTitleBar titleBar;

    public View createView;
    public EditText inputView; // 输入框视图，用于新建单个书单
    public View clearView; // 清除按钮视图
    public TextView promptView; // 提示文字视图
    public TextView submitView; // 提交按钮视图

    public View autoCreateView; // 自动创建视图
    public View autoEmptyView; // 自动创建时文件夹为空时的视图
    public ListView folderList; // 自动创建时文件夹列表

    public View requestView; // 申请创建书单窗口视图
    public EditText nameInput; // 申请创建书单窗口中书单名字输入框视图
    public EditText descriptionInput; // 申请创建书单窗口中书单描述输入框视图
    public TextView requestSubmitView; // 申请创建书单窗口中提交按钮视图

    /**
     * Stays an empty array unless the database returns folders. The adapter uses its length as the
     * row count, and onCreate uses a length of zero to show the empty view instead.
     */
    public String[] folderNames = new String[0];

    public String pendingName = "";
    /**
     * Set when a create request is sent and cleared only by CreateCallback.onError. While it is
     * set, further createBookList calls return without sending.
     */
    public boolean submitting = false;

    public TextWatcher inputWatcher = new TextWatcher()
    {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
        }

        @Override
        public void afterTextChanged(Editable s)
        {
            // The watcher is attached before clearView is looked up, so it does nothing until that
            // view exists.
            if (clearView == null)
                return;
            // The clear button shows only while there is text. Any edit also hides a visible
            // inline prompt so an old error message does not stay beside a new name.
            if (s.length() == 0)
            {
                clearView.setVisibility(View.GONE);
            } else
            {
                clearView.setVisibility(View.VISIBLE);
            }
            if (promptView != null)
            {
                if (promptView.getVisibility() == View.VISIBLE)
                {
                    promptView.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Per-row error records for the folder list, created empty by the adapter's getCount. Because
     * equality is by position, each row has at most one record.
     */
    public ArrayList<CreatedBookList> createdLists = null;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null)
        {
            // -1 marks the extra as absent, so the saved state can be tried next.
            createType = intent.getIntExtra(CREATE_TYPE_EXTRA, -1);
        }
        // Intent中没有类型时从savedInstanceState里还原
        if (createType == -1 && savedInstanceState != null)
        {
            createType = savedInstanceState.getInt(CREATE_TYPE_EXTRA);
        }
        setContentView(R.layout.book_list__create_book_list_view);
        // A null or empty result leaves folderNames as the empty array.
        LinkedList<String> names = DBAdapter.getInstance().queryAllClassfy();
        if (names != null && !names.isEmpty())
        {
            folderNames = names.toArray(new String[0]);
        }
        // 没有分类文件夹时弹出键盘，否则隐藏键盘
        if (folderNames.length == 0)
        {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } else
        {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        titleBar = (ZYTitleBar) findViewById(R.id.book_list__create_book_list_view__titleBar);
        titleBar.setIcon(R.drawable.online_selector_return_button);
        titleBar.setTitleRes(R.string.book_list__create_book_list__title);
        titleBar.setIconOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                ActivityBookListCreater.this.finish();
            }
        });
        createView = findViewById(R.id.book_list__create_book_list_view__create_book_list);
        inputView = (EditText) createView.findViewById(R.id.book_list__create_manipulative__input_view);
        inputView.addTextChangedListener(inputWatcher);
        inputView.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Only the Done action submits. Returning false for other actions lets the editor
                // handle them as usual.
                if (actionId == EditorInfo.IME_ACTION_DONE)
                {
                    // The text is trimmed, so a name of only spaces counts as empty and just shows
                    // a toast.
                    String input = inputView.getText().toString().trim();
                    if (TextUtils.isEmpty(input))
                    {
                        APP.showToast(R.string.book_list_general__input_null);
                        return true;
                    }
                    // 收起键盘
                    UiUtil.hideVirtualKeyboard(ActivityBookListCreater.this, inputView);
                    // 添加书单
                    createBookList(input, input, false, new BookListCreateListener()
                    {
                        @Override
                        public void onSuccess()
                        {
                        }

                        @Override
                        public void onError(int errorCode, final String msg)
                        {
                            // The typed name is used as both title and folder with addBook false,
                            // so no books are looked up. Codes 31213 to 31220 show under the
                            // input; others are toasted.
                            if (errorCode >= 31213 && errorCode <= 31220)
                            {
                                showMessage(promptView, msg);
                            } else
                            {
                                APP.showToast(msg);
                            }
                        }
                    });
                    return true;
                }
                return false;
            }
        });
        clearView = createView.findViewById(R.id.book_list__create_manipulative__clear_view);
        clearView.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                inputView.setText("");
            }
        });
        promptView = (TextView) createView.findViewById(R.id.booklist_filter_prompt_create_booklist);
        submitView = (TextView) createView.findViewById(R.id.book_list__create_manipulative__submit_view);
        submitView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String input = inputView.getText().toString().trim();
                if (TextUtils.isEmpty(input))
                {
                    APP.showToast(R.string.book_list_general__input_null);
                    return;
                }
                UiUtil.hideVirtualKeyboard(ActivityBookListCreater.this, inputView);
                // Uses the same create path and error handling as the Done key, so both entry
                // points behave alike.
                createBookList(input, input, false, new BookListCreateListener()
                {
                    @Override
                    public void onSuccess()
                    {
                    }

                    @Override
                    public void onError(int errorCode, final String msg)
                    {
                        if (errorCode >= 31213 && errorCode <= 31220)
                        {
                            showMessage(promptView, msg);
                        } else
                        {
                            APP.showToast(msg);
                        }
                    }
                });
            }
        });
        autoCreateView = findViewById(R.id.book_list__create_book_list_view__create_auto);
        autoEmptyView = findViewById(R.id.book_list__create_book_list_view__create_auto_empty);
        folderList = (ListView) createView.findViewById(R.id.book_list__create_book_list_view__folder_list);
        folderList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id)
            {
                // The network check comes before the row is read, so no create starts while
                // offline.
                if (Device.getNetType() == -1)
                {
                    APP.showToast(R.string.tip_net_error);
                } else
                {
                    BaseAdapter adpater = (BaseAdapter) folderList.getAdapter();
                    String input = (String) adpater.getItem(position);
                    // getItem returns null past the end of the folder names, and such rows are
                    // skipped.
                    if (TextUtils.isEmpty(input))
                        return;
                    // Folder rows create with addBook true, so the folder's stored book ids are
                    // attached and the folder name becomes the title.
                    createBookList(input, input, true, new BookListCreateListener()
                    {
                        @Override
                        public void onSuccess()
                        {
                        }

                        @Override
                        public void onError(int errorCode, final String msg)
                        {
                            if (errorCode >= 31213 && errorCode <= 31220)
                            {
                                // For these codes the row gets a record through updateCreatedItem,
                                // so it redraws with the message and the update button.
                                updateCreatedItem(msg, position);
                            } else
                            {
                                APP.showToast(msg);
                            }
                        }
                    });
                }
            }
        });
        // The adapter reads the folderNames loaded above and builds its own ClickListener for each
        // row's button.
        folderList.setAdapter(new ActivityBookListCreater$FolderAdapter(this));

        requestView = findViewById(R.id.book_list__create_book_list_view__request_book_list);
        nameInput = (EditText) requestView.findViewById(R.id.book_list__request_book_list_view__name_input_view);
        descriptionInput = (EditText) requestView.findViewById(R.id.book_list__request_book_list_view__description_input_view);
        requestSubmitView = (TextView) requestView.findViewById(R.id.book_list__request_book_list_view__submit);
        requestSubmitView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The name and description are sent as typed, without trimming.
                requestBookList(nameInput.getText().toString(), descriptionInput.getText().toString());
            }
        });
        View cancelRequestView = requestView.findViewById(R.id.book_list__request_book_list_view__cancel);
        cancelRequestView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        switch (createType)
        {
            case TYPE_CREATE:
                createView.setVisibility(View.VISIBLE);
                autoCreateView.setVisibility(View.VISIBLE);
                autoEmptyView.setVisibility(View.GONE);
                // In create mode, zero folders from the database swaps the auto-create view for
                // autoEmptyView.
                if (folderNames.length == 0)
                {
                    autoCreateView.setVisibility(View.GONE);
                    autoEmptyView.setVisibility(View.VISIBLE);
                }
                break;
            case TYPE_REQUEST:
                requestView.setVisibility(View.VISIBLE);
                break;
            default:
                // An unrecognised type closes the screen right after setup.
                finish();
        }
    }

    /**
     * Sends a type-1 create request. With addBook, the folder's stored book ids are loaded first,
     * and an empty or null result stops with a toast before any dialog appears; without addBook
     * the list is sent with no books. The progress dialog is shown before the submitting check.
     * Then a behaviour event is recorded, the flag is set, and BookListManager is called with a
     * CreateCallback carrying the listener, addBook and title for the result.
     */
    public final void createBookList(final String title, final String folderName, final boolean addBook, final BookListCreateListener listener)
    {
        String[] bookIds = new String[0];
        if (addBook)
        {
            bookIds = DBAdapter.getInstance().queryStoreBookIdsByClass(folderName);
            if (bookIds == null || bookIds.length == 0)
            {
                APP.showToast(R.string.book_list__general__local_book_can_not_create_book_list); //创建书单失败，本地书籍不可创建书单
                return;
            }
        }
        APP.showProgressDialog(getResources().getString(R.string.bksh_dialog_processing));
        if (submitting)
            return;
        if (addBook)
        {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("cag", title);
            BEvent.event("cagBklist_create", map);
        } else
        {
            BEvent.event("hBklist_submit");
        }
        submitting = true;
        // 类型1：创建书单
        BookListManager.getInstance().createBookList(1, title, "", bookIds, new ActivityBookListCreater$CreateCallback(this, listener, addBook, title));
    }

    /**
     * Type-2 submit with no books. Success does nothing; an error is shown as a toast.
     */
    public final void requestBookList(String title, String description)
    {
        String[] bookIds = new String[0];
        // 类型2：申请书单
        BookListManager.getInstance().createBookList(2, title, description, bookIds, new BookListManager.BookListCallback()
        {
            @Override
            public void onSuccess(int bookListId)
            {
            }

            @Override
            public void onError(int code, String message)
            {
                APP.showToast(message);
            }
        });
    }

    /**
     * A null view is skipped, so callers may pass a prompt view that was never found.
     */
    public final void showMessage(TextView textView, final String message)
    {
        if (textView != null)
        {
            textView.setText(message);
            textView.setVisibility(View.VISIBLE);
        }
    }

    public final void closeActivity()
    {
        finish();
    }

    @Override
    public void onBackPressed()
    {
        // Back goes through closeActivity, which only finishes; no result is set here.
        closeActivity();
    }

    /**
     * Records an inline error for a row and redraws the list. The new record has all three
     * positions equal to the row, and it replaces any older record for that row because equals
     * compares position only. getView then shows folderText under the row with the green update
     * label. createdLists must already exist, which the adapter's getCount ensures.
     */
    public final void updateCreatedItem(String folderText, int position)
    {
        BaseAdapter adpater = (BaseAdapter) folderList.getAdapter();
        CreatedBookList createdBookList = new CreatedBookList();
        createdBookList.folderText = folderText;
        createdBookList.position = position;
        createdBookList.updatePosition = position;
        createdBookList.folderPosition = position;
        createdLists.remove(createdBookList);
        createdLists.add(createdBookList);
        adpater.notifyDataSetChanged();
    }

    /**
     * These static accessors let the separate callback, listener and adapter classes reach this
     * activity's fields and methods.
     */
    public static EditText getDescriptionInput(ActivityBookListCreater creater)
    {
        return creater.descriptionInput;
    }

    public static EditText getNameInput(ActivityBookListCreater creater)
    {
        return creater.nameInput;
    }

    public static View getClearView(ActivityBookListCreater creater)
    {
        return creater.clearView;
    }

    public static ArrayList<CreatedBookList> getCreatedLists(ActivityBookListCreater creater)
    {
        return creater.createdLists;
    }

    public static TextView getPromptView(ActivityBookListCreater creater)
    {
        return creater.promptView;
    }

    public static ListView getFolderList(ActivityBookListCreater creater)
    {
        return creater.folderList;
    }

    public static void callUpdateCreatedItem(ActivityBookListCreater creater, String folderText, int position)
    {
        creater.updateCreatedItem(folderText, position);
    }

    public static void setCreatedLists(ActivityBookListCreater creater, ArrayList<CreatedBookList> createdLists)
    {
        creater.createdLists = createdLists;
    }

    public static String[] getFolderNames(ActivityBookListCreater creater)
    {
        return creater.folderNames;
    }

    public static EditText getInputView(ActivityBookListCreater creater)
    {
        return creater.inputView;
    }

    public static void callRequestBookList(ActivityBookListCreater creater, String title, String description)
    {
        creater.requestBookList(title, description);
    }

    public static void setSubmitting(ActivityBookListCreater creater, boolean submitting)
    {
        // Called by CreateCallback.onError so another submit is allowed.
        creater.submitting = submitting;
    }

    public static void callShowMessage(ActivityBookListCreater creater, TextView view, String message)
    {
        creater.showMessage(view, message);
    }

    public static void callCreateBookList(ActivityBookListCreater creater, String title, String folderName, boolean addBook, BookListCreateListener listener)
    {
        creater.createBookList(title, folderName, addBook, listener);
    }

    /**
     * Marks a folder row that failed with an inline error code. A position of -1 matches no row. A
     * folderPosition equal to position shows folderText, and an updatePosition equal to position
     * switches the button to update mode. folderText starts as a string resource and is replaced
     * by the server message whenever a record is made.
     */
    public class CreatedBookList
    {
        public int folderPosition = -1;
        public int updatePosition = -1;
        public String folderText = APP.getString(R.string.booklist_detail_filter_prompt);
        public int position = -1;

        @Override
        public boolean equals(Object obj)
        {
            // Equality uses only position, which is what lets remove drop the old record for the
            // same row before the new one is added.
            CreatedBookList createdBookList = (CreatedBookList) obj;
            return position == createdBookList.position;
        }
    }

    /**
     * Per-call result listener for createBookList. onError receives the server code and message,
     * and callers show codes 31213 to 31220 inline.
     */
    public interface BookListCreateListener
    {
        void onSuccess();

        void onError(int errorCode, final String msg);
    }
}
