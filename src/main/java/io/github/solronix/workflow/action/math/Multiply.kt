/*
 * Multiplies two number arguments and returns the product under the result key. Both inputs must
 * be Number, as DESCRIPTION declares, or execute throws before computing anything.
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
 * 乘。
 */
public object Multiply : Action {

    override val metadata: ActionDescription = DESCRIPTION

    override fun execute(context: ActionContext): Map<String, Data> {
        val operand1 = context.getArgument("operand1")
        val operand2 = context.getArgument("operand2")
        // The checks run in order, so if both arguments are wrong only operand1's type is
        // reported. Past both checks, each operand is smart-cast to Number.
        if (operand1 !is Number) {
            throw UnexpectedDataTypeException(operand1.type)
        }
        if (operand2 !is Number) {
            throw UnexpectedDataTypeException(operand2.type)
        }
        // BigDecimal multiplication is exact with no rounding, and the result's scale is the sum
        // of both scales, so 1.5 times 2.0 gives 3.00 and 0.1 times 0.1 gives 0.01.
        val result = operand1.value.multiply(operand2.value)
        return mapOf("result" to Number(result))
    }

}

private val DESCRIPTION = ActionDescription(
    displayName = "乘",
    name = "multiply",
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
