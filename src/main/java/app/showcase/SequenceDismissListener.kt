/*
 * Advances a sequence to the step after the one that was dismissed.
 */
package app.showcase

class SequenceDismissListener(private val sequence: ShowCaseSequence, private val index: Int) : DismissCallback {

    override fun onDismiss() {
        sequence.showStep(index + 1)
    }

}
