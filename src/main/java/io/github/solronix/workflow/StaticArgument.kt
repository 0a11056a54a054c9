/*
 * Argument returning the constructor's fixed value and ignoring the runtime context.
 */
package io.github.solronix.workflow

class StaticArgument(private val value: Data) : Argument {

    override fun getValue(workflowRuntimeContext: WorkflowRuntimeContext): Data {
        return value
    }

}
