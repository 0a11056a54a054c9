package io.github.solronix.workflow.action.math

import io.github.solronix.workflow.Action
import io.github.solronix.workflow.ActionContext
import io.github.solronix.workflow.ActionDescription
import io.github.solronix.workflow.ActionParameterDescription
import io.github.solronix.workflow.ActionResultDescription
import io.github.solronix.workflow.Data
import io.github.solronix.workflow.UnexpectedDataTypeException
import io.github.solronix.workflow.data.Number
import java.math.RoundingMode

/**
 * 除 / 取商。
 */
public object Divide : Action {

    override val metadata: ActionDescription = DESCRIPTION

    override fun execute(context: ActionContext): Map<String, Data> {
        val operand1 = context.getArgument("operand1")
        val operand2 = context.getArgument("operand2")
        // The checks run in order, so when both are non-numeric the reported type is operand1's.
        if (operand1 !is Number) {
            throw UnexpectedDataTypeException(operand1.type)
        }
        if (operand2 !is Number) {
            throw UnexpectedDataTypeException(operand2.type)
        }
        // The quotient keeps operand1's scale and rounds half to even, so 7 / 2 gives 4, 5 / 2
        // gives 2, 1 / 3 gives 0 and 1.0 / 3 gives 0.3. A zero divisor throws ArithmeticException.
        val result = operand1.value.divide(operand2.value, RoundingMode.HALF_EVEN)
        return mapOf("result" to Number(result))
    }

}

private val DESCRIPTION = ActionDescription(
    name = "除",
    namespace = "divide",
    parameters = listOf(
        ActionParameterDescription(
            type = "值1",
            name = "operand1",
        ),
        ActionParameterDescription(
            type = "值2",
            name = "operand2",
        )
    ),
    results = listOf(
        ActionResultDescription(
            type = "number",
            name = "result",
            description = "结果"
        )
    )
)
