/*
 * Describes an order with numeric fields and an optional nested PayBean, made Parcelable so it can
 * cross Android component boundaries. writeToParcel writes strings directly, each nullable number
 * behind a presence flag, and the PayBean last; createFromParcel consumes the same sequence, so
 * adding or reordering a field needs matching edits on both sides.
 */
package com.briviza.airepair.bean

import android.os.Parcel
import android.os.Parcelable

data class PointOrderBean(
    var orderNum: String? = "",
    var mealId: Long? = 0L,
    var name: String? = "",
    var points: Int? = 0,
    var price: Int? = 0,
    var productId: String? = null,
    var status: Int? = 0,
    var credited: Int? = 0,
    var sandbox: Int? = 0,
    var payment: PayBean? = null,

    ) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderNum)
        // Nullable values are preceded by a presence flag (0 = null, 1 = present)
        val mealId = this.mealId
        if (mealId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // mealId is a Long, so it is written with writeLong and must be read back with
            // readLong rather than readInt.
            parcel.writeLong(mealId)
        }
        parcel.writeString(name)
        val points = this.points
        if (points == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(points)
        }
        val price = this.price
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(price)
        }
        parcel.writeString(productId)
        val status = this.status
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
        val credited = this.credited
        if (credited == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(credited)
        }
        val sandbox = this.sandbox
        if (sandbox == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sandbox)
        }
        val payment = this.payment
        if (payment == null) {
            parcel.writeInt(0)
            // The early return works because payment is the last field written; a field added
            // after it would go unwritten whenever payment is null.
            return
        }
        parcel.writeInt(1)
        // The PayBean is written inline into the same parcel, with no class name or wrapper, so
        // the reader calls PayBean.CREATOR.createFromParcel directly on this parcel.
        payment.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PointOrderBean> {
        override fun createFromParcel(parcel: Parcel): PointOrderBean {
            // Each flagged number reads its int flag before its value; for price = 500 the parcel
            // holds 1 then 500, while a null points holds just 0 and the next read moves on to
            // price's flag.
            return PointOrderBean(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) PayBean.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<PointOrderBean?> {
            return arrayOfNulls(size)
        }
    }
}
