/*
 * Carries a set of payment request strings between Android components as a Parcelable.
 * writeToParcel writes the eight fields in constructor order, and CREATOR.createFromParcel reads
 * them back in that same order, so the two lists must change together.
 */
package com.briviza.airepair.bean

import android.os.Parcel
import android.os.Parcelable

data class PayBean(
    var appId: String? = "",
    var paySign: String? = "",
    var partnerId: String? = "",
    var prepayId: String? = "",
    var nonceStr: String? = "",
    var timeStamp: String? = "",
    var packageStr: String? = "",
    var signType: String?="",
) : Parcelable {
    /**
     * Strings need no presence flag because Parcel.writeString records null itself, so a null
     * field comes back as null rather than as the empty-string default.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appId)
        parcel.writeString(paySign)
        parcel.writeString(partnerId)
        parcel.writeString(prepayId)
        parcel.writeString(nonceStr)
        parcel.writeString(timeStamp)
        parcel.writeString(packageStr)
        parcel.writeString(signType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PayBean> {
        override fun createFromParcel(parcel: Parcel): PayBean {
            return PayBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PayBean?> {
            return arrayOfNulls(size)
        }
    }
}
