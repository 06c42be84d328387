/*
 * Plain mutable holder for the fields of one version record.
 */
package com.cyvevo.talents.bean

/**
 * Every property defaults to null, so a no-argument instance works and readers must handle nulls.
 */
data class VersionBean(var id: Long ?= null, var versionCode: String ?= null, var versionName: String ?= null,
                       var uptime: String ?= null, var title: String ?= null, var forceUpgrade: Int ?= null,
                       var remind: Int ?= null, var content: String ?= null, var platform: Int ?= null, var androidPackage: String ?= null)
