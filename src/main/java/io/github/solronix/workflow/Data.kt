/*
 * A typed value passed between actions that can be converted to the workflow's own Boolean type.
 */
package io.github.solronix.workflow

interface Data {
    val type: String
    fun toBoolean(): io.github.solronix.workflow.data.Boolean
}
