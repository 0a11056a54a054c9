/*
 * An action is a unit of work with metadata and an execute call that returns named results or
 * null.
 */
package io.github.solronix.workflow

interface Action {
    val metadata: ActionDescription
    fun execute(context: ActionContext): Map<String, Data>?
}
