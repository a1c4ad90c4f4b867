/*
 * Requests one subject's store items with signed headers and shows a loading state while the
 * request runs. loadItems builds the URL with the tracking data appended, posts showLoadingState
 * to the view, and creates a memory-cached request. The response goes to a SubjectLoader$Listener,
 * which is given the clean flag as its reset marker.
 */
package bk;

import presenter.StoreChannelPresenter;

import android.text.TextUtils;

import com.torbedor.iReader.JNI.runtime.Security;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.tools.Util;

import bj.HttpRequest;
import hk.PrePageTrackUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 专题页面数据加载器
 */
public class SubjectLoader extends StoreChannelPresenter {

    /**
     * 构造函数
     *
     * @param fragment 关联的 Fragment 实例
     */
    public SubjectLoader(BookStoreFragmentBase fragment) {
        super(fragment);

    }

    /**
     * 显示加载中的提示
     */
    private void showLoadingState() {
        if (listener != null) {
            listener.showLoading();
        }
    }

    @Override
    public void loadItems(String id, final String track, final boolean clean) {
        // 拼接专题数据请求URL，并追加来源页追踪信息
        String url = "https://api.bookstore.example/store/subject/info"
                + "?subject_id=" + id;
        url = PrePageTrackUtil.appendTrack(url, track);
        String clientKey = URL.getClientParam();
        // Posted rather than called directly so the listener is touched on the view's thread.
        view.post(() -> showLoadingState());

        // 通过HttpRequest.createWithMemoryCache方法，创建HttpRequest对象
        final HttpRequest request = HttpRequest.createWithMemoryCache(clean, true, new SubjectLoader$Listener(this, clean));
        // One timestamp is used both inside the signed parameters and in the timestamp header, so
        // the two always match.
        final String time = String.valueOf(System.currentTimeMillis());
        Map<String, String> temp = new HashMap<>();
        temp.put("timestamp", time);
        temp.put("subject_id", id);
        // The sorted string of timestamp and subject_id is what Security.hash signs into the
        // signature header.
        String param = Util.getSortedParamStr(temp);
        if (!TextUtils.isEmpty(track)) {
            temp.put("track", track);
        }
        String sign = Security.hash(param);
        Map<String, String> map = new HashMap<>();
        map.put("X-ZY-Sign", sign);
        map.put("X-ZY-Client", clientKey);
        map.put("X-ZY-Timestamp", time);
        // 发起请求，附带签名请求头
        request.fetch(url, url + "&" + clientKey, map);
    }

}
