/*
 * Shows the HR home screen: a greeting, four headcount figures and entries that open other HR
 * screens. The headcounts come from RosterCountPresenter, which createPresenter builds with this
 * activity as its view. loadData asks the presenter for the counts, and the answer comes back
 * through showRosterCount or showRosterError. Every entry is wired in setupClickListeners with the
 * same ClickThrottle check. That check is keyed on the clicked view itself, so each view keeps its
 * own last-click time.
 */
package com.cyvevo.talents.activity.hr

import android.content.Intent
import android.widget.Checkable
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import app.files.UserSession
import app.interview.view.RosterCountView
import com.cyvevo.talents.bean.RosterCountBean
import com.cyvevo.talents.databinding.ActivityHrBinding
import com.jalvonor.common_lib.base.activity.BaseMvpActivity
import presenter.RosterCountPresenter
import click.ClickThrottle

class HrActivity  : BaseMvpActivity<RosterCountPresenter>(), RosterCountView {

    /**
     * Set only in createViewBinding. Since it is lateinit, touching any view before that method
     * has run throws instead of returning null.
     */
    private lateinit var binding: ActivityHrBinding

    override fun createViewBinding(): ViewBinding {
        binding= ActivityHrBinding.inflate(layoutInflater)
        return binding
    }

    override fun init() {
        setupStatusBar()
        setupClickListeners()
        showUserGreeting()
    }

    override fun initView() {
        loadData()
    }
    
    // Each listener ignores repeated clicks within 1000 ms
    private fun setupClickListeners() {
        val iconTwo = binding.ivTwo
        iconTwo.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // The throttle is skipped entirely for a Checkable view. Otherwise the gap must be
            // strictly over 1000 ms. With a last recorded click at 5000, a tap at 5800 (gap 800)
            // or at 6000 (gap 1000) is ignored. A tap at 6001 passes and records 6001 as the new
            // time.
            if (currentTimeMillis - ClickThrottle.getLastClickTime(iconTwo) > 1000L || iconTwo is Checkable) {
                // The time is stored before acting, so a second tap inside the window finds it and
                // does nothing.
                ClickThrottle.setLastClickTime(iconTwo, currentTimeMillis)
                finish()
            }
        }

        val sectionThree = binding.llFormThree
        sectionThree.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ClickThrottle.getLastClickTime(sectionThree) > 1000L || sectionThree is Checkable) {
                ClickThrottle.setLastClickTime(sectionThree, currentTimeMillis)
                startActivity(Intent(this,OnboardingManagerActivity::class.java))
            }
        }

        val sectionOne = binding.llFormOne
        sectionOne.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ClickThrottle.getLastClickTime(sectionOne) > 1000L || sectionOne is Checkable) {
                ClickThrottle.setLastClickTime(sectionOne, currentTimeMillis)
                startActivity(Intent(this,ConfirmationManagerActivity::class.java))
            }
        }

        val sectionTwo = binding.llFormTwo
        sectionTwo.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ClickThrottle.getLastClickTime(sectionTwo) > 1000L || sectionTwo is Checkable) {
                ClickThrottle.setLastClickTime(sectionTwo, currentTimeMillis)
                startActivity(Intent(this,LeaveManagerActivity::class.java))
            }
        }

        // The four rows open the same EmployeeDirectoryActivity and differ only in the
        // "selected_tab" extra: rl2 sends 0, rl3 sends 1, rl4 sends 2 and rl5 sends 3.
        val itemTwo = binding.rl2
        itemTwo.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ClickThrottle.getLastClickTime(itemTwo) > 1000L || itemTwo is Checkable) {
                ClickThrottle.setLastClickTime(itemTwo, currentTimeMillis)
                val intent = Intent(this, EmployeeDirectoryActivity::class.java)
                intent.putExtra("selected_tab", 0)
                startActivity(intent)
            }
        }
        val itemThree = binding.rl3
        itemThree.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ClickThrottle.getLastClickTime(itemThree) > 1000L || itemThree is Checkable) {
                ClickThrottle.setLastClickTime(itemThree, currentTimeMillis)
                val intent = Intent(this, EmployeeDirectoryActivity::class.java)
                intent.putExtra("selected_tab", 1)
                startActivity(intent)
            }
        }
        val itemFour = binding.rl4
        itemFour.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ClickThrottle.getLastClickTime(itemFour) > 1000L || itemFour is Checkable) {
                ClickThrottle.setLastClickTime(itemFour, currentTimeMillis)
                val intent = Intent(this, EmployeeDirectoryActivity::class.java)
                intent.putExtra("selected_tab", 2)
                startActivity(intent)
            }
        }
        val itemFive = binding.rl5
        itemFive.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ClickThrottle.getLastClickTime(itemFive) > 1000L || itemFive is Checkable) {
                ClickThrottle.setLastClickTime(itemFive, currentTimeMillis)
                val intent = Intent(this, EmployeeDirectoryActivity::class.java)
                intent.putExtra("selected_tab", 3)
                startActivity(intent)
            }
        }
    }

    fun loadData() {
        // With a null presenter no request is made and the count views are left as they are.
        presenter?.loadRosterCount()
    }
    
    fun showUserGreeting() {
        val userData = UserSession.getUserData2()
        // Falls back to the fixed placeholder when the session data, its user or the nickname is
        // null. An empty nickname is not replaced and is shown as it is.
        val userName = userData?.user?.nickName ?: "用户"
        binding.tvNameFour.text = "Hi，$userName"
    }

    override fun createPresenter(): RosterCountPresenter? {
        // Passes this activity as the view, which is how the presenter reaches showRosterCount and
        // showRosterError.
        return RosterCountPresenter(appContext, this)
    }

    /**
     * Success callback from the presenter; it only forwards the data to bindRosterCounts.
     */
    override fun showRosterCount(data: RosterCountBean) {
        bindRosterCounts(data)
    }

    /**
     * Error path from the presenter: the message is shown as a short toast and the count views
     * keep whatever they showed before.
     */
    override fun showRosterError(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Each count is written with toString, so a zero count shows "0". tvNameFour is not written
     * here because it holds the greeting set by showUserGreeting.
     */
    fun bindRosterCounts(data: RosterCountBean) {
        binding.tvNameOne.text = data.totalCount.toString()
        binding.tvNameTwo.text = data.formalCount.toString()
        binding.tvNameThree.text = data.internCount.toString()
        binding.tvNameFive.text = data.otherCount.toString()
    }
}
