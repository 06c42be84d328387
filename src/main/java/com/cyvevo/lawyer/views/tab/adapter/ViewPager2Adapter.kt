/*
 * Feeds ViewPager2 from a fragments list that must be assigned before use; the item count is its
 * size and each position returns that entry cast to Fragment.
 */
package com.cyvevo.lawyer.views.tab.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPager2Adapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        lateinit var fragments:List<*>

    override fun createFragment(position: Int): Fragment {
        return fragments.get(position) as Fragment
    }

    override fun getItemCount(): Int {
        return fragments!!.size
    }
}
