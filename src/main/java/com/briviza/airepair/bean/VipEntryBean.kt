/*
 * Carries three nullable text fields as a Parcelable, written by writeToParcel and rebuilt by
 * CREATOR in the same fixed order.
 */
package com.briviza.airepair.bean

import android.os.Parcel
import android.os.Parcelable

data class VipEntryBean(
    var btnText: String?,
    var intro: String?,
    var title: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<VipEntryBean> {
        override fun createFromParcel(parcel: Parcel): VipEntryBean {
            // Arguments are positional, so these reads map to btnText, intro and title only
            // because writeToParcel writes them in that order.
            return VipEntryBean(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<VipEntryBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(btnText)
        parcel.writeString(intro)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }
}
