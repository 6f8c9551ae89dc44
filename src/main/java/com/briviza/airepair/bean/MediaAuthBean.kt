/*
 * Carries a feature-authorization payload (tip text, status and up to three AuthContentBean
 * options) across Parcels. writeToParcel puts each nullable member behind a presence flag, and
 * createFromParcel reads them back in the same order, handing nested options to
 * AuthContentBean.CREATOR.
 */
package com.briviza.airepair.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 功能授权
 */
data class MediaAuthBean(
    var tips: String?,//说明文字
    var status: Int?,
    var buyVip: AuthContentBean? = null,//购买VIP授权
    var watchAd: AuthContentBean? = null,//观看广告授权
    var writeComment: AuthContentBean? = null//填写评价授权
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(tips)

            if (status == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(status!!)
            }

            // Nested beans are written inline with no length prefix, so the reader stays aligned
            // only if AuthContentBean.CREATOR consumes exactly what its writeToParcel writes.
            if (buyVip == null) {
                writeInt(0)
            } else {
                writeInt(1)
                buyVip?.writeToParcel(dest, flags)
            }

            // With only watchAd set, the stream after status is 0, then 1 and watchAd's fields,
            // then 0.
            if (watchAd == null) {
                writeInt(0)
            } else {
                writeInt(1)
                watchAd?.writeToParcel(dest, flags)
            }

            if (writeComment == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeComment?.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MediaAuthBean> {
        override fun createFromParcel(parcel: Parcel): MediaAuthBean {
            // Each flag is read just before its value, and a 0 flag leaves the property null
            // without reading further.
            return MediaAuthBean(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else AuthContentBean.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else AuthContentBean.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else AuthContentBean.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<MediaAuthBean?> {
            return arrayOfNulls(size)
        }
    }
}
