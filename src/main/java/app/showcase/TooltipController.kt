/*
 * Builds the whole view tree in init from the builder's fields, and show() then attaches the
 * overlay to the activity's decor view. update() hands the controller to PositionTask. The public
 * methods below compute and apply the placement from the target's position relative to the
 * overlay. They read arrowPositions for up or down, a list this class never adds to itself, and
 * share the arrow size through arrowOffset. dismiss() is the single exit: it detaches the overlay,
 * and later update() calls do nothing.
 */
package app.showcase

import android.app.Activity
import android.graphics.Color
import android.graphics.Path
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.PathShape
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.talriren.gif.ViewIds
import java.lang.ref.WeakReference

/**
 * The bubble of one BubbleShowCaseBuilder: a dimmed layer over the activity holding the message
 * frame and an arrow that points at the target. A tap anywhere closes it.
 */
class TooltipController(private val builder: BubbleShowCaseBuilder, activity: Activity, target: View) {

    /**
     * Only whether TOP is in arrowPositions is tested. Without it, every step places the bubble
     * above the target with the arrow pointing down.
     */
    enum class ArrowPosition { TOP, BOTTOM }

    /**
     * The screen edge the frame is pinned to. It stays null until setupArrow runs with both
     * references still alive.
     */
    enum class Alignment { LEFT, RIGHT }

    /**
     * Weak, so the controller does not keep the activity or target alive; show() and setupArrow
     * check for null.
     */
    val activityRef = WeakReference(activity)
    val targetRef = WeakReference(target)
    /**
     * Public and mutable; only membership of TOP matters to this class.
     */
    val arrowPositions: MutableList<ArrowPosition> = ArrayList()
    /**
     * The arrow's side length in px, written only by setupArrow.
     */
    var arrowOffset = 0
        private set
    var alignment: Alignment? = null
        private set

    /**
     * Used for both the frame background and the arrow's paint so they match; DKGRAY when the
     * builder set no colour.
     */
    private val color = builder.backgroundColor ?: Color.DKGRAY
    /**
     * The gap kept between the frame and each side of the overlay, 16 dp converted by ScreenUtils.
     */
    private val margin = ScreenUtils.dpToPx(16)
    private val overlay = FrameLayout(activity)
    private val frame = LinearLayout(activity)
    private val arrow = View(activity)
    /**
     * Set once by dismiss(); it stops update() and any repeated dismissal.
     */
    private var dismissed = false

    init {
        // Alpha 128 of 255 gives roughly half-opaque black over the activity. The click listener
        // makes a tap on the dim layer close the bubble.
        overlay.setBackgroundColor(Color.argb(128, 0, 0, 0))
        overlay.setOnClickListener { dismiss() }

        val background = GradientDrawable()
        background.setColor(color)
        background.cornerRadius = ScreenUtils.dpToPx(8).toFloat()
        frame.background = background
        frame.orientation = LinearLayout.HORIZONTAL
        frame.gravity = Gravity.CENTER_VERTICAL
        val padding = ScreenUtils.dpToPx(12)
        frame.setPadding(padding, padding, padding, padding)
        // Stays invisible until alignTooltipFrame has placed it, so it does not show at its
        // unplaced top-left spot.
        frame.visibility = View.INVISIBLE

        // With no image the icon view is left out entirely, and the message takes its room.
        if (builder.image != null) {
            val imageView = ImageView(activity)
            imageView.id = ViewIds.imageViewShowCase
            imageView.setImageDrawable(builder.image)
            val size = ScreenUtils.dpToPx(40)
            val params = LinearLayout.LayoutParams(size, size)
            params.rightMargin = padding
            frame.addView(imageView, params)
        }

        val message = LinearLayout(activity)
        message.id = ViewIds.showCaseMessageViewLayout
        message.orientation = LinearLayout.VERTICAL
        val titleView = TextView(activity)
        titleView.id = ViewIds.textViewShowCaseTitle
        titleView.text = builder.title
        titleView.setTextColor(Color.WHITE)
        titleView.setTypeface(titleView.typeface, Typeface.BOLD)
        titleView.textSize = 16f
        message.addView(titleView)
        val textView = TextView(activity)
        textView.id = ViewIds.textViewShowCaseText
        textView.text = builder.description
        textView.setTextColor(Color.WHITE)
        message.addView(textView)
        // With hideNext the bubble still closes through the close icon or a tap on the dim layer.
        if (!builder.hideNext) {
            val next = TextView(activity)
            next.text = "Next"
            next.setTextColor(Color.WHITE)
            next.setTypeface(next.typeface, Typeface.BOLD)
            next.gravity = Gravity.END
            next.setPadding(0, padding, 0, 0)
            // Next only dismisses; any follow-up bubble is left to the builder's DismissCallback.
            next.setOnClickListener { dismiss() }
            message.addView(next, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        // Width 0 with weight 1 lets the message take whatever room the icon and close button
        // leave.
        frame.addView(message, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))

        val close = ImageView(activity)
        close.id = ViewIds.imageViewShowCaseClose
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        close.setOnClickListener { dismiss() }
        val closeSize = ScreenUtils.dpToPx(24)
        frame.addView(close, LinearLayout.LayoutParams(closeSize, closeSize))

        arrow.visibility = View.INVISIBLE
        overlay.addView(frame, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Added at 0 x 0; positionArrow later gives it its real size and spot.
        overlay.addView(arrow, FrameLayout.LayoutParams(0, 0))
    }

    internal fun show() {
        // Does nothing once the activity is gone. The overlay fills the decor view, which is why
        // target coordinates below are taken relative to the overlay's own screen position.
        val activity = activityRef.get() ?: return
        (activity.window.decorView as ViewGroup).addView(overlay,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /**
     * Places the bubble against the target as it is laid out now.
     */
    fun update() {
        // After dismiss the overlay is detached, so positioning is skipped rather than measuring a
        // view that is no longer shown.
        if (!dismissed) {
            PositionTask(this).run()
        }
    }

    /**
     * The arrow's size, which is also the gap it bridges between the target and the frame.
     */
    fun computeArrowOffset(): Int {
        // A fixed 12 dp, whatever the target or content size.
        return ScreenUtils.dpToPx(12)
    }

    /**
     * Draws the arrow pointing up at a target above the bubble (TOP) or down at one below it, and
     * aligns the frame to the side of the screen the target is on.
     */
    fun setupArrow(offset: Int) {
        // Stored so that positionArrow, alignTooltipFrame and readers of the getter use the same
        // size.
        arrowOffset = offset
        val size = offset.toFloat()
        val path = Path()
        // Example for size 30: TOP draws (0,30) to (15,0) to (30,30), with the tip at the top
        // centre. Otherwise it draws (0,0) to (15,30) to (30,0), with the tip at the bottom
        // centre.
        if (arrowPositions.contains(ArrowPosition.TOP)) {
            path.moveTo(0f, size)
            path.lineTo(size / 2, 0f)
            path.lineTo(size, size)
        } else {
            path.moveTo(0f, 0f)
            path.lineTo(size / 2, size)
            path.lineTo(size, 0f)
        }
        path.close()
        // The PathShape's standard size equals the path's box, so the triangle scales to whatever
        // size the arrow view is given.
        val shape = ShapeDrawable(PathShape(path, size, size))
        shape.paint.color = color
        arrow.background = shape
        val activity = activityRef.get()
        val target = targetRef.get()
        if (activity != null && target != null) {
            // When either reference is gone, alignment is left as it was, so it may stay null.
            alignment = if (ScreenUtils.isTargetInLeftHalf(activity, target)) Alignment.LEFT else Alignment.RIGHT
        }
    }

    /**
     * Puts the arrow under the target's centre, just below it (TOP) or just above it (BOTTOM).
     */
    fun positionArrow(target: View, offset: Int) {
        val params = FrameLayout.LayoutParams(offset, offset)
        // Centred on the target. For example, target x 100, width 200 and offset 30 give 100 + 100
        // - 15 = 185.
        params.leftMargin = targetX(target) + target.width / 2 - offset / 2
        // With TOP the arrow starts at the target's bottom edge. Otherwise it starts offset px
        // above the target, so its bottom edge meets the target's top.
        params.topMargin = if (arrowPositions.contains(ArrowPosition.TOP)) targetY(target) + target.height else targetY(target) - offset
        arrow.layoutParams = params
        arrow.visibility = View.VISIBLE
    }

    /**
     * Puts the frame past the arrow, from the screen's left edge (LEFT) or right edge (RIGHT), and
     * at least wide enough to reach under the arrow.
     */
    fun alignTooltipFrame(target: View, alignment: Alignment, offset: Int) {
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val centerX = targetX(target) + target.width / 2
        // How far the frame must stretch from its pinned margin to pass the arrow by half an
        // offset. LEFT example with margin 40, centre 185 and offset 30: 185 + 30 - 40 = 175.
        // RIGHT example with width 1080, centre 900: 1080 - 40 - 870 = 170.
        val reach = if (alignment == Alignment.LEFT) centerX + offset - margin else overlay.width - margin - (centerX - offset)
        // Capped at the width between the two margins, so a target near the far edge cannot push
        // the frame off screen.
        frame.minimumWidth = reach.coerceAtMost(overlay.width - 2 * margin)
        params.leftMargin = margin
        params.rightMargin = margin
        val horizontal = if (alignment == Alignment.LEFT) Gravity.START else Gravity.END
        if (arrowPositions.contains(ArrowPosition.TOP)) {
            params.gravity = horizontal or Gravity.TOP
            params.topMargin = targetY(target) + target.height + offset
        } else {
            params.gravity = horizontal or Gravity.BOTTOM
            // Measured up from the overlay's bottom to the arrow's top. With height 1920, targetY
            // 600 and offset 30, this gives 1920 - 570 = 1350, so the frame ends at y 570.
            params.bottomMargin = overlay.height - (targetY(target) - offset)
        }
        frame.layoutParams = params
        frame.visibility = View.VISIBLE
    }

    /**
     * Removes the bubble and tells the builder's dismiss listener, once.
     */
    fun dismiss() {
        if (dismissed) {
            return
        }
        // The flag goes up before removal and notification, so a call made while those run returns
        // at the check. The as? cast yields null when the overlay has no ViewGroup parent, as
        // after show() returned early, and then nothing is removed.
        dismissed = true
        (overlay.parent as? ViewGroup)?.removeView(overlay)
        builder.onDismissed()
    }

    /**
     * ScreenUtils.getViewX minus the overlay's on-screen x, which gives the value the FrameLayout
     * margins above are measured in.
     */
    private fun targetX(target: View): Int {
        val overlayPosition = IntArray(2)
        overlay.getLocationOnScreen(overlayPosition)
        return ScreenUtils.getViewX(target) - overlayPosition[0]
    }

    /**
     * The same for y. For example, 600 with the overlay starting at 72 gives 528.
     */
    private fun targetY(target: View): Int {
        val overlayPosition = IntArray(2)
        overlay.getLocationOnScreen(overlayPosition)
        return ScreenUtils.getViewY(target) - overlayPosition[1]
    }
}
