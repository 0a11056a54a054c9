package io.github.solronix.workflow.data

import io.github.solronix.workflow.Data

import java.math.BigDecimal

class Number(val value: BigDecimal) : Data {
    override val type: String = "number"

    /**
     * Truthiness compares the value with zero, so 0.0 is falsy too.
     */
    override fun toBoolean(): Boolean = (value.signum() != 0).boxing()

    override fun toString(): String = value.toString()

    /**
     * Equality compares by value, so 3.0 equals 3; hashing ignores trailing zeros to agree.
     */
    override fun equals(other: Any?): kotlin.Boolean {
        return this === other || (other is Number && this.value.compareTo(other.value) == 0)
    }

    override fun hashCode(): Int {
        return value.stripTrailingZeros().hashCode()
    }
}
