/*
 * Feeds a ViewPager2 with one EmployeeDetailTabFragment per section of an employee record. A
 * resigned employee gets 10 tabs, starting with departure info, and an employee who has not
 * resigned gets 9. Each fragment created is recorded by its page position, so the host can push
 * fresh data to every fragment or switch them all between error and content states.
 */
package com.cyvevo.talents.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.cyvevo.talents.bean.EmployeeDetailResponse
import com.cyvevo.talents.bean.EmployeeDetailSectionType
import com.cyvevo.talents.fragment.employee.EmployeeDetailTabFragment

class EmployeeDetailViewPagerAdapter(
    fragmentActivity: FragmentActivity,
    private var employeeData: EmployeeDetailResponse,
    private val sourceType: Int,
    private val isResigned: Boolean
) : FragmentStateAdapter(fragmentActivity) {
    
    /**
     * Maps page position to the fragment last created for it; createFragment overwrites the entry
     * when ViewPager2 recreates a page.
     */
    val fragments = mutableMapOf<Int, EmployeeDetailTabFragment>()

    /**
     * The list order is the tab order, and createFragment indexes it by page position.
     */
    private val sectionTypes = if (isResigned) {
        listOf(
            EmployeeDetailSectionType.DEPARTURE_INFO,
            EmployeeDetailSectionType.JOB_INFO,
            EmployeeDetailSectionType.PERSONAL_INFO,
            EmployeeDetailSectionType.BANK_INFO,
            EmployeeDetailSectionType.ID_INFO,
            EmployeeDetailSectionType.EDUCATION_INFO,
            EmployeeDetailSectionType.WORK_EXPERIENCE_INFO,
            EmployeeDetailSectionType.EMERGENCY_CONTACT_INFO,
            EmployeeDetailSectionType.FAMILY_MEMBER_INFO,
            EmployeeDetailSectionType.ATTACHMENT_INFO
        )
    } else {
        listOf(
            EmployeeDetailSectionType.JOB_INFO,
            EmployeeDetailSectionType.PERSONAL_INFO,
            EmployeeDetailSectionType.BANK_INFO,
            EmployeeDetailSectionType.ID_INFO,
            EmployeeDetailSectionType.EDUCATION_INFO,
            EmployeeDetailSectionType.WORK_EXPERIENCE_INFO,
            EmployeeDetailSectionType.EMERGENCY_CONTACT_INFO,
            EmployeeDetailSectionType.FAMILY_MEMBER_INFO,
            EmployeeDetailSectionType.ATTACHMENT_INFO
        )
    }

    /**
     * Calls showError on every recorded fragment; resumeFragments calls showContent on the same
     * set.
     */
    fun pauseFragments() {
        fragments.values.forEach { fragment ->
            fragment.showError()
        }
    }

    fun resumeFragments() {
        fragments.values.forEach { fragment ->
            fragment.showContent()
        }
    }

    /**
     * Fragments that already exist get the data directly. Pages created later receive it from the
     * stored field in createFragment.
     */
    fun updateFragments(employeeData: EmployeeDetailResponse) {
        this.employeeData = employeeData // pages created after the data arrived get it too
        fragments.values.forEach { it.setEmployeeData(employeeData) }
    }
    
    override fun createFragment(position: Int): Fragment {
        val fragment = EmployeeDetailTabFragment.newInstance(
            tabType = sectionTypes[position],
            employeeData = employeeData,
            sourceType = sourceType
        )

        // The fragment is recorded before it is returned, so the update and pause calls reach it.
        fragments[position] = fragment
        return fragment
    }
    
    override fun getItemCount(): Int = sectionTypes.size
}
