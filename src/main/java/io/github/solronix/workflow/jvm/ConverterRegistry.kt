/*
 * Looks up converters by source type name or class, returning null when it has none.
 */
package io.github.solronix.workflow.jvm

import io.github.solronix.workflow.Data

interface ConverterRegistry {
    fun getInputConverter(sourceType: String): Converter<Data, Any?>?

    fun getOutputConverter(sourceType: Class<out Any?>): Converter<Any?, Data>?
}
