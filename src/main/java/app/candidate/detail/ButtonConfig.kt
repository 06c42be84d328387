/*
 * Stores label and click pairs. getButtons calls each click with the context it is given, so the
 * built actions reflect that context, and list order becomes button order.
 */
package app.candidate.detail

/**
 * The buttons of one candidate state, in order: label and the click object that builds its action.
 * HIDDEN hides the whole bottom bar.
 */
class ButtonConfig(private val buttons: List<Pair<String, (ButtonContext) -> ButtonAction>>) {

    fun getButtons(context: ButtonContext): List<CandidateButton> =
        buttons.map { (text, click) -> CandidateButton(text, click(context)) }

    companion object {
        @JvmField
        val HIDDEN = ButtonConfig(emptyList())
    }
}
