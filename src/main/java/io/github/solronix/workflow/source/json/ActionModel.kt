/*
 * Holds an action's name, optional package id and optional string-keyed argument models.
 */
package io.github.solronix.workflow.source.json

internal data class ActionModel(
    val packageId: String?,
    val name: String,
    val arguments: Map<String, ArgumentModel>?,
)
