/*
 * Ignores its context and always returns UpdatePhase(5), which the binder passes to changePhase.
 */
package app.candidate.detail

object PhaseFiveClick : (ButtonContext) -> ButtonAction {
    override fun invoke(context: ButtonContext): ButtonAction =
        ButtonAction.UpdatePhase(5)
}
