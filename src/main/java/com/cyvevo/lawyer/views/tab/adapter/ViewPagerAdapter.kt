/*
 * Feeds a classic ViewPager its pages and tab titles from two parallel lists that must both be
 * assigned before use; each position indexes both lists, casting entries to Fragment and
 * CharSequence.
 */
package com.cyvevo.lawyer.views.tab.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ViewPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
    lateinit var titles: List<*>
    lateinit var fragments:List<*>

    override fun getCount(): Int {
        return fragments!!.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments!![position] as Fragment
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles!![position] as CharSequence
    }

}
