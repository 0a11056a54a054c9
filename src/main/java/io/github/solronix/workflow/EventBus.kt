/*
 * Broadcasts events over one shared flow: listen launches a collector in the given scope that
 * hands each event matching the requested type, subclasses included, to its block, and publish
 * emits into that flow.
 */
package io.github.solronix.workflow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter

class EventBus (private val coroutineScope: CoroutineScope) {
    /**
     * Unbounded replay keeps every event, so a late listener first receives all earlier ones.
     */
    private val eventFlow = MutableSharedFlow<Event>(replay = Int.MAX_VALUE)

    fun <T: Event> listen(javaClass: Class<T>, block: (T) -> Unit) {
        coroutineScope.launch(Dispatchers.Unconfined) {
            eventFlow
                .filter { javaClass.isAssignableFrom(it::class.java) }
                .collect {
                    // Handlers run unconfined in the publisher's thread, one at a time and in
                    // order, before publish returns.
                    block(it as T)
                }
        }
    }

    suspend fun publish(value: Event) {
        eventFlow.emit(value)
    }
}

inline fun <reified T: Event> EventBus.listen(noinline block: (T) -> Unit) = listen(T::class.java, block)
