/*
 * Holds a nullable RecommendBook in a var, so it may be replaced later.
 */
package com.torbedor.read.kt.model

import com.torbedor.iReader.nativeBookStore.model.RecommendBook

class EventShowRecommendBook(var recommendBook: RecommendBook?)
