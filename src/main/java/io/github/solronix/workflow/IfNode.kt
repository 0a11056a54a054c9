package io.github.solronix.workflow

class IfNode(
    val condition: Argument,
    val then: Collection<Executable>,
    val `else`: Collection<Executable>? = null,
    override val dependencies: Collection<Executable> = listOf()
) : Executable {

    override suspend fun execute(workflowRuntimeContext: WorkflowRuntimeContext) {
        // The chosen branch runs as a Process in the same context; a false condition with no else
        // runs nothing.
        val branch = if (condition.getValue(workflowRuntimeContext).toBoolean().value) then else `else`
        branch?.let { Process(it).execute(workflowRuntimeContext) }
        workflowRuntimeContext.eventBus.publish(
            ActionExecutedEvent(this)
        )
    }
}
