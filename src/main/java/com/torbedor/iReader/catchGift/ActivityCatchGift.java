/*
 * Runs a camera-backed "catch the gift" screen for one activity id. Settings come from the intent
 * extras, and a versioned zip of PNG images is kept unpacked under the cache directory in a folder
 * named by cacheKey. A JSON record stored in SPHelper under the same key decides whether to reuse
 * the cached images or download them again. The record is cleared after a failed download or any
 * image that fails to decode, so the next visit re-downloads. The loaded images skin the screen
 * and the result window. Pressing the catch button while the view reports a hit requests a draw,
 * whose reply updates drawTimes and the counter. Sensor input and sprite motion follow onResume
 * and onPause, and every decoded bitmap is recycled in onDestroy.
 */
package com.torbedor.iReader.catchGift;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.MSG;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import gift.CatchDialogController;
import rb.CatchErrorMessage;
import rb.CatchItem;
import rb.CatchPrize;
import gift.SensorHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import vm.HttpChannel;

import org.json.JSONException;
import org.json.JSONObject;

import pm.StringUtil;

import em.ZipUtils;

public class ActivityCatchGift extends FragmentActivityBase {
    /**
     * Number of CatchItem sprites added to the view; each one gets the same list of gift
     * drawables.
     */
    public static final int ANIMATION_REPEAT_COUNT = 4;
    public int activeId;
    /**
     * Draws left; seeded from the intent, replaced by each parsed prize and increased by arg1 in
     * onHandleMessage.
     */
    public int drawTimes;
    public int cost;
    /**
     * Defaults to -1 when the extra is missing, so it is never newer than a stored record and
     * cannot on its own force a download.
     */
    public int resVersion;
    public String resUrl;
    public String sharePicUrl;
    public String shareTitle;
    /**
     * "catch-gift-" plus activeId, used both as the preferences key and as the cache sub-folder;
     * activeId 7 gives "catch-gift-7".
     */
    public String cacheKey;
    public CatchGiftView catchGiftView;
    public FrameLayout catchButtonContainer;
    public View closeButton;
    /**
     * Set once a draw reply parses into a prize; finish then schedules a page reload.
     */
    public boolean drawSucceeded;
    public TextView remainCountView;
    public CatchDialogController dialogController;
    /**
     * Every bitmap decoded by loadBitmapDrawable; the drawables built on them stay in use until
     * onDestroy recycles them.
     */
    public List<Bitmap> recycledBitmaps = new ArrayList<>();
    public SensorHelper sensorHelper;

    /**
     * Downloads resUrl into a versioned zip and unpacks it. With activeId 7 and resVersion 3, the
     * zip is PATH.getDownloadFile("catch-gift-7-3") and it is extracted into the cache folder
     * "catch-gift-7". The route-7 callback does the unpacking, the route-0 callback aborts, and
     * other routes are ignored.
     */
    private void downloadResource() {
        showProgressDialog(getString(R.string.catch_resource_downloading));
        HttpChannel moditity = new HttpChannel();
        final String finalCachePath = PATH.getCacheDir() + cacheKey;
        final String finalteZipPath = PATH.getDownloadFile(cacheKey + "-" + resVersion);
        moditity.setListener((rURL, route, m) -> {
            if (route != 0) {
                if (route == 7) {
                    File path = new File(finalCachePath);
                    // The old folder is removed first so files from an earlier version do not
                    // survive next to the new ones.
                    if (path.exists()) {
                        FILE.deleteDirectory(path);
                    }
                    boolean executed = new ZipUtils().unzip(finalteZipPath, finalCachePath, true);
                    // The zip is deleted whether or not unpacking worked.
                    FILE.delete(finalteZipPath);
                    hideProgressDialog();
                    if (executed) {
                        saveResourceInfo();
                    } else {
                        // A failed unzip closes the screen without writing a record, so a later
                        // visit will try the download again.
                        finish();
                    }
                }
            } else {
                // Clearing the record makes the next visit take the no-record path and download
                // again, provided a URL is passed in.
                SPHelper.getInstance().setString(cacheKey, "");
                hideProgressDialog();
                finish();
            }
        });
        moditity.getToFile(resUrl, finalteZipPath);
    }

    /**
     * Skins the screen first, then stores the version and URL. A later visit can then skip the
     * download when its resVersion is not newer and all checked images exist.
     */
    private void saveResourceInfo() {
        setupResultDialog();
        JSONObject json = new JSONObject();
        try {
            json.put("resVersion", resVersion);
            json.put("resUrl", resUrl);
            String data = json.toString();
            SPHelper.getInstance().setString(cacheKey, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void drawReward() {
        // With no draws left, the result dialog opens with a null prize and no request is sent.
        if (drawTimes <= 0) {
            // 没抽奖次数时，直接弹窗，不请求接口
            dialogController.showResult(activeId, cost, null);
            return;
        }
        HttpChannel moditity = new HttpChannel();
        // Route 5 delivers the response body as a String; route 0 ends with a network-error toast.
        // Both hide the progress dialog opened just below.
        moditity.setListener((rURL, route, m) -> {
            if (route != 0) {
                if (route == 5) {
                    APP.hideProgressDialog();
                    handleDrawResult((String) m);
                }
            } else {
                APP.hideProgressDialog();
                APP.showToast(R.string.catch_shoot_gift_net_error);
            }
        });
        APP.showProgressDialog(APP.getString(R.string.progressing));
        moditity.getAsync(URL.appendURLParam("https://api.service.example/zyhw/app/app.php?ca=Activity_Christmas.DrawReward&activeId=" + activeId));
    }

    private void resumeCatchView() {
        if (catchGiftView != null) {
            catchGiftView.startCatching();
        }
    }

    private void pauseCatchView() {
        if (catchGiftView != null) {
            catchGiftView.stopCatching();
        }
    }

    /**
     * Decides between reuse and download. With a stored version of 3, an incoming resVersion of 3
     * and all 11 images present, the cache is reused. An incoming 4, or any missing image,
     * triggers a download. A record without resVersion reads as -1.
     */
    private void checkCachedResource() {
        String cachedData = SPHelper.getInstance().getString(cacheKey, "");
        if (StringUtil.isNotEmpty(cachedData)) {
            try {
                JSONObject json = new JSONObject(cachedData);
                int cachedVersion = json.optInt("resVersion", -1);
                String cachedUrl = json.optString("resUrl");
                
                // 如果当前没有resUrl，使用缓存的URL
                if (StringUtil.isEmpty(resUrl)) {
                    // Lets the screen re-download even when opened without a URL, using the one
                    // saved with the last successful unpack.
                    resUrl = cachedUrl;
                }
                
                // 判断是否需要下载：版本更新或资源文件缺失
                if (resVersion <= cachedVersion && hasAllResources()) {
                    // 版本没更新且所有资源都存在，直接使用缓存
                    setupResultDialog();
                } else {
                    // 版本更新或资源缺失，重新下载
                    downloadResource();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // No record and no URL leaves nothing to show or fetch, so the screen closes.
            if (!StringUtil.isNotEmpty(resUrl)) {
                // 没有缓存资源也没有下载地址，直接退出
                finish();
                return;
            }
            downloadResource();
        }
    }

    /**
     * 检查所有必要的图片资源是否存在
     */
    private boolean hasAllResources() {
        // Checks these 11 names only, stopping at the first missing file. catch_dialog_bg and
        // catch_success_icon are loaded later but are not checked here, so their absence alone
        // does not force a download.
        return hasCachedBitmap("catch_bg")
                && hasCachedBitmap("catch_close")
                && hasCachedBitmap("catch_btn")
                && hasCachedBitmap("catch_circle")
                && hasCachedBitmap("catch_arrow")
                && hasCachedBitmap("catch_gift0")
                && hasCachedBitmap("catch_gift1")
                && hasCachedBitmap("catch_failure_buy_book")
                && hasCachedBitmap("catch_failure_buy_catch")
                && hasCachedBitmap("catch_success_share")
                && hasCachedBitmap("catch_success_again");
    }

    private void updateRemainCount() {
        // Fills the string resource's format placeholder with drawTimes; called from bindViews,
        // after a parsed prize, and on the counter message.
        remainCountView.setText(String.format(APP.getString(R.string.catch_remain_count_text), drawTimes));
    }

    /**
     * Tests only that the file exists, not that it decodes; a corrupt file passes here and is
     * caught later in loadBitmapDrawable. Example path: cache dir + "catch-gift-7/catch_bg.png".
     */
    private boolean hasCachedBitmap(String imageName) {
        String imagePath = PATH.getCacheDir() + cacheKey + File.separator + imageName + ".png";
        File bitmapFile = new File(imagePath);
        return bitmapFile.exists();
    }

    private void setupResultDialog() {
        if (mHandler != null) {
            // Posted through mHandler instead of running inside the download callback. The guards
            // below drop the work if the user has already left; isDestroyed exists only from API
            // 17 on.
            mHandler.post(() -> {
                if (isFinishing()) return;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed())
                    return;
                // 主页面背景
                BitmapDrawable drawableBg = loadBitmapDrawable("catch_bg");
                setViewBackground(findViewById(R.id.v_bg), drawableBg);
                // 关闭按钮
                BitmapDrawable drawableClose = loadBitmapDrawable("catch_close");
                setViewBackground(closeButton, drawableClose);

                BitmapDrawable drawableCatchBtn = loadBitmapDrawable("catch_btn");
                Drawable rippleCatchBtn = wrapWithRipple(drawableCatchBtn);
                setViewBackground(catchButtonContainer, rippleCatchBtn);

                // 圆圈和箭头
                BitmapDrawable drawableCircle = loadBitmapDrawable("catch_circle");
                BitmapDrawable drawableArrow = loadBitmapDrawable("catch_arrow");
                // The view needs both the circle and the arrow, so a missing one leaves the view's
                // own drawing unchanged.
                if (drawableCircle != null && drawableArrow != null) {
                    catchGiftView.setDrawables(drawableCircle, drawableArrow);
                }

                List<Drawable> sprites = new ArrayList<>();
                BitmapDrawable drawableGift0 = loadBitmapDrawable("catch_gift0");
                if (drawableGift0 != null) sprites.add(drawableGift0);
                BitmapDrawable drawableGift1 = loadBitmapDrawable("catch_gift1");
                if (drawableGift1 != null) sprites.add(drawableGift1);

                // If neither gift image decodes, no sprites are added and there is nothing to
                // catch.
                if (!sprites.isEmpty()) {
                    for (int i = 0; i < ANIMATION_REPEAT_COUNT; i++) {
                        CatchItem catchItem = new CatchItem(sprites);
                        catchGiftView.addSprite(catchItem);
                    }
                }

                // 结果弹窗资源
                BitmapDrawable drawableDialogBg = loadBitmapDrawable("catch_dialog_bg");
                BitmapDrawable drawableSuccessIcon = loadBitmapDrawable("catch_success_icon");
                BitmapDrawable drawableBuyBookBtn = loadBitmapDrawable("catch_failure_buy_book");
                BitmapDrawable drawableBuyCatchBtn = loadBitmapDrawable("catch_failure_buy_catch");
                BitmapDrawable drawableShareBtn = loadBitmapDrawable("catch_success_share");
                BitmapDrawable drawableAgainBtn = loadBitmapDrawable("catch_success_again");

                // 设置弹窗资源
                WindowCatchResult window = dialogController.getResultWindow();
                // Without a result window, the sharing data and dialog images are skipped, but the
                // main screen is already skinned.
                if (window == null) return;

                window.setSharePicUrl(sharePicUrl);
                window.setShareTitle(shareTitle);

                // Each image is applied only when it decoded; a missing one leaves that part of
                // the window as it was.
                if (drawableDialogBg != null)
                    window.setDrawableBg(drawableDialogBg);
                if (drawableClose != null)
                    window.setDrawableCloseBtn(drawableClose);
                if (drawableBuyBookBtn != null)
                    window.setDrawableBuyBookBtn(drawableBuyBookBtn);
                if (drawableBuyCatchBtn != null)
                    window.setDrawableBuyCatchBtn(drawableBuyCatchBtn);
                if (drawableSuccessIcon != null)
                    window.setDrawableGiftImage(drawableSuccessIcon);
                if (drawableShareBtn != null)
                    window.setDrawableShareBtn(drawableShareBtn);
                if (drawableAgainBtn != null)
                    window.setDrawableAgainBtn(drawableAgainBtn);
            });
        }
    }

    @Nullable
    private BitmapDrawable loadBitmapDrawable(String imageName) {
        String imagePath = PATH.getCacheDir() + cacheKey + File.separator + imageName + ".png";
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (bitmap == null) {
            // 加载失败时清除缓存，再进来重新下载
            SPHelper.getInstance().setString(cacheKey, "");
            return null;
        }
        // 统一管理bitmap回收
        recycledBitmaps.add(bitmap);
        return new BitmapDrawable(APP.getResources(), bitmap);
    }

    /**
     * 处理抽奖结果，更新UI并管理资源
     *
     * @param message 响应消息
     */
    private void handleDrawResult(String message) {
        // The reply may arrive after the user has closed the screen; the UI work then moves to the
        // main thread.
        if (isFinishing()) {
            return;
        }
        runOnUiThread(() -> {
            int jsonCode = 0;
            try {
                JSONObject json = new JSONObject(message);
                jsonCode = json.optInt("code");
            } catch (Exception e) {}
            // A body that is not JSON, or has no code, leaves jsonCode at 0 and falls through to
            // CatchPrize.parse. A non-zero code shows the mapped error toast and no dialog.
            if (jsonCode != 0) {
                APP.showToast(CatchErrorMessage.getMessage(jsonCode));
                return;
            }
            // 解析奖品数据
            CatchPrize catchPrize = CatchPrize.parse(message);
            // 更新抽奖次数
            if (catchPrize != null) {
                drawSucceeded = true;
                drawTimes = catchPrize.getDrawTimes();
                updateRemainCount();
            }
            // 显示结果弹窗
            dialogController.showResult(activeId, cost, catchPrize);
        });
    }

    private void initSensorListener() {
        sensorHelper = new SensorHelper();
        // Tilt readings move the sprites; the listener only receives data between onResume's
        // register and onPause's unregister.
        sensorHelper.setOnSensorChangeListener((x, y) -> catchGiftView.moveSprites(x, y));
    }

    private void bindViews() {
        catchGiftView = findViewById(R.id.red_packet_bird_layout);
        CameraSurfaceView cameraSurfaceView = findViewById(R.id.camera_surface_view);
        catchButtonContainer = findViewById(R.id.red_packet_catch_btn);
        closeButton = findViewById(R.id.close_catch_btn);
        remainCountView = findViewById(R.id.catch_remain_count_tip);

        closeButton.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // The analytics event is sent on every press, hit or miss; only a hit spends a draw
        // request.
        catchButtonContainer.setOnClickListener(view -> {
            if (catchGiftView.isHit()) {
                drawReward();
            } else {
                APP.showToast(R.string.catch_not_in_shoot_rect_tip);
            }
            BEvent.gaEvent("activity_christmas", "catchgift", "catch_click", null);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Shows the count read from the extras, so bindViews must run after they are parsed in
        // onCreate.
        updateRemainCount();
    }

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
        if (drawSucceeded) {
            // Posted to the application handler with a 350 ms delay so the reload message is sent
            // after this screen has started closing; only after a draw that returned a prize.
            IreaderApplication.getInstance().getHandler().postDelayed(() -> APP.sendEmptyMessage(MSG.MSG_ONLINE_RELOAD_PAGE), 350L);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Cleared before super.onCreate so the base class sees the value during its own setup.
        mIsInitBaseStatusBar = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.catch_gift_layout);
        try {
            Intent intent = getIntent();
            activeId = intent.getIntExtra("activeId", 0);
            drawTimes = intent.getIntExtra("drawTimes", 0);
            cost = intent.getIntExtra("cost", 0);
            resVersion = intent.getIntExtra("resVersion", -1);
            resUrl = intent.getStringExtra("resUrl");
            sharePicUrl = intent.getStringExtra("sharePicUrl");
            shareTitle = intent.getStringExtra("shareTitle");
            cacheKey = "catch-gift-" + activeId;
        } catch (Exception e) {
            finish();
        }
        // Created before checkCachedResource, whose setupResultDialog reads the result window from
        // this controller.
        dialogController = new CatchDialogController(this);
        bindViews();
        initSensorListener();
        checkCachedResource();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialogController != null) {
            dialogController.release();
        }
        // 统一回收bitmap资源
        if (recycledBitmaps != null && !recycledBitmaps.isEmpty()) {
            // Recycled only here, after the dialog is released, because the screen and window
            // drawables hold these bitmaps until then; already recycled ones are skipped.
            for (Bitmap bitmap : recycledBitmaps) {
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        if (msg.what == 36866) {
            // Adds arg1 to the remaining draws; with 2 left and arg1 of 3, the counter shows 5.
            drawTimes = drawTimes + msg.arg1;
            updateRemainCount();
        }
    }

    @Override
    public boolean isEnableGuesture() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is offered to the dialog controller first; only when it does not consume the key
        // does the default handling run, which closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && dialogController.handleBackKey()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sensors are unregistered and catching stops while the screen is hidden; onResume
        // restarts both in the reverse order.
        if (sensorHelper != null) {
            SensorHelper.unregister(sensorHelper);
        }
        pauseCatchView();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeCatchView();
        if (sensorHelper != null) {
            SensorHelper.register(sensorHelper, APP.getAppContext());
        }
    }

    /**
     * 为可点击控件包装 RippleDrawable
     * @param drawable 需要包装的原始 Drawable，可为 null
     * @return 包装后的 Drawable；若系统版本低于 LOLLIPOP，则直接返回原 Drawable
     */
    private Drawable wrapWithRipple(Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ColorStateList rippleColor = ColorStateList.valueOf(Color.GRAY);
            return new RippleDrawable(rippleColor, drawable, null);
        }
        return drawable;
    }

    /**
     * 设置 View 的背景 Drawable
     * @param target 目标 View
     * @param drawable 要设置的背景 Drawable
     */
    private void setViewBackground(View target, Drawable drawable) {
        // A null view or image is skipped, so a missing file leaves the layout's own background in
        // place.
        if (target != null && drawable != null) {
            target.setBackground(drawable);
        }
    }
}
