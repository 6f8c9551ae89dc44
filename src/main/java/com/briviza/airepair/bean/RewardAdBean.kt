/*
 * Carries the counts, texts and status of a reward ad as a Parcelable, so it can be passed in
 * Intents or Bundles. Four nullable Int fields are each written with a presence flag and two
 * strings are written directly. createFromParcel rebuilds the object by reading back the same
 * sequence.
 */
package com.briviza.airepair.bean

import android.os.Parcel
import android.os.Parcelable

data class RewardAdBean(
    var nextAddNum: Int?,
    var obtainNum: Int?,
    var obtainNumText: String?,
    var nextWatchText: String?,
    var nextWatchNum: Int?,
    var status: Int?
):Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    // Nullable numbers are preceded by a 0/1 flag telling whether a value follows
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This order (nextAddNum, obtainNum, obtainNumText, nextWatchText, nextWatchNum, status)
        // must match the constructor arguments in createFromParcel.
        if (nextAddNum != null) {
            dest.writeInt(1)
            dest.writeInt(nextAddNum!!)
        }else{
            dest.writeInt(0)
        }
        if (obtainNum != null) {
            dest.writeInt(1)
            dest.writeInt(obtainNum!!)
        }else{
            dest.writeInt(0)
        }
        dest.writeString(obtainNumText)
        dest.writeString(nextWatchText)
        if (nextWatchNum != null) {
            dest.writeInt(1)
            dest.writeInt(nextWatchNum!!)
        }else{
            dest.writeInt(0)
        }
        if (status != null) {
            dest.writeInt(1)
            dest.writeInt(status!!)
        }else{
            dest.writeInt(0)
        }

    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RewardAdBean> {
            override fun createFromParcel(parcel: Parcel): RewardAdBean {
                // Each flag read chooses between null and one following int. If status was null,
                // the parcel ends with a lone 0 and the last argument becomes null.
                return RewardAdBean(
                    if(parcel.readInt()==0) null else parcel.readInt(),
                    if(parcel.readInt()==0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if(parcel.readInt()==0) null else parcel.readInt(),
                    if(parcel.readInt()==0) null else parcel.readInt(),
                    )
            }

            override fun newArray(size: Int): Array<RewardAdBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
