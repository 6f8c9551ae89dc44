/*
 * Holds one optional button label and lets Android pass it between components by writing it to a
 * Parcel and rebuilding it through the static CREATOR.
 */
package com.briviza.airepair.bean

import android.os.Parcel
import android.os.Parcelable

data class AuthContentBean(
    var btnText: String? = "") : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.btnText)
    }

    class Creator : Parcelable.Creator<AuthContentBean> {
        override fun createFromParcel(parcel: Parcel): AuthContentBean {
            // Uses whatever string was written, so a null label comes back as null rather than the
            // empty-string default.
            return AuthContentBean(parcel.readString())
        }

        override fun newArray(size: Int): Array<AuthContentBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AuthContentBean> = Creator()
    }

}
