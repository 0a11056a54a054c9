/*
 * Runs one action as a workflow node. It resolves each declared parameter from its argument source
 * and calls the action. Any results are stored under this node in the runtime context, and then
 * completion is announced on the event bus.
 */
package io.github.solronix.workflow

class ActionNode(
    val action: Action,
    val arguments: Map<String, Argument> = mapOf(),
    override val dependencies: Collection<Executable> = listOf()
) : Executable {

    override suspend fun execute(workflowRuntimeContext: WorkflowRuntimeContext) {
        val parameters = mutableMapOf<String, Data>()
        // Only parameters declared in the metadata are resolved, so extra entries in arguments
        // never reach the action.
        for (parameter in action.metadata.parameters) {
            val argument = arguments[parameter.name]
            // A missing optional argument reaches the action as None; a missing required one aborts
            // the node with a NullPointerException.
            if (argument == null && parameter.optional) continue
            parameters[parameter.name] = argument?.getValue(workflowRuntimeContext)
                ?: throw NullPointerException()
        }
        val result = action.execute(ActionContextImpl(parameters, workflowRuntimeContext))
        // A null result stores nothing, but ActionExecutedEvent is still published.
        result?.let {
            workflowRuntimeContext.nodeResults[this] = it
        }
        // Publishing happens after storing, so listeners can already read this node's results.
        workflowRuntimeContext.eventBus.publish(
            ActionExecutedEvent(this)
        )
    }
}
