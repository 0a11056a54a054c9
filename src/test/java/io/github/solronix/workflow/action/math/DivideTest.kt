/*
 * Checks Divide through its execute method: exact and repeating quotients, division by zero, and
 * the error for a non-number operand.
 */
package io.github.solronix.workflow.action.math

import io.github.solronix.workflow.Data
import io.github.solronix.workflow.actionContext
import io.github.solronix.workflow.UnexpectedDataTypeException
import io.github.solronix.workflow.data.Number
import io.github.solronix.workflow.data.Text
import java.math.BigDecimal
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class DivideTest {
    private fun divide(operand1: Data, operand2: Data) =
        Divide.execute(actionContext(mapOf("operand1" to operand1, "operand2" to operand2)))["result"]

    private fun number(value: String) = Number(BigDecimal(value))

    @Test
    fun `divides to a fixed precision`() {
        assertEquals("3.5", divide(number("7"), number("2")).toString())
        // One third stops after 34 digits, so a repeating quotient is rounded to a fixed precision
        // rather than failing.
        assertEquals("0." + "3".repeat(34), divide(number("1"), number("3")).toString())
        assertThrows<ArithmeticException> { divide(number("1"), number("0")) }
    }

    @Test
    fun `a wrong data type is named`() {
        val exception = assertThrows<UnexpectedDataTypeException> { divide(number("1"), Text("2")) }
        // dataType names the type of the offending operand, here the text operand2.
        assertEquals("text", exception.dataType)
    }
}
