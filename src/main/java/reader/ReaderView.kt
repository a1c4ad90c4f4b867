/*
 * Common contract for reader-area views: attach them to a parent, show, update with data, refresh,
 * close and release them, with getType reporting a ReaderType value.
 */
package reader

import android.view.ViewGroup

/**
 * 阅读相关控件通用接口
 */
interface ReaderView {
    /**
     * 添加在父容器上
     */
    fun attach(parent: ViewGroup)

    /**
     * 控件是否已加载到window上
     */
    fun isLoaded(): Boolean

    /**
     * 从window中移除
     */
    fun close()

    /**
     * 是否正在显示
     */
    fun isShowing(): Boolean

    /**
     * 控件类型，[ReaderType]
     */
    fun getType(): Int

    /**
     * 更新控件上的数据
     */
    fun update(data: Any?)

    fun refresh()

    /**
     * 释放资源
     */
    fun release()

    /**
     * 显示在父容器上
     */
    fun show()
}
