/*
 * Carries the free-use state (remaining count, status and tip text) across Parcels, and
 * createFromParcel reads the fields in exactly the order writeToParcel writes them.
 */
package com.briviza.airepair.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 免费状态
 */
data class FreeStateBean(
    var freeNum: Int?,//免费剩余次数
    var status: Int?,
    var tips: String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // Each nullable Int is a presence flag followed by the value only when it is present;
            // freeNum 3 writes 1,3 and null writes 0.
            if (freeNum == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(freeNum!!)
            }

            if (status == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(status!!)
            }

            // tips is written last, so it is read only after both flag-and-value pairs.
            writeString(tips)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FreeStateBean> {
        override fun createFromParcel(parcel: Parcel): FreeStateBean {
            return FreeStateBean(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FreeStateBean?> {
            return arrayOfNulls(size)
        }
    }
}
