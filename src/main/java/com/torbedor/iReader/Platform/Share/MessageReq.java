/*
 * Holds one share request: title, content, summary, position and message type are set by the
 * constructor, while the channel, book, speaker and extra-data fields are filled in afterwards by
 * callers such as Share. The subclasses add image, link, book and note data, and getAttractMap
 * flattens the request into a sorted string map.
 */
package com.torbedor.iReader.Platform.Share;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

import pm.StringUtil;

/**
 * 分享的消息请求
 */
public class MessageReq
{
	public String mTitle;//标题
	public String mContent;//内容
	public String mPos;//位置
	public boolean isHideEdit;//是否隐藏可编辑
	public String mMsgType;//消息类型
	/**
	 * Channel for this request; Share.onShare assigns it before dispatching, and getAttractMap
	 * lowercases it into the "way" entry.
	 */
	public ShareEnum mEnum;
	public String mBookName; // 书籍名称
	public String mBookID; // 书籍ID
	/**
	 * JSON text set through add; Share.shareWeb stores the "attr" object of a web request here.
	 */
	public String mAttract;
	public String mSummary;
	public String mSpeaker;
	public String mAttrShareType; // attract的shareType
	public String mAttrShareId; // attract的shareId

	public MessageReq(String tilte, String content, String summay, String pos, String msgTpye)
	{
		mPos = pos;
		mMsgType = msgTpye;
		mContent = content;
		mSummary = summay;
		// Defaults to true, so Share's private onShare skips the edit step and shares directly
		// unless a caller sets this to false.
		isHideEdit = true;
		mTitle = tilte;
	}

	public void add(String attr)
	{
		mAttract = attr;
	}

	public void setTitle(String title)
	{
		mTitle = title;
	}

	public Map<String, String> getAttractMap(String user_name, String open_uid)
	{
		// TreeMap keeps keys sorted, so iteration order is attr, open_uid, pos, type, user_name,
		// way.
		Map<String, String> data = new TreeMap<String, String>();
		try
		{
			data.put("user_name", user_name);
			data.put("open_uid", open_uid);
			String type = mMsgType;
			String pos = mPos;
			data.put("type", StringUtil.isNullWord(type) ? "" : type);
			data.put("pos", StringUtil.isNullWord(pos) ? "" : pos);
			// String.valueOf turns an unset channel into "null"; ShareEnum.FB becomes "fb".
			data.put("way", String.valueOf(mEnum).toLowerCase());
			// Without extra data the entry is an empty JSON object, "{}".
			data.put("attr", StringUtil.isNullWord(mAttract) ? new JSONObject().toString() : mAttract);
		} catch (Exception e)
		{
		}

		return data;
	}
}
