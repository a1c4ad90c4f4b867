/*
 * Subject detail page built on StoreChannelView. It swaps in SubjectLoader as the presenter and
 * uses a comment presenter on the "subject" channel with five comments per page. After the
 * parent's view setup it sets the title to the subject string.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import statistics.EventParams;

import android.os.Bundle;
import android.view.View;

import presenter.CommentPresenter;
import bk.SubjectLoader;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.read.R;

/**
 * 主题详情页
 */
public class SubjectDetailFragment extends StoreChannelView {

    @Override
    public SubjectLoader createPresenter() {
        return new SubjectLoader(this);
    }

    @Override
    public CommentPresenter getCommentPresenter() {
        // Created lazily, so the page_show event with mChannelId as the topic id is logged only on
        // the first call.
        if (mCommentPresenter == null) {
            mCommentPresenter = new CommentPresenter(this, mChannelId);
            mCommentPresenter.setChannel("subject");
            mCommentPresenter.setPageSize(5);
            BEvent.umEvent("page_show",
                    EventParams.of("page_name", "store_topic_second_page",
                            "topic_id", String.valueOf(mChannelId)));
        }
        return mCommentPresenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated so the subject title is applied once the parent has set
        // up its title bar.
        mTitleBar.setTitleRes(R.string.subject);
    }
}
