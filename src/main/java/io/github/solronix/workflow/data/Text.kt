/*
 * Wraps a string as Data, compared and hashed by its content; empty text is falsy, any other text
 * truthy, and toString returns the raw string.
 */
package io.github.solronix.workflow.data

import io.github.solronix.workflow.Data

class Text(val value: String) : Data {
    override val type: String = "text"

    override fun toBoolean(): Boolean = (value.isNotEmpty()).boxing()

    override fun toString() = value

    override fun equals(other: Any?): kotlin.Boolean {
        return this === other || (other is Text && this.value == other.value)
    }

    override fun hashCode(): Int = value.hashCode()
}
