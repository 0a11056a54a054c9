/*
 * Implements ActionContext over a fixed argument map, and delegates shared components and events
 * to the workflow runtime context.
 */
package io.github.solronix.workflow

import io.github.solronix.workflow.data.None
import kotlinx.coroutines.runBlocking

class ActionContextImpl(
    private val arguments: Map<String, Data>,
    private val workflowRuntimeContext: WorkflowRuntimeContext
) : ActionContext {
    override fun getArgument(name: String): Data {
        // Names absent from the map, such as skipped optional parameters, read as None instead of
        // null.
        return arguments[name] ?: None
    }

    override fun <T> getSharedComponent(name: String): T? {
        return workflowRuntimeContext.getSharedComponent(name)
    }

    override fun publishEvent(event: Event) {
        // Action.execute is not suspending, so runBlocking waits for the suspending publish to
        // finish before returning.
        runBlocking {
            workflowRuntimeContext.eventBus.publish(event)
        }
    }
}
