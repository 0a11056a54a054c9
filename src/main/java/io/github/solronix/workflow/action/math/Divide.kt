/*
 * Divides the first number argument by the second and returns the quotient under the result key.
 * Both inputs are type-checked as Number before dividing. DESCRIPTION labels the parameters 值1 and
 * 值2 because their order decides which value is the dividend and which the divisor.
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
import java.math.MathContext

/**
 * 除 / 取商。
 */
public object Divide : Action {

    override val metadata: ActionDescription = DESCRIPTION

    override fun execute(context: ActionContext): Map<String, Data> {
        val operand1 = context.getArgument("operand1")
        val operand2 = context.getArgument("operand2")
        // A non-Number in either position throws UnexpectedDataTypeException with that value's
        // type, with operand1 checked first. A zero divisor is not checked here and is left to
        // BigDecimal.
        if (operand1 !is Number) {
            throw UnexpectedDataTypeException(operand1.type)
        }
        if (operand2 !is Number) {
            throw UnexpectedDataTypeException(operand2.type)
        }
        // The quotient is rounded to 34 significant digits, so 7 / 2 gives 3.5 and 1 / 3 gives
        // 0.333…3. A zero divisor throws ArithmeticException.
        val result = operand1.value.divide(operand2.value, MathContext.DECIMAL128)
        // An exact quotient keeps its short form, so 10 / 4 yields 2.5 rather than a value padded
        // out to 34 digits.
        return mapOf("result" to Number(result))
    }

}

private val DESCRIPTION = ActionDescription(
    displayName = "除",
    name = "divide",
    parameters = listOf(
        ActionParameterDescription(
            displayName = "值1",
            name = "operand1",
            type = listOf("number"),
        ),
        ActionParameterDescription(
            displayName = "值2",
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
