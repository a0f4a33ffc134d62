/*
 * Collects the bubble's content in mutable fields that TooltipController reads while building its
 * views. show() first checks the activity, the target and the show-once store, and only then
 * builds the controller. Both the activity and the target are held weakly, so show() does nothing
 * once either has been collected. The layout listener registered on the target is kept and
 * returned by getLayoutListener. onDismissed is the path by which the controller reaches the
 * caller's DismissCallback.
 */
package app.showcase

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewTreeObserver
import com.talriren.gif.creator.ShowOnceStore
import java.lang.ref.WeakReference

/**
 * Builds one tour bubble: a titled message with an icon that points at a target view. show() puts
 * it over the activity; it is placed once the target has been laid out, and closing it calls the
 * dismiss listener.
 */
class BubbleShowCaseBuilder(activity: Activity) {

    /**
     * Weak, so a builder that is kept around does not keep the activity alive.
     */
    internal val activityRef = WeakReference(activity)
    internal var title: String? = null
    internal var description: String? = null
    internal var backgroundColor: Int? = null
    internal var image: Drawable? = null
    internal var targetRef: WeakReference<View>? = null
    /**
     * Read by TooltipController's init: true leaves out the Next button.
     */
    internal var hideNext = false
    private var showOnceId: String? = null
    private var dismissCallback: DismissCallback? = null
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    fun title(title: String): BubbleShowCaseBuilder {
        this.title = title
        return this
    }

    fun description(description: String): BubbleShowCaseBuilder {
        this.description = description
        return this
    }

    fun backgroundColor(color: Int): BubbleShowCaseBuilder {
        this.backgroundColor = color
        return this
    }

    fun image(image: Drawable?): BubbleShowCaseBuilder {
        this.image = image
        return this
    }

    fun targetView(targetView: View): BubbleShowCaseBuilder {
        this.targetRef = WeakReference(targetView)
        return this
    }

    /**
     * The bubble shows only the first time this id is seen (kept as "Show_" + id in
     * "shared_prefs").
     */
    fun showOnce(id: String): BubbleShowCaseBuilder {
        this.showOnceId = id
        return this
    }

    fun setHidePrevious(hidePrevious: Boolean) {
    }

    fun setHideNext(hideNext: Boolean) {
        this.hideNext = hideNext
    }

    fun setDismissListener(dismissCallback: DismissCallback) {
        this.dismissCallback = dismissCallback
    }

    fun getLayoutListener(): ViewTreeObserver.OnGlobalLayoutListener? {
        return layoutListener
    }

    fun show() {
        val activity = activityRef.get() ?: return
        val target = targetRef?.get() ?: return
        val id = showOnceId
        // Checked before anything is built. When the store's showOnce returns false, no
        // controller, view or listener is made.
        if (id != null && !ShowOnceStore(activity.getSharedPreferences("shared_prefs", Context.MODE_PRIVATE)).showOnce(id)) {
            return
        }
        val controller = TooltipController(this, activity, target)
        // Placed on the next layout pass, when the target has its position on screen.
        val listener = LayoutListener(this, controller, target)
        // Kept so getLayoutListener can return it; each call to show() replaces it.
        layoutListener = listener
        target.viewTreeObserver.addOnGlobalLayoutListener(listener)
        // The overlay goes in at once, but its frame and arrow stay invisible until they are
        // positioned.
        controller.show()
    }

    internal fun onDismissed() {
        // Reached from TooltipController.dismiss, whose flag lets this run at most once per
        // controller.
        dismissCallback?.onDismiss()
    }
}
