/*
 * Shows the authorization page in a full-window WebView dialog and watches its navigation for the
 * redirect URL. The constructor builds the container first and the WebView second; the WebView
 * starts loading at once but stays invisible until a page finishes. When a page starting with the
 * redirect URL begins loading, the dialog closes and the query and fragment are parsed. The
 * listener then gets onComplete, or onError if an error key is present. Load errors also close the
 * dialog and report onError.
 */
package oauth;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

public class AuthDialog extends Dialog implements View.OnTouchListener
{
	public AuthListener listener;
	public WebView webView;
	public String redirectUrl;
	public String url;
	// Internal view member variables.
	public RelativeLayout container;

	public AuthDialog(Context context, String url, String redirectUrl, AuthListener listener)
	{
		super(context);
		this.listener = listener;
		this.url = url;
		this.redirectUrl = redirectUrl;
		// The redirect check in onPageStarted uses this value as a prefix, and an empty prefix
		// would match every URL; null is rejected here too.
		if (TextUtils.isEmpty(redirectUrl))
		{
			throw new IllegalArgumentException("redirectBase empty");
		}
		initContainer(context);
		initWebView(context);
	}

	@Override
	public void onBackPressed()
	{
		if (webView.canGoBack())
		{
			webView.goBack();
		}
		else
		{
			super.onBackPressed();
		}
	}

	public final void initWebView(Context context)
	{
		webView = new WebView(context);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSavePassword(false);
		webView.setWebViewClient(new AuthWebViewClient());
		webView.loadUrl(url);
		webView.requestFocus();
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webView.setVisibility(View.INVISIBLE);
		container.addView(webView);
	}

	public class AuthWebViewClient extends WebViewClient
	{// Inner WebClient
		/**
		 * Stops the redirect from being handled twice if the WebView reports the redirect URL
		 * again.
		 */
		public boolean handled = false;

		@Override
		public void onPageFinished(WebView view, String url)
		{
			super.onPageFinished(view, url);
			webView.setVisibility(View.VISIBLE);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			if (url.startsWith(redirectUrl) && !handled)
			{
				handled = true;
				dismiss();
				handleRedirect(view, url);
				// Keeps the WebView from fetching the redirect target, since the parameters have
				// already been read from the URL itself.
				view.stopLoading();
			}
			else
			{
				super.onPageStarted(view, url, favicon);
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description,
				String failingUrl)
		{
			super.onReceivedError(view, errorCode, description, failingUrl);
			dismiss();
			if (listener != null)
			{
				listener.onError();
			}
		}
	}

	public final void initContainer(Context context)
	{
		// requestWindowFeature must run before any content is added, which is why it comes before
		// addContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		container = new RelativeLayout(getContext());
		addContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
	}

	public final void handleRedirect(WebView view, String url)
	{
		Bundle values = ResponseParser.parseUrl(url);
		String error = values.getString("error");
		if (listener != null)
		{
			if (error == null)
			{
				listener.onComplete(values);
			}
			else
			{
				listener.onError();
			}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		return false;
	}

}
