package io.github.solronix.workflow.jvm.annotation

/**
 * Describes a plain class of a Maven action package; JvmAction reads it as the action's metadata.
 */
@Target(AnnotationTarget.CLASS)
annotation class Action(
    val displayName: String,
    val name: String,
    val parameters: Array<ActionParameter> = [],
    val results: Array<ActionResult> = [],
)
