/*
 * Wraps a Kotlin boolean as Data with value-based equality; the shared TRUE and FALSE instances
 * let boxing() hand out one object per truth value.
 */
package io.github.solronix.workflow.data

import io.github.solronix.workflow.Data

class Boolean(val value: kotlin.Boolean) : Data {
    override val type: String = "boolean"

    override fun toBoolean(): Boolean = this

    override fun toString() = value.toString()

    override fun equals(other: Any?): kotlin.Boolean {
        return this === other || (other is Boolean && this.value == other.value)
    }

    override fun hashCode(): Int = value.hashCode()
}

val TRUE = Boolean(true)
val FALSE = Boolean(false)

/**
 * Returns a shared instance instead of allocating a new one each time.
 */
fun kotlin.Boolean.boxing() = if (this) TRUE else FALSE
