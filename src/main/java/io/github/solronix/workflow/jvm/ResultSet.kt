/*
 * Collects named results fluently; JvmAction unwraps it into its outputs.
 */
package io.github.solronix.workflow.jvm

class ResultSet {
    internal val results: MutableMap<String, Any?> = mutableMapOf()

    fun add(name: String, value: Any?): ResultSet {
        results[name] = value
        return this
    }
}
