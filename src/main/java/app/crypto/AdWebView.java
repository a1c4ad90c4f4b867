/*
 * Hosts ad content in a WebView and bridges it to the surrounding ad components. The constructor
 * locks down file access, enables JavaScript, registers the "googleAdsJsInterface" bridge and
 * starts a timing record. After that, most host-interface calls are forwarded to the installed
 * client (a zzcfi) or to the current overlay. Native events reach the page as JavaScript:
 * native__3 turns a map into JSON, hello wraps it in a receiver call, and executeJavascript runs
 * it. The destroyed flag, read through reading(), makes loading, drawing, lifecycle calls and
 * measuring into no-ops once destroy() has run, and most shared fields are guarded by the instance
 * monitor.
 */
package app.crypto;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.internal.client.zzay;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.overlay.zzc;
import com.google.android.gms.ads.internal.overlay.zzl;
import com.google.android.gms.ads.internal.util.zzbr;
import com.google.android.gms.ads.internal.util.zzcb;
import com.google.android.gms.ads.internal.util.zzce;
import com.google.android.gms.ads.internal.util.zzci;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.util.zzm;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zza;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.common.util.Predicate;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.ads.zzaqq;
import com.google.android.gms.internal.ads.zzatx;
import com.google.android.gms.internal.ads.zzavl;
import com.google.android.gms.internal.ads.zzawx;
import com.google.android.gms.internal.ads.zzbbk;
import com.google.android.gms.internal.ads.zzbbs;
import com.google.android.gms.internal.ads.zzbbu;
import com.google.android.gms.internal.ads.zzbbz;
import com.google.android.gms.internal.ads.zzbca;
import com.google.android.gms.internal.ads.zzbcc;
import com.google.android.gms.internal.ads.zzbcm;
import com.google.android.gms.internal.ads.zzbeb;
import com.google.android.gms.internal.ads.zzbed;
import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzbqy;
import com.google.android.gms.internal.ads.zzbzm;
import com.google.android.gms.internal.ads.zzbzt;
import com.google.android.gms.internal.ads.zzbzz;
import com.google.android.gms.internal.ads.zzcbr;
import com.google.android.gms.internal.ads.zzcdn;
import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzcfi;
import com.google.android.gms.internal.ads.zzcfr;
import com.google.android.gms.internal.ads.zzcfx;
import com.google.android.gms.internal.ads.zzcga;
import com.google.android.gms.internal.ads.zzcgb;
import com.google.android.gms.internal.ads.zzcgh;
import com.google.android.gms.internal.ads.zzcgo;
import com.google.android.gms.internal.ads.zzcgp;
import com.google.android.gms.internal.ads.zzcgq;
import com.google.android.gms.internal.ads.zzdky;
import com.google.android.gms.internal.ads.zzdla;
import com.google.android.gms.internal.ads.zzdqc;
import com.google.android.gms.internal.ads.zzebc;
import com.google.android.gms.internal.ads.zzezf;
import com.google.android.gms.internal.ads.zzezi;
import com.google.android.gms.internal.ads.zzfen;
import com.google.android.gms.internal.ads.zzfgo;
import com.google.android.gms.internal.ads.zzfvr;
import com.google.android.gms.internal.ads.zzfwb;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.ParametersAreNonnullByDefault;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view serves as its own DownloadListener, so downloads become VIEW intents, and as a global
 * layout listener whose callback rechecks the screen dimensions.
 */
@ParametersAreNonnullByDefault
@SuppressLint("ViewConstructor")
@VisibleForTesting
public final class AdWebView extends WebView implements zzcfb, DownloadListener, ViewTreeObserver.OnGlobalLayoutListener {
  public static final int DEFAULT_VALUE = 0;

  /**
   * Always the empty string; fail() returns it.
   */
  public final String tag;

  public final zza adEventHandler;
  public final zzbca timer;

  public zzavl adState;
  /**
   * Net count of public__3(true) calls minus public__3(false) calls; do__3 reports whether it is
   * above zero.
   */
  public int visibilityCount;

  public final zzbcm signalSource;
  public final zzbzz versionInfo;

  public zzcfi client;
  public zzl overlay;
  public com.google.android.gms.ads.internal.zzl adsController;
  public zzfgo contentInfo;
  /**
   * Set once by destroy(); reading() returns it, and every guarded method checks it through that
   * call.
   */
  public boolean destroyed;
  /**
   * Makes markDestroyRequested report to zzt.zzo().goto__3 at most once, even though both finalize
   * and while__3 call it.
   */
  public boolean destroyRequested;

  public final zzaqq gestureTracker;
  public final zzcgp hostContext;
  public final WindowManager windowManager;
  public final DisplayMetrics displayMetrics;
  public final float density;
  /**
   * Tri-state: null means not yet checked. checkJavascriptEnabled fills it, and executeJavascript
   * uses it to choose between evaluateJavascript and a javascript: URL.
   */
  public Boolean jsEnabled;
  public boolean expanded;
  /**
   * True while a software layer is set, so the enable and disable methods only call setLayerType
   * when the state actually changes.
   */
  public boolean layerEnabled;
  public boolean enabled = true;
  public zzbed touchListener;
  public boolean visible;
  public boolean attached;
  /**
   * Together with sizeOkLogged, makes onMeasure send each of its two size event codes to eventSink
   * at most once per view, however many layout passes run.
   */
  public boolean sizeErrorLogged = false;
  public boolean sizeOkLogged = false;
  public final zzci viewTracker;
  /**
   * Holds the flag passed to interface__3 while no overlay is attached; if__3 returns it.
   */
  public boolean pendingFlag;
  public zzcfx videoController;

  public zzbeb adListener;

  /**
   * Created on first shin call and keyed by the given string. releaseCacheEntries releases every
   * value and sets the map back to null.
   */
  public Map cacheEntries;

  public zzl adOverlay;
  public zzezi adResponseInfo;
  public zzezf overlayInfo;
  public final String adUnitId;
  public final zzbbz viewCreateTick;
  /**
   * viewShowTick and viewLoadTick stay null until zzX and g record them, and that null check is
   * what makes each tick a one-time mark.
   */
  public zzbbz viewShowTick;
  public zzbbz viewLoadTick;
  public zzcgq adSize;
  /**
   * The -1 sentinels guarantee that the first updateScreenDimensions call sees a difference,
   * records the sizes and returns true.
   */
  public int lastWidth = -1, lastHeight = -1;
  public int lastScreenWidth = -1, lastScreenHeight = -1;
  /**
   * Fluid content height in dp, read by the path() branch of onMeasure. It starts at 0, so that
   * branch measures a height of 0 until a value is set, and falls back to the spec height only
   * when the value is -1.
   */
  public int expectedHeight;
  public final zzawx eventSink;
  public int orientation;

  @VisibleForTesting
  public AdWebView(zzcgp hostContext,
                   zzcgq adSize,
                   String adUnitId,
                   boolean opensInCanvas,
                   boolean userGesture,
                   zzaqq gestureTracker,
                   zzbcm signalSource,
                   zzbzz versionInfo,
                   zzbcc originTick,
                   com.google.android.gms.ads.internal.zzl adsController,
                   zza adEventHandler,
                   zzawx eventSink,
                   zzezf overlayInfo,
                   zzezi adInfo) {
    // WebView is built on hostContext, so getContext() and the base-context swap in return__3 go
    // through that wrapper.
    super(hostContext);
    destroyRequested = false;

    this.tag="";

    this.hostContext = hostContext;
    this.adSize = adSize;
    this.adUnitId = adUnitId;
    this.expanded = opensInCanvas;
    this.gestureTracker = gestureTracker;
    this.signalSource = signalSource;
    this.versionInfo = versionInfo;
    this.adsController = adsController;
    this.adEventHandler = adEventHandler;
    // "window" is the value of Context.WINDOW_SERVICE.
    this.windowManager = (WindowManager)this.getContext().getSystemService("window");
    zzt.zzp();
    this.displayMetrics = zzs.zzq(this.windowManager);
    this.density = this.displayMetrics.density;
    this.eventSink = eventSink;
    this.overlayInfo = overlayInfo;
    this.adResponseInfo = adInfo;
    this.viewTracker = new zzci(hostContext.IReader(), this, this, null);
    // A color of 0 is fully transparent, so the page draws over whatever lies behind the view.
    this.setBackgroundColor(0);
    WebSettings webSettings = this.getSettings();
    // File access is disabled here, and later steps also turn off file-URL and universal access
    // from file URLs.
    webSettings.setAllowFileAccess(false);

    // An NPE from setJavaScriptEnabled is only logged so construction can finish. JavaScript may
    // then stay off, and checkJavascriptEnabled later detects that.
    try {
      webSettings.setJavaScriptEnabled(true);
    } catch (NullPointerException nullPointerException) {
      zzbzt.zzh("Unable to enable Javascript.", nullPointerException);
    }
    webSettings.setSavePassword(false);
    // Multiple windows plus automatic window opening let page scripts request new windows, which
    // the client can handle.
    webSettings.setSupportMultipleWindows(true);
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

    // setMixedContentMode exists only from API 21. Flag S8 selects whether HTTP subresources are
    // never allowed on HTTPS pages, or allowed in compatibility mode.
    if (android.os.Build.VERSION.SDK_INT >= 21) {
      if (((Boolean)zzba.zzc().reading(zzbbk.S8)).booleanValue()) {
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
      } else {
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
      }
    }

    webSettings.setUserAgentString(zzt.zzp().zzc(hostContext, versionInfo.book));

    zzt.zzp();
    Context applicationContext = this.getContext();
    zzcb.zza(applicationContext, new zzm(webSettings, applicationContext));

    webSettings.setAllowFileAccessFromFileURLs(false);
    webSettings.setAllowUniversalAccessFromFileURLs(false);
    webSettings.setMediaPlaybackRequiresUserGesture(false);
    // Routes every download request to onDownloadStart below.
    this.setDownloadListener(this);
    // The layer state is chosen before any content loads. layerEnabled starts false, so only the
    // overlay case changes the layer here.
    updateHardwareAcceleration();

    // The page-side script in onMeasure calls window.googleAdsJsInterface.notify under this name,
    // falling back to an iframe if the call throws.
    addJavascriptInterface(new zzcgb(this, new zzcga(this)), "googleAdsJsInterface");
    // Removes any interfaces registered under these two names so page scripts cannot reach them.
    removeJavascriptInterface("accessibility");
    removeJavascriptInterface("accessibilityTraversal");
    attachTimingHandler();

    // The timer is labelled "make_wv" with the ad unit id. When flag H0 is on and the response
    // carries a non-null reading value, that value is recorded under "gqi".
    timer = new zzbca(new zzbcc(true, "make_wv", this.adUnitId));
    zzbcc timerData = timer.IReader();
    timerData.read(null);
    if (((Boolean)zzba.zzc().reading(zzbbk.H0)).booleanValue() && this.adResponseInfo != null) {
      if (this.adResponseInfo.reading != null) {
        timer.IReader().book("gqi", this.adResponseInfo.reading);
      }
    }
    timer.IReader();

    // The creation tick is the base that the later "aeh2", "aebb2" and "aes2" marks are measured
    // from.
    viewCreateTick = zzbcc.novel();
    timer.reading("native:view_create", viewCreateTick);
    viewLoadTick = null;
    viewShowTick = null;

    zzce.zza().zzb(hostContext);
    zzt.zzo().this__3();
  }

  /**
   * Gives other code a static path to WebView.destroy() that skips the bookkeeping in the
   * overridden destroy().
   */
  public static void callSuperDestroy(AdWebView view) {
    view.superDestroy();
  }

  /**
   * Lets code outside the instance set the dp height that onMeasure uses for fluid sizes.
   */
  public static void setExpectedHeight(AdWebView view, int height) {
    view.expectedHeight = height;
  }

  public static int getExpectedHeight(AdWebView view) {
    return view.expectedHeight;
  }

  /**
   * The field is written under the lock, but the value is reported to zzt.zzo().const__3 outside
   * it; checkJavascriptEnabled reads that shared value back through shin().
   */
  @VisibleForTesting
  public final void setJsEnabled(Boolean jsEnabled) {
    synchronized (this) {
      this.jsEnabled = jsEnabled;
    }

    zzt.zzo().const__3(jsEnabled);
  }

  /**
   * The overlayInfo.l check comes first and wins over everything else. The other two branches both
   * enable acceleration and differ only in the log text, so only the overlay flag ever switches to
   * a software layer.
   */
  public final synchronized void updateHardwareAcceleration() {
    if (this.overlayInfo != null && this.overlayInfo.l) {
      zzbzt.zze("Disabling hardware acceleration on an overlay.");
      disableHardwareAcceleration();
    } else if (!this.expanded && !this.adSize.sorry()) {
      zzbzt.zze("Enabling hardware acceleration on an AdView.");
      enableHardwareAcceleration();
    } else {
      zzbzt.zze("Enabling hardware acceleration on an overlay.");
      enableHardwareAcceleration();
    }
  }

  /**
   * Resets the background to transparent, matching the constructor.
   */
  @Override
  public final void default__3() {
    this.setBackgroundColor(0);
  }

  /**
   * If the view is collected without destroy(), this performs the same client, zzt.zzy() and cache
   * cleanup and marks destroy as requested. super.finalize runs in the finally block whatever
   * happens.
   */
  @Override
  public final void finalize() throws Throwable {
    try {
      synchronized (this) {
        if (this.destroyed) {
          return;
        }

        this.client.i();

        zzt.zzy().for__3(this);

        this.releaseCacheEntries();

        this.markDestroyRequested();
      }
    } finally {
      super.finalize();
    }
  }

  /**
   * Hands the timer data to the shared zzbbs from zzt.zzo().novel(), if there is one; destroy()
   * calls this first.
   */
  public final void attachTimingHandler() {
    final zzbca timer = this.timer;
    if (timer == null) {
      return;
    }
    final zzbcc timerData = timer.IReader();
    final zzbbs cMobileHtmlTimer = zzt.zzo().novel();
    if (cMobileHtmlTimer != null) {
      cMobileHtmlTimer.novel(timerData);
    }
  }

  /**
   * The cast is valid because shin only ever stores zzcdn values. The map is set to null
   * afterwards, so a later shin starts a fresh map.
   */
  public final synchronized void releaseCacheEntries() {
    if (this.cacheEntries != null) {
      for (zzcdn cacheEntry : (Collection<zzcdn>) this.cacheEntries.values()) {
        cacheEntry.release();
      }
    }
    this.cacheEntries = null;
  }

  public final synchronized void markDestroyRequested() {
    if (!this.destroyRequested) {
      this.destroyRequested = true;
      zzt.zzo().goto__3();
    }
  }

  /**
   * The steps before the destroyed check run on every call, so repeated calls still close the
   * overlay and drop references. Only the first call releases the cache and sets destroyed. Flag
   * o8 then chooses between loading about:blank and calling while__3 right away.
   */
  @Override
  public final synchronized void destroy() {
    this.attachTimingHandler();

    this.viewTracker.zza();

    // zzb and then zzl are called on the overlay before the reference is cleared, so the overlay
    // is shut down only once.
    if (this.overlay != null) {
      this.overlay.zzb();
      this.overlay.zzl();
      this.overlay = null;
    }
    this.contentInfo = null;
    this.client.i();
    this.adState = null;
    this.adsController = null;
    this.setOnClickListener(null);
    this.setOnTouchListener(null);
    if (this.destroyed) {
      return;
    }
    zzt.zzy().for__3(this);
    this.releaseCacheEntries();
    this.destroyed = true;
    if (((Boolean)zzba.zzc().reading(zzbbk.o8)).booleanValue()) {
      zze.zza("Initiating WebView self destruct sequence in 3...");
      zze.zza("Loading blank page in WebView, 2...");
      this.loadBlankPage("about:blank");
    } else {
      zze.zza("Destroying the WebView immediately...");
      this.while__3();
    }
  }

  /**
   * Calls super.loadUrl directly, because the overridden loadUrl refuses to load once destroyed is
   * true, which destroy() has already set. Any Throwable is reported and logged rather than
   * thrown.
   */
  public final synchronized void loadBlankPage(String s) {
    try {
      super.loadUrl("about:blank");
    } catch (Throwable e) {
      zzt.zzo().class__3(e, "AdWebViewImpl.loadUrlUnsafe");
      zzbzt.zzk("Could not call loadUrl in destroy(). ", e);
    }
  }

  /**
   * Nothing is drawn after destroy. On API 21 only, a hardware-accelerated draw is also skipped
   * while the view is not attached to a window.
   */
  @TargetApi(21)
  @Override
  public final void onDraw(Canvas canvas) {
    if (reading()) {
      return;
    }
    if (Build.VERSION.SDK_INT == 21 && canvas.isHardwareAccelerated() && !isAttachedToWindow()) {
      return;
    }
    super.onDraw(canvas);
  }

  /**
   * onPause, onResume and stopLoading do nothing once the view is destroyed, and they log
   * exceptions from WebView instead of passing them on.
   */
  @Override
  public final void onPause() {
    if (reading()) {
      return;
    }
    try {
      super.onPause();
    } catch (Exception exception) {
      zzbzt.zzh("Could not pause webview.", exception);
    }
  }

  @Override
  public final void onResume() {
    if (reading()) {
      return;
    }
    try {
      super.onResume();
    } catch (Exception exception) {
      zzbzt.zzh("Could not resume webview.", exception);
    }
  }

  @Override
  public final void stopLoading() {
    if (reading()) {
      return;
    }
    try {
      super.stopLoading();
    } catch (Exception exception) {
      zzbzt.zzh("Could not stop loading webview.", exception);
    }
  }

  /**
   * The visibility sent to the page starts from the last stored value. If the client's for__3 is
   * true, the client's attach callbacks run once (guarded by attached), the dimensions are
   * refreshed, and the view is reported as visible.
   */
  @Override
  public final void onAttachedToWindow() {
    synchronized (this) {
      super.onAttachedToWindow();
      if (!reading()) {
        this.viewTracker.zzc();
      }
      boolean isVisible = visible;
      if (this.client != null && this.client.for__3()) {
        if (!this.attached) {
          this.client.private__3();
          this.client.continue__3();
          this.attached = true;
        }
        this.updateScreenDimensions();
        isVisible = true;
      }
      this.notifyVisibility(isVisible);
    }
  }

  /**
   * Undoes the attach step only when the client still reports for__3 and the view tree observer is
   * alive, so attached can stay true otherwise. The page always receives a not-visible event
   * afterwards, sent outside the lock.
   */
  @Override
  public final void onDetachedFromWindow() {
    synchronized (this) {
      if (!reading()) {
        this.viewTracker.zzd();
      }

      super.onDetachedFromWindow();
      if (this.attached && this.client != null) {
        if (this.client.for__3() && this.getViewTreeObserver() != null && this.getViewTreeObserver().isAlive()) {
          this.client.private__3();
          this.client.continue__3();
          this.attached = false;
        }
      }
    }
    this.notifyVisibility(false);
  }

  /**
   * Destroys the view first, then passes a zzcfr with both arguments to eventSink and sends code
   * 10003. It always returns true.
   */
  @Override
  public final boolean implements__3(boolean v, int i) {
    destroy();

    this.eventSink.reading(new zzcfr(v, i));
    eventSink.read(10003);
    return true;
  }

  /**
   * Only the first controller is kept; later ones are logged and ignored. onMeasure reads it
   * through zzq for the aspect-ratio case.
   */
  @Override
  public final void goto__3(zzcfx controller) {
    synchronized (this) {
      if (this.videoController != null) {
        zzbzt.zzg("Attempt to create multiple AdWebViewVideoControllers.");
        return;
      }
      this.videoController = controller;
    }
  }

  @Override
  public final void lala(zzezf overlayInfo, zzezi responseInfo) {
    this.overlayInfo = overlayInfo;
    this.adResponseInfo = responseInfo;
  }

  @Override
  public final synchronized void r(zzbed listener) {
    this.touchListener = listener;
  }

  @Override
  public final synchronized zzbed shll() {
    return this.touchListener;
  }

  /**
   * Only a zzcfi is stored in client. Any other WebViewClient is installed in WebView but leaves
   * the previous client field in place.
   */
  @Override
  public final void setWebViewClient(WebViewClient client) {
    super.setWebViewClient(client);
    if (client instanceof zzcfi) {
      this.client = (zzcfi)client;
    }
  }

  /**
   * When the client's for__3 is true and hello is false, the event goes only to the touch
   * listener. Otherwise it goes to the gesture tracker and the signal source. In both cases a
   * destroyed view returns false, and otherwise WebView handles the event.
   */
  @Override
  public final boolean onTouchEvent(MotionEvent event) {
    if ((this.client.for__3()) && !this.client.hello()) {
      synchronized (this) {
        if (this.touchListener != null) {
          this.touchListener.IReader(event);
        }
      }
    } else {
      if (this.gestureTracker != null) {
        this.gestureTracker.book(event);
      }

      if (this.signalSource != null) {
        this.signalSource.reading(event);
      }

      if (reading()) {
        return false;
      }
      return super.onTouchEvent(event);
    }
    if (reading()) {
      return false;
    }
    return super.onTouchEvent(event);
  }

  /**
   * Axis 9 is AXIS_VSCROLL, axis 10 is AXIS_HSCROLL and action 8 is ACTION_SCROLL. A scroll toward
   * an edge that cannot move further returns false so the parent can take it. For example, a
   * vertical value of 1.0 while already at the top (canScrollVertically(-1) false) returns false.
   */
  @Override
  public final boolean onGenericMotionEvent(MotionEvent event) {
    float verticalAxisValue = event.getAxisValue(9);
    float horizontalAxisValue = event.getAxisValue(10);
    if (event.getActionMasked() == 8 && (verticalAxisValue > 0.0f && !this.canScrollVertically(-1)
            || verticalAxisValue < 0.0f && !this.canScrollVertically(1)
            || horizontalAxisValue > 0.0f && !this.canScrollHorizontally(-1)
            || horizontalAxisValue < 0.0f && !this.canScrollHorizontally(1))) {
      return false;
    }

    return super.onGenericMotionEvent(event);
  }

  /**
   * Like the other load overrides, this one logs "#004" and drops the request once the view is
   * destroyed.
   */
  @Override
  public final synchronized void loadData(String data, String mimeType, String encoding) {
    if (!reading()) {
      super.loadData(data, mimeType, encoding);
    } else {
      zzbzt.zzj("#004 The webview is destroyed. Ignoring action.");
    }
  }

  @Override
  public final synchronized void loadDataWithBaseURL(String baseUrl, String data, String mimeType,
                                                     String encoding, String historyUrl) {
    if (!reading()) {
      super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    } else {
      zzbzt.zzj("#004 The webview is destroyed. Ignoring action.");
    }
  }

  /**
   * A Throwable from WebView is reported to zzt.zzo() and logged, so a failed load never reaches
   * the caller.
   */
  @Override
  public final synchronized void loadUrl(String url) {
    if (!reading()) {
      try {
        super.loadUrl(url);
      } catch (Throwable e) {
        zzt.zzo().class__3(e, "AdWebViewImpl.loadUrl");
        zzbzt.zzk("Could not call loadUrl. ", e);
      }
    } else {
      zzbzt.zzj("#004 The webview is destroyed. Ignoring action.");
    }
  }

  @Override
  public final void onAdClicked() {
    if (this.client != null) {
      this.client.onAdClicked();
    }
  }

  @Override
  public final synchronized void volatile__3(zzavl adState) {
    this.adState = adState;
  }

  /**
   * Passes the timer data, the creation tick and the label "aeh2" to zzbbu.IReader.
   */
  public final void recordHideTiming() {
    zzbbu.IReader(this.timer.IReader(), this.viewCreateTick, "aeh2");
  }

  /**
   * Close type 0 also records "aebb2". For closeType 2, the page receives onhide with
   * {"closetype":"2","version":versionInfo.book}, and the timer stores "close_type"="2".
   */
  @Override
  public final void strictfp__3(int closeType) {
    if (closeType == 0) {
      zzbbu.IReader(this.timer.IReader(), this.viewCreateTick, "aebb2");
    }
    this.recordHideTiming();
    this.timer.IReader();
    this.timer.IReader().book("close_type", String.valueOf(closeType));
    HashMap hashMap = new HashMap(2);
    hashMap.put("closetype", String.valueOf(closeType));
    hashMap.put("version", this.versionInfo.book);
    this.native__3("onhide", hashMap);
  }

  /**
   * Sends the same onhide event as strictfp__3, but carries only the version and no close type.
   */
  @Override
  public final void melrario() {
    this.recordHideTiming();
    HashMap hashMap = new HashMap(1);
    hashMap.put("version", this.versionInfo.book);
    this.native__3("onhide", hashMap);
  }

  /**
   * requestLayout makes onMeasure run again with the new size kind.
   */
  @Override
  public final synchronized void import__3(zzcgq zzcgq) {
    this.adSize = zzcgq;
    this.requestLayout();
  }

  /**
   * Checks run in a fixed order. Destroyed gives 0x0. Edit mode, expanded or novel() use the
   * default measure, and so does mynovel(). hello() uses the video aspect ratio, path() uses the
   * fluid content height, and sorry() fills the display. Any other size is a fixed pixel size
   * checked against the spec.
   */
  @Override
  @SuppressLint("DrawAllocation")
  public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (this.reading()) {
      this.setMeasuredDimension(0, 0);
      return;
    }

    if (this.isInEditMode() || this.expanded ||
            this.adSize.novel()) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      return;
    }

    if (this.adSize.mynovel()) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      return;
    }

    if (this.adSize.hello()) {
      if (((Boolean)zzba.zzc().reading(zzbbk.y2)).booleanValue()) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        return;
      }

      // A missing controller or a ratio of 0 falls back to the default measure, which also avoids
      // dividing by zero below.
      zzcfx videoController = this.zzq();
      float aspectRatio = videoController != null ? videoController.zze() : 0;
      if (aspectRatio == 0) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        return;
      }

      // With width 1080, height 0 and ratio 1.5, the height becomes 720 and the result is
      // 1080x720. With width 1080, height 600 and ratio 1.5, the width becomes 900 and the result
      // is min(900,1080) by min(720,600), that is 900x600.
      int widthSize = MeasureSpec.getSize(widthMeasureSpec);
      int heightSize = MeasureSpec.getSize(heightMeasureSpec);
      int widthLimit = 0;
      int widthMeasureValue;
      int heightMeasureValue = (int)(widthSize / aspectRatio);
      if (heightSize == 0 && heightMeasureValue != 0) {
        widthMeasureValue = (int)(heightMeasureValue * aspectRatio);
        widthLimit = widthSize;
        heightSize = heightMeasureValue;
      } else {
        widthMeasureValue = (int)(heightSize * aspectRatio);
        if (widthSize != 0) {
          widthLimit = widthSize;
        } else if (widthMeasureValue != 0) {
          heightMeasureValue = (int)(widthMeasureValue / aspectRatio);
          widthLimit = widthMeasureValue;
        }
      }
      this.setMeasuredDimension(Math.min(widthMeasureValue, widthLimit), Math.min(heightMeasureValue, heightSize));
      return;
    }

    if (this.adSize.path()) {
      if (((Boolean)zzba.zzc().reading(zzbbk.E2)).booleanValue()) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        return;
      }

      // Registers ContentHeightHandler for "/contentHeight" through d(), then injects a script
      // that reports the page's offsetHeight as a gmsg URL. The script uses the JS interface, or a
      // hidden iframe if the interface call throws.
      d("/contentHeight", new ContentHeightHandler(this));

      executeJavascript("(function() {"
              + "  var height = -1;"
              + "  if (document.body) {"
              + "    height = document.body.offsetHeight;"
              + "  } else if (document.documentElement) {"
              + "    height = document.documentElement.offsetHeight;"
              + "  }"
              + "  var url = 'gmsg://mobileads.google.com/contentHeight?';"
              + "  url += 'height=' + height;"
              + "  try {"
              + "    window.googleAdsJsInterface.notify(url);"
              + "  } catch (e) {"
              + "    var frame = document.getElementById('afma-notify-fluid');"
              + "    if (!frame) {"
              + "      frame = document.createElement('IFRAME');"
              + "      frame.id = 'afma-notify-fluid';"
              + "      frame.style.display = 'none';"
              + "      var body = document.body || document.documentElement;"
              + "      body.appendChild(frame);"
              + "    }"
              + "    frame.src = url;"
              + "  }"
              + "})();");
      // The height is expectedHeight converted from dp to pixels. For example, 50 dp at density
      // 2.75 gives 137 px. A value of -1 uses the spec height instead.
      float density = this.displayMetrics.density;
      int widthSize = MeasureSpec.getSize(widthMeasureSpec);
      int expected = this.expectedHeight;
      this.setMeasuredDimension(widthSize,
              expected != -1 ? (int)(expected * density) : MeasureSpec.getSize(heightMeasureSpec));
      return;
    }

    // Fills the full display in pixels, whatever size the parent offers.
    if (this.adSize.sorry()) {
      this.setMeasuredDimension(this.displayMetrics.widthPixels, this.displayMetrics.heightPixels);
      return;
    }

    // Integer.MIN_VALUE is MeasureSpec.AT_MOST and 1073741824 is EXACTLY. An UNSPECIFIED mode
    // leaves the limit at Integer.MAX_VALUE, so that axis never counts as too small.
    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    int heightSize = MeasureSpec.getSize(heightMeasureSpec);
    int widthSpecLimit = Integer.MAX_VALUE;
    int heightSpecLimit = Integer.MAX_VALUE;

    if (widthMode == Integer.MIN_VALUE || widthMode == 1073741824) {
      widthSpecLimit = widthSize;
    }

    if (heightMode == Integer.MIN_VALUE || heightMode == 1073741824) {
      heightSpecLimit = heightSize;
    }

    // read and reading are the ad's width and height in pixels, as the log below shows by dividing
    // them by density to print dp.
    boolean notEnoughSpace = this.adSize.read > widthSpecLimit || this.adSize.reading > heightSpecLimit;

    // With flag c4 on, the shortfall is kept only when the density-divided width and height also
    // compare within the divided limits.
    if (((Boolean)zzba.zzc().reading(zzbbk.c4)).booleanValue()) {
      notEnoughSpace &= this.adSize.read / this.density <= widthSpecLimit / this.density
              && this.adSize.reading / this.density <= heightSpecLimit / this.density;
    }

    // Visibility 8 is GONE, 4 is INVISIBLE and 0 is VISIBLE; a GONE view keeps GONE. For example,
    // a 960x150 px ad at density 3 under an AT_MOST width of 900 logs "Needs 320x50 dp", measures
    // 0x0 and sends 10001 once.
    if (notEnoughSpace) {
      zzbzt.zzj("Not enough space to show ad. Needs " + (int)(this.adSize.read / this.density) + "x" + (int)(this.adSize.reading / this.density) + " dp, but only has " + (int)(widthSize / this.density) + "x" + (int)(heightSize / this.density) + " dp.");
      if (this.getVisibility() != 8) {
        this.setVisibility(4);
      }
      this.setMeasuredDimension(0, 0);
      if (this.sizeErrorLogged) {
        return;
      }
      this.eventSink.read(10001);
      this.sizeErrorLogged = true;
      return;
    }

    if (this.getVisibility() != 8) {
      this.setVisibility(0);
    }
    if (this.sizeOkLogged == false) {
      this.eventSink.read(10002);
      this.sizeOkLogged = true;
    }
    // Measures exactly the ad's pixel size, whatever the spec mode is.
    this.setMeasuredDimension(this.adSize.read, this.adSize.reading);
  }

  @Override
  public final synchronized void c(int state) {
    if (this.overlay != null) {
      this.overlay.zzz(state);
    }
  }

  /**
   * d and e forward to the client's B and book only when a client is set. Calls made before one is
   * set are dropped.
   */
  @Override
  public final void d(String s, zzbii zzbii) {
    if (this.client != null) {
      this.client.B(s, zzbii);
    }
  }

  @Override
  public final void e(String s, zzbii zzbii) {
    if (this.client != null) {
      this.client.book(s, zzbii);
    }
  }

  @Override
  public final void a(boolean enabled) {
    this.client.j(enabled);
  }

  @Override
  public final void m(zzbr zzr, zzebc zzebc, zzdqc zzdqc, zzfen zzfen, String label, String value, int code) {
    this.client.v(zzr, zzebc, zzdqc, zzfen, label, value, code);
  }

  @Override
  public final void i(boolean z, int i, String s, String s1, boolean z1) {
    this.client.A(z, i, s, s1, z1);
  }

  @Override
  public final void transient__3(boolean z, int i, String s, boolean z1) {
    this.client.z(z, i, s, z1);
  }

  @Override
  public final void u(boolean z, int i, boolean z1) {
    this.client.x(z, i, z1);
  }

  @Override
  public final void woow(String s, Predicate predicate) {
    if (this.client != null) {
      this.client.novel(s, predicate);
    }
  }

  /**
   * If no overlay is attached yet, the value is kept in pendingFlag.
   */
  @Override
  public final synchronized void interface__3(boolean b) {
    if (this.overlay != null) {
      this.overlay.zzx(this.client.shll(), b);
    } else {
      this.pendingFlag = b;
    }
  }

  @Override
  public final void j(zzc overlay, boolean enabled) {
    this.client.u(overlay, enabled);
  }

  /**
   * Passing true also resets the background to transparent before forwarding to the overlay.
   */
  @Override
  public final synchronized void class__3(boolean enabled) {
    if (enabled) {
      this.setBackgroundColor(0);
    }
    if (this.overlay != null) {
      this.overlay.zzA(enabled);
    }
  }

  /**
   * Adds a script defining a read-only window.MRAID_ENV getter that returns a JSON object with
   * version (from flag private__3), sdk and sdkVersion. zzcgh.IReader combines it with the HTML,
   * and the result is loaded as text/html in UTF-8 with no history URL. If building the JSON
   * fails, the script entry is null.
   */
  @Override
  public final synchronized void n(String baseUrl, String html, String expectedOrigin) {
    if (reading()) {
      zzbzt.zzj("#004 The webview is destroyed. Ignoring action.");
      return;
    }

    String[] mraidScripts = new String[1];
    String envString = (String)zzba.zzc().reading(zzbbk.private__3);
    JSONObject environment = new JSONObject();
    String javascriptContainingMraidEnv;
    try {
      environment.put("version", envString);
      environment.put("sdk", "Google Mobile Ads");
      environment.put("sdkVersion", "12.4.51-000");
      javascriptContainingMraidEnv = "<script>Object.defineProperty(window,'MRAID_ENV',{get:function(){return "
              + environment.toString()
              + "}});</script>";
    } catch (JSONException e) {
      zzbzt.zzk("Unable to build MRAID_ENV", e);
      javascriptContainingMraidEnv = null;
    }
    mraidScripts[0] = javascriptContainingMraidEnv;

    // Calls the WebView method directly because the destroyed check has already been done above.
    super.loadDataWithBaseURL(baseUrl, zzcgh.IReader(html, mraidScripts), "text/html", "UTF-8", null);
  }

  /**
   * If the map cannot be turned into JSON, the failure is logged and the event is dropped.
   */
  @Override
  public final void native__3(String eventId, Map map) {
    JSONObject encodedMap;

    try {
      encodedMap = zzay.zzb().do__3(map);
    } catch (JSONException e) {
      zzbzt.zzj("Could not convert parameters to JSON.");
      return;
    }

    hello(eventId, encodedMap);
  }

  /**
   * The page receives onAdVisibilityChanged with isVisible set to "1" or "0".
   */
  public final void notifyVisibility(boolean z) {
    HashMap hashMap = new HashMap();
    hashMap.put("isVisible", z ? "1" : "0");
    this.native__3("onAdVisibilityChanged", hashMap);
  }

  /**
   * Calls the page function named eventId with the JSON text as its argument. For example, v("f",
   * {"a":1}) runs f({"a":1});.
   */
  @Override
  public final void v(String eventId, JSONObject args) {
    IReader(eventId, args.toString());
  }

  /**
   * A null args becomes {}. For onshow, the script is (window.AFMA_ReceiveMessage || function()
   * {})('onshow',{"version":...}); and the empty fallback function means a page without a receiver
   * does not throw.
   */
  @Override
  public final void hello(String eventId, JSONObject args) {
    if (args == null) {
      args = new JSONObject();
    }
    String nativeEventString = args.toString();
    StringBuilder play = new StringBuilder();
    String lp = "(window.AFMA_ReceiveMessage || function() {})('";
    String rp = "',";
    String rb = ");";
    play.append(lp);
    play.append(eventId);
    play.append(rp);
    play.append(nativeEventString);
    play.append(rb);
    zzbzt.zze("Dispatching AFMA event: ".concat(play.toString()));
    executeJavascript(play.toString());
  }

  @Override
  public final void IReader(String eventId, String args) {
    executeJavascript(eventId + "(" + args + ");");
  }

  /**
   * Evaluates through evaluateJavascript only when PlatformVersion.mynovel() holds and JavaScript
   * is known to be enabled. Otherwise it loads a "javascript:" URL. Both paths drop the script
   * once the view is destroyed.
   */
  public final void executeJavascript(String js) {
    if (PlatformVersion.mynovel()) {
      if (getJavascriptEnabled() == null) {
        checkJavascriptEnabled();
      }
      // Unboxing here does not fail, because checkJavascriptEnabled always leaves jsEnabled
      // non-null.
      if (getJavascriptEnabled()) {
        evaluateIfAlive(js, null);
      } else {
        String url = "javascript:".concat(js);
        loadUrlIfAlive(url);
      }
    } else {
      String url = "javascript:".concat(js);
      loadUrlIfAlive(url);
    }
  }

  /**
   * Takes the shared value from zzt.zzo().shin() first. If that is null, a no-op script is
   * evaluated, and an IllegalStateException marks JavaScript as off. setJsEnabled then stores the
   * result and shares it.
   */
  public final void checkJavascriptEnabled() {
    synchronized (this) {
      this.jsEnabled = zzt.zzo().shin();

      if (this.jsEnabled == null) {
        try {
          this.evaluateJavascript("(function(){})()", null);
          setJsEnabled(Boolean.TRUE);
        } catch (IllegalStateException e) {
          setJsEnabled(Boolean.FALSE);
        }
      }
    }
  }

  /**
   * setLayerType(1) is LAYER_TYPE_SOFTWARE. It is set only on the transition, so repeated calls do
   * nothing.
   */
  public final synchronized void disableHardwareAcceleration() {
    if (!layerEnabled) {
      this.setLayerType(1, null);
    }
    this.layerEnabled = true;
  }

  /**
   * setLayerType(0) is LAYER_TYPE_NONE, which restores the default layer only if a software layer
   * was set before.
   */
  public final synchronized void enableHardwareAcceleration() {
    if (layerEnabled) {
      this.setLayerType(0, null);
    }
    this.layerEnabled = false;
  }

  @Override
  public final void p() {
    this.viewTracker.zzb();
  }

  /**
   * For example, true, true, false leaves the count at 1; one more false brings it to 0, and
   * overlay.zzD is called.
   */
  @Override
  public final synchronized void public__3(boolean show) {
    this.visibilityCount += show ? 1 : -1;
    if (this.visibilityCount <= 0 && this.overlay != null) {
      this.overlay.zzD();
    }
  }

  /**
   * destroyRequested is marked before the DestroyRunnable is posted through zzs.zza, so teardown
   * finishes on that handler after this call returns.
   */
  @Override
  public final synchronized void while__3() {
    zze.zza("Destroying WebView!");
    this.markDestroyRequested();
    zzs.zza.post(new DestroyRunnable(this));
  }

  @Override
  public final void zzz(boolean b) {
    client.IReader(false);
  }

  /**
   * Only the first call records the "native:view_load" tick; later calls do nothing.
   */
  @Override
  public final void g() {
    if (this.viewLoadTick == null) {
      this.timer.IReader();
      this.viewLoadTick = zzbcc.novel();
      this.timer.reading("native:view_load", this.viewLoadTick);
    }
  }

  /**
   * The "aes2" mark and the "native:view_show" tick are recorded only on the first call, but every
   * call sends onshow to the page.
   */
  @Override
  public final void zzX() {
    if (this.viewShowTick == null) {
      zzbbu.IReader(this.timer.IReader(), this.viewCreateTick, "aes2");
      this.timer.IReader();
      this.viewShowTick = zzbcc.novel();
      this.timer.reading("native:view_show", this.viewShowTick);
    }
    HashMap hashMap = new HashMap(1);
    hashMap.put("version", this.versionInfo.book);
    this.native__3("onshow", hashMap);
  }

  @Override
  public final boolean l() {
    return false;
  }

  /**
   * Hardware acceleration is recomputed on every call. A change in state sends "expanded" or
   * "default" through zzbqy.path, unless flag abstract__3 is on and the size kind is sorry().
   */
  @Override
  public final synchronized void q(boolean expanded) {
    boolean wasExpanded = this.expanded;
    this.expanded = expanded;
    updateHardwareAcceleration();
    if (expanded != wasExpanded) {
      if (!((Boolean)zzba.zzc().reading(zzbbk.abstract__3)).booleanValue() || !this.adSize.sorry()) {
        zzbqy signal = new zzbqy(this, "");
        signal.path(expanded ? "expanded" : "default");
      }
    }
  }

  @Override
  public final synchronized boolean super__3() {
    return this.enabled;
  }

  @Override
  public final void throw__3() {
    throw null;
  }

  @Override
  public final void zzY() {
    throw null;
  }

  @Override
  public final void zza(String s) {
    throw null;
  }

  @Override
  public final int zzg() {
    return this.getMeasuredHeight();
  }

  @Override
  public final int zzh() {
    return this.getMeasuredWidth();
  }

  @Override
  public final Activity zzi() {
    return this.hostContext.IReader();
  }

  @Override
  public final zza zzj() {
    return this.adEventHandler;
  }

  @Override
  public final zzbbz zzk() {
    return viewCreateTick;
  }

  @Override
  public final zzcbr zzo() {
    return null;
  }

  /**
   * Returns null until checkJavascriptEnabled or setJsEnabled has run.
   */
  @VisibleForTesting
  public final synchronized Boolean getJavascriptEnabled() {
    return jsEnabled;
  }

  /**
   * zzbj and zzbk do nothing after destroy(), which sets adsController to null.
   */
  @Override
  public final synchronized void zzbj() {
    if (this.adsController != null) {
      this.adsController.zzbj();
    }
  }

  @Override
  public final synchronized void zzbk() {
    if (this.adsController != null) {
      this.adsController.zzbk();
    }
  }

  @Override
  public final synchronized void b(zzfgo contentInfo) {
    this.contentInfo = contentInfo;
  }

  public final zzcfi getWebViewClient() {
    return this.client;
  }

  /**
   * This is the same response value the constructor records under "gqi".
   */
  @Override
  public final synchronized String const__3() {
    if (this.adResponseInfo != null) {
      return this.adResponseInfo.reading;
    }

    return null;
  }

  /**
   * loadUrlIfAlive and evaluateIfAlive check reading() under the lock and log "#004" instead of
   * running once the view is destroyed.
   */
  public final synchronized void loadUrlIfAlive(String url) {
    if (!reading()) {
      loadUrl(url);
      return;
    }

    zzbzt.zzj("#004 The webview is destroyed. Ignoring action.");
  }

  public final synchronized void evaluateIfAlive(String script, ValueCallback<String> callbackIfAlive) {
    if (!reading()) {
      evaluateJavascript(script, null);
      return;
    }

    zzbzt.zzj("#004 The webview is destroyed. Ignoring action.");
  }

  /**
   * A destroyed view still calls resultCallback with null, so a caller waiting for a result is
   * answered.
   */
  @Override
  public final synchronized void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
    if (reading()) {
      zzbzt.zzl("#004 The webview is destroyed. Ignoring action.", null);
      if (resultCallback != null) {
        resultCallback.onReceiveValue(null);
      }
      return;
    }

    super.evaluateJavascript(script, resultCallback);
  }

  /**
   * The listener is posted through zzs.zza wrapped in a zzdky, so it runs after this call returns.
   */
  @Override
  public final synchronized void zzw() {
    zzbeb listener = this.adListener;
    if (listener != null) {
      zzs.zza.post(new zzdky((zzdla) listener));
    }
  }

  @Override
  public final synchronized void instanceof__3(zzbeb listener) {
    this.adListener = listener;
  }

  /**
   * adOverlay is only stored and returned. The overlay field is the one that destroy(), c,
   * public__3, onGlobalLayout and zzu act on.
   */
  @Override
  public final synchronized zzl zzM() {
    return this.adOverlay;
  }

  @Override
  public final synchronized zzfgo break__3() {
    return this.contentInfo;
  }

  @Override
  public final synchronized void extends__3(zzl zzl) {
    this.adOverlay = zzl;
  }

  @Override
  public final synchronized void ff(zzl overlay) {
    this.overlay = overlay;
  }

  @Override
  public final synchronized zzl else__3() {
    return this.overlay;
  }

  @Override
  public final synchronized int zzf() {
    return this.orientation;
  }

  @Override
  public final synchronized void final__3(int orientation) {
    this.orientation = orientation;
  }

  @Override
  public final void catch__3(int i) {
  }

  @Override
  public final void continue__3(int i) {
  }

  @Override
  public final void private__3(int i) {
  }

  @Override
  public final synchronized void throws__3(boolean flag) {
    this.enabled = flag;
  }

  /**
   * Returns null when no entry has been stored yet or after the cache has been released.
   */
  @Override
  public final synchronized zzcdn novel(String path) {
    return this.cacheEntries == null ? null : (zzcdn)this.cacheEntries.get(path);
  }

  /**
   * A repeated key replaces the earlier entry in the map.
   */
  @Override
  public final synchronized void shin(String key, zzcdn zzcdn) {
    if (this.cacheEntries == null) {
      this.cacheEntries = new HashMap();
    }

    this.cacheEntries.put(key, zzcdn);
  }

  /**
   * For success true and duration 250, the page receives onCacheAccessComplete with
   * {"success":"1","duration":"250"}.
   */
  @Override
  public final void ok(boolean success, long duration) {
    HashMap hashMap = new HashMap(2);
    hashMap.put("success", success ? "1" : "0");
    hashMap.put("duration", Long.toString(duration));
    this.native__3("onCacheAccessComplete", hashMap);
  }

  @Override
  public final synchronized String fail() {
    return this.tag;
  }

  @Override
  public final zzbzz zzn() {
    return this.versionInfo;
  }

  @Override
  public final synchronized boolean do__3() {
    return visibilityCount > 0;
  }

  @Override
  public final synchronized boolean reading() {
    return this.destroyed;
  }

  @Override
  public final synchronized boolean f() {
    return this.expanded;
  }

  /**
   * The visible field is updated under the lock, and the page is notified outside it.
   */
  @Override
  public final void synchronized__3(zzatx zzatx) {
    boolean isVisible;
    synchronized (this) {
      isVisible = this.visible = zzatx.hello;
    }
    this.notifyVisibility(isVisible);
  }

  /**
   * Returns false at once unless the client reports shll() or for__3(). The view and screen sizes
   * are passed through zzbzm.throw__3, and the display metrics are used for the screen when there
   * is no activity window. The result is sent through zzbqy.story only when any of the four sizes
   * changed.
   */
  public final boolean updateScreenDimensions() {
    if (!this.client.shll() && !this.client.for__3()) {
      return false;
    }
    zzay.zzb();
    int widthPixels = zzbzm.throw__3(this.displayMetrics, this.displayMetrics.widthPixels);
    zzay.zzb();
    int heightPixels = zzbzm.throw__3(this.displayMetrics, this.displayMetrics.heightPixels);
    Activity activity = this.hostContext.IReader();
    int screenWidth;
    int screenHeight;

    if (activity == null || activity.getWindow() == null) {
      screenWidth = widthPixels;
      screenHeight = heightPixels;
    } else {
      zzt.zzp();
      int[] dimensions = zzs.zzM(activity);
      zzay.zzb();
      screenWidth = zzbzm.throw__3(this.displayMetrics, dimensions[0]);
      zzay.zzb();
      screenHeight = zzbzm.throw__3(this.displayMetrics, dimensions[1]);
    }
    if (this.lastWidth == widthPixels
            && this.lastHeight == heightPixels
            && this.lastScreenWidth == screenWidth
            && this.lastScreenHeight == screenHeight) {
      return false;
    }
    // The return value reflects only the view-size pair. A change in screen size alone is still
    // sent to the page but returns false, so onGlobalLayout does not call overlay.zzm.
    boolean changed = this.lastWidth != widthPixels || this.lastHeight != heightPixels;
    this.lastWidth = widthPixels;
    this.lastHeight = heightPixels;
    this.lastScreenWidth = screenWidth;
    this.lastScreenHeight = screenHeight;
    new zzbqy(this, "").story(widthPixels, heightPixels, screenWidth, screenHeight,
            this.displayMetrics.density, this.windowManager.getDefaultDisplay().getRotation());

    return changed;
  }

  @Override
  public final synchronized String h() {
    return adUnitId;
  }

  @Override
  public final zzbca zzm() {
    return this.timer;
  }

  @Override
  public final synchronized boolean if__3() {
    return this.pendingFlag;
  }

  /**
   * Swaps the base context and then gives viewTracker the activity from the new context.
   */
  @Override
  public final void return__3(Context context) {
    this.hostContext.setBaseContext(context);
    this.viewTracker.zze(this.hostContext.IReader());
  }

  @Override
  public final Context zzE() {
    return this.hostContext.reading();
  }

  @Override
  public final WebViewClient mynovel() {
    return this.client;
  }

  @Override
  public final zzezf path() {
    return this.overlayInfo;
  }

  @Override
  public final zzaqq read() {
    return this.gestureTracker;
  }

  @Override
  public final synchronized zzavl sorry() {
    return this.adState;
  }

  @Override
  public final WebView story() {
    return this;
  }

  @Override
  public final View zzF() {
    return this;
  }

  @Override
  public final zzcgo zzN() {
    return this.client;
  }

  @Override
  public final zzezi zzP() {
    return this.adResponseInfo;
  }

  @Override
  public final synchronized zzcfx zzq() {
    return this.videoController;
  }

  /**
   * With no signal source, this returns zzfvr.mynovel(null) instead of a signal.
   */
  @Override
  public final zzfwb w() {
    if (this.signalSource == null) {
      return zzfvr.mynovel(null);
    }
    return this.signalSource.IReader();
  }

  /**
   * overlay.zzm is called only when updateScreenDimensions reports a change in view size.
   */
  @Override
  public final void onGlobalLayout() {
    boolean changed = this.updateScreenDimensions();
    zzl adOverlay = this.else__3();
    if (adOverlay != null && changed == true) {
      adOverlay.zzm();
    }
  }

  @Override
  public final void zzr() {
    if (this.client != null) {
      this.client.zzr();
    }
  }

  @Override
  public final void zzs() {
    if (this.client != null) {
      this.client.zzs();
    }
  }

  @Override
  public final void zzu() {
    zzl adOverlay = this.else__3();
    if (adOverlay != null) {
      adOverlay.zzd();
    }
  }

  /**
   * Opens the download with an ACTION_VIEW intent carrying the URL and MIME type through zzs.zzP.
   * If no activity can handle it, the failure is logged and nothing else happens.
   */
  @Override
  public final void onDownloadStart(String url,
                                    String userAgent,
                                    String contentDisposition,
                                    String mimeType,
                                    long contentLength) {
    try {
      Intent intent = new Intent("android.intent.action.VIEW");
      intent.setDataAndType(Uri.parse(url), mimeType);
      zzt.zzp();
      zzs.zzP(this.getContext(), intent);
    } catch (ActivityNotFoundException e) {
      zzbzt.zze("Couldn't find an Activity to view url/mimetype: " + url + " / " + mimeType);
    }
  }

  @Override
  public final synchronized zzcgq zzO() {
    return this.adSize;
  }

  /**
   * Calls WebView.destroy() directly, skipping the cleanup in the overridden destroy().
   */
  private void superDestroy() {
    super.destroy();
  }
}
