/*
 * Gson type token for List<FloatViewAndBannerLocalData>, used when readCache deserialises the
 * cached buckets.
 */
package so

import com.torbedor.read.kt.floatviewandbanner.model.FloatViewAndBannerLocalData

class LocalDataListTypeB : com.google.gson.reflect.TypeToken<List<FloatViewAndBannerLocalData>>()
