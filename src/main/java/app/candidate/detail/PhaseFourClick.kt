/*
 * Ignores its context and always returns UpdatePhase(4), which the binder passes to changePhase.
 */
package app.candidate.detail

object PhaseFourClick : (ButtonContext) -> ButtonAction {
    override fun invoke(context: ButtonContext): ButtonAction =
        ButtonAction.UpdatePhase(4)
}
