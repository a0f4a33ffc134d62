/*
 * Single-method callback invoked when a showcase step is dismissed.
 */
package app.showcase

interface DismissCallback {
    fun onDismiss()
}
