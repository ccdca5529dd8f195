package app.listener

import app.pool.Listener

open class DelegatingListener : Listener {
    var listener: Listener? = null

    /**
     * Throws NullPointerException while no listener is set, so events are never dropped silently.
     */
    override fun accept(event: Any?) {
        (listener ?: throw NullPointerException("Listener is not set.")).accept(event)
    }
}
