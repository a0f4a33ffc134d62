/*
 * A second single-method interface with its own no-argument onDismiss hook.
 */
package app.showcase

interface DismissListener {
    fun onDismiss()
}
