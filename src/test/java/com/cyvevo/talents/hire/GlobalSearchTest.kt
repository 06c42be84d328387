/*
 * Covers SearchActivity and its result screens, with the HR user logged in for every test. enter()
 * types into the first EditText in the window and sends Enter, which is how a search is submitted.
 * The tests check that a keyword matches both candidates and talents, that history keeps the five
 * newest keywords until cleared even across a new instance, and that the result screen's two
 * summary rows open the full lists.
 */
package com.cyvevo.talents.hire

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import com.cyvevo.talents.TestSupport
import com.cyvevo.talents.activity.canditates.CandidateDetailActivity
import com.cyvevo.talents.activity.canditates.CandidatesSearchResultActivity
import com.cyvevo.talents.activity.canditates.HireActivity
import com.cyvevo.talents.activity.canditates.SearchActivity
import com.cyvevo.talents.activity.canditates.SearchResultActivity
import com.cyvevo.talents.activity.canditates.TalentsSearchResultActivity
import com.cyvevo.talents.databinding.ActivityHireBinding
import com.cyvevo.talents.databinding.ActivitySearchBinding
import com.cyvevo.talents.databinding.ActivitySearchResultBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 2: a keyword from the hub's search icon shows the matching job candidates and talents. */
@RunWith(RobolectricTestRunner::class)
class GlobalSearchTest {
    @Before
    fun setUp() = Hire.login(TestSupport.server())

    private fun enter(search: android.app.Activity, keyword: String) {
        // The test that always returns true picks the first EditText found depth first, the search
        // box.
        val input = TestSupport.find(Hire.root(search), EditText::class.java) { true }
        input.setText(keyword)
        input.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
    }

    @Test
    fun keywordShowsMatchingCandidates() {
        val hub = Hire.open(HireActivity::class.java)
        ActivityHireBinding.bind(TestSupport.content(hub)).ivSearch.performClick()
        val search = TestSupport.follow(hub, SearchActivity::class.java)
        enter(search, "张")
        val result = TestSupport.follow(search, SearchResultActivity::class.java)
        Hire.waitTexts(result, "张伟", "张丽")
        // A name that does not contain the keyword stays out of the results.
        assertFalse("王强" in TestSupport.texts(Hire.root(result)))
        // The click is limited to recommendList so it reaches the talent row, not a candidate row
        // with the same name elsewhere on the screen.
        Hire.click(ActivitySearchResultBinding.bind(TestSupport.content(result)).recommendList, "张伟") // a 人才库 row
        Hire.waitTexts(TestSupport.follow(result, CandidateDetailActivity::class.java), "张伟", "Java开发工程师")
    }

    @Test
    fun historyKeepsTheLastFiveNewestFirstUntilCleared() {
        val search = Hire.open(SearchActivity::class.java)
        // Six keywords go in, but only five are kept.
        for (k in listOf("甲", "乙", "丙", "丁", "戊", "己")) enter(search, k)
        val b = ActivitySearchBinding.bind(TestSupport.content(search))
        Hire.frame()
        // Newest first: after 甲 to 己, the last one entered leads and the first one, 甲, has been
        // dropped.
        assertEquals(listOf("己", "戊", "丁", "丙", "乙"), TestSupport.texts(b.recyclerView))
        // The clear icon asks for confirmation first; frame() shows the dialog before
        // clickInDialog looks for it.
        b.imageView.performClick()
        Hire.frame()
        Hire.clickInDialog("清空")
        assertEquals(View.GONE, b.container.visibility)
        // A newly opened SearchActivity also hides the history, so the clearing outlives the
        // instance that did it.
        assertEquals(View.GONE, ActivitySearchBinding.bind(TestSupport.content(Hire.open(SearchActivity::class.java))).container.visibility)
    }

    @Test
    fun theAllRowsOpenThePagedCandidateAndTalentResults() {
        val result = Hire.open(SearchResultActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SearchResultActivity::class.java).putExtra("search_content", "张"))
        Hire.waitTexts(result, "张伟")
        val b = ActivitySearchResultBinding.bind(TestSupport.content(result))
        b.filterLayout.performClick()
        // filterLayout opens the candidate list and resultLayout the talent list; each must report
        // 2 matches.
        Hire.waitTexts(TestSupport.follow(result, CandidatesSearchResultActivity::class.java), "候选人 共 2 个结果", "张伟", "张丽")
        b.resultLayout.performClick()
        Hire.waitTexts(TestSupport.follow(result, TalentsSearchResultActivity::class.java), "人才库 共 2 个结果", "张伟", "张丽")
    }
}
