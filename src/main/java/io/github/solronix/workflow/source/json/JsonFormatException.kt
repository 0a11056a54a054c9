/*
 * Exception carrying no message, cause or data of its own.
 */
package io.github.solronix.workflow.source.json

internal class JsonFormatException : Exception()
