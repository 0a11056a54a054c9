/*
 * Describes one action parameter: the type names it accepts and whether it may be omitted.
 */
package io.github.solronix.workflow

data class ActionParameterDescription(
    val displayName: String,
    val name: String,
    val type: List<String> = listOf(),
    val optional: Boolean = false
)
