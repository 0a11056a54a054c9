/*
 * Names an action and lists its parameters and results; both lists are empty by default.
 */
package io.github.solronix.workflow

data class ActionDescription(
    val displayName: String,
    val name: String,
    val parameters: List<ActionParameterDescription> = listOf(),
    val results: List<ActionResultDescription> = listOf()
)
