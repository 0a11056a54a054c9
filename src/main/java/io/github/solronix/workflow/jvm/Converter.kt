package io.github.solronix.workflow.jvm

/**
 * Contravariant input and covariant output let a broader converter stand in for a narrower one.
 */
interface Converter<in I, out O> {
    fun convert(value: I): O
}
