/*
 * Ignores its context and always returns UpdatePhase(3), which the binder passes to changePhase.
 */
package app.candidate.detail

object PhaseThreeClick : (ButtonContext) -> ButtonAction {
    override fun invoke(context: ButtonContext): ButtonAction =
        ButtonAction.UpdatePhase(3)
}
