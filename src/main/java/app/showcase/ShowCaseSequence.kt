/*
 * Runs showcase builders one at a time: each shown step gets a dismiss listener that shows the
 * following step, until the index passes the last builder.
 */
package app.showcase

class ShowCaseSequence {

    private val builders: ArrayList<BubbleShowCaseBuilder>

    init {
        builders = ArrayList()
        builders.clear()
    }

    fun addBuilder(bubbleShowCaseBuilder: BubbleShowCaseBuilder): ShowCaseSequence {
        builders.add(bubbleShowCaseBuilder)
        return this
    }

    fun start() {
        showStep(0)
    }

    /**
     * Indices past the end stop the chain silently; the first step hides Previous, the last hides
     * Next, and middle steps show both.
     */
    internal fun showStep(step: Int) {
        if (step >= builders.size) {
            return
        }

        if (step == 0) {
            builders[step].setHidePrevious(true)
            builders[step].setHideNext(false)
        } else if (step == builders.size - 1) {
            builders[step].setHidePrevious(false)
            builders[step].setHideNext(true)
        } else {
            builders[step].setHidePrevious(false)
            builders[step].setHideNext(false)
        }

        builders[step].setDismissListener(SequenceDismissListener(this, step))
        builders[step].show()

    }
}
