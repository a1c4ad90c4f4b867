package mo

/** Told whether a wait-to-unlock request was accepted. */
interface UnlockResultListener {
    fun onResult(success: Boolean)
}
