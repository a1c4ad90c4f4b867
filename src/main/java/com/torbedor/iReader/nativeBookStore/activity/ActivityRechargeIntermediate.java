/*
 * Shows a top-up screen whose tabs are payment channels fetched from the server, with one
 * RechargeListFragment page per channel built by the inner pager adapter. onCreate reads the
 * origin tag and voucher extras and binds the views, then initTitleBar starts loadRechargeWays.
 * The response either builds the pager and tabs in showRechargeWays or shows an error view with a
 * retry. The adapter copies orderFrom and the voucher fields into each page's arguments, so they
 * must be set before the first page is built. Page switches update selectedPayWayId and the title
 * amount, event-bus messages drive the floating banner, and handler messages show purchase result
 * toasts.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.feedback.ActivityFeedBack;
import com.torbedor.iReader.nativeBookStore.fragment.RechargeListFragment;
import com.torbedor.iReader.nativeBookStore.model.RechargeWayListBean;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.databinding.ActRechargeIntermediatePageBinding;
import com.torbedor.read.kt.floatviewandbanner.view.ImageWithDelete;
import com.torbedor.read.kt.model.EventLoadFloatAndBannerRemove;
import com.torbedor.read.kt.model.EventLoadFloatAndBannerResult;
import com.torbedor.read.kt.model.EventSwitchRechargePage;
import com.torbedor.read.kt.model.RecallFeeTplEvent;
import com.torbedor.read.storytube.R;

import events.EventHelper;

import retrofit2.Response;
import retrofit2.Call;
import fk.ResultCallback;

import reader.UiUtil;

import he.PlayServiceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import banner.PopupBannerManager;

import errorview.LoadErrorView;

import ak.RechargeApi;

import language.LanguageUtil;

import xc.NetworkHelper;

public class ActivityRechargeIntermediate extends FragmentActivityBase {

    /**
     * Inflated in onCreate before bindViews runs. The view fields below are shortcuts into this
     * binding.
     */
    public ActRechargeIntermediatePageBinding binding;

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public ZYTitleBar titleBar;
    public MaterialProgressBar progressBar;
    public LoadErrorView loadErrorView;
    /**
     * Set to "none" when the extra is missing or empty. Each page receives it as PARAM_ORDER_FROM,
     * and it is also sent with the click event in onCreate.
     */
    public String orderFrom;
    /**
     * Zero means no voucher. The adapter passes the three voucher values to pages only when this
     * is greater than zero.
     */
    public int voucherId = 0;
    public float voucherPrice = 0;
    public float voucherLimitValue = 0;

    /**
     * Read from preferences in onCreate, defaulting to true. While it is true, every touch asks
     * the current page to hide its tip.
     */
    public boolean showUpslideTip = false;

    /**
     * Id of the channel on the visible page. It stays 0 until the first successful load, which
     * sets it to the first channel, and page changes update it afterwards.
     */
    public int selectedPayWayId;
    public ImageWithDelete floatBanner;

    /**
     * The position indexes the same ways list that sizes the adapter, so it is in range. Posting
     * EventSwitchRechargePage before refreshTitleTip lets listeners react to the new channel
     * before the title text is read from the current page.
     */
    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            if (pagerAdapter != null && pagerAdapter.getWays() != null) {
                selectedPayWayId = pagerAdapter.getWays().get(position).id;
                EventHelper.post(new EventSwitchRechargePage());
                refreshTitleTip(); //更新标题的金额
            }
        }
    };

    public RechargeWayPagerAdapter pagerAdapter;

    private void bindViews() {
        viewPager = binding.viewPager;
        tabLayout = binding.tabLayout;
        titleBar = binding.publicTitleBar;
        progressBar = binding.progressBar;
        floatBanner = binding.bannerView;
    }

    /**
     * Shows the spinner and sends the request asynchronously. Both callbacks do nothing once the
     * activity is finishing. Success needs a non-null response body that reports ok and has a
     * non-null payload; any other outcome shows the error view. The error view's retry also calls
     * this method.
     */
    private void loadRechargeWays() {
        progressBar.setVisibility(View.VISIBLE);
        RechargeApi api = new RechargeApi();
        api.getRechargePage().enqueue(new ResultCallback<Result<RechargeWayListBean>>() {
            @Override
            public void onResponse(Call<Result<RechargeWayListBean>> requestCall, @NonNull Response<Result<RechargeWayListBean>> response) {
                if (isFinishing()) {
                    return;
                }
                Result<RechargeWayListBean> result = response.body();
                if (result != null && result.isOk() && result.body != null) {
                    showRechargeWays(result.body);
                } else {
                    showLoadErrorView();
                }
            }

            @Override
            public void onFailure(Call<Result<RechargeWayListBean>> requestCall, Throwable throwable) {
                if (isFinishing()) {
                    return;
                }
                showLoadErrorView();
            }
        });
    }

    /**
     * Posted through mHandler, like the success path, so view changes happen in the handler's
     * queue. The error view is created once from its stub, and later failures reuse it. Its retry
     * handler reloads the list, and showRechargeWays hides the view again when the reload
     * succeeds.
     */
    private void showLoadErrorView() {
        this.mHandler.post(() -> {
            if (loadErrorView == null) {
                loadErrorView = LoadErrorView.create(findViewById(R.id.loading_error_view_stub), view -> {
                    loadRechargeWays();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            }
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            if (loadErrorView != null) {
                loadErrorView.show();
            }
        });
    }

    /**
     * Replaces each tab's default view with a custom layout. Tab i is paired with ways.get(i)
     * because setupWithViewPager has just created one tab per adapter page. If UiUtil has a
     * drawable for the channel id, only the icon shows; otherwise the icon is hidden and the
     * channel name is shown.
     */
    private void setupTabs(ArrayList<RechargeWayListBean.RechargeWay> ways) {
        if (tabLayout == null) {
            return;
        }
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View view = View.inflate(this, com.torbedor.read.R.layout.recharge_tab_item, null);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                view.setLayoutParams(params);
                ImageView icon = view.findViewById(com.torbedor.read.R.id.top_up_icon);
                TextView name = view.findViewById(com.torbedor.read.R.id.top_up_name);

                RechargeWayListBean.RechargeWay rechargeWay = ways.get(i);
                if (rechargeWay != null) {
                    Drawable payWayIcon = UiUtil.INSTANCE.getTopUpDrawable(this, rechargeWay.id);
                    if (payWayIcon != null) {
                        icon.setImageDrawable(payWayIcon);
                        name.setVisibility(View.GONE);
                    } else {
                        name.setText(rechargeWay.name);
                        name.setVisibility(View.VISIBLE);
                        icon.setVisibility(View.GONE);
                    }
                }

                tab.setCustomView(view);
            }

        }

    }


    /**
     * With no channels, or when the tab or pager view is missing, this screen closes without
     * animation and the plain charge screen opens with an empty origin instead. Otherwise the
     * views are updated on the handler, after checking again that the activity is not finishing.
     */
    private void showRechargeWays(RechargeWayListBean listBean) {
        if (isFinishing()) {
            return;
        }
        ArrayList<RechargeWayListBean.RechargeWay> ways = listBean.recharge_list;
        if (ways == null || ways.isEmpty() || tabLayout == null || viewPager == null) {
            showLoadErrorView();
            finishNoAnim();
            ActivityCharge.start(this, "");
            return;
        }
        this.mHandler.post(() -> {
            if (viewPager == null || isFinishing()) return;
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            viewPager.setVisibility(View.VISIBLE);
            if (loadErrorView != null) {
                loadErrorView.hide();
            }
            // On a reload the same adapter gets the new list. notifyDataSetChanged, combined with
            // getItemPosition returning POSITION_NONE, rebuilds every page.
            if (pagerAdapter == null) {
                pagerAdapter = new RechargeWayPagerAdapter(getSupportFragmentManager());
                pagerAdapter.setWays(ways);
                viewPager.setAdapter(pagerAdapter);
            } else {
                pagerAdapter.setWays(ways);
                pagerAdapter.notifyDataSetChanged();
            }
            if (ways.size() > 0) {
                // The pager opens on page 0 and onPageSelected does not fire for that first page,
                // so the first channel is chosen here.
                selectedPayWayId = ways.get(0).id;
            }
            // Removing the listener before adding it keeps repeated loads from registering it
            // twice.
            viewPager.removeOnPageChangeListener(pageChangeListener);
            viewPager.addOnPageChangeListener(pageChangeListener);

            if (tabLayout != null) {
                // setupWithViewPager rebuilds the tabs from the adapter's page titles, so
                // setupTabs must run after it or the custom tab views would be replaced.
                tabLayout.setupWithViewPager(viewPager);
                // The divider is shown only when there are at least two channels; with one channel
                // it keeps its layout visibility.
                if (ways.size() > 1) {
                    binding.tabDivider.setVisibility(View.VISIBLE);
                }
                binding.topUpButton.setVisibility(View.VISIBLE);
                // Forwards the tap to the visible page's fragment, which applies the voucher.
                binding.topUpButton.setOnClickListener(v -> {
                    if (pagerAdapter != null) {
                        RechargeListFragment fragment = getCurrentFragment();
                        if (fragment != null) {
                            fragment.applyVoucher();
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                setupTabs(ways);
            }
        });

    }

    /**
     * Sets the title and adds a FAQ text button. When the language code starts with "th-" the
     * button opens the in-app feedback screen; for any other language it opens a web page through
     * Online.openUrl. The method ends by starting the channel load, so the view fields and voucher
     * values must already be set when onCreate calls it.
     */
    private void initTitleBar() {
        titleBar.setTitleText(com.torbedor.read.R.string.charge_title);
        titleBar.getLeftIconView().setImageResource(com.torbedor.read.R.drawable.icon_back);
        titleBar.getTitleView().setTextColor(APP.getResColor(com.torbedor.read.R.color.font_black));

        titleBar.addTextButtonWithListener(com.torbedor.read.R.id.title_tv_faq, APP.getString(com.torbedor.read.R.string.vip_question_answer_text),
            v -> {
                PlayServiceUtil.getInstance().reset();
                String country = LanguageUtil.getLanguage();
                if (country.startsWith("th-")) { //如果是泰语，才显示APP内
                    Intent intent = new Intent(ActivityRechargeIntermediate.this, ActivityFeedBack.class);
                    startActivity(intent);
                    Util.overridePendingTransition(ActivityRechargeIntermediate.this, com.torbedor.read.R.anim.push_left_in, com.torbedor.read.R.anim.push_left_out);
                } else {
                    String url = "https://support.example/u/p/feedback.php";
                    Online.openUrl(url, -1, "", false);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        ((TextView) titleBar.findViewById(com.torbedor.read.R.id.title_tv_faq)).setTextColor(APP.getResColor(com.torbedor.read.R.color.app_theme_color));
        //加载充值渠道列表
        loadRechargeWays();
    }

    /**
     * The flag is only assigned in onCreate, so while it is true every touch, whether down, move
     * or up, asks the current page to hide its tip before normal dispatch runs.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (showUpslideTip) {
            RechargeListFragment curFragment = getCurrentFragment();
            if (curFragment != null) {
                curFragment.hideUpslideTip();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransitionFinish(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The two base-class flags are set before super.onCreate so they are already in place while
     * the base class's onCreate runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        mIsInitBaseStatusBar = false;
        mIsForceHideScreenFilter = true;
        super.onCreate(savedInstanceState);
        SystemBarUtil.initBaseStatusBar(this, Color.WHITE);
        String KEY_TOP_UP_SHOW_UPSLIDE_TIP = "show_topup_list_upslide_tip";
        showUpslideTip = SPHelperTemp.getInstance().getBoolean(KEY_TOP_UP_SHOW_UPSLIDE_TIP, true);
        setGuestureEnable(false);
        binding = ActRechargeIntermediatePageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindViews();
        orderFrom = getIntent().getStringExtra("order_from");
        if (TextUtils.isEmpty(orderFrom)) {
            orderFrom = "none";
        }

        // Each voucher value defaults to 0 when its key is absent. Bundles passed through
        // startWithBundle arrive here.
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            voucherId = extras.getInt("use_voucher_id", 0);
            voucherPrice = extras.getFloat("use_voucher_price", 0);
            voucherLimitValue = extras.getFloat("voucher_limit_value", 0);
        }

        // Starts the network load, so the binding, orderFrom and the voucher values must be ready
        // first.
        initTitleBar();
        PlayServiceUtil.getInstance().reset();
        BEvent.firebaseEvent("recharge_click", "show");
        BEvent.iEventClick(orderFrom, "top_up", "", "");
        // Registers for the event-bus subscriptions below; onDestroy unregisters.
        EventHelper.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PlayServiceUtil.getInstance().reset();
        EventHelper.unregister(this);
        EventHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoadFloatAndBannerRemove(EventLoadFloatAndBannerRemove eventLoadFloatAndBannerRemove) {
        if (floatBanner != null) {
            Object tag = floatBanner.getTag();
            if (tag instanceof Integer) {
                int id = (int) tag;
                if (eventLoadFloatAndBannerRemove.getId() == id) floatBanner.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoadFloatAndBannerResult(EventLoadFloatAndBannerResult event) {
        PopupBannerManager.INSTANCE.showPopup(7, floatBanner, "recharge");
    }

    /**
     * 690 and 691 both show the failure toast, and 691 also hides the progress dialog. 680 shows
     * the success toast and then calls NetworkHelper.refresh.
     */
    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case 690:
                APP.showToast(com.torbedor.read.R.string.vip_buy_fail);
                break;
            case 680:
                APP.showToast(com.torbedor.read.R.string.vip_buy_succ);
                NetworkHelper.refresh();
                break;
            case 691: {
                APP.showToast(com.torbedor.read.R.string.vip_buy_fail);
                APP.hideProgressDialog();
            }
            break;
            default:
                break;
        }

    }

    /**
     * The back key is swallowed while a payment is processing, so the screen cannot be left
     * mid-purchase.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && PlayServiceUtil.getInstance().isProcessing()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe()
    public void onRecallFeeTplEvent(RecallFeeTplEvent msg) {
        msg.isRechargeSuccess();
    }

    @Override
    public void onResume() {
        super.onResume();
        PopupBannerManager.INSTANCE.showPopup(7, floatBanner, "recharge");
    }

    /**
     * Returns null before the adapter exists. getItem returns the cached fragment for the current
     * position, or builds a new unattached one when nothing is cached. The cast holds for
     * fragments built by createFragment.
     */
    public RechargeListFragment getCurrentFragment() {
        if (pagerAdapter != null) {
            return (RechargeListFragment) pagerAdapter.getItem(viewPager.getCurrentItem());
        }
        return null;
    }

    /**
     * 获取当前选中的fragment所代表的充值渠道
     */
    public int getSelectedPayWayId() {
        return selectedPayWayId;
    }

    /**
     * Shows the current page's total text above the list and hides the view when there is no
     * current page or its text is empty.
     */
    public void refreshTitleTip() {
        RechargeListFragment currentFragment = getCurrentFragment();
        if (currentFragment != null && !TextUtils.isEmpty(currentFragment.getTotalText())) {
            binding.canGetText.setVisibility(View.VISIBLE);
            binding.canGetText.setText(currentFragment.getTotalText());
        } else {
            binding.canGetText.setVisibility(View.GONE);
        }
    }

    /**
     * The slide transition is applied only when the caller is an Activity; other contexts start
     * the screen without it.
     */
    public static void start(Context context, String orderFrom) {
        Intent intent = new Intent(context, ActivityRechargeIntermediate.class);
        intent.putExtra("order_from", orderFrom);
        context.startActivity(intent);
        if (context instanceof Activity) {
            Util.overridePendingTransition((Activity) context);
        }
    }

    /**
     * The bundle's extras are added after order_from, so a "order_from" key in the bundle
     * overrides the argument. Voucher keys in the bundle are read in onCreate.
     */
    public static void startWithBundle(Context context, String orderFrom, Bundle bundle) {
        Intent intent = new Intent(context, ActivityRechargeIntermediate.class);
        intent.putExtra("order_from", orderFrom);
        intent.putExtras(bundle);
        context.startActivity(intent);
        if (context instanceof Activity) {
            Util.overridePendingTransition((Activity) context);
        }
    }

    /**
     * fragmentCache maps page positions to fragments. instantiateItem records the fragment that is
     * actually attached, which may be one restored by the state adapter, and destroyItem drops it.
     * For pages that are alive, getItem therefore returns the live instance and not a fresh copy.
     */
    public class RechargeWayPagerAdapter extends FragmentStatePagerAdapter {

        public HashMap<Integer, Fragment> fragmentCache = new HashMap<>();

        public List<RechargeWayListBean.RechargeWay> ways;

        public RechargeWayPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        /**
         * A cache hit returns the stored fragment. Otherwise a new page is built from the channel
         * at this index, with its arguments, and cached.
         */
        private Fragment createFragment(int index) {
            if (fragmentCache.get(index) != null) {
                return fragmentCache.get(index);
            }
            RechargeWayListBean.RechargeWay way = ways.get(index);
            Fragment fragment = new RechargeListFragment();
            Bundle argument = new Bundle();
            argument.putInt("PARAM_PAY_WAY", way.id);
            argument.putString("PARAM_PAY_WAY_NAME", way.name);
            argument.putCharSequence("PARAM_JUMP_URL", way.jump_url);
            argument.putCharSequence("PARAM_ORDER_FROM", orderFrom);
            // For example, with voucherId 0 the page receives no voucher keys at all; with 12 it
            // receives the id, the price and the limit value.
            if(voucherId > 0) {
                argument.putInt("use_voucher_id", voucherId);
                argument.putFloat("use_voucher_price", voucherPrice);
                argument.putFloat("voucher_limit_value", voucherLimitValue);
            }
            fragment.setArguments(argument);
            fragmentCache.put(index, fragment);
            return fragment;
        }

        public void setWays(List<RechargeWayListBean.RechargeWay> ways) {
            this.ways = ways;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
            // The key is boxed explicitly so the map removes the entry by key.
            if (fragmentCache.get(position) != null) {
                fragmentCache.remove(Integer.valueOf(position));
            }
        }
        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes every notifyDataSetChanged destroy and rebuild all pages, so a
            // reload shows the new channel list.
            return POSITION_NONE;
        }
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (item instanceof Fragment) {
                fragmentCache.put(position, (Fragment) item);
            }
            return item;
        }
        @Override
        public Fragment getItem(int position) {
            return createFragment(position);
        }

        @Override
        public int getCount() {
            return ways != null ? ways.size() : 0;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Returns the channel name when the position is in range; otherwise it falls back to
            // the base class title.
            if (ways != null && ways.size() > position) {
                return ways.get(position).name;
            }
            return super.getPageTitle(position);
        }

        public List<RechargeWayListBean.RechargeWay> getWays() {
            return ways;
        }
    }

}
