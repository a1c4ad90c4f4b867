/*
 * Pairs one page of entity.SpecialItemEntity items, imported as IReader, with its PageInfo.
 */
package com.torbedor.read.kt.model

import entity.SpecialItemEntity as IReader

data class SpecialDetail(val data: List<IReader>, val page: PageInfo)
