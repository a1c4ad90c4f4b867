/*
 * Base for store pages that load one value of type T and show progress, error or empty states.
 * onViewCreated builds a LoadErrorView from the root's error stub, with a retry click that calls
 * onRetry, and finds the progress view; if building throws, loadingHelper stays null. The display
 * calls post to the base handler and skip their work once the activity has gone.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import com.torbedor.read.R;

import contract.LoadStateView;

import errorview.LoadErrorView;

abstract public class CommonViewFragment<T> extends BookStoreFragmentBase implements LoadStateView {
    public LoadErrorView loadingHelper;
    public View progressView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any error from creating the helper is swallowed, so pages without the stub still open.
        try {
            loadingHelper = LoadErrorView.create((ViewStub) rootView.findViewById(R.id.loading_error_view_stub),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRetry();
                    }
                });
        } catch (Throwable e) {
        }
        // Needs rootView to have been set by attachGuesture before this point.
        progressView = findViewById(R.id.home_loading_progress);
    }

    public void onRetry() {
    }

    public void onDataBound(T t) {
    }

    public void showProgress() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isActivityGone())
                    return;
                progressView.setVisibility(View.VISIBLE);
            }
        });
    }

    public void showError() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isActivityGone())
                    return;
                // hideProgress posts again, so the error state is shown before the progress view
                // hides.
                hideProgress();
                loadingHelper.showError();
            }
        });
    }

    @Override
    public void onLoadStart(boolean isLoadMore) {
    }

    @Override
    public void onEmpty() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isActivityGone())
                    return;
                loadingHelper.showEmpty();
            }
        });
    }

    @Override
    public void onLoadEnd(boolean isLoadMore) {
    }

    @Override
    public void hideProgress() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isActivityGone())
                    return;
                progressView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Posts to the base handler, where a null value first queues the empty state and onDataBound
     * is still called with null, so overrides receive null too.
     */
    public final void showData(final T t) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                hideProgress();
                if (t == null)
                    onEmpty();
                onDataBound(t);
            }
        });
    }
}
