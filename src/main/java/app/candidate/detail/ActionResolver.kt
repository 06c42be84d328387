/*
 * Maps a ButtonContext to an ordered list of buttons. resolve checks the origin first, then the
 * stage code in type, and for stage 5 also offerType. Each entry pairs a label with a click, and
 * ButtonConfig.getButtons later calls that click with the context to build the button's action.
 */
package app.candidate.detail

/**
 * Chooses the bottom buttons of the candidate detail from the candidate's stage (type), the offer
 * status and where the page was opened from (orgin 2/3: read-only offer lists).
 */
object ActionResolver {

    /**
     * Stages 0 to 4 share this layout: the stage's own advance button comes first, then the same
     * four common buttons in a fixed order.
     */
    private fun stage(nextLabel: String, next: (ButtonContext) -> ButtonAction) = ButtonConfig(
        listOf(
            nextLabel to next,
            "终止投递" to RefuseDeliverClick,
            "安排面试" to CreateInterviewClick,
            "转移阶段" to TransferStageClick,
            "转移职位" to TransferJobClick
        )
    )

    fun resolve(context: ButtonContext): ButtonConfig {
        // Origin 2 or 3 wins over every stage, so no buttons show even for a candidate who could
        // otherwise advance.
        if (context.orgin == 2L || context.orgin == 3L) return ButtonConfig.HIDDEN
        return when (context.type) {
            100 -> ButtonConfig(listOf("拒绝" to PassRefuseClick, "通过" to PassRefuseAltClick))
            // Stages 0 and 1 both lead to the first interview.
            0, 1 -> stage("进入一面", PhaseTwoClick)
            2 -> stage("进入二面", PhaseThreeClick)
            3 -> stage("进入三面", PhaseFourClick)
            4 -> stage("进入总部offer审批", PhaseFiveClick)
            // At stage 5 the offer status decides the buttons. For example, offerType 3 leaves
            // only 终止投递, and an unlisted status such as 10 gives no buttons.
            5 -> when (context.offerType) {
                0, 1, 2, 7, 9 -> ButtonConfig(listOf("解除锁定" to UnlockClick, "终止投递" to RefuseDeliverClick))
                3 -> ButtonConfig(listOf("终止投递" to RefuseDeliverClick))
                8 -> ButtonConfig(listOf("转移阶段" to TransferStageClick))
                4, 5, 6 -> ButtonConfig(
                    listOf("进入接受Offer" to PhaseSixClick, "终止投递" to RefuseDeliverClick, "转移职位" to TransferJobClick)
                )
                else -> ButtonConfig(emptyList())
            }
            6 -> ButtonConfig(listOf("转移阶段" to TransferStageClick))
            8 -> ButtonConfig(listOf("恢复" to ReverseClick))
            else -> ButtonConfig(emptyList())
        }
    }
}
