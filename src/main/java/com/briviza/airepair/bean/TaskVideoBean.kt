/*
 * A task's files, parcelled field by field in constructor order, with the crop elements carried as
 * a list inside the same parcel.
 */
package com.briviza.airepair.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 任务的文件：原文件与处理后文件的地址、大小（字节），原视频时长（毫秒），智能构图的元素
 */
data class TaskVideoBean(
    var baseUrl: String? = "",
    var convertUrl: String? = "",
    var baseFileSize: Long? = 0L,
    var convertFileSize: Long? = 0L,
    var baseDuration: Long? = 0L,
    var elements: List<CompositionBean>? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The elements list goes through writeValue as a List, with each CompositionBean written
        // in turn as a Parcelable.
        listOf(baseUrl, convertUrl, baseFileSize, convertFileSize, baseDuration, elements).forEach { dest.writeValue(it) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TaskVideoBean> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): TaskVideoBean {
            val loader = TaskVideoBean::class.java.classLoader
            // The list comes back as an ArrayList rebuilt with this loader. The cast is unchecked,
            // so a wrong element type surfaces only when an item is used.
            return TaskVideoBean(parcel.readValue(loader) as String?, parcel.readValue(loader) as String?,
                parcel.readValue(loader) as Long?, parcel.readValue(loader) as Long?, parcel.readValue(loader) as Long?,
                parcel.readValue(loader) as List<CompositionBean>?)
        }

        override fun newArray(size: Int): Array<TaskVideoBean?> = arrayOfNulls(size)
    }
}
