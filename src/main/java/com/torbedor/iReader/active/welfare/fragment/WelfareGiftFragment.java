/*
 * Shows one welfare activity's rewards and lets the user claim them. onViewCreated binds the
 * header views, builds a WelfareGiftPresenter and reads the reward id and title from the
 * arguments. onResume asks the presenter to load, so the data is fetched again each time the page
 * returns to the front. The presenter answers through onBookSelected or onTap, both re-posted to
 * the handler. The first renders either the per-day layout or the single claim layout, each
 * inflated once from its ViewStub and shown in place of the other. The second shows the error
 * view, whose retry loads again.
 */
package com.torbedor.iReader.active.welfare.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.MSG;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import hk.ImageLoader;

import router.PageRouter;

import bean.DayGift;
import bean.GiftItem;
import bean.WelfareReward;

import contract.WelfareGiftView;

import presenter.WelfareGiftPresenter;

import errorview.LoadErrorView;

/**
 * 福利详情
 */
public class WelfareGiftFragment extends BookStoreFragmentBase implements WelfareGiftView {
    public ZYTitleBar titleBar;
    public LinearLayout contentLayout;
    public ImageView headImage;
    public View loadingView;
    public TextView subTitleText;
    public LoadErrorView errorView;

    public WelfareGiftPresenter rewardPresenter;
    public static String ARG_ID = "id";
    public static String ARG_TITLE = "title";
    /**
     * Read from the arguments and passed to every load. It stays null when no arguments were
     * given.
     */
    public String rewardId;
    /**
     * Null until the matching ViewStub is first inflated. A ViewStub can inflate only once, so
     * later renders reuse these references instead of looking the stub up again.
     */
    public View getStyleView;
    public View dayStyleView;
    public View placeholderView;

    /**
     * Also closes the app-wide progress dialog that handleMessage opens before its delayed
     * refresh. INVISIBLE keeps the loading view's space in the layout.
     */
    private void hideLoadingView() {
        APP.hideProgressDialog();
        loadingView.setVisibility(View.INVISIBLE);
    }

    private void showLoadingView() {
        loadingView.setVisibility(View.VISIBLE);
    }

    private void refreshData() {
        rewardPresenter.load(rewardId);
    }

    /**
     * The presenter's callback applies the per-day got style directly through markAsGot, whereas
     * requestGetGift posts its update through the handler.
     */
    private void requestDayGift(final WelfareReward reward, final DayGift gift, final TextView textView, View view) {
        rewardPresenter.claimGift(reward.activityId, gift.giftId, gift.name, textView, button -> {
            markAsGot(textView, button);
        });
    }

    private void requestGetGift(WelfareReward reward, final TextView textView, View view) {
        rewardPresenter.claimGift(reward.activityId, reward.giftId, reward.name, textView, button -> {
            postGotState(textView, button);
        });
    }

    /**
     * The view parameter only lets this method serve as a click listener; the target comes from
     * the reward's buttonUrl.
     */
    public static void openBook(WelfareReward reward, View view) {
        PageRouter.open(reward.buttonUrl, null);
    }

    /**
     * The label and gray background change here, and the listener is removed so the gift is not
     * requested twice. It matches the got state in renderGetStyle.
     */
    public static void setGotState(TextView textView) {
        textView.setOnClickListener(null);
        textView.setText(R.string.got);
        textView.setBackground(APP.getResources().getDrawable(R.drawable.bg_corner_gray_fill_ddddd));
    }

    /**
     * Posting makes the button change run on the handler's thread, whichever thread invokes the
     * presenter callback.
     */
    private void postGotState(final TextView textView, View view) {
        handler.post(() -> {
            setGotState(textView);
        });
    }

    private void onBackClicked(View view) {
        handleBackPressed();
    }

    private void onRetryClicked(View view) {
        rewardPresenter.load(rewardId);
    }

    @Override
    public String getPageName() {
        return "welfare_activity_detail_page";
    }

    /**
     * Returns early when the activity is gone, since the views would belong to a dead page. Status
     * 1 selects the per-day layout; any other value, such as 0 or 2, selects the claim layout.
     */
    private void showGift(final WelfareReward reward, final int activityStatus) {
        if (isActivityGone()) {
            return;
        }
        hideProgress();
        subTitleText.setText(reward.name);
        headImage.setVisibility(View.VISIBLE);
        ImageLoader.displayImage(headImage, reward.headPicUrl);
        if (activityStatus == 1) {
            renderDayStyle(reward);
        } else {
            renderGetStyle(reward);
        }
    }

    /**
     * Per-day counterpart of setGotState. It uses the welfare_is_draw background that
     * renderDayStyle shows for days already received, and it removes the listener so the day
     * cannot be claimed twice.
     */
    private void markAsGot(final TextView textView, View view) {
        textView.setOnClickListener(null);
        textView.setBackground(getActivity().getResources().getDrawable(R.drawable.welfare_is_draw));
        textView.setText(R.string.got);
    }

    private void showLoadFailure() {
        hideProgress();
        errorView.show();
    }

    /**
     * Presenter callback for loaded data. Rendering is posted so that it runs on the handler's
     * thread.
     */
    @Override
    public void onBookSelected(final int activityStatus, final WelfareReward reward) {
        handler.post(() -> showGift(reward, activityStatus));
    }

    /**
     * Presenter callback for a failed load. It posts the error view, whose retry calls load again.
     */
    @Override
    public void onTap() {
        handler.post(() -> showLoadFailure());
    }

    /**
     * 渲染 按天福利
     */
    public final void renderDayStyle(final WelfareReward reward) {
        if (getActivity() == null) {
            return;
        }
        if (getStyleView != null) {
            getStyleView.setVisibility(View.GONE);
        }

        if (dayStyleView == null) {
            ViewStub dayStyle = rootView.findViewById(R.id.day_style);
            dayStyleView = dayStyle.inflate();
        }
        dayStyleView.setVisibility(View.VISIBLE);

        LinearLayout contentLayout = dayStyleView.findViewById(com.wh.stat.R.id.content);
        TextView giftText = dayStyleView.findViewById(R.id.welfare_text);
        giftText.setText(reward.text);

        // Clearing first stops rows from piling up, because onResume reloads and this method runs
        // again on every load.
        contentLayout.removeAllViews();
        for (int i = 0; i < reward.dayGifts.size(); i++) {
            final DayGift gift = reward.dayGifts.get(i);
            LayoutInflater layoutInflater = getActivity().getLayoutInflater();
            View itemView = layoutInflater.inflate(R.layout.welfare_gift_item_layout, contentLayout, false);

            TextView dayText = itemView.findViewById(R.id.tv_time);
            TextView tvTitle = itemView.findViewById(com.facebook.R.id.text);
            final TextView tvButton = itemView.findViewById(R.id.iv_button);
            LinearLayout layout = itemView.findViewById(R.id.item_content);

            dayText.setText(gift.name);
            tvTitle.setText(gift.title);

            // Each row is freshly inflated. Available and received shows got. Available and not
            // received shows get with a claim listener. Not available shows get on the
            // welfare_not_draw background with no listener, so a tap does nothing.
            if (gift.available) {
                if (gift.received) {
                    tvButton.setBackground(getActivity().getResources().getDrawable(R.drawable.welfare_is_draw));
                    tvButton.setText(R.string.got);
                } else {
                    tvButton.setText(R.string.get);
                    tvButton.setBackground(getActivity().getResources().getDrawable(R.drawable.welfare_draw_able));
                    tvButton.setOnClickListener(view -> {
                        requestDayGift(reward, gift, tvButton, view);
                    });
                }
            } else {
                tvButton.setText(R.string.get);
                tvButton.setBackground(getActivity().getResources().getDrawable(R.drawable.welfare_not_draw));
            }

            // 倒序添加奖励图标
            for (int j = gift.rewardItems.size() - 1; j >= 0; j--) {
                // Each icon sits centred, 53 dp square, in its own FrameLayout. The frame gets
                // width 0 with weight 1, so the frames share the row's free width equally: three
                // icons each take a third. The -2 height is WRAP_CONTENT.
                ImageView imageView = new ImageView(getActivity());
                FrameLayout frameLayout = new FrameLayout(getActivity());
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                ImageLoader.displayImage(imageView, gift.rewardItems.get(j).imageUrl);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        Util.dipToPixel(getActivity(), 53.0f),
                        Util.dipToPixel(getActivity(), 53.0f));
                params.gravity = Gravity.CENTER;
                frameLayout.addView(imageView, params);
                layout.addView(frameLayout, new LinearLayout.LayoutParams(0, -2, 1.0f));
            }
            contentLayout.addView(itemView);

        }
    }

    /*
     * 渲染 领取
     * */
    public final void renderGetStyle(final WelfareReward reward) {
        // Mirrors renderDayStyle: it hides the per-day layout and inflates the claim stub only on
        // first use.
        if (dayStyleView != null) {
            dayStyleView.setVisibility(View.GONE);
        }

        if (getStyleView == null) {
            ViewStub getStyle = rootView.findViewById(R.id.get_style);
            getStyleView = getStyle.inflate();
        }
        getStyleView.setVisibility(View.VISIBLE);

        LinearLayout contentLayout = (LinearLayout) getStyleView.findViewById(com.wh.stat.R.id.content);
        TextView btn1 = getStyleView.findViewById(R.id.btn_1);
        TextView btn2 = getStyleView.findViewById(R.id.btn_2);
        TextView tv = getStyleView.findViewById(R.id.tv);

        tv.setText(reward.text);
        btn1.setText(reward.buttonText);

        // When the reward can be received, btn2 handles the claim and btn1 is removed. Otherwise
        // btn1, labelled with the reward's button text, opens buttonUrl. In that case btn2 is
        // INVISIBLE rather than GONE, so it still holds its place.
        if (reward.canReceive) {
            btn1.setVisibility(View.GONE);
            btn2.setVisibility(View.VISIBLE);
            // This got state matches setGotState, which requestGetGift's callback applies after a
            // claim.
            if (reward.received) {
                btn2.setText(R.string.got);
                btn2.setBackground(APP.getResources().getDrawable(R.drawable.bg_corner_gray_fill_ddddd));
            } else {
                btn2.setText(R.string.get);
                btn2.setBackground(APP.getResources().getDrawable(R.drawable.bg_mdcolor_corner_select));
                btn2.setOnClickListener(view -> {
                    requestGetGift(reward, btn2, view);
                });
            }
        } else {
            btn1.setVisibility(View.VISIBLE);
            btn1.setOnClickListener(view -> {
                openBook(reward, view);
            });
            btn2.setVisibility(View.INVISIBLE);
        }

        // Cleared for the same reason as the per-day rows. Each gift becomes a vertical column
        // with an 80 dp image above its name and a 15 dp gap between them. Columns share the width
        // equally through weight 1.
        contentLayout.removeAllViews();
        for (int i = 0; i < reward.giftItems.size(); i++) {
            GiftItem item = reward.giftItems.get(i);

            LinearLayout layout = new LinearLayout(getActivity());
            layout.setGravity(Gravity.CENTER);
            layout.setOrientation(LinearLayout.VERTICAL);
            ImageView giftVIew = new ImageView(getActivity());
            TextView tvContent = new TextView(getActivity());
            tvContent.setTextColor(Color.parseColor("#565656"));
            tvContent.setTextSize(14);
            tvContent.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Util.dipToPixel(APP.getAppContext(), 80), Util.dipToPixel(APP.getAppContext(), 80));
            params.bottomMargin = Util.dipToPixel(APP.getAppContext(), 15);
            layout.addView(giftVIew, params);
            layout.addView(tvContent);

            tvContent.setText(item.name);
            ImageLoader.displayImage(giftVIew, item.imageUrl);
            contentLayout.addView(layout, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        }
    }

    @Override
    public void showProgress() {
        handler.post(() -> showLoadingView());
    }

    @Override
    public void hideProgress() {
        handler.post(() -> hideLoadingView());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is kept across view recreation, so the layout is inflated once, without a
        // parent.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.welfare_gift_layout, null);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // rewardPresenter is built in onViewCreated, which the fragment lifecycle runs before
        // onResume. Loading here refreshes the data after every return to the page.
        rewardPresenter.load(rewardId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        titleBar = rootView.findViewById(com.wh.stat.R.id.title);
        titleBar.adjustForStatusBar();
        titleBar.getLeftIconView().setOnClickListener(this::onBackClicked);

        contentLayout = rootView.findViewById(com.wh.stat.R.id.content);
        headImage = rootView.findViewById(R.id.iv_head);
        loadingView = rootView.findViewById(R.id.home_loading_progress);
        subTitleText = rootView.findViewById(R.id.sub_title);

        rewardPresenter = new WelfareGiftPresenter(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            rewardId = arguments.getString(ARG_ID);
            titleBar.setTitleText(arguments.getString(ARG_TITLE));
        }
        // The error view's retry reloads the same reward id.
        ViewStub errorViewStub = rootView.findViewById(R.id.loading_error_view_stub);
        errorView = LoadErrorView.create(errorViewStub, this::onRetryClicked);
        super.onViewCreated(view, savedInstanceState);

        BEvent.firebaseScreenEvent("welfare_activity_detail");
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // After a phone-binding message the progress dialog is shown, and the reload waits
            // 2000 ms. The dialog closes in hideLoadingView, which runs when showGift or
            // showLoadFailure calls hideProgress.
            case MSG.MSG_APP_BIND_PHONE_NUM:
                if (isActivityGone()) {
                    return;
                }
                APP.showProgressDialog(APP.getString(R.string.progressing));
                // 延迟刷新福利数据
                handler.postDelayed(() -> refreshData(), 2000);
                break;
            default:
                break;
        }
    }

}
