/*
 * Condition argument with a required then branch and optional else branch, nesting NodeModels.
 */
package io.github.solronix.workflow.source.json

internal data class IfModel(
    val condition: ArgumentModel,
    val then: List<NodeModel>,
    val `else`: List<NodeModel>?,
)
