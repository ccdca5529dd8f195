/*
 * Runs the inherited acquire and release under one private lock, so threads cannot interleave the
 * pool's size and slot updates.
 */
package app.pool

open class SynchronizedPool(maxPoolSize: Int) : ObjectPool(maxPoolSize) {
    /** The sync lock.  */
    private val lock = Any()

    override fun release(instance: Any): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }

    override fun acquire(): Any? {
        synchronized(lock) {
            return super.acquire()
        }
    }

}
