/*
 * Runnable that places a showcase tooltip around its target. On its first run it picks a TOP or
 * BOTTOM arrow depending on which half of the screen holds the target. It then positions the arrow
 * and the frame, or dismisses the tooltip when the target has no usable on-screen location.
 */
package app.showcase

internal class PositionTask(private val controller: TooltipController) : Runnable {

    override fun run() {
        // Throws if the target view has been released, and the same holds for the activity below.
        val view = controller.targetRef.get()!!

        // Arrow Positions haven't been set yet, so time to make some judgement calls
        if (controller.arrowPositions.isEmpty()) {
            val activity = controller.activityRef.get()!!
            if (ScreenUtils.isTargetInTopHalf(activity, view)) {
                controller.arrowPositions.add(TooltipController.ArrowPosition.TOP)
            } else {
                controller.arrowPositions.add(TooltipController.ArrowPosition.BOTTOM)
            }

            controller.setupArrow(controller.computeArrowOffset())
        }

        if (ScreenUtils.isValidTarget(view)) {
            controller.positionArrow(view, controller.arrowOffset)

            val alignment = controller.alignment
            controller.alignTooltipFrame(view, alignment!!, controller.arrowOffset)
        } else {
            controller.dismiss()
        }
    }
}
