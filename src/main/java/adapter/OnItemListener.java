package adapter;

import android.view.View;

/**
 * Callbacks for per-row view setup and row clicks, each given the adapter and row position.
 */
public interface OnItemListener
{
    /**
     * 子项视图UI处理
     *
     * @param view 列表项Item视图
     */
    void onItemView(View view, Object type, BaseListAdapter adapter, int position);

    /**
     * 列表项Item点击事件
     *
     * @param item 列表项Item对象
     */
    void onItemClick(Object item, BaseListAdapter adapter, int position);
}
