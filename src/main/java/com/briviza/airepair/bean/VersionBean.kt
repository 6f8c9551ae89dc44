/*
 * Holds version details and lets them pass between Android components as a Parcel; writeToParcel
 * and CREATOR.createFromParcel must handle the seven fields in the same order and with matching
 * types. The defaults for version and force apply only to direct Kotlin constructor calls.
 */
package com.briviza.airepair.bean

import android.os.Parcel
import android.os.Parcelable

data class VersionBean(
    var os: String?,
    var version: Int = 0,
    var id: String?,
    var name: String?,
    var content: String?,
    var url: String?,
    var force: Int = 0

) : Parcelable {
    companion object CREATOR : Parcelable.Creator<VersionBean> {
        override fun createFromParcel(parcel: Parcel): VersionBean {
            // Reads in the same order writeToParcel writes: os, version, id, name, content, url,
            // force. Swapping any two reads would shift every later value.
            return VersionBean(
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<VersionBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(os)
        parcel.writeInt(version)
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(content)
        parcel.writeString(url)
        parcel.writeInt(force)
    }

    override fun describeContents(): Int {
        return 0
    }
}
