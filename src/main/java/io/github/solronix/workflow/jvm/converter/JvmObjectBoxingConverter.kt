package io.github.solronix.workflow.jvm.converter

import io.github.solronix.workflow.Data
import io.github.solronix.workflow.data.None
import io.github.solronix.workflow.jvm.Converter

/**
 * The output converter of last resort: boxes any object no registry claims.
 */
class JvmObjectBoxingConverter : Converter<Any?, Data> {
    override fun convert(value: Any?): Data = if (value == null) None else JvmObject(value)
}
