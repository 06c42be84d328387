package app.files

import com.cyvevo.talents.bean.DictItem
import com.cyvevo.talents.bean.HrEmployeeEntryVo
import com.cyvevo.talents.bean.HrEmployeeInfoVo
import com.cyvevo.talents.bean.PersonalEditableInfoData
import com.cyvevo.talents.bean.PersonalInfoItem
import com.cyvevo.talents.bean.PersonalInfoItemType
import com.cyvevo.talents.bean.PersonalInfoSection
import com.cyvevo.talents.bean.PersonalInfoSectionType
import com.cyvevo.talents.bean.PersonalSelectableInfoData
import com.cyvevo.talents.bean.PersonalTitleInfoData

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * A stateless object. Each call builds new lists, so returned results are not shared between
 * calls.
 */
object PersonalInfoFactory {

    /**
     * 格式化年龄
     */
    fun formatAge(birthDate: String?): String {
        // Null or empty input never reaches the parser. It shows "--", the same placeholder used
        // for parse failures.
        if (birthDate.isNullOrEmpty()) return "--"
        return try {
            // A new SimpleDateFormat is built on each call, so no formatter instance is shared
            // between calls.
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            // A text that cannot be read as yyyy-MM-dd throws ParseException, which the catch
            // below turns into "--". A null result takes the same path.
            val birth = sdf.parse(birthDate) ?: return "--"
            val now = Calendar.getInstance()
            val birthCal = Calendar.getInstance().apply { time = birth }
            
            var age = now.get(Calendar.YEAR) - birthCal.get(Calendar.YEAR)
            // The year difference is reduced by one when today's day of year is still before the
            // birth day of year. For example, born 1990-06-15 and today 2024-03-01 gives 2024 -
            // 1990 = 34, then 33 because the birthday has not yet come this year.
            if (now.get(Calendar.DAY_OF_YEAR) < birthCal.get(Calendar.DAY_OF_YEAR)) {
                age--
            }
            // A date later than today gives a negative count, which is shown as "--" rather than a
            // negative age.
            if (age >= 0) "${age}岁" else "--"
        } catch (e: Exception) {
            "--"
        }
    }

    /**
     * 格式化工龄
     */
    fun formatWorkYears(firstWorkDate: String?): String {
        if (firstWorkDate.isNullOrEmpty()) return "--"
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val firstWork = sdf.parse(firstWorkDate) ?: return "--"
            val now = Calendar.getInstance()
            val workCal = Calendar.getInstance().apply { time = firstWork }
            
            var years = now.get(Calendar.YEAR) - workCal.get(Calendar.YEAR)
            // The same one-year reduction as in formatAge. For example, first work 2015-09-01 and
            // today 2024-05-20 gives 9, then 8.
            if (now.get(Calendar.DAY_OF_YEAR) < workCal.get(Calendar.DAY_OF_YEAR)) {
                years--
            }
            // A first work date later than today shows "--" instead of a negative number of years.
            if (years >= 0) "${years}年" else "--"
        } catch (e: Exception) {
            "--"
        }
    }



    /**
     * 获取性别显示值
     */
    fun getGenderLabel(gender: String?, genderList: List<DictItem>): String {
        // A null or empty code gives "" without searching the dictionary.
        if (gender.isNullOrEmpty()) return ""
        // A dictionary entry takes precedence over the built-in "0"/"1" mapping. A matching entry
        // with a null label gives "" and does not fall back.
        val dictItem = genderList.find { it.dictValue == gender }
        if (dictItem != null) return dictItem.dictLabel ?: ""
        // This fallback is used only when no dictionary entry matches. Codes other than "0" and
        // "1" give "".
        return when (gender) {
            "0" -> "男"
            "1" -> "女"
            else -> ""
        }
    }

    /**
     * 获取是/否显示值
     */
    fun getYesNoLabel(value: String?): String {
        // Only "1" and "0" are mapped. Null and any other value give "".
        return when (value) {
            "1" -> "是"
            "0" -> "否"
            else -> ""
        }
    }

    /**
     * 构建个人信息分组数据
     * @param data HrEmployeeEntryVo 员工入职信息
     * @param info HrEmployeeInfoVo 员工人力信息
     * @param genderList 性别字典数据列表
     * @return 分组数据列表
     */
    fun buildPersonalInfoSections(
        data: HrEmployeeEntryVo?,
        info: HrEmployeeInfoVo?,
        genderList: List<DictItem>
    ): List<PersonalInfoSection> {
        // Both data and info may be null. Every row then falls back to "" or "--", so the list is
        // still fully built.
        val sections = mutableListOf<PersonalInfoSection>()

        // Rows stay in the order they are added below. The age row reads the same data?.birthDate
        // as the birth date row, and the work-years row reads the same data?.firstWorkDate, so
        // each pair always agrees. info is used only as a fallback for name, phone and email. All
        // other values come from data alone.
        val items = mutableListOf<PersonalInfoItem>()

        // 头部信息
        items.add(
            PersonalInfoItem(
                PersonalInfoItemType.HEADER,
                PersonalTitleInfoData("个人信息", "")
            )
        )

        // 姓名
        items.add(
            PersonalInfoItem(
                PersonalInfoItemType.TITLE_INFO,
                PersonalTitleInfoData("姓名", data?.name ?: info?.name ?: "", true)
            )
        )

        // 别名
        items.add(
            PersonalInfoItem(
                PersonalInfoItemType.EDITABLE_INFO,
                PersonalEditableInfoData(
                    label = "别名",
                    value = data?.aliasName ?: "",
                    edit_hint = "请输入",
                    edit_key = "aliasName",
                    isViewShow = true,
                    maxLength = 10
                )
            )
        )

        // 性别
        items.add(
            PersonalInfoItem(
                PersonalInfoItemType.SELECTABLE_INFO,
                PersonalSelectableInfoData(
                    label = "性别",
                    value = getGenderLabel(data?.gender, genderList),
                    edit_hint = "请选择",
                    edit_key = "gender",
                    isViewShow = true,
                )
            )
        )


        // 手机号码
        items.add(
            PersonalInfoItem(
                PersonalInfoItemType.EDITABLE_INFO,
                PersonalEditableInfoData(
                    label = "手机号码",
                    value = data?.phone ?: info?.phone ?: "",
                    edit_hint = "请输入",
                    edit_key = "phone",
                    inputType = 2,  // 数字
                    isLastLine = true,
                    maxLength = 11,
                    isViewShow = true
                )
            )
        )

        // 电子邮箱
        items.add(
            PersonalInfoItem(
                PersonalInfoItemType.EDITABLE_INFO,
                PersonalEditableInfoData(
                    label = "个人邮箱",
                    value = data?.email ?: info?.email ?: "",
                    edit_hint = "请输入",
                    edit_key = "email",
                    inputType = 32, //邮箱地址
                    maxLength = 30,
                    isViewShow = true
                )
            )
        )

        // 出生年月
        items.add(
            PersonalInfoItem(
                PersonalInfoItemType.SELECTABLE_INFO,
                PersonalSelectableInfoData(
                    label = "出生日期",
                    value = data?.birthDate ?: "",
                    edit_hint = "请选择",
                    edit_key = "birthDate",
                    isViewShow = true,
                )
            )
        )
        // 年龄
        items.add(
            PersonalInfoItem(
                PersonalInfoItemType.TITLE_INFO,
                PersonalTitleInfoData("年龄", formatAge(data?.birthDate), true)
            )
        )

        // 户口类型
        items.add(
            PersonalInfoItem(
                PersonalInfoItemType.SELECTABLE_INFO,
                PersonalSelectableInfoData(
                    label = "户口类型",
                    value = data?.hukouType ?: "",
                    edit_hint = "请选择",
                    edit_key = "hukouType",
                    isViewShow = true,
                )
            )
        )

        // 民族
        items.add(
            PersonalInfoItem(
                PersonalInfoItemType.SELECTABLE_INFO,
                PersonalSelectableInfoData(
                    label = "民族",
                    value = data?.ethnicity ?: "",
                    edit_hint = "请选择",
                    edit_key = "ethnicity",
                    isViewShow = true,
                )
            )
        )
        // 籍贯
        items.add(
            PersonalInfoItem(
                PersonalInfoItemType.SELECTABLE_INFO,
                PersonalSelectableInfoData(
                    label = "籍贯",
                    value = data?.nativePlaceName ?: "",
                    edit_hint = "请选择",
                    edit_key = "nativePlaceName",
                    isViewShow = true,
                )
            )
        )

        //户口所在地
        items.add(
            PersonalInfoItem(
                PersonalInfoItemType.EDITABLE_INFO,
                PersonalEditableInfoData(
                    label = "户口所在地",
                    value = data?.hukouAddress ?: "",
                    edit_hint = "请输入",
                    edit_key = "hukouAddress",
                    maxLength = 30,
                    isViewShow = true
                )
            )
        )
        // 现居住地址
        items.add(
            PersonalInfoItem(
                PersonalInfoItemType.EDITABLE_INFO,
                PersonalEditableInfoData(
                    label = "现居住地址",
                    value = data?.currentAddress ?: "",
                    edit_hint = "请输入",
                    edit_key = "currentAddress",
                    maxLength = 30,
                    isViewShow = true
                )
            )
        )



        //政治面貌
        items.add(
            PersonalInfoItem(
                PersonalInfoItemType.SELECTABLE_INFO,
                PersonalSelectableInfoData(
                    label = "政治面貌",
                    value = data?.politicalStatus ?: "",
                    edit_hint = "请选择",
                    edit_key = "politicalStatus",
                    isViewShow = true,
                )
            )
        )
        //婚姻状况
        items.add(
            PersonalInfoItem(
                PersonalInfoItemType.SELECTABLE_INFO,
                PersonalSelectableInfoData(
                    label = "婚姻状况",
                    value = data?.maritalStatus ?: "",
                    edit_hint = "请选择",
                    edit_key = "maritalStatus",
                    isViewShow = true,
                )
            )
        )
        //首次参加工作日期
        items.add(
            PersonalInfoItem(
                PersonalInfoItemType.SELECTABLE_INFO,
                PersonalSelectableInfoData(
                    label = "首次参加工作日期",
                    value = data?.firstWorkDate ?: "",
                    edit_hint = "请选择",
                    edit_key = "firstWorkDate",
                    isViewShow = true,
                )
            )
        )
        // 工龄
        items.add(
            PersonalInfoItem(
                PersonalInfoItemType.TITLE_INFO,
                PersonalTitleInfoData("工龄", formatWorkYears(data?.firstWorkDate), true)
            )
        )
        //法律专业
        items.add(
            PersonalInfoItem(
                PersonalInfoItemType.SELECTABLE_INFO,
                PersonalSelectableInfoData(
                    label = "法律专业",
                    value = getYesNoLabel(data?.lawMajorFlag),
                    edit_hint = "请选择",
                    edit_key = "lawMajorFlag",
                    isViewShow = true,
                )
            )
        )
        //执业证号
        items.add(
            PersonalInfoItem(
                PersonalInfoItemType.EDITABLE_INFO,
                PersonalEditableInfoData(
                    label = "执业证号",
                    value = data?.workCard ?: "",
                    edit_hint = "请输入",
                    edit_key = "workCard",
                    maxLength = 30,
                    inputType = 1,
                    isViewShow = true
                )
            )
        )

        //档案存放编号
        items.add(
            PersonalInfoItem(
                PersonalInfoItemType.EDITABLE_INFO,
                PersonalEditableInfoData(
                    label = "档案存放编号",
                    value = data?.archiveStorageNumber ?: "",
                    edit_hint = "请输入",
                    edit_key = "archiveStorageNumber",
                    maxLength = 30,
                    inputType = 1,
                    isViewShow = true
                )
            )
        )
        //社保账号
        items.add(
            PersonalInfoItem(
                PersonalInfoItemType.EDITABLE_INFO,
                PersonalEditableInfoData(
                    label = "社保账号",
                    value = data?.socialSecurityAccount ?: "",
                    edit_hint = "请输入",
                    edit_key = "socialSecurityAccount",
                    maxLength = 30,
                    inputType = 1,
                    isViewShow = true
                )
            )
        )

        //公积金账号
        items.add(
            PersonalInfoItem(
                PersonalInfoItemType.EDITABLE_INFO,
                PersonalEditableInfoData(
                    label = "公积金账号",
                    value = data?.housingFundAccount ?: "",
                    edit_hint = "请输入",
                    edit_key = "housingFundAccount",
                    maxLength = 30,
                    inputType = 1,
                    isViewShow = false
                )
            )
        )


        // All rows go into a single PERSONAL_INFO section.
        sections.add(
            PersonalInfoSection(
                PersonalInfoSectionType.PERSONAL_INFO,
                items = items
            )
        )



        // The returned list always holds exactly one section, never zero.
        return sections
    }
}
