/*
 * Orders values by swapping the compareTo operands; reversed() returns the NaturalOrder singleton.
 */
package app.order

object ReverseOrder : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int {
        return b.compareTo(a)
    }

    override fun reversed(): Comparator<Comparable<Any?>> {
        return NaturalOrder
    }
}
