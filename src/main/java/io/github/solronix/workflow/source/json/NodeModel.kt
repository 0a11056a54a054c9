/*
 * The `if` and action may be omitted, defaulting to null; id and dependencies must be passed,
 * possibly null.
 */
package io.github.solronix.workflow.source.json

internal data class NodeModel(
    val `if`: IfModel? = null,
    val action: ActionModel? = null,
    val id: String?,
    val dependencies: List<String>?,
)
