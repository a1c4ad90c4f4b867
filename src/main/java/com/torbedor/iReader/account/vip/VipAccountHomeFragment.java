/*
 * Shows the VIP membership page: the signed-in user's name and VIP status, a list of purchasable
 * VIP products, and entries that open the protocol page, the FAQ page and three privilege
 * sub-pages. A VipHomePresenter does the loading and purchasing and calls back into this fragment
 * through the VipHomeView methods. Most of those callbacks post their UI work to the application
 * handler and first check isViewDestroyed(), so a callback that arrives after the view is gone
 * does nothing. Product rows carry their list index as a tag, and onClick passes that index back
 * to the presenter to choose the product to buy.
 */
package com.torbedor.iReader.account.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Slide.SlideAccountView;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.fragment.StoreChannelView;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.DeleteLineTextView;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import dateutil.DateUtil;

import playservice.PlayServiceUtil;

import vip.VipHomePresenter;
import vip.VipHomeView;
import vip.VipAccountInfo;
import vip.VipProduct;
import vip.VipProductData;

import org.json.JSONObject;

import statistics.EventParams;

public class VipAccountHomeFragment extends BookStoreFragmentBase implements VipHomeView, View.OnClickListener {
    public static final String TAG = "VipAccountHomeFragment";
    public LinearLayout priceListLayout;
    public View loadingView;
    public View errorView;
    public TextView nicknameView;
    public TextView vipInfoView;
    public SlideAccountView avatarView;
    public ImageView vipMarkView;
    /**
     * Created once in onCreate and kept across view re-creation; onCreateView calls init() and
     * loadVipInfo(true) on it every time the view is built.
     */
    public VipHomePresenter presenter;
    /**
     * Written only by updateVipInfo and read by onClick; it stays false until the first product
     * data arrives, so tapping a price row before then opens login.
     */
    public boolean loggedIn;
    public View topLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null check keeps any presenter that already exists, so a second onCreate call does
        // not replace it.
        if (presenter == null)
            presenter = new VipHomePresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initViews runs against this rootView through findView, so the inflate must come first;
        // the presenter calls that follow may then call back into views that are already bound.
        rootView = inflater.inflate(R.layout.vip_home_page_layout, null);
        initViews();
        presenter.init();
        // Passing true asks for the in-page loading view rather than the blocking progress dialog
        // (see refreshData).
        presenter.loadVipInfo(true);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Logged each time the view is created, not once per fragment instance.
        BEvent.umEvent("page_show", EventParams.of("page_name", "me_myvip_page"));
    }

    private void initViews() {
        ZYTitleBar titleBar = (ZYTitleBar) findView(R.id.vip_home_titlebar);
        topLayout = findView(R.id.vip_top_layout);
        // On API 19 and above the top block gets top padding of IMenu.MENU_HEAD_HEI; on older
        // versions its layout padding is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && topLayout != null) {
            topLayout.setPadding(0, IMenu.MENU_HEAD_HEI, 0, 0);
        }
        titleBar.setTitleRes(R.string.home_user_my_vip);
        // The title bar icon reports its own id, which onClick matches as title_iv_back to go
        // back.
        titleBar.setIconOnClickListener(this);
        loadingView = findView(R.id.home_loading_progress);
        nicknameView = (TextView) findView(R.id.user_nickname);
        vipInfoView = (TextView) findView(R.id.user_vip_info);
        avatarView = (SlideAccountView) findView(R.id.img_head);
        vipMarkView = (ImageView) findView(R.id.user_vip_mark);
        priceListLayout = (LinearLayout) findView(R.id.vip_price_list_layout);

        // These five views and the price rows built later all share this fragment as click
        // listener, and onClick tells them apart by view id.
        findView(R.id.vip_service_protocol).setOnClickListener(this);
        findView(R.id.vip_question_answer).setOnClickListener(this);
        findView(R.id.vip_free_book_tag).setOnClickListener(this);
        findView(R.id.vip_vouchers_tag).setOnClickListener(this);
        findView(R.id.vip_medal_tag).setOnClickListener(this);
    }

    public void showLoading() {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The runnable runs later on the handler's thread, so the view may already be
                // destroyed and findView would have nothing to search.
                if (isViewDestroyed()) {
                    return;
                }
                // Hides an error view left from an earlier failed load, so a retry shows only the
                // spinner; errorView stays null until the first failure.
                if (errorView != null) {
                    errorView.setVisibility(View.INVISIBLE);
                }
                loadingView.setVisibility(View.VISIBLE);
                MaterialProgressBar progressBar = (MaterialProgressBar) findView(com.torbedor.read.storytube.R.id.md_progress);
                progressBar.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void showProgressingDialog() {
        // Unlike the loading-view methods, the three dialog methods call APP directly without
        // posting to the handler.
        APP.showProgressDialog(APP.getString(R.string.progressing));
    }

    @Override
    public void dismissProgressDialog() {
        APP.hideProgressDialog();
    }

    @Override
    public void showQueryDialog() {
        APP.showProgressDialog(APP.getString(R.string.vip_query_tip));
    }

    public void hideLoading() {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isViewDestroyed()) {
                    return;
                }
                loadingView.setVisibility(View.GONE);
                MaterialProgressBar progressBar = (MaterialProgressBar) findView(com.torbedor.read.storytube.R.id.md_progress);
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showLoadError() {
        // On the first failure the ViewStub is inflated and the retry button is set up; a ViewStub
        // can be inflated only once, so the result is kept in errorView and later failures only
        // make it visible again.
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isViewDestroyed()) {
                    return;
                }
                loadingView.setVisibility(View.GONE);
                MaterialProgressBar progressBar = (MaterialProgressBar) findView(com.torbedor.read.storytube.R.id.md_progress);
                progressBar.setVisibility(View.GONE);
                if (errorView == null) {
                    ViewStub errorViewStub = (ViewStub) findView(R.id.store_loading_error);
                    errorView = errorViewStub.inflate();
                    TextView netWorkError = (TextView) errorView.findViewById(R.id.online_error_btn_retry);
                    String strLoadError = APP.getString(R.string.cartoon_chapter_load_error);

                    SpannableStringBuilder style = new SpannableStringBuilder(strLoadError);

                    ForegroundColorSpan textColorSpan = new ForegroundColorSpan(APP.getAppContext().getResources().getColor(R.color.md_text_color));
                    // highlight the text after the full-width comma
                    int start = strLoadError.indexOf('\uFF0C');
                    int end = strLoadError.length();
                    // If the string has no full-width comma, indexOf gives -1 and start becomes 0,
                    // so the span covers the whole text; with a comma at index 6 in a 12-char
                    // string the span covers 7 to 12.
                    start = start + 1;

                    netWorkError.setTextColor(getResources().getColor(R.color.cartoon_bookmark_page));
                    style.setSpan(textColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    netWorkError.setText(style);

                    netWorkError.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // A retry uses the same full loading path as the first load, and
                            // showLoading hides this error view again.
                            presenter.loadVipInfo(true);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                } else {
                    errorView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void refreshData(boolean isShowLoading) {
        // true shows the in-page loading view; false keeps the current content on screen and shows
        // a blocking progress dialog instead.
        if (isShowLoading)
            showLoading();
        else {
            APP.showProgressDialog(APP.getString(R.string.vip_user_info_refresh));
        }
    }

    @Override
    public void onLoadingStateChanged(boolean isShowProgressDialog) {
        // Mirrors refreshData: true ends the in-page loading view, false closes the progress
        // dialog.
        if (isShowProgressDialog) {
            hideLoading();
        } else {
            APP.hideProgressDialog();
        }
    }

    @Override
    public void showOrderFailed() {
        APP.hideProgressDialog();
        APP.showToast(R.string.vip_get_order_fail);
    }

    @Override
    public void showProducts(VipProductData data) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isViewDestroyed()) {
                    return;
                }
                if (data != null) {
                    updateVipInfo(data.getAccountInfo());
                    if (data.getProducts() != null) {
                        // Clearing first means a reload replaces the rows instead of adding a
                        // second copy of the list.
                        priceListLayout.removeAllViews();
                        LayoutInflater layoutInflater = LayoutInflater.from(APP.getCurrActivity());
                        int length = data.getProducts().size();
                        for (int i = 0; i < length; i++) {
                            // Row position i is also stored as the row's tag below, so onClick
                            // relies on presenter.getProduct resolving the same index to the same
                            // product.
                            VipProduct product = (VipProduct) data.getProducts().get(i);
                            BottomLineLinearLayout itemLayout = (BottomLineLinearLayout) layoutInflater.inflate(R.layout.vip_price_item_layout, null);

                            TextView priceText = (TextView) itemLayout.findViewById(R.id.vip_price_text);
                            TextView giftText = (TextView) itemLayout.findViewById(R.id.vip_gift_text);
                            // Subscription rows show a subscription label; a discounted product
                            // gets the label plus struck-through original price and current price,
                            // and one without a discount puts the price into the HTML-formatted
                            // label.
                            if (product.isSubscription()) {
                                if (product.hasDiscount()) {
                                    priceText.setText(R.string.vip_subscription);
                                    addDetailRow(itemLayout, product.getOriginalPrice(), product.getPrice());
                                } else {
                                    priceText.setText(Html.fromHtml(String.format(APP.getString(R.string.vip_subscription_price), product.getPrice())));
                                }
                                // When the account already auto-renews, the renewal text is used
                                // and the gift text is skipped; otherwise only the first gift's
                                // amount is shown.
                                if (data.getAccountInfo() != null && data.getAccountInfo().isAutoRenew()) {
                                    giftText.setText(R.string.vip_renew_enable_text);
                                } else {
                                    if (product.getGifts() != null && product.getGifts().size() > 0) {
                                        giftText.setVisibility(View.VISIBLE);
                                        giftText.setText(String.format(APP.getString(R.string.vip_gift_text), ((VipProduct.Gift) product.getGifts().get(0)).amount));
                                    }
                                }
                            } else {
                                // days to months
                                int priceInfo = product.getDays() / 31;

                                if (product.hasDiscount()) {
                                    priceText.setText(String.format(APP.getString(R.string.vip_user_info_discount), priceInfo));
                                    addDetailRow(itemLayout, product.getOriginalPrice(), product.getPrice());
                                } else {
                                    priceText.setText(Html.fromHtml(String.format(APP.getString(R.string.vip_user_info), priceInfo, product.getPrice())));
                                }

                                if (product.getGifts() != null && product.getGifts().size() > 0) {
                                    giftText.setVisibility(View.VISIBLE);
                                    giftText.setText(String.format(APP.getString(R.string.vip_gift_text), ((VipProduct.Gift) product.getGifts().get(0)).amount));
                                }
                            }
                            // The last row gets line height 0, while every other row keeps the
                            // line height from its layout.
                            if (i == length - 1) {
                                itemLayout.setLineHeight(0);
                            }
                            itemLayout.setBackgroundResource(R.drawable.bg_list_selector);
                            itemLayout.setTag(i);
                            itemLayout.setOnClickListener(VipAccountHomeFragment.this);
                            // Each row gets full width and a fixed height of 60dp converted to
                            // pixels.
                            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dipToPixel(APP.getAppContext(), 60));
                            priceListLayout.addView(itemLayout, layoutParams2);
                        }
                    }
                }
            }
        });
    }

    /**
     * Inserts the struck-through original price at child index 1 and the current price at index 2,
     * i.e. right after the first child of the row. The parent needs at least one child already,
     * since addView with an index above the child count throws.
     */
    private void addDetailRow(ViewGroup parent, String originalPrice, String price) {
        DeleteLineTextView deleteText = new DeleteLineTextView(getContext());
        LinearLayout.LayoutParams deleteLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, -1);
        deleteLayoutParams.leftMargin = Util.dipToPixel(APP.getAppContext(), 4);
        deleteText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        deleteText.setLayoutParams(deleteLayoutParams);
        int padding = Util.dipToPixel(APP.getAppContext(), 1);
        deleteText.setPadding(padding, 0, padding, 0);
        deleteText.setTextColor(APP.getResources().getColor(R.color.book_list__general__999999));
        deleteText.setTextSize(14);
        deleteText.setText(originalPrice);
        parent.addView(deleteText, 1);

        TextView nameText = new TextView(getContext());
        LinearLayout.LayoutParams nameLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, -1);
        nameLayoutParams.leftMargin = Util.dipToPixel(APP.getAppContext(), 4);
        nameText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        nameText.setLayoutParams(deleteLayoutParams);
        nameText.setTextColor(APP.getResources().getColor(R.color.vip_text_color));
        nameText.setTextSize(14);
        nameText.setText(price);
        parent.addView(nameText, 2);
    }

    @Override
    public void checkPlayService(boolean isInitOK, JSONObject extraInfo) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isViewDestroyed()) {
                    return;
                }
                // Only the play service object from PlayServiceUtil decides whether the warning
                // toast shows; the isInitOK and extraInfo arguments are not read.
                if (PlayServiceUtil.getService() == null) {
                    APP.showToast(R.string.recharge_no_gp_service_tip);
                }
            }
        });
    }

    @Override
    public void handlePurchaseResult(int purchaseResult) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isViewDestroyed()) {
                    return;
                }
                // The dialog is hidden for every result code, including codes other than 0, -1 and
                // -2, which show no toast.
                APP.hideProgressDialog();
                switch (purchaseResult) {
                    case 0:
                        APP.showToast(R.string.vip_buy_succ);
                        // After a successful purchase the info reloads with false, so it refreshes
                        // behind a progress dialog, and the store channel view is flagged to
                        // refresh.
                        presenter.loadVipInfo(false);
                        StoreChannelView.markNeedRefresh();
                        break;
                    case -1:
                        APP.showToast(R.string.vip_query_fail);
                        break;
                    case -2:
                        APP.showToast(R.string.vip_query_time_out);
                        break;
                }
            }
        });
    }

    private void updateVipInfo(VipAccountInfo vipAccountInfo) {
        // Counts as logged in only with a non-empty user name and a token; the nickname and avatar
        // refresh only in that case.
        if (!TextUtils.isEmpty(Account.getInstance().getUserName()) && Account.getInstance().hasToken()) {
            nicknameView.setText(Account.getInstance().getNickName());
            avatarView.invalidateHeadPic();
            loggedIn = true;
        } else {
            loggedIn = false;
        }
        // VIP details need both valid info from VipAccountInfo.isValid and a logged-in user; valid
        // info for a logged-out user falls through to the welcome text.
        if (VipAccountInfo.isValid(vipAccountInfo) && loggedIn) {
            String date = "";
            try {
                date = DateUtil.format(DateUtil.parse(vipAccountInfo.getExpireDate()));
            } catch (Exception e) {
                date = vipAccountInfo.getExpireDate();
            }
            if (vipAccountInfo.isAutoRenew()) {
                vipInfoView.setText(String.format(APP.getString(R.string.vip_renew_desc_text), date));
            } else {
                vipInfoView.setText(String.format(APP.getString(R.string.vip_expire_date), date));
            }
            vipMarkView.setVisibility(View.VISIBLE);
            // Stores the level on the shared Account, so other screens that read Account see it
            // after this page loads.
            Account.getInstance().setVipLevel(vipAccountInfo.getVipLevel());
        } else {
            vipInfoView.setText(R.string.vip_no_buy_welcome);
            vipMarkView.setVisibility(View.INVISIBLE);
            // The login click handler is attached to the top block only when there is no token or
            // no account; a user who is logged in without VIP gets the welcome text and no
            // handler.
            if (!Account.getInstance().hasToken() || !Account.getInstance().hasAccount()) {
                nicknameView.setText(Account.getInstance().getUserName());
                topLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        Intent intent = new Intent(getHostActivity(), LoginActivity.class);
                        // Uses the same request code that onActivityResult checks, so a successful
                        // login reloads this page.
                        startActivityForResult(intent, 28672);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The final else branch handles every other view that has this listener, which in practice
        // are the price rows.
        if (view.getId() == R.id.title_iv_back) {
            BookStoreFragmentManager.getInstance().back();
        } else if (view.getId() == R.id.vip_service_protocol) {
            Online.startOnlineURL(getHostActivity(), "https://portal.example/app/app.php?ca=Vip.VipProtocol", false);
            BEvent.umEvent("my_vip_operation", EventParams.of("operation", "click_agreement"));
        } else if (view.getId() == R.id.vip_question_answer) {
            Online.startOnlineURL(getHostActivity(), "https://portal.example/app/app.php?ca=Vip.VipProblem", false);
            BEvent.umEvent("my_vip_operation", EventParams.of("operation", "click_question"));
        } else if (view.getId() == R.id.vip_free_book_tag) {
            VipPrivilegeFreeBookFragment fragment = new VipPrivilegeFreeBookFragment();
            fragment.setContainer(BookStoreFragmentManager.getInstance().getContainer());
            pushFragment(fragment);
            BEvent.umEvent("my_vip_operation", EventParams.of("operation", "click_rights_freebooks"));
        } else if (view.getId() == R.id.vip_medal_tag) {
            VipPrivilegeMedalFragment fragment = new VipPrivilegeMedalFragment();
            fragment.setContainer(BookStoreFragmentManager.getInstance().getContainer());
            pushFragment(fragment);
            BEvent.umEvent("my_vip_operation", EventParams.of("operation", "click_rights_show"));
        } else if (view.getId() == R.id.vip_vouchers_tag) {
            VipPrivilegeVouchersFragment fragment = new VipPrivilegeVouchersFragment();
            fragment.setContainer(BookStoreFragmentManager.getInstance().getContainer());
            pushFragment(fragment);
            BEvent.umEvent("my_vip_operation", EventParams.of("operation", "click_rights_voucher"));
        } else {
            // A tap on a price row while logged out starts login instead of a purchase.
            if (!loggedIn) {
                Intent intent = new Intent(getHostActivity(), LoginActivity.class);
                startActivityForResult(intent, 28672);
            } else {
                // price items carry their list index as tag
                int priceIndex = (Integer) view.getTag();
                VipProduct product = presenter.getProduct(priceIndex);
                // A null product from the presenter, for example for an index it no longer has,
                // skips the purchase without any message.
                if (product != null) {
                    presenter.purchase(product.isSubscription(), product.getProductId());
                }
            }
        }
        // Runs after every branch, so each click is tracked whichever action it took.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void pushFragment(BookStoreFragmentBase fragment) {
        // The host must be a VipAccountHomeActivity, otherwise this cast throws; a missing or
        // finishing activity makes the call a no-op.
        VipAccountHomeActivity activity = (VipAccountHomeActivity) getHostActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out);
        // Adding to the back stack lets the back action remove the sub-page and show this page
        // again.
        ft.addToBackStack(null);
        // commitAllowingStateLoss lets the commit go through even after the activity has saved its
        // state, instead of throwing.
        ft.add(R.id.fragment_container, fragment, fragment.getFragmentName()).commitAllowingStateLoss();
        activity.refreshGuesture();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 28672: login request started from this page
        if (requestCode == 28672 && resultCode == Activity.RESULT_OK) {
            // Reloads with false, so the refreshed info appears behind a progress dialog instead
            // of the in-page loading view.
            presenter.loadVipInfo(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning false leaves the back key unhandled here, so the caller's own back
            // handling runs.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String getFragmentTag() {
        // Returns null rather than a tag; pushFragment names sub-pages through getFragmentName,
        // not this method.
        return null;
    }

}
