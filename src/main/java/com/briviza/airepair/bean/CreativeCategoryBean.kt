/*
 * Holds one category entry with a selection flag and lets Android pass it between components as a
 * Parcel. Fields are written and read back in the same fixed order through the static CREATOR.
 */
package com.briviza.airepair.bean

import android.os.Parcel
import android.os.Parcelable

data class CreativeCategoryBean(
    var id: Int = 0,
    var alias: String? = "",
    var name: String? = "",
    var sort: Int = 0,
    var isSelected: Boolean = false) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.id)
        parcel.writeString(this.alias)
        parcel.writeString(this.name)
        parcel.writeInt(this.sort)
        // Parcel has no plain boolean write here, so true is stored as 1 and false as 0.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    class Creator : Parcelable.Creator<CreativeCategoryBean> {
        override fun createFromParcel(parcel: Parcel): CreativeCategoryBean {
            // Reads follow the exact write order: id, alias, name, sort, then the selection int.
            return CreativeCategoryBean(parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<CreativeCategoryBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CreativeCategoryBean> = Creator()
    }

}
