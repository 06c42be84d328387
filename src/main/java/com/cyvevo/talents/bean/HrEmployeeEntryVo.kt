/*
 * Holds one candidate's entry record: personal strings, lists of bank cards, documents, education,
 * work history, contacts and family, plus uploaded files. The fields are filled from JSON by Gson
 * through the serialized names, and the class is carried between Android components through a
 * hand-written Parcel format. writeToParcel writes the twenty leading strings, then a
 * flag-prefixed block for each list or single file, then the five trailing strings. The private
 * constructor reads the same sequence back, and CREATOR exposes it. The write order and the read
 * order must stay identical; any mismatch shifts every later value.
 */
package com.cyvevo.talents.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * 候选人录入信息
 */
data class HrEmployeeEntryVo(

    /**
     * id
     */
    @SerializedName("id")
    val id: String? = null,

    /**
     * candidateJobOfferId
     */
    @SerializedName("candidateJobOfferId")
    val candidateJobOfferId: String? = null,

    /**
     * 员工姓名
     */
    @SerializedName("name")
    val name: String? = null,

    /**
     * 别名
     */
    @SerializedName("aliasName")
    val aliasName: String? = null,

    /**
     * 性别
     */
    @SerializedName("gender")
    val gender: String? = null,

    /**
     * 联系方式
     */
    @SerializedName("phone")
    val phone: String? = null,

    /**
     * 邮件
     */
    @SerializedName("email")
    val email: String? = null,

    /**
     * 出生日期
     */
    @SerializedName("birthDate")
    val birthDate: String? = null,

    /**
     * 民族
     */
    @SerializedName("ethnicity")
    val ethnicity: String? = null,

    /**
     * 户籍类型
     */
    @SerializedName("hukouType")
    val hukouType: String? = null,

    /**
     * 户籍地址
     */
    @SerializedName("hukouAddress")
    val hukouAddress: String? = null,

    /**
     * 籍贯
     */
    @SerializedName("nativePlace")
    val nativePlace: String? = null,

    /**
     * 籍贯名称
     */
    @SerializedName("nativePlaceName")
    val nativePlaceName: String? = null,

    /**
     * 现居住地址
     */
    @SerializedName("currentAddress")
    val currentAddress: String? = null,

    /**
     * 政治面貌
     */
    @SerializedName("politicalStatus")
    val politicalStatus: String? = null,

    /**
     * 婚姻状况
     */
    @SerializedName("maritalStatus")
    val maritalStatus: String? = null,

    /**
     * 参加工作时间
     */
    @SerializedName("firstWorkDate")
    val firstWorkDate: String? = null,

    /**
     * 是否法律专业
     */
    @SerializedName("lawMajorFlag")
    val lawMajorFlag: String? = null,

    /**
     * 是否持有工作证
     */
    @SerializedName("workCard")
    val workCard: String? = null,

    /**
     * 档案存放编号
     */
    @SerializedName("archiveStorageNumber")
    val archiveStorageNumber: String? = null,

    /**
     * 新员工银行卡信息
     */
    @SerializedName("bankCardInfo")
    val bankCardInfo: List<BankCardInfo>? = null,

    /**
     * 新员工证件信息
     */
    @SerializedName("identityDocumentInfo")
    val identityDocumentInfo: List<IdentityDocumentInfo>? = null,

    /**
     * 教育经历
     */
    @SerializedName("eduExperience")
    val eduExperience: List<EduExperience>? = null,

    /**
     * 工作经验
     */
    @SerializedName("workExperience")
    val workExperience: List<EmployeeWorkExperience>? = null,

    /**
     * 紧急联系人
     */
    @SerializedName("emergencyContact")
    val emergencyContact: List<EmergencyContact>? = null,

    /**
     * 家庭成员信息
     */
    @SerializedName("familyMember")
    val familyMember: List<FamilyMember>? = null,

    /**
     * 身份证正面
     */
    @SerializedName("idCardFrontUrl")
    val idCardFrontUrl: FileInfo? = null,

    /**
     * 身份证反面
     */
    @SerializedName("idCardBackUrl")
    val idCardBackUrl: FileInfo? = null,

    /**
     * 头像
     */
    @SerializedName("profilePhotoUrl")
    val profilePhotoUrl: FileInfo? = null,

    /**
     * 学历证书
     */
    @SerializedName("educationCertificateUrls")
    val educationCertificateUrls: List<FileInfo>? = null,

    /**
     * 毕业证书
     */
    @SerializedName("diplomaUrls")
    val diplomaUrls: List<FileInfo>? = null,

    /**
     * 离职证明
     */
    @SerializedName("resignationCertificateUrls")
    val resignationCertificateUrls: List<FileInfo>? = null,

    /**
     * 奖励证书
     */
    @SerializedName("rewardCertificateUrls")
    val rewardCertificateUrls: List<FileInfo>? = null,

    /**
     * 是否已下载并同意相关材料中的信息声明
     */
    @SerializedName("agreeDeclaration")
    val agreeDeclaration: String? = null,

    /**
     * 新员工社保
     */
    @SerializedName("socialSecurityAccount")
    val socialSecurityAccount: String? = null,

    /**
     * 新员工公积金
     */
    @SerializedName("housingFundAccount")
    val housingFundAccount: String? = null,

    /**
     * createTime
     */
    @SerializedName("createTime")
    val createTime: String? = null,

    /**
     * updateTime
     */
    @SerializedName("updateTime")
    val updateTime: String? = null,
) : Parcelable {

    // Reads the stream in exactly the order writeToParcel wrote it and passes the values
    // positionally to the primary constructor, so the parameter order of the data class is part of
    // the format. Inserting a field anywhere means changing the constructor call, writeToParcel
    // and the declaration together. It is private, so only CREATOR builds instances this way.
    private constructor(src: Parcel) :
            this(
                src.readString(),
                src.readString(),
                src.readString(),
                src.readString(),
                src.readString(),
                src.readString(),
                src.readString(),
                src.readString(),
                src.readString(),
                src.readString(),
                src.readString(),
                src.readString(),
                src.readString(),
                src.readString(),
                src.readString(),
                src.readString(),
                src.readString(),
                src.readString(),
                src.readString(),
                src.readString(),
                if (src.readInt() == 0) null else ArrayList<BankCardInfo>().apply {
                    // The count is read only after the presence flag was nonzero. A flag of 1 with
                    // a count of 0 gives an empty ArrayList rather than null, so null and empty
                    // survive the round trip as distinct values.
                    repeat(src.readInt()) {
                        // Each nested creator must consume exactly the bytes its element wrote, so
                        // the read position ends on the next element or the next block.
                        add(BankCardInfo.CREATOR.createFromParcel(src))
                    }
                },
                if (src.readInt() == 0) null else ArrayList<IdentityDocumentInfo>().apply {
                    repeat(src.readInt()) {
                        add(IdentityDocumentInfo.CREATOR.createFromParcel(src))
                    }
                },
                if (src.readInt() == 0) null else ArrayList<EduExperience>().apply {
                    repeat(src.readInt()) {
                        add(EduExperience.CREATOR.createFromParcel(src))
                    }
                },
                if (src.readInt() == 0) null else ArrayList<EmployeeWorkExperience>().apply {
                    repeat(src.readInt()) {
                        add(EmployeeWorkExperience.CREATOR.createFromParcel(src))
                    }
                },
                if (src.readInt() == 0) null else ArrayList<EmergencyContact>().apply {
                    repeat(src.readInt()) {
                        add(EmergencyContact.CREATOR.createFromParcel(src))
                    }
                },
                if (src.readInt() == 0) null else ArrayList<FamilyMember>().apply {
                    repeat(src.readInt()) {
                        // parcelableCreator from kotlinx.parcelize returns the Creator of
                        // FamilyMember by its type. In stream terms this is the same as naming the
                        // CREATOR field directly, as the earlier blocks do.
                        add(parcelableCreator<FamilyMember>().createFromParcel(src))
                    }
                },
                if (src.readInt() == 0) null else parcelableCreator<FileInfo>().createFromParcel(src),
                if (src.readInt() == 0) null else parcelableCreator<FileInfo>().createFromParcel(src),
                if (src.readInt() == 0) null else parcelableCreator<FileInfo>().createFromParcel(src),
                if (src.readInt() == 0) null else ArrayList<FileInfo>().apply {
                    // The three single FileInfo values above use a flag followed by the object,
                    // with no count. The four lists that start here are read in the order
                    // educationCertificateUrls, diplomaUrls, resignationCertificateUrls,
                    // rewardCertificateUrls.
                    repeat(src.readInt()) {
                        add(parcelableCreator<FileInfo>().createFromParcel(src))
                    }
                },
                if (src.readInt() == 0) null else ArrayList<FileInfo>().apply {
                    repeat(src.readInt()) {
                        add(parcelableCreator<FileInfo>().createFromParcel(src))
                    }
                },
                if (src.readInt() == 0) null else ArrayList<FileInfo>().apply {
                    repeat(src.readInt()) {
                        add(parcelableCreator<FileInfo>().createFromParcel(src))
                    }
                },
                if (src.readInt() == 0) null else ArrayList<FileInfo>().apply {
                    // After this last list, the five trailing strings are read: agreeDeclaration,
                    // socialSecurityAccount, housingFundAccount, createTime and updateTime, in
                    // that order.
                    repeat(src.readInt()) {
                        add(parcelableCreator<FileInfo>().createFromParcel(src))
                    }
                },
                src.readString(),
                src.readString(),
                src.readString(),
                src.readString(),
                src.readString(),
            )

    // Returns 0, so no special contents such as file descriptors are flagged for this object.
    override fun describeContents() = 0

    // with(dest) makes the Parcel the receiver, so `this` inside the forEach lambdas below is
    // dest, not this entry. Every write here has a matching read at the same position in the
    // private constructor.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Parcel.writeString accepts null and readString returns it as null, so the nullable
        // string fields need no presence flag of their own.
        writeString(id)
        writeString(candidateJobOfferId)
        writeString(name)
        writeString(aliasName)
        writeString(gender)
        writeString(phone)
        writeString(email)
        writeString(birthDate)
        writeString(ethnicity)
        writeString(hukouType)
        writeString(hukouAddress)
        writeString(nativePlace)
        writeString(nativePlaceName)
        writeString(currentAddress)
        writeString(politicalStatus)
        writeString(maritalStatus)
        writeString(firstWorkDate)
        writeString(lawMajorFlag)
        writeString(workCard)
        writeString(archiveStorageNumber)
        // Lists use a three-part layout: 0 for null; otherwise 1, then the size, then each
        // element. For example, two bank cards are written as 1, 2, card one, card two, while a
        // null list is written as a single 0 and the reader skips the count.
        if (bankCardInfo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The size goes before the elements so the reader knows how many times to call the
            // element creator.
            writeInt(bankCardInfo.size)
            bankCardInfo.forEach {
                // Each element writes itself into the same Parcel with the same flags, directly
                // after the previous one.
                it.writeToParcel(this, flags)
            }
        }
        if (identityDocumentInfo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(identityDocumentInfo.size)
            identityDocumentInfo.forEach {
                it.writeToParcel(this, flags)
            }
        }
        if (eduExperience == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(eduExperience.size)
            eduExperience.forEach {
                it.writeToParcel(this, flags)
            }
        }
        if (workExperience == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(workExperience.size)
            workExperience.forEach {
                it.writeToParcel(this, flags)
            }
        }
        if (emergencyContact == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(emergencyContact.size)
            emergencyContact.forEach {
                it.writeToParcel(this, flags)
            }
        }
        if (familyMember == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(familyMember.size)
            familyMember.forEach {
                it.writeToParcel(this, flags)
            }
        }
        // A single FileInfo has no size: just the presence flag, then the object when it is
        // present.
        if (idCardFrontUrl == null) {
            writeInt(0)
        } else {
            writeInt(1)
            idCardFrontUrl.writeToParcel(this, flags)
        }
        if (idCardBackUrl == null) {
            writeInt(0)
        } else {
            writeInt(1)
            idCardBackUrl.writeToParcel(this, flags)
        }
        if (profilePhotoUrl == null) {
            writeInt(0)
        } else {
            writeInt(1)
            profilePhotoUrl.writeToParcel(this, flags)
        }
        // The four FileInfo lists reuse the flag, size and elements layout, in the same order the
        // constructor reads them.
        if (educationCertificateUrls == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(educationCertificateUrls.size)
            educationCertificateUrls.forEach {
                it.writeToParcel(this, flags)
            }
        }
        if (diplomaUrls == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(diplomaUrls.size)
            diplomaUrls.forEach {
                it.writeToParcel(this, flags)
            }
        }
        if (resignationCertificateUrls == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(resignationCertificateUrls.size)
            resignationCertificateUrls.forEach {
                it.writeToParcel(this, flags)
            }
        }
        if (rewardCertificateUrls == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(rewardCertificateUrls.size)
            rewardCertificateUrls.forEach {
                it.writeToParcel(this, flags)
            }
        }
        // These strings must stay after all the list and file blocks, because the constructor
        // reads them last.
        writeString(agreeDeclaration)
        writeString(socialSecurityAccount)
        writeString(housingFundAccount)
        writeString(createTime)
        writeString(updateTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HrEmployeeEntryVo> =
            object : Parcelable.Creator<HrEmployeeEntryVo> {
                // Delegates to the private constructor, which consumes the entire record from the
                // source.
                override fun createFromParcel(source: Parcel): HrEmployeeEntryVo =
                    HrEmployeeEntryVo(source)

                // Returns an array of the requested size with every slot set to null.
                override fun newArray(size: Int): Array<HrEmployeeEntryVo?> = arrayOfNulls(size)
            }
    }
}
