/*
 * Immutable button model. The text is read only through getText, while action and enabled are
 * public properties. enabled defaults to Enabled, the only state defined.
 */
package app.candidate.detail

/** One bottom button of the candidate detail: its label, its action and whether it is enabled. */
class CandidateButton(
    private val text: String,
    val action: ButtonAction,
    val enabled: ButtonEnabledState = ButtonEnabledState.Enabled
) {
    fun getText(): String = text

    sealed class ButtonEnabledState {
        object Enabled : ButtonEnabledState()
    }

    sealed class ButtonVisibility {
        object Visible : ButtonVisibility()
    }
}
