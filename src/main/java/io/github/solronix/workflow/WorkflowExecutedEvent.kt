/*
 * Sealed base for events that report how a workflow run ended.
 */
package io.github.solronix.workflow

sealed class WorkflowExecutedEvent : Event
