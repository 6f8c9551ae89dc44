/*
 * Packs the source and output details of a task into a Parcelable, with every field kept as a
 * nullable string. Each field goes through writeString and readString, so nulls survive the round
 * trip without extra flags.
 */
package com.briviza.airepair.bean

import android.os.Parcel
import android.os.Parcelable

data class TaskDataBean(
    var sourceWidth: String?,
    var sourceHeight: String?,
    var outUrl: String?,
    var sourceType: String?,
    var sourceUrl: String?,
    var sourceDuration: String?

): Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order fixes the read order in createFromParcel. Swapping two lines here
        // without swapping the matching reads would put, for example, the height into sourceWidth.
        dest.writeString(sourceWidth)
        dest.writeString(sourceHeight)
        dest.writeString(outUrl)
        dest.writeString(sourceType)
        dest.writeString(sourceUrl)
        dest.writeString(sourceDuration)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TaskDataBean> {
            override fun createFromParcel(parcel: Parcel): TaskDataBean {
                return TaskDataBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<TaskDataBean?> {
                return arrayOfNulls(size)
            }
        }
    }

}
