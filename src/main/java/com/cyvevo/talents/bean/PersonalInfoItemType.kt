package com.cyvevo.talents.bean

/**
 * 该类为单个布局的类型
 */
enum class PersonalInfoItemType {
    /**
     * PersonalInfoItem.data is typed Any, so each value here must be paired with the data class
     * its layout expects.
     */
    HEADER,             // header头
    TITLE_INFO,         // 标题布局，不可编辑
    CONTENT_INFO,       // 内容布局, 不可编辑
    EDITABLE_INFO,      // 可编辑布局
    SELECTABLE_INFO,    // 可选布局
    REMARKS_INFO,       // 备注信息（多行布局)
}
