/*
 * Adapts an arbitrary object to the Action interface by reflection. The constructor looks up a
 * function named methodName and fails at once if none exists, while metadata is read lazily from
 * the object's Action annotation. execute builds one argument per value parameter from the context
 * through input converters, calls the method, and turns its return value, or a ResultSet's map,
 * into named Data through output converters.
 */
package io.github.solronix.workflow.jvm

import io.github.solronix.workflow.Action
import io.github.solronix.workflow.ActionContext
import io.github.solronix.workflow.ActionDescription
import io.github.solronix.workflow.ActionParameterDescription
import io.github.solronix.workflow.ActionResultDescription
import io.github.solronix.workflow.Data
import io.github.solronix.workflow.UnexpectedDataTypeException
import io.github.solronix.workflow.data.None
import io.github.solronix.workflow.jvm.annotation.ParameterName
import kotlin.reflect.KCallable
import kotlin.reflect.full.findAnnotation
import kotlin.reflect.full.functions
import kotlin.reflect.full.valueParameters

open class JvmAction(private val action: Any, private val methodName: String = "execute") : Action {
    /**
     * With overloads, firstOrNull takes whichever match functions yields first, since parameter
     * lists are not compared.
     */
    private val method: KCallable<*> = action::class.functions.firstOrNull { it.name == methodName }
        ?: throw IllegalArgumentException("Action object must contain a method named $methodName")
    private val parameterList = method.valueParameters
    private val converterFactory = ConverterFactory()
    override val metadata: ActionDescription by lazy {
        // The annotation is required: without it, the first read of metadata throws a
        // NullPointerException.
        val annotation = action::class.findAnnotation<io.github.solronix.workflow.jvm.annotation.Action>()!!
        ActionDescription(annotation.displayName,
            annotation.name,
            annotation.parameters.map {
                ActionParameterDescription(
                    it.displayName,
                    it.name,
                    it.type.toList(),
                    it.optional
                )
            },
            annotation.results.map {
                ActionResultDescription(
                    it.displayName,
                    it.name,
                    it.type
                )
            })
    }

    override fun execute(context: ActionContext): Map<String, Data>? {
        val args = buildMethodArgs(context)
        val result = method.call(action, *args)
        val returnValue = if (result is ResultSet) result.results else result
        // Unit covers methods with no declared return value, and both cases yield no outputs.
        return if (returnValue == null || returnValue is Unit) {
            null
        } else if (returnValue is Map<*, *>) {
            returnValue
                .mapKeys { it.key.toString() }
                .mapValues {
                    // Null map entries become None instead of going through a converter.
                    val value: Any = it.value ?: return@mapValues None
                    converterFactory.getOutputConverter(value.javaClass).convert(value)
                }
        } else {
            // A single value is stored under the key "result", so returning 5 gives a one-entry
            // map from "result" to the converted 5.
            val converter = converterFactory.getOutputConverter(returnValue.javaClass)
            mapOf("result" to converter.convert(returnValue))
        }
    }

    protected open fun buildMethodArgs(context: ActionContext): Array<Any?> =
        parameterList
            .map { parameter ->
                val parameterName = parameter.findAnnotation<ParameterName>()?.value ?: parameter.name
                parameterName?.let { name ->
                    val argument = context.getArgument(name)
                    // An argument whose type has no input converter aborts the call with
                    // UnexpectedDataTypeException.
                    val inputConverter = converterFactory.getInputConverter(argument.type)
                        ?: throw UnexpectedDataTypeException(argument.type)
                    inputConverter.convert(argument)
                }
            }
            .toTypedArray()
}
