/*
 * Wraps a string-keyed map of Data as Data, delegating map operations to it; truthy only when
 * non-empty.
 */
package io.github.solronix.workflow.data

import io.github.solronix.workflow.Data

class Dictionary(
    value: Map<String, Data>
) : Data, Map<String, Data> by value {
    override val type: String = "dictionary"

    override fun toBoolean(): Boolean = (!isEmpty()).boxing()
}
