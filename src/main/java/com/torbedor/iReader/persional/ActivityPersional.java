/*
 * Shows the signed-in user's personal center. It fetches the account's profile from a user-info
 * endpoint, parses the JSON into a PersionalBean, and fills in the nickname, level, coin and
 * voucher counts, and avatar. initViews binds the views and starts the first load, and
 * pull-to-refresh and the retry button load again. A failed request or error reply shows a lazily
 * inflated error view; a reply with code 7 also opens the login screen, and a successful login
 * result triggers a fresh load in onActivityResult. The requesting flag, shared between a load and
 * its posted spinner task, stops the first-load spinner from starting after the reply has already
 * arrived.
 */
package com.torbedor.iReader.persional;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.iReader.Slide.SlideAccountView;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LauncherByType;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.persional.model.PersionalBean;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import org.json.JSONException;
import org.json.JSONObject;

import pg.UserInfo2;

import BitmapCache.BitmapUtil;

/**
 * Each clickable menu row, the avatar and the error view's retry button use this activity as their
 * click listener, so onClick dispatches them by view id.
 */
public class ActivityPersional extends ActivityBase implements View.OnClickListener {
    public ZYTitleBar titleBar;
    public SlideAccountView avatarView;
    public TextView nickView;
    public TextView levelView;
    public TextView coinView;
    public TextView couponView;
    public View chargeView;
    public View signView;
    public View missionView;
    public View replaceView;
    public View richesView;
    public View errorView;
    public View commentView;
    public ZYSwipeRefreshLayout refreshLayout;
    /**
     * True from the start of a load until the reply callback reaches type 0 or type 5. The posted
     * first-load spinner task reads it to decide whether to start at all.
     */
    public boolean requesting = false;

    /**
     * Opens the personal center from another activity and applies a slide-in-from-left transition.
     */
    public static void startPersional(Activity activity) {
        safeStartActivity(activity, new Intent(activity, ActivityPersional.class));
        Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_center_layout);
        initViews();
    }

    /**
     * Must run after setContentView, because every lookup here depends on that layout. It ends by
     * starting the first load, so the screen fetches data as soon as it is created.
     */
    public final void initViews() {
        refreshLayout = (ZYSwipeRefreshLayout) findViewById(R.id.content_refresh);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_theme_color));
        titleBar = findViewById(R.id.public_top);
        avatarView = findViewById(R.id.iv_avatar);
        nickView = findViewById(R.id.tv_username);
        coinView = findViewById(R.id.tv_coin);
        couponView = findViewById(R.id.tv_coupon);
        levelView = findViewById(R.id.tv_level);
        chargeView = findViewById(R.id.persional_charge);
        signView = findViewById(R.id.persional_sign);
        missionView = findViewById(R.id.persional_mission);
        replaceView = findViewById(R.id.persional_replace);
        richesView = findViewById(R.id.persional_riches);
        commentView = findViewById(R.id.persional_comment);
        titleBar.setTitleRes(R.string.user_center);
        chargeView.setOnClickListener(this);
        signView.setOnClickListener(this);
        missionView.setOnClickListener(this);
        replaceView.setOnClickListener(this);
        richesView.setOnClickListener(this);
        commentView.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        // A pull by the user already shows the spinner, so the load is started with isFirst false
        // and turns the spinner on straight away.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadUserInfo(false);
            }
        });
        loadUserInfo(true);
    }

    /**
     * Posts to the UI thread because it is called from the request callback. The request code
     * 28672 must match the one checked in onActivityResult, or a successful login will not reload
     * the profile.
     */
    public final void launchLogin() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(ActivityPersional.this, LoginActivity.class);
                intent.putExtra("LauncherBy", LauncherByType.Person);
                safeStartActivityForResult(ActivityPersional.this, intent, 28672);
                Util.overridePendingTransition(ActivityPersional.this, R.anim.options_panel_enter, R.anim.options_panel_out);
            }
        });
    }

    /**
     * On a first load, the spinner start is posted to refreshLayout so it runs after the layout
     * has been attached. It is skipped if requesting has already been cleared, so a fast or cached
     * reply does not leave a spinner that nothing stops. On a reload the spinner starts at once.
     */
    public final void loadUserInfo(boolean isFirst) {
        requesting = true;
        if (isFirst) {
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (requesting) {
                        startRefreshing();
                    }
                }
            });
        } else {
            startRefreshing();
        }
        // The query takes the current Account user name as it is. The listener handles only
        // callback types 0 and 5, and any other type changes nothing.
        RequestUtil.onGetData(true, false, "https://api.books.example/user/info?user_name=" + Account.getInstance().getUserName(), new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean isLoadLocal, int type, Object object) {
                switch (type) {
                    case 0:
                        // Type 0 is treated as a failed request: the flag is cleared and the error
                        // view shown, which also stops the spinner.
                        requesting = false;
                        showLoadError();
                        break;
                    case 5:
                        requesting = false;
                        // A type-5 callback with no payload only stops the spinner and leaves
                        // whatever the screen already shows.
                        if (object == null) {
                            stopRefreshing();
                            return;
                        }
                        PersionalBean bean = new PersionalBean();
                        try {
                            JSONObject jsonObject = new JSONObject((String) object);
                            int code = jsonObject.getInt("code");
                            // Only code 0 fills the bean. The opt getters fall back to 0 or an
                            // empty string when a field is missing, so a partial body still
                            // renders, for example with a coin count of 0.
                            if (code == 0) {
                                JSONObject body = jsonObject.getJSONObject("body");
                                bean.setVouncherAmount(body.optInt("voucher_amount"));
                                bean.setRegType(body.optInt("reg_type"));
                                bean.setStatus(body.optString("status"));
                                bean.setVersionId(body.optString("version_id"));
                                bean.setCoinAmount(body.optInt("coin_amount"));
                                bean.setNick(body.optString("nick"));
                                bean.setLevel(body.optInt("level"));
                                bean.setImageAvatar(body.optString("avatar"));
                                // The vip object is parsed in its own try block. If it is missing
                                // or malformed, the bean keeps no vip info, but the rest of the
                                // profile is still shown.
                                try {
                                    JSONObject vipObj = body.getJSONObject("vip");
                                    UserInfo2 vipInfo = UserInfo2.fromJson(vipObj);
                                    bean.setVipInfo(vipInfo);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                showUserInfo(bean);
                                stopRefreshing();
                            } else if (code == 7) {
                                showLoadError();
                                launchLogin();
                            } else {
                                showLoadError();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            stopRefreshing();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Hides any error view first, then reveals the content block and writes the values on the UI
     * thread. The level is prefixed, so level 3 is shown as "LV3".
     */
    public final void showUserInfo(final PersionalBean bean) {
        hideErrorView();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.persional_content).setVisibility(View.VISIBLE);
                couponView.setText(String.valueOf(bean.getVouncherAmount()));
                coinView.setText(String.valueOf(bean.getCoinAmount()));
                nickView.setText(bean.getNick());
                levelView.setText("LV" + bean.getLevel());
                VolleyLoader.getInstance().get(bean.getImageAvatar(), null, new ImageListener() {
                    @Override
                    public void onResponse(ImageContainer response, boolean isImmediate) {
                        // The avatar is replaced only by a bitmap that exists and has not been
                        // recycled. Load errors are ignored, so the view keeps its current image.
                        if (response.getBitmap() != null && !BitmapUtil.isNullOrRecycled(response.getBitmap())) {
                            avatarView.setImageBitmap(response.getBitmap());
                        }
                    }

                    @Override
                    public void onErrorResponse(ErrorVolley error) {

                    }
                });
            }
        });
    }

    /**
     * Stops the spinner before showing the error. The first call inflates the ViewStub, which can
     * be inflated only once, and keeps the result in errorView; later calls only make that view
     * visible again.
     */
    public void showLoadError() {
        stopRefreshing();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (errorView == null) {
                    ViewStub stub = (ViewStub) findViewById(R.id.store_loading_error);
                    errorView = stub.inflate();
                    errorView.findViewById(R.id.online_error_btn_retry).setOnClickListener(ActivityPersional.this);
                    TextView retryView = errorView.findViewById(R.id.online_error_btn_retry);
                    String errorText = APP.getString(R.string.cartoon_chapter_load_error);
                    SpannableStringBuilder styleStr = new SpannableStringBuilder(errorText);
                    int color = APP.getAppContext().getResources().getColor(R.color.md_text_color);
                    ForegroundColorSpan span = new ForegroundColorSpan(color);
                    // Colors the text after the full-width comma. If the string has no such comma,
                    // indexOf returns -1, index becomes 0, and the whole text is colored.
                    int index = errorText.indexOf('，') + 1;
                    retryView.setTextColor(ActivityPersional.this.getResources().getColor(R.color.cartoon_bookmark_page));
                    styleStr.setSpan(span, index, errorText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    retryView.setText(styleStr);
                    retryView.setOnClickListener(ActivityPersional.this);
                } else {
                    errorView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Spinner toggles go through runOnUiThread so the request callback can call them whatever
     * thread it runs on.
     */
    public final void startRefreshing() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        });
    }

    public final void stopRefreshing() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Does nothing if the error view was never inflated, so it is fine to call on the first
     * successful load.
     */
    public final void hideErrorView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (errorView != null) {
                    errorView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to a successful result from the login screen started with request code
        // 28672. A cancelled login leaves the error view in place.
        if (requestCode == 28672 && resultCode == RESULT_OK) {
            loadUserInfo(true);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.persional_charge) {
            Online.openUrl(URL.IReader(URL.URL_CHARGE), -1, "");
        } else if (id == R.id.persional_sign) {
            Online.openUrl(URL.IReader(URL.URL_SIGN), -1, "");
        } else if (id == R.id.persional_mission) {
            Online.openUrl(URL.IReader(URL.URL_MISSION), -1, "");
        } else if (id == R.id.persional_replace) {
            Online.openUrl(URL.IReader(URL.URL_REPLACE), -1, "");
        } else if (id == R.id.persional_riches) {
            Online.openUrl(URL.IReader(URL.URL_RICHES), -1, "");
        } else if (id == R.id.persional_comment) {
            Online.openUrl(URL.IReader(URL.URL_COMMENT), -1, "");
        } else if (id == R.id.iv_avatar) {
            Online.openUrl(URL.IReader(URL.URL_AVATAR), -1, "");
        } else if (id == R.id.online_error_btn_retry) {
            loadUserInfo(false);
        }
    }

    /**
     * Logs the call and starts the activity unless the intent is null.
     */
    public static void safeStartActivity(Activity activity, Intent intent) {
        // The log line is written before the null check, so it is also written for a null intent
        // that starts nothing.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Logs the call and starts the activity for a result unless the intent is null.
     */
    public static void safeStartActivityForResult(FragmentActivityBase activity, Intent intent, int requestCode) {
        // As with safeStartActivity, the call is logged even when a null intent makes it return
        // early, and in that case onActivityResult is never reached.
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/ui/FragmentActivityBase;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
