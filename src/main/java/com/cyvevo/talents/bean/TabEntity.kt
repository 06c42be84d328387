package com.cyvevo.talents.bean

import androidx.annotation.DrawableRes

/**
 * One tab of views.tab.CommonTabLayout: title, then selected / unselected icon (0 = none)
 */
data class TabEntity(
    val title: String,
    @DrawableRes val selectedIcon: Int = 0,
    @DrawableRes val unSelectedIcon: Int = 0
)
