/*
 * Gives a running action access to its arguments, event publishing and shared components.
 */
package io.github.solronix.workflow

interface ActionContext {
    fun getArgument(name: String): Data
    fun publishEvent(event: Event)
    fun <T> getSharedComponent(name: String): T?
}
