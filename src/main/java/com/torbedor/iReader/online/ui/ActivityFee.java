/*
 * A bottom-anchored payment window that shows a fee page prepared elsewhere and reports the
 * outcome to its caller through setResult. onCreate sizes the frame, hides the title bar when
 * opened from the reading page, and binds the web view. onStart loads the pending fee's stored
 * HTML once, or finishes with result 0 if no fee is pending. Outcome messages arrive in
 * onHandleMessage: acceptance marks the fee pending in FeeManager and finishes with -1, while
 * failure, closing, or back from the first page cancels it and finishes with 0. Both the back key
 * and the close button post message 603.
 */
package com.torbedor.iReader.online.ui;

import vm.HttpChannel;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import bi.ChapterPackDownloadManager;

import charge.PendingFee;

import charge.FeeManager;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;


import org.json.JSONException;
import org.json.JSONObject;

import webview.WebViewEventListener;

public class ActivityFee extends ActivityOnlineBase {
    /**
     * Height left below the frame: rawHeight minus the frame height, which is 0 when opened from
     * the reading page.
     */
    public int bottomOffset;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.online_fee);
        Intent intent = getIntent();
        if (intent != null) {
            // With no intent, fromReadPage keeps its default of false.
            fromReadPage = intent.getBooleanExtra("isFromReadPage",false);
        }
        if (fromReadPage) {
            findViewById(R.id.online_fee_top_layout).setVisibility(View.GONE);
        }
        showSystemStatusBar();
        ChapterPackDownloadManager.getInstance().setSuspended(true);
        DisplayMetrics dm = APP.getDisplayMetrics(this);
        // The window is pinned to the bottom of the screen and spans its full width.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        int rawWidth;
        int rawHeight;
        // A tablet uses the display's width and height as they are. Otherwise the shorter side
        // becomes the width and the longer side minus MENU_HEAD_HEI the height, so a 1920x1080
        // landscape display yields width 1080 and height 1920 minus the menu header.
        if (APP.isTablet()) {
            rawWidth = dm.widthPixels;
            rawHeight = dm.heightPixels;
        } else {
            int width = dm.widthPixels;
            int height = dm.heightPixels;
            rawWidth = width < height ? width : height;
            rawHeight = (rawWidth == width ? height : width) - IMenu.MENU_HEAD_HEI ;
        }
        // From the reading page the frame takes the full height; otherwise it takes three quarters
        // in integer math, so 1800 gives 1350 and a bottomOffset of 450.
        int height = fromReadPage ? rawHeight : rawHeight * 3 / 4;
        findViewById(R.id.online_fee_frame)
            .setLayoutParams(new FrameLayout.LayoutParams(rawWidth, height));

        bottomOffset = rawHeight - height;
        if (!fromReadPage) {
            titleView = (TextView) findViewById(R.id.tv_order_title);
            // The close control does not finish the activity directly; it posts 603, which
            // onHandleMessage handles as a closed window, so closing runs the same cancel path.
            findViewById(R.id.online_fee_x).setOnClickListener(
                    new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            APP.sendEmptyMessage(603);
                        }
                    }
            );
        }
        webView = (CustomWebView) findViewById(R.id.online_fee_webview);
        webView.initWithListener(webListener);
        setGuestureEnable(false);
        // setFinishOnTouchOutside exists from API 11 on; false keeps touches outside the bottom
        // panel from closing it.
        if(android.os.Build.VERSION.SDK_INT >= 11){
        	setFinishOnTouchOutside(false);
        }
    }
    
    @Override  
    public void finish(){
        super.finish();
        Util.overridePendingTransition(this, 0, R.anim.slide_out_bottom_500);
    }
    public WebViewEventListener webListener = new WebViewEventListener() {
        @Override
        public void onWebEvent(CustomWebView webView, int what, Object param) {
            switch (what) {
                case 4:
                    // page title received
                    if (titleView != null) {
                        String value = (String)param;
                        titleView.setText(value);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 24576 from a launched activity makes the page run its clientWindowClose
        // script.
        if (resultCode == 24576) {
            webView.loadUrl("javascript:clientWindowClose()");
        }
    }

    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            case 601: // package accepted
            	// When arg1 is 2, the message goes to the base class and the window stays open.
            	if (msg.arg1 == 2) {
            		super.onHandleMessage(msg);
            	} else {
            		hideProgressDialog();
            		FeeManager.getInstance().markPending();
            		// When arg2 is 1, the automatic order is also synced after marking the fee
            		// pending.
            		if (msg.arg2 == 1) {
            			FeeManager.getInstance().syncAutoOrder();
            		}
                	// -1 is Activity.RESULT_OK; 0 elsewhere is RESULT_CANCELED.
                	setResult(-1);
	                finish();
            	}
            	break;
            case 602: // package accept failed
           		// Unlike 601, this branch still cancels the pending fee after the base class
           		// handles the message.
           		if (msg.arg1 == 2) {
               		super.onHandleMessage(msg);
               		FeeManager.getInstance().cancelPending();
            	} else {
	                hideProgressDialog();
	                FeeManager.getInstance().cancelPending();
	                String str = getResources().getString(R.string.oder_fail);
	                APP.showToast(str);
	                setResult(0);
	                finish();
            	}
                break;
            case 603: // fee window closed
                hideProgressDialog();
                FeeManager.getInstance().cancelPending();
                setResult(0);
                finish();
                break;
            // 119 is handled like a failed acceptance, with a different toast.
            case 119:
            	hideProgressDialog();
            	FeeManager.getInstance().cancelPending();
            	APP.showToast(APP.getString(R.string.pack_accept_fail));
            	setResult(0);
                finish();
            	break;
            case 90018:
            	// Only a toast is shown for 90018, and the window stays open.
            	APP.showToast(APP.getString(R.string.quit_auto_read));
            	break;
            case 101: // web page back pressed
                // Back from the web page closes the window only when there is no history left;
                // otherwise nothing happens here.
                if (!webView.canGoBack()) {
                    FeeManager.getInstance().cancelPending();
                    setResult(0);
                    finish();
                }
                break;
            default:
                super.onHandleMessage(msg);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            // Back walks the web history first, and on the first page posts 603 to close the
            // window.
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            APP.sendEmptyMessage(603);
            return true;
        case KeyEvent.KEYCODE_VOLUME_DOWN:
        // Volume keys are consumed on both key down and key up, so they do nothing while this
        // window is in front.
        case KeyEvent.KEYCODE_VOLUME_UP:
            return true;
        default:
            return super.onKeyDown(keyCode, event);
        }
	}

	@Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_VOLUME_DOWN:
        case KeyEvent.KEYCODE_VOLUME_UP:
            return true;
        default:
            return super.onKeyUp(keyCode, event);
        }
    }

	@Override
	public boolean isCanInitStatusBar(){
		// Returns false to the base class's status bar check; onCreate calls showSystemStatusBar
		// itself.
		return false;
	}
	
	@Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onRestart()
    {
        super.onRestart();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // loadFlag limits loading to the first onStart, so returning from another activity keeps
        // the current page rather than reloading it.
        if (!loadFlag) {
            loadFlag = true;
            PendingFee reader = FeeManager.getInstance().getPendingFee();
            if (reader != null) {
                // The stored response body is loaded with the fee URL as both base and history
                // URL, so relative links resolve against that address without fetching it again.
                webView.loadDataWithBaseURL(
                        reader.getFeeUrl(),
                        reader.getResponseBody(),
                        "text/html",
                        "utf-8",
                        reader.getFeeUrl()
                );
            } else {
            	// With no pending fee, the window closes at once with result 0.
            	setResult(0);
                finish();
            }
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    public TextView titleView;
    public boolean fromReadPage  = false;
    /**
     * Requests the cart count for the logged-in user and stores num under
     * online_shop_products_count when the response status is 0; with an empty user name no request
     * is made.
     */
    public final void fetchProductCount() {

        final String userName = Account.getInstance().getUserName();
        if (!TextUtils.isEmpty(userName)) {
            HttpChannel req = new HttpChannel();
            req.setListener(new OnHttpEventListener(){

                @Override
                public void onHttpEvent(HttpChannel client, int event, Object param){
                    try {
                        // Only event 5 is handled, with the response body as a string. Other
                        // statuses leave the stored count unchanged, and JSON errors are printed
                        // and otherwise ignored.
                        if(event == 5) {
                            String cartString = (String) param;
                            JSONObject cartJson = new JSONObject(cartString);
                            int status = cartJson.optInt("status", -1);
                            if (status == 0) {
                                int num = cartJson.optInt("num", 0);
                                SPHelperTemp.getInstance().setInt("online_shop_products_count", num);
                            }
                        }
                    }catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
            // The user name is appended to the cart address, and the result is wrapped with the
            // account token.
            String url = URL.encodeWithToken(URL.cartNum + userName);
            req.requestUrl(url);
        }
    }
}
