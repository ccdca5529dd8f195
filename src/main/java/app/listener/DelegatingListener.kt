/*
 * Forwards each event to the assigned listener; accepting with no listener set throws
 * NullPointerException.
 */
package app.listener

import androidx.core.util.Consumer

open class DelegatingListener : Consumer<Any?> {
    var listener: Consumer<Any?>? = null

    override fun accept(event: Any?) {
        (listener ?: throw NullPointerException("Listener is not set.")).accept(event)
    }
}
