/*
 * A source that yields a parameter's value from the runtime context when a node runs.
 */
package io.github.solronix.workflow

interface Argument {
    fun getValue(workflowRuntimeContext: WorkflowRuntimeContext): Data
}
