package io.github.solronix.workflow.data

import io.github.solronix.workflow.Data

import java.math.BigDecimal

class Number(val value: BigDecimal) : Data {
    override val type: String = "number"

    /**
     * Truthiness comes from comparing against BigDecimal.ZERO with !=.
     */
    override fun toBoolean(): Boolean = (value != BigDecimal.ZERO).boxing()

    override fun toString(): kotlin.String = value.toString()

    /**
     * Equality and hashing both follow BigDecimal, so they stay consistent.
     */
    override fun equals(other: Any?): kotlin.Boolean {
        return this === other || (other is Number && this.value == other.value)
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }
}
