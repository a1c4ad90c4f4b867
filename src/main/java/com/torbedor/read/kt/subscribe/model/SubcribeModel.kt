/*
 * Defines the VIP subscription status codes and a scanner that finds runs of ASCII digits in a
 * string.
 */
package com.torbedor.read.kt.subscribe.model

const val VIP_STATUS_NO_SUBSCRIPTION = 0 //没开通
const val VIP_STATUS_IN_SUBSCRIPTION = 1 //开通status
const val VIP_STATUS_SUBSCRIPTION_ARREARAGE = 2 //欠费status
const val VIP_STATUS_SUBSCRIPTION_EXPIRE = 3 //过期status

/**
 * Returns inclusive start and end indices for each digit run, left to right; for "ab12c3" it
 * yields (2,3) then (5,5), and it yields an empty list when there are no digits.
 */
fun getDigitIndexInStr(str: String): MutableList<IndexData> {
	var startIndex = -1
	val indexList = mutableListOf<IndexData>()
	for (i in str.indices) {
		//如果是数字
		if (str[i] in '0'..'9') {
			if (startIndex == -1) {
				startIndex = i
			}
		} else {//不是数字时
			if (startIndex != -1) {
				// The current character is the first non-digit, so the run ends one position
				// earlier.
				indexList.add(IndexData(startIndex, i - 1))
				startIndex = -1
			}
		}
	}
	// Closes a run that reaches the end of the string, such as the trailing 3 above.
	if (startIndex != -1) {
		indexList.add(IndexData(startIndex, str.length - 1))
	}
	return indexList
}
