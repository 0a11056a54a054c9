package io.github.solronix.workflow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter

class EventBus (private val coroutineScope: CoroutineScope) {
    /**
     * Unbounded replay keeps every published event, so listeners registered later still receive
     * all earlier ones.
     */
    private val eventFlow = MutableSharedFlow<Event>(replay = Int.MAX_VALUE)

    fun <T: Event> listen(javaClass: Class<T>, block: (T) -> Unit) {
        coroutineScope.launch{
            eventFlow
                .filter { javaClass.isAssignableFrom(it::class.java) }
                .collect {
                    // Each event runs in its own IO coroutine, so one listener's handlers may
                    // overlap or finish out of order.
                    launch (Dispatchers.IO) {
                        block(it as T)
                    }
                }
        }
    }

    fun publish(value: Event) {
        runBlocking (coroutineScope.coroutineContext) {
            eventFlow.emit(value)
        }
    }
}
