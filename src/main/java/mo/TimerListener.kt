package mo

/** Told when a chapter's unlock countdown ends. */
interface TimerListener {
    fun onTimerFinish(bookId: Int, chapterId: Int)
}
