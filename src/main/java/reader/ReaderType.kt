package reader

/**
 * 页面类型
 */
object ReaderType {
    /**
     * 书城
     */
    const val BOOK_STORE = 100

    /**
     * 朗读界面
     */
    const val READ_ALOUD = 200

    /**
     * 阅读界面
     */
    const val READING = 300
}
