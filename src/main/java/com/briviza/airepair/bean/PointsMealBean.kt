/*
 * Holds one points package offer (name, intro, label, points, price, product id and selection) and
 * flattens it into an Android Parcel so it can be passed between components. writeToParcel writes
 * the fields in a fixed order, and CREATOR reads them back in that same order, so the two must
 * always change together.
 */
package com.briviza.airepair.bean

import android.os.Parcel
import android.os.Parcelable

data class PointsMealBean(
    var id: Long? = 0L,
    var name: String? = "",
    var intro: String? = "",
    var label: String? = "",
    var points: Int? = 0,
    var price: Float? = 0F,
    var productId: String? = "",
    var selection: Int? = 0
):Parcelable{

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable numbers are preceded by a 0/1 flag telling whether a value follows
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id != null) {
            dest.writeInt(1)
            dest.writeLong(id!!)
        }else{
            dest.writeInt(0)
        }
        // Strings need no flag, because Parcel.writeString records null itself and readString
        // gives it back as null.
        dest.writeString(name)
        dest.writeString(intro)
        dest.writeString(label)
        if (points != null) {
            dest.writeInt(1)
            dest.writeInt(points!!)
        }else{
            dest.writeInt(0)
        }
        if (price != null) {
            dest.writeInt(1)
            dest.writeFloat(price!!)
        }else{
            dest.writeInt(0)
        }
        dest.writeString(productId)
        if (selection != null) {
            dest.writeInt(1)
            dest.writeInt(selection!!)
        }else{
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PointsMealBean> {
            override fun createFromParcel(parcel: Parcel): PointsMealBean {
                // Arguments are read by position in write order. For example, a parcel starting
                // with 1 and then 42L decodes id as 42, while a leading 0 yields a null id and
                // reads no long.
                return PointsMealBean(
                    if(parcel.readInt()==0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if(parcel.readInt()==0) null else parcel.readInt(),
                    if(parcel.readInt()==0) null else parcel.readFloat(),
                    parcel.readString(),
                    if(parcel.readInt()==0) null else parcel.readInt())
            }

            override fun newArray(size: Int): Array<PointsMealBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
