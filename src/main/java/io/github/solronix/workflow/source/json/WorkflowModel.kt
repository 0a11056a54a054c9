package io.github.solronix.workflow.source.json

/**
 * The whole file: packages may be null when only built-in actions are used.
 */
internal data class WorkflowModel(
    val packages: List<PackageModel>?,
    val nodes: List<NodeModel>,
)
