/*
 * Holds typed references to the root LinearLayout of R.layout.dict_online and six views inside it:
 * three ImageViews, a RotateRefreshImageView, a LinearLayout and an OutsideWebView. Both inflate
 * overloads end in bind, which callers that already have the view tree can also use directly. bind
 * looks the children up by id in a fixed order and builds the holder only when every one is found.
 * The fields are final and are set once by the constructor.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.guide.RotateRefreshImageView;
import com.torbedor.iReader.online.ui.OutsideWebView;
import com.torbedor.read.R;

public final class DictOnlineBinding implements ViewBinding {
	@NonNull
	public final LinearLayout root;

	@NonNull
	public final ImageView dictBaiduClose;

	@NonNull
	public final ImageView dictBaiduGoback;

	@NonNull
	public final ImageView dictBaiduGoforward;

	@NonNull
	public final RotateRefreshImageView dictBaiduRefresh;

	@NonNull
	public final LinearLayout dictOnlineTitlebar;

	@NonNull
	public final OutsideWebView dictWebview;

	public DictOnlineBinding(@NonNull LinearLayout rootView, @NonNull ImageView dictBaiduClose,
			@NonNull ImageView dictBaiduGoback, @NonNull ImageView dictBaiduGoforward,
			@NonNull RotateRefreshImageView dictBaiduRefresh,
			@NonNull LinearLayout dictOnlineTitlebar,
			@NonNull OutsideWebView dictWebview) {
		this.root = rootView;
		this.dictBaiduClose = dictBaiduClose;
		this.dictBaiduGoback = dictBaiduGoback;
		this.dictBaiduGoforward = dictBaiduGoforward;
		this.dictBaiduRefresh = dictBaiduRefresh;
		this.dictOnlineTitlebar = dictOnlineTitlebar;
		this.dictWebview = dictWebview;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return root;
	}

	@NonNull
	public static DictOnlineBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static DictOnlineBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent) {
		// Passing parent with attach set to false lets the inflater give the root layout params
		// suited to parent without adding it to parent. Attaching by hand below keeps root
		// pointing at the layout's own top view, which is what bind needs.
		View root = inflater.inflate(R.layout.dict_online, parent, false);
		// Asking to attach with a null parent fails here with a NullPointerException.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static DictOnlineBinding bind(@NonNull View rootView) {
		// Each lookup records its id first so a missing view can be reported by name.
		int id;
		// Any break leaves this block with id still set to the lookup that failed, and skips the
		// constructor call.
		missingId: {
			id = R.id.dict_baidu_close;
			ImageView dictBaiduClose = ViewBindings.findChildViewById(rootView, R.id.dict_baidu_close);
			if (dictBaiduClose == null) {
				break missingId;
			}

			id = R.id.dict_baidu_goback;
			ImageView dictBaiduGoback = ViewBindings.findChildViewById(rootView, R.id.dict_baidu_goback);
			if (dictBaiduGoback == null) {
				break missingId;
			}

			id = R.id.dict_baidu_goforward;
			ImageView dictBaiduGoforward = ViewBindings.findChildViewById(rootView, R.id.dict_baidu_goforward);
			if (dictBaiduGoforward == null) {
				break missingId;
			}

			id = R.id.dict_baidu_refresh;
			RotateRefreshImageView dictBaiduRefresh = ViewBindings.findChildViewById(rootView, R.id.dict_baidu_refresh);
			if (dictBaiduRefresh == null) {
				break missingId;
			}

			id = R.id.dict_online_titlebar;
			LinearLayout dictOnlineTitlebar = ViewBindings.findChildViewById(rootView, R.id.dict_online_titlebar);
			if (dictOnlineTitlebar == null) {
				break missingId;
			}

			id = R.id.dict_webview;
			OutsideWebView dictWebview = ViewBindings.findChildViewById(rootView, R.id.dict_webview);
			if (dictWebview == null) {
				break missingId;
			}

			// The cast throws ClassCastException if rootView is not a LinearLayout.
			return new DictOnlineBinding((LinearLayout) rootView, dictBaiduClose, dictBaiduGoback,
					dictBaiduGoforward, dictBaiduRefresh, dictOnlineTitlebar, dictWebview);
		}
		// For example, if only R.id.dict_webview is absent, the first five lookups succeed, id
		// stays at that value, and the message names that resource.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
