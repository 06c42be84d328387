package com.cyvevo.talents.activity.canditates

/** 占位空实现 */
val NoOpCallback: (String) -> Unit = { /* no-op */ }
