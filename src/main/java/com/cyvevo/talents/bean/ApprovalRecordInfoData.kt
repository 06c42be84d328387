/*
 * Holds a titled list of approval node records, defaulting to empty.
 */
package com.cyvevo.talents.bean

import model.ApprovalNodeRecord

data class ApprovalRecordInfoData(val title: String = "审批记录", val recordItems: List<ApprovalNodeRecord> = emptyList())
