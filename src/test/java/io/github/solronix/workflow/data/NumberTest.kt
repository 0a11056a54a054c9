/*
 * Checks that Number equality, hashing and truthiness go by numeric value, not BigDecimal scale.
 */
package io.github.solronix.workflow.data

import java.math.BigDecimal
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Test

class NumberTest {
    private fun number(value: String) = Number(BigDecimal(value))

    @Test
    fun `numbers compare and hash by value`() {
        assertEquals(number("3"), number("3.0"))
        // 3 and 3.00 differ in scale as BigDecimal, yet must hash alike to act as equal map keys.
        assertEquals(number("3").hashCode(), number("3.00").hashCode())
        assertEquals(number("0").hashCode(), number("0.0").hashCode())
        assertNotEquals(number("3"), number("3.1"))
    }

    @Test
    fun `only zero is false`() {
        assertEquals(FALSE, number("0.0").toBoolean())
        assertEquals(TRUE, number("-0.5").toBoolean())
    }
}
