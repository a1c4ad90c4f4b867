package sharing;

import android.content.Context;

import com.torbedor.iReader.Platform.Share.MessageReq;
import com.torbedor.iReader.Platform.Share.MessageReqLink;
import com.torbedor.iReader.Platform.Share.ShareBase;
import com.torbedor.iReader.Platform.Share.ShareUtil;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.EventShareResult;

import events.EventHelper;

import pm.StringUtil;

/**
 * Copy link: puts the share's link (the default share address when it has none) on the clipboard.
 */
public class SharingCopyLink extends ShareBase {

    public SharingCopyLink(Context context, MessageReq req) {
        super(context, req);
    }

    @Override
    public void onShare() {
        String link = mReq instanceof MessageReqLink ? ((MessageReqLink) mReq).mLinkURL : null;
        if (StringUtil.isNullWord(link)) {
            link = ShareUtil.getDefaultShareURL();
        }
        Util.copyTextToClipBoard(link);
        APP.showToast(R.string.my_copy_clipboard);
        EventHelper.post(new EventShareResult(ShareUtil.TYPE_COPY, 0));
        onSuccess();
    }

    @Override
    public void author() {
    }

    @Override
    public boolean isSessionValid() {
        return true;
    }
}
