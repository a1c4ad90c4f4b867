/*
 * Maps one row of the specialItementiy Room table and uses the same fields, by their JSON names,
 * for Gson. Room generates the primary key on insert, and because it is a nullable Int, passing
 * null marks it as unset. Only clickable can be reassigned.
 */
package entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "specialItementiy")
data class SpecialItemEntity (

    @SerializedName("Primaryid") @PrimaryKey(autoGenerate = true) val primaryKeyid:Int?,

    @SerializedName("id") val id:Int?,
    @SerializedName("book_name") val book_name : String,
    @SerializedName("book_id") val book_id : String,
    @SerializedName("countDown") val countDown : Int?,
    @SerializedName("subject_id") val subject_id : String,
    @SerializedName("content") val content : String,
    @SerializedName("pic_url") val pic_url : String?,
    @SerializedName("clickable") var clickable : Int,
    @SerializedName("gift_type") val gift_type : Int,
    @SerializedName("gift_amount") val gift_amount : Float,
    @SerializedName("tag") val tag : String?,
    @SerializedName("book_type") val book_type : Int
){
/**
 * Replaces the data class default string and lists each constructor property as name=value, in
 * declaration order, after the prefix.
 */
override fun toString(): String {
    return "SpecialItemEntiy" +
            "(primaryKeyid=$primaryKeyid," +
            " id=$id," +
            " book_name=$book_name," +
            " book_id=$book_id," +
            " countDown=$countDown," +
            " subject_id=$subject_id," +
            " content=$content," +
            " pic_url=$pic_url," +
            " clickable=$clickable," +
            " gift_type=$gift_type," +
            " gift_amount=$gift_amount," +
            " tag=$tag," +
            " book_type=$book_type)"
}
}
