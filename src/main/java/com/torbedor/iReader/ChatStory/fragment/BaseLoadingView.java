/*
 * Switches a fragment's content between a loading indicator and a tap-to-retry error panel,
 * implementing the loading state callback so loading code can drive it. Each state change is
 * posted to the fragment's handler, so the view work runs on the handler's thread in posting
 * order. Each posted task is skipped once the activity is unavailable. The two view fields are
 * filled lazily and shared by all three methods. Showing one view hides the other, and tapping the
 * error text hides it and calls reload.
 */
package com.torbedor.iReader.ChatStory.fragment;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.chaozh.iReader.ChatStory.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.torbedor.iReader.app.APP;

import n9.LoadingStateCallback;

import util.ResourceUtil;

public abstract class BaseLoadingView extends ChatStoryFragmentBase implements LoadingStateCallback {

    /**
     * Looked up by id on the first showLoading or hideLoading and reused after that.
     */
    public View loadingView;
    /**
     * Stays null until showError inflates the stub, so showLoading hides it only once it exists.
     */
    public View errorView;

    @Override
    public void showLoading() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The activity may become unavailable between posting and running, so the view
                // work is skipped then.
                if (isActivityUnavailable()) {
                    return;
                }
                if (null == loadingView) {
                    loadingView = findView(R.id.layout_loading_anim);
                }
                if (errorView != null) {
                    errorView.setVisibility(View.GONE);
                }
                if (loadingView != null) {
                    loadingView.setVisibility(View.VISIBLE);
                    // The inner progress view is toggled along with its container.
                    loadingView.findViewById(R.id.loading_progress).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void hideLoading() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isActivityUnavailable()) {
                    return;
                }
                if (null == loadingView) {
                    loadingView = findView(R.id.layout_loading_anim);
                }
                // INVISIBLE rather than GONE keeps the container's space in the layout.
                loadingView.setVisibility(View.INVISIBLE);
                loadingView.findViewById(R.id.loading_progress).setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void showError() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isActivityUnavailable()) {
                    return;
                }
                // A ViewStub can be inflated only once, so the inflated view is kept and later
                // calls only toggle its visibility.
                if (null == errorView) {
                    ViewStub errorStub = (ViewStub) findView(R.id.store_loading_error);
                    errorView = errorStub.inflate();

                    TextView errorTv = (TextView) errorView.findViewById(R.id.net_error_tv);
                    String str = APP.getString(ResourceUtil.getResId("cartoon_chapter_load_error", "string"));
                    SpannableStringBuilder build = new SpannableStringBuilder(str);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.plugin_top_bg));
                    // highlight the text after the full-width comma
                    int start = str.indexOf('\uFF0C')+1;
                    errorTv.setTextColor(getContext().getResources().getColor(R.color.loading_error_text_color));
                    // With a comma at index 4 in a 10-character string, start is 5 and characters
                    // 5 to 9 take the highlight colour. With no comma, indexOf gives -1, so start
                    // is 0 and the whole text is highlighted.
                    build.setSpan(colorSpan,start,str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    errorTv.setText(build);
                    errorTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // The panel is hidden before reload so it does not linger while
                            // content reloads.
                            errorView.setVisibility(View.INVISIBLE);
                            BaseLoadingView.this.reload();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
                // Only the container is hidden here, not its inner progress view.
                if (loadingView != null) {
                    loadingView.setVisibility(View.INVISIBLE);
                }
                if (errorView != null) {
                    errorView.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
