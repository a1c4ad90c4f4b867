/*
 * Shows the available share targets as rows of icon plus label in an AdapterView. getView inflates
 * share_item only when no recycled row is given, and keeps that row's ImageView and TextView in a
 * Holder stored as the view's tag. initHolder then picks a bundled drawable by matching the
 * ShareType's mType string. If the type carries an icon URL, it also asks VolleyLoader to load
 * that image into the same ImageView.
 */
package com.torbedor.iReader.Platform.Share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.read.R;

import java.util.List;

import pm.StringUtil;

public class UIShareAdapter extends BaseAdapter {

	private List<ShareType> mList;

	private Context mCtx;

	public class Holder {
		public ImageView mIView;

		public TextView mTView;
	}

	public UIShareAdapter(List<ShareType> list, Context ctx) {
		mList = list;
		// Keeps the application context instead of the passed-in one, so the adapter holds no
		// reference to a caller's Activity; rows are inflated with this context.
		mCtx = ctx.getApplicationContext();
	}

	/**
	 * A null type returns before touching the views, so a recycled row keeps whatever icon and
	 * text it showed before. An mType matching none of the strings sets no drawable either.
	 */
	private void initHolder(Holder v, ShareType type) {
		if (type == null) {
			return;
		}
		// 构建按钮样式
		if ("sms".equals(type.mType))
			v.mIView.setImageResource(R.drawable.share_icon_sms);
		else if ("facebook".equals(type.mType))
			v.mIView.setImageResource(R.drawable.share_icon_facebook);
		else if ("google_plus".equals(type.mType))
			v.mIView.setImageResource(R.drawable.share_icon_google_plus);
		else if ("weixin".equals(type.mType))
			v.mIView.setImageResource(R.drawable.share_icon_wx);
		else if ("weixin_friend".equals(type.mType))
			v.mIView.setImageResource(R.drawable.share_icon_wxf);
		else if ("twitter".equals(type.mType))
			v.mIView.setImageResource(R.drawable.icon_twitter);
		else if ("line".equals(type.mType))
			v.mIView.setImageResource(R.drawable.share_icon_line);
		else if ("other".equals(type.mType))
			v.mIView.setImageResource(R.drawable.share_icon_other);
		else if ("invite".equals(type.mType))
			v.mIView.setImageResource(R.drawable.share_icon_invite);
		else if ("whatsapp".equals(type.mType))
			v.mIView.setImageResource(R.drawable.icon_whatsapp);
		else if ("copylink".equals(type.mType))
			v.mIView.setImageResource(R.drawable.icon_copylink);

		if (!StringUtil.isNullWord(type.mIconUrl)) {
			StringBuffer sb = new StringBuffer();
			// The cache file name is the cache directory plus the MD5 of the URL, so the same URL
			// always maps to the same file.
			sb.append(PATH.getCacheDir()).append(MD5.getMD5(type.mIconUrl));

			VolleyLoader mDefaultCache = VolleyLoader.getInstance();
			mDefaultCache.get(type.mIconUrl, sb.toString(), VolleyLoader.getImageListener(v.mIView, 0, 0));
		}
		v.mTView.setText(type.mName);
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		// With a null list this returns null, which getView passes on to initHolder, where the
		// early return handles it.
		return mList == null ? null : mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShareType type = (ShareType) getItem(position);
		Holder holder = null;
		View view = convertView;
		if (view == null) {
			holder = new Holder();
			view = (LinearLayout) LayoutInflater.from(mCtx).inflate(R.layout.share_item, null);
			holder.mIView = (ImageView) view.findViewById(R.id.share_icon_image);
			holder.mTView = (TextView) view.findViewById(R.id.share_tv);
		} else {
			// Recycled rows always carry a Holder because every call re-sets the tag before
			// returning.
			holder = (Holder) view.getTag();
		}
		// 拉取图片
		initHolder(holder, type);
		view.setTag(holder);
		return view;
	}

}
