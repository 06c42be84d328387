/*
 * Shows the signed-in user's phone number from UserSession and picks one of two layouts: one fixed
 * number reveals layoutBottom and hides firstValueText, and every other value does the reverse.
 * initView fills the view through initData. Later, two sticky main-thread EventBus handlers either
 * redraw through refreshUserInfo or replace the number with the logged-out text.
 */
package com.cyvevo.talents.fragment.main

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.cyvevo.talents.databinding.FragmentUserWorkbenchFramentBinding
import com.cyvevo.talents.event.ClearHomeDataEvent
import com.cyvevo.talents.event.RefreshUserInfoEvent
import com.jalvonor.common_lib.base.fragment.BaseFragment
import app.files.UserSession
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserWorkBenchFragment : BaseFragment() {
    private lateinit var binding: FragmentUserWorkbenchFramentBinding

    companion object {
        fun newInstance(): UserWorkBenchFragment {
            return UserWorkBenchFragment()
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        binding = FragmentUserWorkbenchFramentBinding.inflate(inflater, container, false)
        return binding
    }

    override fun isEventBusEnabled(): Boolean = true

    override fun initView() {
        initData()
    }

    /**
     * Reads the session without checking login, so a missing user or number becomes an empty
     * string: highlightText is cleared and, since "" never equals the fixed number, firstValueText
     * is shown.
     */
    override fun initData() {
        Log.d("UserRoleDebug", "UserWorkBenchFragment.initData() called")
        val userData = UserSession.getUserData2()
        Log.d("UserRoleDebug", "UserWorkBenchFragment.initData() userData = $userData")
        Log.d("UserRoleDebug", "UserWorkBenchFragment.initData() userData?.user = ${userData?.user}")
        Log.d("UserRoleDebug", "UserWorkBenchFragment.initData() userData?.user?.phonenumber = ${userData?.user?.phonenumber}")
        
        val phone = userData?.user?.phonenumber ?: ""
        Log.d("UserRoleDebug", "UserWorkBenchFragment.initData() final phone = $phone")
        
        binding.highlightText.text = phone

        // 指定手机号的账号显示底部布局，其他账号显示firstValueText
        if ("13000000000" == phone) {
            // The check is exact string equality, so a number written with spaces or a country
            // prefix is treated like any other account.
            binding.layoutBottom.visibility = View.VISIBLE
            binding.firstValueText.visibility = View.GONE
        } else {
            binding.layoutBottom.visibility = View.GONE
            binding.firstValueText.visibility = View.VISIBLE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onClearHomeDataEvent(event: ClearHomeDataEvent?) {
        if (event != null) {
            // Only the text changes here; layoutBottom and firstValueText keep the visibility set
            // by the last redraw.
            showLoggedOutState()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onRefreshUserInfoEvent(event: RefreshUserInfoEvent?) {
        if (event != null) {
            refreshUserInfo()
        }
    }

    /**
     * 显示已登出状态
     */
    private fun showLoggedOutState() {
        binding.highlightText.text = "未登录"
    }

    /**
     * 刷新用户信息
     */
    private fun refreshUserInfo() {
        // Unlike initData, this leaves the view unchanged when logged out or when the session has
        // no user, instead of clearing the text.
        if (UserSession.isLoggedIn()) {
            val userData = UserSession.getUserData2()
            if (userData != null && userData.user != null) {
                // userName holds the phone number, which is both shown and compared with the fixed
                // number below.
                val userName = userData?.user?.phonenumber
                binding.highlightText.text = userData?.user?.phonenumber

                // 指定手机号的账号显示底部布局，其他账号显示firstValueText
                if ("13000000000" == userName) {
                    binding.layoutBottom.visibility = View.VISIBLE
                    binding.firstValueText.visibility = View.GONE
                } else {
                    binding.layoutBottom.visibility = View.GONE
                    binding.firstValueText.visibility = View.VISIBLE
                }
            }
        }
    }
}
