package com.cyvevo.talents.hire

import android.view.KeyEvent
import android.widget.EditText
import com.cyvevo.talents.TestSupport
import com.cyvevo.talents.activity.canditates.HireActivity
import com.cyvevo.talents.activity.canditates.SearchActivity
import com.cyvevo.talents.activity.canditates.SearchResultActivity
import com.cyvevo.talents.databinding.ActivityHireBinding
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 2: a keyword from the hub's search icon shows the matching job candidates and talents. */
@RunWith(RobolectricTestRunner::class)
class GlobalSearchTest {
    @Test
    fun keywordShowsMatchingCandidates() {
        Hire.login(TestSupport.server())
        val hub = Hire.open(HireActivity::class.java)
        ActivityHireBinding.bind(Hire.content(hub)).ivSearch.performClick()
        val search = Hire.follow(hub, SearchActivity::class.java)
        val input = TestSupport.find(Hire.root(search), EditText::class.java) { true }
        input.setText("张")
        input.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        val result = Hire.follow(search, SearchResultActivity::class.java)
        Hire.waitTexts(result, "张伟", "张丽")
        assertFalse("王强" in TestSupport.texts(Hire.root(result)))
    }
}
