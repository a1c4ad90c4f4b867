/*
 * Standalone version of the story list, with its own layout and a floating write button. In
 * onCreate it takes fromPage from the "fromPage" argument, falling back to "unknow". This runs
 * before the inherited onCreateView calls initViews, which hands fromPage to the adapter. On
 * resume it reports its own screen name whenever it is the current fragment, without the parent's
 * showTitle condition.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.read.R;

public class StorySinglePageFragment extends StoryPageFragment {

    public FloatingActionButton writeFab;

    @Override
    public int getLayoutId() {
        return R.layout.store_story_single_page_layout;
    }

    @Override
    public void initViews() {
        // The button is wired before super.initViews runs the shared list and sort setup. The
        // click opens a plugin, logs an event and calls the onPersonalAction hook.
        writeFab = (FloatingActionButton) findViewById(R.id.store_chat_write_fab);
        writeFab.setTag(1);
        writeFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PluginFactory.openPlugin(getActivity(), 2, null);
                BEvent.gaEvent("ChatStory", "clickpersonal", null, null);
                onPersonalAction();
            }
        });
        super.initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            fromPage = arguments.getString("fromPage");
            if (TextUtils.isEmpty(fromPage)) {
                fromPage = "unknow";
            }
        } else {
            fromPage = "unknow";
        }
        initPage();
    }

    public final void initPage() {

    }

    public final void onPersonalAction() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (isCurrentFragment()) {
            BEvent.gaSendScreen(getScreenName());
        }
    }

    @Override
    public String getScreenName() {
        return "StorySinglePageFragment";
    }
}
