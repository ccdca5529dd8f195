package app.collect

import kotlin.collections.AbstractMutableSet

/** An implementation of the [MutableSet] interface suitable for use as an entry set.  */
abstract class EntrySetBase<K, V> : AbstractMutableSet<MutableMap.MutableEntry<K, V>>() {
    /**
     * Returns a value that indicates whether the specified entry is present in this set.
     *
     * @param element The entry to be searched.
     * @return A value that indicates whether the specified entry is present in this set.
     */
    final override operator fun contains(element: MutableMap.MutableEntry<K, V>): Boolean {
        // Final, so subclasses supply lookup only through containsEntry. The typed parameter means
        // only entries ever reach this method.
        return containsEntry(element)
    }

    /**
     * Returns a value that indicates whether the specified entry is present in this set.
     *
     * @param element The entry to be searched.
     * @return A value that indicates whether the specified entry is present in this set.
     */
    abstract fun containsEntry(element: MutableMap.MutableEntry<K, V>): Boolean

    /**
     * Removes the specified element from the set, if present.
     *
     * @param element The element to be removed.
     * @return true if the element was removed from the set. false if the element was not found in the
     * set.
     */
    final override fun remove(element: MutableMap.MutableEntry<K, V>): Boolean {
        // Final, so removal always goes through removeEntry. Subclasses implement that one hook
        // and cannot bypass it by overriding remove.
        return removeEntry(element)
    }

    /**
     * Removes the specified element from the set, if present.
     *
     * @param element The element to be removed.
     * @return true if the element was removed from the set. false if the element was not found in the
     * set.
     */
    abstract fun removeEntry(element: MutableMap.MutableEntry<K, V>): Boolean
}
