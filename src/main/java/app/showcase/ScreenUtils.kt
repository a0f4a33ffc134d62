/*
 * Stateless screen and view geometry helpers used to decide tooltip placement: screen size from
 * the default display, a view's on-screen coordinates, status bar height and dp-to-px conversion.
 */
package app.showcase

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager

object ScreenUtils {

    fun getScreenHeight(context: Context): Int {
        val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val size = Point()
        display.getSize(size)
        return size.y
    }

    fun getScreenWidth(context: Context): Int {
        val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val size = Point()
        display.getSize(size)
        return size.x
    }

    /**
     * Accepts a view only when it is non-null, both coordinates are non-negative and it does not
     * sit exactly at (0, 0); each coordinate check calls getLocationOnScreen again.
     */
    fun isValidTarget(view: View?): Boolean {
        return view != null && getViewX(view) >= 0 && getViewY(view) >= 0 && (getViewX(view) != 0 || getViewY(view) != 0)
    }

    /**
     * Looks up the platform status_bar_height dimension by name and returns 0 when the identifier
     * is not found.
     */
    fun getStatusBarHeight(context: Context): Int {
        var result = 0
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    fun getViewX(targetView: View): Int {
        val position = IntArray(2)
        targetView.getLocationOnScreen(position)
        return position[0]
    }

    fun getViewY(targetView: View): Int {
        val position = IntArray(2)
        targetView.getLocationOnScreen(position)
        return position[1]
    }

    /**
     * Uses system display metrics, not a context's; for example, densityDpi 480 over the default
     * 160 gives a factor of 3, so 8 dp becomes 24 px.
     */
    fun dpToPx(dp: Int): Int {
        val displayMetrics = Resources.getSystem().displayMetrics
        return Math.round(dp * (displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT))
    }

    /**
     * Compares the view's top edge, not its centre, with half the screen height: on a 1920 px
     * screen a view at y 960 counts as bottom half, because 960 > 960 is false.
     */
    fun isTargetInTopHalf(activity: Activity, targetView: View): Boolean {
        val activityHalfHeight = ScreenUtils.getScreenHeight(activity) / 2
        val targetViewY = ScreenUtils.getViewY(targetView)
        return activityHalfHeight > targetViewY
    }

    /**
     * Same rule on the horizontal axis, using the view's left edge.
     */
    fun isTargetInLeftHalf(activity: Activity, targetView: View): Boolean {
        val activityHalfWidth = ScreenUtils.getScreenWidth(activity) / 2
        val targetViewX = ScreenUtils.getViewX(targetView)
        return activityHalfWidth > targetViewX
    }

}
