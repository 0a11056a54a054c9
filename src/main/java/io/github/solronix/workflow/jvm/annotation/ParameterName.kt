package io.github.solronix.workflow.jvm.annotation

/**
 * Names the argument a method parameter takes, where the compiled class keeps no parameter names.
 */
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class ParameterName(val value: String)
