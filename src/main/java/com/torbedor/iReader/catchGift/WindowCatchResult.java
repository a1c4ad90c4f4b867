/*
 * Shows the outcome of one catch in a popup. With a prize it inflates the success layout, which
 * has share, again and close buttons; without one it inflates the failure layout, offering to buy
 * books, buy another chance or close. setCatchResult and the drawable and share setters must be
 * called before build, because build and the bind methods read them once. Closing paths post the
 * CloseListener on the application handler, buying a chance makes an HTTP request and closes only
 * on success, and sharing builds a link message from the prize, title, locale and picture URL.
 */
package com.torbedor.iReader.catchGift;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Share.MessageReq;
import com.torbedor.iReader.Platform.Share.MessageReqLink;
import com.torbedor.iReader.Platform.Share.Share;
import com.torbedor.iReader.Platform.Share.ShareEnum;
import com.torbedor.iReader.Platform.Share.ShareStatus;
import com.torbedor.iReader.Platform.Share.ShareUtil;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.ui.window.AbsWindow;
import com.torbedor.read.R;

import org.json.JSONObject;

import rb.CatchErrorMessage;
import rb.CatchPrize;

import language.LanguageUtil;

import vm.HttpChannel;

public class WindowCatchResult extends AbsWindow {

    /**
     * Close control of whichever layout was bound; in both layouts it only calls notifyClose and
     * tracks the click.
     */
    public View closeButton;

    public WindowCatchResult(Context context) {
        super(context);
    }

    /**
     * Reports any point as inside this window, whatever x and y are.
     */
    @Override
    public boolean contains(float x, float y) {
        return true;
    }

    public WindowCatchResult(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowCatchResult(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Invoked through notifyClose, on the application handler, once for each closing action.
     */
    public interface CloseListener {
        void onClose();
    }

    /**
     * 购买抓取机会的花费
     */
    public int catchCost;

    /**
     * 活动id
     */
    public int activityId;
    /**
     * 礼物数据
     */
    public CatchPrize prize;
    /**
     * Background and button images; each is read only when build binds the layout, so setting one
     * later does not change a window already built.
     */
    public Drawable bgDrawable;
    public Drawable buyBookDrawable;
    public Drawable buyCatchDrawable;
    public Drawable closeDrawable;
    public WindowCatchResult.CloseListener closeListener;
    public Drawable giftDrawable;
    public Drawable shareDrawable;
    public Drawable againDrawable;
    /**
     * Root of the inflated layout, set by the bind methods; the enter and exit animations run on
     * it, so build must have run before them.
     */
    public View rootView;
    /**
     * Picture URL used both in the share message and as the source downloaded into the cache when
     * sharing starts.
     */
    public String sharePicUrl;
    public String shareTitle;

    private void removeRootView() {
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
            if (rootView.getParent() instanceof ViewGroup) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
    }

    /**
     * Wires the no-prize layout: buy-book closes the window and opens the book store, buy-chance
     * starts a purchase without closing, and close only closes; each click is also tracked. The
     * cost text is formatted with catchCost, so setCatchResult must come before build.
     */
    private void bindFailureView(View v) {
        rootView = v.findViewById(R.id.catch_result_root_layout);
        rootView.setBackground(bgDrawable);
        TextView buyBook = v.findViewById(R.id.catch_buy_book_btn);
        buyBook.setBackground(wrapRipple(buyBookDrawable));
        TextView buyCatch = v.findViewById(R.id.catch_buy_catch_btn);
        buyCatch.setBackground(wrapRipple(buyCatchDrawable));
        closeButton = v.findViewById(R.id.close_failure_dialog_btn);
        closeButton.setBackground(wrapRipple(closeDrawable));
        buyCatch.setText(String.format(APP.getString(R.string.catch_buy_cost_tip), catchCost));
        closeButton.setOnClickListener(view -> {
            notifyClose();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        buyBook.setOnClickListener(view -> {
            notifyClose();
            BookStoreFragmentManager.getInstance().startFragment(5, null, true);
            BEvent.gaEvent("activity_christmas", "catchgift", "nochance_getchance", null);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        buyCatch.setOnClickListener(view -> {
            buyChance();
            BEvent.gaEvent("activity_christmas", "catchgift", "nochance_icoinsbuychance", null);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // Logged once when this layout is bound, independent of any click.
        BEvent.gaEvent("activity_christmas", "catchgift", "nochance", null);
    }

    /**
     * A null giftBean selects the failure layout in build. listener writes the same field as
     * setOnClickCloseWindowListener, so whichever is called last is used.
     */
    public void setCatchResult(int activeId, int cost, CatchPrize giftBean, CloseListener listener) {
        this.catchCost = cost;
        this.activityId = activeId;
        this.prize = giftBean;
        this.closeListener = listener;
    }

    @Override
    public void build(int direction) {
        // The superclass build runs first; then the prize chooses the layout, and the bind method
        // sets rootView before the view is added as a full-size root.
        super.build(direction);
        View view;
        if (prize != null) {
            view = mInflater.inflate(R.layout.red_packet_success_layout, null);
            bindSuccessView(view, prize);
        } else {
            view = mInflater.inflate(R.layout.red_packet_failure_layout, null);
            bindFailureView(view);
        }
        addRoot(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onCloseAnimation() {
        // The exit scale animation runs on rootView, the inflated content, with the inherited
        // mAnimationListener attached before it starts.
        Animation ani = AnimationUtils.loadAnimation(getContext(), R.anim.window_exit_scale);
        onCloseButtomAnimation(ani);
    }

    @Override
    public void onCloseAnimationEnd() {
        super.onCloseAnimationEnd();
        // After the superclass's end handling, every child view is removed from this window.
        removeAllViews();
    }

    public void onCloseButtomAnimation(Animation animation) {
        animation.setAnimationListener(mAnimationListener);
        rootView.startAnimation(animation);
    }

    @Override
    public void onEnterAnimation() {
        // The enter scale animation plays on rootView with no listener attached.
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.window_enter_scale);
        onStartButtomAnimation(anim);
    }

    public void onStartButtomAnimation(Animation animation) {
        rootView.startAnimation(animation);
    }

    public void setDrawableAgainBtn(Drawable drawable) {
        this.againDrawable = drawable;
    }

    public void setDrawableBg(Drawable drawable) {
        this.bgDrawable = drawable;

    }

    public void setDrawableBuyBookBtn(Drawable drawable) {
        this.buyBookDrawable = drawable;
    }

    public void setDrawableBuyCatchBtn(Drawable drawable) {
        this.buyCatchDrawable = drawable;
    }

    public void setDrawableCloseBtn(Drawable drawable) {
        this.closeDrawable = drawable;
    }

    public void setDrawableGiftImage(Drawable res) {
        giftDrawable = res;
    }

    public void setDrawableShareBtn(Drawable drawable) {
        this.shareDrawable = drawable;
    }

    public void setOnClickCloseWindowListener(WindowCatchResult.CloseListener listener) {
        closeListener = listener;
    }

    public void setSharePicUrl(String url) {
        this.sharePicUrl = url;
    }

    public void setShareTitle(String sharePicTitle) {
        this.shareTitle = sharePicTitle;
    }

    /**
     * Posts the callback to the application handler, so onClose runs after the current click or
     * HTTP callback returns. closeListener is read at that point, and a null listener does
     * nothing.
     */
    private void notifyClose() {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (closeListener != null) {
                closeListener.onClose();
            }
        });
    }

    /**
     * From Lollipop on, wraps the image in a RippleDrawable with a grey ripple and no mask so
     * presses show feedback over it; earlier versions get the image unchanged. A new wrapper is
     * made per call, so each button gets its own.
     */
    private Drawable wrapRipple(Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new RippleDrawable(ColorStateList.valueOf(0xff888888), drawable, null);
        } else {
            return drawable;
        }
    }

    /**
     * Shows a progress dialog, then requests a paid chance for activityId. The listener hides the
     * dialog for resId 0 and 5, and for 5 parses the JSON response. A code of 0, which optInt also
     * returns when the key is absent, shows the success toast, closes and sends app message 36866.
     * Any other code shows the text CatchErrorMessage gives for it.
     */
    private void buyChance() {
        APP.showProgressDialog(APP.getString(R.string.progressing));
        HttpChannel request = new HttpChannel();
        request.setListener((sender, resId, obj) -> {
            switch (resId) {
                case 0:
                    APP.hideProgressDialog();
                    break;
                case 5:
                    APP.hideProgressDialog();
                    String response = (String) obj;
                    try {
                        JSONObject o = new JSONObject(response);
                        int code = o.optInt("code");
                        if (code == 0) {
                            APP.showToast(R.string.catch_buy_catch_choice_succ);
                            notifyClose();
                            APP.sendMessage(36866, 1, 0);
                        } else {
                            APP.showToast(CatchErrorMessage.getMessage(code));
                        }
                    } catch (Exception e) {

                    }
                    break;
                default:
                    break;
            }

        });
        request.getAsync(URL.appendURLParam("https://service.example/zyhw/app/app.php?ca=Activity_Christmas.GetChanceByPay" + "&activeId=" + activityId));
    }

    /**
     * Wires the prize layout. Type 1 shows the gift icon and formats the value into the ticket
     * tip; any other type hides the icon and shows the value itself as the tip. Close and again
     * both only close the window, while share calls shareResult and logs an event chosen by the
     * same type test.
     */
    private void bindSuccessView(View v, CatchPrize prize) {
        rootView = v.findViewById(R.id.catch_result_root_layout);
        rootView.setBackground(bgDrawable);
        TextView share = v.findViewById(R.id.catch_share_btn);
        share.setBackground(wrapRipple(shareDrawable));
        TextView again = v.findViewById(R.id.catch_again_btn);
        again.setBackground(wrapRipple(againDrawable));
        closeButton = v.findViewById(R.id.close_success_dialog_btn);
        closeButton.setBackground(wrapRipple(closeDrawable));
        TextView congratulation = v.findViewById(R.id.catch_success_tip_congratulation);
        TextView tip = v.findViewById(R.id.catch_success_tip_value);
        View gift = v.findViewById(R.id.catch_success_gift_icon);
        gift.setBackground(giftDrawable);
        if (prize.getType() == 1) {
            tip.setText(String.format(APP.getString(R.string.catch_gift_ticket_tip), prize.getValue()));
            congratulation.setText(R.string.catch_gift_succ_ticket_tip);
            BEvent.gaEvent("activity_christmas", "catchgift", "getivouch", null);
        } else {
            gift.setVisibility(View.GONE);
            tip.setText(prize.getValue());
            congratulation.setText(R.string.catch_gift_succ_words_tip);
            BEvent.gaEvent("activity_christmas", "catchgift", "getblessing", null);
        }
        closeButton.setOnClickListener(view -> {
            notifyClose();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        share.setOnClickListener(view -> {
            shareResult(prize);
            if (prize.getType() == 1) {
                BEvent.gaEvent("activity_christmas", "catchgift", "getivouch_share", null);
            } else {
                BEvent.gaEvent("activity_christmas", "catchgift", "getblessing_share", null);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        again.setOnClickListener(view -> {
            notifyClose();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    private void shareResult(CatchPrize prize) {
        String content = "";
        // Picks the share text by type: 2 uses the words template, 1 the ticket template, and any
        // other type leaves content empty.
        if (prize.getType() == 2) {
            content = String.format(APP.getString(R.string.catch_gift_share_conent_words), prize.getValue());
        } else if (prize.getType() == 1) {
            content = String.format(APP.getString(R.string.catch_gift_share_conent_ticket), prize.getValue());
        }
        String key = "";
        try {
            // Takes the region part of the locale and upper-cases it, e.g. "zh-cn" becomes "CN"; a
            // locale without a hyphen throws on index 1, which is caught, leaving key empty.
            key = LanguageUtil.getLocale().split("-")[1].toUpperCase();
        } catch (Exception ignored) {
        }
        // The landing link carries activityId and the region key, and content fills both text
        // arguments that follow the title.
        MessageReqLink messageReqLink = new MessageReqLink(shareTitle, content, content, ShareUtil.getPosExp(), ShareUtil.getTypeExp(), "http://service.example/zyhw/app/app.php?ca=Activity_Christmas.Index&type=share&activeId=" + activityId + "&lang=" + key, sharePicUrl);
        Share.getInstance().onShare(APP.getCurrActivity(), ShareEnum.NONE, messageReqLink, new ShareStatus() {
            @Override
            public void onShareStatus(MessageReq message, int status, String error) {
                super.onShareStatus(message, status, error);

            }
        });
        // Points the message's image at the cache file for sharePicUrl and asks VolleyLoader to
        // fetch the picture into that path.
        messageReqLink.mImageFilePath = PATH.getCacheFilePath(sharePicUrl);
        VolleyLoader.getInstance().get(sharePicUrl, messageReqLink.mImageFilePath, null);
    }
}
