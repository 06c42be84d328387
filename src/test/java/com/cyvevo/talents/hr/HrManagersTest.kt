/*
 * Opens each HR manager list from its hub entry, waits for a known row and its date label, then
 * taps the first row and checks the employee detail it starts: its status text and which tab comes
 * first. setUp logs in before each test. The last test opens the detail directly with id 999,
 * whose load fails, and waits for the retry button to appear.
 */
package com.cyvevo.talents.hr

import android.app.Activity
import android.content.Intent
import android.view.View
import com.cyvevo.talents.R
import org.robolectric.Robolectric
import androidx.recyclerview.widget.RecyclerView
import com.cyvevo.talents.TestSupport
import com.cyvevo.talents.activity.hr.ConfirmationManagerActivity
import com.cyvevo.talents.activity.hr.EmployeeDetailActivity
import com.cyvevo.talents.activity.hr.LeaveManagerActivity
import com.cyvevo.talents.activity.hr.OnboardingManagerActivity
import com.cyvevo.talents.databinding.ActivityHrBinding
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Onboarding, confirmation and departure managers, the detail their rows open, and its retry view (jobs 4, 12–14). */
@RunWith(RobolectricTestRunner::class)
class HrManagersTest {
    @Before
    fun setUp() {
        HrSteps.login(TestSupport.server())
    }

    private fun openFirstRow(a: Activity): EmployeeDetailActivity {
        // Takes the first shown RecyclerView that already has children, so hidden lists on other
        // tabs and lists still loading are skipped.
        val rv = TestSupport.find(a.window.decorView, RecyclerView::class.java) { it.isShown && it.childCount > 0 }
        rv.getChildAt(0).performClick()
        return TestSupport.follow(a, EmployeeDetailActivity::class.java)
    }

    private fun tabs(d: EmployeeDetailActivity): List<String> {
        val t = TestSupport.find(d.window.decorView, TabLayout::class.java) { true }
        // Tab titles are returned in order so a test can assert which section the detail shows
        // first.
        return (0 until t.tabCount).map { t.getTabAt(it)!!.text.toString() }
    }

    @Test
    fun onboardingListOpensTheDetail() {
        val hub = HrSteps.hub()
        ActivityHrBinding.bind(TestSupport.content(hub)).llFormThree.performClick()
        val list = TestSupport.follow(hub, OnboardingManagerActivity::class.java)
        HrSteps.shown(list, "郭涛")
        // A row text starting with the expected-join-date prefix confirms this is the onboarding
        // layout and not some other employee list.
        assertTrue(TestSupport.texts(list.window.decorView).any { it.startsWith("预计入职日期：") })
        val detail = openFirstRow(list)
        HrSteps.shown(detail, "未提交登记表")
        assertEquals("工作信息", tabs(detail)[0])
    }

    @Test
    fun confirmationListOpensTheDetail() {
        val hub = HrSteps.hub()
        ActivityHrBinding.bind(TestSupport.content(hub)).llFormOne.performClick()
        val list = TestSupport.follow(hub, ConfirmationManagerActivity::class.java)
        HrSteps.shown(list, "杨磊")
        assertTrue(TestSupport.texts(list.window.decorView).any { it.startsWith("转正时间：") })
        val detail = openFirstRow(list)
        HrSteps.shown(detail, "待转正")
    }

    @Test
    fun departureTabsOpenTheDetailWithLeaveInfoFirst() {
        val hub = HrSteps.hub()
        ActivityHrBinding.bind(TestSupport.content(hub)).llFormTwo.performClick()
        val list = TestSupport.follow(hub, LeaveManagerActivity::class.java)
        HrSteps.shown(list, "朱琳")
        // The departure list first shows its other tab; the departed-staff tab must be selected
        // before its row and leave date can appear.
        HrSteps.tap(list, "已离职人员")
        HrSteps.shown(list, "胡军")
        assertTrue(TestSupport.texts(list.window.decorView).any { it.startsWith("离职日期：") })
        val detail = openFirstRow(list)
        HrSteps.shown(detail, "胡军")
        // For departed staff the detail leads with the leave info tab instead of work info.
        assertEquals("离职信息", tabs(detail)[0])
    }

    @Test
    fun aFailedDetailLoadShowsTheRetryView() {
        val detail = Robolectric.buildActivity(EmployeeDetailActivity::class.java,
            Intent().putExtra("employee_id", 999L).putExtra("source_type", 4)).setup().get()
        // The ?. treats a retry button that is not inflated yet as false, so the wait keeps going
        // until the failure view shows it.
        TestSupport.idleUntil { detail.findViewById<View>(R.id.btn_retry)?.isShown == true }
    }
}
