package kotlin.a

/**
 * The link between c_2 and k in this chain of collection helper classes; it adds no members.
 */
internal open class j : c_2()
