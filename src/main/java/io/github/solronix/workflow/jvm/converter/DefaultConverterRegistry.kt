package io.github.solronix.workflow.jvm.converter

import io.github.solronix.workflow.Data
import io.github.solronix.workflow.UnexpectedDataTypeException
import io.github.solronix.workflow.data.Boolean
import io.github.solronix.workflow.data.Dictionary
import io.github.solronix.workflow.data.None
import io.github.solronix.workflow.data.Number
import io.github.solronix.workflow.data.Text
import io.github.solronix.workflow.data.boxing
import io.github.solronix.workflow.jvm.Converter
import io.github.solronix.workflow.jvm.ConverterFactory
import io.github.solronix.workflow.jvm.ConverterRegistry
import java.math.BigDecimal

/**
 * Converts the built-in data types to plain JVM values and back. ConverterFactory asks it after
 * the registries found through ServiceLoader.
 */
class DefaultConverterRegistry : ConverterRegistry {
    // Values inside a dictionary or map are converted as top-level ones are, registries first.
    private val converterFactory by lazy { ConverterFactory() }

    // Chosen by the Data's type.
    override fun getInputConverter(sourceType: String): Converter<Data, Any?>? = when (sourceType) {
        "number" -> converter { (it as Number).value }
        "text" -> converter { (it as Text).value }
        "boolean" -> converter { (it as Boolean).value }
        "none" -> converter { null }
        "dictionary" -> converter { dictionary ->
            (dictionary as Dictionary).mapValues {
                (converterFactory.getInputConverter(it.value.type) ?: throw UnexpectedDataTypeException(it.value.type))
                    .convert(it.value)
            }
        }
        "jvm-object" -> converter { (it as JvmObject).value }
        else -> null
    }

    // Chosen by the value's class; null leaves it to the boxing converter.
    override fun getOutputConverter(sourceType: Class<out Any?>): Converter<Any?, Data>? = when {
        Data::class.java.isAssignableFrom(sourceType) -> converter { it as Data }
        sourceType == String::class.java -> converter { Text(it as String) }
        sourceType == kotlin.Boolean::class.javaObjectType -> converter { (it as kotlin.Boolean).boxing() }
        kotlin.Number::class.java.isAssignableFrom(sourceType) -> converter { Number(BigDecimal(it.toString())) }
        Map::class.java.isAssignableFrom(sourceType) -> converter { map ->
            Dictionary((map as Map<*, *>).entries.associate { (key, value) ->
                key.toString() to (value?.let { converterFactory.getOutputConverter(it.javaClass).convert(it) } ?: None)
            })
        }
        else -> null
    }
}

private fun <I, O> converter(block: (I) -> O) = object : Converter<I, O> {
    override fun convert(value: I): O = block(value)
}
