package kotlin.a

internal open class c_2 : b_2() {
    companion object {
        @JvmStatic
        fun <T> a(): List<T> = m.a

        // Replaces empty and single-element lists with their compact read-only forms
        @JvmStatic
        fun <T> a(list: List<T>): List<T> {
            return when (list.size) {
                0 -> a()
                // Lists of two or more come back as the same instance, not a copy.
                1 -> b_2.a(list.get(0))
                else -> list
            }
        }
    }
}
