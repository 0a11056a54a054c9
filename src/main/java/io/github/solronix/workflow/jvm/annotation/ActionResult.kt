/*
 * Declares one result of an Action annotation: its display name, name and single type.
 */
package io.github.solronix.workflow.jvm.annotation

annotation class ActionResult(
    val displayName: String,
    val name: String,
    val type: String,
)
