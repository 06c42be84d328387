/*
 * Holds a department node with its nested child departments and flattens the whole tree into a
 * Parcel depth-first. Each node writes its own fields, then its child count, then each child's
 * full subtree. Reading mirrors this order field by field, so a change on one side must be made on
 * the other.
 */
package com.cyvevo.talents.bean

import android.os.Parcel
import android.os.Parcelable

// 部门数据类（支持父子嵌套）
data class DeptTreeInfo(
    val id: Long = 0L,                       // 部门ID
    val parentId: Long = 0L,                 // 父部门ID
    val label: String = "",                  // 部门名称
    val weight: Int = 0,                     // 排序权重
    val disabled: Boolean = false,           // 是否禁用
    val children: List<DeptTreeInfo> = emptyList() // 子部门列表
) : Parcelable {
   override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeLong(id)
      dest.writeLong(parentId)
      dest.writeString(label)
      dest.writeInt(weight)
      // Stored as an int, 1 for true and 0 for false; the reader treats any nonzero value as true.
      dest.writeInt(if (disabled) 1 else 0)
      // 写入子部门列表（集合）
      dest.writeInt(children.size) // 先写集合大小
      // Example: a root with two leaf children writes root fields, 2, first child fields, 0,
      // second child fields, 0.
      children.forEach { it.writeToParcel(dest, flags) } // 再写每个元素
   }

   override fun describeContents(): Int = 0

   companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<DeptTreeInfo> = Creator()
   }

   class Creator : Parcelable.Creator<DeptTreeInfo> {
      override fun createFromParcel(parcel: Parcel): DeptTreeInfo {
         val id = parcel.readLong()
         val parentId = parcel.readLong()
         val label = parcel.readString()!!
         val weight = parcel.readInt()
         val disabled = parcel.readInt() != 0
         // 读取子部门列表（集合）
         val childrenSize = parcel.readInt() // 读取集合大小
         val children = ArrayList<DeptTreeInfo>(childrenSize)
         repeat(childrenSize) {
            // Recursion rebuilds each child subtree; a leaf's count of 0 makes repeat do nothing,
            // which ends the recursion.
            val child = CREATOR.createFromParcel(parcel)
            children.add(child)
         }
         return DeptTreeInfo(id, parentId, label, weight, disabled, children)
      }

      override fun newArray(size: Int): Array<DeptTreeInfo?> {
         return arrayOfNulls(size)
      }
   }
}
