/*
 * A task that can be passed between screens as a Parcelable. Its fields are written and read one
 * by one in constructor order.
 */
package com.briviza.airepair.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 后台任务：所属工具、状态（0 处理中，1 完成，2 失败）、源视频宽高与处理前后的文件
 */
data class TaskBean(
    var id: String? = "",
    var toolAlias: String? = "",
    var status: Int? = 0,
    var width: Int? = 0,
    var height: Int? = 0,
    var createTime: String? = "",
    var data: TaskVideoBean? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // data goes through writeValue as a Parcelable, which writes its class name first.
        listOf(id, toolAlias, status, width, height, createTime, data).forEach { dest.writeValue(it) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TaskBean> {
        override fun createFromParcel(parcel: Parcel): TaskBean {
            val loader = TaskBean::class.java.classLoader
            // The class loader lets readValue find TaskVideoBean again by that name; the casts
            // follow the write order exactly.
            return TaskBean(parcel.readValue(loader) as String?, parcel.readValue(loader) as String?,
                parcel.readValue(loader) as Int?, parcel.readValue(loader) as Int?, parcel.readValue(loader) as Int?,
                parcel.readValue(loader) as String?, parcel.readValue(loader) as TaskVideoBean?)
        }

        override fun newArray(size: Int): Array<TaskBean?> = arrayOfNulls(size)
    }
}
