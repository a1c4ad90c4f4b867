/*
 * Shows a list of interface languages, with a follow-the-system entry first and then the names in
 * languages, and marks the one LanguageUtil reports as current. A tap saves that item's language
 * code, refreshes the locale through LanguageUtil and sends FINISH_ACTIVITY_ACTION over
 * LocalBroadcastManager. Separately, the activity listens for FINISH_ACTIVITY_LANG_ACTION and
 * finishes itself when it arrives. That receiver is registered in onCreate and removed in
 * onDestroy.
 */
package com.torbedor.iReader.setting.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import language.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

import ul.LanguageAdapter;
import ul.LanguageItem;

/**
 * 设置页面-- 语言选择
 */
public class ActivitySettingLanguage extends ActivityBase {

    /**
     * Action names for local broadcasts: the first is sent after a language pick, and the second
     * closes this screen.
     */
    public static final String FINISH_ACTIVITY_ACTION = "com.torbedor.iReader.setting.finish_activity";
    public static final String FINISH_ACTIVITY_LANG_ACTION = "com.torbedor.iReader.setting.finish_activity_lang";

    public ListView listView;
    public BroadcastReceiver finishReceiver;
    public LanguageAdapter adapter;
    /**
     * These display names are also the language keys stored on each item; their order sets list
     * positions 1 to 3, because position 0 holds the system entry.
     */
    public String[] languages = new String[]{"English", "ไทย", "Español"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_langguage);

        initViews();
        // Must run after initViews, because it sets the adapter on listView.
        initLanguageList();
        registerFinishReceiver();
    }

    public final void initViews() {
        ZYTitleBar titleBar = (ZYTitleBar) findViewById(R.id.public_top);
        listView = (ListView) findViewById(R.id.setting_langguage_listview);

        Util.setContentDesc(titleBar.getLeftIconView(), "back_button");

        titleBar.setTitleText(R.string.choose_language);
    }

    public final void initLanguageList() {
       List<LanguageItem> datas = new ArrayList<>();
       LanguageItem systemItem = new LanguageItem();
       systemItem.setName(getResources().getString(R.string.language_from_system));
       // The key system marks this entry, and selectCurrentLanguage treats a stored system value
       // as no explicit choice.
       systemItem.setLanguage("system");
       datas.add(systemItem);
       for (String lang : languages) {
           LanguageItem item = new LanguageItem();
           item.setName(lang);
           item.setLanguage(lang);
           datas.add(item);
       }
        adapter = new LanguageAdapter(this, datas);
        listView.setAdapter(adapter);
        // The position is the adapter index, so 0 is the system entry and position i+1 maps back
        // to languages[i].
        listView.setOnItemClickListener((parent, view, position, id) -> onLanguageItemClick(parent, view, position, id));
        selectCurrentLanguage();
    }

    /**
     * Defaults to position 0 when the stored language is empty, is system, or matches none of the
     * names. Each name is turned into a code with getLanguageCode and compared; for example, a
     * stored code equal to the code for Español selects position 3.
     */
    public final void selectCurrentLanguage() {
        String currentLanguage = LanguageUtil.getCurrentLanguage();
        int selectedPos = 0;
        if (!TextUtils.isEmpty(currentLanguage) && !currentLanguage.equals("system")) {
            for (int i = 0; i < languages.length; i++) {
                String lang = languages[i];
                if (currentLanguage.equals(LanguageUtil.getLanguageCode(lang))) {
                    selectedPos = i + 1;
                }
            }
        }
        adapter.setSelectedPosition(selectedPos);
        adapter.notifyDataSetChanged();
    }

    private void onLanguageItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Highlights the row before saving, so the list reflects the tap at once.
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
        // The item's key goes through getLanguageCode before saving, the same conversion
        // selectCurrentLanguage uses when matching.
        LanguageUtil.saveLanguage(LanguageUtil.getLanguageCode(((LanguageItem) adapter.getItem(position)).getLanguage()));
        LanguageUtil.refreshCurrentLocale(null);
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(FINISH_ACTIVITY_ACTION));
    }

    public final void registerFinishReceiver() {
        finishReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(FINISH_ACTIVITY_LANG_ACTION);
        // Registered with the local manager, so only broadcasts sent within the app process reach
        // it.
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, intentFilter);
    }

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.gaSendScreen("ActivitySettingLanguage");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null-checked because the receiver is created in onCreate, then cleared after
        // unregistering.
        if (finishReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
            finishReceiver = null;
        }
    }
}
