/*
 * Carries the source page name, type and key, each defaulting to an empty string, and is
 * Serializable so it can be written with Java serialization.
 */
package com.torbedor.read.kt.statistic.model

import java.io.Serializable

class FromPageParam(
    var fromPage: String? = "",
    var fromPageType: String? = "",
    var fromPageKey: String? = ""
) : Serializable
