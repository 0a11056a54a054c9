/*
 * Pairs an ArgumentType tag with a value always stored as a string.
 */
package io.github.solronix.workflow.source.json

internal data class ArgumentModel(
    val type: ArgumentType,
    val value: String,
)
