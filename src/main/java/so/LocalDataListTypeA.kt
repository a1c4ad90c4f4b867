/*
 * Gson type token for List<FloatViewAndBannerLocalData>, used when saveDataList serialises the
 * buckets.
 */
package so

import com.torbedor.read.kt.floatviewandbanner.model.FloatViewAndBannerLocalData

class LocalDataListTypeA : com.google.gson.reflect.TypeToken<List<FloatViewAndBannerLocalData>>()
