/*
 * Holds the full details of a creative item and flattens them into an Android Parcel so the object
 * can be passed inside an Intent or Bundle. writeToParcel and the Parcel constructor must use
 * exactly the same field order. Each nullable number is written as a presence int: 0 for null, or
 * 1 followed by the value. Strings go through writeString. textFields is written as a presence
 * flag, then a count, then each element via its own writeToParcel. The CREATOR companion is what
 * the framework calls to rebuild instances and arrays.
 */
package com.briviza.airepair.bean

import android.os.Parcel
import android.os.Parcelable

data class CreativeDetailBean(
    var id: Long? = 0,
    var categoryId: Int? = 0,
    var name: String? = "",
    var subtitle: String? = "",
    var coverUrl: String? = "",
    var coverWidth: Int? = 0,
    var coverHeight: Int? = 0,
    var photoAdvice: String? = "",
    var pointsCost: Int? = 0,
    var alias: String? = "",
    var textFields: List<CreativeTextFieldBean>? = null
) : Parcelable {
    // Nullable values are preceded by a 0/1 presence flag
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
            // The count is read only after a presence flag of 1; for example, flag 1 and count 2
            // mean two text-field records follow, and each one is fully read by its CREATOR before
            // the next starts.
            val size = parcel.readInt()
            val list = ArrayList<CreativeTextFieldBean>(size)
            repeat(size) {
                list.add(CreativeTextFieldBean.CREATOR.createFromParcel(parcel))
            }
            list
        }
    ) {
    }

    /**
     * Every write here must line up with a read in the Parcel constructor, because adding or
     * reordering a field on only one side shifts every later read onto the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val id = this.id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        val categoryId = this.categoryId
        if (categoryId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(categoryId)
        }
        parcel.writeString(name)
        parcel.writeString(subtitle)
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
        parcel.writeString(photoAdvice)
        val pointsCost = this.pointsCost
        if (pointsCost == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pointsCost)
        }
        parcel.writeString(alias)
        val textFields = this.textFields
        if (textFields == null) {
            parcel.writeInt(0)
            // Returning early is correct only while textFields is the last field written; a field
            // added below it would be skipped whenever the list is null.
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(textFields.size)
        for (bean in textFields) {
            bean.writeToParcel(parcel, flags)
        }
    }

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreativeDetailBean> {
        override fun createFromParcel(parcel: Parcel): CreativeDetailBean {
            return CreativeDetailBean(parcel)
        }

        override fun newArray(size: Int): Array<CreativeDetailBean?> {
            return arrayOfNulls(size)
        }
    }
}
