/*
 * A single shared Data value for absence, whose truthiness is always false.
 */
package io.github.solronix.workflow.data

import io.github.solronix.workflow.Data

object None : Data {
    override val type: String = "none"

    override fun toBoolean(): Boolean = FALSE
}
