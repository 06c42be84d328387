package model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** One workbench tile: icon, title (string resource) and the module key it opens. */
data class WorkbenchItem(@DrawableRes val icon: Int, @StringRes val title: Int, val key: String)
