/*
 * Turns one employee record and two dictionary lists into the sectioned rows of a work-info
 * screen, and maps raw status codes to Chinese display text. buildWorkInfoSections is the entry
 * point: it calls the label helpers for the status, position, regularisation and personnel-type
 * rows, then builds a job section of eleven rows in fixed order and a remarks section with one
 * row. Dictionary lookups match dictValue as an exact string and fall back to a built-in numeric
 * table only when the list is empty. The object holds no state, so its methods can be called in
 * any order.
 */
package app.files

import android.util.Log
import com.cyvevo.talents.bean.DictItem
import com.cyvevo.talents.bean.PersonalEditableInfoData as EditableInfoData
import com.cyvevo.talents.bean.HrEmployeeInfoVo
import com.cyvevo.talents.bean.RemarksInfoData
import com.cyvevo.talents.bean.SelectableInfoData
import com.cyvevo.talents.bean.WorkInfoItem
import com.cyvevo.talents.bean.WorkInfoItemType
import com.cyvevo.talents.bean.WorkInfoSection
import com.cyvevo.talents.bean.WorkInfoSectionType
import com.cyvevo.talents.bean.WorkTitleInfoData

/**
 * 工作信息数据处理工具类。
 *
 * 负责将 [HrEmployeeInfoVo] 及相关字典数据转换为 UI 展示所需的
 * [WorkInfoSection] 列表，以及各类状态文本的映射逻辑。
 */
object WorkInfoProcessor {

    /**
     * 获取人员类型显示文本。
     *
     * @param personnelType 人员类型原始值
     * @param typeList 人员类型字典列表
     * @return 显示文本
     */
    fun getPersonnelTypeLabel(personnelType: String?, typeList: List<DictItem>): String {
        // Null or empty input returns the "- -" placeholder before any lookup.
        if(personnelType.isNullOrEmpty()){
            return "- -"
        }
        // A non-empty dictionary is final: a value it lacks gives "- -" even if the built-in table
        // knows the number, so "3" missing from the list gives "- -", not 外包. With duplicate
        // dictValue entries, find returns the first.
        if (typeList.isNotEmpty()) {
            return typeList.find { it.dictValue == personnelType }?.dictLabel ?: "- -"
        }
        // Codes 1 to 6 apply only when no dictionary is given; non-integer text such as "abc"
        // makes toIntOrNull return null and falls to "- -".
        return when (personnelType.toIntOrNull()) {
            1 -> "正式"
            2 -> "实习"
            3 -> "外包"
            4 -> "劳务"
            5 -> "顾问"
            6 -> "试用"
            else -> "- -"
        }
    }

    /**
     * 获取职位文本（根据数字值确定文本）。
     *
     * @param position 职位数值字符串
     * @param positionList 职位字典列表
     * @return 职位文本
     */
    fun getPositionText(position: String?, positionList: List<DictItem>): String {
        // Unlike the personnel-type label, a missing position yields an empty string, so the row
        // shows blank rather than a placeholder.
        if(position.isNullOrEmpty()){
            return ""
        }
        Log.d("WorkInfoDataProcessor", "getPositionText - position: $position, positionList size: ${positionList.size}")

        if (positionList.isNotEmpty()) {
            Log.d("WorkInfoDataProcessor", "positionList: ${positionList.map { "${it.dictLabel}=${it.dictValue}" }}")
            val item = positionList.find { it.dictValue == position }
            Log.d("WorkInfoDataProcessor", "找到匹配项: ${item?.dictLabel}")
            // An unmatched value is shown as the raw code, so "9" displays as 9; matching is
            // exact, so "01" does not match a dictValue of "1".
            return item?.dictLabel ?: position
        }
        // 无字典数据时按数值映射：1=律师, 2=助理, 3=实习生
        return when (position.toIntOrNull()) {
            1 -> "律师"
            2 -> "助理"
            3 -> "实习生"
            else -> position
        }
    }

    /**
     * 获取转正状态文本。
     *
     * 0=待转正, 1=已转正, 2=超期待转正
     */
    fun getRegularStatusText(regularStatus: String?): String {
        // Null, non-numeric and out-of-range codes all give "- -"; 0 is a valid code here, while
        // the other tables start at 1.
        return when (regularStatus?.toIntOrNull()) {
            0 -> "待转正"
            1 -> "已转正"
            2 -> "超期待转正"
            else -> "- -"
        }
    }

    /**
     * 获取人员状态文本。
     *
     * 1=待入职, 2=已取消入职, 3=正常, 4=待离职, 5=已离职
     */
    fun getEmploymentStatusText(vo: HrEmployeeInfoVo?): String {
        // A null record, a null status or a status that is not an integer all fall through to "-
        // -".
        val statusInt = vo?.status?.toIntOrNull()
        return when(statusInt) {
            1 -> "待入职"
            2 -> "已取消入职"
            3 -> when (vo?.regularStatus?.toIntOrNull()) {
                0 -> "正常"
                else -> "正常"
            }
            4 -> "待离职"
            5 -> "已离职"
            else -> "- -"
        }
    }

    /**
     * 构建完整的信息项列表。
     *
     * @param workInfoVo 员工工作信息视图对象
     * @param personnelTypeList 人员类型字典列表
     * @param positionList 职位字典列表
     * @return 分区后的信息项列表
     */
    fun buildWorkInfoSections(
        workInfoVo: HrEmployeeInfoVo?,
        personnelTypeList: List<DictItem>,
        positionList: List<DictItem>
    ): List<WorkInfoSection> {
        // A null record gives no sections at all, rather than a list of empty rows.
        if (workInfoVo == null) return emptyList()

        // Sections and rows are appended in a fixed sequence, and the returned list keeps exactly
        // that order.
        val infoSections = mutableListOf<WorkInfoSection>()

        // ========== 区域1: 工作信息 ==========
        val workItems = mutableListOf<WorkInfoItem>()

        // 1.0 人员状态（普通标题信息）
        workItems.add(WorkInfoItem(
            WorkInfoItemType.TITLE_INFO,
            WorkTitleInfoData(
                title = "人员状态",
                info = getEmploymentStatusText(workInfoVo),
                showDivider = true
            )
        ))

        // 1.1 工作邮箱（可编辑）
        workItems.add(WorkInfoItem(
            WorkInfoItemType.EDITABLE_INFO,
            EditableInfoData(
                title = "工作邮箱",
                content = workInfoVo.email ?: "",
                hint = "请输入",
                fieldName = "email",
                inputType = 32,
                maxLength = 30
            )
        ))

        // 1.2 部门（可选择）
        workItems.add(WorkInfoItem(
            WorkInfoItemType.SELECTABLE_INFO,
            SelectableInfoData(
                title = "部门",
                content = workInfoVo.deptName ?: "",
                fieldName = "deptName",
                isClickable = true,
                showDivider = true
            )
        ))

        // 1.3 职务（可选择）
        workItems.add(WorkInfoItem(
            WorkInfoItemType.SELECTABLE_INFO,
            SelectableInfoData(
                title = "职务",
                content = getPositionText(workInfoVo.position, positionList),
                fieldName = "position",
                isClickable = true,
                showDivider = true
            )
        ))

        // 1.4 入职日期（可选择）
        workItems.add(WorkInfoItem(
            WorkInfoItemType.SELECTABLE_INFO,
            SelectableInfoData(
                title = "入职日期",
                content = workInfoVo.entryDate ?: "",
                fieldName = "entryDate",
                isClickable = true,
                showDivider = true
            )
        ))

        // 1.5 试用期（可编辑）
        workItems.add(WorkInfoItem(
            WorkInfoItemType.EDITABLE_INFO,
            EditableInfoData(
                title = "试用期（月）",
                content = workInfoVo.probationPeriodMonths?: "",
                fieldName = "probationPeriodMonths",
                maxLength = 2,
                inputType = 2,
            )
        ))

        // 1.6 转正日期（可选择）
        workItems.add(WorkInfoItem(
            WorkInfoItemType.SELECTABLE_INFO,
            SelectableInfoData(
                title = "转正日期",
                content = workInfoVo.regularizationDate ?: "",
                fieldName = "regularizationDate",
                isClickable = true
            )
        ))

        // 1.7 转正状态（普通标题信息）
        workItems.add(WorkInfoItem(
            WorkInfoItemType.TITLE_INFO,
            WorkTitleInfoData(
                title = "转正状态",
                info = getRegularStatusText(workInfoVo.regularStatus),
                showDivider = true
            )
        ))

        // 1.8 工作地点（可选择）
        workItems.add(WorkInfoItem(
            WorkInfoItemType.SELECTABLE_INFO,
            SelectableInfoData(
                title = "工作地点",
                content = workInfoVo.lawFirmAddress ?: "",
                fieldName = "workLocation",
                isClickable = true
            )
        ))

        // 1.9 直属上级（可选择）
        workItems.add(WorkInfoItem(
            WorkInfoItemType.SELECTABLE_INFO,
            SelectableInfoData(
                title = "直属上级",
                content = workInfoVo.directSupervisorName ?: "",
                fieldName = "directSupervisorName",
                isClickable = true
            )
        ))

        // 1.10 人员类型（可选择）
        workItems.add(WorkInfoItem(
            WorkInfoItemType.SELECTABLE_INFO,
            SelectableInfoData(
                title = "人员类型",
                content = getPersonnelTypeLabel(workInfoVo.personnelType, personnelTypeList),
                fieldName = "personnelType",
                isClickable = true,
                showDivider = true
            )
        ))

        // Only editable, selectable and remarks rows carry a fieldName; title rows show computed
        // text only. Null strings from the record become empty text. The location row is keyed
        // workLocation although its text comes from lawFirmAddress.
        infoSections.add(WorkInfoSection(type = WorkInfoSectionType.JOB_INFO,
            header = "工作信息",
            items = workItems))

        // ========== 区域2: 备注信息 ==========
        val remarksItems = mutableListOf<WorkInfoItem>()
        // Remarks form their own section as a single optional row capped at 200 characters.
        remarksItems.add(WorkInfoItem(
            WorkInfoItemType.REMARKS_INFO,
            RemarksInfoData(
                title = "备注",
                content = workInfoVo.remarks?: "",
                fieldName = "remarks",
                maxLength = 200,
                isRequired = false
            )
        ))

        // The remarks section is given no header, unlike the job section.
        infoSections.add(WorkInfoSection(type = WorkInfoSectionType.REMARKS_INFO,
            header = null,
            items = remarksItems))

        // For a non-null record the result holds two sections, even when every field is empty.
        return infoSections
    }

}
