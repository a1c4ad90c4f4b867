package ads

/**
 * Reports a numeric result for a placement; extParam defaults to null.
 */
interface AdResultListener {
    /**
     * @param resultType 状态
     * @param adPlacement 广告位
     * @param extParam 扩展字段
     */
    fun onResult(resultType: Int, adPlacement: String?, extParam: String? = null)
}
