package redpoint;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.IreaderApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pj.TaskMessageItemBean;

import org.json.JSONArray;

public class RedPointManager {
    /**
     * Sent when no provider is set and the inbox item is missing or hidden.
     */
    public static final int NO_COUNT = -1;
    public static RedPointManager instance = new RedPointManager();
    public Map<String, TaskMessageItemBean> items = new HashMap<>();
    public CountProvider countProvider;
    public CountListener listener;

    public static RedPointManager getInstance() {
        return instance;
    }

    public void clear() {
        // Drops the provider and listener only; items and the saved JSON stay.
        this.countProvider = null;
        this.listener = null;
    }

    /**
     * 更新已有的项目，计数全为0时移除
     *
     * @param path
     * @param item
     */
    public void updateItem(String path, TaskMessageItemBean item) {
        TaskMessageItemBean i = items.get(path);
        // Only paths already present are updated; an unknown path or a null item changes nothing
        // and skips refresh.
        if (i != null) {
            if (item != null) {
                if (item.number == 0 && item.userNum == 0 && item.systemNum == 0) {
                    items.remove(path);
                } else {
                    items.put(path, item);
                }
                refresh();
            }
        }
    }

    public TaskMessageItemBean getItem(String path) {
        return items.get(path);
    }

    /**
     * 添加
     *
     * @param itemList
     */
    public void addItems(List<TaskMessageItemBean> itemList) {
        if (itemList != null && itemList.size() != 0) {
            for (TaskMessageItemBean item : itemList) {
                // Keyed by item.url, so a later item with the same url replaces an earlier one; a
                // null or empty list skips refresh.
                items.put(item.url, item);
            }
            refresh();
        }
    }

    public void dispatchCount(int count) {
        // Read once into a local so the null check and the call use the same listener.
        CountListener listener = this.listener;
        if (listener != null) {
            listener.onCountChanged(count);
        }
    }

    public void setListener(CountListener listener) {
        this.listener = listener;
    }

    public void setCountProvider(CountProvider countProvider) {
        this.countProvider = countProvider;
    }


    /**
     * 刷新缓存，发送收件箱提示
     */
    public void refresh() {
        if (items.size() > 0) {
            String json = TaskMessageItemBean.toJsonString(items.values());
            SPHelperTemp.getInstance().setString("redPointJson", json);
        } else {
            SPHelperTemp.getInstance().setString("redPointJson", "");
        }
        // The count is worked out inside the posted runnable, so it sees items and countProvider
        // as they are when it runs, not when refresh was called.
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                int count = NO_COUNT;
                if (countProvider != null) {
                    count = countProvider.getCount(items);
                } else {
                    TaskMessageItemBean boxItem = items.get("open://message");
                    if (boxItem != null && boxItem.isShow) {
                        // Example: a shown inbox item of type 0 gives count 0; with another type
                        // and number 3 it gives 3.
                        count = boxItem.type == 0 ? 0 : boxItem.number;
                    }
                }
                dispatchCount(count);
            }
        });
    }

    /**
     * 从SharedPreferences加载缓存的项目
     */
    public void load() {
        String result = SPHelperTemp.getInstance().getString("redPointJson", "");
        if (!TextUtils.isEmpty(result)) {
            JSONArray data;
            try {
                data = new JSONArray(result);
                // Entries are added to the current map without clearing it; items that parse to
                // null are skipped, and a JSON error stops loading but keeps the items already
                // read.
                if (data.length() > 0) {
                    for (int i = 0; i < data.length(); i++) {
                        TaskMessageItemBean item = TaskMessageItemBean.parse(data.getJSONObject(i));
                        if (item != null) {
                            items.put(item.url, item);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除
     *
     * @param path
     * @return 是否已删除
     */
    public boolean removeItem(String path) {
        TaskMessageItemBean item = items.get(path);
        // Removes only when userNum and systemNum are both zero; number is not checked here,
        // unlike in updateItem.
        if (item != null && item.userNum == 0 && item.systemNum == 0) {
            items.remove(path);
            refresh();
            return true;
        }
        return false;
    }

    public interface CountListener {
        void onCountChanged(int total);
    }

    public interface CountProvider {
        /**
         * 计算小圈的数量
         *
         * @param items 所有项目
         * @return 小圈的数量
         */
        int getCount(Map<String, TaskMessageItemBean> items);
    }
}
