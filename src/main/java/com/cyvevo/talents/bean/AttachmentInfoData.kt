/*
 * Display model for an attachment row; by default it has a file, sits alone as ONLY_ONE and
 * belongs to no collection.
 */
package com.cyvevo.talents.bean

data class AttachmentInfoData(val title: String, val fileName: String, val fileSize: String, val hasFile: Boolean = true, val imageUrl: String = "", val position: CellPosition = CellPosition.ONLY_ONE, val isCollectionItem: Boolean = false,            // 是否属于集合
                              val isFirstInCollection: Boolean = false,      // 是否集合内第一个
                              val isLastInCollection: Boolean = false)
