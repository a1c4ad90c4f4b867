/*
 * Serializable block data read by traceExposeGetFreqBlock, which reports the zero-based
 * block_number plus one.
 */
package com.torbedor.read.kt.statistic.model

import java.io.Serializable

data class BlockEventParam(var block_id: String?, var block_number: Int = 0, var block_type: String?,var block: String? = "") :
    Serializable
