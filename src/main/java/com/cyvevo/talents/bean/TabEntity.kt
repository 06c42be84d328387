package com.cyvevo.talents.bean

import androidx.annotation.DrawableRes
import com.cyvevo.talents.views.tab.CustomTabEntity

/**
 * One tab of views.tab.CommonTabLayout: title, then selected / unselected icon (0 = none)
 */
data class TabEntity(
    val title: String,
    @DrawableRes val selectedIcon: Int = 0,
    @DrawableRes val unSelectedIcon: Int = 0
) : CustomTabEntity {
    override fun getTabTitle(): String = title
    override fun getTabSelectedIcon(): Int = selectedIcon
    override fun getTabUnselectedIcon(): Int = unSelectedIcon
}
