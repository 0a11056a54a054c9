/*
 * Launches the process on a new Default-dispatcher scope and returns the context at once. The
 * outcome is published as a finish or interrupted event, and then the scope is cancelled.
 */
package io.github.solronix.workflow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class Workflow(
    val nodes: Collection<Executable>
) {

    private val process = Process(nodes)

    fun execute(
        components: Map<String, Any> = emptyMap()
    ): WorkflowRuntimeContext {
        val coroutineScope = CoroutineScope(Dispatchers.Default)
        val context = WorkflowRuntimeContext(coroutineScope, components)
        coroutineScope.launch {            
            try {
                process.execute(context)
                context.eventBus.publish(WorkflowFinishEvent())
            } catch (e: Exception) {
                context.eventBus.publish(WorkflowInterruptedEvent())
            } finally {
                // Cancelling ends the scope's job, which lets awaitTermination return.
                coroutineScope.cancel()
            }
        }
        return context
    }

}
