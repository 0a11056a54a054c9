/*
 * Describes one named result an action produces and the name of its type.
 */
package io.github.solronix.workflow

data class ActionResultDescription(
    val displayName: String,
    val name: String,
    val type: String
)
