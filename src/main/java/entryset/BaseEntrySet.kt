package entryset

import collectionbase.BaseMutableSet

/**
 * [Map.Entry]元素集合的抽象基类，元素是否存在由子类实现的[matchesEntry]判断。
 */
abstract class BaseEntrySet<E : Map.Entry<K, V>, K, V> : BaseMutableSet<E>() {
    /**
     * 删除[entry]元素
     *
     * @param entry 要删除的元素
     * @return   当原始集合被修改时返回true
     */
    open fun removeEntry(entry: Map.Entry<*, *>): Boolean {
        // Unchecked cast to E, then removal from the base set's storage.
        return super.remove(entry as E)
    }

    /**
     * 判断[element]元素是否存在于本集合中
     *
     * @param element 判断是否存在的目标元素
     * @return  元素存在时，返回true
     */
    fun containsEntry(element: E): Boolean {
        return matchesEntry(element)
    }

    /**
     * 判断指定的元素是否被本集合包含
     *
     * @param element 检查目标元素是否在本集合中
     * @return  元素存在时，返回true
     */
    final override fun contains(element: E): Boolean {
        // Membership is decided only by matchesEntry; contains and remove are final, so subclasses
        // customize through matchesEntry and removeEntry.
        return element is Map.Entry<K, V> && containsEntry(element)
    }

    /**
     * 删除指定的元素
     *
     * @param element 要删除的元素
     */
    final override fun remove(element: E): Boolean {
        return element is Map.Entry<K, V> && removeEntry(element)
    }

    /**
     * 判断元素是否存在于本集合中，由子类实现
     *
     * @param element 判断的目标元素
     * @return    存在时，返回true
     */
    abstract fun matchesEntry(element: Map.Entry<K, V>): Boolean
}
