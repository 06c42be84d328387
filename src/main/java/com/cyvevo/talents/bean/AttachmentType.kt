/*
 * Parcelable group of AttachmentFile items under one type id and name.
 */
package com.cyvevo.talents.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AttachmentType(
    val typeId: String,
    val typeName: String,
    val files: MutableList<AttachmentFile> = mutableListOf()
) : Parcelable
