package com.torbedor.read.kt.model

/**
 * 国家信息(国家名,国家代码,国家手机区号)
 */
data class CountryCode(val code: String, val country: String, val country_code: String)
