/*
 * Builds the rows of an employee's personal-information form from an entry record and an HR info
 * record, and returns them as a single typed section. The helper functions turn raw values into
 * display text. Years of age and of work are computed from "yyyy-MM-dd" strings, gender and yes/no
 * codes become Chinese labels, and dictionary codes are resolved through DictItem lists by
 * matching dictValue. buildPersonalInfoSections calls these helpers while appending items in a
 * fixed display order, then wraps the items in one PERSONAL_INFO section. The object holds no
 * state between calls, though the date helpers depend on the current clock.
 */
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
 * Has no fields, so its functions can be called in any order. Each date helper creates its own
 * SimpleDateFormat on every call instead of sharing one instance.
 */
object PersonalInfoFactory {

    /**
     * 格式化年龄
     */
    fun formatAge(birthDate: String?): String {
        // Null or empty input shows "--" without trying to parse.
        if (birthDate.isNullOrEmpty()) return "--"
        return try {
            // With default settings SimpleDateFormat is lenient and parse reads from the start of
            // the text. Trailing text such as a time part is therefore ignored, and an
            // out-of-range month rolls over into the next year instead of failing.
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            // Text that cannot be parsed throws a ParseException, which the catch below turns into
            // "--". The elvis operator covers a null result.
            val birth = sdf.parse(birthDate) ?: return "--"
            val now = Calendar.getInstance()
            val birthCal = Calendar.getInstance().apply { time = birth }
            
            // Starts from the difference in calendar years, then drops one if this year's
            // anniversary has not yet been reached.
            var age = now.get(Calendar.YEAR) - birthCal.get(Calendar.YEAR)
            // The anniversary test compares day-of-year numbers. If the birth date falls on day
            // 200 and today is day 150, a raw difference of 30 becomes 29.
            if (now.get(Calendar.DAY_OF_YEAR) < birthCal.get(Calendar.DAY_OF_YEAR)) {
                age--
            }
            // A birth date in the future gives a negative value and shows "--". Otherwise the
            // number gets the 岁 suffix, so 29 becomes "29岁".
            if (age >= 0) "${age}岁" else "--"
        } catch (e: Exception) {
            "--"
        }
    }

    /**
     * 格式化工龄
     */
    fun formatWorkYears(firstWorkDate: String?): String {
        // Same computation as formatAge, applied to the first work date and suffixed with 年. Null
        // or empty input gives "--".
        if (firstWorkDate.isNullOrEmpty()) return "--"
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            // Unparseable text throws and is caught below, and a null parse result returns "--"
            // directly.
            val firstWork = sdf.parse(firstWorkDate) ?: return "--"
            val now = Calendar.getInstance()
            val workCal = Calendar.getInstance().apply { time = firstWork }
            
            // Whole years between the two calendar years, reduced by one below when today's
            // day-of-year is earlier than the start date's.
            var years = now.get(Calendar.YEAR) - workCal.get(Calendar.YEAR)
            if (now.get(Calendar.DAY_OF_YEAR) < workCal.get(Calendar.DAY_OF_YEAR)) {
                years--
            }
            // A future start date gives a negative count and shows "--". Zero is kept, so a start
            // earlier this year shows "0年".
            if (years >= 0) "${years}年" else "--"
        } catch (e: Exception) {
            "--"
        }
    }



    /**
     * 获取性别显示值
     */
    fun getGenderLabel(gender: String?, genderList: List<DictItem>): String {
        // Unlike the date helpers, a missing code yields an empty string, not "--".
        if (gender.isNullOrEmpty()) return ""
        // The dictionary takes priority over the built-in mapping. If several items share the
        // value, the first match is used.
        val dictItem = genderList.find { it.dictValue == gender }
        // A matched item whose dictLabel is null yields "" and does not fall through to the
        // hardcoded labels.
        if (dictItem != null) return dictItem.dictLabel ?: ""
        // Reached only when the code is absent from genderList, for example when the list is
        // empty. "0" maps to 男, "1" maps to 女, and any other code maps to "".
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
        // Null or any value other than "1" or "0" yields "", so an unset flag shows blank.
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
     * @param householdTypeList 户口类型字典数据列表
     * @param ethnicityList 民族字典数据列表
     * @param politicalStatusList 政治面貌字典数据列表
     * @param maritalStatusList 婚姻状况字典数据列表
     * @return 分组数据列表
     */
    fun buildPersonalInfoSections(
        data: HrEmployeeEntryVo?,
        info: HrEmployeeInfoVo?,
        genderList: List<DictItem>,
        householdTypeList: List<DictItem>,
        ethnicityList: List<DictItem>,
        politicalStatusList: List<DictItem>,
        maritalStatusList: List<DictItem>
    ): List<PersonalInfoSection> {
        // The returned list always holds exactly one section, even when both data and info are
        // null.
        val sections = mutableListOf<PersonalInfoSection>()

        // Rows display in insertion order, starting with a HEADER row. Name, phone and email fall
        // back from data to info and then to "". Every other field reads only data, so a null data
        // leaves just those three filled. Dictionary fields show the matching dictLabel, else the
        // raw code, else "". An ethnicity code missing from ethnicityList therefore shows the code
        // itself. The age and work-years rows are derived from data's birthDate and firstWorkDate
        // at build time. Editable and selectable rows carry a fieldName equal to the data property
        // they show.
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
                    title = "别名",
                    content = data?.aliasName ?: "",
                    hint = "请输入",
                    fieldName = "aliasName",
                    showDivider = true,
                    maxLength = 10
                )
            )
        )

        // 性别
        items.add(
            PersonalInfoItem(
                PersonalInfoItemType.SELECTABLE_INFO,
                PersonalSelectableInfoData(
                    title = "性别",
                    content = getGenderLabel(data?.gender, genderList),
                    hint = "请选择",
                    fieldName = "gender",
                    showDivider = true,
                )
            )
        )


        // 手机号码
        items.add(
            PersonalInfoItem(
                PersonalInfoItemType.EDITABLE_INFO,
                PersonalEditableInfoData(
                    title = "手机号码",
                    content = data?.phone ?: info?.phone ?: "",
                    hint = "请输入",
                    fieldName = "phone",
                    inputType = 2,  // 数字
                    isRequired = true,
                    maxLength = 11,
                    showDivider = true
                )
            )
        )

        // 电子邮箱
        items.add(
            PersonalInfoItem(
                PersonalInfoItemType.EDITABLE_INFO,
                PersonalEditableInfoData(
                    title = "个人邮箱",
                    content = data?.email ?: info?.email ?: "",
                    hint = "请输入",
                    fieldName = "email",
                    inputType = 32, //邮箱地址
                    maxLength = 30,
                    showDivider = true
                )
            )
        )

        // 出生年月
        items.add(
            PersonalInfoItem(
                PersonalInfoItemType.SELECTABLE_INFO,
                PersonalSelectableInfoData(
                    title = "出生日期",
                    content = data?.birthDate ?: "",
                    hint = "请选择",
                    fieldName = "birthDate",
                    showDivider = true,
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
                    title = "户口类型",
                    content = householdTypeList.find { it.dictValue == data?.hukouType }?.dictLabel ?: data?.hukouType ?: "",
                    hint = "请选择",
                    fieldName = "hukouType",
                    showDivider = true,
                )
            )
        )

        // 民族
        items.add(
            PersonalInfoItem(
                PersonalInfoItemType.SELECTABLE_INFO,
                PersonalSelectableInfoData(
                    title = "民族",
                    content = ethnicityList.find { it.dictValue == data?.ethnicity }?.dictLabel ?: data?.ethnicity ?: "",
                    hint = "请选择",
                    fieldName = "ethnicity",
                    showDivider = true,
                )
            )
        )
        // 籍贯
        items.add(
            PersonalInfoItem(
                PersonalInfoItemType.SELECTABLE_INFO,
                PersonalSelectableInfoData(
                    title = "籍贯",
                    content = data?.nativePlaceName ?: "",
                    hint = "请选择",
                    fieldName = "nativePlaceName",
                    showDivider = true,
                )
            )
        )

        //户口所在地
        items.add(
            PersonalInfoItem(
                PersonalInfoItemType.EDITABLE_INFO,
                PersonalEditableInfoData(
                    title = "户口所在地",
                    content = data?.hukouAddress ?: "",
                    hint = "请输入",
                    fieldName = "hukouAddress",
                    maxLength = 30,
                    showDivider = true
                )
            )
        )
        // 现居住地址
        items.add(
            PersonalInfoItem(
                PersonalInfoItemType.EDITABLE_INFO,
                PersonalEditableInfoData(
                    title = "现居住地址",
                    content = data?.currentAddress ?: "",
                    hint = "请输入",
                    fieldName = "currentAddress",
                    maxLength = 30,
                    showDivider = true
                )
            )
        )



        //政治面貌
        items.add(
            PersonalInfoItem(
                PersonalInfoItemType.SELECTABLE_INFO,
                PersonalSelectableInfoData(
                    title = "政治面貌",
                    content = politicalStatusList.find { it.dictValue == data?.politicalStatus }?.dictLabel ?: data?.politicalStatus ?: "",
                    hint = "请选择",
                    fieldName = "politicalStatus",
                    showDivider = true,
                )
            )
        )
        //婚姻状况
        items.add(
            PersonalInfoItem(
                PersonalInfoItemType.SELECTABLE_INFO,
                PersonalSelectableInfoData(
                    title = "婚姻状况",
                    content = maritalStatusList.find { it.dictValue == data?.maritalStatus }?.dictLabel ?: data?.maritalStatus ?: "",
                    hint = "请选择",
                    fieldName = "maritalStatus",
                    showDivider = true,
                )
            )
        )
        //首次参加工作日期
        items.add(
            PersonalInfoItem(
                PersonalInfoItemType.SELECTABLE_INFO,
                PersonalSelectableInfoData(
                    title = "首次参加工作日期",
                    content = data?.firstWorkDate ?: "",
                    hint = "请选择",
                    fieldName = "firstWorkDate",
                    showDivider = true,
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
                    title = "法律专业",
                    content = getYesNoLabel(data?.lawMajorFlag),
                    hint = "请选择",
                    fieldName = "lawMajorFlag",
                    showDivider = true,
                )
            )
        )
        //执业证号
        items.add(
            PersonalInfoItem(
                PersonalInfoItemType.EDITABLE_INFO,
                PersonalEditableInfoData(
                    title = "执业证号",
                    content = data?.workCard ?: "",
                    hint = "请输入",
                    fieldName = "workCard",
                    maxLength = 30,
                    inputType = 1,
                    showDivider = true
                )
            )
        )

        //档案存放编号
        items.add(
            PersonalInfoItem(
                PersonalInfoItemType.EDITABLE_INFO,
                PersonalEditableInfoData(
                    title = "档案存放编号",
                    content = data?.archiveStorageNumber ?: "",
                    hint = "请输入",
                    fieldName = "archiveStorageNumber",
                    maxLength = 30,
                    inputType = 1,
                    showDivider = true
                )
            )
        )
        //社保账号
        items.add(
            PersonalInfoItem(
                PersonalInfoItemType.EDITABLE_INFO,
                PersonalEditableInfoData(
                    title = "社保账号",
                    content = data?.socialSecurityAccount ?: "",
                    hint = "请输入",
                    fieldName = "socialSecurityAccount",
                    maxLength = 30,
                    inputType = 1,
                    showDivider = true
                )
            )
        )

        //公积金账号
        items.add(
            PersonalInfoItem(
                PersonalInfoItemType.EDITABLE_INFO,
                PersonalEditableInfoData(
                    title = "公积金账号",
                    content = data?.housingFundAccount ?: "",
                    hint = "请输入",
                    fieldName = "housingFundAccount",
                    maxLength = 30,
                    inputType = 1,
                    showDivider = false
                )
            )
        )


        // All items go into a single PERSONAL_INFO section. The housing fund account row, appended
        // last, is the only item built with showDivider set to false.
        sections.add(
            PersonalInfoSection(
                PersonalInfoSectionType.PERSONAL_INFO,
                items = items
            )
        )



        // Callers receive a one-element list whose items follow the order in which they were
        // appended above.
        return sections
    }
}
