package io.github.solronix.workflow

import io.github.solronix.workflow.data.None

class NodeResultArgument(private val node: Executable, private val name: String) : Argument {
    override fun getValue(workflowRuntimeContext: WorkflowRuntimeContext): Data {
        // No result or no entry gives None; a non-Map result throws ClassCastException.
        return (workflowRuntimeContext.nodeResults[node] as Map<*, *>?)?.get(name) as Data? ?: None
    }
}
