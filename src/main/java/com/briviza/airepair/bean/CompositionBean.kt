/*
 * A crop element that can travel in an Intent or Bundle. writeToParcel and createFromParcel rely
 * on the same field order, so both must change together.
 */
package com.briviza.airepair.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 智能构图的一个元素：裁剪框、评分（原图为 -1）、裁剪后的本地路径与是否选中
 */
data class CompositionBean(
    var minX: Int? = 0,
    var minY: Int? = 0,
    var maxX: Int? = 0,
    var score: Float? = 0f,//评分
    var maxY: Int? = 0,
    var path: String? = "",//裁剪后的图片路径
    var selected: Int? = 0//1 为选中
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeValue tags each value with its type, so null fields are read back as null. The
        // order here, with score between maxX and maxY, must match the reads.
        listOf(minX, minY, maxX, score, maxY, path, selected).forEach { dest.writeValue(it) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CompositionBean> {
        override fun createFromParcel(parcel: Parcel): CompositionBean {
            val loader = CompositionBean::class.java.classLoader
            // Each cast must match the type written in that position; reading in a different order
            // fails with ClassCastException.
            return CompositionBean(parcel.readValue(loader) as Int?, parcel.readValue(loader) as Int?,
                parcel.readValue(loader) as Int?, parcel.readValue(loader) as Float?, parcel.readValue(loader) as Int?,
                parcel.readValue(loader) as String?, parcel.readValue(loader) as Int?)
        }

        override fun newArray(size: Int): Array<CompositionBean?> = arrayOfNulls(size)
    }
}
