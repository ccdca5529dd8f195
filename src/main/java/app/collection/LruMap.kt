package app.collection

/**
 * Nothing is evicted automatically. Each get or put marks that key as most recently used.
 */
class LruMap(capacity: Int, loadFactor: Float) {
    // Access order: iteration runs from least to most recently used
    private val map = LinkedHashMap<Any, Any>(capacity, loadFactor, true)
    
    operator fun get(key: Any): Any? = map[key]
    
    fun entries(): Set<Map.Entry<Any, Any>> = map.entries
    
    val isEmpty: Boolean
        get() = map.isEmpty()
    
    fun put(key: Any, value: Any): Any? = map.put(key, value)
    
    fun remove(key: Any): Any? = map.remove(key)
}
