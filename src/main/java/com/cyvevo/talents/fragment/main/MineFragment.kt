/*
 * Drives the profile tab: it shows the signed-in user's avatar and title from UserSession and
 * routes taps to the login, settings, phone contact and feedback screens. On pull-to-refresh it
 * reloads user info through MinePresenter. The result reaches showUser, which saves it into
 * UserSession and redraws through setUserData. Three sticky main-thread EventBus handlers either
 * redraw from the session or switch to the logged-out look. All views come from binding, which
 * createViewBinding must set before initView or any handler runs.
 */
package com.cyvevo.talents.fragment.main

import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Checkable
import androidx.viewbinding.ViewBinding
import com.cyvevo.talents.R
import com.cyvevo.talents.activity.main.LoginActivity
import com.cyvevo.talents.activity.mine.FeedBackActivity
import com.cyvevo.talents.activity.mine.SettingActivity
import com.cyvevo.talents.bean.UserBean
import com.cyvevo.talents.databinding.FragmentMineBinding
import com.cyvevo.talents.event.ClearMineDataEvent
import com.cyvevo.talents.event.RefreshMineDataEvent
import com.cyvevo.talents.event.RefreshUserInfoEvent
import com.cyvevo.talents.presenters.MinePresenter
import com.jalvonor.common_lib.base.activity.BaseActivity
import com.jalvonor.common_lib.base.fragment.BaseMvpFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import app.files.IconPicker
import app.files.UserSession
import app.interview.view.UserView
import click.ClickThrottle
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineFragment : BaseMvpFragment<MinePresenter>(), UserView, OnRefreshListener {

    companion object {
        fun newInstance(): MineFragment {
            return MineFragment()
        }
    }

    private lateinit var binding: FragmentMineBinding

    override fun isEventBusEnabled(): Boolean = true

    override fun hideUserLoading() = UserView.Defaults.defaultUserLoading(this)

    /**
     * Listeners are attached first, then setUserData fills the header from whatever UserSession
     * already holds; nothing here calls the presenter, so no load happens until a pull-to-refresh.
     */
    override fun initView() {
        initStatusBar()
        initClickListeners()
        setUserData()
    }

    /**
     * 初始化状态栏
     */
    private fun initStatusBar() {
    }
    
    /**
     * 初始化点击监听，每个控件1000毫秒内只响应一次点击
     */
    private fun initClickListeners() {
        binding.refreshLayout.setOnRefreshListener(this@MineFragment)
        val roundLayout = binding.roundLayout
        // Each listener throttles on its own view's last click time: after a click at 4500 ms, a
        // tap at 5000 is ignored (500 ≤ 1000), while one at 5600 passes and stores 5600; a
        // Checkable view skips the check. A header tap while logged in does nothing.
        roundLayout.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ClickThrottle.getLastClickTime(roundLayout) > 1000L || roundLayout is Checkable) {
                ClickThrottle.setLastClickTime(roundLayout, currentTimeMillis)
                if (!UserSession.isLoggedIn()) {
                    launchActivity(LoginActivity::class.java)
                }
            }
        }
        val imageView = binding.imageView
        imageView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ClickThrottle.getLastClickTime(imageView) > 1000L || imageView is Checkable) {
                ClickThrottle.setLastClickTime(imageView, currentTimeMillis)
                launchActivity(SettingActivity::class.java)
            }
        }
        val secondRelativeLayout = binding.relativeLayout2
        secondRelativeLayout.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ClickThrottle.getLastClickTime(secondRelativeLayout) > 1000L || secondRelativeLayout is Checkable) {
                ClickThrottle.setLastClickTime(secondRelativeLayout, currentTimeMillis)
                // The cast assumes the host activity is a BaseActivity; the contact name comes
                // from the app_contact_name string resource, and nothing happens if presenter is
                // null.
                presenter?.callPhone(
                    activity as BaseActivity,
                    getString(R.string.app_contact_name)
                )
            }
        }
        val firstRelativeLayout = binding.relativeLayout1
        firstRelativeLayout.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ClickThrottle.getLastClickTime(firstRelativeLayout) > 1000L || firstRelativeLayout is Checkable) {
                ClickThrottle.setLastClickTime(firstRelativeLayout, currentTimeMillis)
                // Feedback needs a session: logged-in users open FeedBackActivity with the value
                // 1, and others are sent to login first.
                if (UserSession.isLoggedIn()) {
                    FeedBackActivity.start(context, 1)
                } else {
                    launchActivity(LoginActivity::class.java)
                }
            }
        }
    }

    /**
     * 设置用户数据
     */
    private fun setUserData() {
        // Does nothing when logged out, so the text set by showLoggedOutUser stays until a login
        // redraws it.
        if (UserSession.isLoggedIn()) {
            val userData = UserSession.getUserData2()

            val userName = userData?.user?.userName

            // The avatar drawable is picked from the user name by IconPicker, and the name may be
            // null here when the session has no user data.
            val pickIconByHash = IconPicker.pickIconByHash(userName)
            binding.avatarImage.setImageResource(pickIconByHash)

            // 获取用户角色信息
            val role = userData?.role?.toIntOrNull()
            
            // 添加调试日志
            Log.d("UserRoleDebug", "setUserData: role = $role, userName = ${userData?.user?.userName}, phonenumber = ${userData?.user?.phonenumber}")
            
            // 根据用户角色显示不同的标题
            when (role) {
                // role is parsed from text with toIntOrNull, so "2" shows the phone number while
                // "x" or a missing role becomes null and takes the default branch; a missing name
                // or number is shown as "- -".
                1 -> {
                    // 内部用户 - 显示userName
                    binding.textView.text = userData?.user?.userName ?: "- -"
                    Log.d("UserRoleDebug", "setUserData: 内部用户，显示userName = ${userData?.user?.userName ?: "- -"}")
                }
                2 -> {
                    // 普通用户 - 显示phonenumber
                    binding.textView.text = userData?.user?.phonenumber ?: "- -"
                    Log.d("UserRoleDebug", "setUserData: 普通用户，显示phonenumber = ${userData?.user?.phonenumber ?: "- -"}")
                }
                else -> {
                    // 默认显示userName
                    binding.textView.text = userData?.user?.userName ?: "- -"
                    Log.d("UserRoleDebug", "setUserData: 默认用户，显示userName = ${userData?.user?.userName ?: "- -"}")
                }
            }
        }
    }

    /**
     * 显示已登出用户
     */
    private fun showLoggedOutUser() {
        binding.textView.text = "未登录"
        binding.avatarImage.setImageResource(R.drawable.image_logged_drawble_32)
    }

    override fun showUser(data: UserBean?) {
        // A null result leaves both the session and the view untouched; a non-null one is written
        // to UserSession first, because setUserData reads only from there.
        data?.let {
            binding.refreshLayout.finishRefresh()
            // 保存用户数据
            UserSession.saveUserData(data)
            // 重新设置用户数据
            setUserData()
        }
    }

    override fun onUserRefresh() {
        binding.refreshLayout.finishRefresh()
    }

    override fun initData() {
        if (UserSession.isLoggedIn()) {

        }
    }

    override fun lazyLoad() {

    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        binding = FragmentMineBinding.inflate(inflater, container, false)
        return binding
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun createPresenter(): MinePresenter = MinePresenter(requireContext(), this)

    /**
     * Sticky subscription: the last posted RefreshMineDataEvent is also delivered on registration,
     * so the header catches up with changes made while this fragment was not listening.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onRefreshMineDataEvent(event: RefreshMineDataEvent?) {
        if (event != null) {
            setUserData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onClearMineDataEvent(event: ClearMineDataEvent?) {
        // Switches to the logged-out text and default avatar; the session itself is neither read
        // nor cleared here.
        if (event != null) {
            showLoggedOutUser()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onRefreshUserInfoEvent(objEvent: RefreshUserInfoEvent?) {
        objEvent ?: return
        setUserData()
    }

    /**
     * For logged-out users the spinner is stopped at once; otherwise loadUserInfo runs, and
     * showUser and onUserRefresh both call finishRefresh to end it.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        if (UserSession.isLoggedIn()) {
            presenter?.loadUserInfo()
        } else {
            binding.refreshLayout.finishRefresh()
        }
    }
}
