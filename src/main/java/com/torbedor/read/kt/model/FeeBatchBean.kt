/*
 * Wraps a nullable list of FeeBatchItemBean options, so null and empty are distinct cases.
 */
package com.torbedor.read.kt.model

data class FeeBatchBean(val options: List<FeeBatchItemBean>?)
