/*
 * Shows a placeholder screen: createViewBinding inflates FragmentMessageBinding and keeps it in
 * binding, which initView needs before it writes a fixed label into textView; initData does
 * nothing.
 */
package com.cyvevo.talents.fragment.main

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.cyvevo.talents.databinding.FragmentMessageBinding
import com.jalvonor.common_lib.base.fragment.BaseFragment

class MessageFragment : BaseFragment(){

    companion object

    private lateinit var binding: FragmentMessageBinding

    override fun initView() {
        binding.textView.text = "MessageFragment"
    }

    override fun initData() {}

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        binding = FragmentMessageBinding.inflate(inflater, container, false)
        return binding
    }
}
