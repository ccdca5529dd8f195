/*
 * Provides shared empty arrays, binary searches over a sorted prefix of int or long arrays, and
 * helpers that round a requested array size up to a fixed growth step; the int and long size
 * helpers scale by element width and reuse the byte version.
 */
package app.collection

object ArrayUtils {
    val EMPTY_INTS = intArrayOf()
    val EMPTY_LONGS = longArrayOf()
    val EMPTY_OBJECTS = arrayOf<Any?>()
    
    /**
     * Searches only the first size elements, which must be sorted ascending. A miss returns the
     * bitwise inverse of the insertion point: searching 4 in [1, 3, 5] ends with lo = 2 and
     * returns -3.
     */
    fun binarySearchInts(array: IntArray, size: Int, value: Int): Int {
        var lo = 0
        var hi = size - 1
        
        while (lo <= hi) {
            // Unsigned shift halves the sum without it turning negative when lo + hi passes
            // Int.MAX_VALUE.
            val mid = (lo + hi).ushr(1)
            val midVal = array[mid]
            
            if (midVal < value) {
                lo = mid + 1
            } else if (midVal > value) {
                hi = mid - 1
            } else {
                return mid
            }
        }
        return lo.inv()
    }
    
    fun binarySearchLongs(array: LongArray, size: Int, value: Long): Int {
        var lo = 0
        var hi = size - 1
        
        while (lo <= hi) {
            val mid = (lo + hi).ushr(1)
            val midVal = array[mid]
            
            if (midVal < value) {
                lo = mid + 1
            } else if (midVal > value) {
                hi = mid - 1
            } else {
                return mid
            }
        }
        return lo.inv()
    }
    
    fun equal(first: Any?, second: Any?): Boolean {
        return first == second
    }
    
    /**
     * Returns the first (1 shl i) - 12 that is at least the request: 20 stays 20, and 21 becomes
     * 52. For example, idealIntArraySize(6) asks for 24 bytes and gets 52 / 4 = 13.
     */
    fun idealByteArraySize(requestedSize: Int): Int {
        for (i in 4..31) {
            if (requestedSize <= (1 shl i) - 12) {
                return (1 shl i) - 12
            }
        }
        return requestedSize
    }
    
    fun idealIntArraySize(size: Int): Int {
        return idealByteArraySize(size * 4) / 4
    }
    
    fun idealLongArraySize(size: Int): Int {
        return idealByteArraySize(size * 8) / 8
    }
}
