/*
 * Turns an employee detail response into the ordered list of display sections for a detail screen,
 * where each section is a header plus a flat list of typed items. buildSections is the entry
 * point. It builds a top card row, then an optional departure section, then job, personal, bank,
 * ID, education, work, emergency, family and attachment sections in a fixed order. Most text
 * fields fall back to the placeholder "- -" when they are missing or empty. Dictionary codes
 * arrive as strings and the format helpers at the bottom map them to labels. Repeated records such
 * as bank cards or family members are flattened through toPositionedItems, which tags rows with a
 * CellPosition and divider flags.
 */
package app.files

import com.cyvevo.talents.R
import com.cyvevo.talents.bean.AttachmentInfoData
import com.cyvevo.talents.bean.CellPosition
import com.cyvevo.talents.bean.ContentInfoData
import com.cyvevo.talents.bean.EduExperience
import com.cyvevo.talents.bean.EmployeeDetailItem
import com.cyvevo.talents.bean.EmployeeDetailItemType
import com.cyvevo.talents.bean.EmployeeDetailResponse
import com.cyvevo.talents.bean.EmployeeDetailSection
import com.cyvevo.talents.bean.EmployeeDetailSectionType
import com.cyvevo.talents.bean.EmployeeInfoData
import com.cyvevo.talents.bean.EmployeeStatus
import com.cyvevo.talents.bean.EmployeeWorkExperience
import com.cyvevo.talents.bean.EmptyInfoData
import com.cyvevo.talents.bean.HrEmployeeEntryVo
import com.cyvevo.talents.bean.HrEmployeeInfoVo
import com.cyvevo.talents.bean.StatusInfoData
import com.cyvevo.talents.bean.TitleInfoData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Holds no state, so its functions can be called in any order. The only outside inputs are the
 * current time and the default locale, which the date and size helpers read.
 */
object EmployeeDetailBuilder {

    /**
     * employeeIndex only changes the two summary lines on the employee card. Either info or entry
     * may be null, and every builder called here accepts null and then produces placeholder rows
     * or an EMPTY_INFO item.
     */
    fun buildSections(response: EmployeeDetailResponse, employeeIndex: Int): List<EmployeeDetailSection> {
        val info = response.employeeInfo
        val entry = response.employeeEntry
        val sections = mutableListOf<EmployeeDetailSection>()

        // The pair becomes des0 and des1 of the employee card below; buildHeaderSummary decides
        // whether it holds entry-date and form text or department and personnel-type text.
        val (infoTitle, infoContent) = buildHeaderSummary(employeeIndex, info, entry)

        // 顶部组：员工信息卡 + 状态信息卡
        val topRowItems = mutableListOf<EmployeeDetailItem>()
        // The card prefers info.name over entry.name, the reverse of the personal section. The
        // avatar falls back to an empty string rather than "- -".
        topRowItems.add(
            EmployeeDetailItem(
                type = EmployeeDetailItemType.EMPLOYEE_INFO,
                data = EmployeeInfoData(
                    name = info?.name ?: entry?.name ?: "- -",
                    department = info?.deptName ?: "- -",
                    employeeType = formatPersonnelType(info?.personnelType),
                    avatarUrl = info?.avatarUrl ?: "",
                    statusTag = toEmployeeStatus(info?.status),
                    statusIconRes = getStatusIconRes(info),
                    des0 = infoTitle,
                    des1 = infoContent
                )
            )
        )
        // The status card exists only in the cases hasStatusInfo accepts, so the TOP section holds
        // either one item or two.
        if (hasStatusInfo(info)) {
            topRowItems.add(
                EmployeeDetailItem(
                    type = EmployeeDetailItemType.STATUS_INFO,
                    data = buildStatusInfo(info)
                )
            )
        }
        sections.add(
            EmployeeDetailSection(
                type = EmployeeDetailSectionType.TOP,
                header = null,
                items = topRowItems
            )
        )

        // A departure section is inserted only for status 4 or 5, the codes formatEmployeeStatus
        // labels 待离职 and 已离职. The result therefore has 11 sections for those statuses and 10
        // otherwise.
        val statusValue = info?.status?.toIntOrNull()
        if (statusValue == 4 || statusValue == 5) {
            sections.add(buildDepartureSection(info))
        }
        // The remaining sections are added unconditionally and in this order, which is the order
        // the list is displayed in.
        sections.add(buildJobSection(info))
        sections.add(buildPersonalSection(entry, info))
        sections.add(buildBankSection(entry))
        sections.add(buildIdSection(entry))
        sections.add(buildEducationSection(entry))
        sections.add(buildWorkSection(entry))
        sections.add(buildEmergencySection(entry))
        sections.add(buildFamilySection(entry))
        sections.add(buildAttachmentSection(entry))

        return sections
    }

    /**
     * Example: index 0 with an empty entryDate and entry.id "17" gives ("- -", "已提交登记表"). Index 1
     * with a null deptName and personnelType "2" gives ("- -", "实习").
     */
    fun buildHeaderSummary(
        employeeIndex: Int,
        info: HrEmployeeInfoVo?,
        entry: HrEmployeeEntryVo?
    ): Pair<String, String> {
        return when {
            employeeIndex == 0 -> {
                val onboardDate = info?.entryDate ?: ""
                val title = if (onboardDate.isNotEmpty()) "${onboardDate}入职" else "- -"
                // The registration form counts as submitted whenever the entry record has a
                // non-empty id; no other entry field is checked.
                val hasForm = !entry?.id.isNullOrEmpty()
                val content = if (hasForm) "已提交登记表" else "未提交登记表"
                title to content
            }
            else -> {
                // Only a null deptName becomes "- -" here. An empty string is passed through
                // unchanged because there is no takeIf.
                val department = info?.deptName ?: "- -"
                val team = formatPersonnelType(info?.personnelType)
                department to team
            }
        }
    }

    /**
     * Status 3 is the only code whose icon also depends on regularStatus. Status 4 and unparsable
     * values share the default icon with status 2.
     */
    fun getStatusIconRes(info: HrEmployeeInfoVo?): Int {
        return when (info?.status?.toIntOrNull()) {
            1 -> R.mipmap.riyuanxinxi_daiyanghzt_ic
            2 -> R.mipmap.riyuanxinxi_moren_ic
            3 -> if (info?.regularStatus?.toIntOrNull() == 1) R.mipmap.riyuanxinxi_zhengzh_ic else R.mipmap.riyuanxinxi_daiyouzh_ic
            5 -> R.mipmap.riyuanxinxi_yilizhi_ic
            else -> R.mipmap.riyuanxinxi_moren_ic
        }
    }
    /**
     * True exactly in the cases where buildStatusInfo takes its special branches. Example: status
     * "3" with regularStatus "1" gives false, so no status card is shown.
     */
    fun hasStatusInfo(info: HrEmployeeInfoVo?): Boolean {
        val status = info?.status?.toIntOrNull()
        val regularStatus = info?.regularStatus?.toIntOrNull()
        return status == 4 || (status == 3 && (regularStatus == 0 || regularStatus == 2))
    }

    /**
     * Builds the second top card. Status 3 with regularStatus 0 or 2 gives the
     * pending-regularisation card. Status 4 gives the pending-departure card. Every other case
     * falls back to the plain status label and its icon.
     */
    fun buildStatusInfo(info: HrEmployeeInfoVo?): StatusInfoData {
        val status = info?.status?.toIntOrNull()
        return when (status) {
            3 -> {
                val regularStatus = info?.regularStatus?.toIntOrNull()
                when (regularStatus) {
                    0, 2 -> {
                        // The planned date comes from regularizationDate. Its presence only
                        // changes the short status text and not the other fields.
                        val date = info?.regularizationDate ?: ""
                        val content = if (date.isNotEmpty()) {
                            "待转正：计划 ${date} 转正"
                        } else {
                            "待转正"
                        }
                        StatusInfoData(
                            status = content,
                            iconRes = R.mipmap.riyuanxinxi_daizhuangz_ic,
                            statusType = "待转正",
                            date = date,
                            description = "计划 ${date} 转正"
                        )
                    }
                    else -> StatusInfoData(
                        status = "已转正",
                        iconRes = R.mipmap.riyuanxinxi_zhengzh_ic,
                        statusType = "已转正",
                        date = "",
                        description = ""
                    )
                }
            }
            // The pending-departure card uses leaveDate and the leave type label from
            // formatLeaveType. A missing key is passed as an empty string, which maps to an empty
            // label.
            4 -> {
                val date = info?.leaveDate ?: ""
                val typeText = formatLeaveType(info?.leaveTypeDictKey ?: "")
                // Example: date "D" with key "1" gives "待离职：计划 D 主动离职". Date "D" with key "7" has
                // an empty type label, so it gives "待离职：计划 D 离职". An empty date gives just "待离职".
                val content = if (date.isNotEmpty() && typeText.isNotEmpty()) {
                    "待离职：计划 ${date} ${typeText}离职"
                } else if (date.isNotEmpty()) {
                    "待离职：计划 ${date} 离职"
                } else {
                    "待离职"
                }
                StatusInfoData(
                    status = content,
                    iconRes = R.mipmap.riyuanxinxi_daiyangzt_ic,
                    statusType = "待离职",
                    date = date,
                    description = "计划 ${date} ${typeText}离职"
                )
            }
            else -> StatusInfoData(
                status = formatEmployeeStatus(info),
                iconRes = getStatusIconRes(info),
                statusType = "",
                date = "",
                description = ""
            )
        }
    }

    /**
     * The section has eleven label and value rows made by toTitleItems, so every row is ONLY_ONE
     * with a bottom divider, followed by one remark block.
     */
    fun buildJobSection(info: HrEmployeeInfoVo?): EmployeeDetailSection {
        val items = listOf(
            "人员状态" to formatEmployeeStatus(info),
            "工作邮箱" to (info?.email?.takeIf { it.isNotEmpty() } ?: "- -"),
            "部门" to (info?.deptName?.takeIf { it.isNotEmpty() } ?: "- -"),
            "职务" to (info?.position?.takeIf { it.isNotEmpty() } ?: "- -"),
            "入职时间" to (info?.entryDate?.takeIf { it.isNotEmpty() } ?: "- -"),
            "试用期（月）" to (info?.probationPeriodMonths ?: "- -"),
            "转正日期" to (info?.regularizationDate?.takeIf { it.isNotEmpty() } ?: "- -"),
            "转正状态" to formatRegularStatus(info?.regularStatus),
            "工作地点" to (info?.lawFirmAddress?.takeIf { it.isNotEmpty() } ?: "- -"),
            "直属上级" to (info?.directSupervisorName?.takeIf { it.isNotEmpty() } ?: "- -"),
            "人员类型" to formatPersonnelType(info?.personnelType)
        ).toTitleItems()

        // Remarks are kept out of the title rows and appended last as a CONTENT_INFO item, with "-
        // -" for a null or empty value.
        val remarks = info?.remarks?.takeIf { it.isNotEmpty() } ?: "- -"
        val remarkItem = EmployeeDetailItem(
            type = EmployeeDetailItemType.CONTENT_INFO,
            data = ContentInfoData(
                title = "备注",
                content = remarks
            )
        )

        val allItems = items + listOf(remarkItem)
        return EmployeeDetailSection(
            type = EmployeeDetailSectionType.JOB_INFO,
            header = "工作信息",
            items = allItems
        )
    }

    /**
     * Built only by buildSections for status 4 or 5. The leave type goes through formatLeaveType,
     * while the leave reason key is shown as stored, with no mapping.
     */
    fun buildDepartureSection(info: HrEmployeeInfoVo?): EmployeeDetailSection {
        val items = listOf(
            "离职日期" to (info?.leaveDate?.takeIf { it.isNotEmpty() } ?: "- -"),
            "离职类型" to (info?.leaveTypeDictKey?.takeIf { it.isNotEmpty() }?.let { formatLeaveType(it) } ?: "- -"),
            "离职原因" to (info?.leaveReasonDictKey?.takeIf { it.isNotEmpty() } ?: "- -")
        ).toTitleItems()

        // The departure remark, like the job remark, is always the last item of its section.
        val remarks = info?.leaveRemarks?.takeIf { it.isNotEmpty() } ?: "- -"
        val remarkItem = EmployeeDetailItem(
            type = EmployeeDetailItemType.CONTENT_INFO,
            data = ContentInfoData(
                title = "离职备注",
                content = remarks
            )
        )

        val allItems = items + listOf(remarkItem)
        return EmployeeDetailSection(
            type = EmployeeDetailSectionType.DEPARTURE_INFO,
            header = "离职信息",
            items = allItems
        )
    }

    /**
     * Unknown or unparsable codes return an empty string rather than "- -". This lets
     * buildStatusInfo test the label with isNotEmpty when it picks its wording.
     */
    fun formatLeaveType(value: String): String {
        return when (value.toIntOrNull()) {
            1 -> "主动"
            2 -> "被动"
            3 -> "其他原因"
            else -> ""
        }
    }

    /**
     * The section has twenty-one rows. The name prefers entry over info, the opposite of the top
     * card. An empty entry.name is kept as is, because only null triggers the fallback.
     */
    fun buildPersonalSection(entry: HrEmployeeEntryVo?, info: HrEmployeeInfoVo?): EmployeeDetailSection {
        val items = listOf(
            "姓名" to (entry?.name ?: info?.name ?: "- -"),
            "别名" to (entry?.aliasName?.takeIf { it.isNotEmpty() } ?: "- -"),
            "性别" to formatGenderCode(entry?.gender),
            "手机号码" to if (entry?.phone.isNullOrEmpty()) {
                // The inner elvis only satisfies the nullable type; the isNullOrEmpty check just
                // before it has already excluded null.
                if (info?.phone.isNullOrEmpty()) "- -" else (info?.phone ?: "- -")
            } else {
                // This branch runs only when entry.phone is non-empty, so the "- -" here is never
                // the shown value.
                entry?.phone ?: "- -"
            },
            "个人邮箱" to if (entry?.email.isNullOrEmpty()) {
                if (info?.email.isNullOrEmpty()) "- -" else (info?.email ?: "- -")
            } else {
                entry?.email ?: "- -"
            },
            "出生日期" to (entry?.birthDate?.takeIf { it.isNotEmpty() } ?: "- -"),
            "年龄" to calcAge(entry?.birthDate),
            "户口类型" to (entry?.hukouType?.takeIf { it.isNotEmpty() } ?: "- -"),
            "民族" to (entry?.ethnicity?.takeIf { it.isNotEmpty() } ?: "- -"),
            "籍贯" to (entry?.nativePlaceName?.takeIf { it.isNotEmpty() } ?: "- -"),
            "户口所在地" to (entry?.hukouAddress?.takeIf { it.isNotEmpty() } ?: "- -"),
            "现居住地址" to (entry?.currentAddress?.takeIf { it.isNotEmpty() } ?: "- -"),
            "政治面貌" to (entry?.politicalStatus?.takeIf { it.isNotEmpty() } ?: "- -"),
            "婚姻状况" to (entry?.maritalStatus?.takeIf { it.isNotEmpty() } ?: "- -"),
            "首次参加工作日期" to (entry?.firstWorkDate?.takeIf { it.isNotEmpty() } ?: "- -"),
            "工龄" to calcWorkYears(entry?.firstWorkDate),
            "法律专业" to toYesNo(entry?.lawMajorFlag),
            "执业证号" to (entry?.workCard?.takeIf { it.isNotEmpty() } ?: "- -"),
            "档案存放编号" to (entry?.archiveStorageNumber?.takeIf { it.isNotEmpty() } ?: "- -"),
            "社保账号" to (entry?.socialSecurityAccount?.takeIf { it.isNotEmpty() } ?: "- -"),
            "公积金账号" to (entry?.housingFundAccount?.takeIf { it.isNotEmpty() } ?: "- -")
        ).toTitleItems()
        return EmployeeDetailSection(
            type = EmployeeDetailSectionType.PERSONAL_INFO,
            header = "个人信息",
            items = items
        )
    }

    /**
     * A null or empty card list yields a single EMPTY_INFO item. Otherwise each card contributes
     * three rows, and the per-card lists are flattened into one list.
     */
    fun buildBankSection(entry: HrEmployeeEntryVo?): EmployeeDetailSection {
        val bankList = entry?.bankCardInfo
        val items = if (bankList.isNullOrEmpty()) {
            listOf(
                EmployeeDetailItem(
                    type = EmployeeDetailItemType.EMPTY_INFO,
                    data = EmptyInfoData()
                )
            )
        } else {
            // Example: two cards give six items. The first card's three rows are FIRST, the second
            // card's are LAST, and only the last row of the second card has no bottom divider.
            bankList.mapIndexed { index, bank ->
                val rawItems = listOf(
                    "开户行" to (bank.openingBank?.takeIf { it.isNotEmpty() } ?: "- -"),
                    "开户人姓名" to (bank.bankAccountHolder?.takeIf { it.isNotEmpty() } ?: "- -"),
                    "银行卡号" to (bank.bankCardNumber?.takeIf { it.isNotEmpty() } ?: "- -")
                )
                // The card's index and the list size are passed so that all rows of one card share
                // the same CellPosition.
                rawItems.toPositionedItems(index, bankList.size)
            }.flatten()
        }
        return EmployeeDetailSection(
            type = EmployeeDetailSectionType.BANK_INFO,
            header = "银行卡信息",
            items = items
        )
    }

    /**
     * Works the same way as the bank section, with three rows per document. The expiry row goes
     * through formatExpiry so that a never-expires flag overrides the date.
     */
    fun buildIdSection(entry: HrEmployeeEntryVo?): EmployeeDetailSection {
        val idList = entry?.identityDocumentInfo
        val items = if (idList.isNullOrEmpty()) {
            listOf(
                EmployeeDetailItem(
                    type = EmployeeDetailItemType.EMPTY_INFO,
                    data = EmptyInfoData()
                )
            )
        } else {
            idList.mapIndexed { index, doc ->
                val rawItems = listOf(
                    "证件类型" to (doc.certificateType?.takeIf { it.isNotEmpty() } ?: "- -"),
                    "证件号" to (doc.certificateNumber?.takeIf { it.isNotEmpty() } ?: "- -"),
                    "有效期至" to formatExpiry(doc.neverExpiresFlag, doc.expiryDate)
                )
                rawItems.toPositionedItems(index, idList.size)
            }.flatten()
        }
        return EmployeeDetailSection(
            type = EmployeeDetailSectionType.ID_INFO,
            header = "证件信息",
            items = items
        )
    }

    /**
     * A null list and an empty list both end in a single EMPTY_INFO item: the let handles empty
     * and the trailing elvis handles null.
     */
    fun buildEducationSection(entry: HrEmployeeEntryVo?): EmployeeDetailSection {
        val items = entry?.eduExperience?.let { list ->
            if (list.isEmpty()) {
                listOf(
                    EmployeeDetailItem(
                        type = EmployeeDetailItemType.EMPTY_INFO,
                        data = EmptyInfoData()
                    )
                )
            } else {
                // Each record yields seven rows. Education level and the law-major flag go through
                // formatEducationLevel and formatLawMajorFlag; the other fields are shown as
                // stored.
                list.mapIndexed { index: Int, edu: EduExperience ->
                    val rawItems = listOf(
                        "学历" to formatEducationLevel(edu.educationLevel),
                        "学校" to (edu.school?.takeIf { it.isNotEmpty() } ?: "- -"),
                        "开始日期" to (edu.startDate?.takeIf { it.isNotEmpty() } ?: "- -"),
                        "结束日期" to (edu.endDate?.takeIf { it.isNotEmpty() } ?: "- -"),
                        "专业" to (edu.major?.takeIf { it.isNotEmpty() } ?: "- -"),
                        "学位" to (edu.degree?.takeIf { it.isNotEmpty() } ?: "- -"),
                        "是否为法律专业" to formatLawMajorFlag(edu.lawMajorFlag)
                    )
                    rawItems.toPositionedItems(index, list.size)
                }.flatten()
            }
        } ?: listOf(
            EmployeeDetailItem(
                type = EmployeeDetailItemType.EMPTY_INFO,
                data = EmptyInfoData()
            )
        )
        return EmployeeDetailSection(
            type = EmployeeDetailSectionType.EDUCATION_INFO,
            header = "教育经历",
            items = items
        )
    }

    /**
     * Same null and empty handling as education. Each record adds a CONTENT_INFO work-description
     * block after its five title rows.
     */
    fun buildWorkSection(entry: HrEmployeeEntryVo?): EmployeeDetailSection {
        val items = entry?.workExperience?.let { list ->
            if (list.isEmpty()) {
                listOf(
                    EmployeeDetailItem(
                        type = EmployeeDetailItemType.EMPTY_INFO,
                        data = EmptyInfoData()
                    )
                )
            } else {
                list.mapIndexed { index: Int, work: EmployeeWorkExperience ->
                    val rawItems = listOf(
                        "公司" to (work.company?.takeIf { it.isNotEmpty() } ?: "- -"),
                        "部门" to (work.department?.takeIf { it.isNotEmpty() } ?: "- -"),
                        "职务" to (work.position?.takeIf { it.isNotEmpty() } ?: "- -"),
                        "开始日期" to (work.startDate?.takeIf { it.isNotEmpty() } ?: "- -"),
                        "结束日期" to (work.endDate?.takeIf { it.isNotEmpty() } ?: "- -")
                    )
                    // Positions come from toPositionedItems, so in the last record the end-date
                    // row has no bottom divider.
                    val mainRowItems = rawItems.toPositionedItems(index, list.size)
                    // showDivider is false only for the last record's description. With two
                    // records, the first description shows a divider and the second does not.
                    val contentItem = EmployeeDetailItem(
                        type = EmployeeDetailItemType.CONTENT_INFO,
                        data = ContentInfoData(
                            title = "工作内容",
                            content = work.workDescription?.takeIf { it.isNotEmpty() } ?: "- -",
                            showDivider = index < list.size - 1,
                        )
                    )
                    // Each record contributes six items, so n records give 6n items in record
                    // order.
                    mainRowItems + listOf(contentItem)
                }.flatten()
            }
        } ?: listOf(
            EmployeeDetailItem(
                type = EmployeeDetailItemType.EMPTY_INFO,
                data = EmptyInfoData()
            )
        )
        return EmployeeDetailSection(
            type = EmployeeDetailSectionType.WORK_EXPERIENCE_INFO,
            header = "工作经历",
            items = items
        )
    }

    /**
     * Five rows per member. Gender uses formatGenderText, which matches the exact string, so "01"
     * shows "- -" here but would map to a label in formatGenderCode.
     */
    fun buildFamilySection(entry: HrEmployeeEntryVo?): EmployeeDetailSection {
        val familyList = entry?.familyMember
        val items = if (familyList.isNullOrEmpty()) {
            listOf(
                EmployeeDetailItem(
                    type = EmployeeDetailItemType.EMPTY_INFO,
                    data = EmptyInfoData()
                )
            )
        } else {
            familyList.mapIndexed { index, member ->
                val rawItems = listOf(
                    "姓名" to (member.name?.takeIf { it.isNotEmpty() } ?: "- -"),
                    "关系" to (member.relationship?.takeIf { it.isNotEmpty() } ?: "- -"),
                    "性别" to formatGenderText(member.gender),
                    "出生日期" to (member.birthDate?.takeIf { it.isNotEmpty() } ?: "- -"),
                    "联系电话" to (member.phone?.takeIf { it.isNotEmpty() } ?: "- -")
                )
                rawItems.toPositionedItems(index, familyList.size)
            }.flatten()
        }
        return EmployeeDetailSection(
            type = EmployeeDetailSectionType.FAMILY_MEMBER_INFO,
            header = "家庭成员",
            items = items
        )
    }

    /**
     * Three rows per contact, with the same EMPTY_INFO fallback and positioning as the bank
     * section.
     */
    fun buildEmergencySection(entry: HrEmployeeEntryVo?): EmployeeDetailSection {
        val contactList = entry?.emergencyContact
        val items = if (contactList.isNullOrEmpty()) {
            listOf(
                EmployeeDetailItem(
                    type = EmployeeDetailItemType.EMPTY_INFO,
                    data = EmptyInfoData()
                )
            )
        } else {
            contactList.mapIndexed { index, contact ->
                val rawItems = listOf(
                    "姓名" to (contact.name?.takeIf { it.isNotEmpty() } ?: "- -"),
                    "关系" to (contact.relationship?.takeIf { it.isNotEmpty() } ?: "- -"),
                    "联系电话" to (contact.phone?.takeIf { it.isNotEmpty() } ?: "- -")
                )
                rawItems.toPositionedItems(index, contactList.size)
            }.flatten()
        }
        return EmployeeDetailSection(
            type = EmployeeDetailSectionType.EMERGENCY_CONTACT_INFO,
            header = "紧急联系人",
            items = items
        )
    }

    /**
     * Builds a flat attachment list in fixed order: ID front, ID back, photo, then the education,
     * degree, resignation and reward certificate groups. CellPosition is assigned afterwards
     * across the whole list.
     */
    fun buildAttachmentSection(entry: HrEmployeeEntryVo?): EmployeeDetailSection {
        // 先构建所有 list item
        val rawAttachments = mutableListOf<AttachmentInfoData>()

        // 身份证（人像面）
        val idFront = entry?.idCardFrontUrl
        // The three single attachments are always added, even when the file object is null.
        // hasFile depends only on fileName. A null size still formats as "0.00KB".
        rawAttachments.add(AttachmentInfoData(
            title = "身份证（人像面）",
            fileName = idFront?.fileName?.takeIf { it.isNotEmpty() } ?: "",
            fileSize = formatFileSize(idFront?.fileSize),
            hasFile = !idFront?.fileName.isNullOrEmpty(),
            imageUrl = idFront?.fileUrl ?: ""
        ))

        // 身份证（国徽面）
        val idBack = entry?.idCardBackUrl
        rawAttachments.add(AttachmentInfoData(
            title = "身份证（国徽面）",
            fileName = idBack?.fileName?.takeIf { it.isNotEmpty() } ?: "",
            fileSize = formatFileSize(idBack?.fileSize),
            hasFile = !idBack?.fileName.isNullOrEmpty(),
            imageUrl = idBack?.fileUrl ?: ""
        ))

        // 证件照
        val photo = entry?.profilePhotoUrl
        rawAttachments.add(AttachmentInfoData(
            title = "证件照",
            fileName = photo?.fileName?.takeIf { it.isNotEmpty() } ?: "",
            fileSize = formatFileSize(photo?.fileSize),
            hasFile = !photo?.fileName.isNullOrEmpty(),
            imageUrl = photo?.fileUrl ?: ""
        ))

        // 学历证书（多个），没有带文件名的文件时显示占位
        val eduCerts = entry?.educationCertificateUrls
        // A group collapses to one placeholder entry when its list is null, empty, or has no entry
        // with a file name. Otherwise one entry is added per named file, and unnamed entries are
        // skipped.
        if (eduCerts.isNullOrEmpty() || !eduCerts.any { !it.fileName.isNullOrEmpty() }) {
            rawAttachments.add(AttachmentInfoData("学历证书", "", "", false, ""))
        } else {
            // The first and last flags use the index in the full list, including skipped unnamed
            // entries. For [unnamed, A, B], A has isFirstInCollection false and B has
            // isLastInCollection true.
            eduCerts.forEachIndexed { i, cert ->
                if (!cert.fileName.isNullOrEmpty()) {
                    rawAttachments.add(AttachmentInfoData(
                        title = "学历证书", fileName = cert.fileName ?: "",
                        fileSize = formatFileSize(cert.fileSize),
                        hasFile = true, imageUrl = cert.fileUrl ?: "",
                        isCollectionItem = true,
                        isFirstInCollection = i == 0, isLastInCollection = i == eduCerts.size - 1
                    ))
                }
            }
        }

        // 学位证书（多个）
        val degCerts = entry?.diplomaUrls
        // Degree certificates follow the same placeholder and per-file rules as education
        // certificates, with their own first and last flags.
        if (degCerts.isNullOrEmpty() || !degCerts.any { !it.fileName.isNullOrEmpty() }) {
            rawAttachments.add(AttachmentInfoData("学位证书", "", "", false, ""))
        } else {
            degCerts.forEachIndexed { i, cert ->
                if (!cert.fileName.isNullOrEmpty()) {
                    rawAttachments.add(AttachmentInfoData(
                        title = "学位证书", fileName = cert.fileName ?: "",
                        fileSize = formatFileSize(cert.fileSize),
                        hasFile = true, imageUrl = cert.fileUrl ?: "",
                        isCollectionItem = true,
                        isFirstInCollection = i == 0, isLastInCollection = i == degCerts.size - 1
                    ))
                }
            }
        }

        // 离职证明（多个）
        val resignCerts = entry?.resignationCertificateUrls
        // Resignation certificates follow the same rules and come after the degree group in the
        // list.
        if (resignCerts.isNullOrEmpty() || !resignCerts.any { !it.fileName.isNullOrEmpty() }) {
            rawAttachments.add(AttachmentInfoData("离职证明", "", "", false, ""))
        } else {
            resignCerts.forEachIndexed { i, cert ->
                if (!cert.fileName.isNullOrEmpty()) {
                    rawAttachments.add(AttachmentInfoData(
                        title = "离职证明", fileName = cert.fileName ?: "",
                        fileSize = formatFileSize(cert.fileSize),
                        hasFile = true, imageUrl = cert.fileUrl ?: "",
                        isCollectionItem = true,
                        isFirstInCollection = i == 0, isLastInCollection = i == resignCerts.size - 1
                    ))
                }
            }
        }

        // 奖励证明（多个）
        val rewardCerts = entry?.rewardCertificateUrls
        // Reward certificates are the last group, so their final named entry or placeholder
        // becomes the LAST cell of the section.
        if (rewardCerts.isNullOrEmpty() || !rewardCerts.any { !it.fileName.isNullOrEmpty() }) {
            rawAttachments.add(AttachmentInfoData("奖励证明", "", "", false, ""))
        } else {
            rewardCerts.forEachIndexed { i, cert ->
                if (!cert.fileName.isNullOrEmpty()) {
                    rawAttachments.add(AttachmentInfoData(
                        title = "奖励证明", fileName = cert.fileName ?: "",
                        fileSize = formatFileSize(cert.fileSize),
                        hasFile = true, imageUrl = cert.fileUrl ?: "",
                        isCollectionItem = true,
                        isFirstInCollection = i == 0, isLastInCollection = i == rewardCerts.size - 1
                    ))
                }
            }
        }

        // 根据总数计算每个 item 的 CellPosition
        val items = if (rawAttachments.isEmpty()) {
            listOf(EmployeeDetailItem(type = EmployeeDetailItemType.EMPTY_INFO, data = EmptyInfoData()))
        } else {
            // Positions depend only on the index in the combined list. With three singles and four
            // placeholders there are seven items: index 0 is FIRST, index 6 is LAST, and 1 to 5
            // are CENTER.
            rawAttachments.mapIndexed { index, data ->
                val position = when {
                    rawAttachments.size == 1 -> CellPosition.ONLY_ONE
                    index == 0 -> CellPosition.FIRST
                    index == rawAttachments.size - 1 -> CellPosition.LAST
                    else -> CellPosition.CENTER
                }
                // copy keeps every other field, including the per-group collection flags, and
                // replaces only position.
                EmployeeDetailItem(
                    type = EmployeeDetailItemType.ATTACHMENT_INFO,
                    data = data.copy(position = position)
                )
            }
        }

        return EmployeeDetailSection(
            type = EmployeeDetailSectionType.ATTACHMENT_INFO,
            header = "资料附件",
            items = items
        )
    }


    /**
     * Parses yyyy-MM-dd in the default locale; a parse failure is caught and gives "- -". Years
     * are the millisecond difference divided by a 365-day year, truncated. A gap of 10,000 days
     * gives "27岁", and a date 100 days in the future gives "0岁".
     */
    fun calcAge(birthDateStr: String?): String {
        if (birthDateStr.isNullOrEmpty()) return "- -"
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val birthDate = sdf.parse(birthDateStr)
            val today = Calendar.getInstance().time
            if (birthDate == null) return "- -"
            val diff = today.time - birthDate.time
            val years = diff / (1000L * 60 * 60 * 24 * 365)
            "${years}岁"
        } catch (_: Exception) { "- -" }
    }

    /**
     * Uses the same formula as calcAge but applies it to the first work date and appends 年. Null,
     * empty or unparsable input gives "- -".
     */
    fun calcWorkYears(firstWorkDateStr: String?): String {
        if (firstWorkDateStr.isNullOrEmpty()) return "- -"
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val firstDate = sdf.parse(firstWorkDateStr)
            val today = Calendar.getInstance().time
            if (firstDate == null) return "- -"
            val diff = today.time - firstDate.time
            val years = diff / (1000L * 60 * 60 * 24 * 365)
            "${years}年"
        } catch (_: Exception) { "- -" }
    }

    /**
     * The defaults describe a standalone row: ONLY_ONE, bottom divider shown, not the start of a
     * group. This is what toTitleItems relies on.
     */
    fun createTitleInfo(
        title: String,
        value: String,
        position: CellPosition = CellPosition.ONLY_ONE,
        isShowBottomDivider: Boolean = true,
        isNewGroupStart: Boolean = false
    ):TitleInfoData{
        return TitleInfoData(title, value, position, isShowBottomDivider,isNewGroupStart)
    }

    /**
     * Every row gets the createTitleInfo defaults, so no grouping is drawn. It is used for
     * single-record sections such as job, departure and personal.
     */
    fun List<Pair<String, String>>.toTitleItems(): List<EmployeeDetailItem> {
        return map { (title, value) ->
            EmployeeDetailItem(
                type = EmployeeDetailItemType.TITLE_INFO,
                data = createTitleInfo(title, value)
            )
        }
    }

    /**
     * index is the record's position among total records, and i is the row within the record.
     * Example with three records of three rows: record 0 rows are FIRST, record 1 rows are CENTER,
     * and record 2 rows are LAST. Only record 2 row 2 drops its divider, and rows 0 of records 1
     * and 2 start new groups.
     */
    fun List<Pair<String, String>>.toPositionedItems(index: Int, total: Int): List<EmployeeDetailItem> {
        return mapIndexed { i, (title, value) ->
            val position = when {
                total == 1 -> CellPosition.ONLY_ONE
                index == 0 -> CellPosition.FIRST
                index == total - 1 -> CellPosition.LAST
                else -> CellPosition.CENTER
            }
            // 最后一组的最后一条不显示分割线（isShowBottomDivider = false）
            val isShowBottomDivider = !(index == total - 1 && i == size - 1)
            // 组内第一条（index > 0 且 i == 0）为新组起始
            val isNewGroupStart = (i == 0 && index > 0)
            EmployeeDetailItem(
                type = EmployeeDetailItemType.TITLE_INFO,
                data = createTitleInfo(title, value, position, isShowBottomDivider,isNewGroupStart)
            )
        }
    }

    // 格式化文件大小（KB / MB）
    fun formatFileSize(fileSize: String?): String {
        // A null or non-numeric size becomes 0 bytes and shows as "0.00KB". "512" gives 0.50KB,
        // and "1572864" is 1536 KB, which is at least 1024, so it shows 1.50MB. String.format uses
        // the default locale, so the decimal separator can differ.
        val bytes = fileSize?.toLongOrNull() ?: 0L
        val kb = bytes / 1024.0
        return if (kb >= 1024.0) {
            val mb = kb / 1024.0
            String.format("%.2fMB", mb)
        } else {
            String.format("%.2fKB", kb)
        }
    }

    // ===== 枚举转换 =====

    fun toEmployeeStatus(value: String?): EmployeeStatus {
        // Matches exact strings, unlike the formatters that parse integers, so "03" maps to
        // UNKNOWN. Codes 2 and 3 both map to ENTRY.
        return when (value) {
            "1" -> EmployeeStatus.PENDING_ENTRY
            "2" -> EmployeeStatus.ENTRY
            "3" -> EmployeeStatus.ENTRY
            "4" -> EmployeeStatus.PENDING_LEAVE
            "5" -> EmployeeStatus.LEFT
            else -> EmployeeStatus.UNKNOWN
        }
    }

    // ===== 字典格式化 =====

    fun formatEmployeeStatus(info: HrEmployeeInfoVo?): String {
        // Used for the job section's status row and for the fallback status card, so both show the
        // same label for the same code.
        return when (info?.status?.toIntOrNull()) {
            1 -> "待入职"
            2 -> "已取消入职"
            3 -> "正常"
            4 -> "待离职"
            5 -> "已离职"
            else -> "- -"
        }
    }

    /**
     * Shared by the top card, the header summary for later indexes and the job section. Codes
     * outside 1 to 6 show "- -".
     */
    fun formatPersonnelType(value: String?): String {
        return when (value?.toIntOrNull()) {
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
     * Codes 0 and 2 are the values for which hasStatusInfo and buildStatusInfo show the
     * pending-regularisation card.
     */
    fun formatRegularStatus(value: String?): String {
        return when (value?.toIntOrNull()) {
            0 -> "待转正"
            1 -> "已转正"
            2 -> "超期待转正"
            else -> "- -"
        }
    }

    /**
     * Parses the code as an integer before matching, so "01" still maps to 男.
     */
    fun formatGenderCode(value: String?): String {
        return when (value?.toIntOrNull()) {
            1 -> "男"
            2 -> "女"
            3 -> "保密"
            else -> "- -"
        }
    }

    /**
     * Same labels as formatGenderCode, but compares the raw string, so only "1", "2" and "3"
     * match.
     */
    fun formatGenderText(value: String?): String {
        return when (value) {
            "1" -> "男"
            "2" -> "女"
            "3" -> "保密"
            else -> "- -"
        }
    }

    /**
     * Codes 1 to 9 map to education labels; null, unparsable or other codes show "- -".
     */
    fun formatEducationLevel(value: String?): String {
        return when (value?.toIntOrNull()) {
            1 -> "博士"
            2 -> "硕士"
            3 -> "本科"
            4 -> "大专"
            5 -> "高中"
            6 -> "中专"
            7 -> "初中"
            8 -> "小学"
            9 -> "其他"
            else -> "- -"
        }
    }

    /**
     * Exact string match on "0" and "1"; any other value, including null, shows "- -".
     */
    fun toYesNo(value: String?): String {
        return when (value) {
            "0" -> "否"
            "1" -> "是"
            else -> "- -"
        }
    }

    /**
     * Parses to an integer first, so it also accepts forms such as "01", which toYesNo would not.
     */
    fun formatLawMajorFlag(value: String?): String {
        return when (value?.toIntOrNull()) {
            0 -> "否"
            1 -> "是"
            else -> "- -"
        }
    }

    /**
     * A never-expires flag that parses to 1 overrides any date. Otherwise the expiry date is shown
     * as stored, and only a null date becomes "- -".
     */
    fun formatExpiry(neverExpires: String?, expiryDate: String?): String {
        val neverValue = neverExpires?.toIntOrNull()
        return if (neverValue == 1) "长期有效" else (expiryDate ?: "- -")
    }

}
