/*
 * Builds a two-node workflow in code where the second node takes the first's result, and records
 * what a listener sees. A CountDownLatch passed as a shared component holds the first node back
 * until the listener is attached, so no event is missed.
 */
package io.github.solronix.workflow

import io.github.solronix.workflow.action.math.Add
import io.github.solronix.workflow.action.math.Divide
import io.github.solronix.workflow.data.Number
import java.math.BigDecimal
import java.util.concurrent.CountDownLatch
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

/**
 * Embeds the engine as another program does: nodes built in code, a listener added after execute.
 */
class WorkflowTest {
    private val wait = object : Action {
        override val metadata = ActionDescription("等待", "wait")

        override fun execute(context: ActionContext): Map<String, Data> {
            // Blocks the first node until events releases the gate; with no "gate" component, !!
            // throws NullPointerException.
            context.getSharedComponent<CountDownLatch>("gate")!!.await()
            return mapOf("result" to Number(BigDecimal.ZERO))
        }
    }

    private fun events(action: Action): List<Any> {
        val first = ActionNode(wait)
        val second = ActionNode(action, mapOf(
            "operand1" to StaticArgument(Number(BigDecimal.ONE)),
            "operand2" to NodeResultArgument(first, "result")
        ), listOf(first))
        val gate = CountDownLatch(1)
        val context = Workflow(listOf(first, second)).execute(mapOf("gate" to gate))
        val events = mutableListOf<Any>()
        // Node events are recorded by their node and all other events by class, so both kinds
        // compare in one list.
        context.eventBus.listen<Event> { events.add((it as? ActionExecutedEvent)?.actionNode ?: it::class) }
        gate.countDown()
        context.awaitTermination()
        return events.map { if (it == first) "first" else if (it == second) "second" else it }
    }

    @Test
    fun `a listener sees each node and the finished run`() {
        assertEquals(listOf("first", "second", WorkflowFinishEvent::class), events(Add))
    }

    @Test
    fun `a failed node interrupts the run`() {
        // The first node's result is zero, so Divide fails in the second node, which sends no
        // executed event, and the run ends interrupted.
        assertEquals(listOf("first", WorkflowInterruptedEvent::class), events(Divide))
    }
}
