/*
 * Describes a runnable workflow node and the nodes it depends on.
 */
package io.github.solronix.workflow

interface Executable {
    val dependencies: Collection<Executable>
    suspend fun execute(workflowRuntimeContext: WorkflowRuntimeContext)
}
