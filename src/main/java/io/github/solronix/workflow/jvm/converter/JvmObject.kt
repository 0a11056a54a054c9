package io.github.solronix.workflow.jvm.converter

import io.github.solronix.workflow.Data
import io.github.solronix.workflow.data.Boolean
import io.github.solronix.workflow.data.TRUE

/**
 * A JVM action's own object, carried unchanged to the next JVM action that takes it.
 */
class JvmObject(val value: Any) : Data {
    override val type: String = "jvm-object"

    override fun toBoolean(): Boolean = TRUE

    override fun toString(): String = value.toString()
}
