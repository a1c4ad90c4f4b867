package strings

import pm.StringUtil

/**
 * True for null, blank or "null" (any case), as pm.StringUtil.isNullWord.
 */
fun String?.isNullWord(): Boolean = StringUtil.isNullWord(this)
