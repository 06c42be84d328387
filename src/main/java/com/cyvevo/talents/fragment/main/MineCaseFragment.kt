/*
 * Shows a placeholder screen: createViewBinding inflates FragmentCaseBinding into the lateinit
 * binding, which initView needs before it sets a fixed label on contentText; initData does
 * nothing.
 */
package com.cyvevo.talents.fragment.main

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.cyvevo.talents.databinding.FragmentCaseBinding
import com.jalvonor.common_lib.base.fragment.BaseFragment

class MineCaseFragment : BaseFragment(){

    companion object {}

    lateinit var binding: FragmentCaseBinding

    override fun initView() {
        binding.contentText.text = "MineCaseFragment"
    }

    override fun initData() {}

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        binding = FragmentCaseBinding.inflate(inflater, container, false)
        return binding
    }
}
