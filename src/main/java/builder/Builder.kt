package builder

/**
 * Builds a P; E is the implementing builder itself, so chained setters keep its type.
 */
interface Builder<P, E : Builder<P, E>> {
    fun build(): P
}
