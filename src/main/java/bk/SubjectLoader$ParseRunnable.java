/*
 * Parses a subject response on the view thread and pushes the items to the loader's listener. It
 * stores the items and clears the loading flag first, then stops if the fragment's activity is
 * gone. For a network result it hides the loading indicator. When any item has the comment style
 * it also shows the comment bar, and on a reset load in a SubjectDetailFragment it first refreshes
 * that fragment's comments.
 */
package bk;

import com.torbedor.iReader.nativeBookStore.fragment.SubjectDetailFragment;
import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean;

import hk.HomeDataParser;

import java.util.List;

public class SubjectLoader$ParseRunnable implements Runnable {

    public final SubjectLoader$Listener listener;

    public final String result;

    public final boolean fromCache;

    public SubjectLoader$ParseRunnable(SubjectLoader$Listener listener, String result, boolean fromCache) {
        this.listener = listener;
        this.result = result;
        this.fromCache = fromCache;
    }

    @Override
    public void run() {

        try {
            List<BaseStoreItemBean> items = HomeDataParser.parseHomeJson(result);

            // 检查是否包含评论项
            boolean containcomment = false;
            if (items != null) {
                for (int i = 0; i < items.size(); i++) {
                    BaseStoreItemBean base = items.get(i);
                    if ("comment".equals(base.mStyle)) {
                        containcomment = true;
                        break;
                    }
                }
            }

            // State is updated before the activity check, so the loader keeps the latest items
            // even when nothing is shown.
            listener.loader.loading = false;
            listener.loader.books = items;
            if (listener.loader.listener != null && listener.loader.getFragment() != null) {
                if (listener.loader.getFragment().isActivityGone()) {
                    return;
                }
                // A cached result leaves the loading indicator in place.
                if (!fromCache) {
                    // 网络数据返回后，清空加载状态
                    listener.loader.listener.hideLoading();
                }
                // 通知前端展示数据
                listener.loader.listener.showItems(items);
                if (containcomment) {
                    // Comments are refreshed only on a reset load inside a SubjectDetailFragment.
                    // showCommentBar still fires for any result that contains a comment item.
                    if (listener.isReset
                            && listener.loader.getFragment() instanceof SubjectDetailFragment) {
                        ((SubjectDetailFragment) listener.loader.getFragment()).getCommentPresenter().refresh();
                    }
                    listener.loader.listener.showCommentBar();
                }
            }
        } catch (Exception e) {
            // Parse failures report the exception message rather than the "-1" code used for
            // request errors.
            if (listener.loader.listener != null) {
                listener.loader.listener.showError(e.getMessage());
            }
        }
    }
}
