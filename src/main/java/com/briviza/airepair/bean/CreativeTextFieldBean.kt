/*
 * Carries one creative text field's settings across Android Parcels: writeToParcel flattens the
 * fields in a fixed order, and CREATOR.createFromParcel rebuilds them in that same order, so any
 * field that is added or moved must change both.
 */
package com.briviza.airepair.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 创意的文本属性
 */
data class CreativeTextFieldBean(
    var key: String? = "",
    var label: String? = "",
    var placeholder: String? = "",
    var defaultValue: String? = "",
    var required: Boolean? = false,
    var maxLength: Int? = 0
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(key)
            writeString(label)
            writeString(placeholder)
            writeString(defaultValue)

            // A nullable Boolean takes two ints, a presence flag and then 1 or 0, so true writes
            // 1,1, false writes 1,0 and null writes only 0.
            if (required == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (required!!) 1 else 0)
            }

            // maxLength uses the same flag scheme: 50 writes 1,50, while null writes a lone 0 with
            // no value after it.
            if (maxLength == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(maxLength!!)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CreativeTextFieldBean> {
        override fun createFromParcel(parcel: Parcel): CreativeTextFieldBean {
            // Arguments evaluate left to right, so each presence flag is read before its value,
            // and a 0 flag skips the value read.
            return CreativeTextFieldBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CreativeTextFieldBean?> {
            return arrayOfNulls(size)
        }
    }
}
