/*
 * Adds a link target and an optional local image path, which MessageReqImage.getImage prefers over
 * downloading an http image.
 */
package com.torbedor.iReader.Platform.Share;

public class MessageReqLink extends MessageReqImage
{
	public String mLinkURL;
	public String mImageFilePath;

	public MessageReqLink(String title, String content, String summay, String pos, String msgTpye, String linkURL,
			String iconURL)
	{
		super(title, content, summay, pos, msgTpye, iconURL);
		mLinkURL = linkURL;
	}
}
