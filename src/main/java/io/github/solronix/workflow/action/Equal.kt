/*
 * Compares two workflow arguments for equality and returns the outcome as a boolean result.
 * DESCRIPTION names the operand1 and operand2 inputs that execute reads and the result key it
 * writes.
 */
package io.github.solronix.workflow.action

import io.github.solronix.workflow.Action
import io.github.solronix.workflow.ActionContext
import io.github.solronix.workflow.ActionDescription
import io.github.solronix.workflow.ActionParameterDescription
import io.github.solronix.workflow.ActionResultDescription
import io.github.solronix.workflow.Data
import io.github.solronix.workflow.data.boxing

/**
 * 比较相等。
 */
public object Equal : Action {

    override val metadata: ActionDescription = DESCRIPTION

    override fun execute(context: ActionContext): Map<String, Data> {
        val operand1 = context.getArgument("operand1")
        val operand2 = context.getArgument("operand2")
        // Kotlin == delegates to equals, so whether two values match depends on how their Data
        // types define equality. The map key must match the result name declared in DESCRIPTION.
        return mapOf("result" to (operand1 == operand2).boxing())
    }

}

private val DESCRIPTION = ActionDescription(
    displayName = "相等",
    name = "equal",
    parameters = listOf(
        ActionParameterDescription(
            displayName = "值",
            name = "operand1",
        ),
        ActionParameterDescription(
            displayName = "值",
            name = "operand2",
        )
    ),
    results = listOf(
        ActionResultDescription(
            type = "boolean",
            name = "result",
            displayName = "结果"
        )
    )
)
