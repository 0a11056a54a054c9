package io.github.solronix.workflow

import io.github.solronix.workflow.data.None

class NodeResultArgument(private val node: Executable, private val name: String) : Argument {
    override fun getValue(workflowRuntimeContext: WorkflowRuntimeContext): Data {
        // No result or no entry gives None.
        return workflowRuntimeContext.nodeResults[node]?.get(name) ?: None
    }
}
