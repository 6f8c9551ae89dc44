/*
 * Wraps a nullable points balance as a Parcelable whose parcel form is one presence flag followed,
 * when present, by the int value.
 */
package com.briviza.airepair.bean

import android.os.Parcel
import android.os.Parcelable

data class PointsBalanceBean(
    var balance: Int? = 0
) : Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag (0 = null, 1 = present)
        val balance = this.balance
        if (balance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(balance)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PointsBalanceBean> {
        override fun createFromParcel(parcel: Parcel): PointsBalanceBean {
            // A balance of 5 is read back from 1, 5; a null balance comes from a lone 0, and no
            // second int is consumed.
            return PointsBalanceBean(if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<PointsBalanceBean?> {
            return arrayOfNulls(size)
        }
    }
}
