/*
 * Groups three required non-null strings: id, source and name.
 */
package io.github.solronix.workflow.source.json

internal data class PackageModel(
    val id: String,
    val source: String,
    val name: String,
)
