/*
 * Ignores its context and always returns UpdatePhase(2), which the binder passes to changePhase.
 */
package app.candidate.detail

object PhaseTwoClick : (ButtonContext) -> ButtonAction {
    override fun invoke(context: ButtonContext): ButtonAction =
        ButtonAction.UpdatePhase(2)
}
