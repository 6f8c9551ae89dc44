/*
 * Holds an error code, its description and a nullable status, parcelled as two strings followed by
 * a flagged int; createFromParcel must read in exactly the order writeToParcel writes.
 */
package com.briviza.airepair.bean

import android.os.Parcel
import android.os.Parcelable

data class PayResultBean(
    var ERR_CODE: String?,
    var ERR_CODE_DES: String?,
    var status: Int?,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ERR_CODE)
        parcel.writeString(ERR_CODE_DES)
        // Nullable values are preceded by a presence flag (0 = null, 1 = present)
        val status = this.status
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PayResultBean> {
        override fun createFromParcel(parcel: Parcel): PayResultBean {
            // The flag is read first and the status int only when the flag is non-zero, so status
            // = 7 travels as 1, 7 and a null status as a single 0.
            return PayResultBean(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PayResultBean?> {
            return arrayOfNulls(size)
        }
    }
}
