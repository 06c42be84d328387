/*
 * Holds one flow node as parsed from JSON by Gson under the serialized names, and lets it travel
 * between Android components as a Parcelable. writeToParcel emits the twelve fields in declaration
 * order, and the Parcel constructor must read them back in that same order, because a Parcel
 * carries no field names. CREATOR rebuilds instances through that constructor. Every field is
 * nullable and defaults to null, so a missing JSON key leaves its property null.
 */
package com.cyvevo.talents.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PredictFlowNodeVo(
    @SerializedName("nodeName") val nodeName: String? = null,  //节点名称
    @SerializedName("nodeId") val nodeId: Long? = null,   // 节点ID
    @SerializedName("nodeCode") val nodeCode: String? = null, // 节点Code
    @SerializedName("nodeType") val nodeType: Int? = null,// 节点类型
    @SerializedName("approverList") val approverList: List<String>? = null,//审批人/办理人
    @SerializedName("approverType") val approverType: Int? = null,//审批人类型
    @SerializedName("approvalMethod") val approvalMethod: Int? = null,//审批方式
    @SerializedName("initiatorChoiceSelectionRange") val initiatorChoiceSelectionRange: Int? = null,//自选范围设定
    @SerializedName("ccType") val ccType: Int? = null,//抄送类型
    @SerializedName("ccList") val ccList: List<String>? = null, //抄送人
    @SerializedName("runtimeStatus") val runtimeStatus: String? = null, //节点状态
    @SerializedName("permissionFlag") val permissionFlag: String? = null,//权限分类标识
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes; each nullable number first consumes its 0/1 flag,
     * so a null nodeId costs one int and the next read is nodeCode.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    // Nullable numbers are written as a presence flag (0/1) followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nodeName)
        if (nodeId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(nodeId)
        }
        parcel.writeString(nodeCode)
        if (nodeType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(nodeType)
        }
        // A null list is written as a marker that createStringArrayList turns back into null, so
        // null and empty lists stay distinct.
        parcel.writeStringList(approverList)
        if (approverType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(approverType)
        }
        if (approvalMethod == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(approvalMethod)
        }
        if (initiatorChoiceSelectionRange == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(initiatorChoiceSelectionRange)
        }
        if (ccType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ccType)
        }
        parcel.writeStringList(ccList)
        parcel.writeString(runtimeStatus)
        parcel.writeString(permissionFlag)
    }

    /**
     * None of the fields is a file descriptor, so no special contents flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The name CREATOR is what the Android framework looks up to unmarshal this type.
     */
    companion object CREATOR : Parcelable.Creator<PredictFlowNodeVo> {
        override fun createFromParcel(parcel: Parcel): PredictFlowNodeVo {
            return PredictFlowNodeVo(parcel)
        }

        /**
         * Returns an array whose slots all start as null, for the caller to fill.
         */
        override fun newArray(size: Int): Array<PredictFlowNodeVo?> {
            return arrayOfNulls(size)
        }
    }
}
