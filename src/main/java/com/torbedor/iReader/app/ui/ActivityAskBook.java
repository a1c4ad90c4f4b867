/*
 * Collects a book request (a free-text message plus an optional phone number) and posts it as a
 * URL-encoded form body. onCreate loads the layout, then bindViews, initInputMethodManager and
 * setupListeners run in that order. setupListeners must come last because its listeners and posted
 * runnable use messageBox, bottomButton and inputMethodManager. Pressing the single bottom button
 * calls buildRequestBody: an empty result shows a toast and keeps the screen open, otherwise the
 * body is sent and the screen closes with a slide-right transition.
 */
package com.torbedor.iReader.app.ui;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.GroupButtonUnSelected;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;

public class ActivityAskBook extends ActivityBase {
    /**
     * Length at which the watcher starts warning; the watcher here only shows a toast and never
     * shortens the text itself.
     */
    public static final int MAX_MESSAGE_LENGTH = 200;
    public EditText phoneNumberBox;
    public EditText messageBox;
    public TextView titleView;
    public GroupButtonUnSelected bottomButton;
    public InputMethodManager inputMethodManager;

    private void setupListeners() {
        messageBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checked on every edit, so once the text is at 200 characters or more, each
                // further change repeats the toast.
                if (messageBox.getText().length() >= MAX_MESSAGE_LENGTH) {
                    APP.showToast(R.string.feedback_max);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The top-left bar button simply closes the screen; the analytics call records the click
        // afterwards.
        findViewById(R.id.public_top_btn_l).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        bottomButton.setCompoundChangeListener(new Listener_CompoundChange() {
            @Override
            public void onCompoundChangeListener(View view, CharSequence text, int index,
                                                 Object value) {
                // The value is the Integer given to setItemValue in bindViews; the only configured
                // item is 1, and any other value skips sending and just closes.
                if (((Integer) value).intValue() == 1) {
                    // 用户先选OK的情况
                    String tempSendData = buildRequestBody();// 获得提书消息
                    // Returning here leaves the screen open so the user can type a message;
                    // nothing is posted.
                    if (tempSendData == null || tempSendData.equals("")) {
                        APP.showToast(R.string.feedback_no_message);
                        return;
                    }
                    APP.sendPostData("https://api.service.example/zyhw/u/p/api.php?key=1U10&Act=findBook",
                            tempSendData);
                }
                // Reached after a successful post, or directly for any button value other than 1.
                finish();
            }
        });
        // Posted to the field's queue so the keyboard request runs after the view is attached and
        // laid out, not during onCreate.
        messageBox.post(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.showSoftInput(messageBox, 0);
            }
        });
    }

    private void bindViews() {
        phoneNumberBox = (EditText) findViewById(R.id.phonenumbox);
        messageBox = (EditText) findViewById(R.id.messagebox);
        titleView = (TextView) findViewById(R.id.public_top_text_Id);
        bottomButton = (GroupButtonUnSelected) findViewById(R.id.bottom_unselected);
        messageBox.setHint(APP.getString(R.string.ask_book_hint));
        titleView.setText(APP.getString(R.string.dialog_menu_online_use_book));
        titleView.setVisibility(View.VISIBLE);
        bottomButton.setColor(R.color.public_white);
        bottomButton.setButtonBackgrounds(R.drawable.select_btn_selector,
                R.drawable.select_btn_selector,
                R.drawable.select_btn_selector);

        // One value for the one label in R.array.ok; the 1 is what the compound-change listener
        // checks before sending.
        Integer[] btnActions = {1};
        bottomButton.setItemsByResId(R.array.ok);
        bottomButton.setItemValue(btnActions);
    }

    private void initInputMethodManager() {
        inputMethodManager =
                (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    @Override
    public void finish() {
        super.finish();
        // The slide-right transition is applied on every close, whether by the top button, the
        // bottom button or the system.
        Util.overridePendingTransition(ActivityAskBook.this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_ask_confirm);
        bindViews();
        // Must run before setupListeners, whose posted runnable calls showSoftInput on this
        // manager.
        initInputMethodManager();
        setupListeners();
    }

    /**
     * Returns null for an empty or whitespace-only message. Otherwise both fields are trimmed and
     * inserted URL-encoded. For example, phone " 123 " and message "Book A" give
     * "telphone=123&message=Book%20A&qq=".
     */
    public String buildRequestBody() {
        // Text that is empty stays at length zero here; whitespace-only text is caught by the trim
        // check below. For example, "\n" becomes " " (length 1) and passes this test, but trims to
        // "" and returns null on the next one.
        if (messageBox.getText().toString().replace("\r", "")
                .replace("\n", " ").length() <= 0) {
            return null;
        }
        if (messageBox.getText().toString().trim().equals("")) {
            return null;
        }
        StringBuffer allContents = new StringBuffer();
        allContents.append("telphone=")
                .append(Uri.encode(phoneNumberBox.getText().toString().trim()))
                .append("&message=")
                .append(Uri.encode(messageBox.getText().toString().trim()))
                .append("&qq=");
        String contents = allContents.toString().trim();
        return contents;
    }

}
