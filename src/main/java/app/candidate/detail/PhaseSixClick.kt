/*
 * Ignores its context and always returns UpdatePhase(6), which the binder passes to changePhase.
 */
package app.candidate.detail

object PhaseSixClick : (ButtonContext) -> ButtonAction {
    override fun invoke(context: ButtonContext): ButtonAction =
        ButtonAction.UpdatePhase(6)
}
