/*
 * Six tags naming the kinds of item a WorkInfoItem can carry.
 */
package com.cyvevo.talents.bean

enum class WorkInfoItemType {

    HEADER,
    TITLE_INFO,
    CONTENT_INFO,
    EDITABLE_INFO,
    SELECTABLE_INFO,
    REMARKS_INFO
}
