/*
 * A photo result that can be parcelled, with its crop elements nested as a typed list of
 * CompositionBean.
 */
package com.briviza.airepair.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 照片处理结果：原图、处理后的图片与智能构图的元素
 */
data class PhotoRepairBean(
    var baseUrl: String? = "",//原图
    var convertUrl: String? = "",//处理后的图片
    var elements: List<CompositionBean>? = null//智能构图的元素
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(baseUrl)
        dest.writeString(convertUrl)
        // writeTypedList marks a null list, so createTypedArrayList reads null back rather than an
        // empty list; a non-null list comes back as an ArrayList.
        dest.writeTypedList(elements)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PhotoRepairBean> {
        override fun createFromParcel(parcel: Parcel): PhotoRepairBean =
            PhotoRepairBean(parcel.readString(), parcel.readString(), parcel.createTypedArrayList(CompositionBean))

        override fun newArray(size: Int): Array<PhotoRepairBean?> = arrayOfNulls(size)
    }
}
