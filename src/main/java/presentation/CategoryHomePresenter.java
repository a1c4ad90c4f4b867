package presentation;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.nativeBookStore.model.CategoryAreaBean;
import com.torbedor.iReader.nativeBookStore.model.CategoryBean;
import com.torbedor.iReader.nativeBookStore.model.CategoryDetailBean;
import com.torbedor.iReader.tools.RequestUtil;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import yj.CategoryView;

/**
 * 分类数据加载器，负责从网络或缓存加载分类信息
 * 管理分类区域的数据请求、缓存策略和视图更新
 */
public class CategoryHomePresenter {

    // 当前选中的索引
    public int selectedIndex = 0;

    // 本次请求是否使用缓存
    public boolean lastUseCache = false;

    // 是否正在加载
    public boolean loading = false;

    // 请求锁，防止重复请求
    public AtomicBoolean requesting = new AtomicBoolean(false);

    // 分类ID
    public String categoryId;

    // 分类视图
    public CategoryView view;

    // 分类数据对象
    public CategoryAreaBean categoryArea;

    /**
     * 构造函数
     * @param view 分类视图
     */
    public CategoryHomePresenter(CategoryView view) {
        // The view may be null here or later through detach(); the response callback checks for
        // null before every view call.
        this.view = view;
    }

    /**
     * 加载分类数据
     * @param useCache 是否优先使用缓存
     */
    public void load(boolean useCache) {

        // 使用CAS机制确保只有一个请求在执行
        if (requesting.compareAndSet(false, true)) {
            // The callback reads lastUseCache, so it always holds the useCache of the request in
            // flight. While requesting is true, further load calls do nothing, so this value is
            // not overwritten before the response arrives.
            lastUseCache = useCache;
            if (view != null) {
                view.setVisibleState(useCache);
            }
            loading = true;

            // 构建分类请求URL
            String url = "https://api.bookstore.example/store/category?id=" + categoryId + "&book_num=3";

            // The callback handles only event 0 (error) and event 5 (success). Any other event
            // code changes nothing.
            RequestUtil.onGetData(useCache, url, new OnHttpsEventCacheListener() {
                @Override
                public void onHttpEvent(boolean fromCache, int what, Object tag) {
                    // 0: 请求出错
                    if (what == 0) {
                        loading = false;
                        if (view == null) {
                            requesting.set(false);
                            return;
                        }
                        view.onLoadFinished(lastUseCache);
                        view.setMoreState(lastUseCache);
                        requesting.set(false);
                    // 5: 请求成功
                    } else if (what == 5) {
                        loading = false;
                        if (tag != null) {
                            // A null tag keeps the previous categoryArea. A tag that fails to
                            // parse sets categoryArea to null.
                            categoryArea = parseCategoryArea((String) tag);
                        }

                        if (view == null) {
                            requesting.set(false);
                            return;
                        }
                        view.onLoadFinished(lastUseCache);
                        // The first argument is true only for a network result. A cached result
                        // passes false.
                        view.showArea(!fromCache, categoryArea);
                        requesting.set(false);
                    }
                }
            });
        }
    }

    /**
     * 解析分类区域数据
     * @param result JSON字符串数据
     * @return 解析后的分类区域对象
     */
    public final CategoryAreaBean parseCategoryArea(String result) {
        try {
            JSONObject jSonRoot = new JSONObject(result);

            final int code = jSonRoot.optInt("code");
            final String msg = jSonRoot.optString("msg");

            // 获取响应体中的分类数据
            JSONObject body = jSonRoot.optJSONObject("body");
            JSONObject id = body.optJSONObject("category");
            if (id != null) {
                return CategoryAreaBean.parse(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any parse failure ends here with null. This includes a response with no "body" object,
        // which throws inside the try. A body without "category" also returns null.
        return null;
    }

    /**
     * 分离视图引用
     */
    public void detach() {
        // Callbacks that arrive after this still update loading and categoryArea. They skip every
        // view call.
        view = null;
    }

    /**
     * 设置分类ID
     * @param id 分类ID
     */
    public void setCategoryId(String id) {
        this.categoryId = id;
    }

    /**
     * 获取当前选中分类下指定位置的分类详情
     * @param index 详情在当前选中分类中的位置
     * @return 分类详情对象，如果索引无效则返回null
     */
    public CategoryDetailBean getCategoryDetail(int index) {
        try {
            // A null area, a null list or an out-of-range index (selected or given) ends in the
            // catch and returns null.
            CategoryBean categoryBean = categoryArea.getCategoryBeanList().get(getSelectedIndex());
            CategoryDetailBean model = categoryBean.getCategoryDetailBeanList().get(index);
            return model;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 选中指定索引的分类
     * @param index 要选中的分类索引
     */
    public void selectCategory(int index) {
        if (this.categoryArea != null) {
            List<CategoryBean> list = this.categoryArea.getCategoryBeanList();
            // An out-of-range index is ignored: selectedIndex stays the same and the view is not
            // notified.
            if (list != null && index < list.size() && index >= 0) {
                this.selectedIndex = index;
                CategoryBean currentCategoryBean = this.categoryArea.getCategoryBeanList().get(index);
                if (view != null) {
                    view.showCategory(currentCategoryBean);
                }
            }
        }
    }

    /**
     * 设置分类视图
     * @param listener 分类视图
     */
    public void setView(CategoryView listener) {
        this.view = listener;
    }

    /**
     * 获取当前选中的索引
     * @return 选中的索引
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * 是否正在加载中
     * @return true-正在加载，false-未加载
     */
    public boolean isLoading() {
        return loading;
    }

    /**
     * 获取分类区域数据
     * @return 分类区域对象
     */
    public CategoryAreaBean getCategoryArea() {
        return categoryArea;
    }
}
