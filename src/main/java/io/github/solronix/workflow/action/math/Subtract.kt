/*
 * Subtracts the second number argument from the first and returns the difference under the result
 * key. execute type-checks both inputs as Number before using their values, matching the number
 * types declared in DESCRIPTION.
 */
package io.github.solronix.workflow.action.math

import io.github.solronix.workflow.Action
import io.github.solronix.workflow.ActionContext
import io.github.solronix.workflow.ActionDescription
import io.github.solronix.workflow.ActionParameterDescription
import io.github.solronix.workflow.ActionResultDescription
import io.github.solronix.workflow.Data
import io.github.solronix.workflow.UnexpectedDataTypeException
import io.github.solronix.workflow.data.Number

/**
 * 减。
 */
public object Subtract : Action {

    override val metadata: ActionDescription = DESCRIPTION

    override fun execute(context: ActionContext): Map<String, Data> {
        val operand1 = context.getArgument("operand1")
        val operand2 = context.getArgument("operand2")
        // operand1 is validated first, so it is the type named when both arguments are wrong. Past
        // these checks both operands are smart-cast to Number.
        if (operand1 !is Number) {
            throw UnexpectedDataTypeException(operand1.type)
        }
        if (operand2 !is Number) {
            throw UnexpectedDataTypeException(operand2.type)
        }
        // Order matters: this computes operand1 minus operand2, so 5 and 7 give -2. The result is
        // exact and keeps the larger scale, so 3.25 - 1 gives 2.25.
        val result = operand1.value.subtract(operand2.value)
        return mapOf("result" to Number(result))
    }

}

private val DESCRIPTION = ActionDescription(
    displayName = "减",
    name = "subtract",
    parameters = listOf(
        ActionParameterDescription(
            displayName = "值",
            name = "operand1",
            type = listOf("number"),
        ),
        ActionParameterDescription(
            displayName = "值",
            name = "operand2",
            type = listOf("number"),
        )
    ),
    results = listOf(
        ActionResultDescription(
            type = "number",
            name = "result",
            displayName = "结果"
        )
    )
)
