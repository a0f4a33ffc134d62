/*
 * Hooks around showing a showcase, each receiving a possibly null controller.
 */
package app.showcase

interface ShowCaseLifecycle {
    fun onShowStart(controller: TooltipController?)

    fun onShowEnd(controller: TooltipController?)
}
