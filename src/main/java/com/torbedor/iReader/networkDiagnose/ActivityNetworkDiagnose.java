/*
 * Runs a network diagnosis screen. On start it either shows an error layout whose button leads to
 * system settings, or fills in device, network and user details. On the first qualifying resume it
 * resets every status row, starts the radar animation and, after `delay` ms, builds five checks
 * (DNS server, API host resolution, API page fetch, CDN host resolution, CDN file fetch) and adds
 * them to a TaskQueue. Each task listener posts its UI updates through mHandler and may clear the
 * shared networkNormal flag, while dnsAvailable and dnsTime let the API host check fill in the DNS
 * row. When the queue finishes, DiagnoseDoneListener shows the overall verdict and reveals the
 * screenshot and customer-service buttons; onDestroy cancels any task that exists.
 */
package com.torbedor.iReader.networkDiagnose;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.networkDiagnose.item.DiagnoseException;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import diagnose.BaseTask;
import diagnose.DnsServerTask;
import diagnose.DnsTask;
import diagnose.HttpTask;
import diagnose.SimpleTask;
import diagnose.TaskQueue;

import diagnosedata.DnsResult;
import diagnosedata.DnsServerResult;
import diagnosedata.HttpResult;

import helper.ScreenshotUtil;

import lk.NetworkTypeHelper;

public class ActivityNetworkDiagnose extends ActivityBase implements View.OnClickListener {
    /**
     * Log tag used by onStart and jumpToNetSetting.
     */
    public static final String TAG = ActivityNetworkDiagnose.class.getSimpleName();
    public ZYTitleBar titleBar;
    public DiagnoseScrollView scrollView;
    /**
     * Inflated at most once, on the first onStart that takes the -1 branch; the inflated layout is
     * then kept in errorView for later starts.
     */
    public ViewStub errorViewStub;
    /**
     * 结果标题
     **/
    public TextView resultTitleView;

    /**
     * 链接检测状态
     **/
    public TextView linkStatusView;
    /**
     * 域名解析状态
     **/
    public TextView dnsStatusView;
    /**
     * CDN检测状态
     **/
    public TextView cdnStatusView;
    /**
     * 域名解析结果
     **/
    public TextView dnsResultView;
    /**
     * 链接诊断结果
     **/
    public TextView linkResultView;
    /**
     * CDN诊断结果
     **/
    public TextView cdnResultView;
    /**
     * 链接检测失败提示
     **/
    public TextView linkErrorView;
    /**
     * CDN检测失败提示
     **/
    public TextView cdnErrorView;

    /**
     * 手机品牌信息
     **/
    public TextView phoneBrandView;
    /**
     * 手机系统信息
     **/
    public TextView phoneOsView;
    /**
     * 用户信息
     **/
    public TextView userNameView;

    public TextView netTypeView;

    public TextView screenshotView;
    public TextView customerView;

    /**
     * Handed to scrollView in onStart, started in resetAndStartDiagnose, given the verdict by
     * DiagnoseDoneListener and stopped in onDestroy.
     */
    public ShaderRotateView radarView;

    /**
     * The two DnsTask fields resolve host names, the two HttpTask fields fetch content, and
     * dnsCheck queries the DNS server. All five are recreated on each startDiagnoseChain call.
     */
    public DnsTask linkCheck;
    public DnsTask cdnCheck;
    public HttpTask linkPageCheck;
    public HttpTask cdnPageCheck;
    public DnsServerTask dnsCheck;
    // 网络是否正常，任何一个检测失败都认为网络不正常
    public boolean networkNormal = true;
    /**
     * Stays null until errorViewStub has been inflated successfully.
     */
    public View errorView;
    /**
     * Set when the queue finishes; from then on onResume shows the action buttons instead of
     * starting a new diagnosis.
     */
    public boolean diagnoseDone;
    // 开始检测前的延迟(ms)
    public int delay = 1000;
    /**
     * Time of the last accepted screenshot click, compared in onClick to ignore rapid repeats.
     */
    public long lastScreenshotTime;
    /**
     * Created once and reused; the host-check error listeners remove page tasks from it.
     */
    public TaskQueue diagnoseChain;
    /**
     * Elapsed ms reported by dnsCheck on success or on error, and shown later by showDnsResult or
     * showDnsError.
     */
    public long dnsTime = 0;
    // 宿主能"域名解析"
    public boolean dnsAvailable = true;
    // 诊断链是否已启动
    private boolean diagnoseRunning;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view lookups below need this layout to be set first.
        setContentView(R.layout.diagnose_activity);
        titleBar = (ZYTitleBar) findViewById(R.id.topbar_title);
        titleBar.setTitleRes(R.string.diagnose_network_button);

        scrollView = (DiagnoseScrollView) findViewById(R.id.diagnose_sv_network);
        errorViewStub = (ViewStub) findViewById(R.id.diagnose_viewstub_net_error);

        resultTitleView = (TextView) findViewById(R.id.diagnose_tv_result);
        netTypeView = (TextView) findViewById(R.id.diagnose_tv_net_type);
        dnsStatusView = (TextView) findViewById(R.id.dignose_tv_checking_1);
        linkStatusView = (TextView) findViewById(R.id.dignose_tv_checking_2);
        cdnStatusView = (TextView) findViewById(R.id.dignose_tv_checking_3);
        dnsResultView = (TextView) findViewById(R.id.diagnose_tv_dns_result);
        linkResultView = (TextView) findViewById(R.id.diagnose_tv_link_result);
        cdnResultView = (TextView) findViewById(R.id.diagnose_tv_cdn_result);
        phoneBrandView = (TextView) findViewById(R.id.diagnose_tv_phone_brand);
        phoneOsView = (TextView) findViewById(R.id.diagnose_tv_phone_os);
        userNameView = (TextView) findViewById(R.id.diagnose_tv_username);
        screenshotView = (TextView) findViewById(R.id.diagnose_tv_screenshot);
        customerView = (TextView) findViewById(R.id.diagnose_tv_customer);

        linkErrorView = (TextView) findViewById(R.id.dignose_tv_checking_link_error);
        cdnErrorView = (TextView) findViewById(R.id.dignose_tv_checking_cdn_error);
        radarView = (ShaderRotateView) findViewById(R.id.diagnose_radar);
        // The error-screen button does not exist yet, so its listener is attached in onStart.
        screenshotView.setOnClickListener(this);
        customerView.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // When getNetType returns -1, the diagnosis views are hidden and the error layout is shown
        // instead.
        if (Device.getNetType() == -1) {
            scrollView.setVisibility(View.GONE);

            // A ViewStub can be inflated only once, so an earlier inflation is reused by making it
            // visible again.
            if (errorView != null) {
                errorView.setVisibility(View.VISIBLE);
                Button bt = (Button) errorView.findViewById(R.id.bt_net_error);
                bt.setOnClickListener(this);
            } else {
                try {
                    errorView = errorViewStub.inflate();
                    Button bt = (Button) errorView.findViewById(R.id.bt_net_error);
                    bt.setOnClickListener(this);
                } catch (Exception e) {
                    // If inflate throws, the stub is made visible, which for a ViewStub also
                    // attempts inflation, and the failure is logged.
                    errorViewStub.setVisibility(View.VISIBLE);
                    Log.e(TAG, "[ErrorViewStub.inflate()]:: ", e);
                }
            }
        } else {
            // Normal path: hide any error UI, show the diagnosis rows, and clear both per-row
            // failure hints left from an earlier run.
            if (errorViewStub != null) {
                errorViewStub.setVisibility(View.GONE);
            }
            if (errorView != null) {
                errorView.setVisibility(View.GONE);
            }
            scrollView.setVisibility(View.VISIBLE);
            linkErrorView.setVisibility(View.GONE);
            cdnErrorView.setVisibility(View.GONE);
            scrollView.setShaderRotateView(radarView);
            // Refreshes the device, network and user lines on every start, not only on the first.
            showBasicInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Diagnosis runs only when no result exists yet and onStart took the non-error branch. The
        // buttons stay hidden while it is in progress.
        if (!diagnoseDone && scrollView.getVisibility() == View.VISIBLE) {
            screenshotView.setVisibility(View.INVISIBLE);
            customerView.setVisibility(View.INVISIBLE);
            // diagnoseRunning is set only here and never reset, so the chain starts at most once
            // for this activity instance, even if the activity resumes several times before it
            // finishes.
            if (!diagnoseRunning) {
                diagnoseRunning = true;
                resetAndStartDiagnose();
            }
        } else if (screenshotView != null) {
            screenshotView.setVisibility(View.VISIBLE);
            customerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Stops the animation and cancels each task that was created, before the base class tears
        // down.
        if (radarView != null) {
            radarView.stopAnimation();
        }
        if (linkCheck != null) {
            linkCheck.cancel();
        }

        if (cdnCheck != null) {
            cdnCheck.cancel();
        }

        if (linkPageCheck != null) {
            linkPageCheck.cancel();
        }

        if (cdnPageCheck != null) {
            cdnPageCheck.cancel();
        }

        if (dnsCheck != null) {
            dnsCheck.cancel();
        }
        super.onDestroy();
    }

    /**
     * Shows the basic network, phone and user information
     */
    public final void showBasicInfo() {
        // An empty description shows the "unknown" string; otherwise the prefix string is followed
        // by the description.
        String netType = NetworkTypeHelper.getNetTypeDescription(this);
        netTypeView.setText(TextUtils.isEmpty(netType) ? APP.getString(R.string
                .diagnose_unknown_net_type) : APP.getString(R.string
                .diagnose_net_type_prefix) + netType);
        phoneBrandView.setText(APP.getString(R.string.diagnose_phone_brand) +
                DeviceInfor.brand);
        phoneOsView.setText(APP.getString(R.string.diagnose_phone_os) + Build.VERSION.RELEASE);
        // An empty user name falls back to the default-name string.
        String nickName = Account.getInstance().getUserName();
        userNameView.setText(APP.getString(R.string.diagnose_username_tip) + (TextUtils.isEmpty(nickName) ?
                APP.getString(R.string.diagnose_default_username) : nickName));
    }

    public final void startDiagnoseChain() {
        // All tasks are created before start(). The error listeners of linkCheck and cdnCheck
        // refer to linkPageCheck and cdnPageCheck, which are assigned by the time the queue runs.
        initDnsCheck();
        initLinkCheck();
        initCdnCheck();
        initLinkPageCheck();
        initCdnPageCheck();
        /** 开始诊断链 任何一个检测不通过，都认为网络异常 **/
        if (diagnoseChain == null) {
            diagnoseChain = new TaskQueue();
        }
        // Adds each host check before its page check, with the DNS server check first.
        diagnoseChain.setQueueListener(new DiagnoseDoneListener()).add(dnsCheck)
                .add(linkCheck).add(linkPageCheck).add(cdnCheck).add(cdnPageCheck).start();
    }

    /**
     * 域名解析
     */
    public final void initDnsCheck() {
        // On a non-null success, dnsAvailable is set in the callback itself and the display is
        // posted. A null result only marks DNS unavailable and leaves the row for linkCheck to
        // fill in.
        dnsCheck = new DnsServerTask(new BaseTask.TaskListener<DnsServerResult>() {

            @Override
            public void onSuccess(final DnsServerResult result) {
                if (result != null) {
                    dnsAvailable = true;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dnsTime = result.getElapsed();
                            // 只展示
                            showDnsResult(dnsTime, result.getDnsServer());
                        }
                    });
                } else {
                    dnsAvailable = false;
                }

            }

            @Override
            public void onError(final DiagnoseException exception) {
                // Neither this error path nor showDnsError changes networkNormal, so a failed DNS
                // server check alone does not produce an abnormal verdict.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dnsAvailable = false;
                        dnsTime = exception.getTime();
                    }
                });
            }
        });
    }

    /**
     * 展示域名解析结果
     */
    public final void showDnsResult(final long time, String server) {
        // The address in parentheses is either the DNS server (from dnsCheck) or the API host's
        // resolved address (from linkCheck).
        dnsStatusView.setText(APP.getString(R.string.diagnose_ip_tip) + "(" + server + ")");
        // delay / 3 is integer division, 1000 / 3 = 333. Both numeric terms come before the
        // string, so they are added first: an elapsed time of 120 displays as "453/ms " followed
        // by the normal string.
        dnsResultView.setText(time + delay / 3 + "/ms " + APP.getString(R.string.diagnose_normal));
        dnsStatusView.setTextColor(getResources().getColor(R.color.diagnose_text_99999));
        dnsResultView.setTextColor(getResources().getColor(R.color.diagnose_text_8bb900));
    }

    /**
     * 域名解析异常
     */
    public final void showDnsError() {
        dnsStatusView.setText(APP.getString(R.string.diagnose_dns_abnormal_tip));
        dnsStatusView.setTextColor(getResources().getColor(R.color.diagnose_btn_e8554d));
        // Uses the stored dnsTime rather than a parameter, so it shows whatever dnsCheck last
        // reported, plus 333.
        dnsResultView.setText(dnsTime + delay / 3 + "/ms " + APP.getString(R.string.diagnose_abnormal));
        dnsResultView.setTextColor(getResources().getColor(R.color.diagnose_btn_e8554d));
    }

    /**
     * 链接检测
     */
    public final void initLinkPageCheck() {
        // Fetches a fixed HTTPS page on the API host. On success and on error, results are posted
        // to mHandler before any view is touched.
        linkPageCheck = new HttpTask(new BaseTask.TaskListener<HttpResult>() {
            @Override
            public void onSuccess(final HttpResult result) {
                mHandler.post(new Runnable() {
                    public void run() {
                        if (result != null) {
                            String company = result.getContent();
                            // The check passes only when the trimmed body is exactly "ok". Any
                            // other body, an empty one included, is reported as a link error with
                            // the measured time.
                            if (!TextUtils.isEmpty(company) && TextUtils.equals(company.trim(), "ok")) {
                                linkResultView.setText(result.getElapsed() + delay / 3 + "/ms " + APP.getString(R
                                        .string
                                        .diagnose_normal));
                                linkResultView.setTextColor(getResources().getColor(R.color.diagnose_text_8bb900));
                            } else {
                                showLinkError(result.getElapsed());
                            }
                        } else {
                            // A null result has no elapsed time, so 0 is passed and the row
                            // displays 333.
                            showLinkError(0);
                        }
                    }
                });
            }

            @Override
            public void onError(final DiagnoseException exception) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showLinkError(exception.getTime());
                    }
                });
            }

        }, "https://api.diagnose.example/check/network.html");
    }


    /**
     * 链接异常
     */
    public final void showLinkError(long time) {
        // Every link-page failure path goes through this method, so each one marks the network
        // abnormal.
        networkNormal = false;
        linkResultView.setText(time + delay / 3 + "/ms " + APP.getString(R.string.diagnose_abnormal));
        linkResultView.setTextColor(getResources().getColor(R.color.diagnose_btn_e8554d));
        // The extra hint appears only when the API host itself did not resolve; otherwise the hint
        // stays hidden and the page failure shows only in the result row.
        if (!linkCheck.isResolved()) {
            linkErrorView.setVisibility(View.VISIBLE);
            linkErrorView.setText(APP.getString(R.string.diagnose_link_abnormal));
        } else {
            linkErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * 域名和链接检测
     */
    public final void initLinkCheck() {
        // Besides filling its own row, this listener stands in for the DNS row when the DNS server
        // check failed or returned nothing. A null success result posts nothing.
        linkCheck = new DnsTask(new BaseTask.TaskListener<DnsResult>() {

            @Override
            public void onSuccess(final DnsResult result) {
                if (result != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Combines dnsTime from the DNS server check with this host's address,
                            // so the DNS row shows as normal.
                            if (!dnsAvailable) {
                                // 宿主”域名服务“异常,展示URL检测结果
                                showDnsResult(dnsTime, result.getHostAddress());
                            }
                            linkStatusView.setText(APP.getString(R.string.diagnose_ip_tip) + "(" + result.getHostAddress() + ")");
                            linkStatusView.setTextColor(getResources().getColor(R.color.diagnose_text_99999));
                        }
                    });
                }
            }

            @Override
            public void onError(final DiagnoseException exception) {
                // 域名不通时不再做页面检测
                networkNormal = false;
                linkPageCheck.cancel();
                diagnoseChain.remove(linkPageCheck);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // With DNS unavailable, the DNS row is shown as abnormal too, using the
                        // stored dnsTime.
                        if (!dnsAvailable) {
                            // 宿主”域名服务“异常
                            showDnsError();
                        }
                        linkStatusView.setText(APP.getString(R.string.diagnose_link_abnormal));
                        linkStatusView.setTextColor(getResources().getColor(R.color.diagnose_btn_e8554d));
                        // Shows this host check's failure time plus 333 in the link result row,
                        // without calling showLinkError, so linkErrorView is left unchanged.
                        linkResultView.setText(exception.getTime() + delay / 3 + "/ms " + APP.getString(R.string.diagnose_abnormal));
                        linkResultView.setTextColor(getResources().getColor(R.color.diagnose_btn_e8554d));
                    }
                });
            }

        }, "api.diagnose.example");
    }

    /**
     * CDN域名检测
     */
    public final void initCdnCheck() {
        // Same pattern as initLinkCheck for the CDN host, except that it never touches the DNS
        // row.
        cdnCheck = new DnsTask(new BaseTask.TaskListener<DnsResult>() {
            @Override
            public void onSuccess(final DnsResult result) {
                if (result != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            cdnStatusView.setText(APP.getString(R.string.diagnose_ip_tip) + "(" + result.getHostAddress() + ")");
                            cdnStatusView.setTextColor(getResources().getColor(R.color.diagnose_text_99999));
                        }
                    });
                }
            }

            @Override
            public void onError(final DiagnoseException exception) {
                // Marks the network abnormal and removes the CDN page fetch from the queue, so it
                // is not run after its host failed to resolve.
                networkNormal = false;
                cdnPageCheck.cancel();
                diagnoseChain.remove(cdnPageCheck);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        cdnStatusView.setText(APP.getString(R.string.diagnose_cdn_abnormal));
                        cdnStatusView.setTextColor(getResources().getColor(R.color.diagnose_btn_e8554d));
                        cdnResultView.setText(exception.getTime() + delay / 3 + "/ms " +
                                APP.getString(R.string.diagnose_abnormal));
                        cdnResultView.setTextColor(getResources().getColor(R.color.diagnose_btn_e8554d));
                    }
                });
            }

        }, "cdn.diagnose.example");
    }

    /**
     * CDN检测
     */
    public final void initCdnPageCheck() {
        // Fetches a fixed text file from the CDN host; it passes only when the trimmed content
        // equals "ok".
        cdnPageCheck = new HttpTask(new BaseTask.TaskListener<HttpResult>() {
            @Override
            public void onSuccess(final HttpResult result) {
                mHandler.post(new Runnable() {
                    public void run() {
                        if (result != null) {
                            String belongDnsIp = result.getContent();
                            if (!TextUtils.isEmpty(belongDnsIp) && TextUtils.equals(belongDnsIp.trim(), "ok")) {
                                cdnResultView.setText(result.getElapsed() + delay / 3 + "/ms " + APP.getString(R
                                        .string
                                        .diagnose_normal));
                                cdnResultView.setTextColor(getResources().getColor(R.color.diagnose_text_8bb900));
                            } else {
                                showCdnError(result.getElapsed());
                            }
                        } else {
                            // A null result reports 0 ms, which displays as 333.
                            showCdnError(0);
                        }
                    }
                });
            }

            @Override
            public void onError(final DiagnoseException exception) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showCdnError(exception.getTime());
                    }
                });
            }
        }, "https://cdn.diagnose.example/group1/M00/77/AD/wKgHPVVa2CWEV2TCAAAAAHkj3Uc317259337.txt");
    }

    /**
     * CDN异常
     */
    public final void showCdnError(long time) {
        // Every CDN page failure path comes through here and clears networkNormal.
        networkNormal = false;
        cdnResultView.setText(time + delay / 3 + "/ms " + APP.getString(R.string.diagnose_abnormal));
        cdnResultView.setTextColor(getResources().getColor(R.color.diagnose_btn_e8554d));
        // The CDN hint appears only when the CDN host did not resolve.
        if (!cdnCheck.isResolved()) {
            cdnErrorView.setVisibility(View.VISIBLE);
            cdnErrorView.setText(APP.getString(R.string.diagnose_cdn_abnormal));
        } else {
            cdnErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * 重置检测状态，延迟后开始诊断
     */
    public final void resetAndStartDiagnose() {
        // networkNormal must be true again before any task runs, because tasks can only clear it.
        networkNormal = true;
        dnsStatusView.setText(APP.getString(R.string.diagnose_checking));
        dnsStatusView.setTextColor(getResources().getColor(R.color.diagnose_text_99999));
        linkStatusView.setText(APP.getString(R.string.diagnose_checking));
        linkStatusView.setTextColor(getResources().getColor(R.color.diagnose_text_99999));
        cdnStatusView.setText(APP.getString(R.string.diagnose_checking));
        cdnStatusView.setTextColor(getResources().getColor(R.color.diagnose_text_99999));
        dnsResultView.setText(APP.getString(R.string.diagnose_result_tip));
        dnsResultView.setTextColor(getResources().getColor(R.color.diagnose_text_1d79ec));
        linkResultView.setText(APP.getString(R.string.diagnose_result_tip));
        linkResultView.setTextColor(getResources().getColor(R.color.diagnose_text_1d79ec));
        cdnResultView.setText(APP.getString(R.string.diagnose_result_tip));
        cdnResultView.setTextColor(getResources().getColor(R.color.diagnose_text_1d79ec));
        resultTitleView.setText(APP.getString(R.string.diagnose_result_tip));
        resultTitleView.setTextColor(getResources().getColor(R.color.diagnose_text_666666));
        // The radar rotates during the wait and the checks; DiagnoseDoneListener later shows the
        // verdict on it.
        radarView.startRotation();
        // The chain starts on the handler after `delay` ms (1000 by default), so the reset
        // "checking" state is visible first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startDiagnoseChain();
            }
        }, delay);
    }

    @Override
    public void onClick(View v) {
        // One listener serves the error-screen button, the screenshot view and the customer view,
        // told apart by view id.
        if (R.id.bt_net_error == v.getId()) {
            jumpToNetSetting();
        } else if (R.id.diagnose_tv_screenshot == v.getId()) {
            // Clicks are accepted only when more than delay * 3 = 3000 ms have passed. Clicks at 0
            // and 2500 ms save once; a click at 3001 ms saves again. A gap of exactly 3000 ms is
            // ignored.
            if ((System.currentTimeMillis() - lastScreenshotTime) > delay * 3) {
                lastScreenshotTime = System.currentTimeMillis();
                saveScreenshot();
            }
        } else if (R.id.diagnose_tv_customer == v.getId()) {
            // Opens the dialer with the number from a string resource; any exception is caught and
            // shown as a toast.
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + APP.getString(R.string.about_telphone)));
                startActivitySafely(this, intent);
                Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
            } catch (Exception e) {
                APP.showToast(R.string.telphone_null);
            }
        }
    }

    public final void saveScreenshot() {
        // The anonymous task shares the bitmap field between onPre, which fills it, and lookup,
        // which saves it; onResult picks the toast from the returned flag.
        new SimpleTask<Boolean>() {

            // Filled by onPre and read by lookup; no other code touches it.
            public Bitmap bitmap;

            @Override
            public Boolean lookup() throws Exception {
                return ScreenshotUtil.save(ActivityNetworkDiagnose.this, bitmap);
            }

            @Override
            public void onResult(Boolean result, Exception exp) throws Exception {
                // A true result shows the success string; false shows the failure string.
                APP.showToast(APP.getString(result ? R.string.diagnose_save_success : R.string.diagnose_save_fail));
            }

            // The bitmap is captured in onPre so that lookup only has to save it.
            @Override
            public void onPre() throws Exception {
                bitmap = ScreenshotUtil.capture(scrollView);
            }
        }.execute();
    }

    public void jumpToNetSetting() {
        try {
            // Opens the general system settings screen in a new task. A failure is only logged.
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivitySafely(this, intent);
        } catch (Exception e) {
            Log.e(TAG, "jumpToNetSetting fail::", e);
        }
        // The activity closes even when opening settings fails.
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the slide-out transition after each finish, including the call from
        // jumpToNetSetting.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * 诊断结果监听
     */
    public class DiagnoseDoneListener implements TaskQueue.QueueListener {

        /**
         * Runs when the queue reports completion.
         */
        @Override
        public void onQueueFinished() {
            // Set in the callback itself, before the UI post, so a later onResume shows the
            // buttons instead of restarting.
            diagnoseDone = true;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The verdict depends only on networkNormal, which any failed host check, page
                    // check or content mismatch has cleared.
                    if (networkNormal) {
                        resultTitleView.setTextColor(getResources().getColor(R.color.diagnose_text_666666));
                        resultTitleView.setText(APP.getString(R.string.diagnose_result_normal));
                    } else {
                        resultTitleView.setTextColor(getResources().getColor(R.color.diagnose_btn_e8554d));
                        resultTitleView.setText(APP.getString(R.string.diagnose_result_abnormal));
                    }

                    screenshotView.setVisibility(View.VISIBLE);
                    customerView.setVisibility(View.VISIBLE);
                    // Gives the radar the same verdict that the title shows.
                    radarView.showResult(networkNormal);
                }
            });
        }

    }

    /**
     * Logs a fixed marker string through Logger.d, then starts the intent. A null intent returns
     * without starting anything.
     */
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
