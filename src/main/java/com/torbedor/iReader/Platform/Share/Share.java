/*
 * Singleton that loads the share channel list from the share.cfg asset and sends share requests to
 * a handler for each channel. The public onShare tags the request with its channel, builds the
 * matching ShareBase on the UI thread, logs an analytics event, then runs the private onShare,
 * which authorizes, edits or shares depending on session state and isHideEdit. mBase holds the
 * latest handler; onEditedShare and the success callbacks act on it, so they expect onShare to
 * have created one first. shareWeb turns a JSON request into a MessageReq and a channel before
 * calling onShare.
 */
package com.torbedor.iReader.Platform.Share;

import android.app.Activity;
import android.content.Context;

import sharing.SharingCopyLink;
import sharing.SharingTwitter;
import sharing.SharingWhatsApp;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import pm.StringUtil;

public class Share
{
	/**
	 * volatile makes the instance written inside the lock visible to the unlocked check in
	 * getInstance.
	 */
	private static volatile Share mInstance;
	private ShareBase mBase;
	private List<ShareType> mShareTypes;
	/**
	 * Orders channels by ascending mSort.
	 */
	private Comparator<ShareType> mComparator = ((o1, o2) -> Integer.compare(o1.mSort, o2.mSort));

	private Share()
	{
	}

	public static Share getInstance()
	{
		// Double-checked locking: the second check inside the lock keeps two threads from both
		// creating an instance.
		if (mInstance == null)
		{
			synchronized (Share.class)
			{
				if (mInstance == null)
				{
					mInstance = new Share();
				}
			}
		}
		return mInstance;
	}

	/**
	 * 获取分享渠道的数据
	 */
	public synchronized List<ShareType> getShareTypes()
	{
		// A null or empty list triggers a reload, so a failed or empty config load is retried on
		// every call.
		if (mShareTypes == null || (mShareTypes != null && mShareTypes.isEmpty()))
		{
			init(APP.getAppContext());
		}
		return mShareTypes;
	}

	public synchronized void init(Context context)
	{
		InputStream is = null;
		String json = "";
		ByteArrayOutputStream bos = null;
		try
		{
			if (StringUtil.isNullWord(json))
			{
				is = context.getAssets().open("share.cfg");
				// Copies the asset in 4096-byte chunks until read returns 0 or -1.
				byte[] buf = new byte[4096];
				int len = 0;
				bos = new ByteArrayOutputStream();
				while ((len = is.read(buf, 0, 4096)) > 0)
				{
					bos.write(buf, 0, len);
				}
				if (bos.size() > 0)
				{
					json = new String(bos.toByteArray(), "UTF-8");
				}
			}
			if (!StringUtil.isNullWord(json))
			{
				// Expects an array of objects with required "type" and "sort" and optional "name"
				// and "iconUrl"; a missing required key throws, the exception is swallowed, and
				// mShareTypes keeps only the entries added before it, unsorted.
				JSONArray jsonArray = new JSONArray(json);
				int len = jsonArray.length();
				mShareTypes = new ArrayList<>(len);
				LOG.I("TEST", jsonArray.toString());
				for (int i = 0; i < len; i++)
				{
					JSONObject json2 = jsonArray.getJSONObject(i);
					String name = json2.optString("name", "");
					String type = json2.getString("type");
					int sort = json2.getInt("sort");
					String iconUrl = json2.optString("iconUrl", "");
					ShareType shareType = new ShareType();
					shareType.mType = type.toLowerCase();
					// The "other" channel takes its display name from the app's localized string
					// rather than the config.
					if (shareType.mType.equals("other"))
					{
						shareType.mName = APP.getAppContext().getString(R.string.public_more);
					} else
					{
						shareType.mName = name;
					}
					shareType.mSort = sort;
					shareType.mIconUrl = iconUrl;
					mShareTypes.add(shareType);
				}
				if (mShareTypes.size() > 0)
				{
					// Collections.sort is stable, so with sorts 2, 1, 2 the two entries with sort
					// 2 keep their config order after the entry with sort 1.
					Collections.sort(mShareTypes, mComparator);
				}
			}
		} catch (Exception ignored)
		{
		} finally
		{
			// Both streams are closed whether or not parsing succeeded.
			FILE.close(is);
			FILE.close(bos);
		}
	}

	/**
	 * Reuses the current handler with a new request and listener; unlike the private onShare it
	 * never calls onEdit, going straight to author or share.
	 */
	public final synchronized void onEditedShare(Activity act, MessageReq req, IShareStatus iStatus)
	{
		mBase.mReq = req;
		mBase.setIShareStatus(iStatus);
		if (!mBase.isSessionValid())
		{
			mBase.author();
		} else if (mBase.isSessionValid())
		{
			mBase.onShare();
		}
	}

	public synchronized void onShareApSuccess()
	{
		// Each success callback forwards only when the current request's channel matches, so a
		// callback meant for another channel is ignored.
		if (mBase != null && mBase.mReq != null && mBase.mReq.mEnum == ShareEnum.ALIPAY)
		{
			mBase.onSuccess();
		}
	}

	public synchronized void onShareWxSuccess()
	{
		if (mBase != null && mBase.mReq != null)
		{
			// Both WeChat channels accept the same callback.
			if (mBase.mReq.mEnum == ShareEnum.WEIXIN || mBase.mReq.mEnum == ShareEnum.WEIXIN_FRIEND)
				mBase.onSuccess();
		}
	}

	public synchronized void onShareLineSuccess()
	{
		if (mBase != null && mBase.mReq != null && mBase.mReq.mEnum == ShareEnum.LINE)
		{
			mBase.onSuccess();
		}
	}

	public synchronized void onShareFBSuccess()
	{
		if (mBase != null && mBase.mReq != null && mBase.mReq.mEnum == ShareEnum.FB)
		{
			mBase.onSuccess();
		}
	}

	public synchronized void onShareGPLUSSuccess()
	{
		if (mBase != null && mBase.mReq != null && mBase.mReq.mEnum == ShareEnum.GPLUS)
		{
			mBase.onSuccess();
		}
	}

	public synchronized void onInviteSuccess()
	{
		if (mBase != null && mBase.mReq != null && mBase.mReq.mEnum == ShareEnum.INVITE)
		{
			mBase.onSuccess();
		}
	}

	public final synchronized void recycle()
	{
	}

	private void onShare()
	{
		// Invalid session leads to author(); a valid session with isHideEdit false opens onEdit;
		// otherwise the request is shared. With the default isHideEdit of true a valid session
		// shares at once.
		if (!mBase.isSessionValid())
		{
			mBase.author();
		} else if (mBase.isSessionValid() && !mBase.mReq.isHideEdit)
		{
			mBase.onEdit();
		} else if (mBase.isSessionValid())
		{
			mBase.onShare();
		}
	}

	public final synchronized void onShare(final Activity activity, ShareEnum type, final MessageReq arg,
									  final IShareStatus listener)
	{
		// A null activity returns without setting the channel or notifying the listener.
		if (activity == null)
		{
			return;
		}
		// Set before posting so the lambda's switch sees the requested channel.
		arg.mEnum = type;
		activity.runOnUiThread(() -> {
			String from;
			// The event source depends on whether the reader activity is in front when the lambda
			// runs.
			if (APP.getCurrActivity() instanceof Activity_BookBrowser_TXT)
			{
				from = "book_read_click";
			} else
			{
				from = "share_click";
			}

			String share_type = "";
			switch (arg.mEnum)
			{
				case WEIXIN:
					mBase = new SharingWX(activity, arg);
					share_type = "timeline";
					break;
				case WEIXIN_FRIEND:
					mBase = new SharingWX(activity, arg);
					share_type = "timeline";
					break;
				// WEIBO and SMS leave share_type empty, so no analytics event is logged for them.
				case WEIBO:
					mBase = new SharingSina(activity, arg);
					break;
				case SMS:
					mBase = new SharingSMS(activity, arg);
					break;
				case FB:
					mBase = new SharingFB(activity, arg);
					share_type = "facebook";
					break;
				case LINE:
					mBase = new SharingLine(activity, arg);
					share_type = "line";
					break;
				case OTHER:
					mBase = new SharingOther(activity, arg);
					share_type = "more";
					break;
				case INVITE:
					mBase = new SharingInvite(activity, arg);
					share_type = "invite";
					break;
				case WHATSAPP:
					mBase = new SharingWhatsApp(activity, arg);
					share_type = "whatsapp";
					break;
				case TW:
					mBase = new SharingTwitter(activity, arg);
					share_type = "twitter";
					break;
				case COPYLINK:
					mBase = new SharingCopyLink(activity, arg);
					share_type = "copylink";
					break;
				// Any channel not listed, including QQ, QQ_ZONE, ALIPAY and NONE, which build no
				// handler here, reports status 7 to the listener and stops.
				default:
					if (null != listener)
					{
						listener.onShareStatus(arg, 7, "请选择分享的类型");
					}
					return;
			}

			Map<String, String> extraMap = new HashMap<>();
			extraMap.put("share_type", share_type);

			// The event is logged only for channels that set share_type.
			if (StringUtil.isNotNullOrNullWord(share_type))
				BEvent.firebaseEvent(from, "share", arg.mBookID, arg.mBookName, extraMap);

			// The listener is attached before sharing starts so status callbacks from author, edit
			// or share reach it.
			mBase.setIShareStatus(listener);

			onShare();
		});
	}

	public void shareApp2FB()
	{
		// Promotes the app on Facebook as a link request built from string resources, with URL.w2
		// as the icon, shared from the current activity.
		final MessageReqLink arg = new MessageReqLink(APP.getString(R.string.share_text_title),
				APP.getString(R.string.share_text_content), APP.getString(R.string.share_text_summary),
				ShareUtil.getPosExp(), ShareUtil.getTypeExp(), APP.getString(R.string.facebook_home_share_url),
				URL.w2);
		getInstance().onShare(APP.getCurrActivity(), ShareEnum.FB, arg, new ShareStatus());
	}

	public void shareWeb(final Activity activity, JSONObject object, final IShareStatus listener)
	{
		try
		{
			// "title" and "shareType" are required; if either is missing the exception is
			// swallowed and the listener is never called.
			String title = object.getString("title");
			String summary = object.optString("summary", "");
			String url = object.optString("url", "");
			String picUrl = object.optString("picUrl", "");
			String shareType = object.getString("shareType");
			object.optBoolean("isEdit", false);
			boolean hasSpeaker = object.has("Speaker");
			String speaker = object.optString("Speaker", "");
			JSONObject attract = object.optJSONObject("attract");
			if (attract == null)
			{
				attract = new JSONObject();
			}
			String type = attract.optString("type", "");
			String pos = attract.optString("pos", "");
			String attract_share_type = attract.optString("shareType", "");
			String attract_share_id = attract.optString("shareId", "");
			MessageReq arg = null;
			do
			{
				if (type.equalsIgnoreCase(ShareUtil.getTypeBook()))
				{
					arg = new MessageReqBook(title, summary, summary, pos, type, url, picUrl, "");
					break;
				}
				if (type.equalsIgnoreCase(ShareUtil.getTypeImage()))
				{
					arg = new MessageReqImage(title, summary, summary, pos, type, picUrl);
					break;
				}
				if (!StringUtil.isNullWord(url))
				{
					arg = new MessageReqLink(title, summary, summary, pos, type, url, picUrl);
					break;
				}
				arg = new MessageReq(title, summary, summary, pos, type);
				break;

			} while (true);
			arg.mAttrShareType = attract_share_type;
			arg.mAttrShareId = attract_share_id;
			if (hasSpeaker)
			{
				// A present but empty "Speaker" falls back to the default speaker; an absent key
				// leaves mSpeaker unset.
				arg.mSpeaker = (StringUtil.isNullWord(speaker) ? ShareUtil.defaultWebSpeaker() : speaker);
			}
			JSONObject attr = attract.optJSONObject("attr");
			if (attr != null)
			{
				arg.add(attr.toString());
			}
			// A shareType matching none of the names below stays NONE, which the dispatcher's
			// default branch rejects.
			ShareEnum shareEnum = ShareEnum.NONE;
			if (shareType.equalsIgnoreCase("weixin"))
			{
				shareEnum = ShareEnum.WEIXIN;
			} else if (shareType.equalsIgnoreCase("weixin_friend"))
			{
				shareEnum = ShareEnum.WEIXIN_FRIEND;
			} else if (shareType.equalsIgnoreCase("sms"))
			{
				shareEnum = ShareEnum.SMS;
			} else if (shareType.equalsIgnoreCase("other") || shareType.equalsIgnoreCase("more"))
			{
				shareEnum = ShareEnum.OTHER;
			} else if (shareType.equalsIgnoreCase("facebook"))
			{
				shareEnum = ShareEnum.FB;
			} else if (shareType.equalsIgnoreCase("line"))
			{
				shareEnum = ShareEnum.LINE;
			} else if (shareType.equalsIgnoreCase("invite"))
			{
				shareEnum = ShareEnum.INVITE;
			} else if (shareType.equalsIgnoreCase("whatsapp"))
			{
				shareEnum = ShareEnum.WHATSAPP;
			} else if (shareType.equalsIgnoreCase("twitter"))
			{
				shareEnum = ShareEnum.TW;
			} else if (shareType.equalsIgnoreCase("copylink"))
			{
				shareEnum = ShareEnum.COPYLINK;
			}
			arg.mEnum = shareEnum;
			onShare(activity, shareEnum, arg, listener);
		} catch (Exception ignored)
		{
		}
	}
}
