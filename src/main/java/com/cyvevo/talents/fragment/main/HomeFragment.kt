/*
 * Drives a home dashboard with three sections: candidates, offer approvals and audio logs. Each
 * section shows a highlighted total count and a preview of its first record. On every resume,
 * lazyLoad asks SearchPresenter for a search with fixed arguments, but only for a logged-in
 * session. The presenter answers through showSearchResults, which caches the first records' ids
 * and statuses in fields and then passes the whole result to bindSearchData. Click handlers read
 * those cached fields to open detail screens and send logged-out users to LoginActivity. Sticky
 * EventBus events either reset everything to an empty state or refresh the shown user name.
 */
package com.cyvevo.talents.fragment.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import androidx.viewbinding.ViewBinding
import com.cyvevo.talents.R
import com.cyvevo.talents.activity.canditates.CandidateDetailActivity
import com.cyvevo.talents.activity.canditates.CandidatesSelectSearchResultActiviy
import com.cyvevo.talents.activity.canditates.OffersActivity
import com.cyvevo.talents.activity.canditates.SearchActivity
import com.cyvevo.talents.activity.main.LoginActivity
import com.cyvevo.talents.activity.plan.CleverPlanListActivity
import com.cyvevo.talents.activity.plan.PlanDetailActivity
import com.cyvevo.talents.bean.AudioLogVo
import com.cyvevo.talents.bean.JobCandidateVo
import com.cyvevo.talents.bean.OfferApprovalVo
import com.cyvevo.talents.bean.SearchBean
import com.cyvevo.talents.bean.WorkExperience
import com.cyvevo.talents.databinding.FragmentHomeBinding
import com.cyvevo.talents.event.ClearHomeDataEvent
import com.cyvevo.talents.event.RefreshUserInfoEvent
import com.jalvonor.common_lib.base.fragment.BaseMvpFragment
import app.files.DateUtils
import app.files.KeywordHighlighter
import app.files.UserSession
import app.interview.view.SearchView
import presenter.SearchPresenter
import click.ClickThrottle
import util.StringUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the SearchView that SearchPresenter reports back to; the presenter is built in
 * createPresenter and used from lazyLoad.
 */
class HomeFragment : BaseMvpFragment<SearchPresenter>(), SearchView {

    /**
     * Assigned in createViewBinding, so every method that touches views must run after that;
     * earlier access throws because the property is lateinit.
     */
    private lateinit var binding: FragmentHomeBinding

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    override fun isLazyLoadEveryTime(): Boolean {
        return true
    }

    /**
     * Ids copied from the first record of each section of the last search result, with 0L meaning
     * no record; startCandidateDetail and the audio click handler read them.
     */
    private var candidateId: Long = 0L
    private var offerId: Long = 0L
    private var offerApprovalLogId: Long = 0L
    private var offerCandidateId: Long = 0L
    private var audioLogId: Long = 0L

    /**
     * Both stay empty until a result arrives; the audio preview only opens a plan when audioStatus
     * is exactly "1".
     */
    private var offerStatus: String = ""
    private var audioStatus: String = ""

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        // Passing false leaves attaching the root view to the fragment framework.
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding
    }

    override fun initView() {
        // The listeners use binding, so this relies on createViewBinding having run first.
        setupClickListeners()
        // Shows the stored user name immediately, before any search result arrives.
        refreshUserName()

    }

    override fun initData() {

    }

    override fun lazyLoad() {
        // The four arguments are fixed for every call; the params are built even when logged out
        // but only sent when a session exists.
        val params = presenter.buildSearchParams(1, 1, "", 1 )
        if (UserSession.isLoggedIn()) {
            // The answer comes back through showSearchResults or onSearchFailed.
            presenter.searchJobs(params, true)
        }
    }

    override fun createPresenter(): SearchPresenter {
        // Stores the presenter in the field as well as returning it, so lazyLoad can use it.
        presenter = SearchPresenter(context, this)
        return presenter
    }

    override fun onResume() {
        super.onResume()
        // Repeats the search each time the fragment returns to the foreground, for example after
        // coming back from login or a detail screen.
        lazyLoad()
    }

    override fun showSearchResults(data: SearchBean?) {
        // A null result leaves both the cached fields and the views from the previous result
        // untouched.
        if (data != null) {
            // firstOrNull gives null on an empty records list, which makes candidateId fall back
            // to 0L.
            val firstCandidate = data.jobCandidateVos.records.firstOrNull() as JobCandidateVo?
            candidateId = firstCandidate?.id ?: 0L
            val firstOffer = data.offerApprovalVos.records.firstOrNull() as OfferApprovalVo?
            offerId = firstOffer?.offerId ?: 0L
            val firstOffer_ = data.offerApprovalVos.records.firstOrNull() as OfferApprovalVo?
            offerStatus = firstOffer_?.status ?: "offerStatus"
            val firstOffer____ = data.offerApprovalVos.records.firstOrNull() as OfferApprovalVo?
            offerCandidateId = firstOffer____?.jobCandidateId ?: 0L

            val firstAudio = data.audioLogVos.records.firstOrNull() as AudioLogVo?
            audioLogId = firstAudio?.id ?: 0L
            val firstAudio_ = data.audioLogVos.records.firstOrNull() as AudioLogVo?
            audioStatus = (firstAudio_?.status ?: "").toString()

            val firstOffer__ = data.offerApprovalVos.records.firstOrNull() as OfferApprovalVo?
            offerApprovalLogId =
                firstOffer__?.candidateJobOfferApprovalInitiateLogId ?: 0L
            // The fields are set before binding, so the click handlers always point at the records
            // whose previews are on screen.
            bindSearchData(data)
        }
    }

    /**
     * A failed search keeps whatever data and cached ids were shown last.
     */
    override fun onSearchFailed() {
    }

    // 防止重复点击：间隔时间内的再次点击会被忽略（Checkable 控件除外）
    private inline fun <T : View> T.setOnCheckedClickListener(
        interval: Long = 1000L,
        crossinline block: (T) -> Unit
    ) {
        setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Throttle example with interval 1000: last accepted click at 10000 ms, a tap at 10600
            // gives 600, which is not above 1000, so it is ignored; a tap at 11200 passes.
            // Checkable views pass on every tap. Inside the lambda, this is the view itself, so
            // each view is throttled separately.
            if (currentTimeMillis - ClickThrottle.getLastClickTime(this) > interval || this is Checkable) {
                // The time is stored only for accepted clicks, so ignored taps do not extend the
                // waiting window.
                ClickThrottle.setLastClickTime(this, currentTimeMillis)
                block(this)
            }
        }
    }

    /**
     * Every section handler follows the same pattern: act when logged in, otherwise open
     * LoginActivity.
     */
    private fun setupClickListeners() {
        // 去登录
        binding.llLogin.setOnCheckedClickListener {
            // When the user is already logged in, tapping the login row does nothing.
            if (!UserSession.isLoggedIn()) {
                val loginIntent = Intent(activity, LoginActivity::class.java)
                startActivity(loginIntent)
            }
        }

        // 搜索人才库
        binding.llSearch.setOnCheckedClickListener {
            if (UserSession.isLoggedIn()) {
                val intent = Intent(activity, SearchActivity::class.java)
                startActivity(intent)
            } else {
                val loginIntent = Intent(activity, LoginActivity::class.java)
                startActivity(loginIntent)
            }
        }

        // 查看结果
        binding.tvCandidateAll.setOnCheckedClickListener {
            if (UserSession.isLoggedIn()) {
                // The helper adds the "orgin" extra with the value 0.
                startActivityWithOrigin(CandidatesSelectSearchResultActiviy::class.java)
            } else {
                val loginIntent = Intent(activity, LoginActivity::class.java)
                startActivity(loginIntent)
            }
        }

        // 人才详情
        binding.llCandidate.setOnCheckedClickListener {
            if (UserSession.isLoggedIn()) {
                // Type 0 opens the detail screen for the first candidate's cached id.
                startCandidateDetail(0)
            } else {
                val loginIntent = Intent(activity, LoginActivity::class.java)
                startActivity(loginIntent)
            }
        }

        // offer
        binding.tvOfferAll.setOnCheckedClickListener {
            if (UserSession.isLoggedIn()) {
                startActivityWithOrigin(OffersActivity::class.java, )
            } else {
                val loginIntent = Intent(activity, LoginActivity::class.java)
                startActivity(loginIntent)
            }
        }

        binding.llOffer.setOnCheckedClickListener {
            if (UserSession.isLoggedIn()) {
                // Any type other than 0 sends the cached offer fields instead.
                startCandidateDetail(1)
            } else {
                val loginIntent = Intent(activity, LoginActivity::class.java)
                startActivity(loginIntent)
            }
        }

        binding.tvAudioAll.setOnCheckedClickListener {
            if (UserSession.isLoggedIn()) {
                val intent = Intent(requireContext(), CleverPlanListActivity::class.java)
                startActivity(intent)
            } else {
                val loginIntent = Intent(activity, LoginActivity::class.java)
                startActivity(loginIntent)
            }
        }

        binding.llAudio.setOnCheckedClickListener {
            if (UserSession.isLoggedIn()) {
                // Only status "1" opens the plan; any other value, including "", shows the
                // transcription-in-progress toast instead.
                if ("1" == audioStatus) {
                    val intent = Intent(requireContext(), PlanDetailActivity::class.java)
                    val bundle = Bundle()
                    // audioLogId comes from the first audio record of the last result.
                    bundle.putLong("plan_id", audioLogId)
                    intent.putExtras(bundle)
                    startActivity(intent)
                } else {
                    showToast("音频文件正在转译，请稍后刷新数据并尝试")
                }
            } else {
                val loginIntent = Intent(activity, LoginActivity::class.java)
                startActivity(loginIntent)
            }
        }
        binding.ivBack.setOnCheckedClickListener {
            // Finishes the hosting activity, not just this fragment.
            activity?.finish()
        }
    }

    /**
     * Sticky delivery means an event posted before this fragment registered is still handled once
     * it registers; MAIN lets the handler touch views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onClearHomeDataEvent(event: ClearHomeDataEvent?) {
        if (event != null) {
            showEmptyState()
        }
    }

    /**
     * Resets all three sections to a zero count and shows the logged-out name. It also clears the
     * candidate and offer ids, offerStatus and audioStatus. Unlike the other two sections, the
     * candidate "all" link is hidden here.
     */
    fun showEmptyState() {
        binding.llCandidate.visibility = View.GONE
        binding.tvCandidateAll.visibility = View.GONE
        // 结果为净空时
        binding.candidateEmptyView.visibility = View.VISIBLE
        // Highlights the first "0" in the text, in the same way bindCounts renders a zero total.
        val sb = KeywordHighlighter.highlightFirstMatch(
            context, "共记 0 个", "0", 2131099721
        )
        binding.tvCandidateCount.text = sb

        // offer
        binding.llOffer.visibility = View.GONE
        binding.tvOfferAll.visibility = View.VISIBLE
        // 结果为净空时
        binding.offerEmptyView.visibility = View.VISIBLE
        val sb_offer = KeywordHighlighter.highlightFirstMatch(
            context, "共记 0 个", "0", 2131099721
        )
        binding.tvOfferCount.text = sb_offer


        // refreshUserName writes only when a logged-in user exists, so it will not replace this
        // placeholder while logged out.
        binding.tvUserName.text = "未登录"
        binding.tvAudioAll.visibility = View.VISIBLE
        binding.llAudio.visibility = View.GONE
        // 结果为净空时
        binding.audioEmptyView.visibility = View.VISIBLE


        val sb_talkmap = KeywordHighlighter.highlightFirstMatch(
            context, "共记 0 个", "0", 2131099721
        )
        binding.tvAudioCount.text = sb_talkmap


        // 清空接口返回字段
        candidateId = 0L
        // Zeroed so the detail screens do not open with the previous user's ids.
        offerId = 0L
        offerStatus = ""
        offerCandidateId = 0L
        audioStatus = ""
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onRefreshUserInfoEvent(event: RefreshUserInfoEvent?) {
        if (event != null) {
            refreshUserName()
        }
    }

    /**
     * Each null step (not logged in, no user data, no user) leaves the current text unchanged.
     */
    private fun refreshUserName() {
        if (UserSession.isLoggedIn()) {
            val userData = UserSession.getUserData2()
            if (userData != null) {
                val user = userData.user
                if (user != null) {
                    binding.tvUserName.text = user.userName
                }
            }
        }
    }

    /**
     * The "orgin" extra is an int here, while startCandidateDetail also stores a long under the
     * same key.
     */
    private fun startActivityWithOrigin(activityClass: Class<*>) {
        val intent = Intent(activity, activityClass)
        intent.putExtra("orgin", 0)
        startActivity(intent)
    }

    /**
     * Counts are bound first, then each preview receives the first record or null. bindCandidate
     * and bindOffer ignore null, while bindAudioLog clears the audio name.
     */
    fun bindSearchData(data: SearchBean) {
        bindCounts(data)
        bindCandidate(data.jobCandidateVos.records.firstOrNull() as JobCandidateVo?)

        bindOffer(data.offerApprovalVos.records.firstOrNull() as OfferApprovalVo?)
        bindAudioLog(data.audioLogVos.records.firstOrNull() as AudioLogVo?)
    }

    /**
     * Example: a candidate total of 12 gives "共记 12 个" with "12" highlighted; the same pattern
     * applies to offers and audio.
     */
    fun bindCounts(data: SearchBean) {
        //总记录数
        val sb = KeywordHighlighter.highlightFirstMatch(
            context,
            "共记 ${data.jobCandidateVos.total} 个", "${data.jobCandidateVos.total}", 2131099721
        )
        binding.tvCandidateCount.text = sb


        val sb_offer = KeywordHighlighter.highlightFirstMatch(
            context,
            "共记 ${data.offerApprovalVos.total} 个", "${data.offerApprovalVos.total}", 2131099721
        )
        binding.tvOfferCount.text = sb_offer


        val sb_session = KeywordHighlighter.highlightFirstMatch(
            context,
            "共记 ${data.audioLogVos.total} 个", "${data.audioLogVos.total}", 2131099721
        )
        binding.tvAudioCount.text = sb_session


        // A zero total hides the preview row and shows the empty view, while the "all" link stays
        // visible in both branches.
        if (data.jobCandidateVos.total == 0) {
            binding.llCandidate.visibility = View.GONE
            binding.tvCandidateAll.visibility = View.VISIBLE
            // 结果为净空时
            binding.candidateEmptyView.visibility = View.VISIBLE
        } else {
            binding.llCandidate.visibility = View.VISIBLE
            binding.candidateEmptyView.visibility = View.GONE
            binding.tvCandidateAll.visibility = View.VISIBLE
        }
        if (data.offerApprovalVos.total == 0) {
            binding.llOffer.visibility = View.GONE
            binding.tvOfferAll.visibility = View.VISIBLE
            // 结果为净空时
            binding.offerEmptyView.visibility = View.VISIBLE
        } else {
            binding.llOffer.visibility = View.VISIBLE
            // 结果非净空时
            binding.offerEmptyView.visibility = View.GONE
            binding.tvOfferAll.visibility = View.VISIBLE
        }
        if (data.audioLogVos.total == 0) {
            binding.llAudio.visibility = View.GONE
            binding.tvAudioAll.visibility = View.VISIBLE
            // 结果为净空时
            binding.audioEmptyView.visibility = View.VISIBLE
        } else {
            binding.llAudio.visibility = View.VISIBLE
            // 结果非净空时
            binding.audioEmptyView.visibility = View.GONE
            binding.tvAudioAll.visibility = View.VISIBLE
        }
    }

    /**
     * A null candidate leaves the previous preview on screen.
     */
    fun bindCandidate(candidate: JobCandidateVo?) {
        if (candidate != null) {
            // isLocked 0 hides the icon. Otherwise the status picks the image: 3 gives ico_lock,
            // and 5 or more gives ico_lock_open.
            if (candidate.isLocked() == 0) {
                binding.ivLock.visibility = View.GONE
            } else {
                binding.ivLock.visibility = View.VISIBLE
                if (candidate.status < 5) {
                    binding.ivLock.setImageResource(R.mipmap.ico_lock)
                } else {
                    binding.ivLock.setImageResource(R.mipmap.ico_lock_open)
                }
            }
            binding.tvCandidateName.text = candidate.candidateName
            val city = candidate.preferredCity.takeIf { !StringUtils.isEmpty(it) }
            val jobName = candidate.jobName.takeIf { !StringUtils.isEmpty(it) }
            // A city and a job give "city·job", only a city gives just the city, and neither gives
            // "", which hides the row.
            val summary = listOfNotNull(city, jobName).joinToString("·")
            if (summary.isBlank()) {
                binding.tvCandidateCityJob.visibility = View.GONE
            } else {
                binding.tvCandidateCityJob.visibility = View.VISIBLE
                binding.tvCandidateCityJob.text = summary
            }
            bindWorkYearAndAge(candidate.workYears, candidate.age)
            bindWorkExperience(candidate.workExperience)
            bindEducation(candidate)
        }
    }

    fun bindWorkYearAndAge(workYear: Int?, age: Int?) {
        // Null and non-positive values count as absent. Example: workYear 3 with a null age shows
        // the row with only "工作3年".
        val hasAge = (age != null && age > 0)
        val hasYear = (workYear != null && workYear > 0)
        if (hasYear || hasAge) {
            binding.yearAgeLayout.visibility = View.VISIBLE

            // 控制工作年限、年龄条目显示隐藏
            binding.tvWorkYears.visibility = if (hasYear) View.VISIBLE else View.GONE
            if (hasYear) binding.tvWorkYears.text = "工作" + workYear + "年"

            binding.tvAge.visibility = if (hasAge) View.VISIBLE else View.GONE
            if (hasAge) binding.tvAge.text = "$age" + "岁"
        } else {
            // 控制整行隐藏
            binding.yearAgeLayout.visibility = View.GONE
        }
    }

    fun bindWorkExperience(work: List<WorkExperience>?) {
        // Only the first work entry is used; a null or empty list hides the row.
        val first = work?.firstOrNull()
        if (first != null) {
            val hasCompany = !StringUtils.isEmpty(first.companyName)
            val hasPosition = !StringUtils.isEmpty(first.position)
            if (hasCompany || hasPosition) {
                binding.workLayout.visibility = View.VISIBLE
                binding.tvWork.text = buildWorkSummary(first)
            } else {
                binding.workLayout.visibility = View.GONE
            }
        } else {
            binding.workLayout.visibility = View.GONE
        }
    }

    /**
     * Blank fields are dropped before joining; for example, a company "A" with a position of
     * spaces yields "A".
     */
    fun buildWorkSummary(work: WorkExperience): String {
        val companyName = work.companyName?.takeIf { it.isNotBlank() }
        val position = work.position?.takeIf { it.isNotBlank() }
        return listOfNotNull(companyName, position).joinToString("·")
    }

    fun bindEducation(candidate: JobCandidateVo?) {
        // At least one education entry is required, so highestEducation alone does not show the
        // row when the list is empty.
        val first = candidate?.educationExperience?.firstOrNull()
        if (first != null) {
            val hasSchool = !StringUtils.isEmpty(first.school)
            val hasMajor = !StringUtils.isEmpty(first.major)
            val hasEducation = !StringUtils.isEmpty(candidate?.highestEducation)
            if (hasSchool || hasMajor || hasEducation) {
                binding.educationLayout.visibility = View.VISIBLE
                binding.tvEducation.text = buildEducationSummary(candidate)
            } else {
                binding.educationLayout.visibility = View.GONE
            }
        } else {
            binding.educationLayout.visibility = View.GONE
        }
    }

    /**
     * Joins in the order school·major·highestEducation and skips blank parts.
     */
    fun buildEducationSummary(candidate: JobCandidateVo?): String {
        val first = candidate?.educationExperience?.firstOrNull()
        val school = first?.school?.takeIf { it.isNotBlank() }
        val major = first?.major?.takeIf { it.isNotBlank() }
        val education = candidate?.highestEducation?.takeIf { it.isNotBlank() }
        return listOfNotNull(school, major, education).joinToString("·")
    }

    /**
     * A null offer keeps the previous name, job and province on screen.
     */
    fun bindOffer(offer: OfferApprovalVo?) {
        if (offer != null) {
            binding.tvOfferCandidateName.text = offer.candidateName
            bindJobName(offer.jobName)
            bindProvince(offer.province)
        }
    }

    fun bindProvince(province: String?) {
        binding.offerProvinceLayout.visibility = if (!StringUtils.isEmpty(province)) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The text is set only when the row is visible; a hidden row keeps its old text.
        if (binding.offerProvinceLayout.visibility == View.VISIBLE) {
            binding.tvOfferProvince.text = province
        }
    }

    fun bindAudioLog(audio: AudioLogVo?) {
        // With no audio record, the name is set to null, which a TextView shows as empty.
        binding.tvAudioName.text = audio?.audioName
        // A null or zero duration hides the row; otherwise the row shows the formatted creation
        // time rather than the duration.
        if (audio?.audioDuration == null || audio?.audioDuration == 0) {
            binding.audioTimeLayout.visibility = View.GONE
        } else {
            binding.audioTimeLayout.visibility = View.VISIBLE
            binding.tvAudioTime.text = formatCreateTime(audio?.createTime)
        }
    }

    fun bindJobName(jobName: String?) {
        binding.offerJobLayout.visibility = if (!StringUtils.isEmpty(jobName)) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (binding.offerJobLayout.visibility == View.VISIBLE) {
            binding.tvOfferJob.text = jobName
        }
    }

    private fun formatCreateTime(createTime: String?): String {
        // Handling of null or unparseable input is left to DateUtils.formatMonthDayTime.
        return DateUtils.formatMonthDayTime(createTime)
    }

    /**
     * Type 0 sends the cached candidate id; any other type sends the offer's candidate id,
     * offerId, status and approval log id. putExtras merges the bundle into the intent's extras,
     * so the bundle's long "orgin" replaces the int put just before it.
     */
    fun startCandidateDetail(type: Int) {
        val intent = Intent(activity, CandidateDetailActivity::class.java)
        intent.putExtra("orgin", 0)
        val bundle = Bundle()
        if (type == 0) {
            bundle.putLong("orgin", 0)
            bundle.putLong("candidateId", candidateId)
        } else {
            bundle.putLong("candidateId", offerCandidateId)
            bundle.putLong("orgin", 1)
            bundle.putLong("offerId", offerId)
            bundle.putString("status", offerStatus)
            bundle.putLong("candidateJobOfferApprovalInitiateLogId", offerApprovalLogId)
        }
        intent.putExtras(bundle)
        startActivity(intent)
    }

    companion object

}
