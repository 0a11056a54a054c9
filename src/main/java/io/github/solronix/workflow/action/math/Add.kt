/*
 * Adds two number arguments and returns the sum under the result key. execute checks that both
 * inputs are Number before reading their values. DESCRIPTION declares both parameters and the
 * result as number.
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
 * 加。
 */
public object Add : Action {

    override val metadata: ActionDescription = DESCRIPTION

    override fun execute(context: ActionContext): Map<String, Data> {
        val operand1 = context.getArgument("operand1")
        val operand2 = context.getArgument("operand2")
        // operand1 is checked first, so when both arguments are wrong the exception names
        // operand1's type. After these checks both are smart-cast to Number, which lets their
        // values be read below.
        if (operand1 !is Number) {
            throw UnexpectedDataTypeException(operand1.type)
        }
        if (operand2 !is Number) {
            throw UnexpectedDataTypeException(operand2.type)
        }
        // BigDecimal addition is exact and keeps the larger of the two scales, so 1.5 + 2 gives
        // 3.5 and 0.10 + 0.2 gives 0.30.
        val result = operand1.value + operand2.value
        return mapOf("result" to Number(result))
    }

}

private val DESCRIPTION = ActionDescription(
    displayName = "加",
    name = "add",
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
