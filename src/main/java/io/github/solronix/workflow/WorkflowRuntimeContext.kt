/*
 * Per-run state shared by nodes: an event bus on the run's scope, a concurrent node-results map
 * and named components. close cancels the scope, and awaitTermination blocks the caller until its
 * job completes.
 */
package io.github.solronix.workflow

import java.io.Closeable
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking

class WorkflowRuntimeContext(
    private val coroutineScope: CoroutineScope,
    private val sharedComponents: Map<String, Any> = emptyMap()
) : Closeable {

    val eventBus = EventBus(coroutineScope)
    val nodeResults: MutableMap<Executable, Map<String, Data>> = ConcurrentHashMap()

    fun <T> getSharedComponent(name: String): T? {
        // Unchecked cast; an absent name yields null.
        return sharedComponents[name] as T
    }

    override fun close() {
        coroutineScope.cancel()
    }

    fun awaitTermination() {
        runBlocking {
            coroutineScope.coroutineContext.job.join()
        }
    }

}
