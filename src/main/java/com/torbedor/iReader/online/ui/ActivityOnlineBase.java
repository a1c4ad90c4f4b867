/*
 * Hosts a CustomWebView and turns native payment, install, SMS and download outcomes into calls
 * back into the page. Payment launchers put payMode and payExtra in place, and results come back
 * as handler messages. These arrive from APP.sendMessage, from WxReceiver broadcasts, or from
 * onActivityResult via payResult, which onResume reports. onHandleMessage then maps each code to a
 * javascript: call, such as alipay_status or smsSendConfirm, and hides the progress dialog. An
 * error overlay is added beside the web view in its parent by showErrorPage and removed by
 * removeErrorViewTask. Back presses are first offered to the page's nativeBack function.
 */
package com.torbedor.iReader.online.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import charge.ChargeManager;

import charge.FeeSms;

import charge.WxPayOrder;

import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.MSG;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.catchGift.ActivityUserCameraPermission;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.iReader.uploadicon.ActivityUploadIcon;
import com.torbedor.read.R;

import java.io.InputStream;
import java.util.ArrayList;

import om.ImageAlbumHelper;

import qh.DownloadManager;
import qh.PageEvent;
import qh.TaskResult;

import online.AlipayLauncher;
import online.PayRouter;

import xf.PermissionHelper;

import install.InstallNotifier;

import update.SoftUpdate;

import ph.CartoonBookHelper;

import pm.AppUtil;
import pm.StringUtil;

/**
 * 包含js注入的activity
 */
public class ActivityOnlineBase extends ActivityBase {
    //当前的webview
    public CustomWebView webView;
    //上下文菜单
    public ZYContextMenu contextMenu;
    /**
     * Sent along with every result code through APP.sendMessage. The launch cases 611, 616 and 617
     * set it to 2 with payExtra 0, and so does a "pay_result" activity result.
     */
    public int payMode;//支付方式
    public int payExtra;
    public boolean loadFlag = false;
    public boolean pendingLoad = false;
    /**
     * Inflated once by showErrorView and then reused. It is added to, and removed from, the web
     * view's parent.
     */
    public View errorView = null;
    /**
     * Holds -1 when no result is pending, 0 for failure and 1 for success. onActivityResult sets
     * it, and onResume reports it and resets it to -1.
     */
    public int payResult = -1;
    /**
     * Set when an install starts. The next onResume clears it and calls InstallNotifier with the
     * web view.
     */
    public boolean pendingInstall = false;

    /**
     * Copies the named asset into the cache directory and hands the copy to AppUtil.install. The
     * flag is set before the asset is opened.
     */
    public void installApkFromAssets(String apkName) {
        pendingInstall = true;
        InputStream is = null;
        try {
            AssetManager am = APP.getAppContext().getAssets();
            is = am.open(apkName);
        } catch (Exception e) {
            // When the asset cannot be opened, nothing is copied or installed, but pendingInstall
            // stays true.
            LOG.E("ireader2", "huaFuBaoInstall error");
            return;
        }
        // The name is appended directly to the cache directory string, for example cache dir +
        // "alipay.apk".
        String filePath = PATH.getCacheDir() + apkName;
        FILE.copy(is, filePath);
        // 安装APK
        AppUtil.install(getApplicationContext(), filePath);
    }

    /**
     * apkName travels as the dialog's data object and comes back in onEvent.
     */
    public void showInstallDialog(String tip, String apkName) {
        ListenerDialogEvent listen = new ListenerDialogEvent() {
            @Override
            public void onEvent(int which, Object event, Object data, int smsType) {
                Boolean isConfirm = (Boolean) event;
                // A null confirm flag or a null name does nothing at all.
                if (data != null && isConfirm != null) {
                    String apkName = (String) data;
                    if (isConfirm) {
                        installApkFromAssets(apkName);
                    } else {
                        // Declining "alipay.apk" sends 615, which reports alipay_status(false).
                        // Declining any other name sends 603, which reports smsSendConfirm(false)
                        // here.
                        if (apkName.equals("alipay.apk")) {
                            APP.sendEmptyMessage(615);
                        } else {
                            APP.sendEmptyMessage(603);
                        }
                    }
                }

            }

        };
        APP.showConfirmDialog(tip, listen, apkName);
    }

    public void showErrorPage() {
        // Cancels a pending delayed removal first, so the view about to be shown is not taken down
        // 200 ms later.
        mHandler.removeCallbacks(removeErrorViewTask);
        ViewGroup rootLayout = (ViewGroup) getWebView().getParent();
        // More than one child is taken to mean the error view is already attached. This avoids
        // adding a view that already has a parent, which Android rejects.
        if (rootLayout.getChildCount() > 1) {
            return;
        }
        showErrorView();
        rootLayout.addView(errorView);
        rootLayout.postInvalidate();
    }

    public void showErrorView() {
        if (errorView == null) {
            errorView = View.inflate(this, R.layout.online_error, null);
        }
    }

    /**
     * Kept so that unregisterWxReceiver can remove the instance made by the latest
     * registerWxReceiver call.
     */
    public WxReceiver wxReceiver;

    public class WxReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            // Maps the three broadcast actions to handler codes 624, 625 and 636 and ignores any
            // other action.
            if ("com.torbedor.iReader.RECEIVER_FEE_WX_REGISTER_OK".equals(action)) {
                mHandler.sendEmptyMessage(624);
            } else if ("com.torbedor.iReader.RECEIVER_FEE_WX_REGISTER_FAIL".equals(action)) {
                mHandler.sendEmptyMessage(625);
            } else if ("com.torbedor.iReader.RECEIVER_FEE_WX_REGISTER_CANCEL".equals(action)) {
                mHandler.sendEmptyMessage(636);
            }
        }
    }

    /**
     * Called for message 626. Each call creates a new receiver and replaces the stored reference.
     */
    public final void registerWxReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.torbedor.iReader.RECEIVER_FEE_WX_REGISTER_OK");
        intentFilter.addAction("com.torbedor.iReader.RECEIVER_FEE_WX_REGISTER_FAIL");
        intentFilter.addAction("com.torbedor.iReader.RECEIVER_FEE_WX_REGISTER_CANCEL");
        wxReceiver = new WxReceiver();
        // From API 26 it registers as not exported, so broadcasts from other apps are not
        // delivered.
        if (Build.VERSION.SDK_INT >= 26) {
            registerReceiver(wxReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(wxReceiver, intentFilter);
        }
    }

    public final void unregisterWxReceiver() {
        // Many result cases call this even when nothing is registered. The resulting exception is
        // swallowed.
        try {
            unregisterReceiver(wxReceiver);
        } catch (Exception e) {
        }
    }

    /**
     * 点击“返回键”时调用h5页面的nativeBack
     *
     * @return webview存在时返回true，反之为false
     */
    public boolean handleBack() {
        // With a null callback, handleJsResult finishes the activity unless the page's nativeBack
        // returns true.
        return evaluateBack(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without extras are dropped, even when they carry a pay action.
        if (null == data || data.getExtras() == null) {
            return;
        }
        String result = data.getAction();
        // A pay action ending in ACTION_PAY_SUCCESS becomes 614, and any other pay action becomes
        // 615.
        if (!StringUtil.isEmpty(result) && result.indexOf("com.alipay.android.app.pay") > -1) {
            int value = 615;
            if (result.equals("com.alipay.android.app.pay.ACTION_PAY_SUCCESS")) {
                value = 614;
            }
            APP.sendMessage(value, payMode, payExtra);
        } else if (!TextUtils.isEmpty(data.getExtras().getString("pay_result"))) {
            String value = data.getExtras().getString("pay_result");//支付状态(success 支付成功)
            payResult = 0;
            payMode = 2;
            if (value.equalsIgnoreCase("success")) {
                payResult = 1;//0的即为失败，1的为成功
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The web view is destroyed after the base teardown, and only when one was set.
        if (getWebView() != null)
            getWebView().destroy();
    }

    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            case MSG.MSG_APP_BIND_PHONE_NUM:
            case MSG.MSG_ONLINE_JAVASCRIPT_LOAD_URL:
                // Both load the URL carried in msg.obj.
                getWebView().loadUrl((String) msg.obj);
                break;
            case MSG.MSG_ONLINE_RELOAD_PAGE:
                getWebView().reload();
                break;
            // A cancelled broadcast only drops the receiver and the dialog, with no page callback.
            case 636:
                unregisterWxReceiver();
                hideProgressDialog();
                break;
            case 660:
                try {
                    hideProgressDialog();
                    // msg.obj's text is inserted verbatim as the script argument, so it must
                    // already be a valid JavaScript literal. Failures, including a null obj, are
                    // printed.
                    webView.loadUrl("javascript:getGooglePayResult(" + msg.obj.toString() + ")");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            case 670:
                try {
                    hideProgressDialog();
                    // Here msg.obj is a complete URL or script, loaded as is.
                    webView.loadUrl((String) msg.obj);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            case MSG.MSG_FB_AD_CALLBACK:
                try {
                    webView.loadUrl("javascript:fbAdCallback(" + msg.obj.toString() + ")");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            case MSG.MSG_SOFT_UPDATE_HAVE:
                SoftUpdate.showUpdateDialog(this);
                break;
            case 601:
            case 605:
                // Codes 601 and 605 confirm success to the page through smsSendConfirm(true).
                CustomWebView browser2 = getWebView();
                browser2.loadUrl("javascript:smsSendConfirm(true)");
                hideProgressDialog();
                break;
            case 606:
                ((FeeSms) msg.getData().getSerializable("feeSMS")).send();
                break;
            case 633:
                unregisterWxReceiver();
                hideProgressDialog();
                webView.loadUrl("javascript:payeco_status(true)");
                break;
            case 634:
                unregisterWxReceiver();
                hideProgressDialog();
                webView.loadUrl("javascript:payeco_status(false)");
                break;
            case 600:
                APP.hideProgressDialog();
                // While stopped, ActivityFee is not started and the charge is marked pending for onResume. The
                // parent, if any, supplies the intent context and the transition, and the result
                // returns here under 4096.
                if (!isStoped()) {
                    Activity a = (getParent() != null) ? getParent() : this;
                    Intent intent2 = new Intent(a, ActivityFee.class);
                    startActivityForResult(intent2, 4096);
                    Util.overridePendingTransition(a, R.anim.slide_in_bottom_500, 0);
                } else {
                    ChargeManager.getInstance().markPending();
                }
                break;
            case 602:
            case 603:
                // Unlike 601 and 605, this path tolerates a missing web view.
                CustomWebView browser1 = getWebView();
                if (browser1 != null)
                    browser1.loadUrl("javascript:smsSendConfirm(false)");
                hideProgressDialog();
                break;
            case 611:
                APP.hideProgressDialog();
                // The mode is set before launching so that later result messages carry payMode 2
                // and payExtra 0.
                this.payMode = 2;
                payExtra = 0;
                PayRouter.getInstance().startUnionPay((String) (msg.obj));
                break;
            case 612:
                hideProgressDialog();
                // Without external storage no install dialog is shown, and the method returns
                // immediately.
                if (!SDCARD.isAvailable()) {
                    APP.showToast(R.string.zhifubao_install_error_no_sdcard);
                    return;
                }
                showInstallDialog(APP.getString(R.string.zhifubao_install_tip), "alipay.apk");
                break;
            case 613:
                // Only the first ';'-separated field is checked for "9000". For example, "x9000;y"
                // sends 614, while "x9000" with no ';' or "x;y" sends 615.
                String url = (String) msg.obj;
                if (url != null && url.indexOf(";") >= 0) {
                    String[] result2 = url.split(";");
                    if (result2 != null && result2.length > 0) {
                        String code = result2[0];
                        if (code.indexOf("9000") >= 0) {
                            //  支付成功
                            APP.sendMessage(614, payMode, payExtra);
                            // Breaking here skips the failure message below.
                            break;
                        }
                    }
                }
                //fail
                APP.sendMessage(615, payMode, payExtra);
                break;
            case 614:
                // Codes 614 and 615 are the single point where this result reaches the page's
                // alipay_status.
                webView.loadUrl("javascript:alipay_status(true)");
                hideProgressDialog();
                break;
            case 615:
                webView.loadUrl("javascript:alipay_status(false)");
                hideProgressDialog();
                break;
            case 616:
                APP.hideProgressDialog();
                this.payMode = 2;
                payExtra = 0;
                PayRouter.getInstance().startAlipay((String) (msg.obj));
                break;
            case 617:
                APP.hideProgressDialog();
                this.payMode = 2;
                payExtra = 0;
                // AlipayLauncher receives the freshly set payMode and payExtra directly.
                new AlipayLauncher().launch(this, (String) (msg.obj), payMode, payExtra);
                break;
            case 624:
            case 625:
                unregisterWxReceiver();
                hideProgressDialog();
                try {
                    // waitUrl is static. It is loaded once and then cleared, so a later 624 or 625
                    // does not reload it. Errors are ignored.
                    if (!TextUtils.isEmpty(WxPayOrder.waitUrl))
                        webView.loadUrl(WxPayOrder.waitUrl);
                    WxPayOrder.waitUrl = null;
                } catch (Exception e) {
                }
                break;
            case 626:
                APP.hideProgressDialog();
                // Registration waits for one of the three actions that WxReceiver maps to 624, 625
                // or 636.
                registerWxReceiver();
                break;
            case 628:
                String token = (String) msg.obj;
                // The token is passed as a single-quoted JavaScript string argument.
                webView.loadUrl("javascript:getTokenResult('" + token + "')");
                break;
            case 629:
                unregisterWxReceiver();
                hideProgressDialog();
                // Codes 629 and 630 drop the receiver, just as the 624 path does, before reporting
                // qq_wallet_status.
                webView.loadUrl("javascript:qq_wallet_status(true)");
                break;
            case 630:
                unregisterWxReceiver();
                hideProgressDialog();
                webView.loadUrl("javascript:qq_wallet_status(false)");
                break;
            case MSG.MSG_READ_CARTOON_DOWNLOAD_PAINT_FINISH:
                // Download messages pass msg.obj, cast to TaskResult or PageEvent, to the download
                // helpers.
                DownloadManager.getInstance().startWaitingForResult((TaskResult) msg.obj);
                break;
            case MSG.MSG_READ_CARTOON_DOWNLOAD_PAINT_ERROR:
                DownloadManager.getInstance().removeTasks((TaskResult) msg.obj);
                break;
            case MSG.MSG_READ_CARTOON_DOWNLOAD_HEAD_FINISH:
                CartoonBookHelper.onDownloadResult((PageEvent) msg.obj);
                break;
            case MSG.MSG_READ_CARTOON_DOWNLOAD_HEAD_FAIL:
                APP.showToast(getString(R.string.network_general_error));
                break;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        try {
            // Any failure, including a null web view, is caught so that the pause cannot crash.
            getWebView().onPause();
            getWebView().pauseTimers();//全局设置暂停
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (payResult != -1) {
            // A result stored by onActivityResult is reported once here as 601 (success) or 602
            // (failure).
            APP.sendMessage(payResult == 1 ? 601 : 602, payMode, payExtra);
            payResult = -1;
        }
        if (pendingInstall) {
            pendingInstall = false;
            InstallNotifier.notifyInstalled(getWebView());
        }
        try {
            getWebView().onResume();
            getWebView().resumeTimers();//全局设置恢复
            // The page's onActivityResume is called if defined. The script's own try/catch logs
            // its absence instead of failing.
            getWebView().evaluateJavascript("try{onActivityResume()}catch(e){console.log(e.message);}", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CustomWebView getWebView() {
        return webView;
    }

    /**
     * Removes the error view only when the parent holds more than one child, and invalidates the
     * parent either way.
     */
    public Runnable removeErrorViewTask = new Runnable() {
        @Override
        public void run() {
            ViewGroup rootLayout = (ViewGroup) getWebView().getParent();
            if (rootLayout.getChildCount() > 1) {
                rootLayout.removeView(errorView);
            }
            rootLayout.postInvalidate();
        }
    };

    public void scheduleErrorViewCheck() {
        // Removal runs after 200 ms, unless showErrorPage cancels it first.
        mHandler.postDelayed(removeErrorViewTask, 200);
    }

    public void setWebView(CustomWebView webview) {
        this.webView = webview;
    }

    /**
     * Returns true once the script is queued, and the page's answer arrives later in
     * handleJsResult. Returns false when no web view is set.
     */
    public boolean evaluateBack(final ValueCallback<String> callback) {
        if (this.webView != null) {
            this.webView.evaluateJavascript("try{nativeBack()}catch(e){console.log(e.message);}", (value) -> {
                handleJsResult(callback, value);
            });
            return true;
        }
        return false;
    }

    private void handleJsResult(final ValueCallback<String> callback, final String value) {
        LOG.I("evaluateJavascript", value);
        if (null != callback) {
            callback.onReceiveValue(value);
        } else {
            // evaluateJavascript delivers the result as JSON text, so only a page returning true
            // gives "true". An undefined return gives "null", and finish is then posted to the UI
            // thread.
            if (!"true".equals(value)) {
                APP.postOnUiThread(this::finish);
            }
        }
    }


    //打开头像编辑菜单
    public void showUploadMenu(String url) {
        // Prevents a second menu while one is showing.
        if (contextMenu != null && contextMenu.isShowing()) {
            return;
        }
        // A parent activity, when present, supplies the menu's context.
        if (getParent() != null) {
            contextMenu = new ZYContextMenu(getParent());
        } else {
            contextMenu = new ZYContextMenu(this);
        }
        ArrayList<Aliquot> list = IMenu.initIconButton();
        contextMenu.build(list, 19, new ListenerSlideText() {
            @Override
            public void onSlideClick(View view) {
                contextMenu.dismiss();
                Aliquot item = (Aliquot) view.getTag();
                switch (item.mAliquotId) {
                    case 1:
                        // Item 1 opens the camera with request code 186 when the permission is
                        // held, and otherwise opens ActivityUserCameraPermission without a result.
                        // Item 2 starts ActivityUploadIcon with request code 187.
                        if (PermissionHelper.hasPermission(APP.getCurrActivity(), "android.permission.CAMERA")) {
                            // 拍照修改头像
                            Intent cameraIntent = ImageAlbumHelper.createCameraIntent(ActivityOnlineBase.this);
                            if (cameraIntent != null) {
                                startActivityForResult(cameraIntent, 186);
                            }
                        } else {
                            Intent dintent = new Intent(ActivityOnlineBase.this, ActivityUserCameraPermission.class);
                            startActivity(dintent);
                        }
                        break;
                    case 2:
                        Intent photoIntent = new Intent(ActivityOnlineBase.this, ActivityUploadIcon.class);
                        startActivityForResult(photoIntent, 187);
                        break;
                }
            }
        });
        contextMenu.show();
    }

    public void reloadIfErrorShown() {
        // Reloads only while the error view is attached beside the web view.
        ViewGroup rootLayout = (ViewGroup) getWebView().getParent();
        if (rootLayout.getChildCount() > 1) {
            getWebView().reload();
        }
    }
}
