/*
 * Shorter form of a creative item with only id, name, cover and alias, parceled the same way. id,
 * coverWidth and coverHeight are each written as a 0/1 presence int, followed by the value when
 * present. Strings go through writeString, and the Parcel constructor reads everything back in the
 * same order.
 */
package com.briviza.airepair.bean

import android.os.Parcel
import android.os.Parcelable

data class CreativeItemBean(
    var id: Long? = 0,
    var name: String? = "",
    var coverUrl: String? = "",
    var coverWidth: Int? = 0,
    var coverHeight: Int? = 0,
    var alias: String? = ""
) : Parcelable {
    // Nullable values are preceded by a 0/1 presence flag
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()
    ) {
    }

    /**
     * Write order is id, name, coverUrl, coverWidth, coverHeight, alias, matching the constructor.
     * For example, a null coverWidth writes just 0, so the reader moves straight on to
     * coverHeight's flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val id = this.id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeString(name)
        parcel.writeString(coverUrl)
        val coverWidth = this.coverWidth
        if (coverWidth == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(coverWidth)
        }
        val coverHeight = this.coverHeight
        if (coverHeight == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(coverHeight)
        }
        parcel.writeString(alias)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The framework uses this to rebuild items from a Parcel, and newArray gives it a sized array
     * of nulls to fill.
     */
    companion object CREATOR : Parcelable.Creator<CreativeItemBean> {
        override fun createFromParcel(parcel: Parcel): CreativeItemBean {
            return CreativeItemBean(parcel)
        }

        override fun newArray(size: Int): Array<CreativeItemBean?> {
            return arrayOfNulls(size)
        }
    }
}
