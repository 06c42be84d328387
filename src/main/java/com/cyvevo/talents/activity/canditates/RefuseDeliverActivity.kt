/*
 * Lets the user end a candidate's application and optionally move on to the next candidate. The
 * user picks one of three termination types, which swaps the reason list shown in a two-column
 * grid. They then tick one or more reasons, type an optional remark and submit; submission checks
 * the candidate id from the launching intent, the type and the reasons before asking the presenter
 * to stop the candidate. After onCandidateStopped, the activity either finishes with RESULT_OK or,
 * when the checkbox is ticked, asks the presenter for the adjacent candidate and returns its id.
 * The adapter's selected positions index into whichever list is currently shown, so each type
 * switch clears them.
 */
package com.cyvevo.talents.activity.canditates

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Checkable
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyvevo.talents.R
import com.cyvevo.talents.adapter.candidates.RefuseResaonAdapter
import com.cyvevo.talents.bean.CandidatesDetailBean
import com.cyvevo.talents.databinding.ActivityRefuseDeliverBinding
import com.jalvonor.common_lib.base.activity.BaseMvpActivity
import app.interview.view.ResumeView
import click.ClickThrottle
import helper.KeyboardHelper
import presenter.CandidateStatusPresenter
import util.ToastUtil

class RefuseDeliverActivity : BaseMvpActivity<CandidateStatusPresenter>(),
    ResumeView {
    /**
     * Assigned in createViewBinding; every handler below reads views through it, so it must be set
     * before init runs.
     */
    lateinit var binding: ActivityRefuseDeliverBinding
    /**
     * Null until setupRecyclerView runs; every use goes through safe calls.
     */
    private var reasonAdapter: RefuseResaonAdapter? = null
    /**
     * Remembers the last keyboard state so repeated shown or hidden callbacks toggle the content
     * area only once per change.
     */
    private var keyboardVisible = false


    //拒绝投递
    val refuseReasons = listOf(
        "主任offer审批未通过",
        "面试未通过",
        "非应届毕业生",
        "重复投递",
        "此职位已招满",
        "简历真实性存疑",
        "专业技能不佳",
        "无法取得联系",
        "背景调查结果不佳",
        "工作地点不匹配",
        "行业经验不匹配",
        "工作经验不匹配",
        "无合适候选人，批量结束",
        "能力超过职位要求太多",
        "教育背景不匹配"
    )

    //候选人主动
    val candidateReasons = listOf(
        "工作地点不匹配",
        "工作内容不感兴趣",
        "薪资预期不匹配",
        "找到其他工作",
        "目前没有求职意向"
    )

    //其他
    val otherReasons = listOf("暂时无法参加面试", "转岗")

    override fun createViewBinding(): ViewBinding {
        binding = ActivityRefuseDeliverBinding.inflate(layoutInflater)
        return binding
    }

    // 防止重复点击：两次点击间隔超过 time 才响应，可勾选的控件不受限制
    private inline fun <T : View> T.singleClick(
        time: Long = 1000L,
        crossinline block: (T) -> Unit
    ) {
        // The last click time is stored per view through ClickThrottle, so each control throttles
        // on its own; with the default 1000 ms, a second tap 600 ms after the first is dropped and
        // one 1200 ms later runs.
        setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ClickThrottle.getLastClickTime(this) > time || this is Checkable) {
                ClickThrottle.setLastClickTime(this, currentTimeMillis)
                block(this)
            }
        }
    }

    private object BackClickListener {
        fun handleClick(activity: RefuseDeliverActivity) {
            activity.finish()
        }
    }

    private object SubmitClickListener {
        fun handleClick(activity: RefuseDeliverActivity) {
            // Selected positions are turned back into reason strings from the list now shown;
            // getOrNull drops any position outside that list.
            val selectedIndices = activity.reasonAdapter?.selectedItems ?: emptyList()
            val selectedReasons = selectedIndices.mapNotNull { index ->
                activity.reasonAdapter?.data?.getOrNull(index)
            }
            val inputContent = activity.binding.reasonInput.text.toString()

            // 确定选中的终止类型
            val terminationType = when {
                // The three type selectors are read in this order; the reason listeners select
                // exactly one of them, and none is selected at start, so the type stays 0 until
                // the user taps one.
                activity.binding.countText.isSelected -> 1
                activity.binding.hintText.isSelected -> 2
                activity.binding.cancelText.isSelected -> 3
                else -> 0
            }

            // A missing extra yields the default 0, which is rejected here before type or reasons
            // are checked.
            val candidateId = activity.intent.getLongExtra("jobCandidateId", 0L)
            if (candidateId==0L){
                ToastUtil.show(activity.appContext,"候选人ID无效")
                return
            }


            // 验证逻辑
            when {
                terminationType == 0 -> {
                    ToastUtil.show(activity.appContext, "请选择终止类型")
                    return
                }

                selectedReasons.isEmpty() -> {
                    ToastUtil.show(activity.appContext, "请选择终止原因")
                    return
                }
            }

            // stopType is 1 to 3 here, and an empty remark is passed as an empty string.
            activity.presenter?.stopCandidate(
                id = candidateId,
                recruitFailed = 1,
                stopType = terminationType,
                stopReason = selectedReasons,
                stopRemark = inputContent
            )


        }
    }

    private object FirstReasonClickListener {
        fun handleClick(activity: RefuseDeliverActivity) {
            // Selecting only this view is what makes submit derive type 1.
            activity.binding.countText.isSelected = true
            activity.binding.cancelText.isSelected = false
            activity.binding.hintText.isSelected = false

            // 取消所有选项
            activity.reasonAdapter?.selectedItems?.clear()
            // 将原因更新为第一种选用的原因
            activity.reasonAdapter?.setNewData(activity.refuseReasons)
        }
    }

    private object SecondReasonClickListener {
        fun handleClick(activity: RefuseDeliverActivity) {
            // Selecting only this view makes submit derive type 2.
            activity.binding.countText.isSelected = false
            activity.binding.hintText.isSelected = true
            activity.binding.cancelText.isSelected = false

            // 取消所有选项
            activity.reasonAdapter?.selectedItems?.clear()
            // 将原因更新为第二种选用的原因
            activity.reasonAdapter?.setNewData(activity.candidateReasons)
        }
    }


    private object ThirdReasonClickListener {
        fun handleClick(activity: RefuseDeliverActivity) {
            // Selecting only this view makes submit derive type 3.
            activity.binding.countText.isSelected = false
            activity.binding.hintText.isSelected = false
            activity.binding.cancelText.isSelected = true

            // 取消所有选项
            activity.reasonAdapter?.selectedItems?.clear()
            // 将原因更新为第三种选用的原因
            activity.reasonAdapter?.setNewData(activity.otherReasons)
        }
    }


    /**
     * Left empty; all setup is done in init.
     */
    override fun initView() {

    }


    /**
     * Returns the adjacent candidate's job detail id as nextCandidateId, which may be null, then
     * closes with RESULT_OK.
     */
    override fun showAdjacentCandidate(data: CandidatesDetailBean) {
        val resultIntent = Intent()
        resultIntent.putExtra("nextCandidateId",data.jobDetail?.id)
        setResult(Activity.RESULT_OK, resultIntent)
        showToast("操作成功")
        finish()
    }


    /**
     * Starts with refuseReasons, matching no type being selected yet, and listens for clicks on
     * item children rather than whole items.
     */
    private fun setupRecyclerView() {
        binding.reasonList.layoutManager = GridLayoutManager(appContext, 2) // 每行2个按钮
        reasonAdapter = RefuseResaonAdapter(R.layout.item_refuse_reason)
        binding.reasonList.adapter = reasonAdapter

        // 设置初始数据
        reasonAdapter?.setNewData(refuseReasons)

        // 设置点击监听
        reasonAdapter?.setOnItemChildClickListener { adapter, view, position ->
            onReasonItemClick(adapter, view, position)
        }
    }

    /**
     * Toggles the position in the adapter's selection: tapping position 3 once adds it and tapping
     * it again removes it. The full refresh then redraws every item so the selection state can be
     * shown.
     */
    private fun onReasonItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val selectedItems = reasonAdapter?.selectedItems
        if (selectedItems?.contains(position) == true) {
            // 取消选择
            selectedItems.remove(position)
        } else {
            // 添加到选中项
            reasonAdapter?.selectedItems?.add(position)
        }

        reasonAdapter?.notifyDataSetChanged()
    }

    private fun setupClickListeners() {
        binding.closeImage.singleClick { BackClickListener.handleClick(this) }
        binding.dialogLayout.singleClick { SubmitClickListener.handleClick(this) }
        binding.countText.singleClick { FirstReasonClickListener.handleClick(this) }
        binding.hintText.singleClick { SecondReasonClickListener.handleClick(this) }
        binding.cancelText.singleClick { ThirdReasonClickListener.handleClick(this) }

        // 设置输入框监听器
        binding.reasonInput.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: android.text.Editable) {
                // 更新字符计数显示
                updateWordCount()
            }
        })

    }


    /**
     * Builds "length/200" and colours the digits of the current length green and the rest grey.
     * For 12 characters the text is "12/200", with span 0 to 2 green and 2 to 6 grey. The 200 is
     * display text only.
     */
    private fun updateWordCount() {
        val currentLine = binding.reasonInput.length()
        var str = "$currentLine/200"
        val sp = SpannableString(str)
        val fontColor = ClickThrottle.getColor(appContext, R.color.color_main_green)
        sp.setSpan(
            ForegroundColorSpan(fontColor),
            0,
            (currentLine.toString().length),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val greyColor= Color.parseColor("#999999")
        sp.setSpan(
            ForegroundColorSpan(greyColor),
            currentLine.toString().length,
            sp.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // 将字符串赋值给TextView
        binding.confirmText.text = sp
    }

    /**
     * Shows the presenter's message, or a default text when it is null; the screen stays open so
     * the user can retry.
     */
    override fun showStopCandidateError(msg: String?) {
        ToastUtil.show(appContext, msg ?: "终止投递失败")
    }



    /**
     * Hides the content area while the soft keyboard is up and restores it when the keyboard
     * closes.
     */
    private fun setupKeyboardListener() {
        KeyboardHelper.addKeyboardListener(
            this,
            object : KeyboardHelper.KeyboardListener {
                override fun onKeyboardShown(keyboardHeight: Int) {
                    // 键盘打开时
                    if (!keyboardVisible) {
                        keyboardVisible = true
                        setPlaceholderVisible(true)
                    }
                }

                override fun onKeyboardHidden(keyboardHeight: Int) {
                    // 键盘关闭时
                    if (keyboardVisible) {
                        keyboardVisible = false
                        setPlaceholderVisible(false)
                    }
                }
            })
    }

    /**
     * Keyboard shown maps to GONE and keyboard hidden maps to VISIBLE.
     */
    fun setPlaceholderVisible(isShow: Boolean) {
        // 键盘显示时隐藏内容区域
        if (isShow) {
            binding.contentLayout.visibility = View.GONE
        } else {
            binding.contentLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Wires the clicks, builds the reason grid and keyboard listener, then draws the initial
     * "0/200" counter.
     */
    override fun init() {

        setupClickListeners()
        setupRecyclerView()
        setupKeyboardListener()
        updateWordCount()
    }


    /**
     * The presenter reports back through this activity as its ResumeView.
     */
    override fun createPresenter(): CandidateStatusPresenter {
        return CandidateStatusPresenter(appContext, this)
    }


    /**
     * The stop has already succeeded at this point, so the activity still finishes with RESULT_OK,
     * just without a next candidate id.
     */
    override fun showAdjacentCandidateError(msg: String?) {
        showToast(msg ?: "获取下一个候选人失败")
        showToast("操作成功,已是最后一个候选人")
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * The checkbox decides whether to fetch the adjacent candidate. Missing string extras are
     * passed on through toString, and a missing name becomes an empty string.
     */
    override fun onCandidateStopped() {
        if (binding.agreeCheckBox.isChecked) {
            val jobCandidateId = intent.getLongExtra("jobCandidateId", 0L)
            val source=intent.getStringExtra("sourceDictValue")

            val status = intent.getStringExtra("status")
            val name=intent.getStringExtra("candidateName")?:""

            presenter?.loadAdjacentCandidate(
                jobCandidateId, direction = 2, status =status.toString(),
                sourceDictValue = source.toString(), candidateName =name, showLoading=true
            )

        } else {
            showToast("操作成功")
            setResult(Activity.RESULT_OK)
            finish()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
