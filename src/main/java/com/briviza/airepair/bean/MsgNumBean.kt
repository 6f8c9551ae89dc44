/*
 * Carries a message count and status across Parcels as two flag-prefixed Ints, which are read back
 * in the order written.
 */
package com.briviza.airepair.bean

import android.os.Parcel
import android.os.Parcelable

data class MsgNumBean(
    var num: Int? = 0,//消息数量
    var status: Int? = 0
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // A null count writes only 0, while num 5 writes 1 then 5, and the reader relies on
            // this to know whether a value follows.
            if (num == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(num!!)
            }

            if (status == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(status!!)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MsgNumBean> {
        override fun createFromParcel(parcel: Parcel): MsgNumBean {
            // A flag of 0 restores null rather than the constructor default of 0.
            return MsgNumBean(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<MsgNumBean?> {
            return arrayOfNulls(size)
        }
    }
}
