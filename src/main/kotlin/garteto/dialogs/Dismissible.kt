/*
 * A contract with separate callbacks for a dismiss and a cancel.
 */
package garteto.dialogs

interface Dismissible {
    fun onDismiss()
    fun onCancel()
}
