/*
 * Wraps a list response: message, code, onboarding record rows and a total.
 */
package com.cyvevo.talents.bean

class OnboardingManagerResponse {
    data class OnboardingManagerResponse(
        val msg: String,
        val code: Int,
        val rows: List<OnboardingManagerBean.OnboardingProcessLite>,
        val total: Int
    )

}
