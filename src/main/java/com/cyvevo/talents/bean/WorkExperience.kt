/*
 * Mutable record of one job, with both dates kept as plain strings.
 */
package com.cyvevo.talents.bean

data class WorkExperience(var companyName: String, var position: String, var workContent: String,
                          var startDate: String, var endDate: String)
