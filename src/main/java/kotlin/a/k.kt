package kotlin.a

internal open class k : j() {
    companion object {
        @JvmStatic
        fun <T, C : MutableCollection<in T>> Iterable<T>.a(destination: C): C {
            // Elements are added in iteration order. Duplicates stay unless the destination
            // rejects them.
            for (element in this) destination.add(element)
            return destination
        }

        @JvmStatic
        fun <T> Iterable<T>.b(): MutableList<T> {
            // A Collection is copied in one step, and other iterables are walked element by
            // element.
            if (this is Collection) return this.a()
            return a(ArrayList<T>())
        }

        @JvmStatic
        fun <T> Iterable<T>.a(): List<T> {
            if (this is Collection) {
                return when (size) {
                    0 -> c_2.a()
                    1 -> b_2.a(if (this is List) get(0) else iterator().next())
                    else -> this.a()
                }
            }
            // The result is a fresh list, so a size-2+ result is an independent ArrayList.
            return c_2.a(b())
        }

        @JvmStatic
        fun <T> Collection<T>.a(): MutableList<T> {
            return ArrayList(this)
        }
    }
}
