/*
 * Shows a full-screen share menu placed below the status bar, which fades in on show and fades out
 * on dismiss. Taps on four share rows become calls to a UIListenerShare. showPopup must call
 * initView before showing, because initView sets the content view that both fades animate. Any tap
 * on the menu, including its root background, dismisses it; only the four share rows also reach
 * the listener.
 */
package app.bookshelf;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.torbedor.iReader.Platform.Share.ShareEnum;
import com.torbedor.iReader.Platform.Share.UIListenerShare;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/**
 * 分享弹窗
 */
public class SharePopup extends si.BasePopupWindow implements View.OnClickListener
{

	/**
	 * Fade length in milliseconds, used both for showing and for dismissing.
	 */
	public static final int		ANIM_DURATION		= 180;

	public LinearLayout			fbLayout;
	public LinearLayout			lineLayout;
	public LinearLayout			wxLayout;
	public LinearLayout			moreLayout;

	public UIListenerShare			shareListener;


	public SharePopup(int width, int height)
	{
		super(width, height);
	}

	public static SharePopup showPopup(final View parentView)
	{
		// -1 for width and height is the MATCH_PARENT value in Android layout params, so the
		// window spans the screen.
		SharePopup popup = new SharePopup(-1, -1);
		popup.initView();
		popup.setBackgroundDrawable(new ColorDrawable(0));
		popup.setFocusable(true);
		popup.setOutsideTouchable(false);
		// Anchored top-right and pushed down by the status bar height so the menu starts below the
		// bar.
		popup.showAtLocation(parentView, Gravity.TOP | Gravity.RIGHT, 0, Util.getStatusBarHeight(APP.getCurrActivity()));
		AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
		alphaAnimation.setDuration(ANIM_DURATION);
		popup.getContentView().startAnimation(alphaAnimation);
		return popup;
	}

	@Override
	public void dismiss()
	{
		// Stops any fade-in still running before the fade-out starts.
		getContentView().clearAnimation();
		AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
		alphaAnimation.setDuration(ANIM_DURATION);
		alphaAnimation.setAnimationListener(new AlphaAnimation.AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation animation)
			{

			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				// The real dismiss is posted to the application handler and happens only if the
				// current activity exists and is not finishing. Otherwise the window stays open.
				IreaderApplication.getInstance().getHandler().post(() ->
				{
					if (APP.getCurrActivity() != null && !APP.getCurrActivity().isFinishing())
					{
						superDismiss();
					}
				});
			}

			@Override
			public void onAnimationRepeat(Animation animation)
			{

			}

			private void superDismiss()
			{
                // Calls the base dismiss directly, because calling dismiss() here would start
                // another fade instead of closing the window.
                SharePopup.super.dismiss();
            }
		});
		getContentView().startAnimation(alphaAnimation);
	}

	public void setShareListener(UIListenerShare listener)
	{
		shareListener = listener;
	}

	@Override
	public void onClick(View v)
	{
		// Dismisses before dispatching, so a tap on the root background only closes the menu. With
		// no listener set, nothing else happens.
		dismiss();
		if (shareListener == null)
		{
			return;
		}
		if (v.getId() == R.id.fb_share_layout)
		{
			shareListener.onUIShare(ShareEnum.FB);
		} else if (v.getId() == R.id.wx_share_layout)
		{
			shareListener.onUIShare(ShareEnum.WEIXIN);
		} else if (v.getId() == R.id.line_share_layout)
		{
			shareListener.onUIShare(ShareEnum.LINE);
		} else if (v.getId() == R.id.line_more_layout)
		{
			shareListener.onUIShare(ShareEnum.OTHER);
		}
	}


	public final void initView()
	{
		View view = LayoutInflater.from(APP.getCurrActivity()).inflate(R.layout.share_window_layout, null);
		// On API 21 and above, the root gets a top margin of 4 dp plus the menu header height and
		// a right margin of 4 dp. Older versions keep the layout's own margins.
		if (android.os.Build.VERSION.SDK_INT >= 21)
		{
			LinearLayout rootView = (LinearLayout) view.findViewById(R.id.root_view);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rootView.getLayoutParams();
			params.setMargins(0, Util.dipToPixel(APP.getAppContext(),4) + IMenu.MENU_HEAD_HEI,
					Util.dipToPixel(APP.getAppContext(), 4), 0);
			rootView.setLayoutParams(params);
		}
		setContentView(view);


		fbLayout = (LinearLayout) view.findViewById(R.id.fb_share_layout);
		wxLayout = (LinearLayout) view.findViewById(R.id.wx_share_layout);
		lineLayout = (LinearLayout) view.findViewById(R.id.line_share_layout);
		moreLayout = (LinearLayout) view.findViewById(R.id.line_more_layout);
		view.findViewById(R.id.share_window_root).setOnClickListener(this);
		fbLayout.setOnClickListener(this);
		wxLayout.setOnClickListener(this);
		lineLayout.setOnClickListener(this);
		moreLayout.setOnClickListener(this);


	}

}
