package app.pool

import androidx.core.util.Pools

open class ObjectPool(maxPoolSize: Int) : Pools.Pool<Any> {
    /** The array of pooled instances.  */
    private val elements: Array<Any?>

    /**
     * The size (number of actual elements) of the pool. Only indices below the size will have non-null
     * entries.
     */
    private var size = 0

    /**
     * Creates an ObjectPool.
     *
     * @param maxPoolSize The maximum number of objects that can be pooled.
     */
    init {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        elements = arrayOfNulls(maxPoolSize)
    }

    override fun acquire(): Any? {
        var outElement: Any? = null
        if (size > 0) {
            // Works as a stack: the most recently released instance comes back first. The vacated
            // slot is nulled so the pool keeps no reference to a handed-out object.
            outElement = elements[--size]
            elements[size] = null
        }
        return outElement
    }

    override fun release(instance: Any): Boolean {
        // A second release of the same instance throws IllegalStateException. The check is an
        // identity scan costing O(size).
        check(!containsInstance(instance)) { "Already in the pool!" }
        if (size < elements.size) {
            elements[size] = instance
            size++
            return true
        }
        // The pool is full: the instance is not stored and the caller gets false.
        return false
    }

    /**
     * Returns true if the instance is already in the pool.
     *
     * @param instance The instance to check.
     * @return true if the instance is already in the pool.
     */
    fun containsInstance(instance: Any): Boolean {
        val count = size
        for (i in 0 until count) {
            if (elements[i] === instance) {
                return true
            }
        }
        return false
    }
}
