package ext

import pm.StringUtil

/**
 * True for null, blank or "none" (any case), as pm.StringUtil.isNoneWord.
 */
fun String?.isNoneWord(): Boolean = StringUtil.isNoneWord(this)
