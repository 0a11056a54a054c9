/*
 * Runs all nodes concurrently, one coroutine each, and returns only when every node coroutine
 * finishes. Each node waits on one semaphore per dependency, which is released when the event bus
 * reports that dependency's ActionExecutedEvent.
 */
package io.github.solronix.workflow

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore

class Process(
    val nodes: Collection<Executable>
) {

    suspend fun execute(workflowRuntimeContext: WorkflowRuntimeContext) {
        coroutineScope {
            nodes.forEach {
                launch {
                    // Each semaphore starts with its single permit taken, so acquire suspends
                    // until release.
                    val semaphores = it.dependencies.map { Semaphore(permits = 1, acquiredPermits = 1) }
                    workflowRuntimeContext.eventBus.listen<ActionExecutedEvent> { event ->
                        val index = it.dependencies.indexOf(event.actionNode)
                        if (index != -1) {
                            semaphores[index].release()
                        }
                    }
                    semaphores.forEach { semaphore -> semaphore.acquire() }
                    it.execute(workflowRuntimeContext)
                }
            }
        }
    }

}
