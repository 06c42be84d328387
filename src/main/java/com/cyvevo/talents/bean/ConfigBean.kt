/*
 * Mutable holder of an h5BaseUrl string and a Long currentTimeMillis; both are var.
 */
package com.cyvevo.talents.bean

data class ConfigBean(
    var h5BaseUrl: String,
    var currentTimeMillis: Long
)
