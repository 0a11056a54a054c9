/*
 * Four tags that say how an ArgumentModel's string value is typed.
 */
package io.github.solronix.workflow.source.json

internal enum class ArgumentType {
    TEXT,
    NUMBER,
    NODE_RESULT,
    BOOLEAN,
}
