package io.github.solronix.workflow.jvm.annotation

/**
 * An empty type array accepts any type.
 */
annotation class ActionParameter(
    val displayName: String,
    val name: String,
    val type: Array<String> = [],
    val optional: Boolean = false,
)
