/*
 * Holds one book entry parsed by Gson, with the JSON keys image, text and value mapped onto the
 * _kt properties. fixData must run after parsing to fill the inherited fields.
 */
package com.torbedor.read.kt.model

import com.google.gson.annotations.SerializedName
import com.torbedor.iReader.nativeBookStore.model.BaseEntity

data class NewCommonBookItemBean (
    val chapter_count:Int,
    @SerializedName("image")
    val image_kt:String  ,
    val score:Double,
    @SerializedName("text")
    val text_kt:String,
    @SerializedName("value")
    val value_kt:Int,
    val value_type:String,
    val ext: NewBookExt?,
    var rankIndex:Int = 0,
    var show_popular_count:Int = 0
): BaseEntity() {
    /**
     * Copies the parsed values into the BaseEntity fields, turning the Int value into its decimal
     * string, so 42 becomes "42".
     */
    fun fixData(){
        value = value_kt.toString()
        image = image_kt
        text = text_kt
        valueType = value_type
    }
}
