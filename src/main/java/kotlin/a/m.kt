package kotlin.a

/**
 * Holds the one shared empty read-only list that c_2.a() hands out.
 */
internal object m {
    val a: List<Nothing> = java.util.Collections.emptyList()
}
