/*
 * Chooses converters between workflow Data and JVM values: registries found through ServiceLoader
 * are asked first, in load order, and the first non-null answer wins, then the built-in default
 * registry is tried. An input lookup can still return null, while an output lookup falls back to a
 * boxing converter as a last resort, so its result is never null.
 */
package io.github.solronix.workflow.jvm

import io.github.solronix.workflow.Data
import io.github.solronix.workflow.jvm.converter.DefaultConverterRegistry
import io.github.solronix.workflow.jvm.converter.JvmObjectBoxingConverter

import java.util.ServiceLoader

private val defaultConverterRegistry = DefaultConverterRegistry()
private val defaultOutputConverter = JvmObjectBoxingConverter()

class ConverterFactory {
    private val registries : Collection<ConverterRegistry> =
        ServiceLoader.load(ConverterRegistry::class.java).toList()

    fun getInputConverter(source: String): Converter<Data, Any?>? {
        return registries.firstNotNullOfOrNull { it.getInputConverter(source) } ?:
        defaultConverterRegistry.getInputConverter(source)
    }

    fun getOutputConverter(source: Class<out Any?>): Converter<Any?, Data> {
        return registries.firstNotNullOfOrNull { it.getOutputConverter(source) } ?:
        defaultConverterRegistry.getOutputConverter(source) ?:
        defaultOutputConverter
    }

}
