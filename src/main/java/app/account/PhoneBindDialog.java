/*
 * Shows a dialog where the user picks a region, enters a phone number, requests a verification
 * code and submits it, either to bind the phone (MODE_BIND) or to log in with it (MODE_LOGIN). A
 * caller creates it with create, then showWithCallback or showWithListeners stores the callbacks,
 * and initDialog builds the views and wires one shared click listener. Clicks open a drop-down
 * through showRegionPopup, start a code request with a countdown on the code button, or pass the
 * inputs to bindPhone or loginWithPhone, whose results go to loginCallback. release dismisses the
 * windows, stops the countdown and detaches callbacks from pending requests.
 */
package app.account;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bq.TechEventTracker;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow;
import com.torbedor.read.R;

import app.account2.RegionEntry;
import app.account2.RegionViewHelper;
import errors.ErrorMessages;
import language.LanguageUtil;
import im.ZyDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class PhoneBindDialog {
    public ZyDialog dialog;
    /**
     * Shared by the region list and the code-type list, so only one of them is open at a time.
     */
    public BasePopupWindow popupWindow;
    
    /**
     * Size of the region drop-down in dp, converted to pixels when shown. The code-type drop-down
     * reuses only the width.
     */
    public static final int POPUP_WIDTH_DP = 140;
    public static final int POPUP_HEIGHT_DP = 220;
    public static final int MODE_BIND = 1;
    public static final int MODE_LOGIN = 2;
    /**
     * Defaults to MODE_BIND. It must be set before initDialog, which reads it to choose the title,
     * the problem links and the key handling.
     */
    public int mode = MODE_BIND;
    
    public TextView regionCountryView;
    public TextView regionCodeView;
    public EditText phoneInput;
    public EditText codeInput;
    public TextView codeButton;
    public TextView okButton;
    public TextView bindProblemTitle;
    public TextView loginProblemTitle;
    public LinearLayout bindDialogBar;
    public View dialogView;
    public TextView dialogTitle;
    
    public BindRequest bindRequest;
    /**
     * Latest login request. Each submit replaces it, after the old one's callbacks are cleared.
     */
    public LoginRequester phoneRequest;
    
    /**
     * Rebuilt on each region click. The item-click handler indexes it by the clicked position,
     * which matches because the same list feeds the adapter.
     */
    public List<RegionEntry> regions;
    
    public AccountChangeCallback accountChangeListener;
    public LoginCallback loginCallback;
    public PhoneLoginListener phoneLoginListener;
    
    public Timer countdownTimer;
    /**
     * End of the countdown in SystemClock.uptimeMillis time. Each timer tick derives the remaining
     * seconds from it instead of counting ticks.
     */
    public long countdownEnd;
    
    public interface PhoneLoginListener {
        void onSubmit();
        void onCancel();
        void onProblem();
        void onDismissed();
    }
    
    /**
     * Only sets the mode; no views exist until one of the show methods runs.
     */
    public static PhoneBindDialog create(int mode) {
        PhoneBindDialog dialog = new PhoneBindDialog();
        dialog.setMode(mode);
        return dialog;
    }
    
    /**
     * Acts as a toggle. If a popup is already showing, the call dismisses it and returns, so a
     * second tap closes the list instead of opening another. If the popup constructor throws,
     * nothing is shown. The transparent background, together with focusable and outside-touchable,
     * lets a touch outside the list close it.
     */
    public final void showRegionPopup(Context context, View anchor, int width, int height,
            int xoff, int yoff, final List<RegionEntry> datas, AdapterView.OnItemClickListener listener) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        ListView lv = new ListView(context);
        lv.setBackgroundResource(R.drawable.region_window_bg);
        lv.setCacheColorHint(0);
        lv.setVerticalScrollBarEnabled(true);
        lv.setDivider(null);
        lv.setDividerHeight(0);
        lv.setAdapter(new RegionAdapter(context, datas));
        lv.setOnItemClickListener(listener);
        try {
            popupWindow = new BasePopupWindow(lv, width, height);
        } catch (Exception e) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 22) {
            popupWindow.setAttachedInDecor(false);
        }
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(anchor, xoff, yoff);
    }
    
    /**
     * Order follows the key iteration of the map returned by RegionViewHelper.getRegions. That map
     * is fetched again for each key.
     */
    public final List<RegionEntry> buildRegionList() {
        List<RegionEntry> list = new ArrayList<RegionEntry>();
        Iterator<String> it = RegionViewHelper.getRegions().keySet().iterator();
        while (it.hasNext()) {
            list.add(RegionViewHelper.getRegions().get(it.next()));
        }
        return list;
    }
    
    /**
     * An empty phone returns silently. A phone containing any non-digit shows invalid_phone_tip
     * and sends nothing. pCoderType is passed to PhoneCodeSender.sendCode unchanged.
     */
    public final void requestSmsCode(String phone, String countryCode, int pCoderType) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        boolean isNumber = phone.matches("^\\d+$");
        if (isNumber) {
            PhoneCodeSender sender = new PhoneCodeSender();
            sender.setCountryCode(countryCode);
            sender.setCallback(new VerifyCodeCallback() {

                @Override
                public void onResult(boolean success, int errnoval, int pCoderTypeval, int interval) {
                    if (success) {
                        APP.showToast(R.string.login_verify_code_send_ok);
                        // interval is in seconds. Example: interval 60 puts the end 60000 ms
                        // ahead; the first tick runs at once and shows about 59s, then one tick
                        // follows each second until fewer than 1000 ms remain.
                        countdownEnd = SystemClock.uptimeMillis() + interval * 1000;
                        // Cancelling the earlier timer stops two countdowns from writing the
                        // button label at the same time.
                        if (countdownTimer != null) {
                            countdownTimer.cancel();
                        }
                        countdownTimer = new Timer(true);
                        TimerTask timerTask = new TimerTask() {
                            
                            @Override
                            public void run() {
                                // A TimerTask runs on the timer's own thread, so the view update
                                // is posted to the application handler.
                                IreaderApplication.getInstance().getHandler().post(new Runnable() {

                                    @Override
                                    public void run() {
                                        long remain = countdownEnd - SystemClock.uptimeMillis();
                                        // With under one second left, the button is re-enabled
                                        // with its original label and the timer stops itself.
                                        if (remain < 1000) {
                                            codeButton.setEnabled(true);
                                            codeButton.setText(R.string.bind_phone_get_verify_code);
                                            if (countdownTimer != null) {
                                                countdownTimer.cancel();
                                            }
                                        } else {
                                            codeButton.setText(remain / 1000 + "s");
                                        }
                                    }
                                });
                            }
                        };
                        countdownTimer.schedule(timerTask, 0, 1000);
                        // Posted through the handler like the label updates, so the disable runs
                        // on the handler's thread.
                        IreaderApplication.getInstance().getHandler().post(() -> codeButton.setEnabled(false));
                    } else {
                        String msg = null;
                        msg = ErrorMessages.getErrorMessage(null, errnoval);
                        // The failure is tracked with the user name, method "phone" and the mapped
                        // message before the toast is shown.
                        Map<String, String> extra = new HashMap<String, String>();
                        extra.put("c", Account.getInstance().getUserName());
                        extra.put("m", "phone");
                        extra.put("msg", msg);
                        
                        TechEventTracker.trackInfo("login", "login_failure", extra);
                        // If no message is mapped for errnoval, the toast falls back to the
                        // generic failure text with the raw number appended.
                        if (TextUtils.isEmpty(msg)) {
                            APP.showToast(APP.getString(R.string.login_tip_phone_sendpcode_msg_fail) + errnoval);
                        } else {
                            APP.showToast(msg);
                        }
                    }
                }
                
                @Override
                public void onRequestStart(int pCoderType) {
                    APP.showToast(R.string.login_tip_phone_pcode_sending);
                    
                }
            });
            sender.sendCode(phone, pCoderType, false);
        } else {
            APP.showToast(R.string.invalid_phone_tip);
        }
    }
    
    /**
     * Sets only loginCallback. accountChangeListener and phoneLoginListener keep their earlier
     * values, which may be null.
     */
    public void showWithCallback(Context context, LoginCallback loginAccountCallback) {
        loginCallback = loginAccountCallback;
        initDialog(context);
    }
    
    public ZyDialog getDialog() {
        return dialog;
    }
    
    /**
     * Called only in MODE_LOGIN. With a phoneLoginListener, back is consumed and reported as
     * onCancel. Otherwise it falls to default handling, which leaves a non-cancelable dialog open.
     * An outside touch only reports onDismissed and does not close the dialog here.
     */
    public final void configureDialog() {
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (phoneLoginListener != null) {
                        phoneLoginListener.onCancel();
                        return true;
                    }
                }
                return false;
            }
        });
        dialog.setOutsideTouchListener(new ZyDialog.OutsideTouchListener() {
            
            @Override
            public void onOutsideTouch() {
                if (phoneLoginListener != null) {
                    phoneLoginListener.onDismissed();
                }
            }
        });
    }
    
    public final void bindRegionViews() {
        RegionViewHelper.showCurrentRegion(regionCountryView, regionCodeView);
    }
    
    /**
     * 手机号登录
     */
    public final void loginWithPhone(String phone, String countryCode, String code) {
        // Detaching the old request's callbacks keeps a late response from it reaching
        // loginCallback after a newer submit.
        if (phoneRequest != null) {
            phoneRequest.setCallback(null);
            phoneRequest.setAccountChangeCallback(null);
        }
        phoneRequest = new LoginRequester();
        phoneRequest.setCallback(loginCallback);
        phoneRequest.setAccountChangeCallback(accountChangeListener);
        // country_code is sent as an extra parameter only when the region code text is not empty.
        if (!TextUtils.isEmpty(countryCode)) {
            Map<String, String> extra = new HashMap<String, String>();
            extra.put("country_code", countryCode);
            phoneRequest.setExtraParams(extra);
        }
        phoneRequest.loginSafely(LoginType.Phone, phone, code);
    }
    
    /**
     * Uses the same replace-and-detach pattern as loginWithPhone, with BindRequest and
     * LoginType.PhoneBind. No account-change callback is attached.
     */
    public final void bindPhone(String phone, String countryCode, String code) {
        if (bindRequest != null) {
            bindRequest.setCallback(null);
        }
        bindRequest = new BindRequest();
        bindRequest.setCallback(loginCallback);
        if (!TextUtils.isEmpty(countryCode)) {
            Map<String, String> extra = new HashMap<String, String>();
            extra.put("country_code", countryCode);
            bindRequest.setExtraParams(extra);
        }
        bindRequest.loginSafely(LoginType.PhoneBind, phone, code);
    }
    
    /**
     * Stores all three callbacks before initDialog so that the key, outside-touch and submit
     * handlers built there can reach them.
     */
    public void showWithListeners(Context context, LoginCallback loginAccountCallback,
            AccountChangeCallback accountChangeCallback, PhoneLoginListener onPhoneLoginListener) {
        loginCallback = loginAccountCallback;
        accountChangeListener = accountChangeCallback;
        phoneLoginListener = onPhoneLoginListener;
        initDialog(context);
    }
    
    /**
     * Dismisses and drops the popup and the dialog, stops the countdown, and detaches callbacks
     * from both requests so pending responses no longer call back. View fields keep their values;
     * a later show builds new views through initDialog.
     */
    public void release() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        if (regions != null) {
            regions.clear();
        }
        regions = null;
        loginCallback = null;
        phoneLoginListener = null;
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (phoneRequest != null) {
            phoneRequest.setCallback(null);
            phoneRequest.setAccountChangeCallback(null);
        }
        if (bindRequest != null) {
            bindRequest.setCallback(null);
        }
    }
    
    /**
     * Lists RegionEntry display names. The same adapter serves both the regions and the two code
     * types.
     */
    public static class RegionAdapter extends BaseAdapter {
        public int paddingVertical;
        public int paddingHorizontal;
        public List<RegionEntry> items;
        public Context context;
        
        public RegionAdapter(Context context, List<RegionEntry> items) {
            this.items = items;
            this.context = context;
            // Paddings are converted to pixels once here rather than in each getView.
            paddingVertical = Util.dipToPixel(context, 12);
            paddingHorizontal = Util.dipToPixel(this.context, 19);
        }
        
        @Override
        public int getCount() {
            return items.size();
        }
        
        @Override
        public Object getItem(int position) {
            return items.get(position);
        }
        
        @Override
        public long getItemId(int position) {
            return position;
        }
        
        @Override
        public View getView(int position, View contentView, ViewGroup parent) {
            TextView tv = null;
            // Only a newly created TextView is styled. A recycled row already carries the style,
            // and every row gets its text set below.
            if (contentView == null) {
                tv = new TextView(context);
                contentView = tv;
                tv.setTextColor(context.getResources().getColor(R.color.login_bottom_text));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        context.getResources().getDimension(R.dimen.font_size_medium_));
                tv.setPadding(paddingHorizontal, paddingVertical, 0, paddingVertical);
                tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            }
            ((TextView) contentView).setText(items.get(position).getDisplayName());
            return contentView;
        }
    }
    
    /**
     * Reports success when the reply's code is 0, without reading any body, and stores that code
     * in the inherited resultCode. JSON errors are caught and give false.
     */
    public static class BindRequest extends LoginRequester {
        
        @Override
        public boolean parseResponse(String data) {
            try {
                JSONObject json = new JSONObject(data);
                resultCode = json.optInt("code");
                if (resultCode == 0) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }
    
    public void setMode(int mode) {
        this.mode = mode;
    }
    
    /**
     * Must run after the mode and callbacks are set. Each call builds a new ZyDialog 50dp narrower
     * than the display, inflates phone_bind_dialog into it, adjusts layout and texts for the mode,
     * wires the clickable views to one listener and shows it.
     */
    public final void initDialog(Context context) {
        dialog = new ZyDialog(context, R.style.DialogYesDimEnabled);
        dialog.setWidth(DeviceInfor.DisplayWidth() - Util.dipToPixel(APP.getAppContext(), 50));
        if (mode == MODE_LOGIN) {
            configureDialog();
        }
        dialogView = LayoutInflater.from(context).inflate(R.layout.phone_bind_dialog, null);
        dialog.appendCenterView(dialogView);
        bindDialogBar = (LinearLayout) dialogView.findViewById(R.id.bind_dialog_bar_layout);
        dialogTitle = (TextView) dialogView.findViewById(R.id.bind_dialog_title);
        bindProblemTitle = (TextView) dialogView.findViewById(R.id.bind_problem_title);
        loginProblemTitle = (TextView) dialogView.findViewById(R.id.login_problem_title);
        String lanStr = LanguageUtil.getLanguage();
        // For languages starting with "ru", the login-problem link is placed below the OK button
        // and padded 10dp on each side.
        if (lanStr.startsWith("ru")) {
            RelativeLayout.LayoutParams lp = null;
            if (loginProblemTitle.getLayoutParams() == null) {
                lp = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
            } else {
                lp = (RelativeLayout.LayoutParams) loginProblemTitle.getLayoutParams();
            }
            lp.addRule(RelativeLayout.BELOW, R.id.bind_ok);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, R.id.bind_dialog_buttom_layout);
            loginProblemTitle.setPadding(Util.dipToPixel(APP.getAppContext(), 10),
                    Util.dipToPixel(APP.getAppContext(), 10),
                    Util.dipToPixel(APP.getAppContext(), 10),
                    Util.dipToPixel(APP.getAppContext(), 10));
        }
        // Bind mode hides the login-problem link. Login mode shows it and switches the problem
        // text and the title to the login strings.
        if (mode == MODE_BIND) {
            loginProblemTitle.setVisibility(View.GONE);
        } else if (mode == MODE_LOGIN) {
            loginProblemTitle.setVisibility(View.VISIBLE);
            bindProblemTitle.setText(R.string.login_dialog_third_login);
            dialogTitle.setText(R.string.person_login);
        }
        // Hides the dialog's own bar, so the only controls are those in the inflated layout.
        dialog.barLayout.setVisibility(View.GONE);
        regionCodeView = (TextView) dialogView.findViewById(R.id.bind_region_code);
        regionCountryView = (TextView) dialogView.findViewById(R.id.bind_region_country);
        codeButton = (TextView) dialogView.findViewById(R.id.bind_get_pcode);
        phoneInput = (EditText) dialogView.findViewById(R.id.bind_phone);
        codeInput = (EditText) dialogView.findViewById(R.id.bind_pcode);
        okButton = (TextView) dialogView.findViewById(R.id.bind_ok);
        
        bindRegionViews();
        // One listener serves all five clickable views and branches on which view was clicked.
        View.OnClickListener reader = new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                if (v == regionCountryView) {
                    int src[] = new int[2];
                    regionCountryView.getLocationInWindow(src);
                    regions = buildRegionList();
                    int popWidth = Util.dipToPixel(APP.getAppContext(), POPUP_WIDTH_DP);
                    int popHeight = Util.dipToPixel(APP.getAppContext(), POPUP_HEIGHT_DP);
                    // Right-aligns the popup inside the dialog with a 20dp margin. Example: a 1000
                    // px wide dialog at density 2 gives popWidth 280 and margin 40, so xoff is
                    // 680. yoff drops the popup 27dp below the bar.
                    int xoff = dialogView.getWidth() - popWidth
                            - Util.dipToPixel(APP.getAppContext(), 20);
                    int yoff = Util.dipToPixel(APP.getAppContext(), 27);
                    showRegionPopup(APP.getCurrActivity(), bindDialogBar, popWidth, popHeight, xoff, yoff,
                            regions, new AdapterView.OnItemClickListener() {
                                
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    if (popupWindow != null && popupWindow.isShowing()) {
                                        popupWindow.dismiss();
                                    }
                                    regionCodeView.setText(regions.get(position).getRegionCode());
                                    regionCountryView.setText(regions.get(position).getDisplayName());
                                }
                            });
                } else if (v == codeButton) {
                    // Phone and region code are read and captured now, so edits made while the
                    // type list is open don't change what is sent.
                    final String phone = phoneInput.getText().toString();
                    final String cCode = regionCodeView.getText().toString();
                    if (TextUtils.isEmpty(phone)) {
                        APP.showToast(R.string.z_account_login_phone_number_hint);
                        return;
                    }
                    
                    int popWidth = Util.dipToPixel(APP.getAppContext(), POPUP_WIDTH_DP);
                    int xoff = dialogView.getWidth() - popWidth
                            - Util.dipToPixel(APP.getAppContext(), 20);
                    int yoff = Util.dipToPixel(APP.getAppContext(), 92);
                    // Two-entry list of code types shown through the same adapter as the regions;
                    // only the clicked position is used.
                    List<RegionEntry> pCoderType = new ArrayList<RegionEntry>();
                    pCoderType.add(new RegionEntry("", APP.getString(R.string.verify_code_type_sms), String.valueOf(1)));
                    pCoderType.add(new RegionEntry("", APP.getString(R.string.verify_code_type_phone),String.valueOf(2)));
                    showRegionPopup(APP.getCurrActivity(),
                            bindDialogBar, popWidth, ViewGroup.LayoutParams.WRAP_CONTENT,
                            xoff, yoff, pCoderType,
                            new AdapterView.OnItemClickListener() {
                        
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    if (popupWindow != null && popupWindow.isShowing()) {
                                        popupWindow.dismiss();
                                    }
                                    // The first entry (the SMS label) requests type 0; any other
                                    // entry requests type 1.
                                    requestSmsCode(phone, cCode, position == 0 ? 0 : 1);
                                }
                            });
                } else if (v == okButton) {
                    // Checks run in order: phone present, code present, phone all digits. The
                    // first failure shows its toast and stops.
                    final String phone = phoneInput.getText().toString();
                    final String vcode = codeInput.getText().toString();
                    final String cCode = regionCodeView.getText().toString();
                    if (TextUtils.isEmpty(phone)) {
                        APP.showToast(R.string.z_account_login_phone_number_hint);
                        return;
                    }
                    if (TextUtils.isEmpty(vcode)) {
                        APP.showToast(R.string.z_account_login_verify_code_hint);
                        return;
                    }
                    if (!phone.matches("^\\d+$")) {
                        APP.showToast(R.string.invalid_phone_tip);
                        return;
                    }
                    // Bind mode only sends the bind. Login mode sends the login and then reports
                    // onSubmit.
                    if (mode == MODE_BIND) {
                        bindPhone(phone, cCode, vcode);
                    } else {
                        loginWithPhone(phone, cCode, vcode);
                        if (phoneLoginListener != null) {
                            phoneLoginListener.onSubmit();
                        }
                    }
                } else if (v == bindProblemTitle) {
                    // In bind mode this link shows a hint. In login mode, where its text was
                    // changed in initDialog, it hands off to onProblem.
                    if (mode == MODE_BIND) {
                        APP.showToast(R.string.login_problem_tip);
                    } else if (mode == MODE_LOGIN) {
                        if (phoneLoginListener != null) {
                            phoneLoginListener.onProblem();
                        }
                    }
                } else if (v == loginProblemTitle) {
                    APP.showToast(R.string.login_problem_tip);
                }
            }
        };
        // Attached to the code field only. Each change re-checks both trimmed fields and enables
        // OK only when neither is empty.
        codeInput.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(codeInput.getText().toString().trim()) || TextUtils.isEmpty(phoneInput.getText().toString().trim())) {
                    okButton.setEnabled(false);
                } else {
                    okButton.setEnabled(true);
                }
            }
        });
        regionCountryView.setOnClickListener(reader);
        codeButton.setOnClickListener(reader);
        okButton.setOnClickListener(reader);
        bindProblemTitle.setOnClickListener(reader);
        loginProblemTitle.setOnClickListener(reader);
        // Shown last, after every view is wired.
        dialog.show();
    }
}
