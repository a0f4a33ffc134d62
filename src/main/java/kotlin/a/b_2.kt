package kotlin.a

internal open class b_2 {
    companion object {
        @JvmStatic
        fun <T> a(element: T): List<T> {
            // A singleton list is fixed-size, so add or set throw UnsupportedOperationException.
            val result = java.util.Collections.singletonList(element)
            return result
        }
    }
}
