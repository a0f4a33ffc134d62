/*
 * Global-layout observer that refreshes the tooltip controller once the target view's tree has
 * been laid out.
 */
package app.showcase

import android.view.View
import android.view.ViewTreeObserver

internal class LayoutListener(private val builder: BubbleShowCaseBuilder, private val controller: TooltipController, private val targetView: View) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        controller.update()
        // Unregisters whatever listener the builder returns from this view's observer.
        targetView.viewTreeObserver.removeOnGlobalLayoutListener(builder.getLayoutListener())
    }
}
