/*
 * Holds one banner entry and lets it cross Android component boundaries as a Parcel. writeToParcel
 * and Creator.createFromParcel must use the same field order, because a Parcel is read back as a
 * flat sequence with no field names. The platform looks up the static CREATOR field to rebuild
 * instances.
 */
package com.briviza.airepair.bean

import android.os.Parcel
import android.os.Parcelable

data class BannerBean(
    var loginPower: Int?,
    var googleMinVersion: Int?,
    var androidMinVersion: Int?,
    var sort: String?,
    var type: Int?,
    var picUrl: String?,
    var name: String?,
    var linkUrl: String?,
    var id: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // Nullable ints are written as a presence flag (0 or 1) followed by the value when present
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: loginPower null writes only 0, while loginPower 5 writes 1 then 5. The reader
        // therefore consumes one or two ints depending on the flag.
        if (loginPower == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(this.loginPower!!)
        }
        if (googleMinVersion == null) {
            parcel.writeInt(0)
        }else
        {
            parcel.writeInt(1)
            parcel.writeInt(this.googleMinVersion!!)
        }
        if (androidMinVersion == null) {
            parcel.writeInt(0)
        }else
        {
            parcel.writeInt(1)
            parcel.writeInt(this.androidMinVersion!!)
        }
        // Strings need no presence flag because writeString and readString carry null themselves.
        parcel.writeString(this.sort)
        if (type == null) {
            parcel.writeInt(0)
        }else
        {
            parcel.writeInt(1)
            parcel.writeInt(this.type!!)
        }
        parcel.writeString(this.picUrl)
        parcel.writeString(this.name)
        parcel.writeString(this.linkUrl)
        parcel.writeString(this.id)
    }

    class Creator : Parcelable.Creator<BannerBean> {
        override fun createFromParcel(parcel: Parcel): BannerBean {
            // Arguments are evaluated left to right in the order of writeToParcel. Each nullable
            // int first reads its flag, and only reads the value when the flag is nonzero, which
            // keeps the following reads aligned. Reordering any line here or in writeToParcel
            // would shift every later field.
            return BannerBean(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null  else parcel.readInt(),
                if (parcel.readInt() == 0) null   else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BannerBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a plain static field, which is the form the Android
         * framework looks for when it rebuilds a Parcelable.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BannerBean> = Creator()
    }

}
